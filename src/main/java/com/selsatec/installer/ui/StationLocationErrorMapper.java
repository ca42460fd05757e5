/*
 * Turns any Throwable into a station result bean with result code -1112 and the localized
 * data-exception text as its description, so a failed stream still yields a bean. The throwable
 * itself is discarded. The bean matches the fallback that StationLocationSource emits from its
 * catch block.
 */
package com.selsatec.installer.ui;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.GroupProjectStationBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class StationLocationErrorMapper implements Function<Throwable, GroupProjectStationBean> {

    final StationLocationOffLineActivity activity;
    final Context context;

    StationLocationErrorMapper(StationLocationOffLineActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public GroupProjectStationBean apply(@NonNull Throwable throwable) {

        GroupProjectStationBean bean = new GroupProjectStationBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.data_exception);

        return bean;
    }
}
