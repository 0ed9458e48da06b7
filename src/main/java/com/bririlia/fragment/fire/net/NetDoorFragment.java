package com.bririlia.fragment.fire.net;

import com.bririlia.activity.fire.net.NetDoorDetailActivity;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;

import java.util.List;

/**
 * Fire-door alarms (type "6" of the company alarm list). A row opens NetDoorDetailActivity.
 */
public class NetDoorFragment extends NetAlarmListFragment<FireAlarmEntryNet, FireAlarmEntryNet.AlarmBean> {

    @Override
    protected void request(HttpSubscriber<FireAlarmEntryNet> subscriber) {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(token());
        parameter.setOwner_id(ownerId());
        parameter.setType("6"); // 5离位，6防火门
        parameter.setPage(String.valueOf(page));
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
        ActivityTransformUtil.startActivityByclassType(activity, NetDoorDetailActivity.class,
                NetOtherFragment.extras(item.getFire_details(), item.getHost_time(), item.getComponent_type(), item.getLocation(),
                        item.getComponent_status(), bujianCode(item.getComponent_number(), item.getLoop_number())));
    }

    @Override
    public String getFragmentTitle() {
        return "防火门";
    }
}
