/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only outside Maven Central): an
 * ImageView whose content can be zoomed between a minimum and a maximum scale, reporting each change
 * to its listener. Only the members the app's radar popup uses.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /** Called with the factor of the change and the focus point. */
    public interface OnScaleChangedListener {
        void onScaleChange(float scaleFactor, float focusX, float focusY);
    }

    private float scale = 1f;
    private OnScaleChangedListener listener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.listener = listener;
    }

    public float getScale() {
        return scale;
    }

    public float getMinimumScale() {
        return 1f;
    }

    public float getMaximumScale() {
        return 3f;
    }

    public void setScale(float scale) {
        float clamped = Math.max(getMinimumScale(), Math.min(getMaximumScale(), scale));
        float factor = clamped / this.scale;
        this.scale = clamped;
        if (clamped != 1f) {
            super.setScaleType(ScaleType.MATRIX);
            Matrix m = new Matrix();
            m.setScale(clamped, clamped, getWidth() / 2f, getHeight() / 2f);
            setImageMatrix(m);
        }
        if (listener != null) listener.onScaleChange(factor, getWidth() / 2f, getHeight() / 2f);
    }
}
