package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu Search SDK's ReverseGeoCodeResult: the address (and city) of a point.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private LatLng location;
    private String address;
    private String city;

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The Baidu SDK gives the city through getAddressDetail().city; this stub returns it directly.
     */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
