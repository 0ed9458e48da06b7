package com.bririlia.fragment.fire.net;

import android.os.Bundle;

import com.bririlia.activity.fire.net.NetFaultDetailActivity;
import com.bririlia.activity.fire.net.NetFireDetailActivity;
import com.bririlia.activity.fire.net.NetWaterDetailActivity;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;

import java.util.List;

/**
 * False alarms (status "2" of the company alarm list): fire, fault or water pressure after the
 * tab. A row opens the detail of its kind with the extra "error", which gives that screen its
 * false-alarm title. Coming back from a detail reloads the list, since the alarm may have been
 * re-marked there.
 */
public class NetErrorFragment extends NetAlarmListFragment<FireAlarmEntryNet, FireAlarmEntryNet.AlarmBean> {

    private static final String STATUS_ERROR = "2";
    private boolean openedDetail;

    @Override
    protected String[] tabLabels() {
        return new String[]{"火警", "故障", "水压"};
    }

    @Override
    protected void request(HttpSubscriber<FireAlarmEntryNet> subscriber) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token());
        parameter.setOwner_id(ownerId());
        parameter.setType(String.valueOf(tab + 1)); // 1火警，2故障，3水压
        parameter.setPage(String.valueOf(page));
        parameter.setStatus(STATUS_ERROR);
        HttpRequestUtils.getInstance().getFireAlarmNet(subscriber, parameter);
    }

    @Override
    protected String totalPage(FireAlarmEntryNet entry) {
        return entry.getTotal_page();
    }

    @Override
    protected List<FireAlarmEntryNet.AlarmBean> rows(FireAlarmEntryNet entry) {
        return entry.getAlarm();
    }

    @Override
    protected void convert(ViewHolder viewHolder, FireAlarmEntryNet.AlarmBean item) {
        NetWaterFragment.convertAlarm(viewHolder, item);
    }

    @Override
    protected void open(FireAlarmEntryNet.AlarmBean item) {
        Bundle extras;
        Class<?> detail;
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
                if (item.getIs_repair() != null) extras.putString("is_repair", item.getIs_repair());
                detail = NetFaultDetailActivity.class;
            }
        }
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
            openedDetail = false;
            mRefresh.autoRefresh();
        }
    }
}
