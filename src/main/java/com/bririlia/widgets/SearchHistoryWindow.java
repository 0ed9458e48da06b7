/*
 * Shows search history entries in a drop-down recycler list and passes row actions on to a
 * CallBack as positions. The window never takes focus and ignores outside touches, so the window
 * beneath keeps key input and the list stays open. Callers fill the list with addAll, empty it
 * with clear, and map a reported position back to an entry with getItemEntry.
 */
package com.bririlia.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bririlia.R;
import com.bririlia.adapter.listview.RecyclerViewHolder;
import com.bririlia.adapter.recycleview.BaseRecyclerAdapter;
import com.bririlia.db.SearchHistory;
import com.bririlia.utils.pulltorefresh.PullableRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchHistoryWindow extends PopupWindow {

    private Context mContext;
    private PullableRecyclerView mRecyclerView;
    private List<SearchHistory> mData;
    private BaseRecyclerAdapter<SearchHistory> mAdapter;

    public SearchHistoryWindow(Context context) {
        mContext = context;
        View view = View.inflate(mContext, R.layout.search_histroy, null);
        mRecyclerView = (PullableRecyclerView) view.findViewById(R.id.search_history_recycler);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // Not focusable, so key input stays with the window underneath while the list is shown.
        setFocusable(false);
        setOutsideTouchable(true);
        setContentView(view);

        // Consuming ACTION_OUTSIDE here skips PopupWindow's own handling, which would otherwise
        // dismiss the window on an outside touch; all other events pass through.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        initView();
    }

    /**
     * Shows the list directly below the anchor view.
     */
    public void showAsDown(View anchor) {
        showAsDropDown(anchor);
    }

    private void initView() {
        // mData is the list handed to the adapter; getItemEntry reads it directly.
        mData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecyclerAdapter<SearchHistory>(mContext, mData) {
            @Override
            public int getItemLayoutId(int viewtype) {
                return R.layout.item_search_history;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position, SearchHistory item) {
                View clear = holder.getView(R.id.item_search_history_clear);
                View container = holder.getView(R.id.item_search_history_container);
                View delete = holder.getView(R.id.item_search_history_delete);
                TextView company = holder.getTextView(R.id.item_search_history_company);
                company.setText(item.getKey_world());

                // Only the last row shows the clear-all control, which calls CallBack.clear();
                // other rows hide it with GONE so it takes no space.
                if (position == mData.size() - 1) {
                    clear.setVisibility(View.VISIBLE);
                    clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCallBack != null) {
                                mCallBack.clear();
                            }
                        }
                    });
                } else {
                    clear.setVisibility(View.GONE);
                }

                // Each row reports the position captured at bind time; callers can map it back to
                // an entry with getItemEntry.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            mCallBack.onClick(position);
                        }
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallBack != null) {
                            mCallBack.removeItem(position);
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    public void clear() {
        // Asks the adapter to remove every entry in mData.
        mAdapter.removeAll(mData);
    }

    public void addAll(Collection<SearchHistory> collection) {
        mAdapter.addAll(collection);
    }

    public SearchHistory getItemEntry(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return position < mData.size() ? mData.get(position) : null;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Set by setCallBack; each row action checks it for null, so actions are ignored until a
     * callback is set.
     */
    private CallBack mCallBack;
    public interface CallBack {
        void removeItem(int position);
        void clear();
        void onClick(int position);
    }
}
