/*
 * Handles the result of a telecontrol operation for MDCommonActivity. It refreshes electricBean
 * and telecontrolCode from ElectricParser and broadcasts an isSuccess code to the telecontrol
 * dialog. It then reloads station info and closes progress.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.os.Bundle;

import com.selsatec.installer.entity.ModuleStatusBean;
import com.selsatec.installer.e.base.ElectricParser;
import com.selsatec.installer.service.event.broadcast.BroadcastSender;
import com.selsatec.installer.base.rx.BaseObserver;

class ActivityTelecontrolObserver extends BaseObserver<Integer> {
  final MDCommonActivity activity;

  ActivityTelecontrolObserver(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Integer result) {
    if (this.activity.isFinishing()) {
      return;
    }
    if (result == 0) {
      this.activity.electricBean = ElectricParser.getInstance().getElectricBean();
      if (this.activity.electricBean != null) {
        this.activity.telecontrolCode = this.activity.electricBean.getTelecontrolCode();
        ModuleStatusBean status = this.activity.electricBean.getModuleStatusBean();
        if (status != null) {
          Bundle b = new Bundle();
          // isSuccess is -1 when the reported switch state equals !useAlternateText, and 1
          // otherwise. For example, a switch-opening state of true with useAlternateText false
          // gives true == true, so -1.
          if (status.isSwitchOpening() == !this.activity.useAlternateText) {
            b.putInt("isSuccess", -1);
          } else {
            b.putInt("isSuccess", 1);
          }
          // The flag is then set to the inverse of the reported switch state, so the next result
          // is compared against this new state.
          this.activity.useAlternateText = !status.isSwitchOpening();
          BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.telecontrol.operation", b);
        }
      }
    } else {
      // A non-zero result broadcasts -99 and leaves electricBean unchanged.
      Bundle b = new Bundle();
      b.putInt("isSuccess", -99);
      BroadcastSender.getInstance().send("ontech.smart.cloud.system.dialog.telecontrol.operation", b);
    }
    this.activity.loadStationInfo();
    this.activity.dismissProgress();
  }
}
