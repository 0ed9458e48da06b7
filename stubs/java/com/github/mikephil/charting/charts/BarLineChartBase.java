// Stand-in for MPAndroidChart: a chart with an x axis and a left and a right y axis, each data set scaled against
// the axis it depends on; draws grid, axis lines and labels (through the axes' formatters), then the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected float xMin, xMax;
    private final float[] yMin = new float[2], yMax = new float[2], yStep = new float[2];
    private final RectF rect = new RectF();
    private boolean dragEnabled = true, scaleEnabled = true, drawGridBackground, highlightPerDragEnabled = true;
    private boolean pinchZoom, doubleTapToZoomEnabled = true;
    private int maxVisibleValueCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Drag, scale, pinch-zoom, double-tap-zoom and highlight-per-drag settings are only stored
     * here, since this stub takes no touches; in MPAndroidChart they let the user pan, zoom and
     * highlight by touch.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /**
     * Stored but never drawn in this stub, whereas MPAndroidChart fills the area behind the grid
     * with its grid background colour when this is on.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Value texts are drawn only while the chart holds fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    protected boolean drawValueTexts() {
        return data.getValueTextSize() > 0 && data.getEntryCount() < maxVisibleValueCount;
    }

    /** Room added on each side of the x range (bars use it so the outer bars are not cut). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (data != null) {
            xMin = data.getXMin() - xSpace();
            xMax = data.getXMax() + xSpace();
            for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
                int i = axis == axisLeft ? 0 : 1;
                float min = axis.getAxisMinimum() != null ? axis.getAxisMinimum() : Math.min(0f, data.getYMin(axis.getAxisDependency()));
                float max = Math.max(data.getYMax(axis.getAxisDependency()), min);
                float step = niceStep((max - min) / (axis.getLabelCount() - 1));
                if (axis.isGranularityEnabled()) {
                    step = Math.max(axis.getGranularity(), step);
                }
                yMin[i] = min;
                yStep[i] = step;
                yMax[i] = min + Math.max(1, (float) Math.ceil((max - min) / step)) * step;
            }
        }
        super.notifyDataSetChanged();
    }

    private static float niceStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / magnitude;
        return (float) ((f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude);
    }

    protected float px(float x) {
        RectF c = viewPortHandler.getContentRect();
        return xMax == xMin ? c.centerX() : c.left + (x - xMin) / (xMax - xMin) * c.width();
    }

    protected float py(float y, YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        RectF c = viewPortHandler.getContentRect();
        return c.bottom - (y - yMin[i]) / (yMax[i] - yMin[i]) * c.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float labelHeight = dp(xAxis.getTextSize()) * 1.5f;
        float pad = dp(8f);
        content.left += axisLeft.isEnabled() ? labelWidth(axisLeft) + pad : pad;
        content.right -= axisRight.isEnabled() ? labelWidth(axisRight) + pad : pad;
        content.top += pad + (data.getValueTextSize() > 0 ? dp(data.getValueTextSize()) + dp(4f) : 0f);
        float xLabelRoom = xAxis.isEnabled() ? labelHeight + dp(xAxis.getYOffset()) + xLabelDrop() : 0f;
        if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            content.bottom -= xLabelRoom;
        } else {
            content.top += xLabelRoom;
        }
        drawYAxis(canvas, axisLeft, 0, content);
        drawYAxis(canvas, axisRight, 1, content);
        drawXAxis(canvas, content);
        canvas.save();
        canvas.clipRect(content.left - dp(10f), content.top - dp(20f), content.right + dp(10f), content.bottom);
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);

    private float labelWidth(YAxis axis) {
        textStyle(axis);
        int i = axis == axisLeft ? 0 : 1;
        return Math.max(paint.measureText(axis.getFormattedLabel(yMin[i])), paint.measureText(axis.getFormattedLabel(yMax[i])));
    }

    /** Extra height that rotated x labels need below the axis. */
    private float xLabelDrop() {
        textStyle(xAxis);
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        return (float) Math.abs(Math.sin(angle)) * paint.measureText("0000-00-00");
    }

    private void drawYAxis(Canvas canvas, YAxis axis, int i, RectF c) {
        if (!axis.isEnabled()) {
            return;
        }
        Paint p = paint;
        int steps = Math.round((yMax[i] - yMin[i]) / yStep[i]);
        for (int k = 0; k <= steps; k++) {
            float value = yMin[i] + k * yStep[i];
            float y = py(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                p.setColor(axis.getGridColor());
                p.setStrokeWidth(dp(1f) / 2);
                canvas.drawLine(c.left, y, c.right, y, p);
            }
            textStyle(axis);
            p.setTextAlign(i == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(axis.getFormattedLabel(value), i == 0 ? c.left - dp(4f) : c.right + dp(4f), y + p.getTextSize() / 3, p);
            p.setTextAlign(Paint.Align.LEFT);
        }
        if (axis.isDrawZeroLineEnabled() && yMin[i] < 0 && yMax[i] > 0) {
            p.setColor(axis.getAxisLineColor());
            float y = py(0f, axis.getAxisDependency());
            canvas.drawLine(c.left, y, c.right, y, p);
        }
        if (axis.isDrawAxisLineEnabled() && axis.getAxisLineWidth() > 0) {
            p.setColor(axis.getAxisLineColor());
            p.setStrokeWidth(dp(axis.getAxisLineWidth()));
            float x = i == 0 ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, p);
        }
    }

    /** Labels at whole x values inside the data's range, about as many as the axis's label count. */
    private void drawXAxis(Canvas canvas, RectF c) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? c.bottom : c.top;
        float first = (float) Math.ceil(data.getXMin());
        float last = data.getXMax();
        float step = Math.max(1f, (float) Math.ceil((last - first) / xAxis.getLabelCount()));
        for (float x = first; x <= last; x += step) {
            float sx = px(x);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(1f) / 2);
                canvas.drawLine(sx, c.top, sx, c.bottom, paint);
            }
            textStyle(xAxis);
            float ty = bottom ? axisY + dp(xAxis.getYOffset()) + paint.getTextSize() : axisY - dp(xAxis.getYOffset());
            float angle = xAxis.getLabelRotationAngle();
            canvas.save();
            canvas.rotate(angle, sx, ty);
            paint.setTextAlign(angle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
            canvas.drawText(xAxis.getFormattedLabel(x), sx, ty, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.restore();
        }
        if (xAxis.isDrawAxisLineEnabled() && xAxis.getAxisLineWidth() > 0) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(c.left, axisY, c.right, axisY, paint);
        }
    }

    /** Writes one value text centred above (x, y). */
    protected void drawValueText(Canvas canvas, String text, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTypeface(data.getValueTypeface());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y - dp(4f), paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    protected RectF rect() {
        return rect;
    }
}
