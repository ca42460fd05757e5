package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for the Baidu Search SDK's geocoder callback; runs on the main thread.
 */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
