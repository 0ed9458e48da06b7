/*
 * Shows one fault alarm passed in through the launching intent, and lists fault records for the
 * same component fetched from the server. onCreate binds views, sets the title, fills the header
 * from the "data" extra, and then sends a request keyed by token, loop number, component number
 * and dtu id. loadData depends on initData having set mData first. The response either reveals a
 * no-data panel or inflates one row per record into a container. The call button opens a
 * confirmation dialog that requests the call permission and dials the stored work phone.
 */
package com.bririlia.activity.more;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.more.DicMoreFaultListEntry;
import com.bririlia.entry.more.FaultAlarmDetailTenFaultEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.CustomDialog;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.UtilHelper;
import com.bririlia.utils.permission.PermissionsManager;
import com.bririlia.utils.permission.PermissionsResultAction;

import java.util.List;

public class DicMoreFaultAlarmDetailActivity extends BaseActivity {


    @BindView(R.id.dic_more_fault_alarm_desc)
    TextView mDescription;
    @BindView(R.id.dic_more_fault_alarm_component_type)
    TextView mComponentType;
    @BindView(R.id.dic_more_fault_alarm_component_number)
    TextView mComponentNumber;
    @BindView(R.id.dic_more_fault_alarm_receive_time)
    TextView mReceiveTime;
    @BindView(R.id.dic_more_fault_alarm_recover_time)
    TextView mRecoverTime;

    @BindView(R.id.dic_more_fault_alarm_no_data)
    LinearLayout mNoData;
    @BindView(R.id.dic_more_fault_alarm_ten_info)
    LinearLayout mTenInfo;

