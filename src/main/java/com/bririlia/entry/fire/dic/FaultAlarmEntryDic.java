package com.bririlia.entry.fire.dic;

/**
 * One page of faults seen by a fire authority (/manager/v2/faultalarmlistmanager/): the same page
 * of /manager/v2/ alarm rows as ManometerAlarmEntryDic.
 */
public class FaultAlarmEntryDic extends ManometerAlarmEntryDic {
}
