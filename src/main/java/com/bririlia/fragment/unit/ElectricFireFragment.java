/*
 * Lists the unit's electric-fire devices with an anonymous PagedList built when the view is
 * created. Requests go through the second request helper with the company id as owner_id. Each row
 * shows the place, the host and loop, and the online value as received. A tap passes the whole
 * device bean to the detail screen.
 */
package com.bririlia.fragment.unit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.R;
import com.bririlia.activity.more.ElectricFireDetailActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.ElectricEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The unit's electric-fire devices; a device opens ElectricFireDetailActivity with it as "data".
 */
public class ElectricFireFragment extends BaseFragment {
    /**
     * Null until onViewCreated builds it, and fetchData depends on that order.
     */
    private PagedList<ElectricEntry.ElectricDeviceBean> mList;

    public static ElectricFireFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        ElectricFireFragment fragment = new ElectricFireFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dic_unit_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the anonymous list, so later pages keep the same owner.
        final String company_id = getArguments().getString("company_id");
        mList = new PagedList<ElectricEntry.ElectricDeviceBean>(activity, (PullToRefreshLayout) view.findViewById(R.id.dic_unit_list_refresh),
                view.findViewById(R.id.comm_no_data_layout), R.layout.item_dic_unit_row) {
            @Override
            protected void request(RequestParameter parameter) {
                parameter.setOwner_id(company_id);
                HttpOnNextListener<ElectricEntry> listener = new HttpOnNextListener<ElectricEntry>() {
                    @Override
                    public void onNext(ElectricEntry entry) {
                        // Nothing is shown for a null response.
                        if (entry != null) {
                            show(entry.getElectric_device(), entry.getTotal_page());
                        }
                    }
                };
                // Unlike the component and maintenance report requests, no token is passed as a
                // separate argument.
                HttpRequestUtilsSecond.getInstance().getElectric(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, ElectricEntry.ElectricDeviceBean item) {
                holder.setText(R.id.item_dic_unit_row_title, item.getLocation());
                // Example: host 7 and loop 3 give "主机: 7  回路: 3".
                holder.setText(R.id.item_dic_unit_row_info, "主机: " + item.getDtu_id() + "  回路: " + item.getLoop_number());
                // The online field is shown raw, with no mapping to other text.
                holder.setText(R.id.item_dic_unit_row_state, item.getIs_online());
            }

            @Override
            protected void open(ElectricEntry.ElectricDeviceBean item) {
                Bundle bundle = new Bundle();
                // Stored under "data" as Serializable, which is the type the detail screen has to
                // read back.
                bundle.putSerializable("data", item);
                // Started from the list's context rather than from the fragment's activity field.
                ActivityTransformUtil.startActivityByclassType(context, ElectricFireDetailActivity.class, bundle);
            }
        };
    }

    /** Loads when the tab is first shown. */
    @Override
    public void fetchData() {
        mList.load();
    }
}
