/*
 * Shows the detail screen for one connected unit. initData reads the company id, name and follow
 * flag from the launching intent, shows the first tab and the locally stored report flag. loadData
 * then fetches the unit detail from the server and overwrites the header, the follow state and the
 * info-completeness bar. A RadioGroup swaps among eight lazily created tab fragments that all
 * receive company_id, with currentFragment tracking the visible one. Leaving the screen always
 * goes through logOut, which calls IDpsdkCore.DPSDK_Logout on a worker thread and finishes the
 * activity through MyHandler once that call returns.
 */
package com.bririlia.activity.unit;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.DpsdkCore.IDpsdkCore;
import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.unit.ConcernEntry;
import com.bririlia.entry.unit.UnitDetailEntry;
import com.bririlia.fragment.unit.ComponentListFragment;
import com.bririlia.fragment.unit.DataReportFragment;
import com.bririlia.fragment.unit.ElectricFireFragment;
import com.bririlia.fragment.unit.FaultAlarmFragment;
import com.bririlia.fragment.unit.FireAlarmFragment;
import com.bririlia.fragment.unit.MaintenanceReportFragment;
import com.bririlia.fragment.unit.VideoMonitoringFragment;
import com.bririlia.fragment.unit.WaterSystemFragment;
import com.bririlia.http.HttpLoadingDialog;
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
import com.bririlia.utils.permission.PermissionsManager;
import com.bririlia.utils.permission.PermissionsResultAction;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class DicConnectedUnitDetailActivity extends BaseActivity {

    @BindView(R.id.dic_connected_unit_detail_company_name)
    TextView mCompanyName;
    private CustomDialog dialog;
    @BindView(R.id.dic_connected_unit_detail_rg)
    RadioGroup mRg;
    private DataReportFragment dataReportFragment;
    private FireAlarmFragment fireAlarmFragment;
    private WaterSystemFragment waterSystemFragment;
    private FaultAlarmFragment faultAlarmFragment;
    private ElectricFireFragment electricFireFragment;
    private ComponentListFragment componentListFragment;
    private MaintenanceReportFragment maintenanceReportFragment;
    private VideoMonitoringFragment videoMonitoringFragment;
    /**
     * The tab fragment now shown; addFragment hides it when switching, so initData sets it before
     * any tab change can happen.
     */
    private Fragment currentFragment;
    /**
     * Local mirror of the follow state: set from the intent, overwritten by the server detail, and
     * flipped on each successful concern response.
     */
    private boolean be_concerned;
    /**
     * One reusable centered toast with a custom view; callers set mResultText first and then show
     * it.
     */
    private Toast mResultToast;
    private TextView mResultText;
    /**
     * Unit id from the launching intent, used as the request owner id, as every tab fragment's
     * argument and as the shared-preferences key of the report flag.
     */
    private String company_id;
    @BindView(R.id.dic_connected_unit_detail_company_address)
    TextView mCompanyAddress;
    @BindView(R.id.dic_connected_unit_detail_manager_name)
    TextView mManagerName;
    @BindView(R.id.dic_connected_unit_detail_phone)
    TextView mPhone;
    @BindView(R.id.dic_connected_unit_detail_concern)
    TextView mConcern;
    @BindView(R.id.dic_connected_unit_detail_report)
    TextView mReport;
    @BindView(R.id.dic_connected_unit_detail_info_percent)
    TextView mInfoPercent;
    /**
     * Filled by loadData and read by the call dialog, which refuses to dial while it is null or
     * empty, for example before the detail response arrives.
     */
    private String safety_manager_work_phone;

    /**
     * Non-cancelable dialog shown while logOut runs.
     */
    private HttpLoadingDialog mLoadingDialog;
    /**
     * Created in initView on the main thread, so its messages are handled there; this lets
     * logOut's worker thread pass the dialog dismissal and finish back to the UI thread.
     */
    private MyHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView and initData, which use the bound views.
        // initToast must run before any click, because clicks write to mResultText. loadData runs
        // last because it needs company_id from initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_connected_unit_detail);
        ButterKnife.bind(this);
        initView();
        initToast();
        initData();
        loadData();
    }

    /**
     * Requests the unit detail with the stored token and company_id. The listener touches the UI
     * only for a non-null entry, so a null response keeps what initData showed.
     */
    private void loadData() {
        String token = MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setOwner_id(String.valueOf(company_id));
        HttpOnNextListener<UnitDetailEntry> companyDetailEntryHttpOnNextListener = new HttpOnNextListener<UnitDetailEntry>() {
            @Override
            public void onNext(UnitDetailEntry unitDetailEntry) {
                if (unitDetailEntry != null) {
                    int be_concerned_num = unitDetailEntry.getBe_concerned();
                    // The server sends the follow state as an int; only 1 counts as followed, and
                    // any other value counts as not followed.
                    boolean is_concerned = (be_concerned_num == 1);
                    if (is_concerned) {
                        Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_follow);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mConcern.setCompoundDrawables(null, drawable, null, null);
                        mConcern.setText(String.valueOf("已关注"));
                        be_concerned = true;
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_notconcerned);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mConcern.setCompoundDrawables(null, drawable, null, null);
                        mConcern.setText(String.valueOf("未关注"));
                        be_concerned = false;
                    }
                    List<UnitDetailEntry.CompanyDetailBean> company_detail = unitDetailEntry.getCompany_detail();
                    // Only the first company detail is used; a null or empty list leaves the
                    // header as initData set it.
                    if(company_detail!=null && !company_detail.isEmpty()){
                        UnitDetailEntry.CompanyDetailBean companyDetailBean = company_detail.get(0);
                        if(companyDetailBean!=null){
                            String company_name = companyDetailBean.getCompany_name();
                            String company_address = companyDetailBean.getCompany_address();
                            String safety_manager_name = companyDetailBean.getSafety_manager_name();
                            safety_manager_work_phone = companyDetailBean.getSafety_manager_work_phone();
                            String info_percent = companyDetailBean.getInfo_percent();
                            mCompanyName.setText(String.valueOf(company_name));
                            mCompanyAddress.setText(String.valueOf("地址: "+company_address));
                            mManagerName.setText(String.valueOf("消防主管: "+safety_manager_name));
                            mPhone.setText(String.valueOf("联系电话: "+safety_manager_work_phone));
                            // Float.parseFloat throws on a null or malformed info_percent, and the
                            // catch then skips the whole completeness bar, leaving it unchanged.
                            try{
                                // info_percent is a fraction: for "0.375", result is "37.50", the
                                // label reads 37.50%, the clip_ffce3f background is chosen because
                                // 0.375 is at least 0.25, and the level becomes 3750.
                                float percent = Float.parseFloat(info_percent);
                                String result = String.format(Locale.CHINA, "%.2f", percent*100);
                                // A zero percent keeps the label's existing text, but the
                                // clip_ff2222 background at level 0 is still applied below.
                                if(percent!=0){
                                    mInfoPercent.setText(String.valueOf("信息完整度: "+result+"%"));
                                }
                                // The thresholds pick the background: 0.5 and above, then 0.25 up
                                // to 0.5, then anything lower, including negative values.
                                if (percent >= 0.5) {
                                    mInfoPercent.setBackgroundResource(R.drawable.clip_39a3f0);
                                } else if (percent >= 0.25) {
                                    mInfoPercent.setBackgroundResource(R.drawable.clip_ffce3f);
                                } else {
                                    mInfoPercent.setBackgroundResource(R.drawable.clip_ff2222);
                                }
                                // Clip drawable level ranges 0..10000
                                mInfoPercent.getBackground().setLevel((int) (percent*10000));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        };
        // The subscriber wraps the listener with this activity as context; the request itself
        // starts only with the next call.
        HttpSubscriber<UnitDetailEntry> unitDetailEntryHttpSubscriber = new HttpSubscriber<>(companyDetailEntryHttpOnNextListener, DicConnectedUnitDetailActivity.this);
        HttpRequestUtils.getInstance().getUnitDetail(unitDetailEntryHttpSubscriber, requestParameter);
    }

    /**
     * Reads the launching bundle. If it is missing, nothing here runs, so company_id stays null
     * and no tab fragment is added.
     */
    private void initData() {
        Bundle data = ActivityTransformUtil.getData(getIntent());
        if (data != null) {
            company_id = data.getString("company_id");
            String company_name = data.getString("company_name");
            // This local shadows the field, which is why the branches below assign
            // this.be_concerned.
            boolean be_concerned = data.getBoolean("be_concerned");
            mCompanyName.setText(String.valueOf(company_name));
            if (be_concerned) {

                Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_follow);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mConcern.setCompoundDrawables(null, drawable, null, null);
                mConcern.setText(String.valueOf("已关注"));
                this.be_concerned = true;
            } else {
                Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_notconcerned);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mConcern.setCompoundDrawables(null, drawable, null, null);
                mConcern.setText(String.valueOf("未关注"));
                this.be_concerned = false;
            }
            // The report flag is local only: it is stored in shared preferences under the company
            // id and is not sent to the server by this class.
            Boolean report = MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).getBoolean(company_id);
            if(report){
                setReportIcon(R.mipmap.nav_icon_report,"已报备", mReport);
            }else{
                setReportIcon(R.mipmap.nav_icon_noreport,"未报备", mReport);
            }
            // The data report tab is added directly and recorded as currentFragment, so the first
            // tab switch has a fragment to hide.
            dataReportFragment = DataReportFragment.newInstance(company_id);
            getSupportFragmentManager().beginTransaction().add(R.id.dic_connected_unit_detail_container, dataReportFragment).show(dataReportFragment).commit();
            currentFragment = dataReportFragment;
        }
    }

    /**
     * Puts the icon above the text. setBounds is needed because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, uses the drawable's own bounds and draws nothing when they are
     * empty.
     */
    private void setReportIcon(int id, String str, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText(str);
    }

    /**
     * Builds one Toast around an inflated custom layout. The report and follow actions reuse it,
     * changing only mResultText before calling show.
     */
    private void initToast() {
        mResultToast = new Toast(DicConnectedUnitDetailActivity.this);
        View view = LayoutInflater.from(DicConnectedUnitDetailActivity.this).inflate(R.layout.dialog_dic_connected_unit_detail, null);
        mResultText = (TextView) view.findViewById(R.id.dialog_dic_connected_unit_detail_content);
        mResultToast.setGravity(Gravity.CENTER, 0, 0);
        mResultToast.setView(view);
    }

    /**
     * Sets up the handler and loading dialog used by logOut, then the tab listener.
     */
    private void initView() {

        mHandler = new MyHandler(this);
        mLoadingDialog = new HttpLoadingDialog(this, "正在关闭摄像头...");
        mLoadingDialog.setCancelable(false);

        // Each tab id creates its fragment once with company_id and reuses it afterwards, so a
        // tab's state survives switching. An id not listed falls through the switch and changes
        // nothing.
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.dic_connected_unit_detail_data_report:
                        if (dataReportFragment == null) {
                            dataReportFragment = DataReportFragment.newInstance(company_id);
                        }
                        addFragment(dataReportFragment);
                        break;
                    case R.id.dic_connected_unit_detail_fire_alarm:
                        if (fireAlarmFragment == null) {
                            fireAlarmFragment = FireAlarmFragment.newInstance(company_id);
                        }
                        addFragment(fireAlarmFragment);
                        break;
                    case R.id.dic_connected_unit_detail_water_check:
                        if (waterSystemFragment == null) {
                            waterSystemFragment = WaterSystemFragment.newInstance(company_id);
                        }
                        addFragment(waterSystemFragment);
                        break;
                    case R.id.dic_connected_unit_detail_fault_alarm:
                        if (faultAlarmFragment == null) {
                            faultAlarmFragment = FaultAlarmFragment.newInstance(company_id);
                        }
                        addFragment(faultAlarmFragment);
                        break;
                    case R.id.dic_connected_unit_detail_electric_fire:
                        if (electricFireFragment == null) {
                            electricFireFragment = ElectricFireFragment.newInstance(company_id);
                        }
                        addFragment(electricFireFragment);
                        break;
                    case R.id.dic_connected_unit_detail_component_list:
                        if (componentListFragment == null) {
                            componentListFragment = ComponentListFragment.newInstance(company_id);
                        }
                        addFragment(componentListFragment);
                        break;
                    case R.id.dic_connected_unit_detail_maintenance_report:
                        if (maintenanceReportFragment == null) {
                            maintenanceReportFragment = MaintenanceReportFragment.newInstance(company_id);
                        }
                        addFragment(maintenanceReportFragment);
                        break;
                    case R.id.dic_connected_unit_detail_video_monitoring:
                        if (videoMonitoringFragment == null) {
                            videoMonitoringFragment = VideoMonitoringFragment.newInstance(company_id);
                        }
                        addFragment(videoMonitoringFragment);
                        break;
                }
            }
        });
    }

    /**
     * A fragment not yet added is added to the container, which shows it; one already added is
     * shown again. Either way the old currentFragment is hidden rather than removed in the same
     * transaction, so its view and state are kept.
     */
    private void addFragment(Fragment showFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!showFragment.isAdded()) {
            ft.add(R.id.dic_connected_unit_detail_container, showFragment);
        } else {
            ft.show(showFragment);
        }
        ft.hide(currentFragment).commit();
        currentFragment = showFragment;
    }

    @OnClick({R.id.dic_connected_unit_detail_back, R.id.dic_connected_unit_detail_call, R.id.dic_connected_unit_detail_concern, R.id.dic_connected_unit_detail_report,R.id.dic_connected_unit_detail_company_detail})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.dic_connected_unit_detail_back:
                logOut();
                break;
            case R.id.dic_connected_unit_detail_call:
                useDialog();
                break;
            case R.id.dic_connected_unit_detail_concern:
                concerned();
                break;
            // Flips the stored report flag for this company and updates the icon, label and toast
            // text to match the new value.
            case R.id.dic_connected_unit_detail_report:
                Boolean report = MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).getBoolean(company_id);
                if(report){
                    MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).setBoolean(company_id,false);
                    setReportIcon(R.mipmap.nav_icon_noreport,"未报备", mReport);
                    mResultText.setText("已取消报备");
                }else{
                    MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).setBoolean(company_id,true);
                    setReportIcon(R.mipmap.nav_icon_report,"已报备", mReport);
                    mResultText.setText("已报备");
                }
                mResultToast.show();
                break;
            // Opens the detail info screen, passing the same company id.
            case R.id.dic_connected_unit_detail_company_detail:
                Bundle data = new Bundle();
                data.putString("company_id",company_id);
                ActivityTransformUtil.startActivityByclassType(this,DicConnectedUnitDetailInfoActivity.class,data);
                break;
        }
    }

    /**
     * The same concernUnit request is sent both to follow and to unfollow. On each successful
     * response the local flag is simply flipped and the entry's content is not read, so the UI
     * relies on be_concerned matching the server.
     */
    private void concerned() {

        String token = MySharedPreferences.getInstance(DicConnectedUnitDetailActivity.this).getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(String.valueOf(token));
        requestParameter.setOwner_id(String.valueOf(company_id));
        HttpOnNextListener<ConcernEntry> concernEntryHttpOnNextListener = new HttpOnNextListener<ConcernEntry>() {
            @Override
            public void onNext(ConcernEntry concernEntry) {
                // The flip happens only in onNext, so a request that never delivers a value leaves
                // the icon, label and flag as they were.
                be_concerned = !be_concerned;
                if (be_concerned) {
                    Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_follow);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mConcern.setCompoundDrawables(null, drawable, null, null);
                    mConcern.setText(String.valueOf("已关注"));
                    mResultText.setText("已关注");
                } else {
                    Drawable drawable = ContextCompat.getDrawable(DicConnectedUnitDetailActivity.this, R.mipmap.nav_icon_notconcerned);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mConcern.setCompoundDrawables(null, drawable, null, null);
                    mConcern.setText(String.valueOf("未关注"));
                    mResultText.setText("已取消关注");
                }
                mResultToast.show();
            }
        };
        HttpSubscriber<ConcernEntry> concernEntryHttpSubscriber = new HttpSubscriber<>(concernEntryHttpOnNextListener, DicConnectedUnitDetailActivity.this);
        HttpRequestUtils.getInstance().concernUnit(concernEntryHttpSubscriber, requestParameter);
    }

    /**
     * Builds a fresh confirm dialog on each call and stores it in dialog, which both button
     * handlers dismiss.
     */
    private void useDialog() {
        View dialogView = LayoutInflater.from(DicConnectedUnitDetailActivity.this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) dialogView.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) dialogView.findViewById(R.id.dialog_ok);
        mCancel.setTextColor(Color.parseColor("#999999"));
        mOK.setTextColor(Color.parseColor("#ce3f3b"));
        TextView mTishi = (TextView) dialogView.findViewById(R.id.dialog_tishi);
        mTishi.setText("确定拨打电话?");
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
                if (dialog != null) {
                    // With no number yet, or an empty one, a toast is shown instead of dialing.
                    if(safety_manager_work_phone!=null&&!"".equals(safety_manager_work_phone)){
                        // ACTION_CALL dials straight away without opening the dialer, so it asks
                        // for the CALL_PHONE permission first.
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(DicConnectedUnitDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+safety_manager_work_phone));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        ToastUtil.show(DicConnectedUnitDetailActivity.this,"未获得拨打电话权限");
                                    }
                                });
                    }else{
                        ToastUtil.show(DicConnectedUnitDetailActivity.this,"该单位未提供联系电话");
                    }
                    // Dismissal does not wait for the permission result; the grant callback can
                    // still dial afterwards.
                    dialog.dismiss();
                }
            }
        });
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300), UtilHelper.dip2px(this, 200), dialogView, R.style.dialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Does not call super, so back always goes through logOut, and the screen closes only after
     * the SDK logout returns.
     */
    @Override
    public void onBackPressed() {
        logOut();
    }

    // Logs out of the video SDK off the main thread, then closes the activity via the handler
    private void logOut(){
        // The dialog cannot be cancelled, so the user waits until MyHandler dismisses it.
        mLoadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int timeout = 3000;
                // The call blocks, which is why it runs off the main thread; timeout is passed
                // straight to the SDK.
                int nRet = IDpsdkCore.DPSDK_Logout(GlobalApplication.getApplication().getDpsdkHandler(),timeout);
                if(nRet == 0)
                {
                    Log.i("TAG","退出成功");
                }
                else
                {
                    Log.i("TAG","退出失败");
                }
                // Message 0 is sent whatever nRet was, so a failed logout is only logged and the
                // activity still closes.
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Holds the activity weakly so that a pending message does not keep it reachable; if it has
     * already been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<DicConnectedUnitDetailActivity> mWeakReference;

        public MyHandler(DicConnectedUnitDetailActivity dicConnectedUnitDetailActivity) {
            mWeakReference = new WeakReference<>(dicConnectedUnitDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    if (mWeakReference != null) {
                        DicConnectedUnitDetailActivity dicConnectedUnitDetailActivity = mWeakReference.get();
                        if (dicConnectedUnitDetailActivity != null) {
                            // Runs on the main thread, so the dialog can be dismissed here before
                            // AppManager finishes the activity.
                            dicConnectedUnitDetailActivity.mLoadingDialog.dismiss();
                            AppManager.getAppManager().finishActivity(dicConnectedUnitDetailActivity);
                        }
                    }
                    break;
            }
        }
    }
}
