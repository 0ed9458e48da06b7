/*
 * Lists the connected units of the fire authority stored in preferences, page by page through a
 * PagedList, filtered by the trimmed keyword. PagedList calls request with a parameter for each
 * load. The response updates the total-count header and passes the page's companies and total page
 * count back through show. Both the keyboard action and the search button call reload. Row binding
 * and opening a unit go through two public static helpers that other unit lists can share.
 */
package com.bririlia.activity.unit;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.unit.ConnectedUnitEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * The "units" tab of MainActivity: the authority's connected units, page by page, searchable by
 * keyword. A unit opens DicConnectedUnitDetailActivity.
 */
public class DicConnectedUnitActivity extends BaseActivity {
    private EditText mKeyword;
    private TextView mCount;
    /**
     * Assigned after the search listeners are attached, but before any user action can run them,
     * so they always find it set.
     */
    private PagedList<ConnectedUnitEntry.CompanyBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_connected_unit);
        mKeyword = (EditText) findViewById(R.id.dic_connected_unit_keyword);
        mCount = (TextView) findViewById(R.id.dic_connected_unit_count);
        mKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action reloads, not only search. Only IME_ACTION_SEARCH is reported
                // as handled, so other actions still get the keyboard's default behaviour.
                mList.reload();
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        findViewById(R.id.dic_connected_unit_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.reload();
            }
        });
        mList = new PagedList<ConnectedUnitEntry.CompanyBean>(this, (PullToRefreshLayout) findViewById(R.id.dic_connected_unit_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_connected_unit) {
            @Override
            protected void request(RequestParameter parameter) {
                // The keyword is read from the field on every request, so text edited without
                // searching applies to the next page that loads.
                parameter.setFire_authorities_id(MySharedPreferences.getInstance(context).getString("fire_authorities_id"));
                parameter.setKeyword(mKeyword.getText().toString().trim());
                HttpOnNextListener<ConnectedUnitEntry> listener = new HttpOnNextListener<ConnectedUnitEntry>() {
                    @Override
                    public void onNext(ConnectedUnitEntry entry) {
                        if (entry != null) {
                            // Example: a total_count of 12 shows "联网单位 12 家". A null entry leaves
                            // both the header and the list unchanged.
                            mCount.setText("联网单位 " + entry.getTotal_count() + " 家");
                            show(entry.getCompany(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtils.getInstance().getConnectedUnit(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, ConnectedUnitEntry.CompanyBean item) {
                bindUnit(holder, item.getCompany_name(), item.getFire_alarm_today_count(), item.getFault_alarm_today_count(), item.getBe_concerned());
            }

            @Override
            protected void open(ConnectedUnitEntry.CompanyBean item) {
                // Inside the anonymous PagedList, this refers to the list, so its context field,
                // the activity given to the constructor, starts the detail screen.
                openUnit(this.context, item.getCompany_id(), item.getCompany_name(), item.getBe_concerned());
            }
        };
        mList.load();
    }

    /** One unit row, shared with the followed-units list. */
    public static void bindUnit(RecyclerViewHolder holder, String name, int fire, int fault, int beConcerned) {
        holder.setText(R.id.item_dic_connected_unit_name, name);
        holder.setText(R.id.item_dic_connected_unit_fire, "今日火警 " + fire);
        holder.setText(R.id.item_dic_connected_unit_fault, "今日故障 " + fault);
        // Only exactly 1 shows as followed; 0 or any other value shows as not followed.
        holder.setText(R.id.item_dic_connected_unit_concern, beConcerned == 1 ? "已关注" : "未关注");
    }

    /** Opens the unit hub; it reads be_concerned as a boolean, while the lists hold 1 for followed. */
    public static void openUnit(android.content.Context context, String companyId, String companyName, int beConcerned) {
        Bundle bundle = new Bundle();
        bundle.putString("company_id", companyId);
        bundle.putString("company_name", companyName);
        // Example: a stored 1 becomes true, while 0 or any other value becomes false.
        bundle.putBoolean("be_concerned", beConcerned == 1);
        ActivityTransformUtil.startActivityByclassType(context, DicConnectedUnitDetailActivity.class, bundle);
    }

    /** As a tab of MainActivity, back is the shell's (menu, then double-back to exit). */
    @Override
    public void onBackPressed() {
        // Started on its own, with no parent, back finishes this screen like any activity.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
