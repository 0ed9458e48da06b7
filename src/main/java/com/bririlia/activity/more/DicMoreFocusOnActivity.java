/*
 * Lists the units the user follows in a pull-to-refresh list built from an anonymous PagedList
 * kept in mList. onCreate only builds the list and makes no load() call; each load comes from
 * reload() in onResume. onResume runs when the screen first appears and again on every return from
 * a unit screen. Binding and opening reuse the static helpers of DicConnectedUnitActivity, so rows
 * here use the same code as the connected-unit list.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.activity.unit.DicConnectedUnitActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.more.FocusOnEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The units the user follows, page by page; a unit opens DicConnectedUnitDetailActivity. The list
 * is loaded again on return, since the unit screen can unfollow.
 */
public class DicMoreFocusOnActivity extends BaseActivity {
    /**
     * Kept as a field so onResume can call reload on the same instance.
     */
    private PagedList<FocusOnEntry.CompanyinfoBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("关注单位");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        mList = new PagedList<FocusOnEntry.CompanyinfoBean>(this, (PullToRefreshLayout) findViewById(R.id.dic_more_list_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_connected_unit) {
            @Override
            protected void request(RequestParameter parameter) {
                // The token is read from the parameter PagedList supplies and passed to getFocusOn
                // as a separate argument, alongside the parameter.
                String token = parameter.getToken();
                parameter.setFire_authorities_id(MySharedPreferences.getInstance(context).getString("fire_authorities_id"));
                HttpOnNextListener<FocusOnEntry> listener = new HttpOnNextListener<FocusOnEntry>() {
                    @Override
                    public void onNext(FocusOnEntry entry) {
                        if (entry != null) {
                            show(entry.getCompanyinfo(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtils.getInstance().getFocusOn(subscriber(listener), parameter, token);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, FocusOnEntry.CompanyinfoBean item) {
                // Name, today's fire and fault counts and the be_concerned flag are all the shared
                // helper receives for a row.
                DicConnectedUnitActivity.bindUnit(holder, item.getCompany_name(), item.getFire_alarm_today_count(), item.getFault_alarm_today_count(), item.getBe_concerned());
            }

            @Override
            protected void open(FocusOnEntry.CompanyinfoBean item) {
                // openUnit gets the unit's id, name and follow flag; this screen passes nothing
                // else to the unit screen.
                DicConnectedUnitActivity.openUnit(context, item.getCompany_id(), item.getCompany_name(), item.getBe_concerned());
            }
        };
    }

    @Override
    protected void onResume() {
        // This reload covers both the first appearance and each return, so the list reflects any
        // unfollow done on the unit screen.
        super.onResume();
        mList.reload();
    }
}
