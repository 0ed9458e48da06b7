/*
 * Shows one fault alarm and lets the user revoke it or mark it as fault, misreport or repaired.
 * onCreate binds the views, then initView and initData read the same intent bundle to set the
 * title, text and which layouts and buttons are visible. A button tap stores a prompt text and a
 * status code in fields, and useDialog shows a confirm dialog built from them. Confirming calls
 * editFaultStatus, which sends the status and alarm id to the server. On success it sets
 * shared-preference flags and closes the page.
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

/**
 * 网络--故障详情
 */
public class NetFaultDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;                        // 标题
    @BindView(R.id.toolbar_revoke)
    TextView mRevoke;                       // 撤销信息
    @BindView(R.id.net_fault_detail_info)
    TextView mInfo;                         // 信息
    @BindView(R.id.net_fault_detail_host_time)
    TextView mHostTime;                     // 发生时间
    @BindView(R.id.net_fault_detail_handle_time)
    TextView mHandleTime;                   // 处理时间
    @BindView(R.id.net_fault_detail_handle)
    LinearLayout mHandle;                   // 处理布局

    @BindView(R.id.net_fault_detail_type)
    TextView mType;                         // 组件类型
    @BindView(R.id.net_fault_detail_code)
    TextView mCode;                         // 组件编码
    @BindView(R.id.net_fault_detail_location)
    TextView mLocation;                     // 组件位置
    @BindView(R.id.net_fault_detail_status)
    TextView mStatus;                       // 组件状态


    @BindView(R.id.net_fault_detail_change)
    LinearLayout mChange;                   // 组件与状态
    @BindView(R.id.net_fault_detail_repair_time)
    TextView mRepairTime;                   // 修复时间


    @BindView(R.id.net_fault_detail_urgent)
    LinearLayout mUrgent;                   // 紧急修复布局
    @BindView(R.id.net_fault_detail_repair)
    LinearLayout mRepair;                   // 修复布局


    @BindView(R.id.net_fault_fire_control_type)
    TextView mFireControlType;              // 控制器类型
    @BindView(R.id.net_fault_detail_host_type)
    LinearLayout mHostType;                 // 主机类型布局

    /**
     * Holds the dialog from the latest useDialog call; the dialog button handlers read it to
     * dismiss.
     */
    private CustomDialog dialog;

    /**
     * Prompt text for the next dialog; set by onClick just before useDialog reads it.
     */
    private String message = "";
    /**
     * Status code sent to the server: 0 revoke, 1 fault, 2 misreport, 3 urgent repair. It is read
     * again when the request succeeds.
     */
    private String statusG = "";
    /**
     * Filled in initData and sent with every status edit; if the extra was missing, String.valueOf
     * turns null into the text null in the request.
     */
    private String alarm_id;                // id 作为参数进行编辑传入


    // 页面初始化
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_fault_detail);
        // Binding must come after setContentView and before initView, because initView writes to
        // mTitle and mRepair.
        ButterKnife.bind(this);

        // initView runs first, so its error-case title and hidden repair layout are in place
        // before initData adjusts the other layouts.
        initView();     // 初始化View
        initData();     // 初始化数据
    }

    // 页面数据初始化
    private void initData() {

        // All visibility and text changes below need the bundle; a null bundle leaves the layout
        // in its default state.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {

            String mStat = bundle.getString("status");

            String is_repair = bundle.getString("is_repair");


            // 存在 error 时隐藏紧急修复与主机类型
            String error = bundle.getString("error");
            // Any non-null error extra counts, even an empty string, because only null is tested.
            if (error != null) {
                mUrgent.setVisibility(View.GONE);
                mHostType.setVisibility(View.GONE);
            }

            // 按处理状态切换按钮与布局的显示
            if ("0".equals(mStat)) {
                mUrgent.setVisibility(View.GONE);
                mRevoke.setVisibility(View.GONE);
                mHandle.setVisibility(View.GONE);
            } else if ("1".equals(mStat)) {
                mRevoke.setVisibility(View.VISIBLE);
                mChange.setVisibility(View.GONE);
                // The repaired check sits inside status 1 only, so a repaired record with status 0
                // is already handled by the branch above.
                if ("已修复".equals(is_repair)) {
                    mUrgent.setVisibility(View.GONE);
                    mRevoke.setVisibility(View.GONE);
                }
            }

            String info = bundle.getString("fire_details");
            String time = bundle.getString("host_time");
            String handle = bundle.getString("status_change_time");
            String type = bundle.getString("component_type");
            String location = bundle.getString("location");
            String status = bundle.getString("component_status");
            String repair = bundle.getString("repair_time");
            String code = bundle.getString("bujian_code");

            // Stored in a field because the edit request is built later, after the dialog is
            // confirmed.
            alarm_id = bundle.getString("alarm_id");

            // Example: info "X" shows "X" plus the alarm suffix, while an empty info with code
            // "A01" shows "A01" plus the fault-alarm suffix. With both empty or null, mInfo keeps
            // its layout text.
            if (TextUtils.isEmpty(info)) {
                if (code != null) {
                    mInfo.setText(code.concat(String.valueOf("发生故障报警")));
                }
            } else {
                mInfo.setText(String.valueOf(info + "报警"));
            }

            mHostTime.setText(time);
            mHandleTime.setText(handle);
            mType.setText(type);
            mCode.setText(code);

            // Only an empty string becomes the unknown label; a null location reaches setText and
            // shows as empty text.
            if("".equals(location)){
                mLocation.setText("未知");
            }else{
                mLocation.setText(location);
            }

            mStatus.setText(status);
            mRepairTime.setText(repair);
            // 1-火灾报警控制器
            // 2-电气火灾监控设备
            String fire_control_type = bundle.getString("fire_control_type");

            // The controller type arrives as a code string: "1" and "2" pick the two device
            // labels, and anything else, null included, shows unknown.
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
        if (mTitle != null) {
            mTitle.setText("故障详情");
        }

        // The bundle is read again here because initView runs before initData and cannot use its
        // values.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            String error = bundle.getString("error");
            // The same error extra that initData tests switches this page into misreport mode: a
            // different title and no repair layout.
            if (error != null) {
                mTitle.setText("故障误报");
                mRepair.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.toolbar_back, R.id.toolbar_revoke, R.id.net_fault_detail_fault_submit, R.id.net_fault_detail_error_submit,
            R.id.net_fault_detail_urgent_submit})
    void onClick(View view) {
        // Each action branch sets message and statusG before useDialog, because the dialog text
        // and the later request both read those fields.
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.toolbar_revoke:
                message = "确定撤销当前故障?";
                statusG = "0";
                useDialog();
                break;
            case R.id.net_fault_detail_fault_submit:
                message = "确定当前信息为故障?";
                statusG = "1";
                useDialog();
                break;
            case R.id.net_fault_detail_error_submit:
                message = "确定当前信息为误报?";
                statusG = "2";
                useDialog();
                break;
            case R.id.net_fault_detail_urgent_submit:
                message = "确定修复当前故障?";
                statusG = "3";
                useDialog();
                break;
        }
    }

    /**
     * Builds the edit request from the token, the pending status and the alarm id, and then hands
     * it to the shared HTTP helper.
     */
    private void editFaultStatus() {

        // The token comes from shared preferences; String.valueOf below sends a missing token as
        // the text null.
        String token = MySharedPreferences.getInstance(NetFaultDetailActivity.this).
                getString("token");

        RequestParameter parameter = new RequestParameter();
        parameter.setToken(String.valueOf(token));

        parameter.setStatus(String.valueOf(statusG));
        parameter.setAlarm_id(String.valueOf(alarm_id));

        // onNext runs only when the request reports success, and only then are flags written and
        // the page closed.
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object object) {
                ToastUtil.show(NetFaultDetailActivity.this, "操作成功");
                // 标记故障状态已修改
                MySharedPreferences.getInstance(NetFaultDetailActivity.this)
                        .setInt("editChangeFault", 1);
                // The cancel flag is set only for a revoke (status 0); editChangeFault is set for
                // every successful edit.
                if ("0".equals(statusG)) {
                    MySharedPreferences.getInstance(NetFaultDetailActivity.this)
                            .setInt("cancel", 1);
                }
                AppManager.getAppManager().finishActivity();
            }
        };

        // The subscriber gets this activity as its context and the listener above for the success
        // path.
        HttpSubscriber<Object> httpGetSubscriber =
                new HttpSubscriber<>(onNextListener, NetFaultDetailActivity.this);
        HttpRequestUtils.getInstance().editFireAlarm(httpGetSubscriber, parameter);

    }

    /**
     * Builds a fresh confirm dialog on each call from the dialog_back layout, showing the current
     * message.
     */
    private void useDialog() {
        View dialogView = (LayoutInflater.from(this))
                .inflate(R.layout.dialog_back, null);

        TextView dialog_cancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        TextView dialog_ok = (TextView) dialogView.findViewById(R.id.dialog_ok);
        TextView dialog_tishi = (TextView) dialogView.findViewById(R.id.dialog_tishi);

        dialog_tishi.setText(message);

        // Cancel only closes the dialog; statusG and message stay set and are overwritten by the
        // next button tap.
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The request is sent only after the dialog closes. The null check always passes here,
        // because dialog is assigned before show makes the buttons clickable.
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    editFaultStatus();
                }
            }
        });

        // The size is given as 300 by 200 dp and converted to pixels for the current screen
        // density.
        dialog = new CustomDialog(NetFaultDetailActivity.this, UtilHelper.dip2px(NetFaultDetailActivity.this, 300.0F),
                UtilHelper.dip2px(NetFaultDetailActivity.this, 200.0F), dialogView, R.style.dialog);
        // Not cancelable, so back or an outside touch cannot close it; the dialog closes only
        // through its cancel or ok button.
        dialog.setCancelable(false);
        dialog.show();
    }
}
