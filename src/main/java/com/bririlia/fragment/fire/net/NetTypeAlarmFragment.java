package com.bririlia.fragment.fire.net;

import com.bririlia.R;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;

import java.util.List;

/**
 * A company alarm list of one alarm type (getFireAlarmNet, 1火警 2故障 3水压 5离位 6防火门), optionally of one
 * status: component, place, time and status a row.
 */
public abstract class NetTypeAlarmFragment extends NetAlarmListFragment<FireAlarmEntryNet, FireAlarmEntryNet.AlarmBean> {

    /** The alarm type asked for, for the current tab. */
    protected abstract String type();

    /** The status asked for, or null for all. */
    protected String status() {
        return null;
    }

    @Override
    protected void request(HttpSubscriber<FireAlarmEntryNet> subscriber) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token());
        parameter.setOwner_id(ownerId());
        parameter.setType(type());
        parameter.setPage(String.valueOf(page));
        parameter.setStatus(status());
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
        viewHolder.setText(R.id.item_net_list_title, item.getComponent_type());
        viewHolder.setText(R.id.item_net_list_location, place(item.getLocation(), bujianCode(item.getComponent_number(), item.getLoop_number())));
        viewHolder.setText(R.id.item_net_list_time, item.getHost_time());
        viewHolder.setText(R.id.item_net_list_status, item.getComponent_status());
    }
}
