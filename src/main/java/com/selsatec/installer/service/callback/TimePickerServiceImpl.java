/*
 * Starts module and time-based requests on the shared Connection and reports each outcome through
 * an RxJava emitter. Each method first checks its inputs; on failure it emits -1100 and completes.
 * Otherwise it hands Connection a callback holding the same emitter, and that callback emits
 * resultCode in handleData. Time values are normalized with TimePickerViewSmall before sending,
 * and each request type gets its own callback class, which decides which parser receives the
 * reply.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.service.TimePickerCallback;
import com.selsatec.installer.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;

public class TimePickerServiceImpl implements TimePickerCallback {
    @Override
    public void notifyRequest(Context context, final ObservableEmitter emitter, int devType, String seq) {
        // A devType of 0 or an empty seq counts as invalid, along with a null context or emitter;
        // with a null emitter there is nowhere to report, so the method only returns.
        if (context == null
                ||
                emitter == null || devType == 0 || TextUtils.isEmpty(seq)) {

            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        //请求
        Connection.getInstance().requestModuleList(context, devType, seq, new ElectricListCallback(context, emitter));
    }

    @Override
    public void confirmTimePicked(Context context, final ObservableEmitter emitter, int devType, String seq, TimePickerViewSmall.TimePickedEntity timePickedEntity, int moduleType) {
        if (context == null
                ||
                emitter == null || devType == 0 || TextUtils.isEmpty(seq) ||
                timePickedEntity == null
                ) {

            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        //format start & end time
        timePickedEntity.timeStart = TimePickerViewSmall.toPeriodStart(timePickedEntity.timeStart, timePickedEntity.timeType);
        timePickedEntity.timeEnd = TimePickerViewSmall.toPeriodEnd(timePickedEntity.timeEnd, timePickedEntity.timeType);
        Connection.getInstance().requestByTimeRange(context, devType, seq, timePickedEntity.timeStart, timePickedEntity.timeEnd, timePickedEntity.timeType, moduleType, new ModuleEmitCallback(context, emitter));
    }

    @Override
    public void notifyTimePicked(Context context, final ObservableEmitter emitter, int devType, String seq, TimePickerViewSmall.TimePickedEntity timePickedEntity, int moduleType) {
        if (context == null
                ||
                emitter == null || devType == 0 || TextUtils.isEmpty(seq) ||
                timePickedEntity == null
                ) {

            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // Only the start is normalized here, again in place on the entity.
        timePickedEntity.timeStart = TimePickerViewSmall.toPeriodStart(timePickedEntity.timeStart, timePickedEntity.timeType);

        Connection.getInstance().requestByTimeStart(context, devType, seq, timePickedEntity.timeStart, timePickedEntity.timeType, moduleType, new TimeStartCallback(context, emitter));
    }

    @Override
    public void notifyTimePickedRange(Context context, final ObservableEmitter emitter, int devType, String seq, TimePickerViewSmall.TimePickedEntity timePickedEntity,
                                      int pointId, int moduleType, int rangeStart) {
        if (context == null
                ||
                emitter == null || devType == 0 || TextUtils.isEmpty(seq) ||
                timePickedEntity == null
                ) {

            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        // The normalized start is kept in a local variable, so unlike the two methods above the
        // entity is not modified.
        String timeStart = TimePickerViewSmall.toPeriodStart(timePickedEntity.timeStart, timePickedEntity.timeType);
        Connection.getInstance().requestByTimePoint(context, devType, seq, timeStart, timePickedEntity.timeType, moduleType, rangeStart, new TimeRangeCallback(context, emitter));
    }
}
