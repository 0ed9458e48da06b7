/*
 * Lists the authority's statistics reports in a pull-to-refresh list built from an anonymous
 * PagedList. The request hook adds the stored fire_authorities_id to the parameter it receives and
 * hands the answer to show. The bind hook writes a row's title and date, and the open hook starts
 * the detail screen for a tapped row. load() is called on the new instance right away, so the
 * first request goes out from onCreate.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.more.DicMoreReportEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.TimeUtils;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 * The authority's statistics reports, one row a period; a row opens
 * DicMoreDataStatisticDetailActivity with the report as "data".
 */
public class DicMoreDataStatisticListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("数据统计");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // The list, refresh layout and empty-state view come from the layout shared with the other
        // lists in this package; each row uses item_dic_more_title.
        new PagedList<DicMoreReportEntry>(this, (PullToRefreshLayout) findViewById(R.id.dic_more_list_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_more_title) {
            @Override
            protected void request(RequestParameter parameter) {
                parameter.setFire_authorities_id(MySharedPreferences.getInstance(context).getString("fire_authorities_id"));
                HttpOnNextListener<List<DicMoreReportEntry>> listener = new HttpOnNextListener<List<DicMoreReportEntry>>() {
                    @Override
                    public void onNext(List<DicMoreReportEntry> reports) {
                        // The second argument is null where the other lists pass total_page,
                        // because this endpoint answers with a plain list and carries no page
                        // count.
                        show(reports, null);
                    }
                };
                // subscriber(listener) comes from PagedList; unlike the fault and fire lists, this
                // request goes through HttpRequestUtilsSecond.
                HttpRequestUtilsSecond.getInstance().getDataReportList(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, DicMoreReportEntry item) {
                // The same title the detail screen shows, e.g. "2024.03.01-03.31数据统计报告".
                String start = TimeUtils.toLongToString("yyyy-MM-dd", item.getStart_date(), "yyyy.MM.dd");
                // Only the start keeps the year, so a report spanning a new year, e.g. 2023-12-01
                // to 2024-01-31, reads "2023.12.01-01.31".
                String end = TimeUtils.toLongToString("yyyy-MM-dd", item.getEnd_date(), "MM.dd");
                holder.setText(R.id.item_dic_more_title, start + "-" + end + "数据统计报告");
                // The time column shows end_date exactly as received, not reformatted.
                holder.setText(R.id.item_dic_more_time, item.getEnd_date());
            }

            @Override
            protected void open(DicMoreReportEntry item) {
                Bundle bundle = new Bundle();
                // putSerializable only accepts Serializable values, so DicMoreReportEntry must
                // remain Serializable for this to compile.
                bundle.putSerializable("data", item);
                ActivityTransformUtil.startActivityByclassType(context, DicMoreDataStatisticDetailActivity.class, bundle);
            }
        }.load();
    }
}
