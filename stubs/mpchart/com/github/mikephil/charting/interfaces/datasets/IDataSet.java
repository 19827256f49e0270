// Stand-in for MPAndroidChart's IDataSet (the library is not served by Maven Central):
// what renderers read from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** Index of the entry whose x is closest to xValue, or -1 when the set is empty. */
    int getEntryIndexClosestTo(float xValue);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    /** Colour for the entry at this index; the colour list repeats. */
    int getColor(int index);

    boolean isDrawValuesEnabled();
}
