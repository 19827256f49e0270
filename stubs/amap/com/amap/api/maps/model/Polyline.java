// Stand-in for AMap's Polyline (the real SDK is not usable here): a line on the stand-in map,
// drawn with its width and colour, dashed when dotted.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

public final class Polyline {
    private final OverlayHost host;
    private final PolylineOptions options;

    /** Stand-in wiring: made by AMap.addPolyline. */
    public Polyline(PolylineOptions options, OverlayHost host) {
        this.options = options;
        this.host = host;
    }

    public void remove() {
        host.removeOverlay(this);
    }

    /** Stand-in wiring: the z-index the map draws lines in order of. */
    public float zIndex() {
        return options.zIndex;
    }

    /** Stand-in wiring: draws the line. */
    public void draw(Canvas canvas, Projection projection) {
        if (options.points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < options.points.size(); i++) {
            Point p = projection.toScreenLocation(options.points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.width);
        paint.setColor(options.color);
        if (options.dottedLine) {
            float dash = Math.max(2f, options.width * 2f);
            paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0f));
        }
        canvas.drawPath(path, paint);
    }
}
