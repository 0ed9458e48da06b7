// Stand-in for MPAndroidChart: the data sets of one chart, their x/y ranges and the style of their value texts.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;
    private float xMin, xMax;
    private final float[] yMin = new float[2], yMax = new float[2];
    private final boolean[] hasY = new boolean[2];
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 10f;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;
    private boolean highlightEnabled = true;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Works the ranges out again after entries were changed. */
    public void notifyDataChanged() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        hasY[0] = hasY[1] = false;
        for (T set : dataSets) {
            int axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 0 : 1;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[axis] = hasY[axis] ? Math.min(yMin[axis], e.getY()) : e.getY();
                yMax[axis] = hasY[axis] ? Math.max(yMax[axis], e.getY()) : e.getY();
                hasY[axis] = true;
            }
        }
        // With no entries both ends become 0 here; MPAndroidChart leaves them at their starting
        // extremes.
        if (xMin > xMax) {
            xMin = xMax = 0f;
        }
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    /** The smallest y of the sets on that axis, or of the other axis when none is on it. */
    public float getYMin(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return hasY[i] ? yMin[i] : hasY[1 - i] ? yMin[1 - i] : 0f;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 0 : 1;
        return hasY[i] ? yMax[i] : hasY[1 - i] ? yMax[1 - i] : 0f;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In dp; 0 draws no value texts. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    /**
     * Kept on this object in the stub; MPAndroidChart hands the formatter, like the value text
     * colour, size and typeface, to every data set.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler handler) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, entry, dataSetIndex, handler);
        }
        return new DecimalFormat("#.#").format(value);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    /**
     * Only stored and read nowhere in this stub; MPAndroidChart sets it on each data set.
     */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }
}
