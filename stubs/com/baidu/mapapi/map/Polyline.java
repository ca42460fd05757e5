/*
 * A free-standing holder that no MapView draws, whereas in the SDK a Polyline is an overlay added
 * to a BaiduMap and shown on it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Map SDK's Polyline overlay: a line through points, with a colour and width.
 */
public final class Polyline {

    private final List<LatLng> points = new ArrayList<LatLng>();
    private int color = 0xAA0000FF;
    private int width = 5;

    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(points);
    }

    public void setPoints(List<LatLng> newPoints) {
        points.clear();
        if (newPoints != null) {
            points.addAll(newPoints);
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
