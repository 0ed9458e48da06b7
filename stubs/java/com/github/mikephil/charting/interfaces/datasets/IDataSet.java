// Stand-in for MPAndroidChart: what a chart reads from a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<E extends Entry> {
    int getEntryCount();

    E getEntryForIndex(int index);

    String getLabel();

    /** The colour of entry index; the colours repeat when there are fewer than entries. */
    int getColor(int index);

    boolean isVisible();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    YAxis.AxisDependency getAxisDependency();
}
