/*
 * Carries fewer fields than the SDK's PoiInfo, which also has phoneNum and postCode.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu Search SDK's PoiInfo: one place found by a search.
 */
public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public LatLng location;

    @Override
    public String toString() {
        return name + " (" + city + ") " + location;
    }
}
