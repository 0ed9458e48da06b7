/*
 * Enumerates seven event values: five alarm targets, a dynamic one, and menu.
 */
package com.bririlia.event;

public enum NetworkMainActivityEvent {
    toAlarmFire,
    toAlarmFault,
    toAlarmWater,
    toAlarmOff,
    toAlarmDoor,
    toDynamic,
    menu
}
