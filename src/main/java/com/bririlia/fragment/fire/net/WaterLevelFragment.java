/*
 * Lists the company's water level and water temperature alarms through the generic paged alarm
 * list, using the newer request helper and parameter classes. Each row shows device type, place,
 * receive time and status. Opening a row packs the readings and details into a bundle for its
 * detail screen.
 */
package com.bririlia.fragment.fire.net;

import android.os.Bundle;

import com.bririlia.R;
import com.bririlia.activity.fire.net.NetWaterLevelDetailActivity;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.WaterLevelEntryNet;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;

import java.util.List;

/**
 * Water level and water temperature alarms of the company. A row opens
 * NetWaterLevelDetailActivity.
 */
public class WaterLevelFragment extends NetAlarmListFragment<WaterLevelEntryNet, WaterLevelEntryNet.AlarmBean> {

    /**
     * Takes no arguments, because the owner comes from the base list's ownerId().
     */
    public static WaterLevelFragment newInstance() {
        return new WaterLevelFragment();
    }

    @Override
    protected void request(HttpSubscriber<WaterLevelEntryNet> subscriber) {
        RequestParameterNew parameter = new RequestParameterNew();
        parameter.setToken(token());
        // The owner id is sent as company_id, the field this request uses in place of owner_id.
        parameter.setCompany_id(ownerId());
        parameter.setPage(String.valueOf(page));
        HttpRequestUtilsNew.getInstance().getWaterLevel(subscriber, parameter);
    }

    @Override
    protected String totalPage(WaterLevelEntryNet entry) {
        return entry.getTotal_page();
    }

    @Override
    protected List<WaterLevelEntryNet.AlarmBean> rows(WaterLevelEntryNet entry) {
        return entry.getAlarm();
    }

    @Override
    protected void convert(ViewHolder viewHolder, WaterLevelEntryNet.AlarmBean item) {
        viewHolder.setText(R.id.item_net_list_title, item.getDevice_type());
        // The place is shown as given, with no loop or component number added.
        viewHolder.setText(R.id.item_net_list_location, item.getLocation());
        viewHolder.setText(R.id.item_net_list_time, item.getReceive_time());
        viewHolder.setText(R.id.item_net_list_status, item.getComponent_status());
    }

    @Override
    protected void open(WaterLevelEntryNet.AlarmBean item) {
        Bundle extras = new Bundle();
        // The details go under "detail" and the time under "receive_time", not under the
        // fire_details and host_time keys that the other net lists use.
        extras.putString("detail", item.getFire_details());
        extras.putString("receive_time", item.getReceive_time());
        extras.putString("device_type", item.getDevice_type());
        extras.putString("water_level", item.getWater_level());
        extras.putString("water_temp", item.getWater_temp());
        extras.putString("location", item.getLocation());
        extras.putString("component_status", item.getComponent_status());
        ActivityTransformUtil.startActivityByclassType(activity, NetWaterLevelDetailActivity.class, extras);
    }

    @Override
    public String getFragmentTitle() {
        return "水位";
    }
}
