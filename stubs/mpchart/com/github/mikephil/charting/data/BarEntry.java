// Stand-in for MPAndroidChart's BarEntry (the library is not served by Maven Central):
// one bar, drawn from zero to y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    /**
     * Takes a single value only; MPAndroidChart's stacked float[] constructors are absent in this
     * stub.
     */
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
