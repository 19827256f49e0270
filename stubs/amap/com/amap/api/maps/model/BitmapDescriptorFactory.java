// Stand-in for AMap's BitmapDescriptorFactory (the real SDK is not usable here): makes marker
// icons and overlay images from a bitmap, a resource id or a view (drawn into a bitmap).
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    /** Measures and lays out the (detached) view at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return new BitmapDescriptor(null, 0);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int wSpec = spec(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width);
        int hSpec = spec(lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        view.measure(wSpec, hSpec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap, 0);
    }

    private static int spec(int size) {
        return size >= 0
                ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
