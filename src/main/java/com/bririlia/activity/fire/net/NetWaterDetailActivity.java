/*
 * Shows one water-pressure alarm passed in through the launching intent, and lets the user mark it
 * as a pressure fault, a false alarm or repaired, or revoke it. onCreate binds the views, then
 * initView sets the title from the "error" extra, and initData fills the text rows and hides
 * others. A status button click stores a prompt and a status code in fields, and useDialog shows a
 * confirmation built from that prompt. Confirming calls editWaterStatus, which sends the code with
 * the alarm id and closes the screen on success. The fields message, statusG and alarm_id carry
 * state between these steps, so statusG must be set before the dialog is confirmed.
 */
package com.bririlia.activity.fire.net;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;

import java.util.Locale;

public class NetWaterDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.net_water_detail_info) TextView mInfo;
    @BindView(R.id.net_water_detail_host_time) TextView mHostTime;
    @BindView(R.id.net_water_detail_type) TextView mType;
    @BindView(R.id.net_water_detail_location) TextView mLocation;
    @BindView(R.id.net_water_detail_status) TextView mStatus;
    @BindView(R.id.net_water_detail_change) LinearLayout mChange;
    @BindView(R.id.net_water_detail_repair_time) TextView mRepairTime;
    @BindView(R.id.net_water_detail_urgent) LinearLayout mUrgent;
    @BindView(R.id.net_water_detail_repair) LinearLayout mRepair;
    @BindView(R.id.toolbar_revoke) TextView mRevoke;
    @BindView(R.id.net_water_detail_analog) LinearLayout mAnalog;
    @BindView(R.id.net_water_detail_analog_value) TextView mAnalogValue;
    /**
     * Read from the intent in initData and sent with every status change, so initData must have
     * run before editWaterStatus.
     */
    private String  alarm_id;
    /**
     * The dialog last shown; each useDialog call replaces it, and both dialog buttons act only
     * when it is non-null.
     */
    private CustomDialog dialog;
    /**
     * Prompt and status code chosen by the last button clicked: useDialog reads message, and
     * editWaterStatus reads statusG.
     */
    private String message = "";
    private String statusG = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_water_detail);
        // Views must be bound before initView and initData, because both write to them.
        ButterKnife.bind(this);
        // initView runs first, so the title it sets is the one shown, and initData never touches
        // the title.
        initView();
        initData();
    }

    private void initData(){
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        String status = bundle.getString("status");
        bundle.getString("is_repair");
        bundle.getString("error");
        // Status "1" hides the analog value row; any other status leaves that row visible.
        if ("1".equals(status)){
            mAnalog.setVisibility(View.GONE);
        }
        // These three views are hidden for every alarm, whatever the extras contain.
        mChange.setVisibility(View.GONE);
        mRevoke.setVisibility(View.GONE);
        mUrgent.setVisibility(View.GONE);
        String fire_details  = bundle.getString("fire_details");
        String host_time  = bundle.getString("host_time");  // 主机时间
        String component_type  = bundle.getString("component_type");  // 部件类型
        String analog_value  = bundle.getString("analog_value");  // 部件模拟值

        String location  = bundle.getString("location");  // 位置
        String component_status  = bundle.getString("component_status");  // 部件状态
        String repair_time  = bundle.getString("repair_time");  // 维修时间
        alarm_id = bundle.getString("alarm_id");
        String bujian_code = bundle.getString("bujian_code");
        // Empty or missing details fall back to the component code plus a water-pressure suffix. If
        // both are missing, the info text keeps its layout value.
        if (TextUtils.isEmpty(fire_details)){
            if (bujian_code != null){
                mInfo.setText(bujian_code.concat(String.valueOf("发生水压报警")));
            }
        }else {
            mInfo.setText(fire_details);
        }
        mHostTime.setText(host_time);
        mType.setText(component_type);
        // 模拟值
        try {
            // The raw value is divided by 1000 and shown with two decimals in MPa, so "2500"
            // becomes 2.5 and shows "2.50MPa". A missing or non-numeric value throws, and the
            // catch shows the unknown text instead.
            float i = Float.parseFloat(analog_value) / 1000.f;
            String format = String.format(Locale.CHINA,"%.2f", i);
            mAnalogValue.setText(format.concat("MPa"));
        }catch (Exception e){
            mAnalogValue.setText("未知");
        }
        // Only an empty string gets the unknown text; a missing location reaches setText as null.
        if ("".equals(location)){
            mLocation.setText("未知");
        }else {
            mLocation.setText(location);
        }
        mStatus.setText(component_status);
        mRepairTime.setText(repair_time);
    }


    private void initView(){
        if (mTitle != null){
            mTitle.setText("水压详情");
        }
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null){
            String error  = bundle.getString("error");
            if (error != null){
                mTitle.setText("水压误报");
                mRepair.setVisibility(View.GONE);
            }
        }

    }


    @OnClick({R.id.toolbar_back,R.id.toolbar_revoke,R.id.net_water_detail_water_submit,R.id.net_water_detail_error_submit,R.id.net_water_detail_urgent_submit})
    public void onClick(View view){

        // Every submit case only records state and opens the dialog, and nothing is sent until the
        // user confirms.
        switch (view.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.toolbar_revoke:
                message = "确定撤销当前水压异常?";
                statusG = "0";// 0取消
                useDialog();
                break;
            case R.id.net_water_detail_water_submit:
                message = "确定当前信息为水压异常?";
                statusG = "1"; // 1水压异常
                useDialog();
                break;
            case R.id.net_water_detail_error_submit:
                message = "确定当前信息为误报?";
                statusG = "2";// 2水压误报
                useDialog();
                break;
            case R.id.net_water_detail_urgent_submit:
                message = "确定修复当前水压?";
                statusG = "3";// 3修复水压
                useDialog();
                break;
            default:
                break;
        }
    }
    private void editWaterStatus(){
        // The request is built from the stored login token, the chosen status code and the alarm
        // id, and String.valueOf turns a null alarm id into the text "null".
        String token = MySharedPreferences.getInstance(NetWaterDetailActivity.this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setStatus(String.valueOf(statusG));
        requestParameter.setAlarm_id(String.valueOf(alarm_id));
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object s) {
                ToastUtil.show(NetWaterDetailActivity.this,"操作成功");
                MySharedPreferences.getInstance(NetWaterDetailActivity.this).setInt("editChangeWater",1);
                if ("0".equals(statusG)){
                    MySharedPreferences.getInstance(NetWaterDetailActivity.this).setInt("cancel",1);
                }
                // Closes the screen through the app's activity manager rather than through finish.
                AppManager.getAppManager().finishActivity();
            }
        };
        // The subscriber wraps the success listener with this activity as its context, and any
        // failure handling is left to HttpSubscriber.
        HttpSubscriber<Object> subscriber = new HttpSubscriber<>(onNextListener,NetWaterDetailActivity.this);
        HttpRequestUtils.getInstance().editFireAlarm(subscriber,requestParameter);
    }

    private void useDialog(){
        // The view is inflated with no parent because it is handed whole to CustomDialog, with a
        // size of 300 by 200 dp converted to pixels.
        View view = LayoutInflater.from(NetWaterDetailActivity.this).inflate(R.layout.dialog_back,null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
        mTishi.setText(message);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // OK dismisses the dialog first, then sends the status code recorded when the dialog was
        // opened.
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                    editWaterStatus();
                }
            }
        });
        dialog = new CustomDialog(NetWaterDetailActivity.this, UtilHelper.dip2px(NetWaterDetailActivity.this,300), UtilHelper.dip2px(NetWaterDetailActivity.this,200), view, R.style.dialog);
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
