/*
 * Shows the details of one patrol point. onCreate binds the views, then reads a patrol point id
 * passed under the key "msg" in the launching intent's bundle and sends it with the stored login
 * token through the shared HTTP helper. When a result arrives, it fills the location, officer and
 * number texts and lays out one tag per patrol item in a flow layout. With no bundle or no id, no
 * request is sent and the views keep what the layout gives them.
 */
package com.bririlia.nfc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.nfc.PatrolPointEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NFCInfoDetailActivity extends BaseActivity {
    @BindView(R.id.nfc_info_detail_tag_flow)
    TagFlowLayout mTagFlow;
    @BindView(R.id.nfc_info_detail_location)
    TextView mLocation;
    @BindView(R.id.nfc_info_detail_duty_officer)
    TextView mDutyOfficer;
    @BindView(R.id.nfc_info_detail_patrol_number)
    TextView mPatrolNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcinfo_detail);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates, and before initData, whose response handler writes to them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Bundle bundle = ActivityTransformUtil.getData(getIntent());
        if (bundle != null) {
            String msg = bundle.getString("msg");
            if (msg != null) loadData(msg);
        }
    }

    private void loadData(String msg) {
        RequestParameterNew parameterNew = new RequestParameterNew();
        // The token is read from shared preferences under the key "token" each time a request is
        // built.
        String token = MySharedPreferences.getInstance(this).getString("token");
        parameterNew.setToken(token);
        parameterNew.setPatrol_point_id(msg);
        HttpOnNextListener<PatrolPointEntry> patrolPointEntryHttpOnNextListener = new HttpOnNextListener<PatrolPointEntry>() {
            @Override
            public void onNext(PatrolPointEntry patrolPointEntry) {
                // A null entry is ignored, leaving the screen unchanged; String.valueOf turns a
                // null object value into the text "null" rather than throwing.
                if (patrolPointEntry != null) {
                    mLocation.setText(String.valueOf(patrolPointEntry.getLocation()));
                    mDutyOfficer.setText(String.valueOf(patrolPointEntry.getResponsible_person()));
                    mPatrolNumber.setText(String.valueOf(patrolPointEntry.getPatrol_point_id()));
                    List<PatrolPointEntry.PatrolitemsBean> patrolitems = patrolPointEntry.getPatrolitems();
                    // Without items the flow layout gets no adapter at all.
                    if (patrolitems != null && patrolitems.size() > 0) {
                        initTagFlow(patrolitems);
                    }

                }
            }
        };
        HttpSubscriber<PatrolPointEntry> patrolPointEntryHttpSubscriber = new HttpSubscriber<>(patrolPointEntryHttpOnNextListener, this);
        HttpRequestUtilsNew.getInstance().getPatrolPoint(patrolPointEntryHttpSubscriber, parameterNew);
    }

    private void initTagFlow(List<PatrolPointEntry.PatrolitemsBean> patrolitems) {
        List<String> strings = new ArrayList<>();
        // Collects each item's patrol type in list order; a null type becomes the string "null",
        // so the tag count always equals the item count.
        for (int i = 0; i < patrolitems.size(); i++) {
            PatrolPointEntry.PatrolitemsBean patrolitemsBean = patrolitems.get(i);
            String patrol_type = patrolitemsBean.getPatrol_type();
            strings.add(String.valueOf(patrol_type));
        }
        TagAdapter<String> stringTagAdapter = new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own TextView with no parent, so the item layout's root
                // must be a TextView or the cast fails.
                TextView inflate = (TextView) LayoutInflater.from(NFCInfoDetailActivity.this).inflate(R.layout.item_dic_horse_add_question, null, false);
                inflate.setText(s);
                return inflate;
            }
        };
        mTagFlow.setAdapter(stringTagAdapter);
        mTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Returning true marks the tap as handled while doing nothing with it.
                return true;
            }


        });
    }
}
