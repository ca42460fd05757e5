/*
 * Sends a station entity to the server when subscribed. PacketEncoder turns the mode, level and
 * station into bytes. ProjectService.reportBytes then sends them with request code 7003 and the
 * mode, and the integer result comes back through the emitter.
 */
package com.selsatec.installer.ui.user.manager;

import com.selsatec.installer.config.PacketEncoder;
import com.selsatec.installer.entity.StationBean;
import com.selsatec.installer.service.callback.ProjectService;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class AccountStationSubscriber2 implements ObservableOnSubscribe<Integer> {
    final AccountSubProjectStationActivity activity;
    final int mode;
    final int level;
    final StationBean station;

    AccountStationSubscriber2(AccountSubProjectStationActivity activity, int i, int i2, StationBean stationBean) {
        this.activity = activity;
        this.mode = i;
        this.level = i2;
        this.station = stationBean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> observableEmitter) throws Exception {
        // The encoding runs first, then the send. Both happen on whatever scheduler the caller
        // subscribes on.
        new ProjectService().reportBytes(activity.context, observableEmitter, 7003, mode, PacketEncoder.encodeEntity(activity.context, mode, level, station));
    }
}
