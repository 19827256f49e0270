// Stand-in for MPAndroidChart's Transformer (the library is not served by Maven Central):
// maps chart values to pixels inside the view port, and back.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin = 0f;
    private float mXRange = 1f;
    private float mYMin = 0f;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        ViewPortHandler v = mViewPortHandler;
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = v.contentLeft() + (pts[i] - mXMin) / mXRange * v.contentWidth() * v.getScaleX() + v.getTransX();
            pts[i + 1] = v.contentBottom() - (pts[i + 1] - mYMin) / mYRange * v.contentHeight();
        }
    }

    /** Turns pixel pairs into (x, y) value pairs in place. */
    public void pixelsToValue(float[] pixels) {
        ViewPortHandler v = mViewPortHandler;
        float w = v.contentWidth() * v.getScaleX();
        float h = v.contentHeight();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = w == 0f ? mXMin : mXMin + (pixels[i] - v.getTransX() - v.contentLeft()) / w * mXRange;
            pixels[i + 1] = h == 0f ? mYMin : mYMin + (v.contentBottom() - pixels[i + 1]) / h * mYRange;
        }
    }

    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }
}
