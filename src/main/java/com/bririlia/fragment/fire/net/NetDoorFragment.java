package com.bririlia.fragment.fire.net;

import com.bririlia.R;
import com.bririlia.activity.fire.net.NetDoorDetailActivity;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.EquipmentAlarmEntryNet;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;

import java.util.List;

/**
 * Fire-door alarms (type "2" of the company equipment alarm list). A row opens NetDoorDetailActivity.
 */
public class NetDoorFragment extends NetAlarmListFragment<EquipmentAlarmEntryNet, EquipmentAlarmEntryNet.AlarmBean> {

    @Override
    protected void request(HttpSubscriber<EquipmentAlarmEntryNet> subscriber) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token());
        parameter.setOwner_id(ownerId());
        parameter.setType("2"); // 1离位，2防火门
        parameter.setPage(String.valueOf(page));
        HttpRequestUtils.getInstance().getEquipmentAlarmNet(subscriber, parameter);
    }

    @Override
    protected String totalPage(EquipmentAlarmEntryNet entry) {
        return entry.getTotal_page();
    }

    @Override
    protected List<EquipmentAlarmEntryNet.AlarmBean> rows(EquipmentAlarmEntryNet entry) {
        return entry.getAlarm();
    }

    @Override
    protected void convert(ViewHolder viewHolder, EquipmentAlarmEntryNet.AlarmBean item) {
        viewHolder.setText(R.id.item_net_list_title, item.getComponent_type());
        viewHolder.setText(R.id.item_net_list_location, place(item.getLocation(), bujianCode(item.getComponent_number(), item.getLoop_number())));
        viewHolder.setText(R.id.item_net_list_time, item.getHost_time());
        viewHolder.setText(R.id.item_net_list_status, item.getComponent_status());
    }

    @Override
    protected void open(EquipmentAlarmEntryNet.AlarmBean item) {
        ActivityTransformUtil.startActivityByclassType(activity, NetDoorDetailActivity.class,
                NetOtherFragment.extras(item.getFire_details(), item.getHost_time(), item.getComponent_type(), item.getLocation(),
                        item.getComponent_status(), bujianCode(item.getComponent_number(), item.getLoop_number())));
    }

    @Override
    public String getFragmentTitle() {
        return "防火门";
    }
}
