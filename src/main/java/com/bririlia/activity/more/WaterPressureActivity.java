/*
 * Shows the details of one pressure gauge fetched from the server. onCreate binds the views and
 * colours the title bar. It then reads the owner and gauge ids from the launching intent and
 * requests the gauge info with those ids and the stored token. The response callback copies ten
 * fields of the entry into the matching text views. initData has to run before loadData, because
 * the request reads the ids it sets.
 */
package com.bririlia.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.unit.ManometerInfoEntry;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.widgets.TitleBarView;

public class WaterPressureActivity extends BaseActivity {

    @BindView(R.id.water_pressure_title)
    TitleBarView mTitleBarView;

    @BindView(R.id.product_number)
    TextView mProductNumber;

    @BindView(R.id.product_type_number)
    TextView mProductTypeNumber;

    @BindView(R.id.product_imei)
    TextView mProductImei;

    @BindView(R.id.product_sim)
    TextView mProductSim;

    @BindView(R.id.product_version)
    TextView mProductVersion;

    @BindView(R.id.product_location)
    TextView mProductLocation;

    @BindView(R.id.high_pressure_threshold)
    TextView mHighPressureThreshold;

    @BindView(R.id.low_pressure_threshold)
    TextView mLowPressureThreshold;

    @BindView(R.id.receive_frequency)
    TextView mReceiveFrequency;

    @BindView(R.id.send_frequency)
    TextView mSendFrequency;

    private String mOwner_id;
    private String mManometer_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_pressure);
        // Binding must follow setContentView so the ids resolve, and must come before initView,
        // which uses mTitleBarView.
        ButterKnife.bind(this);

        initView();
        initData();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The listener fills the screen on success. A null entry leaves every field at its layout
        // default.
        HttpOnNextListenerNew<ManometerInfoEntry> httpOnNextListener = new HttpOnNextListenerNew<ManometerInfoEntry>() {
            @Override
            public void onNext(ManometerInfoEntry manometerInfoEntry) {
                if(manometerInfoEntry==null)
                    return;

                mProductNumber.setText(manometerInfoEntry.getProduct_id());
                mProductTypeNumber.setText(manometerInfoEntry.getManometer_model());
                // The IMEI row is filled from the entry's id value.
                mProductImei.setText(manometerInfoEntry.getId());
                mProductSim.setText(manometerInfoEntry.getPhone_num());
                mProductVersion.setText(manometerInfoEntry.getVersion());
                mProductLocation.setText(manometerInfoEntry.getLocation());
                mHighPressureThreshold.setText(manometerInfoEntry.getHigh_threshold());
                mLowPressureThreshold.setText(manometerInfoEntry.getLow_threshold());
                mReceiveFrequency.setText(manometerInfoEntry.getFrequency());
                mSendFrequency.setText(manometerInfoEntry.getSend_frequence());
            }

            // Errors are ignored, so a failed request leaves every field unchanged.
            @Override
            public void onError(Throwable e) {

            }
        };

        // The request goes through HttpRequestUtilsSecond.getInstance() with the owner id, the
        // gauge id and the "token" value from shared preferences.
        HttpSubscriber<ManometerInfoEntry> subscriber = new HttpSubscriber<>(httpOnNextListener,this);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setOwner_id(mOwner_id);
        requestParameter.setManometer_id(mManometer_id);
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpRequestUtilsSecond.getInstance().getManometerInfo(subscriber,requestParameter);

    }

    private void initData() {

        Intent intent = getIntent();

        // getStringExtra yields null for an absent extra, so a missing id reaches the request as
        // null.
        if(intent!=null){
            mOwner_id = intent.getStringExtra("owner_id");
            mManometer_id = intent.getStringExtra("manometer_id");
        }

    }

    private void initView() {

        // The title bar colour follows the application-wide isNet flag: color_net when it is set,
        // primary_dark otherwise.
        if(((GlobalApplication)getApplication()).isNet){
            mTitleBarView.setBgColor(getResources().getColor(R.color.color_net));
        }else{
            mTitleBarView.setBgColor(getResources().getColor(R.color.primary_dark));
        }

    }

}
