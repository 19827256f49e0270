// Stand-in for AMap's GroundOverlay (the real SDK is not usable here): an image stretched over
// its lat/lng box on the stand-in map.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.Projection;

public final class GroundOverlay {
    private final OverlayHost host;
    private final GroundOverlayOptions options;

    /** Stand-in wiring: made by AMap.addGroundOverlay. */
    public GroundOverlay(GroundOverlayOptions options, OverlayHost host) {
        this.options = options;
        this.host = host;
    }

    public void remove() {
        host.removeOverlay(this);
    }

    /** Stand-in wiring: draws the image over its box. */
    public void draw(Canvas canvas, Projection projection, Context context) {
        if (options.bounds == null || options.image == null) return;
        Bitmap bitmap = options.image.getBitmap(context);
        if (bitmap == null) return;
        Point sw = projection.toScreenLocation(options.bounds.southwest);
        Point ne = projection.toScreenLocation(options.bounds.northeast);
        canvas.drawBitmap(bitmap, null, new Rect(sw.x, ne.y, ne.x, sw.y), null);
    }
}
