package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu Search SDK's PoiResult: the places a POI search found.
 */
public class PoiResult extends SearchResult {

    private List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public void setAllPoi(List<PoiInfo> allPoi) {
        this.allPoi = allPoi == null ? new ArrayList<PoiInfo>() : allPoi;
    }

    public int getTotalPoiNum() {
        // The stub counts only this page; in the Baidu SDK this is the total number of matches
        // across all pages.
        return allPoi.size();
    }

    @Override
    public String toString() {
        return "PoiResult{" + error + ", " + allPoi.size() + " places}";
    }
}
