/*
 * Shows the details of one fault alarm and a list of its recent occurrences. onCreate binds the
 * views, then builds the list adapter, then fills the header texts from the launching intent's
 * extras, and finally sends a fault alarm detail request keyed by token, dtu_id, loop_number and
 * component_number. The request's callback hands the returned records to the adapter and switches
 * between the list area and the no-data placeholder. Both the header texts and the request read
 * the same intent bundle, and the adapter field is shared between setup and the callback.
 */
package com.bririlia.activity.unit;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.unit.FaultAlarmDetailEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:故障报警详情展示
 */
public class FaultAlarmDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.fire_alarm_detail_detail)
    TextView mDetail;
    @BindView(R.id.fire_alarm_detail_component_type)
    TextView mComponentType;
    @BindView(R.id.fire_alarm_detail_component_number)
    TextView mComponentNumber;
    @BindView(R.id.fire_alarm_detail_receive_time)
    TextView mReceiveTime;
    @BindView(R.id.fire_alarm_detail_status_change_time_format)
    TextView mStatusChangeTimeFormat;
    @BindView(R.id.fire_alarm_detail_no_data)
    LinearLayout mNoData;
    @BindView(R.id.fire_alarm_detail_ten_info)
    LinearLayout mTenInfo;
    @BindView(R.id.fire_alarm_detail_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fire_alarm_detail_alarm_type)
    TextView mType;
    @BindView(R.id.fire_alarm_detail_detail_desc)
    TextView mDesc;
    @BindView(R.id.fire_alarm_detail_time_layout)
    TextView mTimeLayout;
    @BindView(R.id.fire_alarm_detail_fire_type)
    TextView mFireControlType;


    /**
     * Backing list given to the adapter at construction; bindData uses its size to tell which row
     * is last.
     */
    private List<FaultAlarmDetailEntry.FaultAlarmTenBean> items;
    /**
     * Created in initView and filled from the network callback, so initView must run before
     * loadData.
     */
    private BaseRecyclerAdapter<FaultAlarmDetailEntry.FaultAlarmTenBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_alarm_detail);
        // Must come right after setContentView, because the init methods below dereference the
        // bound view fields.
        ButterKnife.bind(this);

        // initView runs before loadData because the request callback calls adapter.addAll, which
        // needs the adapter to exist.
        initView();

        initData();

        loadData();
    }

    private void loadData() {
        // With no data in the intent, no request is sent and the list area keeps its layout state.
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            String loop_number = bundle.getString("loop_number");
            String component_number = bundle.getString("component_number");
            String dtu_id = bundle.getString("dtu_id");

            // The token comes from shared preferences; the other three keys come from the intent
            // extras.
            String token = MySharedPreferences.getInstance(this).getString("token");
            RequestParameter requestParameter = new RequestParameter();
            // String.valueOf turns a null string into the text null, so a missing token or extra
            // is sent as that text rather than being left out.
            requestParameter.setToken(String.valueOf(token));
            requestParameter.setDtu_id(String.valueOf(dtu_id));
            requestParameter.setLoop_number(String.valueOf(loop_number));
            requestParameter.setComponent_number(String.valueOf(component_number));


            HttpOnNextListener<FaultAlarmDetailEntry> faultAlarmDetailEntryHttpOnNextListener = new HttpOnNextListener<FaultAlarmDetailEntry>() {
                @Override
                public void onNext(FaultAlarmDetailEntry faultAlarmDetailEntry) {

                    // A null entry or a null list leaves both the list and the placeholder as they
                    // were; an empty list shows the placeholder and hides the recent-records area.
                    if (faultAlarmDetailEntry != null) {
                        List<FaultAlarmDetailEntry.FaultAlarmTenBean> fault_alarm_ten = faultAlarmDetailEntry.getFault_alarm_ten();
                        if (fault_alarm_ten != null) {
                            adapter.addAll(fault_alarm_ten);
                            if (fault_alarm_ten.size() == 0) {
                                mNoData.setVisibility(View.VISIBLE);
                                mTenInfo.setVisibility(View.GONE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                                mTenInfo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            };

            // The subscriber wraps the listener; onNext above is the only place in this activity
            // where the response is handled.
            HttpSubscriber<FaultAlarmDetailEntry> faultAlarmDetailEntryHttpSubscriber = new HttpSubscriber<FaultAlarmDetailEntry>(faultAlarmDetailEntryHttpOnNextListener, this);
            HttpRequestUtils.getInstance().getFaultAlarmDetail(faultAlarmDetailEntryHttpSubscriber, requestParameter);

        }
    }

    private void initData() {
        // The three captions are fixed texts: the list heading (last 10 fault alarms), the
        // description column and the repair-time column.
        mType.setText(String.valueOf("近10次故障报警"));
        mDesc.setText(String.valueOf("故障描述"));
        mTimeLayout.setText(String.valueOf("修复时间"));
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            // Bundle.getString with a default returns 暂无数据 (no data) when the key is absent or
            // mapped to null, so each header field always gets text.
            String details = bundle.getString("details", "暂无数据");
            String component_type = bundle.getString("component_type", "暂无数据");
            String loop_number = bundle.getString("loop_number", "暂无数据");
            String component_number = bundle.getString("component_number", "暂无数据");
            String receive_time = bundle.getString("receive_time", "暂无数据");
            String status_change_time_format = bundle.getString("status_change_time_format", "暂无数据");

            mDetail.setText(String.valueOf(details + "报警"));
            mComponentType.setText(String.valueOf(component_type));
            // Combines loop and component number: loop_number 2 and component_number 15 give
            // 2回路15号 (loop 2, component 15); a missing part shows 暂无数据 in its place.
            mComponentNumber.setText(String.valueOf(loop_number + "回路" + component_number + "号"));
            mReceiveTime.setText(String.valueOf(receive_time));
            mStatusChangeTimeFormat.setText(String.valueOf(status_change_time_format));

            // Compared with "1".equals, so a missing value is null-safe and falls through to 未知
            // (unknown).
            String fire_control_type = bundle.getString("fire_control_type");
            //1、火灾报警控制器；2、电气火灾监控设备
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
        mTitle.setText(String.valueOf("故障报警详情"));

        items = new ArrayList<>();

        // Every row uses one layout and is filled by bindData from one FaultAlarmTenBean.
        adapter = new BaseRecyclerAdapter<FaultAlarmDetailEntry.FaultAlarmTenBean>(this, items) {
            @Override
            public int getItemLayoutId(int viewtype) {
                return R.layout.item_fire_alarm_detail;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, FaultAlarmDetailEntry.FaultAlarmTenBean item) {

                // A null item skips all text setup but still reaches the line visibility step
                // below.
                if (item != null) {
                    String happend_date = item.getHappend_date();
                    String confirmed_time = item.getConfirmed_time();
                    String confirm_person = item.getConfirm_person();
                    String last_time = item.getLast_time();
                    String happend_time = item.getHappend_time();

                    holder.setText(R.id.item_fire_alarm_detail_date, String.valueOf(happend_date));
                    holder.setText(R.id.item_fire_alarm_detail_confirmed_time, String.valueOf("修复时间 " + confirmed_time));
                    // A null or non-numeric last_time throws here. The exception is logged, and
                    // this row's duration text then shows only the confirmer, if any.
                    try {
                        // last_time is a duration in seconds
                        double tempTime = Double.parseDouble(last_time);
                        // Splits the seconds into whole days, hours and minutes and drops leftover
                        // seconds; for example, 90061 gives day 1, hour (90061-86400)/3600 = 1 and
                        // minutes (3661-3600)/60 = 1.
                        int day = (int) (tempTime / 86400.0);
                        int hour = (int) ((tempTime - 86400 * day) / 3600.0);
                        int minutes = (int) ((tempTime - 86400 * day - hour * 3600) / 60.0);
                        StringBuilder stringBuilder = new StringBuilder();
                        // The confirmer text comes first, with no separator before the duration
                        // label.
                        if (!"".equals(confirm_person)) {
                            stringBuilder.append(String.valueOf("确认人 " + confirm_person));
                        }
                        stringBuilder.append(String.valueOf("持续时间 "));
                        // Days appear only when non-zero, and hours appear when non-zero or when
                        // days were shown; minutes always appear. So 86400 gives 1天0小时0分钟, while
                        // 300 gives 5分钟.
                        if (day > 0) {
                            stringBuilder.append(String.valueOf(day + "天"));
                        }
                        if (hour > 0) {
                            stringBuilder.append(String.valueOf(hour + "小时"));
                        } else {
                            if (day > 0) {
                                stringBuilder.append(String.valueOf(hour + "小时"));
                            }
                        }

                        stringBuilder.append(String.valueOf(minutes + "分钟"));
                        holder.setText(R.id.item_fire_alarm_detail_last_time, String.valueOf(stringBuilder.toString()));

                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.setText(R.id.item_fire_alarm_detail_last_time, "".equals(confirm_person) ? "" : String.valueOf("确认人 " + confirm_person));
                    }
                    // Set outside the try, so the fault time appears even when the duration cannot
                    // be parsed.
                    holder.setText(R.id.item_fire_alarm_detail_happen_time, String.valueOf("故障时间 " + happend_time));
                }

                // Hides both connector lines on the last row: with 3 items, position 2 gives 3 <=
                // 3 and hides them, while positions 0 and 1 show them. Both branches set
                // visibility because row views are recycled and may arrive in either state. This
                // matches the shown rows only while the adapter's data is the items list.
                if (items.size() <= position + 1) {
                    holder.getView(R.id.item_fire_alarm_detail_last_line).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_fire_alarm_detail_last_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.VISIBLE);
                }
            }
        };

        // LinearLayoutManager built from just a context lays the records out vertically, top to
        // bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        mRecycler.setAdapter(adapter);

    }

    @OnClick({
            R.id.toolbar_back
    })
    void onClick(View view) {
        // Only the toolbar back button is routed here, and its tap is passed to AppManager's
        // finishActivity rather than calling finish directly.
        switch (view.getId()) {
            case R.id.toolbar_back:

                AppManager.getAppManager().finishActivity();

                break;
        }
    }
}
