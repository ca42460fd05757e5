package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu Map SDK's BitmapDescriptor: an image for a map marker, here kept as the drawable
 * resource it comes from.
 */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /**
     * Does nothing here; in the SDK recycle frees the descriptor's bitmap.
     */
    public void recycle() {
    }
}
