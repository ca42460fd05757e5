package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Location SDK's LocationClient: a device position is not available here, so the
 * fix comes from a setting. The setting is read at every fix, first from the system property
 * {@code baidu.location}, else from the SharedPreferences file {@code baidu_location} key
 * {@code location}, in the form {@code latitude,longitude[,city[,radius]]} (bd09ll degrees,
 * metres). Without a city, the city of the nearest place in the place table is given when an
 * address was asked for.
 * <p>
 * After {@link #start()} a fix is reported on the main thread, and again every scan span while
 * started (one fix when the span is below 1000 ms). A fix is type 61 (GPS) when GPS is allowed,
 * else 161 (network). Without a usable setting the fix is type 62 (no conditions to locate) with
 * the SDK's "no value" coordinates (4.9E-324).
 */
public class LocationClient {

    public static final String PROPERTY = "baidu.location";
    public static final String PREFS_NAME = "baidu_location";
    public static final String PREFS_KEY = "location";

    private static final float DEFAULT_RADIUS = 30f;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                mainHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for a fix now (while started). */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = currentLocation();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        // Whenever the client is started this stub returns 0, even with no listener registered or
        // with requests in quick succession. The Baidu SDK's requestLocation returns 2 when no
        // listener is registered and 6 when requests come too often.
        return 0;
    }

    private String setting() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            value = prefs.getString(PREFS_KEY, null);
        }
        return value;
    }

    /** The fix the setting describes. */
    BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setCoorType(option.getCoorType());
        String value = setting();
        if (value == null) {
            return location;
        }
        String[] parts = value.split(",");
        if (parts.length < 2) {
            return location;
        }
        try {
            double latitude = Double.parseDouble(parts[0].trim());
            double longitude = Double.parseDouble(parts[1].trim());
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                return location;
            }
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setRadius(parts.length > 3 ? Float.parseFloat(parts[3].trim()) : DEFAULT_RADIUS);
        } catch (NumberFormatException e) {
            return location;
        }
        location.setLocType(option.isOpenGps() ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress()) {
            String city = parts.length > 2 ? parts[2].trim() : "";
            if (city.isEmpty()) {
                PoiInfo nearest = PlaceTable.nearest(location.getLatitude(), location.getLongitude());
                city = nearest == null ? null : nearest.city;
            }
            location.setCity(city);
        }
        return location;
    }
}
