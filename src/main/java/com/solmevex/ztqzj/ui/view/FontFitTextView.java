/*
 * Shrinks a single-line text view's font so its current text fits the width it is given, never
 * going above the text size the view had when it was built. Each text change, size change and
 * measure pass sends the text and a width to refitText. refitText measures on a private Paint copy
 * and only then sets the real size in pixels. isOverFlowed lets callers check the result against
 * the width the view currently has.
 */
package com.solmevex.ztqzj.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class FontFitTextView extends AppCompatTextView {
    /**
     * Scratch paint for trial measurements, so the view's own paint changes only when the final
     * size is applied.
     */
    private Paint mTestPaint;
    /**
     * Upper bound in pixels, read once at construction; the sizes refitText later sets do not
     * change it.
     */
    private float defaultTextSize;

    public FontFitTextView(Context context) {
        super(context);
        this.initialize();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize();
    }

    private void initialize() {
        this.mTestPaint = new Paint();
        this.mTestPaint.set(this.getPaint());

        //max size defaults to the initially specified text size
        this.defaultTextSize = this.getTextSize();
    }

    /* Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textWidth) {
        // getWidth() is 0 before the first layout, so text changes made that early stop here and
        // are refitted later from onMeasure or onSizeChanged.
        if (textWidth <= 0)
            return;

        if (text.isEmpty())
            return;

        // Padding is subtracted here; 2 px or less leaves no room for the 2 px lower bound of the
        // search below.
        int availableWidth = textWidth - this.getPaddingLeft()
                - this.getPaddingRight();

        if (availableWidth <= 2)
            return;

        float biggestSize = this.defaultTextSize;

        // Start with the max size specified and reduce until small enough
        this.mTestPaint.set(this.getPaint());
        this.mTestPaint.setTextSize(biggestSize);

        float tempTextWidth = this.mTestPaint.measureText(text);

        // If the text already fits at the maximum size, that size is restored and no search is
        // done.
        if (tempTextWidth <= (float) availableWidth) {
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, biggestSize);
            return;
        }

        // Binary search between 2 px and the maximum, stopping once the bounds are within 0.5 px.
        // Example: maximum 40 px, text 160 px wide at 40, 100 px available: trying 21 gives about
        // 84 px, which fits (low = 21); trying 30.5 gives about 122 px, which is too wide (high =
        // 30.5); and so on until the bounds close near 25.
        float lowerTextSize = 2;
        float higherTextSize = biggestSize;
        float threshold = 0.5f; // How close we have to be

        while (higherTextSize - lowerTextSize > threshold) {
            float testSize = (lowerTextSize + higherTextSize) / 2;
            this.mTestPaint.setTextSize(testSize);
            tempTextWidth = this.mTestPaint.measureText(text);
            // A width equal to the available space counts as too wide, so lowerTextSize only ever
            // holds a size that measured strictly narrower.
            if (tempTextWidth >= (float) availableWidth) {
                higherTextSize = testSize;
            } else {
                lowerTextSize = testSize;
            }
        }
        // The lower bound is applied, which fits unless even 2 px was too wide.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used whatever the spec mode, and it also becomes the measured width
        // below.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = this.getMeasuredHeight();
        this.refitText(this.getText().toString(), parentWidth);
        // The height is the one super measured before the refit.
        this.setMeasuredDimension(parentWidth, height);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        this.refitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Refits only when the size really changed.
        if (w != oldw || h != oldh) {
            this.refitText(this.getText().toString(), w);
        }
    }

    private int getAvailableWidth() {
        return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }

    /**
     * Measures with the view's current paint, so after a refit this is true only when the text did
     * not fit even at 2 px, or when the width has changed since.
     */
    public boolean isOverFlowed() {
        float tempTextWidth = this.getPaint().measureText(this.getText().toString());

        int availableWidth = this.getAvailableWidth();
        return tempTextWidth > availableWidth;
    }
}
