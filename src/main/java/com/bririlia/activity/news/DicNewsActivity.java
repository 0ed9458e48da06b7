/*
 * Pages through news or fire knowledge with a ViewPager whose page count comes from the server.
 * onCreate sets up the back button, the page indicator and the tab group, then calls
 * loadPageCount. Each tab change flips mKnowledge and calls it again. loadPageCount asks for page
 * 1 of the chosen list only to read total_page. showPages then installs a fresh
 * FragmentStatePagerAdapter that makes one fragment per page number. A reply for a tab that is no
 * longer checked is dropped.
 */
package com.bririlia.activity.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.news.KnowledgeListEntry;
import com.bririlia.entry.news.NewsListEntry;
import com.bririlia.fragment.news.DicKnowledgeDetailFragment;
import com.bririlia.fragment.news.DicNewsDetailFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

/**
 * News and fire knowledge, six items a page (DicNewsDetailFragment / DicKnowledgeDetailFragment
 * for page "1", "2", ...), one page per swipe. It is the news tab of both shells and a screen of
 * its own from the authority home; the company shell (GlobalApplication.isNet) gets its colour.
 */
public class DicNewsActivity extends BaseActivity {
    /**
     * Sent as size with each count request. The count only matches the fragments' pages if they
     * page with the same size.
     */
    private static final int PAGE_SIZE = 6;
    private ViewPager mPager;
    private TextView mPageNumber;
    /**
     * True while the knowledge tab is checked. It starts false, so news loads first.
     */
    private boolean mKnowledge;
    /**
     * Read by getCount and by the page indicator. It is at least 1 once showPages has run.
     */
    private int mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_news);
        // Only the company shell recolours the bar. The authority side keeps the layout's colour.
        if (((GlobalApplication) getApplication()).isNet) {
            findViewById(R.id.dic_news_bar).setBackgroundColor(getResources().getColor(R.color.color_net));
        }
        View back = findViewById(R.id.dic_news_back);
        // As a shell tab there is nowhere to go back to.
        back.setVisibility(getParent() == null ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        mPageNumber = (TextView) findViewById(R.id.dic_news_page);
        mPager = (ViewPager) findViewById(R.id.dic_news_pager);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based: position 0 of 4 pages shows "1/4".
                mPageNumber.setText((position + 1) + "/" + mPages);
            }
        });
        ((RadioGroup) findViewById(R.id.dic_news_tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the knowledge tab means news.
                mKnowledge = checkedId == R.id.dic_news_tab_knowledge;
                loadPageCount();
            }
        });
        // The first count request goes to the news list, since mKnowledge starts false.
        loadPageCount();
    }

    /** Asks for page 1 of the chosen list only to learn its number of pages. */
    private void loadPageCount() {
        RequestParameter parameter = new RequestParameter();
        parameter.setToken(MySharedPreferences.getInstance(this).getString("token"));
        // Only page 1 is asked for. Its items are unused here; only total_page matters.
        parameter.setPage("1");
        parameter.setSize(String.valueOf(PAGE_SIZE));
        if (mKnowledge) {
            HttpOnNextListener<KnowledgeListEntry> listener = new HttpOnNextListener<KnowledgeListEntry>() {
                @Override
                public void onNext(KnowledgeListEntry entry) {
                    // A null reply passes null, which showPages turns into a single page.
                    showPages(true, entry == null ? null : entry.getTotal_page());
                }
            };
            HttpRequestUtils.getInstance().getKnowledgeList(new HttpSubscriber<>(listener, this), parameter);
        } else {
            HttpOnNextListener<NewsListEntry> listener = new HttpOnNextListener<NewsListEntry>() {
                @Override
                public void onNext(NewsListEntry entry) {
                    // Same as the knowledge branch: a null reply yields one page.
                    showPages(false, entry == null ? null : entry.getTotal_page());
                }
            };
            HttpRequestUtils.getInstance().getNewsList(new HttpSubscriber<>(listener, this), parameter);
        }
    }

    private void showPages(final boolean knowledge, String totalPage) {
        // Drops a stale reply. If the tab switches from news to knowledge while the news count is
        // in flight, the late news reply would otherwise put news pages under the knowledge tab.
        if (knowledge != mKnowledge) {
            return;
        }
        try {
            // A null or non-numeric total throws and falls to 1 in the catch. max lifts "0" or
            // negatives to 1. For example "0" gives 1 and "5" gives 5.
            mPages = Math.max(1, Integer.parseInt(totalPage));
        } catch (Exception e) {
            mPages = 1;
        }
        // The adapter captures the final knowledge parameter, not mKnowledge. It keeps making one
        // kind of fragment until the next showPages replaces it. A new adapter returns the pager
        // to its first page, hence the "1/" label below.
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Fragments get 1-based page strings: position 0 asks for page "1".
                String page = String.valueOf(position + 1);
                return knowledge ? DicKnowledgeDetailFragment.newInstance(page) : DicNewsDetailFragment.newInstance(page);
            }

            @Override
            public int getCount() {
                return mPages;
            }
        });
        mPageNumber.setText("1/" + mPages);
    }

    @Override
    public void onBackPressed() {
        // Inside a parent activity, back is handed to the parent rather than closing only this
        // screen.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
