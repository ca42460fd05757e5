/*
 * Sends device requests through Connection and reports each outcome on an RxJava
 * ObservableEmitter. Every public method first checks its inputs; if they fail, it emits -1100 and
 * completes the emitter when one was given, and nothing is sent. If they pass, the arguments go to
 * a Connection send method with a reply handler from this package, and that handler later emits a
 * code and completes the stream. The handlers differ in which parser, if any, reads the reply
 * payload.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.TextUtils;

import com.selsatec.installer.mina.Connection;
import com.selsatec.installer.service.StatusCallback;
import com.selsatec.installer.util.DateUtils;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.widget.TimePickerViewSmall;
import com.selsatec.installer.widget.TimePickerViewWeek;

import io.reactivex.ObservableEmitter;

/**
 * Holds no state; each call builds its own handler bound to the caller's context and emitter, so
 * calls never share a reply path.
 */
public class DeviceRequestService implements StatusCallback {
    public DeviceRequestService() {
    }

    /**
     * Count-based request whose reply goes to AlarmStoreSaveCallback; a count of zero or less is
     * rejected like missing arguments.
     */
    @Override
    public void reportStatus(Context context, ObservableEmitter emitter, int id, String first, int count, int option) {
        if(context == null || emitter == null || TextUtils.isEmpty(first) || count <= 0) {
            // With a null emitter there is nowhere to report, so the call just returns.
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        } else {
            // A new date-time string and generated code are made on every call and sent with the
            // request.
            String dateTime = DateUtils.currentDateTimeString();
            String code = NetworkUtils.generateCode(7);
            Connection.getInstance().sendRequest(context, id, first, count, option, code, dateTime, new AlarmStoreSaveCallback(this, context, emitter));
        }
    }

    /**
     * The type of picked chooses the path: a week-picker entity uses the TimePickerViewWeek
     * helpers and DeviceStoreSaveCallback, and a small-picker entity uses the TimePickerViewSmall
     * helpers and DeviceStoreSaveCallbackAlt.
     */
    @Override
    public <T> void reportStatus(Context context, ObservableEmitter emitter, int id, String first, String second, int option, T picked, int mode) {
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second) && picked != null) {
            if(picked instanceof TimePickerViewWeek.TimePickedEntity) {
                TimePickerViewWeek.TimePickedEntity weekEntity = (TimePickerViewWeek.TimePickedEntity)picked;
                String weekStart = weekEntity.timeStart;
                // For timeType 2 only the start is reset to midnight of its day by formatTime; the
                // end stays as picked.
                if(weekEntity.timeType == 2) {
                    weekStart = this.formatTime(weekStart);
                }

                String weekEnd = weekEntity.timeEnd;
                // The time-type conversion runs after that reset, so it receives the midnight
                // value.
                weekStart = TimePickerViewWeek.startOfTimeType(weekStart, weekEntity.timeType);
                weekEnd = TimePickerViewWeek.endOfTimeType(weekEnd, weekEntity.timeType);
                Connection.getInstance().sendRequest(context, id, first, second, option, weekStart, weekEnd, mode, weekEntity.timeType, new DeviceStoreSaveCallback(this, context, emitter));
            } else if(picked instanceof TimePickerViewSmall.TimePickedEntity) {
                TimePickerViewSmall.TimePickedEntity smallEntity = (TimePickerViewSmall.TimePickedEntity)picked;
                String smallStart = smallEntity.timeStart;
                // Same midnight reset as the week branch, again applied to the start only.
                if(smallEntity.timeType == 2) {
                    smallStart = this.formatTime(smallStart);
                }

                String smallEnd = smallEntity.timeEnd;
                smallStart = TimePickerViewSmall.toPeriodStart(smallStart, smallEntity.timeType);
                smallEnd = TimePickerViewSmall.toPeriodEnd(smallEnd, smallEntity.timeType);
                Connection.getInstance().sendRequest(context, id, first, second, option, smallStart, smallEnd, mode, smallEntity.timeType, new DeviceStoreSaveCallbackAlt(this, context, emitter));
            }

        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportStatus(Context context, ObservableEmitter emitter, int id, String first, String second, int option, int flag) {
        // TelecontrolListParser reads this reply's payload before the code is emitted.
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // Same S,S,I,I body as reportUpdate and reportCancel; only the reply handler differs.
            Connection.getInstance().sendQuery(context, id, first, second, option, flag, new UserStoreSaveCallback(this, context, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportStatus(Context context, ObservableEmitter emitter, int id, String first, String second) {
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // ResultCodeCallback passes on the reply's result code without parsing the payload.
            Connection.getInstance().sendQuery(context, id, first, second, new ResultCodeCallback(this, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportStatus(Context context, ObservableEmitter emitter, int id, int channel, String first, String second, int startValue, int endValue, int step, int mode) {
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // ZeroCodeCallback emits 0 for any reply, whatever result code arrives.
            Connection.getInstance().sendRequest(context, id, channel, first, second, startValue, endValue, step, mode, new ZeroCodeCallback(this, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportUpdate(Context context, ObservableEmitter emitter, int id, String first, String second, int option, int flag) {
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // StoreSaveCallback parses the reply with ElectricParser before emitting the code.
            Connection.getInstance().sendQuery(context, id, first, second, option, flag, new StoreSaveCallback(this, context, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportCancel(Context context, ObservableEmitter emitter, int id, String first, String second, int option, int flag) {
        // Unlike the other methods, this one also rejects an id of 0.
        if(context != null && emitter != null && id != 0 && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // The reply is read by CapacityParser, which also reads replies for the six-argument
            // reportStatus.
            Connection.getInstance().sendQuery(context, id, first, second, option, flag, new LogStoreSaveCallbackAlt(this, context, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    @Override
    public void reportStatus(Context context, ObservableEmitter emitter, int id, String first, String second, int option) {
        if(context != null && emitter != null && !TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            // This request goes out through sendPair rather than sendQuery; CapacityParser reads
            // the reply.
            Connection.getInstance().sendPair(context, id, first, second, option, new LogStoreSaveCallback(this, context, emitter));
        } else {
            if(emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }

        }
    }

    // Keeps the date part and resets the time of day to 00:00:00.
    private String formatTime(String time) {
        String formatted = NetworkUtils.formatDate(time, 6);
        // An empty result, or one of 10 characters or fewer, is returned exactly as formatDate
        // gave it.
        if(!TextUtils.isEmpty(formatted) && formatted.length() > 10) {
            String template = "0000-00-00 00:00:00";
            // Example: a value shaped YYYY-MM-DD hh:mm:ss keeps its first 10 characters and gains
            // the template's last 9, giving YYYY-MM-DD 00:00:00; anything past 19 characters is
            // dropped.
            formatted = formatted.substring(0, 10) + template.substring(10, 19);
        }

        return formatted;
    }
}
