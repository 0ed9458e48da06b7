/*
 * Enumerates three event values, one each for fire, fault and water.
 */
package com.bririlia.event;

public enum DirFireActivityEvent {
    toFire,
    toFault,
    toWater
}
