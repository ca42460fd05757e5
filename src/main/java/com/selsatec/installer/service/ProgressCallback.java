/*
 * Progress hook carrying the RxJava emitter, the method and action codes, progress as a string and
 * a trailing int.
 */
package com.selsatec.installer.service;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ProgressCallback {
    void reportProgress(Context context, ObservableEmitter e, int method, int action, String progress, int ok);  // 上报进度情况
}
