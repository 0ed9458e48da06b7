/*
 * Shows one fire alarm record passed in through the intent, adds a list of related fire events
 * fetched from the server, and lets the user call the unit's safety manager. onCreate binds the
 * views, sets the title, fills the summary fields from the "data" extra in initData, and then
 * sends a request in loadData. The request is keyed by the record's loop number, component number
 * and DTU id. The response listener either inflates one row per event into mTenInfo or shows the
 * no-data view. The call button goes through a confirmation dialog and a CALL_PHONE permission
 * request before dialing.
 */
package com.bririlia.activity.more;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.bririlia.entry.more.DicMoreFireAlarmListEntry;
import com.bririlia.entry.more.FireAlarmDetailTenFireEntry;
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

/**
 * Description:  火警报警详情
 */
public class DicMoreFireAlarmDetailActivity extends BaseActivity {

/**
 * Fields are package-visible because DicMoreFireAlarmDetailActivity$$ViewBinder, in the same
 * package, assigns and clears them directly.
 */
@BindView(R.id.dic_more_fire_alarm_datail_no_data)
LinearLayout mNoData;
@BindView(R.id.dic_more_fire_alarm_detail_ten_info)
LinearLayout mTenInfo;

@BindView(R.id.dic_more_fire_alarm_detail_desc)
TextView mDescription;
@BindView(R.id.dic_more_fire_alarm_detail_component_type)
TextView mComponentType;
@BindView(R.id.dic_more_fire_alarm_detail_component_number)
TextView mComponentNumber;
@BindView(R.id.dic_more_fire_alarm_detail_receive_time)
TextView mReceiveTime;
@BindView(R.id.dic_more_fire_alarm_detail_recover_time)
TextView mRecoverTime;

@BindView(R.id.toolbar_title)
TextView mTitle;

@BindView(R.id.dic_more_fire_alarm_detail_company_name)
TextView mCompanyName;
@BindView(R.id.dic_more_fire_alarm_detail_company_address)
TextView mCompanyAddress;
@BindView(R.id.dic_more_fire_alarm_detail_manager_name)
TextView mManagerName;
@BindView(R.id.dic_more_fire_alarm_detail_phone)
TextView mPhone;
/**
 * The record read from the "data" extra in initData; it stays null if the extra is missing.
 */
private DicMoreFireAlarmListEntry.FireAlarmListBean mData;
private String mSafety_manager_name;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_dic_more_fire_alarm_detail);
	// Binding must happen before initView and initData, which write to the bound views.
	ButterKnife.bind(this);

	initView();
	initData();
	// loadData reads mData, so it has to run after initData has set it.
	loadData();
}

