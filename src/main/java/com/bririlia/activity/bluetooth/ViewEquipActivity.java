/*
 * Shows the details of one equipment component fetched from the server. onCreate inflates the
 * layout, binds the view fields with ButterKnife and then calls loadData. loadData builds a
 * request from the stored login token and the "id" intent extra, and sends it through
 * HttpRequestUtils with a subscriber that wraps a listener. When an EquipEntry arrives, the
 * listener sets a status icon and fills the text fields. The listener writes to the bound fields,
 * so binding must come before loadData.
 */
package com.bririlia.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.equip.EquipEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;

public class ViewEquipActivity extends BaseActivity {

    @BindView(R.id.view_equip_name)
    TextView mViewEquipName;//设备名
    @BindView(R.id.view_equip_location)
    TextView mViewEquipLocation;//位置
    @BindView(R.id.view_equip_code)
    TextView mViewEquipCode;//设备编号
    @BindView(R.id.view_equip_company)
    TextView mViewEquipCompany;//所属单位
    @BindView(R.id.view_equip_build)
    TextView mViewEquipBuild;//所属建筑物
    @BindView(R.id.view_equip_system)
    TextView mViewEquipSystem;//系统类型
    @BindView(R.id.view_equip_brand)
    TextView mViewEquipBrand;//品牌
    @BindView(R.id.view_equip_type)
    TextView mViewEquipType;//设备类型
    @BindView(R.id.view_equip_out_exit_time)
    TextView mViewEquipOutExitTime;//出厂/有效期
    @BindView(R.id.view_equip_use_time)
    TextView mViewEquipUseTime;//使用年限

    @BindView(R.id.view_equip_maintenance_time_before)
    TextView mViewEquipMaintenanceTimeBefore;//上次维保时间

    @BindView(R.id.view_equip_maintenance_content)
    TextView mViewEquipMaintenanceContent;//维保内容
    @BindView(R.id.view_equip_maintenance_time_next)
    TextView mViewEquipMaintenanceTimeNext;//下次维保时间
    @BindView(R.id.view_equip_duty)
    TextView mViewEquipDuty;//责任人
    @BindView(R.id.view_equip_phone)
    TextView mViewEquipPhone;//联系方式
    @BindView(R.id.view_equip_description)
    TextView mViewEquipDescription;//备注信息

    @BindView(R.id.view_equip_status)
    ImageView mStatus;//状态图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_equip);
        // This must run before loadData, because the response listener writes straight into the
        // fields bound here.
        ButterKnife.bind(this);
        loadData();
    }

    /**
     * Builds the response handler first, then the request parameters, and sends the request last,
     * so the token and id are in place before it goes out.
     */
    private void loadData() {
        HttpOnNextListener<EquipEntry> onNextListener = new HttpOnNextListener<EquipEntry>() {
            @Override
            public void onNext(EquipEntry equipEntry) {
                // If the entry is null, nothing is updated and every view keeps its layout
                // default.
                if (equipEntry != null) {
                    String status = equipEntry.getComponent_status();
                    // The literal is on the left, so a null status does not throw. Only an exact
                    // match gets the normal icon; any other value, null included, gets the
                    // abnormal icon.
                    if ("正常".equals(status)) {
                        mStatus.setImageResource(R.mipmap.icon_normal);
                    } else {
                        mStatus.setImageResource(R.mipmap.icon_abnormal);
                    }

                    mViewEquipName.setText(equipEntry.getComponent_name());
                    mViewEquipLocation.setText(equipEntry.getLocation());
                    mViewEquipCode.setText(equipEntry.getComponent_id());
                    mViewEquipCompany.setText(equipEntry.getCompany_name());
                    mViewEquipBuild.setText(equipEntry.getBuilding_name());
                    mViewEquipSystem.setText(equipEntry.getSystem_type());
                    mViewEquipBrand.setText(equipEntry.getBrand());
                    // The field named for type shows the entry's model value.
                    mViewEquipType.setText(equipEntry.getModel());
                    // Joins the two dates with a slash, so an out date A and a scrap date B show
                    // as "A/B". Because this is string concatenation, a null value appears as the
                    // text "null", for example "null/B".
                    mViewEquipOutExitTime.setText(equipEntry.getOut_date() + "/" + equipEntry.getScrap_date());

                    mViewEquipUseTime.setText(equipEntry.getUse_time());
                    mViewEquipMaintenanceTimeBefore.setText(equipEntry.getLast_maintenance_time());
                    mViewEquipMaintenanceContent.setText(equipEntry.getMaintenance_content());
                    mViewEquipMaintenanceTimeNext.setText(equipEntry.getNext_maintenance_time());
                    mViewEquipDuty.setText(equipEntry.getResponsible_person());
                    mViewEquipPhone.setText(equipEntry.getResponsible_phone());
                    mViewEquipDescription.setText(equipEntry.getDescription());
                }
            }
        };
        // The subscriber carries the listener, so onNext above runs only when the component-detail
        // call delivers an EquipEntry; the activity is passed as its context.
        HttpSubscriber<EquipEntry> subscriber = new HttpSubscriber<>(onNextListener, this);
        subscriber.setShowProgress(true);
        RequestParameter requestParameter = new RequestParameter();
        // Reads the token saved under the "token" key of the app's shared preferences.
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));

        Intent intent = getIntent();
        // Without an intent, setId is never called and the request goes out with no id.
        if (intent != null) {
            String id = intent.getStringExtra("id");
            requestParameter.setId(id);
        }

        HttpRequestUtils.getInstance().getComponentDetail(subscriber, requestParameter);
    }
}
