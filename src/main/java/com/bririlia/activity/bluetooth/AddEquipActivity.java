/*
 * Shows a form for registering a new equipment item, prefilled with an id from the launching
 * intent and a company name from shared preferences, and sends the form to the server when the
 * title bar's right button is pressed. Six text views act as pickers: onClick sends the status
 * view to a status list, the out and exit time views to a date picker, and the use and maintenance
 * time views to a date picker followed by a time picker, and each picker writes its choice back
 * into the tapped view. submit reads every field through getData, so whatever text the pickers
 * wrote is what gets sent. On a successful response the screen shows a toast and closes.
 */
package com.bririlia.activity.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.widgets.SelectDatePopupWindow;
import com.bririlia.widgets.SelectEquipStatusWindow;
import com.bririlia.widgets.SelectTimePopupWindow;
import com.bririlia.widgets.TitleBarView;

/**
 * 蓝牙设施添加界面
 *
 */

public class AddEquipActivity extends BaseActivity {

    @BindView(R.id.add_equip_title)
    TitleBarView mTitleBarView;

    @BindView(R.id.add_equip_name)
    EditText mAddEquipName;

    @BindView(R.id.add_equip_location)
    EditText mAddEquipLocation;

    /**
     * Not typed by the user; holds the id passed in the intent and is sent as the record id.
     */
    @BindView(R.id.add_equip_code)
    TextView mAddEquipCode;

    /**
     * Filled from the stored company name rather than typed.
     */
    @BindView(R.id.add_equip_company)
    TextView mAddEquipCompany;

    @BindView(R.id.add_equip_build)
    EditText mAddEquipBuild;

    @BindView(R.id.add_equip_system)
    EditText mAddEquipSystem;

    @BindView(R.id.add_equip_brand)
    EditText mAddEquipBrand;

    @BindView(R.id.add_equip_type)
    EditText mAddEquipType;

    /**
     * This and the time fields below are set only by the picker popups, and their text is sent
     * unchanged.
     */
    @BindView(R.id.add_equip_out_time)
    TextView mAddEquipOutTime;

    @BindView(R.id.add_equip_exit_time)
    TextView mAddEquipExitTime;

    @BindView(R.id.add_equip_use_time)
    TextView mAddEquipUseTime;

    @BindView(R.id.add_equip_maintenance_time_before)
    TextView mAddEquipMaintenanceTimeBefore;

    @BindView(R.id.add_equip_maintenance_time_next)
    TextView mAddEquipMaintenanceTimeNext;

    @BindView(R.id.add_equip_maintenance_content)
    EditText mAddEquipMaintenanceContent;

    @BindView(R.id.add_equip_duty)
    EditText mAddEquipDuty;

    @BindView(R.id.add_equip_phone)
    EditText mAddEquipPhone;

    @BindView(R.id.add_equip_description)
    EditText mAddEquipDescription;

    /**
     * Shows the description length as count/200.
     */
    @BindView(R.id.description_count)
    TextView mDescriptionCount;

    @BindView(R.id.add_equip_status)
    TextView mAddEquipStatus;

