/*
 * A SeekBar that draws a short tick for each step from 0 to getMax() and, when asked, a label
 * under every second tick, all before the bar itself, which paints on top. Labels come from a list
 * set through setTickMarkTextList and are matched to steps by index. Ticks are drawn only as far
 * as that list reaches. Sizes are fixed dp values and colours are fixed grey tones.
 */
package com.solmevex.ztqzj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.solmevex.ztqcorelib.core.utils.ExtensionKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个带文本的SeekBar
 */
public class TextSeekBarV2 extends AppCompatSeekBar {

    private List<String> textList = new ArrayList<>();

    private Paint textPaint;

    private Paint tickMarkPaint;

    /**
     * Gap between the label baseline and the bottom edge; drawText adds 10 px back when placing
     * labels.
     */
    private int textPaddingBottom = (int) ExtensionKt.getDp(5);

    private int tickMarkHeight = (int) ExtensionKt.getDp(6);

    private int lineWidth = (int) ExtensionKt.getDp(1);

    private Context context;

    public int position = 0;
    private boolean isDraw = true;
    private boolean isShow = false;
    private String types= "tem";

    public TextSeekBarV2(Context context) {
        super(context);
        init(context);
    }

    public TextSeekBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextSeekBarV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(ExtensionKt.getDp(7));

        tickMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickMarkPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickMarkPaint.setStrokeWidth(lineWidth);
        tickMarkPaint.setColor(Color.parseColor("#ABBFCF"));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
           // Ticks and labels go first so that the track and thumb paint over them.
           drawText(canvas);
          super.onDraw( canvas);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private void drawText(Canvas canvas){
        if(textList == null || textList.size() == 0){
            return;
        }

        int count = getMax();
        // Returning at max 0 avoids dividing by zero when computing the step spacing.
        if(count == 0){
            return;
        }

        int sc = canvas.save();

        // Example: width 300, paddings of 15 each and max 9 give an offset of 30, so tick i sits
        // at x = 15 + 30*i.
        float offset = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;

        int bottom = getHeight();

        // Stops at whichever comes first, max+1 steps or the end of the list.
        for(int i = 0; i <= count && textList.size() > i; i++){
            String text = textList.get(i);
            if(isShow && i%2 == 0) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                float textWidth = textPaint.measureText(text);
                float x = getPaddingLeft() + offset * i;
                // Labels near either end are pulled inward so that half their width never runs
                // past the view edge.
                if (x < textWidth / 2) {
                    x = textWidth / 2;
                } else if (x > getWidth() - textWidth / 2) {
                    x = getWidth() - textWidth / 2;
                }
                // The baseline sits textPaddingBottom above the bottom edge, then 10 px lower.
                canvas.drawText(text, x, bottom - textPaddingBottom + 10, textPaint);
            }
            // 画刻度
            float x = getPaddingLeft() + offset * i - lineWidth / 2f;

            canvas.drawLine(x, getHeight() / 2f - tickMarkHeight, x, getHeight() / 2f, tickMarkPaint);
        }
        canvas.restoreToCount(sc);
    }

    /**
     * Copies the labels into the owned list, replacing earlier ones, so later changes to the
     * caller's list have no effect.
     */
    public void setTickMarkTextList(String types,List<String> list,boolean isShow) {
        this.isShow = isShow;
        this.types = types;
        textList.clear();
        textList.addAll(list);
        invalidate();
    }
    /**
     * With an empty list drawText returns early, so the ticks disappear along with the labels.
     */
    public void ClearTickMark() {
        textList.clear();
        invalidate();
    }
}