    @BindView(R.id.dic_more_fault_alarm_company_name)
    TextView mCompanyName;
    @BindView(R.id.dic_more_fault_alarm_company_address)
    TextView mCompanyAddress;
    @BindView(R.id.dic_more_fault_alarm_manager_name)
    TextView mManagerName;
    @BindView(R.id.dic_more_fault_alarm_phone)
    TextView mPhone;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    /**
     * The alarm passed in as the "data" extra. Every header value and every request key comes from
     * it, so it must be set before loadData or onClick run.
     */
    private DicMoreFaultListEntry.FaultAlarmListBean mData;
    /**
     * Holds only the most recently shown dialog: each useDialog call replaces it, and the button
     * handlers dismiss whatever this field holds at click time.
     */
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_fault_alarm_detail);
        // Binding must come before initView and initData, which write to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    private void loadData(){
        String token = MySharedPreferences.getInstance(this)
                .getString("token");
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(token);
        // The loop number, component number and dtu id from the passed alarm select which records
        // the server returns.
        requestParameter.setLoop_number(mData.getLoop_number());
        requestParameter.setComponent_number(mData.getComponent_number());
        requestParameter.setDtu_id(mData.getDtu_id());
        HttpOnNextListener<FaultAlarmDetailTenFaultEntry> faultAlarmEntryHttpOnNextListener =
                new HttpOnNextListener<FaultAlarmDetailTenFaultEntry>() {

                    @Override
                    public void onNext(FaultAlarmDetailTenFaultEntry faultAlarmDetailTenFaultEntry) {
                        List<FaultAlarmDetailTenFaultEntry.FaultAlarmTenBean> fault_alarm_ten = faultAlarmDetailTenFaultEntry.getFault_alarm_ten();
                        // A null or empty list shows the no-data panel and hides the container;
                        // otherwise the reverse, so exactly one of the two is visible after a
                        // response.
                        if (fault_alarm_ten == null
                                ||fault_alarm_ten.size()==0){
                            mNoData.setVisibility(View.VISIBLE);
                            mTenInfo.setVisibility(View.GONE);
                        }else {
                            mNoData.setVisibility(View.GONE);
                            mTenInfo.setVisibility(View.VISIBLE);
                            // Rows are added to mTenInfo without clearing it first, so a second
                            // response would append after earlier rows. loadData runs once, from
                            // onCreate.
                            for (int i =0;i<fault_alarm_ten.size();i++){
                                FaultAlarmDetailTenFaultEntry.FaultAlarmTenBean faultAlarmTenBean = fault_alarm_ten.get(i);
                                // With a null parent, the layout parameters on the row's root
                                // element are not applied; addView later gives the row the
                                // container's default ones.
                                View itemView = LayoutInflater.from(DicMoreFaultAlarmDetailActivity.this).inflate(R.layout.item_fire_alarm_detail, null);
                                TextView confirmedTimeTV = (TextView) itemView.findViewById(R.id.item_fire_alarm_detail_confirmed_time);
                                TextView lastTimeTV = (TextView)itemView.findViewById(R.id.item_fire_alarm_detail_last_time);
                                TextView happenTimeTV = (TextView)itemView.findViewById(R.id.item_fire_alarm_detail_happen_time);
                                TextView happenDateTV = (TextView)itemView.findViewById(R.id.item_fire_alarm_detail_date);
                                confirmedTimeTV.setText("修复时间 "+faultAlarmTenBean.getConfirmed_time());
                                String confirm_person = faultAlarmTenBean.getConfirm_person();
                                String last_time = faultAlarmTenBean.getLast_time();
                                // last_time is a count of seconds held as text. A value
                                // Double.parseDouble rejects lands in the catch, which skips the
                                // whole line, confirmer included, and leaves the view with its
                                // layout text.
                                try{
                                    double tempTime = Double.parseDouble(last_time);
                                    // Splits the seconds into days, hours, minutes and seconds by
                                    // successive subtraction. For 90061 this gives 1, 1, 1 and 1,
                                    // and any fraction of a second is dropped by the int cast in
                                    // the last step.
                                    int day = (int) (tempTime / (24 * 60 * 60));
                                    int hour = (int) ((tempTime - day *24 * 60 * 60) / (60 * 60));
                                    int minutes = (int) ((tempTime - day * 24 * 60 * 60 - hour * 60 * 60) / (60));
                                    int second= (int) (tempTime - day * 24 * 60 * 60 - hour * 60 * 60 -minutes*60);
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // The confirmer prefix is written only when the name is not
                                    // the empty string.
                                    if (!"".equals(confirm_person)) {
                                        stringBuilder.append("确认人 "+confirm_person);
                                    }
                                    stringBuilder.append("持续时间 ");
                                    // Days appear only when positive, hours when positive or when
                                    // days are shown, and minutes only when positive. So 86405
                                    // reads as 1天0小时5秒, and 3605 as 1小时5秒 with minutes skipped.
                                    if (day>0){
                                        stringBuilder.append(day+"天");
                                    }
                                    //若有天一定常显小时
                                    if (hour > 0) {
                                        stringBuilder.append(hour+"小时");
                                    }else if (day>0){
                                        stringBuilder.append(hour+"小时");
                                    }
                                    if (minutes>0){
                                        stringBuilder.append(minutes+"分钟");
                                    }
                                    // Seconds are always appended, so a zero duration still
                                    // renders as 0秒 rather than an empty label.
                                    stringBuilder.append(second+"秒");
                                    lastTimeTV.setText(stringBuilder.toString());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                happenTimeTV.setText("故障时间 "+faultAlarmTenBean.getHappend_time());
                                happenDateTV.setText(faultAlarmTenBean.getHappend_date());
                                mTenInfo.addView(itemView);
                                // The final row hides its two line views. INVISIBLE keeps their
                                // space, so the row's height matches the others.
                                if (i == fault_alarm_ten.size()-1){
                                    itemView.findViewById(R.id.item_fire_alarm_detail_last_line).setVisibility(View.INVISIBLE);
                                    itemView.findViewById(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                };
        // The subscriber wraps the listener above. The container is filled only when that
        // listener's onNext receives the parsed entry.
        HttpSubscriber<FaultAlarmDetailTenFaultEntry> tenFaultEntryHttpSubscriber
                = new HttpSubscriber<>(faultAlarmEntryHttpOnNextListener, this);
        HttpRequestUtils.getInstance().getFaultDetailTenFault(tenFaultEntryHttpSubscriber, requestParameter);
    }

    private void initData() {
        // Requires the intent to carry a serializable FaultAlarmListBean under "data", because
        // every line below dereferences mData.
        mData = (DicMoreFaultListEntry.FaultAlarmListBean) getIntent().getSerializableExtra("data");
        setText(mDescription,mData.getFire_details());
        setText(mComponentType,mData.getComponent_type());
        // Joins the loop and component numbers with fixed suffixes. For example, loop 2 and
        // component 15 become 2回路15号.
        setText(mComponentNumber,mData.getLoop_number()+"回路"+mData.getComponent_number()+"号");
        setText(mReceiveTime,mData.getReceive_time());
        // The status change time is reformatted by TimeUtils. Its output pattern has no year and
        // no seconds.
        setText(mRecoverTime, TimeUtils.toLongToString("yyyy-MM-dd HH:mm:ss",mData.getStatus_change_time(),"MM-dd HH:mm"));
        setText(mCompanyName,mData.getCompany_name());
        // Labels are set first and values appended after, so each line reads label then value. An
        // empty value becomes the placeholder text after the label.
        setText(mCompanyAddress,"地址: ");
        setText(mManagerName,"消防主管: ");
        setText(mPhone,"联系电话: ");
        appendText(mCompanyAddress,mData.getCompany_address());
        appendText(mManagerName,mData.getSafety_manager_name());
        appendText(mPhone,mData.getSafety_manager_work_phone());
    }

    /**
     * Null and the empty string both map to the same placeholder text, so the view never shows a
     * blank or "null".
     */
    protected void setText(TextView textView, String text) {
        textView.setText((text == null || "".equals(text))?"暂无数据":text);
    }

    /**
     * 附加
     */
    private void appendText(TextView textView,String text){
        textView.append((text == null || "".equals(text))?"暂无数据":text);
    }

    /**
     * Any view id other than these two falls through the switch with no effect.
     */
    @OnClick({R.id.toolbar_back, R.id.dic_connected_unit_detail_call})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dic_connected_unit_detail_call:
                //点击后判断电话号码，有号拨号，无号提示
                String phone = mData.getSafety_manager_work_phone();
                // The number is read from mData at click time and is checked for emptiness only
                // when the user confirms in the dialog.
                useDialog(phone);
                break;
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    /**
     * 使用自定义dialog
     */
    private void useDialog(final String phone) {
        // The layout is inflated anew on each call, so the buttons are wired again with the phone
        // value captured for this click.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
        TextView mCancel = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView mOK = (TextView) view.findViewById(R.id.dialog_ok);
        //修改字体颜色
        mCancel.setTextColor(Color.parseColor("#999999"));
        mOK.setTextColor(Color.parseColor("#ce3f3b"));
        TextView mTishi = (TextView) view.findViewById(R.id.dialog_tishi);
        mTishi.setText("确定拨打电话?");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    // With a number, the dialog closes right after the permission request is made,
                    // without waiting for the result. The call then starts in onGranted through a
                    // tel: URI, and a denial shows a toast. Without a number, only a toast
                    // appears.
                    if (phone != null && !"".equals(phone)){
                        // ACTION_CALL places the call directly instead of opening the dialer, so
                        // the app asks for the CALL_PHONE permission first.
                        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(DicMoreFaultAlarmDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        ToastUtil.show(DicMoreFaultAlarmDetailActivity.this, "未获得拨打电话权限");
                                    }
                                });
                    }else {
                        ToastUtil.show(DicMoreFaultAlarmDetailActivity.this,"该单位未提供联系电话");
                    }
                    dialog.dismiss();
                }
            }
        });
        // The width of 300dp and height of 200dp are converted to pixels for the screen's density
        // before the dialog is built.
        dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300), UtilHelper.dip2px(this, 200), view, R.style.dialog);
        //true为点击空白可以取消 false反之
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Sets the fixed toolbar title. It must run after binding, because mTitle is null until then.
     */
    private void initView() {
        mTitle.setText("故障报警详情");
    }

}
