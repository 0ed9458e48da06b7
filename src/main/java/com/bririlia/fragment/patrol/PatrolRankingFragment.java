/*
 * Shows a ranking of companies by patrol count as a bar chart, with the selected company's name,
 * count and rank shown in three text views. newInstance stores a title and a type in the
 * arguments; getFragmentTitle reads the title, and onViewCreated reads the type, wires the chart
 * click handler and starts the ranking request. The response is kept in patrolRank and feeds both
 * the chart and the click handler, which shows the entry at the clicked index.
 */
package com.bririlia.fragment.patrol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bririlia.R;
import com.bririlia.entry.patrol.PatrolRankEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsNew;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameterNew;
import com.bririlia.utils.MySharedPreferences;
import com.bririlia.widgets.RankChart;

import java.util.ArrayList;
import java.util.List;

public class PatrolRankingFragment extends BaseFragment {

    @BindView(R.id.rank_chart)
    RankChart mRankChart;
    @BindView(R.id.rank_company)
    TextView mCompany;
    @BindView(R.id.rank_count)
    TextView mCount;
    @BindView(R.id.rank_num)
    TextView mNum;

    private String mType;
    private List<PatrolRankEntry> patrolRank;
    /**
     * The keys "title" and "type" must match the ones read back in getFragmentTitle and
     * onViewCreated.
     */
    public static PatrolRankingFragment newInstance(String mTitle, String type){
        Bundle mNewArgs = new Bundle();
        mNewArgs.putString("title", mTitle);
        mNewArgs.putString("type", type);
        PatrolRankingFragment mNewFragment = new PatrolRankingFragment();
        mNewFragment.setArguments(mNewArgs);
        return mNewFragment;
    }

    @Override
    public String getFragmentTitle() {
        // Falls back to an empty string only when there are no arguments; a bundle without "title"
        // still yields null.
        String mTitle = "";
        Bundle mTempArgs = getArguments();
        if (null != mTempArgs) {
            mTitle = mTempArgs.getString("title");
        }
        return mTitle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patrol_ranking, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle mTempArgs = getArguments();
        if (null != mTempArgs) {
            // The request in loadData sends mType, so it has to be read before loadData runs; with
            // no arguments it stays null.
            mType = mTempArgs.getString("type");
        }
        // The click listener is set before any data exists, and it ignores clicks until patrolRank
        // is filled.
        initView();
        loadData();
    }

    @Override
    public void fetchData() {

    }

    private void loadData(){
        HttpOnNextListener<List<PatrolRankEntry>> httpOnNextListener = new HttpOnNextListener<List<PatrolRankEntry>>() {
            @Override
            public void onNext(List<PatrolRankEntry> patrolRankEntry) {
                // A null or empty response leaves the chart, text views and patrolRank as they
                // were.
                if(patrolRankEntry != null && patrolRankEntry.size() > 0){
                    patrolRank = patrolRankEntry;
                    // Counts are added in response order, so bar i matches patrolRank.get(i),
                    // which the click handler relies on.
                    List<Float> counts = new ArrayList<>();
                    for (PatrolRankEntry patrolRank : patrolRankEntry) {
                        counts.add(Float.valueOf(patrolRank.getPatrol_count()));
                    }
                    mRankChart.setList(counts);
                    // Show the first-ranked entry by default
                    PatrolRankEntry patrolRank = patrolRankEntry.get(0);
                    if(patrolRank != null){
                        mCompany.setText(patrolRank.getCompany_name());
                        mCount.setText(String.valueOf(patrolRank.getPatrol_count()));
                    }
                    // The default selection is index 0, so the label is fixed to the first rank.
                    mNum.setText("NO.1");
                }
            }
        };
        HttpSubscriber<List<PatrolRankEntry>> httpSubscriber = new HttpSubscriber<>(httpOnNextListener, activity);
        RequestParameterNew requestParameter = new RequestParameterNew();
        requestParameter.setType(mType);
        // The authority id and token come from shared preferences and are sent with the type.
        requestParameter.setFire_authorities_id(MySharedPreferences.getInstance(activity).getString("fire_authorities_id"));
        requestParameter.setToken( MySharedPreferences.getInstance(activity).getString("token"));
        HttpRequestUtilsNew.getInstance().getPatrolRank(httpSubscriber, requestParameter);

    }

    private void initView(){
        mRankChart.setListener(new RankChart.ClickItemListener() {
            @Override
            public void click(int i) {
                // The bounds check guards against an index the list does not cover; before any
                // response patrolRank is null and clicks do nothing.
                if(patrolRank != null && i >=0 && i < patrolRank.size()){
                    PatrolRankEntry patrolRank = PatrolRankingFragment.this.patrolRank.get(i);
                    if(patrolRank != null){
                        mCompany.setText(patrolRank.getCompany_name());
                        mCount.setText(String.valueOf(patrolRank.getPatrol_count()));
                    }
                    // The rank is the zero-based index plus one, so a click on index 2 shows
                    // "NO.3".
                    mNum.setText("NO." + (i + 1));
                }
            }
        });
    }
}
