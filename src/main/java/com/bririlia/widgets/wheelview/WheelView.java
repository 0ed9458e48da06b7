/*
 * Draws a vertical strip of adapter-built item views centred on currentItem, with divider lines
 * around the centre row and gradient shades above and below it. buildItems fills an off-screen
 * LinearLayout with views for currentItem ± (visibleItems / 2 + 1), and onDraw shifts that layout
 * by scrollingOffset. Drags feed doScroll, which turns whole items of offset into changes of
 * currentItem. On release, a Scroller fling or a justify animation keeps calling doScroll through
 * the posted animation Runnable until the offset settles at 0. Item changes go to the changing
 * listeners, drag start and settle end go to the scrolling listeners, and taps go to the clicking
 * listeners.
 */
package com.bririlia.widgets.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bririlia.widgets.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items with the current one in the middle. Dragging or flinging
 * turns it item by item (each change goes to the changing listeners), letting go settles on the
 * nearest item; a tap reports the tapped item to the clicking listeners.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    /**
     * Number of rows shown at once; the measured height is itemHeight times this.
     */
    private int visibleItems = 5;
    /**
     * Height in px of the tallest built item view, set by buildItems; while it is 0, touches and
     * scrolling do nothing.
     */
    private int itemHeight;
    private boolean isCyclic;
    /** How far the items are drawn below their resting place, in px. */
    private int scrollingOffset;
    /**
     * True from the first drag past the touch slop until the settle animation ends, so
     * scrolling-started and scrolling-finished fire once per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * Set while the justify animation runs, so that when the scroller stops the Runnable ends the
     * scroll instead of justifying again.
     */
    private boolean justifying;
    /**
     * Set when the current item, the data or a setting changes, so that onDraw rebuilds the item
     * views.
     */
    private boolean itemsDirty = true;

    private final LinearLayout itemsLayout;
    /**
     * Item views taken off itemsLayout, handed back to the adapter as convertView on the next
     * build.
     */
    private final List<View> recycled = new ArrayList<>();
    /**
     * Gradient colours running from each outer edge towards the centre row.
     */
    private int[] shadowColors = {0xAA111111, 0x00AAAAAA, 0x00AAAAAA};
    private final Paint linePaint = new Paint();

    private final Scroller scroller;
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private boolean moved;
    private final int touchSlop, minFling;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // When the data shrinks below the current index, the wheel moves to the last item and
            // drops any partial scroll; an empty adapter leaves currentItem as it is.
            int count = itemsCount();
            if (count > 0 && currentItem >= count) {
                scrollingOffset = 0;
                changeCurrentItem(count - 1);
            }
            itemsDirty = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the observer from the old adapter to the new one, then runs onChanged once to clamp,
     * remeasure and redraw.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) viewAdapter.unregisterDataSetObserver(dataObserver);
        viewAdapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(dataObserver);
        dataObserver.onChanged();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        dataObserver.onChanged();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        dataObserver.onChanged();
    }

    public void setShadowColor(int start, int middle, int end) {
        shadowColors = new int[]{start, middle, end};
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        // Cyclic wheels wrap any index, e.g. -1 with 10 items becomes 9; non-cyclic wheels ignore
        // out-of-range indexes.
        if (isCyclic) index = ((index % count) + count) % count;
        else if (index < 0 || index >= count) return;
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        itemsDirty = true;
        // Iterates a copy so that a listener may add listeners while it is being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** Fills the strip of item views: the current item and the visible ones around it, plus one each end. */
    private void buildItems(int width) {
        // Children are pushed last-first and popped from the end, so with an empty pool slot 0
        // gets back the old first child, slot 1 the second, and so on.
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) recycled.add(itemsLayout.getChildAt(i));
        itemsLayout.removeAllViews();
        // With 5 visible items half is 3, so 7 views are built, for currentItem - 3 through
        // currentItem + 3; the extra view at each end fills the gap while an item is partly
        // scrolled.
        int half = visibleItems / 2 + 1;
        int count = itemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = null;
            // Cyclic wheels wrap the index (i = -1 with 10 items asks for item 9); non-cyclic
            // wheels use the adapter's empty item past either end, and a bare View when that is
            // null too.
            if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                view = viewAdapter.getItem(((i % count) + count) % count, convert, itemsLayout);
            }
            if (view == null && viewAdapter != null) view = viewAdapter.getEmptyItem(convert, itemsLayout);
            if (view == null) view = new View(getContext());
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Uses the exact width when it is known and leaves it unconstrained otherwise; heights are
        // always unconstrained so each item takes its natural height.
        itemsLayout.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        int max = 0;
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            max = Math.max(max, itemsLayout.getChildAt(i).getMeasuredHeight());
        }
        // Keeps the previous itemHeight when every view measured 0 high.
        if (max > 0) itemHeight = max;
        itemsDirty = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Builds first so that the strip's natural width and itemHeight are known for measuring.
        buildItems(widthMode == MeasureSpec.EXACTLY ? widthSize : 0);
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widthMode == MeasureSpec.AT_MOST ? Math.min(widthSize, itemsLayout.getMeasuredWidth())
                : itemsLayout.getMeasuredWidth();
        // Asks for visibleItems rows, e.g. 5 × 50 px = 250 px, within the parent's limits.
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Rebuilds at the final width when it differs from the strip's, e.g. under a narrower
        // AT_MOST limit, so items are laid out at the width they are drawn.
        if (width != itemsLayout.getMeasuredWidth()) buildItems(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) return;
        // Rebuilds lazily when items or settings have changed, or when the view was resized.
        if (itemsDirty || itemsLayout.getWidth() != getWidth()) buildItems(getWidth());
        int center = getHeight() / 2;
        int half = visibleItems / 2 + 1;
        canvas.save();
        // Places the centre child (index half) with its top at center - itemHeight / 2: with
        // height 250, itemHeight 50 and half 3 the shift is 125 - 25 - 150 = -50, so child 3 spans
        // 100..150; scrollingOffset then moves everything down by that many px.
        canvas.translate(0, center - itemHeight / 2 - half * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
        // The shades reach from each edge to the centre row's divider.
        int shadow = center - itemHeight / 2;
        GradientDrawable top = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        top.setBounds(0, 0, getWidth(), shadow);
        top.draw(canvas);
        GradientDrawable bottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottom.setBounds(0, getHeight() - shadow, getWidth(), getHeight());
        bottom.draw(canvas);
    }

    /** Moves the items by delta px, changing the current item for each whole item passed. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || itemHeight == 0) return;
        // Whole items of offset become item changes: with itemHeight 50, offset 0 and delta +120,
        // passed is 2, the item two places earlier becomes current and 20 px remain. Integer
        // division truncates toward zero, so -70 gives passed -1, which is the next item.
        scrollingOffset += delta;
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        // The offset is saved before notifying, because a listener calling setCurrentItem would
        // zero scrollingOffset.
        int offset = scrollingOffset;
        changeCurrentItem(pos);
        scrollingOffset = offset - passed * itemHeight;
        if (!isCyclic) {
            // Past either end the wheel gives only half an item.
            if (currentItem == 0) scrollingOffset = Math.min(scrollingOffset, itemHeight / 2);
            if (currentItem == count - 1) scrollingOffset = Math.max(scrollingOffset, -itemHeight / 2);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed without acting while the view is disabled, empty or unmeasured.
        if (!isEnabled() || itemsCount() == 0 || itemHeight == 0) return true;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents from taking the gesture, and stops any running fling or settle so
                // the finger takes over from the current offset.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(animation);
                scroller.forceFinished(true);
                justifying = false;
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts only past the platform touch slop, so small movements stay taps.
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    startScrolling();
                }
                if (moved) {
                    // The cast drops the fraction, and lastY advances only by the whole px used,
                    // so the remainder carries over to the next move.
                    int delta = (int) (event.getY() - lastY);
                    lastY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // Maps the tap to the nearest row, rounding halves away from zero: with
                    // itemHeight 50, 60 px below the centre gives (60 + 25) / 50 = 1, the next
                    // item, and 20 px above gives (-20 - 25) / 50 = 0, the current item.
                    int distance = (int) event.getY() - getHeight() / 2;
                    int items = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
                    int index = currentItem + items;
                    if (isCyclic) index = ((index % itemsCount()) + itemsCount()) % itemsCount();
                    // A tap past either end of a non-cyclic wheel reports nothing.
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    // A tap that halted a fling or settle still settles the wheel, since
                    // ACTION_DOWN stopped the animation mid-way.
                    if (isScrollingPerformed) justify();
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    // Fast releases fling with effectively unbounded limits, leaving doScroll to
                    // handle the ends; slower ones settle directly.
                    if (Math.abs(velocity) > minFling) {
                        // The Runnable applies each frame's change in scroller Y, so its reference
                        // starts at 0 like the scroller.
                        lastScrollerY = 0;
                        scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                        post(animation);
                    } else {
                        justify();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (moved || isScrollingPerformed) justify();
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (isScrollingPerformed) return;
        isScrollingPerformed = true;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    /** Settles on the nearest item, then reports the end of scrolling. */
    private void justify() {
        scroller.forceFinished(true);
        // Settles on whichever row is nearer: with itemHeight 50, offset 30 moves 20 further into
        // the previous item and offset 10 moves back by 10; a neighbour that doesn't exist on a
        // non-cyclic wheel always means moving back.
        int delta = -scrollingOffset;
        boolean canUp = isCyclic || currentItem > 0;
        boolean canDown = isCyclic || currentItem < itemsCount() - 1;
        if (scrollingOffset > itemHeight / 2 && canUp) delta = itemHeight - scrollingOffset;
        else if (scrollingOffset < -itemHeight / 2 && canDown) delta = -itemHeight - scrollingOffset;
        justifying = true;
        lastScrollerY = 0;
        // A 200 ms settle animation, driven by the same Runnable as the fling.
        scroller.startScroll(0, 0, 0, delta, 200);
        removeCallbacks(animation);
        post(animation);
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Each frame feeds the scroller's change since the last frame into doScroll, then
            // reposts itself about every 16 ms while the scroller runs.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) doScroll(delta);
            if (more && !scroller.isFinished()) {
                postDelayed(this, 16);
            } else if (!justifying) {
                justify();
            } else {
                justifying = false;
                scrollingOffset = 0;
                invalidate();
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
            }
        }
    };
}
