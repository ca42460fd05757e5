/*
 * Holds map state for a MapView that draws no tiles. A status change applies at once and fires
 * start, change and finish together in one posted callback, where the SDK's animated changes
 * report their progress over time.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Map SDK's BaiduMap: the state of a {@link MapView}: its status (centre and zoom,
 * starting over Beijing at zoom 12), the user's location and how it is shown, and the overlays.
 * Nothing is fetched or rendered from map tiles. Every status change, from code or from dragging the
 * view, is reported to the {@link OnMapStatusChangeListener} (start, change, finish) on the main
 * thread after the call returns, as the SDK does.
 */
public class BaiduMap {

    private static final LatLng DEFAULT_CENTER = new LatLng(39.915, 116.404);

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus(DEFAULT_CENTER, 12f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private int overlayCount;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Applies the change at once. */
    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    /** Applies the change; this stand-in does not animate, so it is the same as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, OnMapStatusChangeListener.REASON_API_ANIMATION);
    }

    /**
     * durationMs is ignored here, while the SDK animates the change over that many milliseconds.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        animateMapStatus(update);
    }

    private void changeStatus(MapStatusUpdate update, final int reason) {
        if (update == null) {
            return;
        }
        final MapStatus before = mapStatus;
        mapStatus = update.applyTo(mapStatus);
        final MapStatus after = mapStatus;
        mapView.invalidate();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusListener;
                if (listener == null) {
                    return;
                }
                listener.onMapStatusChangeStart(before);
                listener.onMapStatusChangeStart(before, reason);
                listener.onMapStatusChange(after);
                listener.onMapStatusChangeFinish(after);
            }
        });
    }

    /** Moves the centre by a drag on the view (no callbacks: the view reports the gesture). */
    void moveTargetTo(LatLng target) {
        mapStatus = new MapStatus.Builder(mapStatus).target(target).build();
        mapView.invalidate();
    }

    OnMapStatusChangeListener getOnMapStatusChangeListener() {
        return statusListener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** (sic) The SDK's own spelling. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
        mapView.invalidate();
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return myLocationConfiguration;
    }

    /** The user's position; shown only while my-location is enabled. */
    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        mapView.invalidate();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    /** Removes every overlay from the map. */
    public void clear() {
        overlayCount = 0;
        mapView.invalidate();
    }

    public int getOverlayCount() {
        return overlayCount;
    }

    /** Told when the map's status changes: it starts (with a reason), goes on, and settles. */
    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DISPLAY = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
