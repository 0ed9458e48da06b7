package com.bririlia.utils.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * RecyclerView for PullToRefreshLayout. Like PullableListView: an empty list pulls both ways,
 * pull down needs the first item at the top, pull up needs the last item's bottom in view.
 */
public class PullableRecyclerView extends RecyclerView implements Pullable {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) return true;
        View first = getChildAt(0);
        return first != null && getChildAdapterPosition(first) == 0 && first.getTop() >= 0;
    }

    @Override
    public boolean canPullUp() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) return true;
        View last = getChildAt(getChildCount() - 1);
        return last != null && getChildAdapterPosition(last) == getAdapter().getItemCount() - 1
                && last.getBottom() <= getMeasuredHeight();
    }
}
