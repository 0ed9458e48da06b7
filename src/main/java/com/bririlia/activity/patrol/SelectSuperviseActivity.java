/*
 * Screen that shows a pull-to-refresh list of strings. It binds its views, registers itself as the
 * pull listener, and fills a recycler view through an adapter built over mItem. Every row is
 * inflated from net_home_water_info.
 */
package com.bririlia.activity.patrol;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;
import com.bririlia.widgets.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择监督者
 */

public class SelectSuperviseActivity extends BaseActivity implements PullToRefreshLayout.OnPullListener {
    @BindView(R.id.statistical_analysis_count_day_layout)
    TitleBarView mTitleBarView;
    @BindView(R.id.statistical_analysis_count_confirm_layout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.statistical_analysis_count_top_layout)
    PullableRecyclerView mRecyclerView;

    private List<String> mItem;
    private BaseRecyclerAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity receives pull events through its own onRefresh and onLoadMore methods.
        mRefreshLayout.setOnPullListener(this);
        mItem = new ArrayList<String>();
        // The anonymous adapter returns the same row layout for every view type.
        mAdapter = new BaseRecyclerAdapter<String>(SelectSuperviseActivity.this, mItem) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.net_home_water_info;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, String item) {

            }
        };
        // LinearLayoutManager built from a context lays the rows out in one vertical scrolling
        // column.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SelectSuperviseActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
