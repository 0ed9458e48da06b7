/*
 * Lists false alarms by asking the type-alarm list for status "2", with the alarm type taken from
 * the selected tab, and routes each row to the fire, fault or water-pressure detail screen. The
 * open step and onResume share the openedDetail flag. Opening a row sets it, and the next resume
 * clears it and triggers a pull refresh, so only a return from a detail reloads the list.
 */
package com.bririlia.fragment.fire.net;

import android.os.Bundle;

import com.bririlia.activity.fire.net.NetFaultDetailActivity;
import com.bririlia.activity.fire.net.NetFireDetailActivity;
import com.bririlia.activity.fire.net.NetWaterDetailActivity;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * False alarms (status "2" of the company alarm list): fire, fault or water pressure after the
 * tab. A row opens the detail of its kind with the extra "error", which gives that screen its
 * false-alarm title. Coming back from a detail reloads the list, since the alarm may have been
 * re-marked there.
 */
public class NetErrorFragment extends NetTypeAlarmFragment {

    private static final String STATUS_ERROR = "2";
    /**
     * False until a row is opened, so a plain first resume never forces a refresh.
     */
    private boolean openedDetail;

    @Override
    protected String[] tabLabels() {
        return new String[]{"火警", "故障", "水压"};
    }

    @Override
    protected String type() {
        // The tab index starts at 0 and the types start at 1, so tab 1 asks for type "2", the
        // fault alarms.
        return String.valueOf(tab + 1); // 1火警，2故障，3水压
    }

    @Override
    protected String status() {
        return STATUS_ERROR;
    }

    @Override
    protected void open(FireAlarmEntryNet.AlarmBean item) {
        Bundle extras;
        Class<?> detail;
        // Tab 2 reuses the water bundle with status "2". Tabs 0 and 1 build the fire bundle, and
        // tab 1 adds the repair keys and switches to the fault screen.
        if (tab == 2) {
            extras = NetWaterFragment.waterExtras(item, STATUS_ERROR);
            detail = NetWaterDetailActivity.class;
        } else {
            extras = new Bundle();
            extras.putString("fire_details", item.getFire_details());
            extras.putString("host_time", item.getHost_time());
            extras.putString("status_change_time", item.getStatus_change_time());
            extras.putString("component_type", item.getComponent_type());
            extras.putString("location", item.getLocation());
            extras.putString("component_status", item.getComponent_status());
            extras.putString("fire_control_type", item.getFire_control_type());
            extras.putString("bujian_code", bujianCode(item.getComponent_number(), item.getLoop_number()));
            extras.putString("status", STATUS_ERROR);
            extras.putString("alarm_type", item.getAlarm_type());
            extras.putString("alarm_id", item.getAlarm_id());
            detail = NetFireDetailActivity.class;
            if (tab == 1) {
                extras.putString("repair_time", item.getRepair_time());
                // Left out when null, so the key is absent rather than holding null.
                if (item.getIs_repair() != null) extras.putString("is_repair", item.getIs_repair());
                detail = NetFaultDetailActivity.class;
            }
        }
        // Put after the branches so that every kind of detail screen receives it.
        extras.putString("error", "1");
        openedDetail = true;
        ActivityTransformUtil.startActivityByclassType(activity, detail, extras);
    }

    @Override
    public String getFragmentTitle() {
        return "误报";
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedDetail) {
            // Cleared before the refresh, so a later resume without opening a row does not reload
            // again.
            openedDetail = false;
            mRefresh.autoRefresh();
        }
    }
}
