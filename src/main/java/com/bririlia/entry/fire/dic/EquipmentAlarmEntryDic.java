package com.bririlia.entry.fire.dic;

/**
 * One page of offline devices seen by a fire authority (/manager/v2/equipmentalarmlistmanager/):
 * the same page of /manager/v2/ alarm rows as ManometerAlarmEntryDic.
 */
public class EquipmentAlarmEntryDic extends ManometerAlarmEntryDic {
}
