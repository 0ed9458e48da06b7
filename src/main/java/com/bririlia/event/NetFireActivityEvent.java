/*
 * Enumerates five event values for fire, fault, water, off and door.
 */
package com.bririlia.event;

public enum NetFireActivityEvent {
    toFire,
    toFault,
    toWater,
    toOff,
    toDoor
}
