/*
 * A ViewGroup that shifts its content by the sum of two offsets and places the head above it and
 * the footer below it. dispatchTouchEvent turns vertical drags into offsets while the content
 * reports it can be pulled, and a release past the threshold starts a refresh or load and tells
 * the listener. The back runnable eases the offsets toward the rest position the state asks for,
 * and finish shows a result for a while before easing back. The state is shared by touch handling,
 * the finishing calls and the animation.
 */
package com.bririlia.utils.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds one Pullable content child (from the layout) between a refresh head and a load-more
 * footer that it adds itself. Pulling the content down past the head's height and letting go
 * refreshes, pulling it up past the footer's height loads more; the listener's work ends with
 * refreshFinish / loadmoreFinish (0 ok, 1 failed, 2 nothing more to load).
 */
public class PullToRefreshLayout extends ViewGroup {

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * INIT at rest, RELEASE_TO_ states when dragged past a threshold, REFRESHING or LOADING while
     * the listener works, DONE while a result shows; showState keeps the head and footer texts and
     * spinners in step with it.
     */
    private static final int INIT = 0, RELEASE_TO_REFRESH = 1, REFRESHING = 2, RELEASE_TO_LOAD = 3,
            LOADING = 4, DONE = 5;
    /** How long a finished refresh or load shows its result before it hides. */
    private static final int SHOW_RESULT_MS = 800;

    private int state = INIT;
    private OnPullListener mListener;
    /** Offset of the content: pullDownY >= 0 shows the head, pullUpY <= 0 shows the footer. */
    private float pullDownY, pullUpY;
    /**
     * Both 60 dp, which is also the head and footer's minimum height; e.g. at density 3.0 a pull
     * has to reach 180 pixels.
     */
    private final float refreshDist, loadmoreDist;
    private float lastY;
    /**
     * touching holds back the easing while a finger is down, pulling records that this gesture
     * already moved the content, and disallow mirrors a child's request.
     */
    private boolean touching, pulling, disallow;
    private boolean pullDownEnable = true, pullUpEnable = true;

