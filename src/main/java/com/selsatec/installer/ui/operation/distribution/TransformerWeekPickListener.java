/*
 * Stores the picked week period on the activity, logs its type, start and end at debug level, then
 * calls queryCurve.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewWeek;

/**
 * Listens for time period selection changes in TimePickerViewWeek.
 */
class TransformerWeekPickListener implements TimePickerViewWeek.TimeChangedListener {
    TransformerWeekPickListener(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(TimePickerViewWeek.TimePickedEntity entity) {
        // The entity is stored before queryCurve, so it is already on the activity when that call
        // starts.
        activity.timePickedEntity = entity;
        StringBuilder sb = new StringBuilder();
        sb.append("timePickWeek: timeType = ");
        sb.append(entity.timeType);
        sb.append("\n");
        sb.append("timePickWeekStart = ");
        sb.append(entity.timeStart);
        sb.append("\n");
        sb.append("timePickWeekEnd = ");
        sb.append(entity.timeEnd);
        sb.append("\n");
        Logger.logDebug(Logger.getCallerTag(), sb.toString());
        // A curve query starts on every change, with no check that the period differs from the
        // previous one.
        activity.queryCurve();
    }

    final MDTransformerActivity activity;
}
