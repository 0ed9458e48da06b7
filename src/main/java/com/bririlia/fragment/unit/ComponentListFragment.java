/*
 * Shows the unit's components in a pull-to-refresh list, driven by an anonymous PagedList subclass
 * that is built once the view exists. Each request carries the company id from the fragment
 * arguments as owner_id. A non-null response hands its component list and page count to show. Rows
 * are bound with type, loop and number, place and status, and no open action is defined.
 */
package com.bririlia.fragment.unit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.R;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.ComponentListEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The unit's components (detectors and other parts on its fire hosts), page by page. List only.
 */
public class ComponentListFragment extends BaseFragment {
    /**
     * Created in onViewCreated, so it is null until the view exists.
     */
    private PagedList<ComponentListEntry.ComponentListBean> mList;

    public static ComponentListFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        ComponentListFragment fragment = new ComponentListFragment();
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
        // Read once and captured by the anonymous list, so every page request asks for the same
        // company.
        final String company_id = getArguments().getString("company_id");
        mList = new PagedList<ComponentListEntry.ComponentListBean>(activity, (PullToRefreshLayout) view.findViewById(R.id.dic_unit_list_refresh),
                view.findViewById(R.id.comm_no_data_layout), R.layout.item_dic_unit_row) {
            @Override
            protected void request(RequestParameter parameter) {
                parameter.setOwner_id(company_id);
                HttpOnNextListener<ComponentListEntry> listener = new HttpOnNextListener<ComponentListEntry>() {
                    @Override
                    public void onNext(ComponentListEntry entry) {
                        // A null response is skipped without calling show.
                        if (entry != null) {
                            show(entry.getComponent_list(), entry.getTotal_page());
                        }
                    }
                };
                // The token already set on the parameter is passed again as a separate argument.
                HttpRequestUtils.getInstance().getComponentList(subscriber(listener), parameter, parameter.getToken());
            }

            @Override
            protected void bind(RecyclerViewHolder holder, ComponentListEntry.ComponentListBean item) {
                // Example: type A, loop 2 and number 15 give "A  2回路15号", with two spaces after
                // the type.
                holder.setText(R.id.item_dic_unit_row_title, item.getComponent_type() + "  " + item.getLoop_number() + "回路" + item.getComponent_number() + "号");
                holder.setText(R.id.item_dic_unit_row_info, "位置: " + item.getLocation());
                holder.setText(R.id.item_dic_unit_row_state, item.getComponent_status());
            }
        };
    }

    /** Loads when the tab is first shown. */
    @Override
    public void fetchData() {
        // Relies on onViewCreated having run first, since mList is built there.
        mList.load();
    }
}
