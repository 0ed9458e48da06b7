/*
 * Lists the unit's maintenance reports with an anonymous PagedList built when the view is created.
 * Each page is requested through the second request helper with the company id as company_id and
 * the token as an extra argument. Each row shows the file name, report time and page count. A tap
 * hands the whole report bean to the detail screen.
 */
package com.bririlia.fragment.unit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlia.R;
import com.bririlia.activity.unit.DicMaintenanceReportDetailActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.MaintenanceReportEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The unit's maintenance reports, page by page; a report opens DicMaintenanceReportDetailActivity
 * with it as "data".
 */
public class MaintenanceReportFragment extends BaseFragment {
    /**
     * Null until onViewCreated runs, so fetchData must not run before it.
     */
    private PagedList<MaintenanceReportEntry.MaintenanceReportBean> mList;

    public static MaintenanceReportFragment newInstance(String company_id) {
        Bundle args = new Bundle();
        args.putString("company_id", company_id);
        MaintenanceReportFragment fragment = new MaintenanceReportFragment();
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
        // Read from the arguments set in newInstance and captured for every page request.
        final String company_id = getArguments().getString("company_id");
        mList = new PagedList<MaintenanceReportEntry.MaintenanceReportBean>(activity, (PullToRefreshLayout) view.findViewById(R.id.dic_unit_list_refresh),
                view.findViewById(R.id.comm_no_data_layout), R.layout.item_dic_unit_row) {
            @Override
            protected void request(RequestParameter parameter) {
                // This request takes company_id, where the component, electric and camera lists
                // set owner_id.
                parameter.setCompany_id(company_id);
                HttpOnNextListener<MaintenanceReportEntry> listener = new HttpOnNextListener<MaintenanceReportEntry>() {
                    @Override
                    public void onNext(MaintenanceReportEntry entry) {
                        // A null response skips show, so this reply does not change the list.
                        if (entry != null) {
                            show(entry.getMaintenance_report(), entry.getTotal_page());
                        }
                    }
                };
                // The token from the parameter is sent again as its own argument.
                HttpRequestUtilsSecond.getInstance().getMaintenanceReport(subscriber(listener), parameter, parameter.getToken());
            }

            @Override
            protected void bind(RecyclerViewHolder holder, MaintenanceReportEntry.MaintenanceReportBean item) {
                holder.setText(R.id.item_dic_unit_row_title, item.getFilename());
                holder.setText(R.id.item_dic_unit_row_info, item.getReport_time());
                // The state column counts pages from url_list, so three URLs give "3页" and a null
                // list leaves it blank.
                holder.setText(R.id.item_dic_unit_row_state, item.getUrl_list() == null ? "" : item.getUrl_list().size() + "页");
            }

            @Override
            protected void open(MaintenanceReportEntry.MaintenanceReportBean item) {
                Bundle bundle = new Bundle();
                // The bean goes in whole as Serializable, so its url_list travels with it to the
                // detail screen.
                bundle.putSerializable("data", item);
                ActivityTransformUtil.startActivityByclassType(context, DicMaintenanceReportDetailActivity.class, bundle);
            }
        };
    }

    /** Loads when the tab is first shown. */
    @Override
    public void fetchData() {
        // Must run after onViewCreated, because that is where mList is created.
        mList.load();
    }
}
