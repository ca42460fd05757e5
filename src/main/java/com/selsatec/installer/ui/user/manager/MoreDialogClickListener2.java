package com.selsatec.installer.ui.user.manager;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.StationBean;

import mivania.libdialog.dialog.MoreDialog;

class MoreDialogClickListener2 implements MoreDialog.MoreDialogListener {

  final AccountSubProjectStationActivity activity;
  final StationBean station;

  MoreDialogClickListener2(AccountSubProjectStationActivity activity, 
      StationBean station) {
    this.activity = activity;
    this.station = station;
  }

  /**
   * Option ids map to access$4900 (handleAuthorityAction) with the captured station: the first id passes 1, the
   * second passes 0. Other views are ignored.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.more_option_second:
        AccountSubProjectStationActivity.access$4900(activity, 1, station);
        break;
      case R.id.more_option_first:
        AccountSubProjectStationActivity.access$4900(activity, 0, station);
        break;

      default:
        break;
    }
  }

}
