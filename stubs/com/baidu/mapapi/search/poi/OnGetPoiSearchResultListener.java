package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu Search SDK's POI search callback; runs on the main thread.
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
