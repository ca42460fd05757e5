/*
 * Turns a module-list reply into local storage and a stream event. The reply is parsed into
 * StationModuleHelper, the stored electric modules are cleared, and the parsed list is saved. Then
 * resultCode is emitted and the stream completed.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;

import com.selsatec.installer.dao.ElectricDbHelper;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.e.base.StationModuleHelper;
import com.selsatec.installer.service.ByteDataHandler;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.Logger;

import io.reactivex.ObservableEmitter;

import java.util.List;

class ElectricListCallback extends ByteDataHandler {
    final Context context;
    final ObservableEmitter emitter;

    ElectricListCallback(final Context context, final ObservableEmitter emitter) {
        this.context = context;
        this.emitter = emitter;
    }

    @Override
    protected void handleData(int what, int resultCode, int errorCode, byte[] data, String json) {
        StationModuleHelper.getInstance().parseResponse(context, what, data, json);
        // Saving happens only when clearAll returns zero or more; a negative result skips the
        // save, but resultCode is still emitted and the stream completed.
        long leng= ElectricDbHelper.getInstance(context).clearAll();
        if(leng>=0) {
            Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->网络请求时间=" + DateUtils.nowDateTimeMillis());
            final List<ElectricBean> sqList= StationModuleHelper.getInstance().getElectricModules();
            long saveLeng= ElectricDbHelper.getInstance(context).saveAll(sqList);
            // count() is read only to log how many rows ended up stored.
            long count= ElectricDbHelper.getInstance(context).count();
            Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->保存结束时间="+DateUtils.nowDateTimeMillis());

            Logger.logInfo(Logger.getCallerTag(), "--保存或删除模块列表数据操作---->leng="+leng+"-->saveLeng="+saveLeng+"-->count="+count);
        }
        //刷新数据
        emitter.onNext(resultCode);
        emitter.onComplete();
    }
}
