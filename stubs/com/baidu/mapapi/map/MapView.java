/*
 * Draws a grid and a centre cross in place of the SDK's downloaded map tiles, and handles only
 * one-finger drags, with none of the SDK's pinch or double-tap zoom.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for the Baidu Map SDK's MapView: holds a {@link BaiduMap} and draws no tiles, only a grid, a
 * cross at the centre with its coordinates, and the user's location (when enabled) as a dot with its
 * accuracy circle. Dragging pans the centre (Web Mercator scale for the current zoom) and reports
 * the gesture to the map's status listener; the lifecycle calls are recorded.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean resumed;
    private boolean destroyed;
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        gridPaint.setColor(Color.rgb(0xDD, 0xD8, 0xCE));
        gridPaint.setStrokeWidth(1f);
        markPaint.setColor(Color.rgb(0x31, 0x7B, 0xE8));
        markPaint.setStrokeWidth(3f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only records the state, whereas the SDK's MapView resumes its rendering here.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /**
     * Only sets flags, while the SDK's onDestroy releases the map's resources.
     */
    public void onDestroy() {
        resumed = false;
        destroyed = true;
    }

    public boolean isResumed() {
        return resumed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Degrees of longitude per pixel at the current zoom (256-pixel tiles, density-scaled). */
    private double degreesPerPixel() {
        float density = getResources().getDisplayMetrics().density;
        return 360.0 / (256.0 * density * Math.pow(2, map.getMapStatus().zoom));
    }

    private static double latitudeToY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return Math.toDegrees(0.5 * Math.log((1 + sin) / (1 - sin)));
    }

    private static double yToLatitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.toRadians(y))));
    }

    /** Screen position of a point, relative to the view's centre. */
    private float[] toScreen(double latitude, double longitude) {
        LatLng center = map.getMapStatus().target;
        double scale = degreesPerPixel();
        float x = (float) ((longitude - center.longitude) / scale);
        float y = (float) -((latitudeToY(latitude) - latitudeToY(center.latitude)) / scale);
        return new float[]{x, y};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        BaiduMap.OnMapStatusChangeListener listener = map.getOnMapStatusChangeListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging) {
                    dragging = true;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(map.getMapStatus());
                        listener.onMapStatusChangeStart(map.getMapStatus(), BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                LatLng center = map.getMapStatus().target;
                double scale = degreesPerPixel();
                double longitude = center.longitude - dx * scale;
                longitude = ((longitude + 540) % 360) - 180;
                double latitude = yToLatitude(latitudeToY(center.latitude) + dy * scale);
                map.moveTargetTo(new LatLng(latitude, longitude));
                if (listener != null) {
                    listener.onMapStatusChange(map.getMapStatus());
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onMapStatusChangeFinish(map.getMapStatus());
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float cx = width / 2f;
        float cy = height / 2f;
        float step = 64 * getResources().getDisplayMetrics().density;
        for (float x = cx % step; x < width; x += step) {
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        for (float y = cy % step; y < height; y += step) {
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        MyLocationData location = map.getLocationData();
        if (map.isMyLocationEnabled() && location != null) {
            float[] p = toScreen(location.latitude, location.longitude);
            double metresPerPixel = degreesPerPixel() * 111320.0 * Math.cos(Math.toRadians(location.latitude));
            float radius = metresPerPixel > 0 ? (float) (location.accuracy / metresPerPixel) : 0f;
            markPaint.setStyle(Paint.Style.FILL);
            markPaint.setAlpha(40);
            canvas.drawCircle(cx + p[0], cy + p[1], radius, markPaint);
            markPaint.setAlpha(255);
            canvas.drawCircle(cx + p[0], cy + p[1], 6 * getResources().getDisplayMetrics().density, markPaint);
        }
        markPaint.setStyle(Paint.Style.STROKE);
        float arm = 12 * getResources().getDisplayMetrics().density;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, markPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, markPaint);
        LatLng center = map.getMapStatus().target;
        String text = String.format(Locale.US, "%.6f, %.6f  z%.1f", center.latitude, center.longitude, map.getMapStatus().zoom);
        canvas.drawText(text, 8 * getResources().getDisplayMetrics().density, height - 8 * getResources().getDisplayMetrics().density, textPaint);
    }
}
