/*
 * Reuses the company patrol screen for the authority side by overriding its hooks. It shows the
 * ranking tab with three PatrolRankingFragment pages and swaps the scan, peril-detail and
 * report-detail screens for their Dic counterparts. Every list and patrol request is scoped by the
 * stored fire_authorities_id instead of the company's owner_id. Starting a patrol first fetches
 * the authority's companies and lets the user pick one, then passes that company to the inherited
 * startPatrol(companyId, companyName).
 */
package com.bririlia.activity.patrol.dic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bririlia.R;
import com.bririlia.activity.bluetooth.DicBluetoothListActivity;
import com.bririlia.activity.patrol.dic.horse.DicHorseDetailActivity;
import com.bririlia.activity.patrol.dic.report.DicPatrolReportDetailActivity;
import com.bririlia.activity.patrol.net.NetworkPatrolSystemActivity;
import com.bririlia.adapter.CommonPagerAdapter;
import com.bririlia.entry.patrol.PatrolCompanyEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.fragment.patrol.PatrolRankingFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

/**
 * The authority side's patrol system (MainActivity's more popup): the same screen as the company tab, but the
 * patrol is of a company picked from the authority's list, the lists cover the authority's companies, and a
 * ranking tab shows the companies' patrol counts.
 */
public class DicPatrolSystemActivity extends NetworkPatrolSystemActivity {

    @Override
    protected void initSide() {
        // Does not call super.initSide, so the back arrow stays visible and the company colour is
        // not applied; the add-equipment button is hidden on this side.
        findViewById(R.id.patrol_system_add_equip).setVisibility(View.GONE);
        findViewById(R.id.patrol_system_tab_rank).setVisibility(View.VISIBLE);
        // Three pages in pager order, each given a label and the code "1", "2" or "3".
        List<BaseFragment> pages = Arrays.<BaseFragment>asList(PatrolRankingFragment.newInstance("近一周", "1"),
                PatrolRankingFragment.newInstance("近一月", "2"), PatrolRankingFragment.newInstance("近一年", "3"));
        ((ViewPager) findViewById(R.id.patrol_system_rank_pager)).setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), pages));
    }

    @Override
    protected Class<?> scanList() {
        return DicBluetoothListActivity.class;
    }

    @Override
    protected Class<?> perilDetail() {
        return DicHorseDetailActivity.class;
    }

    @Override
    protected Class<?> reportDetail() {
        return DicPatrolReportDetailActivity.class;
    }

    @Override
    protected void side(RequestParameterNew parameter) {
        // Replaces the base side(), so paged() and both startPatrol paths send fire_authorities_id
        // and no company_id.
        parameter.setFire_authorities_id(MySharedPreferences.getInstance(this).getString("fire_authorities_id"));
    }

    /** Asks which of the authority's companies to patrol, then starts the patrol of it. */
    @Override
    protected void startPatrol() {
        HttpOnNextListener<List<PatrolCompanyEntry>> listener = new HttpOnNextListener<List<PatrolCompanyEntry>>() {
            @Override
            public void onNext(final List<PatrolCompanyEntry> companies) {
                // A null reply and an empty list both end with a toast and no dialog.
                if (companies == null || companies.isEmpty()) {
                    ToastUtil.show(DicPatrolSystemActivity.this, "暂无可巡查的单位");
                    return;
                }
                // names keeps the order of companies, so a dialog index picks the matching company
                // in both.
                final String[] names = new String[companies.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = companies.get(i).getCompany_name();
                }
                new AlertDialog.Builder(DicPatrolSystemActivity.this).setTitle("选择巡查单位")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped row's index; the inherited startPatrol then
                                // calls side() again on its own request.
                                startPatrol(companies.get(which).getCompany_id(), names[which]);
                            }
                        }).show();
            }
        };
        // The company list request carries the token and the authority id, like the other lists on
        // this side.
        RequestParameterNew parameter = parameter();
        side(parameter);
        HttpRequestUtilsNew.getInstance().getPatrolCompanyList(new HttpSubscriber<List<PatrolCompanyEntry>>(listener, this), parameter);
    }
}
