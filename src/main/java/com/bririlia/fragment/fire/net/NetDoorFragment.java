/*
 * Lists the company's fire-door alarms through the shared type-alarm list, with the requested type
 * fixed at "6" and no status filter.
 */
package com.bririlia.fragment.fire.net;

import com.bririlia.activity.fire.net.NetDoorDetailActivity;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * Fire-door alarms (type "6" of the company alarm list). A row opens NetDoorDetailActivity.
 */
public class NetDoorFragment extends NetTypeAlarmFragment {

    @Override
    protected String type() {
        return "6"; // 5离位，6防火门
    }

    @Override
    protected void open(FireAlarmEntryNet.AlarmBean item) {
        // Reuses the six-key bundle from NetOtherFragment.extras, so this detail screen gets no
        // alarm id or status.
        ActivityTransformUtil.startActivityByclassType(activity, NetDoorDetailActivity.class,
                NetOtherFragment.extras(item.getFire_details(), item.getHost_time(), item.getComponent_type(), item.getLocation(),
                        item.getComponent_status(), bujianCode(item.getComponent_number(), item.getLoop_number())));
    }

    @Override
    public String getFragmentTitle() {
        return "防火门";
    }
}
