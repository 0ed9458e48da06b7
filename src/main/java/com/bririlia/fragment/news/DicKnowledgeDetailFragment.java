/*
 * Shows one page of knowledge items as a header entry plus five title/time rows, and opens the
 * detail screen for whichever of them is tapped. onViewCreated runs the steps in a fixed order: it
 * binds the views, attaches this fragment as their click listener, then starts the request. The
 * HTTP callback stores the returned list in the knowledge field and fills the views from it.
 * onClick reads that same field to pick the item whose id is passed to DicKnowledgeDetailActivity,
 * so taps do nothing until a response has arrived.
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
import com.bririlia.activity.news.DicKnowledgeDetailActivity;
import com.bririlia.entry.news.KnowledgeListEntry;
import com.bririlia.fragment.BaseFragment;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

import java.util.List;

public class DicKnowledgeDetailFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The header image and mIconTitle show list entry 0, and each following title/time pair shows
     * entries 1 to 5 in order.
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
     * These are the tappable containers, and each one maps to the same list index as the texts
     * inside it.
     */
    private RelativeLayout mIconLayout;
    private LinearLayout mFirst;
    private LinearLayout mSecond;
    private LinearLayout mThird;
    private LinearLayout mFour;
    private LinearLayout mFive;


    /**
     * The page number travels in the arguments under "page", where loadData reads it back;
     * arguments are kept by Android when the fragment is recreated.
     */
    public static DicKnowledgeDetailFragment newInstance(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page",page);
        DicKnowledgeDetailFragment dicKnowledgeDetailFragment = new DicKnowledgeDetailFragment();
        dicKnowledgeDetailFragment.setArguments(bundle);
        return dicKnowledgeDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dic_knowledge_detail, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // assignView must run before initView, since listeners are attached to the fields it
        // fills, and loadData runs last so the callback finds every view bound.
        assignView(view);
        initView();
        initData();
        loadData();
    }

    private void initView() {
        // Each null check means a layout without one of these ids leaves that row unclickable
        // rather than crashing.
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
        // Without arguments no request is sent, so an instance not built through newInstance keeps
        // the bare layout.
        Bundle arguments = getArguments();
        if(arguments!=null){
            String page = arguments.getString("page");
            // Appending "" turns a missing token or page into the text "null" rather than a null
            // parameter.
            String token = MySharedPreferences.getInstance(activity).getString("token");
            RequestParameter requestParameter= new RequestParameter();
            requestParameter.setToken(token+"");
            requestParameter.setPage(page+"");
            // Six items fill the header slot plus the five rows, and any entry past index 5 would
            // have nowhere to show.
            requestParameter.setSize(6+"");
            HttpOnNextListener<KnowledgeListEntry> knowledgeListEntryHttpOnNextListener=new HttpOnNextListener<KnowledgeListEntry>() {
                @Override
                public void onNext(KnowledgeListEntry knowledgeListEntry) {
                    if(knowledgeListEntry!=null){
                        // The list is stored before its size is checked, so an empty response
                        // still replaces the field, and the size checks in onClick keep it from
                        // being indexed.
                        knowledge = knowledgeListEntry.getKnowledge();
                        if(knowledge!=null&&knowledge.size()>0){
                            initView(knowledge);
                        }
                    }
                }
            };
            // The subscriber wraps the listener together with the hosting activity, and the shared
            // HttpRequestUtils instance carries out the request.
            HttpSubscriber<KnowledgeListEntry> knowledgeListEntryHttpSubscriber=new HttpSubscriber<KnowledgeListEntry>(knowledgeListEntryHttpOnNextListener,activity);
            HttpRequestUtils.getInstance().getKnowledgeList(knowledgeListEntryHttpSubscriber,requestParameter);

        }
    }

    /**
     * Reads index 0 without a size check, so callers must pass a non-empty list, as the callback
     * does; rows past the list's end keep whatever text the layout gives them.
     */
    private void initView(List<KnowledgeListEntry.KnowledgeBean> knowledge) {
        if(knowledge!=null){
            mIconTitle.setText(knowledge.get(0).getTitle());
            String content = knowledge.get(0).getContent();
            // The image address is the text between the last "[" and the last "]" of the content:
            // for "ab[cd]" the indexes are 2 and 5, so substring(3, 5) gives "cd". Content without
            // brackets, or with "]" only before the last "[", loads no image.
            if(content!=null&&content.contains("[")&&content.lastIndexOf("[")<content.lastIndexOf("]")){
                String path = content.substring(content.lastIndexOf("[") + 1, content.lastIndexOf("]"));
                try {
                    // Any exception thrown while starting the load is printed, and the image view
                    // keeps its current picture.
                    Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each row is filled only when the list reaches its index, so a list of three fills
            // the first and second rows only.
            if(knowledge.size()>1){
                mFirstTitle.setText(knowledge.get(1).getTitle());
                mFirstTime.setText(knowledge.get(1).getCreate_time());
            }
            if(knowledge.size()>2){
                mSecondTitle.setText(knowledge.get(2).getTitle());
                mSecondTime.setText(knowledge.get(2).getCreate_time());
            }
            if(knowledge.size()>3){
                mThirdTitle.setText(knowledge.get(3).getTitle());
                mThirdTime.setText(knowledge.get(3).getCreate_time());
            }
            if(knowledge.size()>4){
                mFourTitle.setText(knowledge.get(4).getTitle());
                mFourTime.setText(knowledge.get(4).getCreate_time());
            }
            if(knowledge.size()>5){
                mFiveTitle.setText(knowledge.get(5).getTitle());
                mFiveTime.setText(knowledge.get(5).getCreate_time());
            }




        }

    }

    private void initData() {

    }

    /**
     * The casts require each id to name a view of that type in fragment_dic_knowledge_detail;
     * otherwise a ClassCastException is thrown here.
     */
    private void assignView(View v) {
        mIcon = (ImageView) v.findViewById(R.id.dic_knowledge_icon_fragment);
        mIconTitle = (TextView) v.findViewById(R.id.dic_knowledge_icon_title_fragment);
        mFirstTitle = (TextView) v.findViewById(R.id.dic_knowledge_first_title_fragment);
        mFirstTime = (TextView) v.findViewById(R.id.dic_knowledge_first_time_fragment);
        mSecondTitle = (TextView) v.findViewById(R.id.dic_knowledge_second_title_fragment);
        mSecondTime = (TextView) v.findViewById(R.id.dic_knowledge_second_time_fragment);
        mThirdTitle = (TextView) v.findViewById(R.id.dic_knowledge_third_title_fragment);
        mThirdTime = (TextView) v.findViewById(R.id.dic_knowledge_third_time_fragment);
        mFourTitle = (TextView) v.findViewById(R.id.dic_knowledge_four_title_fragment);
        mFourTime = (TextView) v.findViewById(R.id.dic_knowledge_four_time_fragment);
        mFiveTitle = (TextView) v.findViewById(R.id.dic_knowledge_five_title_fragment);
        mFiveTime = (TextView) v.findViewById(R.id.dic_knowledge_five_time_fragment);

        mIconLayout = (RelativeLayout) v.findViewById(R.id.dic_knowledge_icon_layout_fragment);
        mFirst = (LinearLayout) v.findViewById(R.id.dic_knowledge_first_fragment);
        mSecond = (LinearLayout) v.findViewById(R.id.dic_knowledge_second_fragment);
        mThird = (LinearLayout) v.findViewById(R.id.dic_knowledge_third_fragment);
        mFour = (LinearLayout) v.findViewById(R.id.dic_knowledge_four_fragment);
        mFive = (LinearLayout) v.findViewById(R.id.dic_knowledge_five_fragment);
    }

    @Override
    public void fetchData() {

    }

    /**
     * This field is written by the network callback and read by onClick, and it stays null until
     * the first response with a list arrives.
     */
    private  List<KnowledgeListEntry.KnowledgeBean> knowledge;

    /**
     * Each tap builds a new Bundle holding the tapped item's "knowledge_id" and starts
     * DicKnowledgeDetailActivity with it; a view id that matches no case does nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle=new Bundle();
        if(knowledge!=null){
            switch (v.getId()) {
                case R.id.dic_knowledge_icon_layout_fragment:
                    // The size check keeps a tap on a row whose item was not returned from going
                    // past the end of the list; the same check guards each case below.
                    if (knowledge.size() > 0) {
                        String knowledge_id = knowledge.get(0).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);
                    }
                    break;
                case R.id.dic_knowledge_first_fragment:
                    if (knowledge.size() > 1) {
                        String knowledge_id = knowledge.get(1).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_knowledge_second_fragment:
                    if (knowledge.size() > 2) {
                        String knowledge_id = knowledge.get(2).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_knowledge_third_fragment:
                    if (knowledge.size() > 3) {
                        String knowledge_id = knowledge.get(3).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_knowledge_four_fragment:

                    if (knowledge.size() > 4) {
                        String knowledge_id = knowledge.get(4).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);

                    }
                    break;
                case R.id.dic_knowledge_five_fragment:

                    if (knowledge.size() > 5) {
                        String knowledge_id = knowledge.get(5).getKnowledge_id();
                        bundle.putString("knowledge_id", knowledge_id);
                        ActivityTransformUtil.startActivityByclassType(activity, DicKnowledgeDetailActivity.class, bundle);
                    }
                    break;
            }
        }


    }
}
