/*
 * Starts navigation to a chosen station in an external map app, picked by the station's device
 * number from 1 to 4. Each case checks whether its map package is installed. If it is, the app is
 * started with a navigation URI built from the station's latitude and longitude; if not, a
 * not-installed toast appears and the store page for that package opens. A null station, or a
 * number outside 1 to 4, does nothing.
 */
package com.selsatec.installer.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.StationDialog;

import java.net.URISyntaxException;

class StationNavigationListener implements StationDialog.StationSelectedListener {
    /**
     * Used to start every activity here; each intent gets FLAG_ACTIVITY_NEW_TASK, which
     * startActivity needs when this is not an Activity context.
     */
    final Context context;
    final StationLocationOffLineActivity activity;

    StationNavigationListener(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onStationSelected(StationBean item) {
        if (item == null) {
            return;
        }
        Intent intent;
        switch (item.getDeviceNumber()) {
            case 1:
                if (NetworkUtils.isAppInstalled(this.context, "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses the intent: URI, whose scheme and package parts
                        // select the app; for latitude 31.2 and longitude 121.5, the destination
                        // reads latlng:31.2,121.5.
                        intent = Intent.getIntent("intent://map/direction?destination=latlng:" + item.getLatitude() + "," + item.getLongitude() + "|name:我的目的地&mode=driving&&src=ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged; no toast or store fallback follows.
                        Logger.logError("intent", e.getMessage());
                    }
                } else {
                    this.activity.showToast(this.context.getString(R.string.not_installed_application), "");
                    // Store fallback: a market details URI for the same package that was checked.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.baidu.BaiduMap"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                }
                break;
            case 2:
                if (NetworkUtils.isAppInstalled(this.context, "com.autonavi.minimap")) {
                    try {
                        // Latitude and longitude go into separate lat and lon parameters here,
                        // unlike the comma-joined pair in case 1.
                        intent = Intent.getIntent("androidamap://navi?sourceApplication=ExampleApp&poiname=我的目的地&lat=" + item.getLatitude() + "&lon=" + item.getLongitude() + "&dev=0");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                    } catch (URISyntaxException e2) {
                        // This case prints the stack trace instead of logging through Logger.
                        e2.printStackTrace();
                    }
                } else {
                    this.activity.showToast(this.context.getString(R.string.not_installed_application), "");
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.autonavi.minimap"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                }
                break;
            case 3:
                if (NetworkUtils.isAppInstalled(this.context, "com.tencent.map")) {
                    try {
                        // This URI also carries the station address as the to parameter, next to
                        // the coordinates in tocoord.
                        intent = Intent.getIntent("qqmap://map/routeplan?type=drive&to=" + item.getStationAddress() + "&tocoord=" + item.getLatitude() + "," + item.getLongitude());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                    } catch (URISyntaxException e3) {
                        Logger.logError("intent", e3.getMessage());
                    }
                } else {
                    this.activity.showToast(this.context.getString(R.string.not_installed_application), "");
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.tencent.map"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent);
                }
                break;
            case 4:
                if (NetworkUtils.isAppInstalled(this.context, "com.google.android.apps.maps")) {
                    // Uses a plain Uri rather than Intent.getIntent, so no URISyntaxException can
                    // arise, and setPackage limits resolution to that map package.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("google.navigation:q=" + item.getLatitude() + "," + item.getLongitude()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage("com.google.android.apps.maps");
                    this.context.startActivity(intent);
                    // This break inside the installed branch skips the store fallback below.
                    break;
                }
                this.activity.showToast(this.context.getString(R.string.not_installed_application), "");
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.apps.maps"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
                break;
        }
    }
}
