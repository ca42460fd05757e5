/*
 * When subscribed, encodes the held ModuleConfigBean with PacketEncoder, using arguments 37 and 0
 * and no cabinet. It reports the bytes through ProjectService under request code 1028, so the
 * emitter receives the Integer result.
 */
package com.selsatec.installer.ui.operation.distribution;

import com.selsatec.installer.entity.ModuleConfigBean;
import com.selsatec.installer.service.callback.ProjectService;
import com.selsatec.installer.config.PacketEncoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ModuleConfigSubscriber implements ObservableOnSubscribe<Integer> {
  final DistributionListFragment fragment;
  final ModuleConfigBean moduleConfig;

  ModuleConfigSubscriber(DistributionListFragment fragment, ModuleConfigBean bean) {
    this.fragment = fragment;
    this.moduleConfig = bean;
  }

  @Override
  public void subscribe(ObservableEmitter<Integer> e) {
    new ProjectService().reportBytes(fragment.appContext, e, 1028, 37,
        PacketEncoder.encodeDeviceConfig(fragment.appContext, 37, 0, moduleConfig, null));
  }
}
