/*
 * Displacement alarm tab that fixes the alarm type to "5" and titles itself "离位". A tapped row
 * opens NetDisplacementDetailActivity with the extras from NetOtherFragment.extras. The component
 * label among them comes from bujianCode, for example "2回路 38号".
 */
package com.bririlia.fragment.fire.net;

import com.bririlia.activity.fire.net.NetDisplacementDetailActivity;
import com.bririlia.entry.fire.net.FireAlarmEntryNet;
import com.bririlia.utils.ActivityTransformUtil;

/**
 * Displacement (离位) alarms (type "5" of the company alarm list). A row opens NetDisplacementDetailActivity.
 */
public class NetDisplacementFragment extends NetTypeAlarmFragment {

    @Override
    protected String type() {
        return "5"; // 5离位，6防火门
    }

    @Override
    protected void open(FireAlarmEntryNet.AlarmBean item) {
        ActivityTransformUtil.startActivityByclassType(activity, NetDisplacementDetailActivity.class,
                NetOtherFragment.extras(item.getFire_details(), item.getHost_time(), item.getComponent_type(), item.getLocation(),
                        item.getComponent_status(), bujianCode(item.getComponent_number(), item.getLoop_number())));
    }

    @Override
    public String getFragmentTitle() {
        return "离位";
    }
}
