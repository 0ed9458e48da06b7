package com.bririlia.entry.fire.dic;

/**
 * The same answer as FireAlarmEntryDic: getFieAlarmDicH reads the same path.
 */
public class FireAlarmEntryDicH extends FireAlarmEntryDic {
}
