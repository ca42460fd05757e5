/*
 * Handles the response to a station submit on the owning activity. A finishing activity ignores
 * the response. A null response shows the parsing error. Result 0 shows success, notifies the
 * capacity callback, records the station, disables the save button and, for type 0, stores the
 * copy and notifies the module handler. Any other result shows the failure text followed by the
 * mapped error message. Every path past the finishing check ends by dismissing progress.
 */
package com.selsatec.installer.ui.user.manager;

import android.content.Context;

import com.selsatec.installer.R;
import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.dao.StationManager;
import com.selsatec.installer.entity.ResultJsonBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.push.StationCallbacks;
import com.selsatec.installer.push.StationHandlers;
import com.selsatec.installer.util.ErrorMessages;

class StationJoinObserver extends BaseObserver<ResultJsonBean> {

  final StationSubmitClickListener activity;
  final Context context;
  final StationBean station;
  final StationBean stationCopy;

  StationJoinObserver(StationSubmitClickListener activity, Context context, StationBean station,
      StationBean stationCopy) {
    this.activity = activity;
    this.context = context;
    this.station = station;
    this.stationCopy = stationCopy;
  }

  @Override
  public void onResult(ResultJsonBean t) {
    // This early return also skips dismissProgress, which is fine because the activity is already
    // going away.
    if(activity.activity.isFinishing()) return;
    if(t == null) {
      activity.activity.showMessageDialog(context.getString(R.string.error_in_parsing_data), "");
      activity.activity.dismissProgress();
      return;
    }
    int result = t.result;
    if(result == 0) {
      activity.activity.showMessageDialog(context.getString(R.string.toast_operation_show_success), "");
      StationCallbacks.CapacityCallback callback = StationCallbacks.getInstance().getCapacityCallback();
      // The third argument is 11 when type is 0 and 12 for any other type.
      if(callback != null) callback.onResult(7003, 7003, 
          activity.activity.type == 0 ? 11 : 12, station);
      activity.activity.station = station;
      // Disabling, dimming and clearing the listener stop the same station from being submitted
      // twice.
      activity.activity.saveButton.setEnabled(false);
      activity.activity.saveButton.setAlpha(0.5F);
      activity.activity.saveButton.setOnClickListener(null);
      ItemEventListener moduleHandler = StationHandlers.getModuleHandler();
      if(activity.activity.type == 0) {
        // The copy, not station, is what gets persisted and passed to the module handler under
        // event 2017. station is what the activity keeps.
        StationManager.getInstance(context).saveStation(stationCopy);
        if(moduleHandler != null) moduleHandler.onItemEvent(2017, 2017, stationCopy);
      }
      activity.activity.getAwake(1000L);
    } else {
      // Any non-zero code, such as -1112, is turned into readable text by ErrorMessages and
      // appended to the failure message.
      String errorDes = ErrorMessages.getErrorMessage(context, result);
      activity.activity.showMessageDialog(context.getString(R.string.toast_operation_show_fail)+errorDes, "");
    }
    activity.activity.dismissProgress();
  }

}
