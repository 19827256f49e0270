/*
 * Draws its text twice: a plain TextView built from the same attributes paints a white, stroked
 * outline, and this view then paints the normal fill over it. Layout params, text, measurement and
 * layout are copied onto the outline view so that both copies line up.
 */
package com.solmevex.ztqzj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描边的TextView
 */
public class StrokeTextView extends AppCompatTextView {

    /**
     * Never added to a parent; it is only measured, laid out and drawn by hand from this view's
     * callbacks.
     */
    private TextView borderText = null;// 用于描边的

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
        init();
    }

    public StrokeTextView(Context context,AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context,AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * Makes the outline paint a 4-pixel white stroke. Gravity is copied only here, so later
     * gravity changes are not mirrored.
     */
    public void init() {
        TextPaint tp = borderText.getPaint();
        tp.setStrokeWidth(4);
        // 描边的画笔宽度
        tp.setStyle(Paint.Style.STROKE);
        // 对文字只描边
        borderText.setTextColor(Color.parseColor("#ffffff"));
        // 描边颜色
        borderText.setGravity(getGravity());
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置相同的文本内容
        CharSequence tt = borderText.getText();
        // Syncs the outline text before measuring, so both views measure the same string.
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);// 重新计算测量
    }

    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    protected void onDraw(Canvas canvas) {
        // The outline is drawn first and the fill second, so the fill covers the inner part of the
        // stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }
}
