/*
 * Shows one knowledge article fetched from the server. onCreate may switch to the network theme,
 * inflates the layout and binds the views, then loadData reads "knowledge_id" from the intent's
 * bundle and requests the article with the stored token. The response listener normalises line
 * breaks, splits a trailing bracketed picture URL off the content for Glide to load into the icon,
 * and fills the text views. ButterKnife.bind has to run before loadData because the listener
 * writes to the bound fields.
 */
package com.bririlia.activity.news;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bririlia.GlobalApplication;
import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.entry.news.KnowledgeDetailEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.MySharedPreferences;

public class DicKnowledgeDetailActivity extends BaseActivity {

    @BindView(R.id.dic_knowledge_detail_icon_title)
    TextView mTitle;

    @BindView(R.id.dic_knowledge_detail_icon)
    ImageView mIcon;

    @BindView(R.id.dic_knowledge_detail_content)
    TextView mContent;

    @BindView(R.id.dic_knowledge_detail_time)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application-wide isNet flag picks the theme; setTheme comes before setContentView so
        // the inflated views use it.
        boolean isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            setTheme(R.style.BaseAppTheme);
            Window window = this.getWindow();
            // setStatusBarColor exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
        }

        setContentView(R.layout.activity_dic_knowledge_detail);
        // Binding needs the layout already inflated, since the views are looked up in it.
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        // With no bundle nothing is requested and the views keep their layout defaults.
        Bundle data = ActivityTransformUtil.getData(getIntent());
        if (data != null) {
            String knowledge_id = data.getString("knowledge_id");

            RequestParameter requestParameter= new RequestParameter();
            // The id is set before the null check, but the request is only sent when knowledge_id
            // is non-null.
            requestParameter.setId(String.valueOf(knowledge_id));
            if (knowledge_id != null) {
                String token = MySharedPreferences.getInstance(this).getString("token");
                // If getString returns null, String.valueOf sends the text "null" as the token.
                requestParameter.setToken(String.valueOf(token));

                HttpOnNextListener<KnowledgeDetailEntry> httpOnNextListener = new HttpOnNextListener<KnowledgeDetailEntry>() {
                    @Override
                    public void onNext(KnowledgeDetailEntry knowledgeDetailEntry) {
                        if (knowledgeDetailEntry != null) {
                            // Any exception while parsing the content or starting the image load
                            // is only logged, so a bad response leaves the views partly or wholly
                            // unfilled rather than crashing.
                            try {
                                String title = knowledgeDetailEntry.getTitle();
                                String create_time = knowledgeDetailEntry.getCreate_time();
                                String content = knowledgeDetailEntry.getContent();
                                // Each carriage return, alone or followed by a line feed,
                                // becomes one line break.
                                if(content != null && content.contains("\r")){
                                    // "\r\n" must be replaced before a lone "\r", otherwise each
                                    // pair would become two line breaks: "a\r\nb\rc" gives
                                    // "a\nb\nc".
                                    content=content.replaceAll("\r\n","\n").replaceAll("\r","\n");
                                }
                                // The picture URL is appended to the content inside the last [...] pair
                                if(content != null && content.contains("[") && content.lastIndexOf("]") > content.lastIndexOf("[")) {
                                    // Only the last bracket pair is used: "Intro[a.png]" gives pic
                                    // "a.png" and content "Intro". If the last "]" comes before
                                    // the last "[", or content is null, no picture is taken and
                                    // the content is shown as it is.
                                    String pic = content.substring(content.lastIndexOf("[") + 1, content.lastIndexOf("]"));

                                    // Content is cut at the last "[", so text after the closing
                                    // "]" is dropped too: "Intro[a.png] tail" shows as "Intro".
                                    content=content.substring(0,content.lastIndexOf("["));
                                    Glide.with(DicKnowledgeDetailActivity.this).load(pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
                                }

                                // A null title or time is shown as the text "null".
                                mTitle.setText(String.valueOf(title));
                                mTime.setText(String.valueOf(create_time));
                                mContent.setText(String.valueOf(content));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                HttpSubscriber<KnowledgeDetailEntry> subscriber =
                        new HttpSubscriber<>(httpOnNextListener, this);

                // The listener's onNext runs only once the subscriber receives the response;
                // nothing is shown until then.
                HttpRequestUtils.getInstance().getKnowledgeDetail(subscriber,requestParameter);
            }
        }
    }


    @OnClick({R.id.dic_knowledge_detail_back})
    void onClick(View view) {
        // Only the back view is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.dic_knowledge_detail_back:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }
}
