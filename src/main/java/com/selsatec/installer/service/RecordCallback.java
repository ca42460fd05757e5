/*
 * Record submit and query hooks with identical parameters: the emitter, a method code, a string
 * action and field, a request code, the UserSession and a file-sync flag. Submit and query differ
 * only by which method is called.
 */
package com.selsatec.installer.service;

import android.content.Context;

import com.selsatec.installer.manager.UserSession;

import io.reactivex.ObservableEmitter;

public interface RecordCallback {
    void submitRecord(Context context, ObservableEmitter e, int method, String action, String filed, int requestCode, UserSession session, boolean filesync); //上报记录信息

    void queryRecord(Context context, ObservableEmitter e, int method, String action, String filed, int requestCode, UserSession session, boolean filesync);    // 提交查询条件
}
