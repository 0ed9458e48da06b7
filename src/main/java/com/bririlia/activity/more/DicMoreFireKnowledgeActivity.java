/*
 * Lists fire-safety articles page by page in a pull-to-refresh list built from an anonymous
 * PagedList. Unlike the other lists here, the request hook adds nothing to the parameter it
 * receives and calls getNewListMore through HttpRequestUtilsSecond. The bind hook shows title and
 * publish time. The open hook passes the article as a Parcelable. load() starts the first request
 * from onCreate.
 */
package com.bririlia.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.activity.BaseActivity;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.entry.news.NewListEntryMore;
import com.bririlia.http.HttpOnNextListener;
import com.bririlia.http.HttpRequestUtilsSecond;
import com.bririlia.http.RequestParameter;
import com.bririlia.utils.ActivityTransformUtil;
import com.bririlia.utils.AppManager;
import com.bririlia.utils.pulltorefresh.PagedList;
import com.bririlia.utils.pulltorefresh.PullToRefreshLayout;

/**
 * Fire-safety knowledge articles, page by page; a row opens DicMoreFireKnowledgeDetailActivity
 * with the article as "item" and type 1 (the plain back icon).
 */
public class DicMoreFireKnowledgeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dic_more_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("消防常识");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        new PagedList<NewListEntryMore.NewsBean>(this, (PullToRefreshLayout) findViewById(R.id.dic_more_list_refresh),
                findViewById(R.id.comm_no_data_layout), R.layout.item_dic_more_title) {
            @Override
            protected void request(RequestParameter parameter) {
                HttpOnNextListener<NewListEntryMore> listener = new HttpOnNextListener<NewListEntryMore>() {
                    @Override
                    public void onNext(NewListEntryMore entry) {
                        // A null entry means show is not called for this response.
                        if (entry != null) {
                            // Both the article list and total_page are handed over as received.
                            show(entry.getNews(), entry.getTotal_page());
                        }
                    }
                };
                HttpRequestUtilsSecond.getInstance().getNewListMore(subscriber(listener), parameter);
            }

            @Override
            protected void bind(RecyclerViewHolder holder, NewListEntryMore.NewsBean item) {
                holder.setText(R.id.item_dic_more_title, item.getTitle());
                // The publish time is shown as the server sends it.
                holder.setText(R.id.item_dic_more_time, item.getPublishtime());
            }

            @Override
            protected void open(NewListEntryMore.NewsBean item) {
                Bundle bundle = new Bundle();
                // The article goes in as a Parcelable under the key "item", not as a Serializable
                // under "data" like the other lists in this package.
                bundle.putParcelable("item", item);
                // Every open from this list sends the same value, 1.
                bundle.putInt("type", 1);
                ActivityTransformUtil.startActivityByclassType(context, DicMoreFireKnowledgeDetailActivity.class, bundle);
            }
        }.load();
    }
}
