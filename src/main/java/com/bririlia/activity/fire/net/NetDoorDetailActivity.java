/*
 * Shows the details of a fire-door alarm as read-only text. onCreate inflates the layout, binds
 * views, writes a fixed title and fills six text views from string extras in the intent bundle.
 * The extra keys are the same ones the off-position page reads, so the same bundle format can open
 * either page. The back button in the toolbar is the only control and closes the page via
 * AppManager.
 */
package com.bririlia.activity.fire.net;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;

/**
 * 网络--防火门详情
 */
public class NetDoorDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;            // 标题
    @BindView(R.id.net_door_detail_info)
    TextView mInfo;             // 信息
    @BindView(R.id.net_door_detail_host_time)
    TextView mHostTime;         // 时间
    @BindView(R.id.net_door_detail_type)
    TextView mType;             // 类型
    @BindView(R.id.net_door_detail_code)
    TextView mCode;             // 编号
    @BindView(R.id.net_door_detail_location)
    TextView mLocation;         // 位置
    /**
     * Status text for the component, filled from the component_status extra.
     */
    @BindView(R.id.net_door_detail_status) TextView mStatus;
    // 状态

    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_door_detail);
        // Must run after setContentView and before initView and initData, because both write to
        // fields the binder fills.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    // 展示数据
    private void initData() {

        // A null bundle leaves the views on their layout defaults; an absent key gives null, which
        // setText shows as empty text.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            String info = bundle.getString("fire_details");
            String time = bundle.getString("host_time");
            String type = bundle.getString("component_type");
            String location = bundle.getString("location");
            String status = bundle.getString("component_status");
            // The code extra is read under the key bujian_code, so the sender must use that key
            // for mCode to be filled.
            String code = bundle.getString("bujian_code");

            mInfo.setText(info);
            mHostTime.setText(time);
            mType.setText(type);
            mCode.setText(code);
            mLocation.setText(location);
            mStatus.setText(status);
        }

    }

    // 初始化页面
    private void initView() {
        // The check only guards the title; initData writes its fields without such a check.
        if (mTitle != null) {
            mTitle.setText("防火门详情");
        }
    }

    /**
     * This class does not implement View.OnClickListener, so the binder calls this public method
     * directly; only the back view routes here.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
