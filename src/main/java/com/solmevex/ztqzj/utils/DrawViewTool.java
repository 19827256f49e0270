/*
 * Supplies Paint objects for custom drawing, plus two float arithmetic helpers and some fixed
 * float constants. getInstance returns a lazily created single instance. Each paint method builds
 * and returns a new Paint, so a caller can change one without affecting the others. The add and
 * subtract helpers work through BigDecimal values built from Float.toString, so the decimal forms
 * of the floats are combined rather than their raw binary values.
 */
package com.solmevex.ztqzj.utils;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;

import java.math.BigDecimal;

public class DrawViewTool {

    private static DrawViewTool instance;

    /**
     * The instance is created on the first call and reused afterwards. It holds no fields, so
     * every call behaves the same whichever instance serves it.
     */
    public static DrawViewTool getInstance() {
        if (instance == null) {
            instance = new DrawViewTool();
        }
        return instance;
    }

    private DrawViewTool() {

    }

    // 线画笔
    public Paint getMyLine(int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    /**
     * Same as the two-argument version, but the stroke width stays at the Paint default.
     */
    public Paint getMyLine(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    // 线画笔
    public Paint getLine() {
        Paint paint = new Paint();
        // Opaque mid grey with a stroke width of 2, anti-aliased.
        paint.setColor(Color.argb(255, 170, 170, 170));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        return paint;
    }


    public final static float lineWidth = 1f;

    // 虚线画笔
    public Paint getDottedLine(int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // The intervals alternate 8 drawn and 8 skipped, and phase 1 shifts the start of the
        // pattern by one unit along the path. The STROKE style set above is what makes the dash
        // effect visible on shapes.
        PathEffect pf = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        paint.setPathEffect(pf);
        paint.setAntiAlias(true);

        return paint;
    }


    /**
     * Text size is not set here, so it stays at the Paint default. Centre alignment makes the x
     * passed to drawText the middle of the text.
     */
    public Paint getTextPaint(int color) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        mPaint.setTextAlign(Paint.Align.CENTER);
        return mPaint;
    }

    public final static float textSize = 12f;

    public Paint getTextPaintWhite(float textSize) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.argb(255, 255, 255, 255));
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        mPaint.setTextAlign(Paint.Align.CENTER);
        return mPaint;
    }

    public Paint getTextPaintWhite60(float textSize) {
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Alpha 150 out of 255 is about 59 percent opacity, giving a translucent white compared
        // with getTextPaintWhite.
        mPaint.setColor(Color.argb(150, 255, 255, 255));
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        mPaint.setTextAlign(Paint.Align.CENTER);
        return mPaint;
    }

    public static float compleFloat(float v1, float v2) {
        // Float.toString gives the shortest decimal that identifies the float, so 0.3f and 0.1f
        // become "0.3" and "0.1", and the result is 0.2 rather than the binary float difference.
        // NaN or infinite input makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * 相加
     */
    public static float addFloat(float v1, float v2) {
        // Example: 0.1f plus 0.2f is computed as 0.1 + 0.2 = 0.3 before being converted back to
        // float.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.add(b2).floatValue();
    }

    public final static float circleR = 3f;
}
