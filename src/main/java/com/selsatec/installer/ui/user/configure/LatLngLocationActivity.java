/*
 * Lets the user pick a position on a map and passes its longitude and latitude back to the app.
 * Startup builds the header, map and city/address inputs, then asks for phone-state and
 * fine-location permission; the location client and the search objects are only created when
 * handleCode receives -99. The first location fix centres the map and geocodes the city, and
 * onGetGeoCodeResult stores a target that the save button truncates and sends through the warn
 * handler from StationHandlers before closing after a delay. Lifecycle callbacks forward pause,
 * resume and destroy to the MapView and start or stop location updates.
 */
package com.selsatec.installer.ui.user.configure;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.selsatec.installer.EApplication;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.DataRowBean;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.service.CodeCallback;
import com.selsatec.installer.service.NoticeCallback;
import com.selsatec.installer.service.callback.DialogFactory;
import com.selsatec.installer.ui.BaseActivity;
import com.selsatec.installer.util.Logger;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;
import mivania.libdialog.dialog.LoadProgressDialog;

public class LatLngLocationActivity extends BaseActivity implements View.OnClickListener, OnGetGeoCoderResultListener, CodeCallback, NoticeCallback {
    Context appContext = null;
    private LoadProgressDialog progressDialog = null;
    private MapView mapView = null;
    BaiduMap baiduMap = null;
    /**
     * True until the first location fix arrives; only that fix recentres the map and geocodes the
     * city.
     */
    private boolean firstLocate = true;
    /**
     * Last received device position. It stays 0.0, 0.0 until the first fix, so the locate button
     * moves to that point if pressed before then.
     */
    private double myLat = 0.0D;
    private double myLng = 0.0D;
    /**
     * -181 lies outside every valid latitude and longitude, so it marks that no target has been
     * geocoded yet; the save button checks for it.
     */
    double targetLat = -181.0D;
    double targetLng = -181.0D;
    private LocationClient locationClient = null;
    private MyLocationListener locationListener = null;
    LatLng latLng = null;
    TextView titleView = null;
    private int retryCount = 0;
    private Polyline routeLine = null;
    ImageView locateButton = null;
    private LinearLayout mapContainer = null;
    TextView cityView = null;
    private PoiSearch poiSearch = null;
    EditText addressEdit = null;
    private GeoCoder geoCoder = null;
    /**
     * Set to true by MyLocationListener for loc types 167, 63 and 62.
     */
    boolean locationFailed = false;
    /**
     * The watchers and search listeners are built with the activity at construction, so they
     * already exist when initViews13 and initSearch register them.
     */
    private TextWatcher addressWatcher = new AddressTextWatcher(this);
    private TextWatcher cityWatcher = new CityTextWatcher(this);
    private OnGetPoiSearchResultListener poiResultListener = new PoiSearchListener(this);
    private OnGetGeoCoderResultListener geoResultListener = new LatLngGeoCodeListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locate_button: // 回到当前定位位置
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(myLat, myLng));
                if (null != baiduMap) {
                    baiduMap.animateMapStatus(msu);
                }
                break;
            case R.id.header_back_layout: // 关闭
                showKeyboard(appContext, addressEdit);
                finish();
                break;
            case R.id.header_alert_layout: // 保存经纬度
                // Without a geocoded target nothing is sent; the page just closes after 400 ms
                // with the progress dialog shown.
                if (targetLat == -181.0D || targetLng == -181.0D) {
                    finishAfterDelay(400L);
                    return;
                }
                ItemEventListener warnHandler = StationHandlers.getWarnHandler();
                if (null != warnHandler) {
                    // new BigDecimal(double) keeps the exact binary value, and ROUND_DOWN then
                    // truncates toward zero at 10 decimals, e.g. 116.404269123456 becomes
                    // 116.4042691234 and -33.12345678919 becomes -33.1234567891.
                    BigDecimal lngDecimal = new BigDecimal(targetLng);
                    BigDecimal latDecimal = new BigDecimal(targetLat);
                    double longitude = lngDecimal.setScale(10, BigDecimal.ROUND_DOWN).doubleValue();
                    double latitude = latDecimal.setScale(10, BigDecimal.ROUND_DOWN).doubleValue();
                    // The handler gets event 1, 1 with a DataRowBean built longitude first, then
                    // latitude; when no handler is registered nothing is sent, but the success
                    // message and delayed close still happen.
                    warnHandler.onItemEvent(1, 1, new DataRowBean(longitude, latitude));
                }
                showMessage("经纬度", "保存数据成功!");
                finishAfterDelay(1000L);
                break;
            case R.id.city_view: // 选择城市
                // The activity is passed as the dialog's callback; a chosen area comes back as
                // text to showNotice.
                new DialogFactory().createAreaDialog(this, true, true, "", "", "", this);
                break;
        }
    }


    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // poiSearch is non-null only after initSearch ran; the MapView is destroyed before it is
        // detached from mapContainer.
        if (null != poiSearch) {
            poiSearch.destroy();
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (null != mapContainer && null != mapView) {
            mapContainer.removeView(mapView);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Only a non-null result changes the target, and these values are what the save button
        // later truncates and sends.
        if (null != geoCodeResult) {
            targetLng = geoCodeResult.getLocation().longitude;
            targetLat = geoCodeResult.getLocation().latitude;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * 暂停view
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    /**
     * 恢复view
     */
    @Override
    protected void onResume() {
        super.onResume();
        /** 地图恢复 */
        if (null != mapView) {
            mapView.onResume();
        }
    }


    /**
     * 重新连接
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (null != baiduMap) {
            baiduMap.setMyLocationEnabled(true);
        }
        // locationClient stays null until handleCode(-99) runs, and the isStarted check avoids a
        // second start when onStart follows initLocation.
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * 停止连接
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != baiduMap) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (null != locationClient) {
            // Stopping here means fixes arrive only while the page is visible; onStart restarts
            // the client.
            locationClient.stop();
        }
    }


    final void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    final void initLocation() {
        // Requires baiduMap from initViews13, because the location configuration and the status
        // listener are set on it.
        this.locationClient = new LocationClient(this);
        this.locationListener = new MyLocationListener();
        /** 设置模式 定位模式 */
        MyLocationConfiguration.LocationMode locModel = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.transpant_image);
        // NORMAL mode with direction shown, drawn with the transpant_image drawable as the
        // my-location marker.
        MyLocationConfiguration mlc = new MyLocationConfiguration(locModel, true, descriptor);
        baiduMap.setMyLocationConfigeration(mlc);
        locationClient.registerLocationListener(this.locationListener);
        /** 定位的参数 */
        LocationClientOption option = new LocationClientOption();
        // Fixes are requested in bd09ll coordinates with address data, which getCity in
        // MyLocationListener depends on, and with GPS enabled.
        option.setCoorType("bd09ll");
        /** 是否需要地址信息 */
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // A scan span of 1000 ms asks for repeated fixes, so onReceiveLocation runs about once a
        // second, not just once.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        /** 开始定位 */
        locationClient.start();
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    final void initSearch() {
        /** POI检索模块 */
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiResultListener);
        /** 地理编码模块 */
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoResultListener);
    }

    // 增加权限
    private void requestPermissions() {
        // The outcome goes to LocationPermissionListener; handleCode's action 101 calls this
        // method again to ask once more.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION),
                new LocationPermissionListener(this));
    }


    private void initViews13() {

        // The application context, not the activity, supplies the strings, colours and dimensions
        // used by the header and message dialogs.
        appContext = EApplication.getInstance().getApplicationContext();
        // 标题栏的关闭与确认按钮
        RelativeLayout rl_close = (RelativeLayout) findViewById(R.id.header_back_layout);
        RelativeLayout rl_correct = (RelativeLayout) findViewById(R.id.header_alert_layout);
        rl_close.setVisibility(View.VISIBLE);
        rl_close.setOnClickListener(this);
        rl_correct.setVisibility(View.VISIBLE);
        rl_correct.setOnClickListener(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins((int) appContext.getResources().getDimension(R.dimen.x12), 0, 0, 0);
        ImageView img_return_arrow = (ImageView) findViewById(R.id.image_view2);
        img_return_arrow.setImageResource(R.drawable.ic_title_more);
        img_return_arrow.setLayoutParams(lp);
        img_return_arrow.setVisibility(View.GONE);//默认隐藏
        TextView tv_close = (TextView) findViewById(R.id.hidden_view);
        tv_close.setVisibility(View.VISIBLE);
        tv_close.setText(appContext.getString(R.string.save_gesture));
        tv_close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        tv_close.setTextColor(appContext.getResources().getColor(R.color.color_ffffff));
        TextView tv_correct = (TextView) findViewById(R.id.header_title);
        tv_correct.setText("地图定位");
        tv_correct.setTextColor(appContext.getResources().getColor(R.color.color_ffffff));

        this.progressDialog = new LoadProgressDialog(this, 3, false, false);
        showProgress();
        dismissProgress();
        mapView = (MapView) this.findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        // The map starts at zoom 11 until the first fix zooms it to 16.5.
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(11f);
        baiduMap.setMapStatus(zoom);
        mapContainer = (LinearLayout) findViewById(R.id.map_container);
        titleView = (TextView) this.findViewById(R.id.title_view);
        locateButton = (ImageView) this.findViewById(R.id.locate_button);
        locateButton.setOnClickListener(this);
        cityView = (TextView) this.findViewById(R.id.city_view);
        addressEdit = (EditText) this.findViewById(R.id.address_edit);
        cityView.setOnClickListener(this);
        cityView.addTextChangedListener(cityWatcher);
        addressEdit.addTextChangedListener(addressWatcher);
        addressEdit.setOnFocusChangeListener(new CityFocusListener(this));
        showKeyboard(appContext, addressEdit);
    }


    private void showProgress() {
        if (isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lat_lng_location;
    }

    @Override
    protected void initViews() {
        // Views come first because initLocation, reached through handleCode after the permission
        // request, uses baiduMap and cityView set up here.
        initViews13();
        requestPermissions();
    }

    void showMessage(String title, String message) {
        // An empty or null title falls back to the dialog_hint string; the dialog carries only the
        // confirm text and the message.
        new DialogFactory().createMessageDialog(this, true, false, true, false,
                TextUtils.isEmpty(title) ? appContext.getString(R.string.dialog_hint) : title,
                appContext.getString(R.string.dialog_confirm), "", message, false);
    }

    void geocodeCity(String city) {
        if (null == geoCoder) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoResultListener);
        }
        // The same city string is used as both the city and the address of the query.
        GeoCodeOption geoCodeOption = new GeoCodeOption().city(city).address(city);
        geoCoder.geocode(geoCodeOption);
    }


    /**
     * 根据经、纬度地址移动地图
     */
    public void moveMapTo(double lat, double lng, float zoomLevel) {
        // Jumps without animation, unlike the locate button, and does nothing while baiduMap is
        // null.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), zoomLevel);
        if (null != baiduMap) {
            baiduMap.setMapStatus(mapStatus);
        }
    }


    @Override
    public void showNotice(Context context, String msg) {
        Logger.logInfo(Logger.getCallerTag(), "--->msg=" + msg);
        if (TextUtils.isEmpty(msg)) {
            showMessage("", "获取城市信息失败!请重新选择!");
            return;
        }
        // The text must be a comma-separated list with a non-empty second field, which becomes the
        // city, e.g. "Guangdong,Shenzhen,Nanshan" sets Shenzhen; "Guangdong," splits to one
        // element because trailing empty strings are dropped, so it shows the same retry message.
        if (!msg.contains(",")) {
            showMessage("", "获取城市信息失败!请重新选择!");
            return;
        }
        String[] msgs = msg.split("\\,");
        if (null == msgs || msgs.length < 2) {
            showMessage("", "获取城市信息失败!请重新选择!");
            return;
        }
        String city = msgs[1];
        if (TextUtils.isEmpty(city)) {
            showMessage("", "获取城市信息失败!请重新选择!");
            return;
        }
        if (null != cityView) {
            // Setting the text also fires cityWatcher, which initViews13 registered on this view.
            cityView.setText(city);
        }
    }

    // 延时后关闭页面
    private void finishAfterDelay(long delay) {
        // The progress dialog stays up until LatLngFinishObserver runs on the main thread after
        // the delay.
        showProgress();
        // The delay is passed to the source and also applied by the delay operator on the io
        // scheduler. onErrorReturn turns a source error into a value through LatLngErrorMapper, so
        // the observer still gets an item. observeOn delivers the finish on the main thread.
        Observable.create(new LatLngDelaySource(this, delay)).onErrorReturn(new LatLngErrorMapper(this))
                .delay(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LatLngFinishObserver(this));
    }

    final void showCodeDialog(int code, String title, String message, String extra) {
        Context applicationContext = getApplicationContext();
        // The dialog's extra button uses the permission_management text, and the activity is
        // passed in as its callback, which handleCode implements.
        new DialogFactory().createCodeDialog(this, code, true, true, title, message, true,
                applicationContext.getString(R.string.permission_management), extra, this);
    }

    @Override
    public void handleCode(Context context, int action) {
        switch (action) {
            // 101 asks for permissions again, 102 and 103 both open this app's system settings
            // page, -99 creates the location client and search objects, and any other action is
            // ignored.
            case 101:
                requestPermissions();
                break;
            case 102:
            case 103:
                // 跳转到应用详情设置页
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name selects this app on the details
                // settings page.
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                break;
            case -99:
                initLocation();
                initSearch();
                break;
        }
    }


    /**
     * Receives every fix from locationClient; each one updates the my-location data and
     * myLat/myLng, and only the first one recentres the map.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            /**构造定位数据 */
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(locData);
            Logger.logError(Logger.getCallerTag(),
                    "-----纬度-------->" + bdLocation.getLatitude() + "---经-->" + bdLocation.getLongitude() + "---->BDLocation.TypeServerError=167");
            myLat = bdLocation.getLatitude();
            myLng = bdLocation.getLongitude();
            String city = bdLocation.getCity();
            int t = bdLocation.getLocType();
            Logger.logInfo(Logger.getCallerTag(),
                    "--第一次定位-->city=" + city + "-->mLat=" + myLat + "-->mLon=" + myLng + "-->locType=" + t);
            // Types 61, 161 and 66 leave locationFailed unchanged; of the rest only 167, 63 and 62
            // set it, and this listener never sets it back to false.
            if (bdLocation.getLocType() != 61 && bdLocation.getLocType() != 161 && bdLocation.getLocType() != 66) {
                if (bdLocation.getLocType() == 167) {
                    locationFailed = true;
                } else if (bdLocation.getLocType() == 63) {
                    locationFailed = true;
                } else if (bdLocation.getLocType() == 62) {
                    locationFailed = true;
                }
            }

            if (firstLocate) {
                firstLocate = false;
                MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())).zoom(16.5f).build();
                baiduMap = mapView.getMap();
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                //更新经纬度
                if (!TextUtils.isEmpty(city)) {
                    cityView.setText(city);
                    geocodeCity(city);
                } else {
                    cityView.setText("北京市北京大学");
                }
            }
        }
    }

}
