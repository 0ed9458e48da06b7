/*
 * Lists the company's other alarms through the generic paged alarm list, with its own request, row
 * binding and detail launch. Unlike the type-alarm lists, it sends no type or status, only token,
 * owner and page. It reads its rows from the firealarm array of the response. Its static extras
 * helper also builds the detail bundle for the fire-door list.
 */
package com.bririlia.fragment.fire.net;

import android.os.Bundle;

import com.bririlia.R;
import com.bririlia.activity.fire.net.NetOtherDetailActivity;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.OtherAlarmEntryNet;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;

import java.util.List;

/**
 * Other alarms of the company. A row opens NetOtherDetailActivity.
 */
public class NetOtherFragment extends NetAlarmListFragment<OtherAlarmEntryNet, OtherAlarmEntryNet.FirealarmBean> {

    @Override
    protected void request(HttpSubscriber<OtherAlarmEntryNet> subscriber) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token());
        parameter.setOwner_id(ownerId());
        parameter.setPage(String.valueOf(page));
        HttpRequestUtils.getInstance().getOtherAlarm(subscriber, parameter);
    }

    @Override
    protected String totalPage(OtherAlarmEntryNet entry) {
        return entry.getTotal_page();
    }

    @Override
    protected List<OtherAlarmEntryNet.FirealarmBean> rows(OtherAlarmEntryNet entry) {
        // Rows come from getFirealarm, not from the getAlarm list that the type-alarm fragments
        // read.
        return entry.getFirealarm();
    }

    @Override
    protected void convert(ViewHolder viewHolder, OtherAlarmEntryNet.FirealarmBean item) {
        viewHolder.setText(R.id.item_net_list_title, item.getComponent_type());
        // The location line joins the place text with the loop and component number through the
        // base helpers.
        viewHolder.setText(R.id.item_net_list_location, place(item.getLocation(), bujianCode(item.getComponent_number(), item.getLoop_number())));
        viewHolder.setText(R.id.item_net_list_time, item.getHost_time());
        viewHolder.setText(R.id.item_net_list_status, item.getComponent_status());
    }

    @Override
    protected void open(OtherAlarmEntryNet.FirealarmBean item) {
        // Only the six keys go to this detail screen, with no alarm id or status among them.
        ActivityTransformUtil.startActivityByclassType(activity, NetOtherDetailActivity.class,
                extras(item.getFire_details(), item.getHost_time(), item.getComponent_type(), item.getLocation(),
                        item.getComponent_status(), bujianCode(item.getComponent_number(), item.getLoop_number())));
    }

    /** The keys NetOtherDetailActivity, NetDisplacementDetailActivity and NetDoorDetailActivity read. */
    static Bundle extras(String fire_details, String host_time, String component_type, String location,
                         String component_status, String bujian_code) {
        // Each value is stored as given, so a null argument yields a key mapped to null rather
        // than a missing key.
        Bundle extras = new Bundle();
        extras.putString("fire_details", fire_details);
        extras.putString("host_time", host_time);
        extras.putString("component_type", component_type);
        extras.putString("location", location);
        extras.putString("component_status", component_status);
        extras.putString("bujian_code", bujian_code);
        return extras;
    }

    @Override
    public String getFragmentTitle() {
        return "其他";
    }
}
