// Stand-in for MPAndroidChart's AxisRenderer (the library is not served by Maven Central):
// the paints of an axis and the choice of label values for a visible range.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Chooses the label values between min and max into the axis' mEntries. */
    public void computeAxis(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs((double) max - min);
        if (labelCount <= 0 || range == 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            setEntries(new float[0]);
            return;
        }
        float lo = Math.min(min, max);
        if (mAxis.isForceLabelsEnabled()) {
            float[] entries = new float[labelCount];
            double step = range / (labelCount - 1);
            for (int i = 0; i < labelCount; i++) entries[i] = (float) (lo + i * step);
            setEntries(entries);
            return;
        }
        // Rounds up to 1, 2 or 5 times a power of ten, while MPAndroidChart rounds to one
        // significant digit and lifts only steps above 5 to 10; range 17 with 5 labels gives a raw
        // step of 3.4, so 5 here but 3 there.
        double interval = niceStep(range / labelCount);
        if (mAxis.isGranularityEnabled() && interval < mAxis.getGranularity()) {
            interval = mAxis.getGranularity();
        }
        double first = Math.ceil(lo / interval - 1e-6) * interval;
        double last = Math.floor((lo + range) / interval + 1e-6) * interval;
        // The cap of 1000 labels has no counterpart in MPAndroidChart.
        int n = last < first ? 0 : (int) Math.min(1000, Math.round((last - first) / interval) + 1);
        float[] entries = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + i * interval;
            entries[i] = Math.abs(v) < interval * 1e-6 ? 0f : (float) v;
        }
        setEntries(entries);
    }

    /** Smallest of 1, 2 or 5 times a power of ten that is at least raw. */
    private static double niceStep(double raw) {
        if (raw <= 0) return 1;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double[] steps = {1, 2, 5, 10};
        for (double s : steps) {
            if (s * magnitude >= raw * (1 - 1e-6)) return s * magnitude;
        }
        return 10 * magnitude;
    }

    private void setEntries(float[] entries) {
        mAxis.mEntries = entries;
        mAxis.mEntryCount = entries.length;
    }
}
