/*
 * Lists the company's cameras in a plain ListView, loaded in a single request with no paging or
 * refresh. onCreate binds a CommonAdapter over the items field, sets the empty view and click
 * listener, then calls loadData. loadData sends token and owner_id to getCameras and hands the
 * reply's cameras to adapter.addAll. onItemClick reads the tapped camera from items by position
 * and passes it to VideoMonitoringActivity as a Parcelable.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.unit.VideoMonitoringActivity;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.entry.unit.CamerasEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频监控: the company's cameras. A row opens VideoMonitoringActivity with the camera as "camera".
 */
public class VideoMonitorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Given to the adapter at construction and read by onItemClick by row position. The rows and
     * this list must stay in step, or the lookup misses the tapped camera.
     */
    private final List<CamerasEntry.CamerasBean> items = new ArrayList<>();
    private CommonAdapter<CamerasEntry.CamerasBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_monitor);
        ((TextView) findViewById(R.id.toolbar_title)).setText("视频监控");
        adapter = new CommonAdapter<CamerasEntry.CamerasBean>(this, R.layout.item_net_list, items) {
            @Override
            protected void convert(ViewHolder viewHolder, CamerasEntry.CamerasBean item, int position) {
                viewHolder.setText(R.id.item_net_list_title, item.getName());
                viewHolder.setText(R.id.item_net_list_location, item.getIp_addr() + ":" + item.getPort());
            }
        };
        ListView listView = (ListView) findViewById(R.id.video_monitor_list);
        // With no cameras, comm_no_data_layout shows in place of the list.
        listView.setEmptyView(findViewById(R.id.comm_no_data_layout));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Called only here, so the cameras load once per creation of the screen.
        loadData();
    }

    private void loadData() {
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(preferences.getString("token"));
        parameter.setOwner_id(preferences.getString("owner_id"));
        HttpOnNextListener<CamerasEntry> listener = new HttpOnNextListener<CamerasEntry>() {
            @Override
            public void onNext(CamerasEntry entry) {
                // Both a null reply and a null camera list leave the rows unchanged.
                if (entry != null && entry.getCameras() != null) adapter.addAll(entry.getCameras());
            }
        };
        // Unlike the PagedList screens, the subscriber is built directly, with this activity as
        // its second argument.
        HttpRequestUtils.getInstance().getCameras(new HttpSubscriber<CamerasEntry>(listener, this), parameter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // No header view is added in onCreate, so position is the index into items. putParcelable
        // needs CamerasBean to be Parcelable.
        bundle.putParcelable("camera", items.get(position));
        ActivityTransformUtil.startActivityByclassType(this, VideoMonitoringActivity.class, bundle);
    }
}
