package com.bririlia.activity.patrol.dic.query;

import com.bririlia.activity.patrol.net.content.NetworkPatrolContentActivity;

/**
 * The patrol point screen as BluetoothListActivity names it (bundle "id", the point id). It is the same screen
 * as NetworkPatrolContentActivity, which DicBluetoothListActivity opens; the side it works for comes from
 * GlobalApplication.isNet.
 */
public class SearchQueryPointActivity extends NetworkPatrolContentActivity {
}