    private final View headView;
    private final TextView headText;
    private final ProgressBar headProgress;
    private View loadmoreView;
    private TextView loadText;
    private ProgressBar loadProgress;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDist = loadmoreDist = 60 * getResources().getDisplayMetrics().density;
        headView = stateView(context);
        // stateView adds the spinner first and the text second, so the indexes are 0 and 1.
        headText = (TextView) ((ViewGroup) headView).getChildAt(1);
        headProgress = (ProgressBar) ((ViewGroup) headView).getChildAt(0);
        loadmoreView = stateView(context);
        loadText = (TextView) ((ViewGroup) loadmoreView).getChildAt(1);
        loadProgress = (ProgressBar) ((ViewGroup) loadmoreView).getChildAt(0);
        addView(headView);
        addView(loadmoreView);
        showState();
    }

    private View stateView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER);
        view.setMinimumHeight((int) refreshDist);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        view.addView(progress);
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding((int) (refreshDist / 6), 0, 0, 0);
        view.addView(text);
        return view;
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void setCustomLoadMoreView(View view) {
        removeView(loadmoreView);
        loadmoreView = view;
        // A custom footer has no text or spinner, so showState and finish skip them.
        loadText = null;
        loadProgress = null;
        addView(view);
    }

    /** The content child: the first one that is Pullable, else the first of the layout's own. */
    public View getPullableView() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headView || child == loadmoreView) continue;
            if (child instanceof Pullable) return child;
            if (first == null) first = child;
        }
        return first;
    }

    /** Shows the head and refreshes as if the user had pulled. */
    public void autoRefresh() {
        // Drops any footer offset so only the head shows; animateBack then moves the content down
        // to refreshDist and holds it there.
        pullUpY = 0;
        changeState(REFRESHING);
        animateBack();
        if (mListener != null) mListener.onRefresh(this);
    }

    /** Ends a refresh: 0 succeeded, else failed. Does nothing while no refresh runs. */
    public void refreshFinish(int result) {
        if (state != REFRESHING) return;
        finish(headText, result == 0 ? "刷新成功" : "刷新失败");
    }

    /** Ends a load: 0 succeeded, 2 nothing more to load, else failed. Does nothing while no load runs. */
    public void loadmoreFinish(int result) {
        if (state != LOADING) return;
        finish(loadText, result == 0 ? "加载成功" : result == 2 ? "没有更多了" : "加载失败");
    }

    private void finish(TextView text, String message) {
        changeState(DONE);
        if (text != null) text.setText(message);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A gesture or a new refresh during the wait changes the state, and then this
                // delayed reset leaves it alone.
                if (state == DONE) {
                    changeState(INIT);
                    animateBack();
                }
            }
        }, SHOW_RESULT_MS);
    }

    private void changeState(int newState) {
        state = newState;
        showState();
    }

    private void showState() {
        headProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        if (state == INIT) headText.setText("下拉刷新");
        else if (state == RELEASE_TO_REFRESH) headText.setText("释放立即刷新");
        else if (state == REFRESHING) headText.setText("正在刷新...");
        // With a custom footer only the head is updated.
        if (loadText == null) return;
        loadProgress.setVisibility(state == LOADING ? VISIBLE : GONE);
        if (state == INIT) loadText.setText("上拉加载更多");
        else if (state == RELEASE_TO_LOAD) loadText.setText("释放立即加载");
        else if (state == LOADING) loadText.setText("正在加载...");
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A child that keeps the gesture for itself (the home map) also keeps it from pulling.
        disallow = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getPullableView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                touching = true;
                pulling = false;
                // A child's request from an earlier gesture is forgotten at each new one.
                disallow = false;
                // Stops any easing so the content stays under the finger.
                removeCallbacks(back);
                break;
            case MotionEvent.ACTION_MOVE:
                // Halved, so the content moves at half the finger's speed; e.g. a 400 pixel drag
                // moves it 200.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                if (disallow || !(content instanceof Pullable)) break;
                Pullable pullable = (Pullable) content;
                boolean moved = false;
                // Once the content is pulled down, every move, upward too, keeps changing that
                // offset until it is back to 0; a new pull down starts only with no footer offset,
                // no load running and the content at its top. Pulling up mirrors this.
                if (pullDownY > 0 || (pullUpY == 0 && dy > 0 && pullDownEnable && state != LOADING
                        && pullable.canPullDown())) {
                    pullDownY = Math.max(0, pullDownY + dy);
                    // While refreshing or loading the content still moves, but the state stays as
                    // it is.
                    if (state == INIT || state == RELEASE_TO_REFRESH || state == DONE)
                        changeState(pullDownY >= refreshDist ? RELEASE_TO_REFRESH : INIT);
                    moved = true;
                } else if (pullUpY < 0 || (dy < 0 && pullUpEnable && state != REFRESHING
                        && pullable.canPullUp())) {
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state == INIT || state == RELEASE_TO_LOAD || state == DONE)
                        changeState(-pullUpY >= loadmoreDist ? RELEASE_TO_LOAD : INIT);
                    moved = true;
                }
                if (moved) {
                    if (!pulling) {
                        // The first move that pulls sends the children a cancel, so they drop the
                        // press or scroll the gesture began.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        pulling = true;
                    }
                    requestLayout();
                    // Moves that pull are not passed to the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A release short of the threshold leaves INIT, and animateBack returns the
                // content to 0.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) mListener.onRefresh(this);
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) mListener.onLoadMore(this);
                }
                animateBack();
                // A release that ends a pull is not passed on, so it cannot act as a tap on a
                // child.
                if (pulling) return true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void animateBack() {
        removeCallbacks(back);
        post(back);
    }

    /** Moves the content a step toward where the state keeps it, until it is there. */
    private final Runnable back = new Runnable() {
        @Override
        public void run() {
            if (touching) return;
            // The head stays fully shown while refreshing and while its result shows, and the
            // footer likewise; otherwise both offsets return to 0.
            float downTarget = state == REFRESHING || (state == DONE && pullDownY > 0) ? refreshDist : 0;
            float upTarget = state == LOADING || (state == DONE && pullUpY < 0) ? -loadmoreDist : 0;
            pullDownY = approach(pullDownY, downTarget);
            pullUpY = approach(pullUpY, upTarget);
            requestLayout();
            // Runs again every 10 ms until both offsets reach their targets.
            if (pullDownY != downTarget || pullUpY != upTarget) postDelayed(this, 10);
        }
    };

    private static float approach(float value, float target) {
        // Moves a quarter of the gap, at least 8 pixels, and snaps to the target once the gap fits
        // in one step; e.g. 200 toward 0 goes to 150, then 112.5, then about 84.4.
        float step = Math.max(8, Math.abs(target - value) / 4);
        if (Math.abs(target - value) <= step) return target;
        return value + Math.signum(target - value) * step;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean edge = child == headView || child == loadmoreView;
            // Head and footer get an unspecified height so they take their own size; every other
            // child fills the layout's height exactly.
            child.measure(width, MeasureSpec.makeMeasureSpec(edge ? 0 : getMeasuredHeight(),
                    edge ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Normally only one offset is non-zero; at 0 the head sits just above the top and the
        // footer just below the content, outside the visible area.
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        View content = getPullableView();
        int bottom = offset + getMeasuredHeight();
        if (content != null) {
            bottom = offset + content.getMeasuredHeight();
            content.layout(0, offset, width, bottom);
        }
        loadmoreView.layout(0, bottom, width, bottom + loadmoreView.getMeasuredHeight());
    }
}
