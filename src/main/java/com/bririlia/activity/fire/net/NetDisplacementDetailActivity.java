/*
 * Shows one off-position alarm record as read-only text. onCreate inflates the layout, binds the
 * views, sets a fixed toolbar title and then copies six string extras from the launching intent
 * into the text views. The bundle comes from ActivityTransformUtil.getData, so the screen that
 * opens this page must pack the same key names. The toolbar back button is the only interactive
 * control and closes the page through AppManager.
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
 * 网络--离位详情
 */
public class NetDisplacementDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView mTitle;                // toolbar标题
    @BindView(R.id.net_displacement_detail_info)
    TextView mInfo;                 // 消息内容
    @BindView(R.id.net_displacement_detail_host_time)
    TextView mHostTime;             // 发生时间
    @BindView(R.id.net_displacement_detail_type)
    TextView mType;                 // 组件类型
    @BindView(R.id.net_displacement_detail_code)
    TextView mCode;                 // 组件编码
    @BindView(R.id.net_displacement_detail_location)
    TextView mLocation;             // 组件位置
    @BindView(R.id.net_displacement_detail_status)
    TextView mStatus;               // 组件状态

    // 初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_displacement_detail);
        // Binding must come after setContentView so the lookups find the inflated views, and
        // before initView and initData, which write into the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    // 展示数据
    private void initData() {

        // With a null bundle every text view keeps its layout default; a missing key makes
        // getString return null, and setText(null) shows empty text.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            // Keys must match the sender exactly; for example the component code arrives under
            // bujian_code and ends up in mCode, not under a key named after the field.
            String info = bundle.getString("fire_details");
            String time = bundle.getString("host_time");
            String type = bundle.getString("component_type");
            String location = bundle.getString("location");
            String status = bundle.getString("component_status");
            String code = bundle.getString("bujian_code");

            mInfo.setText(info);
            mHostTime.setText(time);
            mType.setText(type);
            mCode.setText(code);
            mLocation.setText(location);
            mStatus.setText(status);
        }

    }

    // 设置标题
    private void initView() {
        // The title is set in code rather than in the shared toolbar layout, so each detail page
        // can reuse that layout with its own heading.
        if (mTitle != null) {
            mTitle.setText("离位详情");
        }
    }

    // 点击退出当前页面
    @OnClick(R.id.toolbar_back)
    @Override
    public void onClick(View v) {
        // Only the back view is wired to this method, so the switch has one case; closing is
        // handed to AppManager's finishActivity instead of calling finish directly.
        switch (v.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
