/*
 * Stores a week-picker selection on MDCommonActivity, logs its type, start and end, then refetches
 * electric data.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.util.Logger;
import com.selsatec.installer.widget.TimePickerViewWeek;

class TimePickedListener implements TimePickerViewWeek.TimeChangedListener {
  final MDCommonActivity activity;

  TimePickedListener(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeChanged(TimePickerViewWeek.TimePickedEntity timePickedEntity) {
    // The entity is stored before fetchElectricData runs, so anything reading timePickedEntity
    // during that fetch sees the new selection.
    activity.timePickedEntity = timePickedEntity;

    Logger.logDebug(Logger.getCallerTag(), "timePickWeek: timeType = " + timePickedEntity.timeType
        + "\ntimePickWeekStart = " + timePickedEntity.timeStart + "\ntimePickWeekEnd = "
        + timePickedEntity.timeEnd + "\n");

    activity.fetchElectricData();
  }
}