private void loadData() {
	// The stored "token" string is sent with the request along with the record's identifiers.
	String token = MySharedPreferences.getInstance(this).getString("token");
	RequestParameter parameter = new RequestParameter();
	parameter.setToken(token);
	parameter.setLoop_number(mData.getLoop_number());
	parameter.setComponent_number(mData.getComponent_number());
	parameter.setDtu_id(mData.getDtu_id());

	HttpOnNextListener<FireAlarmDetailTenFireEntry> fireAlarmEntryHttpOnNextListener = new HttpOnNextListener<FireAlarmDetailTenFireEntry>() {
		@Override
		public void onNext(FireAlarmDetailTenFireEntry fireAlarmEntry) {
			List<FireAlarmDetailTenFireEntry.FireAlarmTenBean> fire_alarm_ten = fireAlarmEntry.getFire_alarm_ten();
			// A null or empty list shows the no-data view instead of the event rows.
			if (fire_alarm_ten != null && fire_alarm_ten.size() != 0) {
				mNoData.setVisibility(View.GONE);
				mTenInfo.setVisibility(View.VISIBLE);
				for (int i = 0; i < fire_alarm_ten.size(); i++) {
					FireAlarmDetailTenFireEntry.FireAlarmTenBean fireAlarmTenBean = fire_alarm_ten.get(i);
					// Each row is inflated without a parent and then added to mTenInfo in list
					// order.
					View inflate = LayoutInflater.from(DicMoreFireAlarmDetailActivity.this).inflate(R.layout.item_fire_alarm_detail, null);
					TextView confirmedTimeTV = (TextView) inflate.findViewById(R.id.item_fire_alarm_detail_confirmed_time);
					TextView lastTimeTV = (TextView) inflate.findViewById(R.id.item_fire_alarm_detail_last_time);
					TextView happenTimeTV = (TextView) inflate.findViewById(R.id.item_fire_alarm_detail_happen_time);
					TextView happenDateTV = (TextView) inflate.findViewById(R.id.item_fire_alarm_detail_date);

					confirmedTimeTV.setText("确认时间 " + fireAlarmTenBean.getConfirmed_time());


					String confirm_person = fireAlarmTenBean.getConfirm_person();

					String last_time = fireAlarmTenBean.getLast_time();
					try {
						// last_time is a duration in seconds
						double tempTime = Double.parseDouble(last_time);
						// last_time is split into days, hours, minutes and seconds. For example,
						// "90061" gives 1 day (86400), 1 hour (3600), 1 minute and 1 second, which
						// reads "持续时间 1天1小时1分钟1秒".
						int day = (int) (tempTime / (24 * 60 * 60));
						int hour = (int) ((tempTime - day * 24 * 60 * 60) / (60 * 60));
						int minutes = (int) ((tempTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60);
						int second = (int) (tempTime - day * 24 * 60 * 60 - hour * 60 * 60 - minutes * 60);
						StringBuilder builder = new StringBuilder();
						// An empty confirmer name is left out. Otherwise the confirmer text sits
						// directly before the duration label, with no separator.
						if (!"".equals(confirm_person)) {
							builder.append("确认人 " + confirm_person);
						}
						builder.append("持续时间 ");
						if (day > 0) {
							builder.append(day + "天");
						}
						// A zero hour is still written when there are days, so 86405 reads
						// "1天0小时5秒", while a zero minute count is skipped.
						if (hour > 0) {
							builder.append(hour + "小时");
						} else {
							if (day > 0) {
								builder.append(hour + "小时");
							}
						}

						if (minutes > 0) {
							builder.append(minutes + "分钟");
						}
						// Seconds are always written, so "60" reads "1分钟0秒".
						builder.append(second + "秒");

						lastTimeTV.setText(builder.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}


					happenTimeTV.setText("火警时间 " + fireAlarmTenBean.getHappend_time());
					happenDateTV.setText(fireAlarmTenBean.getHappend_date());
					mTenInfo.addView(inflate);

					// Only the final row hides its two line views.
					if (i == fire_alarm_ten.size() - 1) {
						inflate.findViewById(R.id.item_fire_alarm_detail_last_line).setVisibility(View.INVISIBLE);
						inflate.findViewById(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.INVISIBLE);
					}
				}
			} else {
				mNoData.setVisibility(View.VISIBLE);
				mTenInfo.setVisibility(View.GONE);
			}
		}
	};
	// The subscriber receives this activity as its context along with the listener that handles
	// the parsed response.
	HttpSubscriber<FireAlarmDetailTenFireEntry> tenFireEntryHttpSubscriber = new HttpSubscriber<>(fireAlarmEntryHttpOnNextListener, this);
	HttpRequestUtils.getInstance().getFireAlarmDetailTenFire(tenFireEntryHttpSubscriber, parameter);
}

private void initData() {
	// The extra must be a serialized FireAlarmListBean, or the cast throws.
	mData = (DicMoreFireAlarmListEntry.FireAlarmListBean) getIntent().getSerializableExtra("data");
	if (mData != null) {
		setText(mDescription, mData.getFire_details());
		setText(mComponentType, mData.getComponent_type());
		// For example, loop 2 and component 15 display as "2回路15号".
		setText(mComponentNumber, mData.getLoop_number() + "回路" + mData.getComponent_number() + "号");
		setText(mReceiveTime, mData.getReceive_time());
		setText(mRecoverTime, TimeUtils.toLongToString("yyyy-MM-dd HH:mm:ss", mData.getStatus_change_time(), "MM-dd HH:mm"));

		setText(mCompanyName, mData.getCompany_name());
		// Labels are set first and the values appended after them, so a missing address reads "地址:
		// 暂无数据".
		setText(mCompanyAddress, "地址: ");
		setText(mManagerName, "消防主管: ");
		setText(mPhone, "联系电话: ");
		appendText(mCompanyAddress, mData.getCompany_address());

		mSafety_manager_name = mData.getSafety_manager_name();
		appendText(mManagerName, mSafety_manager_name);
		appendText(mPhone, mData.getSafety_manager_work_phone());
	}

}

protected void setText(TextView textView, String text) {
	// A null or empty value is replaced by the placeholder "暂无数据".
	textView.setText(text == null||"".equals(text) ? "暂无数据" : text);
}

/**
 * Same placeholder rule as setText, but it appends, so a label already in the view is kept.
 */
private void appendText(TextView textView, String text) {
	textView.append(text == null||"".equals(text) ? "暂无数据" : text);
}

@OnClick({R.id.toolbar_back, R.id.dic_connected_unit_detail_call})
public void onClick(View view) {
	switch (view.getId()) {
		case R.id.toolbar_back:
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.dic_connected_unit_detail_call:
			// The number is taken from mData, not from mPhone's text, so the placeholder shown on
			// screen is never dialed.
			String phone = mData != null ? mData.getSafety_manager_work_phone() : null;
			if (!TextUtils.isEmpty(phone)) {
				useDialog(phone);
			} else {
				ToastUtil.show(this, "该单位未提供联系电话");
			}
			break;
	}
}

/**
 * Holds the most recent confirmation dialog; each useDialog call replaces it.
 */
private CustomDialog dialog;

/**
 * Builds and shows a confirmation dialog. Its OK button requests CALL_PHONE and dials only if the
 * permission is granted.
 */
private void useDialog(final String phone) {
	View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_back, null);
	TextView mCancel = (TextView) inflate.findViewById(R.id.dialog_cancel);
	TextView mOK = (TextView) inflate.findViewById(R.id.dialog_ok);
	mCancel.setTextColor(Color.parseColor("#999999"));
	mOK.setTextColor(Color.parseColor("#ce3f3b"));
	TextView content = (TextView) inflate.findViewById(R.id.dialog_tishi);
	content.setText("确定拨打电话?");
	mCancel.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (dialog != null)
				dialog.dismiss();
		}
	});
	mOK.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (dialog != null) {
				// Repeats the empty check from onClick and shows the same toast.
				if (phone == null || "".equals(phone)) {
					ToastUtil.show(DicMoreFireAlarmDetailActivity.this, "该单位未提供联系电话");
				} else {
					// ACTION_CALL places the call without a dialer step, so the CALL_PHONE
					// permission is asked for first.
					PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(DicMoreFireAlarmDetailActivity.this,
							new String[]{Manifest.permission.CALL_PHONE}, new PermissionsResultAction() {
								@Override
								public void onGranted() {
									startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
								}

								@Override
								public void onDenied(String permission) {
									ToastUtil.show(DicMoreFireAlarmDetailActivity.this, "未获得拨打电话权限");
								}
							});
				}
				// The dialog closes as soon as the permission request is issued; dialing happens
				// later, inside onGranted.
				dialog.dismiss();
			}
		}
	});
	// The dialog is 300 by 200 dp, converted to pixels for this device.
	dialog = new CustomDialog(this, UtilHelper.dip2px(this, 300), UtilHelper.dip2px(this, 200), inflate, R.style.dialog);
	dialog.setCancelable(true);
	dialog.show();
}

private void initView() {
	// The title is set in code here rather than taken from the layout.
	mTitle.setText("火警报警详情");
}
}
