/*
 * Receives forward geocoding results for the location screen. A missing or failed result shows a
 * prompt to try another address. A good one stores the coordinates in the activity's targetLat and
 * targetLng, moves the map there at zoom 19 and writes longitude and latitude into the title view.
 * Reverse geocoding results are ignored.
 */
package com.selsatec.installer.ui.user.configure;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.selsatec.installer.util.Logger;

class LatLngGeoCodeListener implements OnGetGeoCoderResultListener {
    final LatLngLocationActivity activity;

    LatLngGeoCodeListener(LatLngLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The log prints "null-null" for the error when the whole result is null.
        Logger.logInfo(Logger.getCallerTag(), "-->poiResult=" + result + "-->poiResult.error=" + ((result == null) ? "null-null" : result.error));
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            activity.showMessage("搜索内容失败!请输入新的地址试试!", "");
            return;
        }

        LatLng latLng = result.getLocation();
        // The target fields are updated before the map moves, since moveMapTo and the title below
        // read these same fields.
        activity.targetLat = latLng.latitude;
        activity.targetLng = latLng.longitude;

        //更新到地图上
        activity.moveMapTo(activity.targetLat, activity.targetLng, 19.0F);

        String latStr = "纬度:" + activity.targetLat;
        // The title shows the longitude on the first line, ending in a semicolon, and the latitude
        // on the second.
        String lngStr = "经度:" + activity.targetLng + ";";

        if (activity.titleView != null) {
            activity.titleView.setText(String.valueOf(lngStr + "\n" + latStr));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
}
