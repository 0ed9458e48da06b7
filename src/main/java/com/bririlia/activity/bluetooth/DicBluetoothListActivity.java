/*
 * Lists nearby Bluetooth LE devices named with the "FB" prefix and opens a screen for the tapped
 * one. The fallback screen is NetworkPatrolContentActivity. initView builds and registers a state
 * listener, then either switches Bluetooth on, leaving the listener to start the scan, or scans at
 * once. mSearchResponse collects unique matching names into items and swaps the empty view for the
 * list. The spinner runs from startAnimation until clearAnimation. onPause stops scanning and
 * onDestroy removes the listener.
 */
package com.bririlia.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.patrol.net.content.NetworkPatrolContentActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.RegexUtils;
import com.bririlia.utils.ToastUtil;
import com.bririlia.widgets.TitleBarView;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayList;
import java.util.List;

public class DicBluetoothListActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.bluetooth_title)
    TitleBarView mTitleBarView;
    @BindView(R.id.bluetooth_recycle)
    RecyclerView bluetoothRecycler;
    @BindView(R.id.bluetooth_loading)
    ImageView patrolBluetoothLoading;
    @BindView(R.id.bluetooth_loading_layout)
    LinearLayout patrolBluetoothLoadingLayout;
    @BindView(R.id.comm_no_data_layout)
    RelativeLayout noData;
    /**
     * One request object serves the startup scan, the listener-triggered scan and the button scan.
     */
    private SearchRequest mRequest;
    /**
     * Shared client from GlobalApplication, used for all power and scan calls.
     */
    BluetoothClient mClient;
    /**
     * Stored so onDestroy unregisters the very instance registered in initView.
     */
    private BluetoothStateListener mBluetoothStateListener;

    private BaseRecyclerAdapter<String> adapter;
    /**
     * Unique raw names in order of discovery. It is given to the adapter, and onItemClick reads it
     * by adapter position.
     */
    private List<String> items;
    /**
     * Stays null without a "flag" extra, which routes taps to the fallback screen.
     */
    private String mFlag; //1 添加标签   //2 查看设施
    private boolean mIsDic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_patrol_bluetooth);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        Intent intent = getIntent();
        if (intent !=null) {
            mFlag = intent.getStringExtra("flag");
        }

        // Starts with the empty view. The list is shown only after a matching device is reported.
        noData.setVisibility(View.VISIBLE);
        bluetoothRecycler.setVisibility(View.GONE);

        mClient = GlobalApplication.getmClient();
        mRequest = new  SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 10)   // 扫BLE设备10次，每次3s
                .build();
        // Only an open event (true) starts a search. Because registration comes before
        // openBluetooth, the event that openBluetooth causes is caught here.
        mBluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if (openOrClosed) {
                    BluetoothLog.v("beacon for--------------------------------");
                    mClient.search(mRequest, mSearchResponse);
                }
            }
        };
        mClient.registerBluetoothStateListener(mBluetoothStateListener);
        // When Bluetooth is already on, no state event will follow, so the scan is started
        // directly.
        if(!mClient.isBluetoothOpened()){
            mClient.openBluetooth();
        }else{
            mClient.search(mRequest, mSearchResponse);
        }
        startAnimation();
        items = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<String>(this, items) {

            @Override
            public int getItemLayoutId(int viewtype) {
                return R.layout.item_bluetooth;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String equipment) {
                TextView mBluetoothName = holder.getTextView(R.id.item_bluetooth_name);
                if (equipment !=null) {
                    // Changes only the displayed text. items keeps the raw name that onItemClick
                    // parses.
                    equipment = equipment.replace("FB", "巡查点");
                    mBluetoothName.setText(equipment);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        bluetoothRecycler.setLayoutManager(linearLayoutManager);
        bluetoothRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Created as a field initializer, so it exists when initView first passes it to search. Its
     * callbacks rely on items, adapter and views that initView prepares.
     */
    private SearchResponse mSearchResponse = new SearchResponse() {

        @Override
        public void onSearchStarted() {

        }

        @Override
        public void onDeviceFounded(SearchResult device) {
            if (device!=null) {
                String name = device.getName();
                // The name filter drops unnamed devices and other prefixes. The contains check
                // stops a device seen in several scan rounds from being listed twice.
                if (name != null && name.startsWith("FB")) {
                    if (!items.contains(name)) {
                        items.add(name);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Checked for every reported device. The spinner stops at the first listed device
                // even though the scan keeps running.
                if (adapter.getItemCount() > 0) {
                    clearAnimation();
                    noData.setVisibility(View.GONE);
                    bluetoothRecycler.setVisibility(View.VISIBLE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                    bluetoothRecycler.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onSearchStopped() {
            // Stopping or cancelling the scan only ends the spinner. The empty view remains if
            // nothing matched.
            clearAnimation();
        }

        @Override
        public void onSearchCanceled() {
            clearAnimation();
        }
    };

    @Override
    protected void onDestroy() {
        if (mClient != null && mBluetoothStateListener != null) {
            mClient.unregisterBluetoothStateListener(mBluetoothStateListener);
        }
        super.onDestroy();
    }
    @OnClick(R.id.bluetooth_search)
    public void onViewClicked(View view) {
        // Handles only the search button id, choosing between opening Bluetooth and searching just
        // as initView does.
        switch (view.getId()) {
            case R.id.bluetooth_search:
                if(!mClient.isBluetoothOpened()){
                    mClient.openBluetooth();
                }else{
                    mClient.search(mRequest, mSearchResponse);
                }
                // startAnimation clears first, so a repeated tap restarts the spinner rather than
                // stacking animations.
                startAnimation();
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
            String item = items.get(pos);
            if (item != null) {
                // Example: "FB0000012345" becomes "0000012345". If RegexUtils.isNumberLengthTen
                // accepts it, parseLong yields 12345 and "id" is "12345".
                item = item.replace("FB", "");
                if (item != null && RegexUtils.isNumberLengthTen(item)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(Long.parseLong(item)));
                    // "1" opens AddEquipActivity and "2" opens ViewEquipActivity. Any other value,
                    // null included, opens NetworkPatrolContentActivity.
                    if ("1".equals(mFlag)) {
                        //添加标签
                        ActivityTransformUtil.startActivityByclassType(this, AddEquipActivity.class, bundle);
                    } else if ("2".equals(mFlag)) {
                        //查看标签
                        ActivityTransformUtil.startActivityByclassType(this, ViewEquipActivity.class, bundle);
                    } else {
                        ActivityTransformUtil.startActivityByclassType(this, NetworkPatrolContentActivity.class, bundle);
                    }
                } else {
                    // A remainder that fails the check shows a toast and opens no screen.
                    ToastUtil.show(this, "请选择正确的标签");
                }
            }

    }

    /**
     * Loads the rotation resource, then overrides its duration to 800 ms and its interpolator to
     * linear.
     */
    private void  startAnimation() {
        clearAnimation();
        patrolBluetoothLoadingLayout.setVisibility(View.VISIBLE);
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.pull_rotating_anim);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        patrolBluetoothLoading.startAnimation(rotateAnimation);
    }

    private void clearAnimation() {
        // Hides the loading layout together with stopping the spin.
        patrolBluetoothLoadingLayout.setVisibility(View.GONE);
        patrolBluetoothLoading.clearAnimation();
    }

    @Override
    protected void onPause() {
        // Leaving the foreground ends the scan. It restarts only from the search button or a
        // Bluetooth-on event.
        if(mClient != null){
            mClient.stopSearch();
        }
        super.onPause();
    }
}
