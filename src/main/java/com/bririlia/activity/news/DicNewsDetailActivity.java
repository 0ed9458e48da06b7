/*
 * Shows one news item fetched from the server. onCreate may apply the network theme, inflates the
 * layout and binds the views, then loadData takes "news_id" from the intent's bundle and requests
 * the item with the stored token. The response listener normalises line breaks, fills the title,
 * time and content, and loads the separate picture path into the icon with Glide. Binding precedes
 * loadData because the listener writes to the bound views.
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
import com.bririlia.entry.news.NewsDetailEntry;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtils;
import com.bririlia.http.HttpSubscriber;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.MySharedPreferences;

public class DicNewsDetailActivity extends BaseActivity {

    @BindView(R.id.dic_news_detail_icon_title)
    TextView mTitle;

    @BindView(R.id.dic_news_detail_icon)
    ImageView mIcon;

    @BindView(R.id.dic_news_detail_content)
    TextView mContent;

    @BindView(R.id.dic_news_detail_time)
    TextView mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isNet flag on the application decides the theme, which is set before inflation so
        // the layout picks it up.
        boolean isNet = ((GlobalApplication) getApplication()).isNet;
        if (isNet) {
            setTheme(R.style.BaseAppTheme);
            Window window = this.getWindow();
            // Status-bar colouring needs API 21 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.color_net));
            }
        }

        setContentView(R.layout.activity_dic_news_details);
        ButterKnife.bind(this);

        loadData();
    }

    private void loadData() {
        // A missing bundle or news_id means no request at all, leaving the layout defaults
        // visible.
        Bundle data = ActivityTransformUtil.getData(getIntent());
        if (data != null) {
            String news_id = data.getString("news_id");

            if (news_id != null) {
                String token = MySharedPreferences.getInstance(this).getString("token");

                RequestParameter requestParameter = new RequestParameter();
                // A null token from getString is sent as the text "null".
                requestParameter.setToken(String.valueOf(token));
                requestParameter.setId(String.valueOf(news_id));

                HttpOnNextListener<NewsDetailEntry> httpOnNextListener = new HttpOnNextListener<NewsDetailEntry>() {
                    @Override
                    public void onNext(NewsDetailEntry newsDetailEntry) {
                        if (newsDetailEntry != null) {
                            String title = newsDetailEntry.getTitle();
                            String report_time = newsDetailEntry.getReport_time();
                            String picture_path = newsDetailEntry.getPicture_path();
                            // A null title, time or content is shown as "null".
                            String content = newsDetailEntry.getContent();
                            // Each carriage return, alone or followed by a line feed, becomes one
                            // line break.
                            if(content != null && content.contains("\r")){
                                // Replacing "\r\n" first keeps each pair as a single break:
                                // "x\r\ny" becomes "x\ny", not "x\n\ny".
                                content=content.replaceAll("\r\n","\n").replaceAll("\r","\n");
                            }

                            mTitle.setText(String.valueOf(title));
                            mTime.setText(String.valueOf(report_time));
                            mContent.setText(String.valueOf(content));
                            // The picture comes from its own field, not from the content, and is
                            // loaded only when present; a failure there is just logged, after the
                            // text is already set.
                            if (picture_path != null) {
                                try {
                                    Glide.with(DicNewsDetailActivity.this).load(picture_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(mIcon);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                HttpSubscriber<NewsDetailEntry> subscriber =
                        new HttpSubscriber<>(httpOnNextListener, this);

                // onNext runs when the subscriber receives the response, so the views stay empty
                // until then.
                HttpRequestUtils.getInstance().getNewsDetail(subscriber, requestParameter);
            }
        }
    }


    @OnClick({R.id.dic_news_detail_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dic_news_detail_back:
                // Unlike the knowledge screen, this one closes itself directly with finish.
                finish();
                break;
        }
    }
}
