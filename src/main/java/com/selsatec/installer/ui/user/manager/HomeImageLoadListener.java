/*
 * Handles StationAdapter's image requests by logging the URL and passing it, with the target view,
 * to HomeListActivity.loadImageWithOptions. It supplies the transpant_image drawable and the fixed
 * arguments false and 200.
 */
package com.selsatec.installer.ui.user.manager;

import android.widget.ImageView;

import com.selsatec.installer.adapter.config.vlayout.StationAdapter;
import com.selsatec.installer.util.Logger;

import mivania.libdialog.R;

class HomeImageLoadListener implements StationAdapter.ImageLoader2{
    final HomeListActivity activity;

    HomeImageLoadListener(HomeListActivity activity){
        this.activity = activity;
    }

    @Override
    public void load(ImageView target, String stationURL) {
        Logger.logInfo(Logger.getCallerTag(),"-->加载图片URL-->url="+stationURL);
        activity.loadImageWithOptions(stationURL,target, R.drawable.transpant_image,false,200);
    }
}
