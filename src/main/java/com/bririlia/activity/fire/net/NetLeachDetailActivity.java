/*
 * Shows a detail screen for one component. onCreate sets the layout, binds the views, sets the
 * toolbar title and then fills the text views from the intent's data bundle. The views must be
 * bound before initView and initData use them. The back button's action is handed to the app-wide
 * AppManager.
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

public class NetLeachDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.net_door_detail_info)
    TextView mInfo;
    @BindView(R.id.net_door_detail_host_time)
    TextView mHostTime;
    @BindView(R.id.net_door_detail_type)
    TextView mType;
    @BindView(R.id.net_door_detail_location)
    TextView mLocation;
    @BindView(R.id.net_door_detail_status)
    TextView mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_leach_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // getData may return null; in that case every detail view keeps the text the layout gives
        // it.
        Bundle data= ActivityTransformUtil.getData(getIntent());
        if(data!=null){
            String okInfo=data.getString("fire_details");
            String okHostTime=data.getString("host_time");
            String okType=data.getString("component_type");
            String okLocation=data.getString("location");
            String okStatus=data.getString("component_status");
            // getString gives null for any key the sender did not put in the bundle.
            mInfo.setText(okInfo);
            mHostTime.setText(okHostTime);
            mType.setText(okType);
            // Only location has a fallback: a null or empty value shows a fixed placeholder
            // string, while a value such as "B1" is shown unchanged.
            mLocation.setText(TextUtils.isEmpty(okLocation)?"未录入":okLocation);
            mStatus.setText(okStatus);
        }
    }

    private void initView() {
        if(mTitle!=null){
            mTitle.setText("水浸详情");
        }
    }

    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // Closing is delegated to AppManager's finishActivity rather than calling finish
                // directly.
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }
}