    @BindView(R.id.add_equip_root)
    View mRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds views inside it, and binding
        // must come before initView, which uses those bound fields.
        setContentView(R.layout.activity_add_equip);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getStringExtra returns null and setText(null) leaves the
            // code field empty.
            String id = intent.getStringExtra("id");
            mAddEquipCode.setText(id);
        }

        mTitleBarView.initViewsVisible(true, true, true);
        mTitleBarView.setTitleRight("添加");
        mTitleBarView.setTitleRightColor(getResources().getColor(R.color.color_f));
        // Only the right-button callback is set; pressing it sends the form.
        mTitleBarView.setCallBack(new TitleBarView.CallBack() {
            @Override
            public void OnRightClick(View v) {
                submit();
            }
        });

        // Read from the preference key company_name on each creation of the screen.
        mAddEquipCompany.setText(MySharedPreferences.getInstance(this).getString("company_name"));

        mAddEquipDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Recomputed from the whole text after every edit; for example, typing the 37th
                // character shows 37/200.
                mDescriptionCount.setText(s.length() + "/200");
            }
        });

    }

    /**
     * 设置请求参数
     */
    private RequestParameter getData() {
        // Each field's current text is copied as is, so an empty field sends an empty string and
        // an unused picker sends whatever text its view already held.
        RequestParameter requestParameter = new RequestParameter();
        // The session token is read from preferences each time a request is built.
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        requestParameter.setComponent_name(mAddEquipName.getText().toString());
        requestParameter.setLocation(mAddEquipLocation.getText().toString());
        requestParameter.setComponent_status(mAddEquipStatus.getText().toString());
        requestParameter.setId(mAddEquipCode.getText().toString());
        requestParameter.setCompany_name(mAddEquipCompany.getText().toString());
        requestParameter.setBuilding_name(mAddEquipBuild.getText().toString());
        requestParameter.setSystem_type(mAddEquipSystem.getText().toString());
        requestParameter.setBrand(mAddEquipBrand.getText().toString());
        requestParameter.setModel(mAddEquipType.getText().toString());
        requestParameter.setOut_date(mAddEquipOutTime.getText().toString());
        requestParameter.setScrap_date(mAddEquipExitTime.getText().toString());
        requestParameter.setUse_time(mAddEquipUseTime.getText().toString());
        requestParameter.setLast_maintenance_time(mAddEquipMaintenanceTimeBefore.getText().toString());
        requestParameter.setNext_maintenance_time(mAddEquipMaintenanceTimeNext.getText().toString());
        requestParameter.setMaintenance_content(mAddEquipMaintenanceContent.getText().toString());
        requestParameter.setResponsible_person(mAddEquipDuty.getText().toString());
        requestParameter.setResponsible_phone(mAddEquipPhone.getText().toString());
        requestParameter.setDescription(mAddEquipDescription.getText().toString());
        return requestParameter;
    }

    /**
     * 网络请求添加设施
     */
    private void submit() {

        // Only the success callback is supplied here, and it reports success and then closes this
        // screen.
        HttpOnNextListener<Object> onNextListener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {

                ToastUtil.show(AddEquipActivity.this, "设施添加成功");
                AppManager.getAppManager().finishActivity(AddEquipActivity.this);
            }
        };

        HttpSubscriber<Object> subscriber = new HttpSubscriber<>(onNextListener, this);
        // getData runs when the button is pressed, so the request carries the field values as they
        // stand at that moment.
        HttpRequestUtils.getInstance().addComponent(subscriber, getData());
    }

    @OnClick({R.id.add_equip_status, R.id.add_equip_out_time, R.id.add_equip_exit_time, R.id.add_equip_use_time, R.id.add_equip_maintenance_time_before, R.id.add_equip_maintenance_time_next})
    public void onClick(final View view) {
        // The cases are grouped by the picker each field needs; an id not listed here falls
        // through the switch and nothing happens.
        switch (view.getId()) {

            case R.id.add_equip_status:
                selectStatus(view);
                break;
            case R.id.add_equip_out_time:
            case R.id.add_equip_exit_time:
                selectDate(view);
                break;
            case R.id.add_equip_use_time:
            case R.id.add_equip_maintenance_time_before:
            case R.id.add_equip_maintenance_time_next:
                selectDateTime(view);
                break;
        }
    }

    /**
     * 选择日期和时间
     */
    private void selectDateTime(final View view) {
        // The keyboard is hidden before every popup so that it does not cover the picker.
        hintKbTwo();
        final SelectDatePopupWindow popupWindow = new SelectDatePopupWindow(this);
        popupWindow.setDataListener(new SelectDatePopupWindow.OnDataListener() {
            @Override
            public void onClick(final String year, final String month, final String day) {

                // The time popup is created only after a date is chosen, and the date parts are
                // final so the later time callback can combine them.
                final SelectTimePopupWindow selectTimePopupWindow = new SelectTimePopupWindow(AddEquipActivity.this);
                selectTimePopupWindow.setOnTimeChangeListener(new SelectTimePopupWindow.onTimeChangeListener() {
                    @Override
                    public void onClick(String leftString, String rightString) {
                        // Builds year-month-day, then the picker's left and right values, with
                        // seconds fixed at 00; for example, Y, M, D, H and m give Y-M-D H:m:00. If
                        // the time popup is dismissed without a choice, the view keeps its old
                        // text.
                        if (view instanceof TextView) {
                            ((TextView) view).setText(year + "-" + month + "-" + day + " " + leftString + ":" + rightString + ":00");
                        }
                    }
                });
                // Both popups open at the bottom of the window that holds the tapped view.
                selectTimePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择设施状态
     */
    private void selectStatus(final View view) {
        hintKbTwo();
        SelectEquipStatusWindow selectEquipStatusWindow = new SelectEquipStatusWindow(AddEquipActivity.this);
        selectEquipStatusWindow.setOnTypeSelectListener(new SelectEquipStatusWindow.OnTypeSelectListener() {
            @Override
            public void onSelectFinish(String status) {
                // The instanceof check avoids a bad cast; each of the six ids routed through
                // onClick is bound to a TextView in this activity.
                if (view instanceof TextView) {
                    ((TextView) view).setText(status);
                }
            }
        });
        selectEquipStatusWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选择日期
     */
    private void selectDate(final View view) {
        hintKbTwo();
        SelectDatePopupWindow popupWindow = new SelectDatePopupWindow(AddEquipActivity.this);
        popupWindow.setDataListener(new SelectDatePopupWindow.OnDataListener() {
            @Override
            public void onClick(String year, String month, String day) {

                // Produces a date with no time part; for example, Y, M and D give Y-M-D.
                if (view instanceof TextView) {
                    ((TextView) view).setText(year + "-" + month + "-" + day);
                }
            }
        });
        // Shown through the popup's own show method, anchored on mRoot rather than on the tapped
        // view.
        popupWindow.show(mRoot);
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, and the window token is null for a
        // view not attached to a window; in either case nothing is hidden.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
