/*
 * Reporting hooks that pass typed payloads (project, station, text, bytes, time ranges, records
 * and failures) along with the RxJava ObservableEmitter and a method code. Each kind of report is
 * selected by overload signature, not by a type tag.
 */
package com.selsatec.installer.service;

import android.content.Context;

import com.selsatec.installer.entity.ProjectBean;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;

public interface ReportCallback {
    void reportProject(Context context, ObservableEmitter e, int method, int action, ProjectBean bean); // 上报项目信息

    void reportStation(Context context, ObservableEmitter e, int method, int action, StationBean station);  // 上报站点信息

    void reportText(Context context, ObservableEmitter e, int method, int action, String record);   // 上报文本记录信息

    void reportBytes(Context context, ObservableEmitter e, int method, int action, byte[] bytes);   // 上报字节记录信息

    void reportNotice(Context context, ObservableEmitter e, int method, String action); // 上报消息通知

    void reportCode(Context context, ObservableEmitter e, int method, String action, int code);    // 上报代号信息

    /**
     * The two reportRange overloads differ only by a trailing int action1; the range bounds come
     * first in both.
     */
    void reportRange(Context context, ObservableEmitter e, int method, String action, int startTime, int endTime);  // 汇报时间范围信息

    void reportRange(Context context, ObservableEmitter e, int method, String action, int startDay, int endDay, int action1); // 汇报时间范围信息

    /**
     * Query-record form with a day range, an hours count and two strings. The other reportRecord
     * below carries plan fields and a status instead.
     */
    void reportRecord(Context context, ObservableEmitter e, int method, String action, int startDay, int endDay, int hours, String feedInfo, String descr); // 汇报查询记录信息

    void reportTimePicked(Context context, ObservableEmitter e, int method, String action, TimePickerViewSmall.TimePickedEntity entity, int index); // 汇报时间戳选择信息

    /**
     * reportPair pairs a string with a rate; the overload below adds a target rate as a final int.
     */
    void reportPair(Context context, ObservableEmitter e, int method, String action, String talent, int rate);

    void reportPair(Context context, ObservableEmitter e, int method, String action, String talent, int rate, int targetRate);

    void reportRecord(Context context, ObservableEmitter e, int method, String action, String planName, int planId, String description, String operation, int status);    // 汇报记录信息

    /**
     * Has the same signature as StateCallback.reportFailure, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void reportFailure(Context context, ObservableEmitter e, int method, String action);  // 汇报失败消息

    void reportFailure(Context context, ObservableEmitter e, int method, String action, int requestCode, int failureId); // 汇报失败消息，以及失败消息的ID

}
