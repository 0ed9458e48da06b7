/*
 * Enumerates six event values: three alarm targets, menu, back-press and user-name change.
 */
package com.bririlia.event;

public enum MainActivityEvent {
    toAlarmFire,
    toAlarmFault,
    toAlarmWater,
    menu,
    backPress,
    changeUserName
}
