// Stand-in for AMap's AMap controller (the real SDK's map needs its own servers and native
// renderer, unusable here). It keeps what the app adds (markers, lines, areas, ground overlays,
// the info window adapter, listeners, the camera), draws them plainly on its TextureMapView and
// answers what the app asks (camera, projection, screenshot). Callbacks arrive on the main looper.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int BACKGROUND = 0xFFE6ECF0;

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);

    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnPOIClickListener poiClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private View infoWindowView;

    private final OverlayHost host = new OverlayHost() {
        @Override
        public void removeOverlay(Object overlay) {
            groundOverlays.remove(overlay);
            polygons.remove(overlay);
            polylines.remove(overlay);
            markers.remove(overlay);
            view.invalidate();
        }

        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoWindowMarker) AMap.this.hideInfoWindow();
        }

        @Override
        public void invalidate() {
            view.invalidate();
        }
    };

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, host);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, host);
        polygons.add(polygon);
        view.invalidate();
        return polygon;
    }

    /** A null options (the app passes a nullable one) adds nothing and gives null. */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        if (options == null) return null;
        GroundOverlay overlay = new GroundOverlay(options, host);
        groundOverlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        applyCamera(update, null);
    }

    /** No animation: the camera jumps, then listeners and the callback hear of it. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        applyCamera(update, callback);
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /**
     * The listener is stored but never called, since this map draws no POIs to tap; AMap's map
     * calls it when a POI label is tapped.
     */
    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Draws the map (without the info window) into a bitmap of the view's size; null if unsized. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        handler.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
            }
            if (listener != null) listener.onMapScreenShot(bitmap);
        });
    }

    // ---- used by TextureMapView ----

    /** The view got its first size: report the map loaded (on the main looper). */
    void sized() {
        handler.post(() -> {
            if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        });
    }

    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    void draw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        Projection projection = getProjection();
        for (GroundOverlay o : new ArrayList<>(groundOverlays)) o.draw(canvas, projection, view.getContext());
        for (Polygon p : new ArrayList<>(polygons)) p.draw(canvas, projection);
        List<Polyline> lines = new ArrayList<>(polylines);
        // Only polylines are ordered by zIndex. Ground overlays, then polygons, then markers are
        // always drawn in that fixed order, each kind in the order it was added, unlike AMap,
        // which layers every overlay by its zIndex.
        lines.sort(Comparator.comparingDouble(Polyline::zIndex));
        for (Polyline l : lines) l.draw(canvas, projection);
        for (Marker m : new ArrayList<>(markers)) m.draw(canvas, projection, view.getContext());
    }

    /** Where the info window (bottom centre) goes, or null when none is shown. */
    Point infoWindowAnchor() {
        if (infoWindowMarker == null) return null;
        return infoWindowMarker.infoWindowAnchor(getProjection(), view.getContext());
    }

    /** A tap: the topmost clickable marker under it, else the map itself. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isClickable()) continue;
            Rect r = marker.screenBounds(projection, view.getContext());
            if (r.contains(Math.round(x), Math.round(y))) {
                boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
                if (!consumed) showInfoWindow(marker);
                return;
            }
        }
        hideInfoWindow();
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** A drag by (dx, dy) pixels moves the map with the finger. */
    void panBy(float dx, float dy) {
        double deg = Projection.degreesPerPixel(camera.zoom, density());
        camera = new CameraPosition(new LatLng(camera.target.latitude + dy * deg,
                camera.target.longitude - dx * deg), camera.zoom);
        cameraMoved();
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    void panFinished() {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(camera);
    }

    // ---- internals ----

    private void applyCamera(CameraUpdate update, CancelableCallback callback) {
        if (update == null) return;
        camera = update.move.apply(camera, view.getWidth(), view.getHeight(), density());
        cameraMoved();
        final CameraPosition moved = camera;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
            if (callback != null) callback.onFinish();
        });
    }

    private void cameraMoved() {
        view.invalidate();
        if (infoWindowView != null) view.requestLayout();
    }

    private void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter == null || marker == null) return;
        View v = infoWindowAdapter.getInfoWindow(marker);
        if (v == null) v = infoWindowAdapter.getInfoContents(marker);
        if (v == null) return;
        infoWindowMarker = marker;
        infoWindowView = v;
        view.showInfoWindowView(v);
    }

    private void hideInfoWindow() {
        if (infoWindowView != null) view.hideInfoWindowView(infoWindowView);
        infoWindowView = null;
        infoWindowMarker = null;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
