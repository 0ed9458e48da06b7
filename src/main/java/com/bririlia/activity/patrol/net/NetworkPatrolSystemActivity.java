/*
 * Runs the patrol tab. onCreate wires the click and tab listeners, calls initSide for
 * side-specific layout, then builds two PagedLists, one for hidden perils and one for patrol
 * reports. The running patrol lives in the static GlobalApplication.patrolReportId, which
 * startPatrol sets and finishPatrol clears; the patrolled company's id and name are kept in
 * MySharedPreferences for the point screens. Subclasses change behaviour only through initSide,
 * scanList, perilDetail, reportDetail, side and startPatrol(), and every request starts from
 * parameter() and is then scoped by side(). onResume refreshes the state line and reloads the list
 * of whichever tab is checked.
 */
package com.bririlia.activity.patrol.net;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.bluetooth.BluetoothListActivity;
import com.bririlia.activity.patrol.net.horse.NetHorseDetailActivity;
import com.bririlia.activity.patrol.net.report.NetworkPatrolReportDetailActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.patrol.ManualListEntry;
import com.bririlia.entry.patrol.PatrolReportEntry;
import com.bririlia.entry.patrol.PatrolReportListEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The company shell's patrol tab: starts a patrol of the user's company, scans tags (to patrol a point, add or
 * view a facility), submits the patrol, and lists the hidden perils and the patrol reports, each row opening its
 * detail. DicPatrolSystemActivity is the authority side's twin.
 */
