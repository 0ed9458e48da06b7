/*
 * Reports to a pull-to-refresh container whether this ListView sits exactly at its top or bottom
 * edge, so that a pull in that direction may begin. Each direction can be switched off through its
 * setter, and a disabled direction always answers false. With a direction enabled, an empty list
 * allows the pull.
 */
package com.bririlia.utils.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {
    private boolean disablePullDown = false;

    private boolean disablePullUp = false;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisablePullDown(boolean disablePullDown) {
        this.disablePullDown = disablePullDown;
    }

    public void setDisablePullUp(boolean disablePullUp) {
        this.disablePullUp = disablePullUp;
    }

    @Override
    public boolean canPullDown() {
        boolean can = false;
        if (disablePullDown == false) {
            // With no items there is nothing to scroll, so the pull is allowed at once.
            if (getCount() == 0) {
                can = true;
            } else {
                boolean zero = false;
                // Child 0 is the first visible row. A top of 0 or more means that row is not
                // scrolled partly above the view.
                if (getChildAt(0) != null)
                    zero = getChildAt(0).getTop() >= 0;
                // Both checks are needed. Position 0 must be on screen and its row must not be
                // clipped at the top.
                if (getFirstVisiblePosition() == 0 && zero)
                    can = true;
                else
                    can = false;
            }
        }
        return can;
    }

    @Override
    public boolean canPullUp() {
        boolean can = false;
        if (disablePullUp == false) {
            if (getCount() == 0) {
                can = true;
            } else if (getLastVisiblePosition() == (getCount() - 1)) {
                boolean bottom = false;
                // Children are indexed from the first visible row, so the adapter position is
                // shifted. For example, with positions 5 to 9 visible, the last row is child 9 - 5
                // = 4.
                View bottomView = getChildAt(getLastVisiblePosition()
                        - getFirstVisiblePosition());
                if (bottomView != null)
                    if (bottomView.getBottom() <= getMeasuredHeight())
                        bottom = true;
                    else
                        bottom = false;
                if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null && bottom)
                    can = true;
                else
                    can = false;
            }
        }
        return can;
    }
}
