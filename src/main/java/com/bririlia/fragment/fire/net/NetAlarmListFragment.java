/*
 * Shows a paged list of alarm rows. Subclasses give the request, the page count, the rows, row
 * binding and the detail screen to open. fetchData, pull to refresh and a tab change reset page to
 * 1; load more asks for loadedPage + 1. loadData then sends the request, and its reply handler
 * replaces or appends rows, records loadedPage and total_page, and finishes any pending pull. The
 * adapter is built in onViewCreated, so no load may run before the view exists. The static label
 * helpers turn loop and component numbers into the text the rows show.
 */
package com.bririlia.fragment.fire.net;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.adapter.listview.CommonAdapter;
import com.bririlia.adapter.recycleview.ViewHolder;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;
import com.bririlia.utils.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The paged alarm list shared by the company alarm tabs that have no fire-type filter, in the way
 * of NetFaultFragment: pull to refresh reloads page 1, load more appends the next page up to
 * total_page, and a tapped row opens its detail screen. Tabs (when tabLabels gives any) pick a
 * filter held in {@link #tab}.
 *
 * @param <E> the reply entry
 * @param <T> one row of it
 */
public abstract class NetAlarmListFragment<E, T> extends BaseFragment
        implements PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Only three tab views exist; a tabLabels array longer than three shows just its first three
     * labels.
     */
    private static final int[] TAB_IDS = {R.id.net_alarm_tab_first, R.id.net_alarm_tab_second, R.id.net_alarm_tab_third};

    protected PullToRefreshLayout mRefresh;
    private View mNoDataLayout;
    private TextView[] mTabs = new TextView[TAB_IDS.length];
    protected final List<T> items = new ArrayList<>();
    private CommonAdapter<T> adapter;
    /**
     * The page that loadData asks for; subclasses read it in request.
     */
    protected int page = 1;
    /** The last page whose reply arrived. */
    private int loadedPage = 1;
    /**
     * Stays 0 until a reply parses. With 0, onLoadMore sees loadedPage 1 >= 0 and requests
     * nothing.
     */
    private int total_page;
    /** Index of the selected tab. */
    protected int tab = 0;
    /**
     * Non-null only while a pull waits for a reply; onNext finishes it and clears it.
     */
    private PullToRefreshLayout pullToRefreshLayout;
    private PullToRefreshLayout pullToLoadMoreLayout;

    /** Sends the request for the current page and tab. */
    protected abstract void request(HttpSubscriber<E> subscriber);

    /**
     * Returned as text and parsed with Integer.parseInt; a value that is not a number leaves
     * total_page as it was.
     */
    protected abstract String totalPage(E entry);

    /**
     * May return null; a null list leaves both the rows and the no-data view untouched.
     */
    protected abstract List<T> rows(E entry);

    /** Fills item_net_list: title, location, time and status. */
    protected abstract void convert(ViewHolder viewHolder, T item);

    /**
     * Called only for a non-null row.
     */
    protected abstract void open(T item);

    /** Labels of the filter tabs, or none. */
    protected String[] tabLabels() {
        // An empty array hides the whole tab strip.
        return new String[0];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_net_alarm_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class binds views and re-arms the one-time fetch for this view.
        super.onViewCreated(view, savedInstanceState);
        mRefresh = (PullToRefreshLayout) view.findViewById(R.id.net_alarm_refresh);
        mNoDataLayout = view.findViewById(R.id.comm_no_data_layout);
        String[] labels = tabLabels();
        view.findViewById(R.id.net_alarm_tabs).setVisibility(labels.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            mTabs[i] = (TextView) view.findViewById(TAB_IDS[i]);
            mTabs[i].setVisibility(i < labels.length ? View.VISIBLE : View.GONE);
            if (i < labels.length) mTabs[i].setText(labels[i]);
            // Every tab gets the listener, hidden ones too; a hidden view cannot be tapped.
            mTabs[i].setOnClickListener(this);
        }
        showTabs();
        adapter = new CommonAdapter<T>(activity, R.layout.item_net_list, items) {
            @Override
            protected void convert(ViewHolder viewHolder, T item, int position) {
                // A null row is left unbound.
                if (item != null) NetAlarmListFragment.this.convert(viewHolder, item);
            }
        };
        mRefresh.setOnPullListener(this);
        PullableListView listView = (PullableListView) mRefresh.getPullableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void showTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            // The selected tab uses color_net; all others are grey.
            mTabs[i].setTextColor(i == tab ? getResources().getColor(R.color.color_net) : Color.parseColor("#999999"));
        }
    }

    protected String token() {
        return MySharedPreferences.getInstance(activity).getString("token");
    }

    protected String ownerId() {
        return MySharedPreferences.getInstance(activity).getString("owner_id");
    }

    protected void loadData() {
        HttpOnNextListener<E> listener = new HttpOnNextListener<E>() {
            @Override
            public void onNext(E entry) {
                if (entry != null) {
                    // Records the page that loaded, so the next load more asks for the page after
                    // it.
                    loadedPage = page;
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) adapter.removeAll(items);
                    try {
                        // On failure the stack trace is printed and the previous total_page is
                        // kept.
                        total_page = Integer.parseInt(totalPage(entry));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<T> list = rows(entry);
                    if (list != null) {
                        // The no-data view shows only when page 1 comes back empty; an empty later
                        // page hides it.
                        mNoDataLayout.setVisibility(page == 1 && list.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.addAll(list);
                    }
                }
                // Runs even for a null entry, so the spinner always stops. Clearing the field
                // keeps a later loadData from handing on a layout that is already finished.
                if (pullToRefreshLayout != null) {
                    pullToRefreshLayout.refreshFinish(0);
                    pullToRefreshLayout = null;
                }
                if (pullToLoadMoreLayout != null) {
                    pullToLoadMoreLayout.loadmoreFinish(0);
                    pullToLoadMoreLayout = null;
                }
            }
        };
        HttpSubscriber<E> subscriber = new HttpSubscriber<>(listener, activity);
        subscriber.setRefresh(pullToRefreshLayout);
        // The subscriber also gets the pending layouts, along with the activity.
        subscriber.setLoadMore(pullToLoadMoreLayout);
        request(subscriber);
    }

    @Override
    public void fetchData() {
        // fetchData has no pull layout, so no pull indicator is involved in this load.
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        this.pullToLoadMoreLayout = pullToRefreshLayout;
        // Example with total_page 3: after page 3 has loaded, loadedPage 3 >= 3 finishes with code
        // 2 and sends nothing.
        if (loadedPage >= total_page) {
            this.pullToLoadMoreLayout = null;
            pullToRefreshLayout.loadmoreFinish(2);
        } else {
            // Counting from loadedPage rather than page means a failed page-3 request leaves
            // loadedPage at 2, so the next pull asks for page 3 again.
            page = loadedPage + 1;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tapping the tab that is already selected does nothing.
            if (v.getId() == TAB_IDS[i] && tab != i) {
                tab = i;
                page = 1;
                showTabs();
                // page is reset first, so the refresh starts from the first page of the new
                // filter.
                mRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes items directly.
        T item = items.get(position);
        if (item != null) open(item);
    }

    /**
     * The component label as the given lists build it: "2回路 38号", "38号", "2回路 ", or "未知" when
     * both numbers are empty.
     */
    static String bujianCode(String component_number, String loop_number) {
        if ("".equals(component_number) && "".equals(loop_number)) return "未知";
        // For example, component "38" with loop "2" gives "2回路 38号"; a loop alone keeps its
        // trailing space, as in "2回路 ".
        if (!"".equals(component_number) && !"".equals(loop_number)) return loop_number + "回路 " + component_number + "号";
        if (!"".equals(component_number)) return component_number + "号";
        if (!"".equals(loop_number)) return loop_number + "回路 ";
        return "";
    }

    /** An empty location shows the component label instead, as the given lists do. */
    static String place(String location, String bujian_code) {
        // For example, location "" with label "38号" shows "38号"; any non-empty location wins.
        return "".equals(location) ? bujian_code : location;
    }
}
