/*
 * Shows a water-level device's product details and thresholds fetched from the server, and opens a
 * dialog for calculating water from the device's current level. onCreate binds the views. Then
 * initView reads the application's isNet flag and registers for keyboard changes, initData reads
 * the ids and status from the Intent and styles the calculate entry, and loadData requests the
 * details with those ids. initView must run before initData, because initData uses mIsNet to
 * choose a colour. The response fills the text fields and stores the level that onClick passes to
 * the dialog, and keyboard events move the dialog.
 */
package com.bririlia.activity.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.unit.WaterLevelInfoEntry;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.SoftKeyBoardUtil;
import com.bririlia.widgets.TitleBarView;
import com.bririlia.widgets.dialog.CalculateWaterDialog;

public class WaterLevelDetailActivity extends BaseActivity implements SoftKeyBoardUtil.OnSoftKeyBoardChangeListener {
    @BindView(R.id.water_level_title)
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
    @BindView(R.id.high_level)
    TextView mHighLevel;
    @BindView(R.id.low_level)
    TextView mLowLevel;
    @BindView(R.id.high_tem)
    TextView mHighTem;
    @BindView(R.id.low_tem)
    TextView mLowTem;
    @BindView(R.id.receive_frequency)
    TextView mReceiveFrequency;
    @BindView(R.id.send_frequency)
    TextView mSendFrequency;
    @BindView(R.id.water_level_calculate_water)
    TextView mWaterLevelCalculateWater;

    /**
     * mOwner_id, mWater_level_id and mStatus are filled from Intent extras in initData and stay
     * null if those extras are absent. The first two are sent in loadData's request.
     */
    private String mOwner_id;
    private String mWater_level_id;
    private String mWater_level;
    /**
     * Created on the first click. keyBoardShow and keyBoardHide call into it.
     */
    private CalculateWaterDialog mDialog;
    /**
     * Copied from the application in initView, then read by initData to choose the colour of the
     * calculate entry.
     */
    private boolean mIsNet;
    private String mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_level_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    /**
     * Sends the owner id, water level id and stored token to getWaterLevelInfo. onNext copies each
     * response field straight into its text view.
     */
    private void loadData() {
        HttpOnNextListenerNew<WaterLevelInfoEntry> httpOnNextListenerNew = new HttpOnNextListenerNew<WaterLevelInfoEntry>() {
            @Override
            public void onNext(WaterLevelInfoEntry waterLevelInfoEntry) {
                if (waterLevelInfoEntry != null) {
                    mProductNumber.setText(waterLevelInfoEntry.getProduct_id());
                    mProductTypeNumber.setText(waterLevelInfoEntry.getDevice_model());
                    // The IMEI view shows the response's id field.
                    mProductImei.setText(waterLevelInfoEntry.getId());
                    mProductSim.setText(waterLevelInfoEntry.getPhone_num());
                    mProductVersion.setText(waterLevelInfoEntry.getVersion());
                    mProductLocation.setText(waterLevelInfoEntry.getLocation());
                    mHighLevel.setText(waterLevelInfoEntry.getHigh_level_threshold());
                    mLowLevel.setText(waterLevelInfoEntry.getLow_level_threshold());
                    mHighTem.setText(waterLevelInfoEntry.getHigh_temp_threshold());
                    mLowTem.setText(waterLevelInfoEntry.getLow_temp_threshold());
                    mReceiveFrequency.setText(waterLevelInfoEntry.getFrequency());
                    mSendFrequency.setText(waterLevelInfoEntry.getSend_frequence());
                    // This is kept only for the dialog, which reads it each time it is opened.
                    mWater_level = waterLevelInfoEntry.getWater_level();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };

        HttpSubscriber<WaterLevelInfoEntry> subscriber = new HttpSubscriber<>(httpOnNextListenerNew, this);

        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setOwner_id(mOwner_id);
        requestParameter.setWater_level_id(mWater_level_id);
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));

        HttpRequestUtilsSecond.getInstance().getWaterLevelInfo(subscriber, requestParameter);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {

            mOwner_id = intent.getStringExtra("owner_id");
            mWater_level_id = intent.getStringExtra("water_level_id");
            mStatus = intent.getStringExtra("status");
        }
        // Only the exact status "在线" leaves the entry clickable, and its colour then follows
        // mIsNet.
        if ("在线".equals(mStatus)){
            if (mIsNet) {
                mWaterLevelCalculateWater.setTextColor(getResources().getColor(R.color.color_net));
            } else {
                mWaterLevelCalculateWater.setTextColor(getResources().getColor(R.color.primary_dark));
            }
        }else {
            // Offline devices: grey out and disable the calculation entry
            mWaterLevelCalculateWater.setTextColor(Color.parseColor("#999999"));
            // ButterKnife.bind ran earlier in onCreate, so this comes after the click listener was
            // attached. Taps on the view then no longer reach onClick for an offline device.
            mWaterLevelCalculateWater.setClickable(false);
        }
    }

    /**
     * Colours the title bar according to isNet, and registers this activity with SoftKeyBoardUtil
     * so that keyBoardShow and keyBoardHide get called.
     */
    private void initView() {
        GlobalApplication globalApplication = (GlobalApplication) getApplication();
        mIsNet = globalApplication.isNet;
        if (mIsNet) {
            mTitleBarView.setBgColor(getResources().getColor(R.color.color_net));
        } else {
            mTitleBarView.setBgColor(getResources().getColor(R.color.primary_dark));
        }
        SoftKeyBoardUtil.setListener(this, this);
    }

    @OnClick(R.id.water_level_calculate_water)
    public void onClick(View view) {
        // The dialog is built once and reused; each click gives it the latest level. A click
        // before the response arrives leaves mWater_level null; parseFloat then throws
        // NullPointerException, which is swallowed, and the level stays as it was.
        if (mDialog == null) {
            mDialog = new CalculateWaterDialog(this);
        }
        try {
            mDialog.setLevel(Float.parseFloat(mWater_level));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the calculate-water id shows the dialog, while the level above is set for any
        // clicked view.
        switch (view.getId()) {
            case R.id.water_level_calculate_water:
                mDialog.show();
                break;
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // Passes the keyboard height to the dialog, and keyBoardHide passes the negative of its
        // height. For example, a height of 600 gives 600 on show and -600 on hide.
        mDialog.setLocation(height);
    }

    @Override
    public void keyBoardHide(int height) {
        mDialog.setLocation(-height);
    }
}
