// Stand-in for MPAndroidChart: a View that keeps its data and draws it plainly, with legend and description.
// There is no touch handling, highlighting or animation: the animate calls draw the final state at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private boolean touchEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return data;
    }

    /** Takes in the data's current ranges and redraws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only stored; this stub takes no touch input at all, whereas MPAndroidChart turns all touch
     * gestures on or off with this.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Unused here, as there is no drag; in MPAndroidChart it sets how fast a fling's momentum dies
     * away after dragging.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    /** Extra space around the chart, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /**
     * The duration is ignored in this stub and the final state is drawn at once, whereas
     * MPAndroidChart animates the data in over the given milliseconds.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Clears the highlighted values (null); this chart highlights nothing. */
    public void highlightValues(Object[] highlights) {
        // The argument is ignored in this stub, whereas MPAndroidChart highlights the given values
        // and clears highlighting only when it gets null.
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected void textStyle(ComponentBase component) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(component.getTextColor());
        paint.setTextSize(dp(component.getTextSize()));
        paint.setTypeface(component.getTypeface());
    }

    /** The labels and colours the legend shows: one per data set with a label. */
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            String label = data.getDataSetByIndex(i).getLabel();
            if (label != null && !label.isEmpty()) {
                labels.add(label);
                colors.add(data.getDataSetByIndex(i).getColor(0));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = viewPortHandler.getContentRect();
        content.set(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]), getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        drawLegend(canvas, content);
        drawChart(canvas, content);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textStyle(description);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(5f), getHeight() - getPaddingBottom() - dp(5f), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** Draws the data into content (the area left after the legend). */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** Draws the legend and, when it stands outside the chart, takes its room from content. */
    private void drawLegend(Canvas canvas, RectF content) {
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (!legend.isEnabled() || labels.isEmpty()) {
            return;
        }
        textStyle(legend);
        float form = paint.getTextSize() * 0.8f, gap = dp(6f), line = paint.getTextSize() * 1.4f;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float width = 0f, height = vertical ? line * labels.size() : line;
        for (String label : labels) {
            float w = form + gap / 2 + paint.measureText(label) + gap;
            width = vertical ? Math.max(width, w) : width + w;
        }
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? content.left
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? content.right - width
                : content.centerX() - width / 2;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? content.top
                : legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM ? content.bottom - height
                : content.centerY() - height / 2;
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(colors.get(i));
            float mid = y + line / 2;
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, mid, form / 2, paint);
            } else {
                canvas.drawRect(x, mid - form / 2, x + form, mid + form / 2, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(labels.get(i), x + form + gap / 2, mid + paint.getTextSize() / 3, paint);
            if (vertical) {
                y += line;
            } else {
                x += form + gap / 2 + paint.measureText(labels.get(i)) + gap;
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += height + legend.getYOffset();
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= height + legend.getYOffset();
            }
        }
    }
}
