/*
 * Shows one page of news items as a header entry with a picture plus five title/time rows, and
 * opens the news detail screen for whichever of them is tapped. After the view is created, it
 * binds the views, registers the click listener and requests the page. The response callback keeps
 * the list in the news field and fills the rows from it. Taps look up the matching item in that
 * field and pass its id to DicNewsDetailActivity, so nothing opens before data arrives.
 */
package com.bririlia.fragment.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bririlia.R;
import com.bririlia.activity.news.DicNewsDetailActivity;
import com.bririlia.entry.news.NewsListEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

import java.util.List;

public class DicNewsDetailFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Entry 0 of the news list feeds the header picture and mIconTitle, and entries 1 to 5 feed
     * these title/time pairs in turn.
     */
    private ImageView mIcon;
    private TextView mIconTitle;
    private TextView mFirstTitle;
    private TextView mFirstTime;
    private TextView mSecondTitle;
    private TextView mSecondTime;
    private TextView mThirdTitle;
    private TextView mThirdTime;
    private TextView mFourTitle;
    private TextView mFourTime;
    private TextView mFiveTitle;
    private TextView mFiveTime;
    /**
     * The containers registered for clicks; each matches the list index of the texts it holds.
     */
    private RelativeLayout mIconLayout;
    private LinearLayout mFirst;
    private LinearLayout mSecond;
    private LinearLayout mThird;
    private LinearLayout mFour;
    private LinearLayout mFive;


    /**
     * The page is kept in the arguments under "page" so loadData can read it when the view is
     * created.
     */
    public static DicNewsDetailFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page",page);
        DicNewsDetailFragment dicNewsDetailFragment = new DicNewsDetailFragment();
        dicNewsDetailFragment.setArguments(bundle);
        return dicNewsDetailFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dic_news_detail, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before listeners are attached, and the request goes out last so its
        // callback always finds bound views.
        assignView(view);
        initView();
        initData();
        loadData();
    }

    private void initView() {
        if (mIconLayout != null) {
            mIconLayout.setOnClickListener(this);
        }

        if (mFirst != null) {
            mFirst.setOnClickListener(this);
        }
        if (mSecond != null) {
            mSecond.setOnClickListener(this);
        }
        if (mThird != null) {
            mThird.setOnClickListener(this);
        }
        if (mFour != null) {
            mFour.setOnClickListener(this);
        }
        if (mFive != null) {
            mFive.setOnClickListener(this);
        }
    }

    private void loadData() {
        Bundle arguments = getArguments();
        // If the fragment has no arguments, nothing is requested and the layout stays as inflated.
        if(arguments!=null){
            String page = arguments.getString("page");

            String token = MySharedPreferences.getInstance(activity).getString("token");

            RequestParameter requestParameter= new RequestParameter();
            // A size of 6 matches the header slot plus the five rows.
            requestParameter.setSize(6+"");
            requestParameter.setPage(page+"");
            // A null token or page becomes the text "null" through the concatenation with "".
            requestParameter.setToken(token+"");
            HttpOnNextListener<NewsListEntry> newsListEntryHttpOnNextListener=new HttpOnNextListener<NewsListEntry>() {
                @Override
                public void onNext(NewsListEntry newsListEntry) {
                    if(newsListEntry!=null){

                        // The list is saved even when empty, because onClick checks its size
                        // before indexing; the views are only filled when it holds at least one
                        // item.
                        news = newsListEntry.getNews();
                        if (news != null&&news.size()>0) {
                            initView(news);
                        }
                    }
                }
            };
            // The subscriber pairs the listener with the hosting activity, and the request itself
            // is issued through the shared HttpRequestUtils instance.
            HttpSubscriber<NewsListEntry> newsListEntryHttpSubscriber=new HttpSubscriber<NewsListEntry>(newsListEntryHttpOnNextListener,activity);
            HttpRequestUtils.getInstance().getNewsList(newsListEntryHttpSubscriber,requestParameter);


        }

    }




    private void initData() {
    }

    /**
     * Indexes 0 without a size check, which relies on the caller passing only non-empty lists. The
     * picture comes straight from picture_path rather than from the content text.
     */
    private void initView(List<NewsListEntry.NewsBean> news) {

        if(news!=null){
            mIconTitle.setText(news.get(0).getTitle());

            String picture_path = news.get(0).getPicture_path();
            // With no picture path no load is started, and the header image keeps its current
            // drawable.
            if(picture_path!=null){
                Glide.with(activity).load(picture_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
            }
            // Rows are filled up to the list size; with four items the fourth and fifth rows keep
            // their layout text.
            if(news.size()>1){
                mFirstTitle.setText(news.get(1).getTitle());
                mFirstTime.setText(news.get(1).getReport_time());
            }
            if(news.size()>2){
                mSecondTitle.setText(news.get(2).getTitle());
                mSecondTime.setText(news.get(2).getReport_time());
            }
            if(news.size()>3){
                mThirdTitle.setText(news.get(3).getTitle());
                mThirdTime.setText(news.get(3).getReport_time());
            }
            if(news.size()>4){
                mFourTitle.setText(news.get(4).getTitle());
                mFourTime.setText(news.get(4).getReport_time());
            }
            if(news.size()>5){
                mFiveTitle.setText(news.get(5).getTitle());
                mFiveTime.setText(news.get(5).getReport_time());
            }



        }
    }

    /**
     * Each id must exist in fragment_dic_news_detail with the cast type, or this method throws a
     * ClassCastException.
     */
    private void assignView(View v) {
        mIcon = (ImageView) v.findViewById(R.id.dic_news_icon_fragment);
        mIconTitle = (TextView) v.findViewById(R.id.dic_news_icon_title_fragment);
        mFirstTitle = (TextView) v.findViewById(R.id.dic_news_first_title_fragment);
        mFirstTime = (TextView) v.findViewById(R.id.dic_news_first_time_fragment);
        mSecondTitle = (TextView) v.findViewById(R.id.dic_news_second_title_fragment);
        mSecondTime = (TextView) v.findViewById(R.id.dic_news_second_time_fragment);
        mThirdTitle = (TextView) v.findViewById(R.id.dic_news_third_title_fragment);
        mThirdTime = (TextView) v.findViewById(R.id.dic_news_third_time_fragment);
        mFourTitle = (TextView) v.findViewById(R.id.dic_news_four_title_fragment);
        mFourTime = (TextView) v.findViewById(R.id.dic_news_four_time_fragment);
        mFiveTitle = (TextView) v.findViewById(R.id.dic_news_five_title_fragment);
        mFiveTime = (TextView) v.findViewById(R.id.dic_news_five_time_fragment);

        mIconLayout = (RelativeLayout) v.findViewById(R.id.dic_news_icon_layout_fragment);
        mFirst = (LinearLayout) v.findViewById(R.id.dic_news_first_fragment);
        mSecond = (LinearLayout) v.findViewById(R.id.dic_news_second_fragment);
        mThird = (LinearLayout) v.findViewById(R.id.dic_news_third_fragment);
        mFour = (LinearLayout) v.findViewById(R.id.dic_news_four_fragment);
        mFive = (LinearLayout) v.findViewById(R.id.dic_news_five_fragment);
    }

    @Override
    public void fetchData() {

    }

    /**
     * Filled by the request callback and read by onClick; it is null until a response with a list
     * arrives.
     */
    private  List<NewsListEntry.NewsBean> news;

    /**
     * A tap sends the matching item's "news_id" to DicNewsDetailActivity in a fresh Bundle, and
     * ids outside these cases are ignored.
     */
    @Override
    public void onClick(View v) {

        Bundle bundle=new Bundle();
        if(news!=null){
            switch (v.getId()) {
                case R.id.dic_news_icon_layout_fragment:
                    // Each case checks the size first, so a row without a returned item opens
                    // nothing.
                    if (news.size() > 0) {
                        String newsId = news.get(0).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_news_first_fragment:
                    if (news.size() > 1) {
                        String newsId = news.get(1).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_news_second_fragment:
                    if (news.size() > 2) {
                        String newsId = news.get(2).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_news_third_fragment:
                    if (news.size() > 3) {
                        String newsId = news.get(3).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_news_four_fragment:
                    if (news.size() > 4) {
                        String newsId = news.get(4).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_news_five_fragment:
                    if (news.size() > 5) {
                        String newsId = news.get(5).getNews_id();
                        bundle.putString("news_id", newsId);
                        ActivityTransformUtil.startActivityByclassType(activity, DicNewsDetailActivity.class, bundle);

                    }
                    break;
            }
        }

    }
}
