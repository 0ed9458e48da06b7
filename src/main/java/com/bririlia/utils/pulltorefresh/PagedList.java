package com.bririlia.utils.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The paging the list screens share, as FireAlarmFragment does it by hand: a PullToRefreshLayout
 * around a PullableRecyclerView, page 1 on refresh (it replaces the rows), the next page on load
 * more until total_page, and a no-data view shown while the list is empty.
 */
public abstract class PagedList<T> implements PullToRefreshLayout.OnPullListener, BaseRecyclerAdapter.OnItemClickListener {
    public static final int SIZE = 10;
    protected final Context context;
    public final List<T> items = new ArrayList<>();
    public final BaseRecyclerAdapter<T> adapter;
    private final View noData;
    protected int page = 1;
    /** The last page whose reply arrived. */
    private int loadedPage = 1;
    private int totalPage;
    private PullToRefreshLayout refreshing;
    private PullToRefreshLayout loading;

    public PagedList(Context context, PullToRefreshLayout layout, View noData, final int itemLayout) {
        this.context = context;
        this.noData = noData;
        adapter = new BaseRecyclerAdapter<T>(context, items) {
            @Override
            public int getItemLayoutId(int viewType) {
                return itemLayout;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, T item) {
                bind(holder, item);
            }
        };
        RecyclerView list = (RecyclerView) layout.getPullableView();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        layout.setOnPullListener(this);
    }

    /** Sends the screen's request with these paging fields and the token already set. */
    protected abstract void request(RequestParameter parameter);

    protected abstract void bind(RecyclerViewHolder holder, T item);

    /** A tap on a row; rows open nothing unless the screen says so. */
    protected void open(T item) {
    }

    /** Loads the current page (page 1 at first). */
    public void load() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(context).getString("token"));
        parameter.setPage(String.valueOf(page));
        parameter.setSize(String.valueOf(SIZE));
        request(parameter);
    }

    public void reload() {
        page = 1;
        load();
    }

    /** A subscriber that also ends the pull that asked for this page. */
    protected <E> HttpSubscriber<E> subscriber(HttpOnNextListener<E> listener) {
        HttpSubscriber<E> subscriber = new HttpSubscriber<>(listener, context);
        if (refreshing != null) {
            subscriber.setRefresh(refreshing);
        }
        if (loading != null) {
            subscriber.setLoadMore(loading);
        }
        refreshing = null;
        loading = null;
        return subscriber;
    }

    /**
     * Shows one page. Without a total_page (lists the server sends bare), a full page means there
     * may be another.
     */
    protected void show(List<T> list, String total) {
        loadedPage = page;
        try {
            totalPage = Integer.parseInt(total);
        } catch (Exception e) {
            totalPage = list != null && list.size() >= SIZE ? page + 1 : page;
        }
        if (page == 1) {
            adapter.removeAll(new ArrayList<>(items));
        }
        if (list != null) {
            adapter.addAll(list);
        }
        if (noData != null) {
            noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refreshing = pullToRefreshLayout;
        reload();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (loadedPage >= totalPage) {
            pullToRefreshLayout.loadmoreFinish(2);
        } else {
            loading = pullToRefreshLayout;
            page = loadedPage + 1;
            load();
        }
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        open(items.get(pos));
    }
}
