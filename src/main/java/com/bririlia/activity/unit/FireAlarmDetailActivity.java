/*
 * Shows the details of one fire alarm and a list of its recent occurrence records. onCreate binds
 * the views, builds the list and its adapter, fills the header texts from the launch Bundle, and
 * then requests the records from the server. The request uses the loop number, component number
 * and dtu_id from that same Bundle. The reply arrives in a listener that appends the records to
 * the adapter and switches between the list and an empty notice. items and adapter are created
 * once in initView and are shared by the row binder and the reply handler.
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
import com.bririlia.entry.unit.FireAlarmDetailEntry;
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
 * 火警报警详情
 */
public class FireAlarmDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)//标题
    TextView mTitle;

    @BindView(R.id.fire_alarm_detail_detail)//报警信息
    TextView mDetail;

    @BindView(R.id.fire_alarm_detail_component_type)//器件类型
    TextView mComponentType;
    @BindView(R.id.fire_alarm_detail_component_number)//器件位置
    TextView mComponentNumber;
    @BindView(R.id.fire_alarm_detail_receive_time)//接收时间
    TextView mReceiveTime;
    @BindView(R.id.fire_alarm_detail_status_change_time_format)//状态变化时间
    TextView mStatusChangeTimeFormat;
    @BindView(R.id.fire_alarm_detail_no_data)//无数据提示
    LinearLayout mNoData;
    @BindView(R.id.fire_alarm_detail_ten_info)//十条信息的布局
    LinearLayout mTenInfo;

    @BindView(R.id.fire_alarm_detail_recycler)//展示十条信息的列表
    RecyclerView mRecycler;

    @BindView(R.id.fire_alarm_detail_fire_type)//火灾报警控制器类型
    TextView mFireControlType;

    /**
     * Backing list handed to the adapter. bindData reads its size to find the last row.
     */
    private List<FireAlarmDetailEntry.FireAlarmTenBean> items;
    private BaseRecyclerAdapter<FireAlarmDetailEntry.FireAlarmTenBean> adapter;//数据适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_alarm_detail);
        // Every later step uses the bound fields. initView must also come before loadData, because
        // the reply listener uses the adapter that initView creates.
        ButterKnife.bind(this);

        //初始化控件
        initView();
        //获取启动该Activity的启动信息
        initData();
        //加载数据
        loadData();

    }

    private void loadData() {

        // Without a Bundle no request is sent, and the list area stays as the layout defines it.
        Bundle data = ActivityTransformUtil.getData(getIntent());

        if (data != null) {


            String loop_number = data.getString("loop_number");//回路
            String component_number = data.getString("component_number");//编号
            String dtu_id = data.getString("dtu_id");

            String token = MySharedPreferences.getInstance(this).getString("token");

            //请求参数
            RequestParameter requestParameter = new RequestParameter();
            // String.valueOf turns an absent key into the text null rather than an empty
            // parameter.
            requestParameter.setToken(String.valueOf(token));//token
            requestParameter.setDtu_id(String.valueOf(dtu_id));
            requestParameter.setLoop_number(String.valueOf(loop_number));
            requestParameter.setComponent_number(String.valueOf(component_number));

            //发送请求
            HttpOnNextListener<FireAlarmDetailEntry> fireAlarmDetailEntryHttpOnNextListener = new HttpOnNextListener<FireAlarmDetailEntry>() {
                @Override
                public void onNext(FireAlarmDetailEntry fireAlarmDetailEntry) {
                    // A null reply or a null record list leaves the screen unchanged. Only a
                    // non-null list, even an empty one, reaches the adapter and the visibility
                    // switch.
                    if (fireAlarmDetailEntry != null) {

                        List<FireAlarmDetailEntry.FireAlarmTenBean> fire_alarm_ten = fireAlarmDetailEntry.getFire_alarm_ten();

                        if (fire_alarm_ten != null) {

                            //显示十条信息
                            adapter.addAll(fire_alarm_ten);

                            // With zero records the empty notice replaces the whole list block.
                            // Otherwise the block is shown and the notice is hidden.
                            if (fire_alarm_ten.size() == 0) {
                                //十条信息为空，提示
                                mNoData.setVisibility(View.VISIBLE);
                                mTenInfo.setVisibility(View.GONE);
                            } else {
                                //十条信息不为空，正常显示
                                mNoData.setVisibility(View.GONE);
                                mTenInfo.setVisibility(View.VISIBLE);

                            }

                        }

                    }
                }
            };

            // The subscriber receives this activity as well as the listener, and the request is
            // sent with the parameters built above.
            HttpSubscriber<FireAlarmDetailEntry> fireAlarmDetailEntryHttpSubscriber = new HttpSubscriber<FireAlarmDetailEntry>(fireAlarmDetailEntryHttpOnNextListener, this);
            HttpRequestUtils.getInstance().getFireAlarmDetail(fireAlarmDetailEntryHttpSubscriber, requestParameter);
        }

    }

    private void initData() {

        Bundle data = ActivityTransformUtil.getData(getIntent());
        if (data != null) {


            // Each header value falls back to the shared no-data text when its key is absent, so a
            // missing key still gives a readable label.
            String details = data.getString("details","暂无数据");//详细信息
            String component_type = data.getString("component_type","暂无数据");//器件类型
            String loop_number = data.getString("loop_number","暂无数据");//回路
            String component_number = data.getString("component_number","暂无数据");//编号
            String receive_time = data.getString("receive_time","暂无数据");//接受时间
            String status_change_time_format = data.getString("status_change_time_format","暂无数据");//状态变化时间


            mDetail.setText(String.valueOf(details + "报警"));//名称+报警
            mComponentType.setText(String.valueOf(component_type));//器件类型
            // Loop and component number are joined into one position label, so loop 2 and number
            // 15 give 2回路15号.
            mComponentNumber.setText(String.valueOf(loop_number + "回路" + component_number + "号"));//位置信息
            mReceiveTime.setText(String.valueOf(receive_time));//接受时间
            mStatusChangeTimeFormat.setText(String.valueOf(status_change_time_format));//状态变化时间


            //显示火灾报警控制器的类型
            String fire_control_type = data.getString("fire_control_type");
            // Only the exact strings 1 and 2 map to a controller type. A null, a missing key or
            // any other code shows the unknown label.
            if ("1".equals(fire_control_type)) {
                mFireControlType.setText("火灾报警控制器");
            } else if ("2".equals(fire_control_type)) {
                mFireControlType.setText("电气火灾监控设备");
            }else{
                mFireControlType.setText("未知");
            }


        }

    }

    private void initView() {

        mTitle.setText(String.valueOf("火警报警详情"));//标题

        //列表数据源
        items = new ArrayList<>();
        //适配器
        adapter = new BaseRecyclerAdapter<FireAlarmDetailEntry.FireAlarmTenBean>(this, items) {
            // Every row uses the same layout, so viewType is ignored.
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_fire_alarm_detail;
            }

            // Fills one record row from its bean. A null bean skips the text fields, but the
            // connector lines below are still set for its position.
            @Override
            public void bindData(RecyclerViewHolder holder, int position, FireAlarmDetailEntry.FireAlarmTenBean item) {

                if (item != null) {

                    String happend_date = item.getHappend_date();//报警日期
                    String confirmed_time = item.getConfirmed_time();//确认时间
                    String confirm_person = item.getConfirm_person();//确认人
                    String last_time = item.getLast_time();//持续时间
                    String happend_time = item.getHappend_time();//报警时间

                    //日期
                    holder.setText(R.id.item_fire_alarm_detail_date, String.valueOf(happend_date));
                    //确认时间
                    holder.setText(R.id.item_fire_alarm_detail_confirmed_time, String.valueOf("确认时间 " + confirmed_time));

                    //确认人,持续时间
                    try {
                        //需要先转成double，再进行运算
                        double tempTime = Double.parseDouble(last_time);

                        // last_time is a count of seconds, split into days, hours, minutes and
                        // seconds by successive subtraction. For example, 90061 gives 1, 1, 1 and
                        // 1, and 59.7 gives 59 seconds because each part is cut toward zero. A
                        // value that does not parse, or a null, throws and goes to the catch
                        // branch.
                        int day = (int) (tempTime / (24 * 60 * 60));//天
                        int hour = (int) ((tempTime - day * (24 * 60 * 60)) / (60 * 60));//小时
                        int minutes = (int) ((tempTime - (day * 24 * 60 * 60) - (hour * 60 * 60)) / 60);//分钟
                        int second = (int) (tempTime - (day * ((24 * 60 * 60))) - (hour * 60 * 60) - (minutes * 60));//秒

                        StringBuilder stringBuilder = new StringBuilder();


                        // Only an exactly empty person is left out. The prefix is added for any
                        // other value.
                        if (!"".equals(confirm_person)) {//有确认人，显示当前确认人，否则隐藏
                            stringBuilder.append(String.valueOf("确认人 " + confirm_person));
                        }

                        stringBuilder.append(String.valueOf("持续时间 "));

                        if (day > 0) {
                            stringBuilder.append(String.valueOf(day + "天"));
                        }

                        // Hours appear when non-zero, or as 0小时 when days are present, so 86405
                        // seconds reads 1天0小时5秒. Minutes are shown only when non-zero, while
                        // seconds are always shown, even as 0秒.
                        if (hour > 0) {
                            stringBuilder.append(String.valueOf(hour + "小时"));
                        } else if (day > 0) {
                            stringBuilder.append(String.valueOf(hour + "小时"));
                        }

                        if (minutes > 0) {
                            stringBuilder.append(String.valueOf(minutes + "分钟"));
                        }
                        stringBuilder.append(String.valueOf(second + "秒"));

                        holder.setText(R.id.item_fire_alarm_detail_last_time, String.valueOf(stringBuilder.toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse failure the row keeps the same person prefix but shows the
                        // no-data text instead of a duration.
                        holder.setText(R.id.item_fire_alarm_detail_last_time, String.valueOf(("".equals(confirm_person) ? "" : "确认人 " + confirm_person) + "持续时间 暂无数据"));
                    }

                    //火警时间
                    holder.setText(R.id.item_fire_alarm_detail_happen_time, String.valueOf("火警时间 " + happend_time));
                }

                //最后一条数据，不显示，竖线，横线
                if (items.size() <= (position + 1)) {
                    // The last row, where position + 1 reaches items.size(), hides both connector
                    // lines. Every other row shows them again, which is needed because recycled
                    // row views keep the visibility set for an earlier position.
                    holder.getView(R.id.item_fire_alarm_detail_last_line).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.item_fire_alarm_detail_last_line).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_fire_alarm_detail_last_line2).setVisibility(View.VISIBLE);
                }

            }
        };
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);
        //设置数据适配器
        mRecycler.setAdapter(adapter);

    }

    @OnClick({R.id.toolbar_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                // The back button is the only id handled, and it calls AppManager.finishActivity.
                // Any other id does nothing.
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
