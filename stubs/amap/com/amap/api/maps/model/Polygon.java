// Stand-in for AMap's Polygon (the real SDK is not usable here): an area on the stand-in map.
// contains() is a plain ray-casting test on lat/lng; the area is filled and outlined when visible.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

public final class Polygon {
    private final OverlayHost host;
    private final PolygonOptions options;

    /** Stand-in wiring: made by AMap.addPolygon. */
    public Polygon(PolygonOptions options, OverlayHost host) {
        this.options = options;
        this.host = host;
    }

    public void remove() {
        host.removeOverlay(this);
    }

    public boolean contains(LatLng point) {
        List<LatLng> ring = options.points;
        if (point == null || ring.size() < 3) return false;
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            LatLng a = ring.get(i);
            LatLng b = ring.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
                double lonAtLat = (b.longitude - a.longitude) * (point.latitude - a.latitude)
                        / (b.latitude - a.latitude) + a.longitude;
                if (point.longitude < lonAtLat) inside = !inside;
            }
        }
        return inside;
    }

    /** Stand-in wiring: fills and outlines the area when visible. */
    public void draw(Canvas canvas, Projection projection) {
        if (!options.visible || options.points.size() < 3) return;
        Path path = new Path();
        for (int i = 0; i < options.points.size(); i++) {
            Point p = projection.toScreenLocation(options.points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.fillColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.strokeWidth);
        paint.setColor(options.strokeColor);
        canvas.drawPath(path, paint);
    }
}
