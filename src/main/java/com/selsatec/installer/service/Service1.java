/*
 * Keeps an empty service running once started: every start request returns START_STICKY without
 * doing any work, and onBind always yields null, so clients can only start or stop it.
 */
package com.selsatec.installer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started (never bound) service that StationLocationOffLineActivity starts next to LocalService.
 * Nothing calls into it; being started it keeps the app process in the started-service state
 * after the map screen unbinds LocalService, and the system restarts it (START_STICKY) if killed.
 */
public class Service1 extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
