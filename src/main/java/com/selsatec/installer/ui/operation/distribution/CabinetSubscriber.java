/*
 * When subscribed, encodes the held CabinetBean with PacketEncoder, using arguments 108 and 5 and
 * no module config. It reports the bytes through ProjectService under request code 1028, and the
 * emitter carries the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.config.PacketEncoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class CabinetSubscriber implements ObservableOnSubscribe<Integer> {
  final DistributionListFragment fragment;
  final CabinetBean cabinetBean;

  CabinetSubscriber(DistributionListFragment fragment, CabinetBean bean) {
    this.fragment = fragment;
    this.cabinetBean = bean;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    new ProjectService().reportBytes(fragment.appContext, e, 1028, 108,
        PacketEncoder.encodeDeviceConfig(fragment.appContext, 108, 5, null, cabinetBean));
  }
}
