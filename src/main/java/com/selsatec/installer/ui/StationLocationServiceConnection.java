/*
 * A service connection whose connect and disconnect callbacks are both empty, so binding through
 * it triggers no action in the station-location activity on either event.
 */
package com.selsatec.installer.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class StationLocationServiceConnection implements ServiceConnection {

    final StationLocationOffLineActivity activity;

    StationLocationServiceConnection(StationLocationOffLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }
}
