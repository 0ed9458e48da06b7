/*
 * Lets the user tick companies as notification receivers and returns the ticked ones. The ticked
 * state is kept apart from the rows as a set of owner ids (mChecked), seeded from the "hasCheck"
 * extra, so rows that load later already show earlier choices. loadData flattens the server's
 * grouped company lists into SortModel rows. A row tap toggles that row's id in the set and
 * redraws the row. done walks the loaded companies in order and returns those whose id is ticked.
 */
package com.bririlia.activity.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.entry.SortModel;
import com.bririlia.entry.notification.CompanyListEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks a notification's receivers among the companies. The ones given in "hasCheck" start
 * ticked; "确定" returns RESULT_OK with the ticked ones in "checkData" (company order).
 */
public class AddContactActivity extends BaseActivity {
    /**
     * The rows the adapter draws. onItemClick reads it by position and done reads it in order.
     */
    private final List<SortModel> mCompanies = new ArrayList<>();
    /**
     * Ticked owner ids. Being a set, two rows with the same owner id are ticked and unticked
     * together.
     */
    private final Set<String> mChecked = new HashSet<>();
    /**
     * The models passed in, kept whole for done's fallback when no company has loaded.
     */
    private final List<SortModel> mHasCheck = new ArrayList<>();
    private BaseRecyclerAdapter<SortModel> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ((TextView) findViewById(R.id.toolbar_title)).setText("添加收件人");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        TextView done = (TextView) findViewById(R.id.toolbar_revoke);
        done.setVisibility(View.VISIBLE);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "hasCheck" list, nothing starts ticked.
        if (extras != null && extras.getParcelableArrayList("hasCheck") != null) {
            for (SortModel model : extras.<SortModel>getParcelableArrayList("hasCheck")) {
                mChecked.add(model.getOwner_id());
                mHasCheck.add(model);
            }
        }
        mAdapter = new BaseRecyclerAdapter<SortModel>(this, mCompanies) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_add_contact;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, SortModel item) {
                CheckBox check = (CheckBox) holder.getView(R.id.item_add_contact_check);
                check.setText(item.getName());
                // The tick comes from mChecked, not from the CheckBox, so a recycled row view
                // never carries over another row's state.
                check.setChecked(mChecked.contains(item.getOwner_id()));
            }
        };
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                String owner_id = mCompanies.get(pos).getOwner_id();
                // remove returns false when the id was not ticked, so one call covers both cases:
                // a ticked id is removed, any other is added.
                if (!mChecked.remove(owner_id)) {
                    mChecked.add(owner_id);
                }
                // Only the tapped row redraws. Another row with the same owner id keeps its old
                // tick until it is rebound.
                mAdapter.notifyItemChanged(pos);
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.add_contact_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        loadData();
    }

    /** The server sends the companies in groups; the picker lists them one after another. */
    private void loadData() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        HttpOnNextListener<List<List<CompanyListEntry>>> listener = new HttpOnNextListener<List<List<CompanyListEntry>>>() {
            @Override
            public void onNext(List<List<CompanyListEntry>> groups) {
                List<SortModel> companies = new ArrayList<>();
                if (groups != null) {
                    // Groups are joined in server order, each group's companies following the
                    // previous group's.
                    for (List<CompanyListEntry> group : groups) {
                        for (CompanyListEntry company : group) {
                            companies.add(new SortModel(company.getName(), company.getOwner_id()));
                        }
                    }
                }
                mAdapter.addAll(companies);
            }
        };
        HttpRequestUtils.getInstance().getCompanyList(new HttpSubscriber<List<List<CompanyListEntry>>>(listener, this), parameter);
    }

    private void done() {
        ArrayList<SortModel> checkData = new ArrayList<>();
        for (SortModel company : mCompanies) {
            // Ticked ids with no loaded company are left out. For example, a "hasCheck" receiver
            // the server no longer lists is dropped from the result.
            if (mChecked.contains(company.getOwner_id())) {
                checkData.add(company);
            }
        }
        // With no companies loaded, nothing could have been toggled, so the passed-in receivers
        // are returned unchanged instead of an empty list.
        if (mCompanies.isEmpty()) {
            checkData.addAll(mHasCheck);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("checkData", checkData);
        // RESULT_OK is set even when nothing is ticked, and checkData is then empty.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        AppManager.getAppManager().finishActivity(this);
    }
}
