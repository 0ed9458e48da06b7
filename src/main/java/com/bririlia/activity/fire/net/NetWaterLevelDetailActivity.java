/*
 * Shows one water-level or water-temperature alarm from the intent extras as a read-only screen
 * with a back button. onCreate binds the views, sets the title in initView, then fills the fields
 * in initData. The component status decides whether the value row shows a level in metres or a
 * temperature in degrees.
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

import java.util.Locale;

public class NetWaterLevelDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.net_displacement_detail_info) TextView mInfo;
    @BindView(R.id.net_displacement_detail_host_time) TextView mHostTime;
    @BindView(R.id.net_displacement_detail_type) TextView mType;
    @BindView(R.id.net_displacement_detail_code) TextView mCode;
    @BindView(R.id.net_displacement_detail_location) TextView mLocation;
    @BindView(R.id.net_displacement_detail_status) TextView mStatus;
    @BindView(R.id.net_displacement_detail_code_content) TextView mCodeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_water_level_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }
    private void initData() {
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        // Without a bundle, every field keeps its layout text.
        if (bundle != null){
            String detail  = bundle.getString("detail");  // 描述
            String receive_time  = bundle.getString("receive_time");  // 主机时间
            String device_type  = bundle.getString("device_type");  // 部件类型

            String water_level  = bundle.getString("water_level");  // 水位
            String water_temp  = bundle.getString("water_temp");  // 水温
            String location  = bundle.getString("location");  // 位置
            String component_status  = bundle.getString("component_status");  // 部件状态

            // Only the description is null-checked; the other fields pass through String.valueOf,
            // which shows a missing extra as the text "null".
            if (detail != null){
                mInfo.setText(String.valueOf(detail));
            }
            mHostTime.setText(String.valueOf(receive_time));
            mType.setText(String.valueOf(device_type));
            // The three level statuses and the three temperature statuses choose which raw value
            // is shown. Any other status leaves the value label and the value untouched.
            if ("水位过低".equals(component_status) || "水位过高".equals(component_status) ||"水位恢复正常".equals(component_status)){
                mCodeContent.setText(String.valueOf("部件水位值"));
                try {
                    // The level is divided by 100 and given two decimals, so "235" shows "2.35m".
                    // A bad or missing value is only logged, and the row keeps its layout text.
                    double v = Double.parseDouble(water_level) / 100d;
                    String format = String.format(Locale.CHINA,"%.2f", v);
                    mCode.setText(String.valueOf(format+"m"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if ("水温过低".equals(component_status) || "水温过高".equals(component_status) || "水温恢复正常".equals(component_status)){
                mCodeContent.setText(String.valueOf("部件水温值"));

                try {
                    // Casting to int cuts off the fraction toward zero, so "23.7" shows "23℃" and
                    // "-3.9" shows "-3℃".
                    mCode.setText(String.valueOf((int)Double.parseDouble(water_temp) + "℃"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            mLocation.setText(String.valueOf(location));
            mStatus.setText(String.valueOf(component_status));
        }
    }
    private void initView(){
        if (mTitle != null){
            mTitle.setText("水位详情");
        }

    }


    @OnClick({R.id.toolbar_back})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.toolbar_back:
                // Closes the screen through the app's activity manager rather than through finish.
                AppManager.getAppManager().finishActivity();
                break;
            default:
                break;
        }
    }
}
