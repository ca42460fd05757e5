/*
 * Reacts to POI search results by centring the map on the first hit. A null result, or any error
 * code other than NO_ERROR, shows a toast asking for a new address. A successful result moves the
 * map to the first POI's location, with 19.0F as moveMapTo's third argument. Detail and indoor
 * results are ignored.
 */
package com.selsatec.installer.ui.user.configure;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.selsatec.installer.util.Logger;

import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener
{

    private final LatLngLocationActivity activity;

    PoiSearchListener(LatLngLocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult)
    {
        Logger.logInfo(Logger.getCallerTag(), "-->poiResult=" + poiResult
                + "-->poiResult.error=" + (poiResult == null ? "null-null" : poiResult.error));
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR)
        {
            activity.showToast("搜索内容失败!请输入新的地址试试!", "");
            return;
        }
        List<PoiInfo> allPoi = poiResult.getAllPoi();
        // A null or empty POI list counts as zero hits, which leaves the map where it is and shows
        // no message.
        int total = allPoi == null ? 0 : allPoi.size();
        if (total > 0)
        {
            PoiInfo poi = allPoi.get(0);
            LatLng location = poi.location;
            if (location != null)
            {
                activity.moveMapTo(location.latitude, location.longitude, 19.0F);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult)
    {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult)
    {

    }
}