public class NetworkPatrolSystemActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Written only by showState.
     */
    protected TextView mState;
    protected RadioGroup mTabs;
    /**
     * Created in initLists, which onCreate runs before onResume can reload them.
     */
    private PagedList<ManualListEntry.DangersBean> mDangers;
    private PagedList<PatrolReportListEntry.PatrolReportsBean> mReports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_system);
        ((TextView) findViewById(R.id.toolbar_title)).setText("巡查系统");
        mState = (TextView) findViewById(R.id.patrol_system_state);
        mTabs = (RadioGroup) findViewById(R.id.patrol_system_tabs);
        mTabs.setOnCheckedChangeListener(this);
        for (int id : new int[]{R.id.toolbar_back, R.id.patrol_system_start, R.id.patrol_system_scan, R.id.patrol_system_finish,
                R.id.patrol_system_add_equip, R.id.patrol_system_view_equip}) {
            findViewById(id).setOnClickListener(this);
        }
        // initSide runs before initLists, so a subclass can adjust the layout, such as setting up
        // the ranking pager, before the lists bind to their views.
        initSide();
        initLists();
    }

    /** A tab of the company shell: no back arrow, the company colour, no ranking. */
    protected void initSide() {
        findViewById(R.id.toolbarR).setBackgroundColor(getResources().getColor(R.color.color_net));
        findViewById(R.id.toolbar_back).setVisibility(View.GONE);
    }

    /**
     * The screen opened for every tag scan; subclasses return their own list screen.
     */
    protected Class<?> scanList() {
        return BluetoothListActivity.class;
    }

    /**
     * Opened when a peril row is tapped, with the row as the parcelable "hiddenPeril".
     */
    protected Class<?> perilDetail() {
        return NetHorseDetailActivity.class;
    }

    /**
     * Opened when a report row is tapped, with the bundle keys "company" and "id".
     */
    protected Class<?> reportDetail() {
        return NetworkPatrolReportDetailActivity.class;
    }

    /** Whose lists to ask for: the company's own. */
    protected void side(RequestParameterNew parameter) {
        // owner_id is the same value that startPatrol() patrols on this side.
        parameter.setCompany_id(MySharedPreferences.getInstance(this).getString("owner_id"));
    }

    /** The company patrols itself. */
    protected void startPatrol() {
        MySharedPreferences preferences = MySharedPreferences.getInstance(this);
        startPatrol(preferences.getString("owner_id"), preferences.getString("company_name"));
    }

    /**
     * The base of every request here: only the token; callers add the rest.
     */
    protected RequestParameterNew parameter() {
        RequestParameterNew parameter = new RequestParameterNew();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        return parameter;
    }

    /** Creates the report on the server; its id is what the point screens submit to. */
    protected void startPatrol(final String companyId, final String companyName) {
        HttpOnNextListener<PatrolReportEntry> listener = new HttpOnNextListener<PatrolReportEntry>() {
            @Override
            public void onNext(PatrolReportEntry entry) {
                // A null entry leaves any earlier patrol id and company untouched.
                if (entry != null) {
                    // Static, so it outlives this activity and is read by the scan, point and
                    // submit paths; onClick refuses to scan or finish while it is null.
                    GlobalApplication.patrolReportId = entry.getPatrol_report_id();
                    // The company whose hidden perils the point screens record.
                    MySharedPreferences preferences = MySharedPreferences.getInstance(NetworkPatrolSystemActivity.this);
                    // Saved before showState, which reads patrol_company_name from preferences for
                    // the state line.
                    preferences.setString("patrol_company_id", companyId);
                    preferences.setString("patrol_company_name", companyName);
                    showState();
                }
            }
        };
        RequestParameterNew parameter = parameter();
        parameter.setPatrol_company_id(companyId);
        // side runs last, adding company_id here or the authority id in the subclass.
        side(parameter);
        HttpRequestUtilsNew.getInstance().startPatrol(new HttpSubscriber<PatrolReportEntry>(listener, this), parameter);
    }

    private void finishPatrol() {
        HttpOnNextListener<Object> listener = new HttpOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                // Cleared only once the server accepts the commit, and only then does the report
                // list reload so the submitted report appears.
                GlobalApplication.patrolReportId = null;
                showState();
                ToastUtil.show(NetworkPatrolSystemActivity.this, "巡查已提交");
                mReports.reload();
            }
        };
        RequestParameterNew parameter = parameter();
        // onClick reaches this only while the id is non-null.
        parameter.setPatrol_report_id(GlobalApplication.patrolReportId);
        HttpRequestUtilsNew.getInstance().commitPatrolReport(new HttpSubscriber<Object>(listener, this), parameter);
    }

    private void initLists() {
        mDangers = new PagedList<ManualListEntry.DangersBean>(this, (PullToRefreshLayout) findViewById(R.id.patrol_system_danger_refresh),
                findViewById(R.id.patrol_system_danger_empty), R.layout.item_patrol_danger) {
            @Override
            protected void request(RequestParameter parameter) {
                HttpOnNextListener<ManualListEntry> listener = new HttpOnNextListener<ManualListEntry>() {
                    @Override
                    public void onNext(ManualListEntry entry) {
                        if (entry != null) {
                            // Hands the page's rows and total_page to PagedList; a null entry adds
                            // nothing.
                            show(entry.getDangers(), entry.getTotal_page());
                        }
                    }
                };
                // subscriber comes from PagedList; paged converts its paging request into the
                // patrol request type.
                HttpRequestUtilsNew.getInstance().getManualList(subscriber(listener), paged(parameter));
            }

            @Override
            protected void bind(RecyclerViewHolder holder, ManualListEntry.DangersBean item) {
                holder.setText(R.id.item_patrol_danger_company, item.getCompany_name());
                holder.setText(R.id.item_patrol_danger_location, "位置: " + item.getLocation());
                holder.setText(R.id.item_patrol_danger_time, item.getDiscover_time());
                // repaired 0 shows the not-rectified label; any other value shows rectified.
                holder.setText(R.id.item_patrol_danger_state, item.getRepaired() == 0 ? "未整改" : "已整改");
            }

            @Override
            protected void open(ManualListEntry.DangersBean item) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("hiddenPeril", item);
                // perilDetail is called at tap time, so a subclass override picks the detail
                // screen.
                ActivityTransformUtil.startActivityByclassType(context, perilDetail(), bundle);
            }
        };
        mReports = new PagedList<PatrolReportListEntry.PatrolReportsBean>(this, (PullToRefreshLayout) findViewById(R.id.patrol_system_report_refresh),
                findViewById(R.id.patrol_system_report_empty), R.layout.item_patrol_report) {
            @Override
            protected void request(RequestParameter parameter) {
                HttpOnNextListener<PatrolReportListEntry> listener = new HttpOnNextListener<PatrolReportListEntry>() {
                    @Override
                    public void onNext(PatrolReportListEntry entry) {
                        if (entry != null) {
                            show(entry.getPatrol_reports(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtilsNew.getInstance().getPatrolReportList(subscriber(listener), paged(parameter));
            }

            @Override
            protected void bind(RecyclerViewHolder holder, PatrolReportListEntry.PatrolReportsBean item) {
                holder.setText(R.id.item_patrol_report_company, item.getCompany_name());
                holder.setText(R.id.item_patrol_report_patrol_company, "巡查单位: " + item.getPatrol_company_name());
                holder.setText(R.id.item_patrol_report_time, item.getSubmit_time());
            }

            @Override
            protected void open(PatrolReportListEntry.PatrolReportsBean item) {
                Bundle bundle = new Bundle();
                bundle.putString("company", item.getCompany_name());
                // The report detail gets the report id and the reported company's name.
                bundle.putString("id", item.getPatrol_report_id());
                ActivityTransformUtil.startActivityByclassType(context, reportDetail(), bundle);
            }
        };
    }

    /** The paging fields PagedList set, on the request type of the patrol calls. */
    private RequestParameterNew paged(RequestParameter paging) {
        // Copies only page and size; the token comes from parameter() and the owner or authority
        // scope from side().
        RequestParameterNew parameter = parameter();
        parameter.setPage(paging.getPage());
        parameter.setSize(paging.getSize());
        side(parameter);
        return parameter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is refreshed first, because a patrol may have started or ended on another
        // screen; the checked tab's list then reloads as if that tab had just been chosen.
        showState();
        onCheckedChanged(mTabs, mTabs.getCheckedRadioButtonId());
    }

    private void showState() {
        mState.setText(GlobalApplication.patrolReportId == null ? "未在巡查"
                : "正在巡查：" + MySharedPreferences.getInstance(this).getString("patrol_company_name"));
    }

    /** Shows the page of the checked tab and reloads its list, so rows added meanwhile show. */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For a known tab id exactly one page is visible; the ranking pager can only show where
        // its tab is visible, which is the authority side.
        findViewById(R.id.patrol_system_danger_page).setVisibility(checkedId == R.id.patrol_system_tab_danger ? View.VISIBLE : View.GONE);
        findViewById(R.id.patrol_system_report_page).setVisibility(checkedId == R.id.patrol_system_tab_report ? View.VISIBLE : View.GONE);
        findViewById(R.id.patrol_system_rank_pager).setVisibility(checkedId == R.id.patrol_system_tab_rank ? View.VISIBLE : View.GONE);
        // The ranking pages load through their own fragments, so only the two lists reload here.
        if (checkedId == R.id.patrol_system_tab_danger) {
            mDangers.reload();
        } else if (checkedId == R.id.patrol_system_tab_report) {
            mReports.reload();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // The back arrow is visible only on the authority side; it closes the current
                // activity through AppManager.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.patrol_system_start:
                startPatrol();
                break;
            case R.id.patrol_system_scan:
            case R.id.patrol_system_finish:
                // Scanning a point and finishing both need a running patrol; adding or viewing
                // equipment does not.
                if (GlobalApplication.patrolReportId == null) {
                    ToastUtil.show(this, "请先开始巡查");
                } else if (v.getId() == R.id.patrol_system_scan) {
                    scan(null);
                } else {
                    finishPatrol();
                }
                break;
            case R.id.patrol_system_add_equip:
                scan("1");
                break;
            case R.id.patrol_system_view_equip:
                scan("2");
                break;
        }
    }

    /** "1" adds a facility to the tag, "2" shows the tag's facility, none patrols the tag's point. */
    private void scan(String flag) {
        // The bundle is always sent, empty when there is no flag, which means a point patrol.
        Bundle bundle = new Bundle();
        if (flag != null) {
            bundle.putString("flag", flag);
        }
        ActivityTransformUtil.startActivityByclassType(this, scanList(), bundle);
    }
}
