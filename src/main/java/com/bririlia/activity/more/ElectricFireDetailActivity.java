/*
 * Shows one electric fire-monitoring device passed in through the Intent, and fills a list with
 * its live per-circuit readings fetched from the server. onCreate binds the views, then initView
 * tints the title bar, initData reads the device bean and fills the header, and loadData sends the
 * request. The order matters because loadData reads the bean that initData stored. The response
 * listener inflates one row per reading into mContainer and colours the row by comparing the
 * reading with its threshold.
 */
package com.bririlia.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.unit.ElectricDetailEntry;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.http.HttpOnNextListenerNew;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.widgets.TitleBarView;

import java.util.List;

public class ElectricFireDetailActivity extends BaseActivity {
    @BindView(R.id.electric_fire_detail_title)
    TitleBarView mTitleBarView;
    @BindView(R.id.electric_fire_detail_location)
    TextView mLocation;
    @BindView(R.id.electric_fire_detail_number)
    TextView mNumber;
    @BindView(R.id.electric_fire_detail_line)
    TextView mLine;
    @BindView(R.id.real_time_data_container)
    LinearLayout mContainer;

    /**
     * Set by initData from the "data" extra. loadData reads its loop number and getDtu_id() for
     * the request, so it must be set before loadData runs.
     */
    private ElectricEntry.ElectricDeviceBean mElectricDeviceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_firre_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        loadData();
    }

    /**
     * Builds the request from the stored token and the bean's loop number and dtu id. It passes
     * the request, with a subscriber wrapping the listener below, to getElectricDetail, and
     * results arrive in onNext.
     */
    private void loadData() {
        HttpOnNextListenerNew<ElectricDetailEntry> httpOnNextListenerNew = new HttpOnNextListenerNew<ElectricDetailEntry>() {
            @Override
            public void onNext(ElectricDetailEntry electricDetailEntry) {
                if (electricDetailEntry != null) {
                    List<ElectricDetailEntry.DeviceDetailBean> device_detail = electricDetailEntry.getDevice_detail();
                    if (device_detail != null) {
                        // Rows are only appended to mContainer and never cleared here, so each
                        // onNext call adds to the rows already shown. Null entries are skipped and
                        // get no row.
                        for (int i = 0; i < device_detail.size(); i++) {
                            ElectricDetailEntry.DeviceDetailBean deviceDetailBean = device_detail.get(i);
                            if (deviceDetailBean != null) {
                                // The row is inflated with a null parent and added to the
                                // container before its views are filled in.
                                View view = LayoutInflater.from(ElectricFireDetailActivity.this).inflate(R.layout.item_real_time_data, null);
                                mContainer.addView(view);
                                TextView name = (TextView) view.findViewById(R.id.real_time_data_name);
                                ImageView image = (ImageView) view.findViewById(R.id.real_time_data_img);
                                TextView tvValue = (TextView) view.findViewById(R.id.real_time_data_value);
                                TextView tvThreshold = (TextView) view.findViewById(R.id.real_time_data_threshold);
                                TextView tvThresholdName = (TextView) view.findViewById(R.id.real_time_data_threshold_name);
                                String component_type = deviceDetailBean.getComponent_type();
                                // The label joins a fixed prefix, the component number and the
                                // component type. For example, number 2 with type "温度" gives
                                // "回路2温度".
                                name.setText("回路" + deviceDetailBean.getComponent_number() + component_type);
                                String value = deviceDetailBean.getValue();
                                String threshold = deviceDetailBean.getThreshold();
                                // Only the types "温度" (shown in ℃) and "电流" (shown in mA) get a
                                // threshold label, icon and values. Any other type leaves the row
                                // with only its name set.
                                if ("温度".equals(component_type)) {
                                    tvThresholdName.setText("温度阈值");
                                    image.setImageResource(R.mipmap.list_icon_wendu_blue);
                                    // An empty or null value shows "--". Otherwise the unit is
                                    // appended, so "45" shows as "45℃".
                                    tvValue.setText(TextUtils.isEmpty(value) ? "--" : value + "℃");
                                    tvThreshold.setText(TextUtils.isEmpty(threshold) ? "--" : threshold + "℃");
                                    try {
                                        // Compares the two as whole numbers: a value of "80"
                                        // against a threshold of "70" turns the icon and the value
                                        // text red. A decimal, empty or null string makes parseInt
                                        // throw; the exception is caught, which leaves the blue
                                        // icon set above and the default text colour.
                                        if (Integer.parseInt(value) > Integer.parseInt(threshold)) {
                                            image.setImageResource(R.mipmap.list_icon_wendu_red);
                                            tvValue.setTextColor(getResources().getColor(R.color.color_f35349));
                                        } else {
                                            image.setImageResource(R.mipmap.list_icon_wendu_blue);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if ("电流".equals(component_type)) {
                                    tvThresholdName.setText("电流阈值");
                                    image.setImageResource(R.mipmap.list_icon_dianliu_blue);
                                    tvValue.setText(TextUtils.isEmpty(value) ? "--" : value + "mA");
                                    tvThreshold.setText(TextUtils.isEmpty(threshold) ? "--" : threshold + "mA");
                                    try {
                                        // Same comparison as for temperature, but here a value at
                                        // or below the threshold also sets the value text to blue.
                                        // For example, "300" against "500" shows blue.
                                        if (Integer.parseInt(value) > Integer.parseInt(threshold)) {
                                            image.setImageResource(R.mipmap.list_icon_dianliu_red);
                                            tvValue.setTextColor(getResources().getColor(R.color.color_f35349));
                                        } else {
                                            image.setImageResource(R.mipmap.list_icon_dianliu_blue);
                                            tvValue.setTextColor(getResources().getColor(R.color.color_38a2ef));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        };

        HttpSubscriber<ElectricDetailEntry> subscriber = new HttpSubscriber<>(httpOnNextListenerNew, this);
        RequestParameter requestParameter = new RequestParameter();
        requestParameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        requestParameter.setLoop_number(mElectricDeviceBean.getLoop_number());
        requestParameter.setDtu_id(mElectricDeviceBean.getDtu_id());

        HttpRequestUtilsSecond.getInstance().getElectricDetail(subscriber, requestParameter);
    }

    /**
     * Reads the device bean from the "data" extra as a Serializable and fills the location,
     * serial-number and online-status header from it.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mElectricDeviceBean = (ElectricEntry.ElectricDeviceBean) intent.getSerializableExtra("data");
        }
        mLocation.setText(mElectricDeviceBean.getLocation());
        // Shows the loop number after the serial-number label. For example, loop number 12 gives
        // "序列号：12".
        mNumber.setText("序列号：" + mElectricDeviceBean.getLoop_number());
        String is_online = mElectricDeviceBean.getIs_online();
        // Any status other than exactly "在线", including null, is shown as offline with grey text
        // and a grey border.
        if ("在线".equals(is_online)) {
            mLine.setText("在线");
            mLine.setTextColor(getResources().getColor(R.color.color_f3544a));
            mLine.setBackgroundResource(R.drawable.circle_border_1_f3544a);
        } else {
            mLine.setText("离线");
            mLine.setTextColor(getResources().getColor(R.color.color_e0));
            mLine.setBackgroundResource(R.drawable.circle_border_1_e0e0e0);
        }
    }

    /**
     * The title bar colour is changed only when the application's isNet flag is false. Otherwise
     * it keeps the colour the layout gives it.
     */
    private void initView() {
        GlobalApplication globalApplication = (GlobalApplication) getApplication();
        boolean isNet = globalApplication.isNet;
        if (!isNet) {
            mTitleBarView.setBgColor(getResources().getColor(R.color.primary_dark));
        }
    }
}
