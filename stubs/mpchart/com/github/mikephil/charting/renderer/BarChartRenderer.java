// Stand-in for MPAndroidChart's BarChartRenderer (the library is not served by Maven Central):
// bars as plain rectangles from zero to each entry's y, coloured by the set's colour list.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class BarChartRenderer extends DataRenderer {
    protected BarChart mChart;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            BarEntry e = dataSet.getEntryForIndex(j);
            barRect(trans, e.getX(), e.getY() * mAnimator.getPhaseY(), halfWidth);
            if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) continue;
            if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) break;
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(mBarRect, mRenderPaint);
        }
    }

    /** Puts the pixel rectangle of a bar into mBarRect. */
    protected void barRect(Transformer trans, float x, float y, float halfWidth) {
        // A plain rectangle per entry; MPAndroidChart fills a BarBuffer and also handles stacked
        // entries, shadows and borders, none of which this stub draws.
        float[] pts = {x - halfWidth, Math.max(y, 0f), x + halfWidth, Math.min(y, 0f)};
        trans.pointValuesToPixel(pts);
        mBarRect.set(pts[0], pts[1], pts[2], pts[3]);
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        // A new default formatter on each pass, so values always use "0.##"; MPAndroidChart takes
        // each data set's own value formatter.
        ValueFormatter formatter = new ValueFormatter() {
        };
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float[] pts = {e.getX(), Math.max(e.getY(), 0f)};
                trans.pointValuesToPixel(pts);
                if (!mViewPortHandler.isInBoundsX(pts[0])) continue;
                c.drawText(formatter.getFormattedValue(e.getY()), pts[0], pts[1] - 4f, mValuePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        float halfWidth = data.getBarWidth() / 2f;
        // Every highlight is drawn, as this stub has no per-set highlight switch like
        // MPAndroidChart's isHighlightEnabled.
        for (Highlight h : indices) {
            IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            BarEntry e = null;
            // Needs an exact x match; MPAndroidChart finds the entry with getEntryForXValue.
            for (int j = 0; j < set.getEntryCount(); j++) {
                if (set.getEntryForIndex(j).getX() == h.getX()) {
                    e = set.getEntryForIndex(j);
                    break;
                }
            }
            if (e == null) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            barRect(trans, e.getX(), e.getY() * mAnimator.getPhaseY(), halfWidth);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(mBarRect, mHighlightPaint);
            h.setDraw(mBarRect.centerX(), mBarRect.top);
        }
    }
}
