package com.bririlia.utils.pulltorefresh;

/**
 * The content of a PullToRefreshLayout: tells whether it is at its top (may pull down to
 * refresh) or at its bottom (may pull up to load more).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
