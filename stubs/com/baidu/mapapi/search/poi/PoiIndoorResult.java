package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Search SDK's PoiIndoorResult: the answer to an indoor search, which this stand-in's
 * place table cannot give (always RESULT_NOT_FOUND).
 */
public class PoiIndoorResult extends SearchResult {

    public PoiIndoorResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
