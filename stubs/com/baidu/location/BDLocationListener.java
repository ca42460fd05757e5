package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's listener; told each fix on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
