/*
 * Runs on subscription to request power quality records for the fragment's transformer, over the
 * last 30 days up to the end of the current period.
 */
package com.selsatec.installer.ui.operation;

import android.text.TextUtils;

import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.manager.StationSession;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class PowerQualitySubscriber implements ObservableOnSubscribe<Integer> {

    final PowerQualityFragment fragment;

    PowerQualitySubscriber(PowerQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        String startTime = DateUtils.addDays(DateUtils.nowDateTime(), -30);
        String endTime = TimePickerViewSmall.expandToPeriodEnd(DateUtils.nowDateTime());
        StationBean station = StationSession.getInstance().getStation();
        ProjectService service = new ProjectService();
        // Empty strings from DateUtils fall back to now, so the substrings below always get input.
        if (TextUtils.isEmpty(startTime)) {
            startTime = DateUtils.nowDateTime();
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateUtils.nowDateTime();
        }
        // Only the first ten characters of each time are sent, so both strings must be at least
        // ten long or substring throws StringIndexOutOfBoundsException. fragment.transformer must
        // also be set.
        service.reportRecord(fragment.context, e, 1041,
                station.getStationID(),
                fragment.transformer.getTransformerId(),
                fragment.transformer.getType(),
                startTime.substring(0, 10), //开始时间
                endTime.substring(0, 10),//结束时间
                0);
    }
}
