/*
 * Shows one connected unit's detail record in a set of text fields. onCreate binds the views, sets
 * the toolbar title in initView, then loadData reads a company id from the launching intent's
 * bundle and a token from shared preferences and requests the unit detail. The response listener
 * copies the fields of the first company_detail entry into the text views. Without a bundle no
 * request is made and the fields keep their layout text. The toolbar back click closes the screen
 * through AppManager.
 */
package com.bririlia.activity.unit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.unit.UnitDetailInfoEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

import java.util.List;

/**
 * 接入单位详情界面
 */
public class DicConnectedUnitDetailInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView mTitle;
    @BindView(R.id.dic_connected_unit_detail_info_company_name) TextView mCompanyName;
    @BindView(R.id.dic_connected_unit_detail_info_center) TextView mCompanyCenter;
    @BindView(R.id.dic_connected_unit_detail_info_address) TextView mCompanyAddress;
    @BindView(R.id.dic_connected_unit_detail_info_manager_name) TextView mManagerName;
    @BindView(R.id.dic_connected_unit_detail_info_manager_phone) TextView mManagerPhone;
    @BindView(R.id.dic_connected_unit_detail_info_type) TextView mType;
    @BindView(R.id.dic_connected_unit_detail_info_level) TextView mLevel;
    @BindView(R.id.dic_connected_unit_detail_info_queue) TextView mQueue;
    @BindView(R.id.dic_connected_unit_detail_info_control_phone) TextView mControlPhone;
    @BindView(R.id.dic_connected_unit_detail_info_net_time) TextView mNetTime;
    @BindView(R.id.dic_connected_unit_detail_info_maintenance_name) TextView mMaintenanceName;
    @BindView(R.id.dic_connected_unit_detail_info_maintenance_manager) TextView mMaintenanceManager;
    @BindView(R.id.dic_connected_unit_detail_info_maintenance_time) TextView mMaintenanceTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_connected_unit_detail_info);

        // Binding comes before initView and loadData because both write to the bound text views.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void loadData() {
        // With no bundle in the intent, no request is sent and the screen stays at its initial
        // state.
        Bundle data = ActivityTransformUtil.getData(getIntent());
        if (data != null) {
           String token = MySharedPreferences.getInstance(this).getString("token");
           String company_id = data.getString("company_id");
            RequestParameter requestParameter = new RequestParameter();
            // String.valueOf turns a missing token or company id into the text "null", which is
            // sent as the value.
            requestParameter.setToken(String.valueOf(token));
            // The company id from the intent is sent as the owner id of the request.
            requestParameter.setOwner_id(String.valueOf(company_id));
            HttpOnNextListener<UnitDetailInfoEntry> unitDetailInfoEntryHttpOnNextListener = new HttpOnNextListener<UnitDetailInfoEntry>() {
                @Override
                public void onNext(UnitDetailInfoEntry unitDetailInfoEntry) {
                    if(unitDetailInfoEntry != null){
                        List<UnitDetailInfoEntry.CompanyDetailBean> company_detail = unitDetailInfoEntry.getCompany_detail();
                        // An empty or null detail list leaves the views untouched; only the first
                        // entry is shown, any further entries are ignored.
                        if(company_detail != null && !company_detail.isEmpty()){
                            UnitDetailInfoEntry.CompanyDetailBean companyDetailBean = company_detail.get(0);
                            if(companyDetailBean != null){
                                String company_name = companyDetailBean.getCompany_name();
                                String center = companyDetailBean.getCenter();
                                String company_address = companyDetailBean.getCompany_address();
                                String safety_responsibility_name = companyDetailBean.getSafety_responsibility_name();
                                String safety_responsibility_work_phone = companyDetailBean.getSafety_responsibility_work_phone();
                                String company_type = companyDetailBean.getCompany_type();
                                String regulator_level = companyDetailBean.getRegulator_level();
                                String fire_authorities_name = companyDetailBean.getFire_authorities_name();
                                String fire_control_room_phone = companyDetailBean.getFire_control_room_phone();
                                String registration_time = companyDetailBean.getRegistration_time();
                                String wb_staff_name = companyDetailBean.getWb_staff_name();
                                String wb_company_name = companyDetailBean.getWb_company_name();
                                String latest_wb = companyDetailBean.getLatest_wb();
                                // Each value goes through String.valueOf, so a null field is
                                // displayed as the word "null" rather than left blank.
                                mCompanyName.setText(String.valueOf(company_name));
                                mCompanyCenter.setText(String.valueOf(center));
                                mCompanyAddress.setText(String.valueOf(company_address));
                                mManagerName.setText(String.valueOf(safety_responsibility_name));
                                mManagerPhone.setText(String.valueOf(safety_responsibility_work_phone));
                                mType.setText(String.valueOf(company_type));
                                mLevel.setText(String.valueOf(regulator_level));
                                // mQueue displays the fire authority name and mNetTime the
                                // registration time.
                                mQueue.setText(String.valueOf(fire_authorities_name));
                                mControlPhone.setText(String.valueOf(fire_control_room_phone));
                                mNetTime.setText(String.valueOf(registration_time));
                                // The maintenance name field shows the maintenance company and the
                                // manager field shows the maintenance staff name.
                                mMaintenanceName.setText(String.valueOf(wb_company_name));
                                mMaintenanceManager.setText(String.valueOf(wb_staff_name));
                                mMaintenanceTime.setText(String.valueOf(latest_wb));
                            }
                        }
                    }
                }
            };
            HttpSubscriber<UnitDetailInfoEntry> unitDetailInfoEntryHttpSubscriber = new HttpSubscriber<UnitDetailInfoEntry>(unitDetailInfoEntryHttpOnNextListener, this);
            // This request carries the token inside the parameter object.
            HttpRequestUtils.getInstance().getUnitDetailInfo(unitDetailInfoEntryHttpSubscriber, requestParameter);
        }

    }

    /**
     * Handles only toolbar_back; it finishes the screen through AppManager.
     */
    @OnClick(R.id.toolbar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    private void initView() {
        mTitle.setText(String.valueOf("单位信息"));
    }
}
