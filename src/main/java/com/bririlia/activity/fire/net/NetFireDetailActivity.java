/*
 * Shows one network fire alarm built from the launching Intent's bundle, and lets the user revoke
 * it, confirm it as a fire or mark it as a false alarm. onCreate binds the views, initView sets
 * the title and hides the host type section when an "error" extra exists, and initData fills the
 * text views and hides action areas based on the "status" extra. Each action button stores a
 * prompt and a status code of "0", "1" or "2" in fields, then useDialog shows a dialog that cannot
 * be cancelled. Its OK button calls editFireStatus, which sends token, status and alarm_id. On
 * success it sets flags in MySharedPreferences and closes the screen.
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

public class NetFireDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_revoke)
    TextView mRevoke;
    @BindView(R.id.net_fire_detail_info)
    TextView mInfo;
    @BindView(R.id.net_fire_detail_host_time)
    TextView mHostTime;
    @BindView(R.id.net_fire_detail_handle_time)
    TextView mHandleTime;
    @BindView(R.id.net_fire_detail_handle)
    LinearLayout mHandle;
    @BindView(R.id.net_fire_detail_type)
    TextView mType;
    @BindView(R.id.net_fire_detail_code)
    TextView mCode;
    @BindView(R.id.net_fire_detail_location)
    TextView mLocation;
    @BindView(R.id.net_fire_detail_status)
    TextView mStatus;
    @BindView(R.id.net_fire_detail_change)
    LinearLayout mChange;
    @BindView(R.id.net_fire_detail_fire_control_type)
    TextView mFireControlType;
    @BindView(R.id.net_fire_detail_host_type)
    LinearLayout mHostType;
    /**
     * Request code chosen by onClick before the dialog opens and read again in the success
     * callback, so both see the same choice; it stays "" until an action button is tapped.
     */
    private String status = "";
    /**
     * Taken from the extras in initData; if absent, String.valueOf sends the text "null".
     */
    private String alarm_id;
    /**
     * Set by onClick right before useDialog reads it into the dialog.
     */
    private String message = "";//提示信息
    /**
     * Latest dialog shown; its buttons dismiss it through this field.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_fire_detail);
        ButterKnife.bind(this);
        // Both methods write to bound fields, so they must run after ButterKnife.bind.
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            // Local variable that shadows the field, so the incoming state never presets the
            // request code.
            String status = bundle.getString("status");
            //设置不同状态不同的下交
            if (status != null) {
                // "0" hides revoke and the handle area, "1" hides revoke and the change area; any
                // other value, or none, leaves all of them visible.
                if ("0".equals(status)) {
                    mRevoke.setVisibility(View.GONE);
                    mHandle.setVisibility(View.GONE);
                } else if ("1".equals(status)) {
                    mRevoke.setVisibility(View.GONE);
                    mChange.setVisibility(View.GONE);
                }
            }
            alarm_id = bundle.getString("alarm_id");
            String fire_details = bundle.getString("fire_details");
            String host_time = bundle.getString("host_time");
            String status_change_time = bundle.getString("status_change_time");
            String component_type = bundle.getString("component_type");
            String location = bundle.getString("location");
            String component_status = bundle.getString("component_status");

            String bujian_code = bundle.getString("bujian_code");
            // With empty or null fire_details, the headline is bujian_code plus a fixed suffix; if
            // both are absent, mInfo keeps its layout text.
            if (TextUtils.isEmpty(fire_details)) {
                if (bujian_code != null)
                    mInfo.setText(bujian_code.concat("发生火警报警"));
            } else
                mInfo.setText(fire_details + "报警");
            mHostTime.setText(host_time);
            mHandleTime.setText(status_change_time);
            mType.setText(component_type);
            mCode.setText(bujian_code);
            // Only an empty location gets the placeholder; a missing one is passed to setText as
            // null.
            if ("".equals(location)) {
                mLocation.setText("未知");
            } else {
                mLocation.setText(location);
            }
            mStatus.setText(component_status);

            String fire_control_type = bundle.getString("fire_control_type");
            // "1" and "2" map to fixed labels; any other value, including a missing one, shows the
            // placeholder.
            if ("1".equals(fire_control_type)) {
                mFireControlType.setText("火灾报警控制器");
            } else if ("2".equals(fire_control_type)) {
                mFireControlType.setText("电气火灾监控设备");
            } else {
                mFireControlType.setText("未知");
            }
        }

    }

    private void initView() {
        mTitle.setText("火警详情");
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            // Only whether "error" is present matters, not its value; even an empty string
            // switches the title.
            String error = bundle.getString("error");
            if (error != null) {
                mTitle.setText("火警误报");
                mHostType.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_revoke, R.id.net_fire_detail_fire_submit, R.id.net_fire_detail_error_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.toolbar_revoke:
                // Each case sets message before useDialog, which reads it while building the
                // dialog, and status before the request reads it.
                message = "确定撤销当前火警?";
                status = "0";
                useDialog();
                break;
            case R.id.net_fire_detail_fire_submit:
                message = "确定当前信息为火警?";
                status = "1";
                useDialog();
                break;
            case R.id.net_fire_detail_error_submit:
                message = "确定当前信息为误报?";
                status = "2";
                useDialog();
                break;
            default:

        }
    }

    //状态变化
    private void editFireStatus() {
        // A missing token becomes the text "null" through String.valueOf.
        String token = MySharedPreferences.getInstance(this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setStatus(String.valueOf(status));
        requestParameter.setAlarm_id(String.valueOf(alarm_id));

        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object s) {
                ToastUtil.show(NetFireDetailActivity.this, "操作成功");
                MySharedPreferences.getInstance(NetFireDetailActivity.this).setInt("editChangeFire", 1);
                if ("0".equals(status)) {
                    MySharedPreferences.getInstance(NetFireDetailActivity.this).setInt("cancel", 1);
                }
                AppManager.getAppManager().finishActivity();
            }
        };
        HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>(listener, this);
        HttpRequestUtils.getInstance().editFireAlarm(subscriber, requestParameter);
    }

    //提示框
    private void useDialog() {
        // Inflated with no parent; the CustomDialog below takes the view as its content.
        View content = LayoutInflater.from(NetFireDetailActivity.this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) content.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) content.findViewById(R.id.dialog_ok);
        TextView mTishi = (TextView) content.findViewById(R.id.dialog_tishi);
        mTishi.setText(message);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only from OK, after dismissing; Cancel just closes the
                // dialog.
                if (dialog != null) {
                    dialog.dismiss();
                    editFireStatus();
                }

            }
        });
        // Size is 300 by 200 dp, converted to pixels for this device.
        dialog = new CustomDialog(NetFireDetailActivity.this,
                UtilHelper.dip2px(NetFireDetailActivity.this, 300),
                UtilHelper.dip2px(NetFireDetailActivity.this, 200),
                content, R.style.dialog);
        // Back and outside taps do not close it, so only the two buttons end it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
