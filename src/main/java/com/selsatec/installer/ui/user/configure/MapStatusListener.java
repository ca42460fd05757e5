/*
 * Keeps the chosen coordinate in step with the map. When a map movement finishes, the map centre
 * becomes the activity's latLng, overlays are cleared, and targetLat and targetLng are set. The
 * title then shows longitude above latitude, and the locate button plays a translate animation.
 * The start and in-progress callbacks are empty.
 */
package com.selsatec.installer.ui.user.configure;

import android.view.animation.TranslateAnimation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener
{

    // Marker for a coordinate that could not be determined
    private static final double STATUS_ERROR = -181.0;

    private final LatLngLocationActivity activity;

    MapStatusListener(LatLngLocationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus)
    {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i)
    {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus)
    {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus)
    {
        activity.latLng = mapStatus.target;
        if (activity.baiduMap != null)
        {
            activity.baiduMap.clear();
        }
        // -181 lies outside the latitude range of -90 to 90 and the longitude range of -180 to
        // 180, so it cannot be mistaken for a real position. It is used whenever the centre is
        // null or locationFailed is set.
        activity.targetLat = activity.latLng == null || activity.locationFailed ? STATUS_ERROR : activity.latLng.latitude;
        activity.targetLng = activity.latLng == null || activity.locationFailed ? STATUS_ERROR : activity.latLng.longitude;

        // The sentinel is shown as "---", and only a real longitude gets a trailing semicolon; for
        // example, 116.4 becomes "经度:116.4;".
        String latString = "纬度:" + (activity.targetLat == STATUS_ERROR ? "---" : activity.targetLat);
        String lonString = "经度:" + (activity.targetLng == STATUS_ERROR ? "---" : activity.targetLng + ";");
        Logger.logInfo(Logger.getCallerTag(), "--第一次定位-->isLocationFailed=" + activity.locationFailed + "-->cLat="
                + activity.targetLat + "-->cLon=" + activity.targetLng);
        if (activity.titleView != null)
        {
            activity.titleView.setText(lonString + "\n" + latString);
        }
        // The toast repeats on every finished movement for as long as locationFailed stays true.
        if (activity.locationFailed)
        {
            activity.showToast("获取位置失败!", "");
        }
        if (activity.locateButton != null)
        {
            TranslateAnimation animation = NetworkUtils.getInstance(activity.appContext)
                    .createTranslateAnimation(1000, -50.0F);
            if (animation != null)
            {
                activity.locateButton.startAnimation(animation);
            }
        }
    }
}
