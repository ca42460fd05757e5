package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Search SDK's PoiSearch: finds places by keyword in a city, answering from the
 * {@link PlaceTable}. The answer goes to the listener on the main thread, after the call returns;
 * no match gives RESULT_NOT_FOUND.
 */
public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Searches one page of places; returns false when no search could be started. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        // The stub reads its local PlaceTable; the Baidu SDK sends the search to Baidu's service
        // over the network.
        List<PoiInfo> found = PlaceTable.search(option.city, option.keyword);
        int from = Math.max(0, option.pageNum) * Math.max(1, option.pageCapacity);
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        for (int i = from; i < found.size() && page.size() < Math.max(1, option.pageCapacity); i++) {
            page.add(found.get(i));
        }
        final PoiResult result = new PoiResult();
        result.setAllPoi(page);
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
