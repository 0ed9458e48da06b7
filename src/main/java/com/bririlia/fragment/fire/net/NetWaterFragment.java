/*
 * Lists water-pressure alarms with the type fixed at "3" and the status chosen by tab, and opens
 * the water detail screen with a bundle that the false-alarm list also reuses. On each resume it
 * checks an integer flag in shared preferences. When the flag is non-zero, it triggers a pull
 * refresh and resets the flag to 0.
 */
package com.bririlia.fragment.fire.net;

import android.os.Bundle;

import com.bririlia.activity.fire.net.NetWaterDetailActivity;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

/**
 * Water-pressure alarms (type "3" of the company alarm list), unconfirmed or confirmed. A row opens
 * NetWaterDetailActivity; a change made there sets "editChangeWater", which reloads this list.
 */
public class NetWaterFragment extends NetTypeAlarmFragment {

    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** "0" unconfirmed, "1" confirmed, after the selected tab. */
    @Override
    protected String status() {
        // Only tab 0 maps to "0", and any other tab index yields "1".
        return tab == 0 ? "0" : "1";
    }

    @Override
    protected String[] tabLabels() {
        return new String[]{"未确认", "已确认"};
    }

    @Override
    protected String type() {
        // The type is the same on both tabs, so switching tabs changes only the status that is
        // sent.
        return "3"; // 1火警，2故障，3水压
    }

    @Override
    protected void open(FireAlarmEntryNet.AlarmBean item) {
        // Passes the current tab's status, so the detail screen receives "0" or "1" to match the
        // list it came from.
        ActivityTransformUtil.startActivityByclassType(activity, NetWaterDetailActivity.class, waterExtras(item, status()));
    }

    /** The keys NetWaterDetailActivity reads. */
    static Bundle waterExtras(FireAlarmEntryNet.AlarmBean item, String status) {
        // The caller supplies the status, so the same keys serve "0" and "1" here and "2" from the
        // false-alarm list. is_repair is left out when it is null.
        Bundle extras = new Bundle();
        extras.putString("status", status);
        extras.putString("fire_details", item.getFire_details());
        extras.putString("host_time", item.getHost_time());
        extras.putString("component_type", item.getComponent_type());
        extras.putString("analog_value", item.getAnalog_value());
        extras.putString("location", item.getLocation());
        extras.putString("component_status", item.getComponent_status());
        extras.putString("repair_time", item.getRepair_time());
        extras.putString("alarm_id", item.getAlarm_id());
        extras.putString("bujian_code", bujianCode(item.getComponent_number(), item.getLoop_number()));
        if (item.getIs_repair() != null) extras.putString("is_repair", item.getIs_repair());
        return extras;
    }

    @Override
    public String getFragmentTitle() {
        return "水压";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by NetWaterDetailActivity after a status change: reload once, then clear.
        MySharedPreferences instance = MySharedPreferences.getInstance(activity);
        if (instance.getInt("editChangeWater", 0) != 0) {
            mRefresh.autoRefresh();
            instance.setInt("editChangeWater", 0);
        }
    }
}
