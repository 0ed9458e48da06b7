/*
 * Read-only screen for a non-fire network alarm, filled from the launching Intent's bundle; its
 * one action is going back. onCreate binds the views, then initView sets the title and initData
 * copies the extras into the text views.
 */
package com.bririlia.activity.fire.net;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;

public class NetOtherDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.net_other_detail_info)
    TextView mInfo;
    @BindView(R.id.net_other_detail_host_time)
    TextView mHostTime;
    @BindView(R.id.net_other_detail_type)
    TextView mType;
    @BindView(R.id.net_other_detail_code)
    TextView mCode;
    @BindView(R.id.net_other_detail_location)
    TextView mLocation;
    @BindView(R.id.net_other_detail_status)
    TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_other);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // With no bundle, every field keeps its layout text.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            String fire_details = bundle.getString("fire_details");
            String host_time = bundle.getString("host_time");
            String component_type = bundle.getString("component_type");
            String location = bundle.getString("location");
            String component_status = bundle.getString("component_status");

            String bujian_code = bundle.getString("bujian_code");
            // A non-empty fire_details is shown as is; otherwise bujian_code is followed by
            // component_status when present, e.g. code "A1" and status "X" give "A1X". If
            // bujian_code is null, mInfo keeps its layout text.
            if (TextUtils.isEmpty(fire_details)) {
                if (bujian_code != null)
                    mInfo.setText(component_status != null ? bujian_code.concat(component_status) : bujian_code);
            } else
                mInfo.setText(fire_details);
            mHostTime.setText(host_time);
            mType.setText(component_type);
            mCode.setText(bujian_code);
            // Only an empty location gets the placeholder; a missing one reaches setText as null.
            if ("".equals(location)) {
                mLocation.setText("未知");
            } else {
                mLocation.setText(location);
            }
            mStatus.setText(component_status);
        }
    }

    private void initView() {
        // Skips the title if the view is null.
        if (mTitle != null) {
            mTitle.setText("其他详情");
        }

    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closes through AppManager rather than calling finish directly.
                AppManager.getAppManager().finishActivity();
                break;
            default:
        }
    }
}
