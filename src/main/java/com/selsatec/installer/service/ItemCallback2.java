/*
 * Item report hook carrying the RxJava emitter, the method and action codes, a UserSession and a
 * string.
 */
package com.selsatec.installer.service;

import android.content.Context;

import com.selsatec.installer.manager.UserSession;

import io.reactivex.ObservableEmitter;

public interface ItemCallback2 {
    void reportItem(Context context, ObservableEmitter e, int method, int action, UserSession session, String ok); // 上报项目数据
}
