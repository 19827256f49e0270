// Stand-in for AMap's Marker (the real SDK is not usable here): a marker on the stand-in map.
// It keeps its position, icon, attached object and clickability; it draws its icon (or a plain
// pin) at its anchor, and shows/hides its info window through the map.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.Projection;

public final class Marker {
    private final OverlayHost host;
    private final LatLng position;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private final int infoWindowOffsetX;
    private final int infoWindowOffsetY;
    private Object object;
    private boolean clickable = true;

    /** Stand-in wiring: made by AMap.addMarker. */
    public Marker(MarkerOptions options, OverlayHost host) {
        this.host = host;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
        this.infoWindowOffsetX = options.infoWindowOffsetX;
        this.infoWindowOffsetY = options.infoWindowOffsetY;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.invalidate();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public void remove() {
        host.hideInfoWindow(this);
        host.removeOverlay(this);
    }

    /** Stand-in wiring: the icon's box on screen (a plain 16dp pin when there is no icon). */
    public Rect screenBounds(Projection projection, Context context) {
        if (position == null) return new Rect();
        Point p = projection.toScreenLocation(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
        int w;
        int h;
        if (bitmap != null) {
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        } else {
            w = h = Math.round(16 * context.getResources().getDisplayMetrics().density);
        }
        int left = Math.round(p.x - anchorU * w);
        int top = Math.round(p.y - anchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    /** Stand-in wiring: where the info window's bottom centre goes (above the icon, offset). */
    public Point infoWindowAnchor(Projection projection, Context context) {
        Rect r = screenBounds(projection, context);
        return new Point(r.centerX() + infoWindowOffsetX, r.top + infoWindowOffsetY);
    }

    /** Stand-in wiring: draws the icon, or a red dot when it has none. */
    public void draw(Canvas canvas, Projection projection, Context context) {
        if (position == null) return;
        Rect r = screenBounds(projection, context);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(context);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, r, null);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), r.width() / 2f, paint);
        }
    }
}
