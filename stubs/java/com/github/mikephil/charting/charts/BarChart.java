// Stand-in for MPAndroidChart: a bar chart: each visible set's bars, centred on their x, with values above them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Widens the x range by half a bar on each side, so the outer bars show whole. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
        notifyDataSetChanged();
    }

    /**
     * Only stored in this stub; nothing reads it, so no shadow is drawn, whereas MPAndroidChart
     * draws a shadow area behind each bar when this is on.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected float xSpace() {
        return fitBars ? data.getBarWidth() / 2 : 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            if (!set.isVisible()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float top = py(Math.max(e.getY(), 0f), set.getAxisDependency());
                float bottom = py(Math.min(e.getY(), 0f), set.getAxisDependency());
                rect().set(px(e.getX() - half), top, px(e.getX() + half), bottom);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(rect(), paint);
                if (set.isDrawValuesEnabled() && drawValueTexts()) {
                    float y = drawValueAboveBar ? top : top + dp(data.getValueTextSize()) + dp(4f);
                    drawValueText(canvas, data.getFormattedValue(e.getY(), e, s, viewPortHandler), rect().centerX(), y);
                }
            }
        }
    }
}
