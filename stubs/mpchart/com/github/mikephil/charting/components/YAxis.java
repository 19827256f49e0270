// Stand-in for MPAndroidChart's YAxis (the library is not served by Maven Central).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    /** Room kept above and below the data, as a fraction of the data range. */
    private float mSpacePercentTop = 0.1f;
    private float mSpacePercentBottom = 0.1f;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public YAxisLabelPosition getPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    /**
     * Unlike MPAndroidChart, this ignores any custom axis maximum and widens a flat range by
     * max(1, |dataMax|) on each side rather than by 1; for data 5..5 this gives 0..10 before the
     * 10% space.
     */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataMax));
            dataMax += range;
            dataMin -= range;
            range *= 2f;
        }
        if (!isAxisMinCustom()) dataMin -= range * mSpacePercentBottom;
        float min = isAxisMinCustom() ? mAxisMinimum : dataMin;
        float max = dataMax + range * mSpacePercentTop;
        if (max <= min) max = min + range;
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }
}
