/*
 * Handles the result of a telecontrol list read for MDCommonActivity. On 0 it takes the parsed
 * list from TelecontrolListParser, fills the activity's telecontrolAdapter and shows or hides the
 * telecontrol section. Any other result shows a read-failure toast with the mapped error text. In
 * both cases it then calls requestTelecontrol and closes progress.
 */
package com.selsatec.installer.ui.operation.distribution;

import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ModuleTeleControlBean;
import com.selsatec.installer.e.base.TelecontrolListParser;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

class ActivityTeleControlListObserver extends BaseObserver<Integer> {
  final MDCommonActivity activity;

  ActivityTeleControlListObserver(MDCommonActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Integer result) {
    if (this.activity.isFinishing()) {
      return;
    }

    if (result == 0) {
      List<ModuleTeleControlBean> teleControlBeans = TelecontrolListParser.getInstance().getTelecontrolBeans();
      // A null or empty list hides the section. Here hiddenView must be non-null, while
      // hiddenLayout may be null.
      if (teleControlBeans != null && teleControlBeans.size() > 0) {
        // The adapter's enabled state follows the activity's useAlternateText flag.
        this.activity.telecontrolAdapter.setEnabled(this.activity.useAlternateText);
        this.activity.telecontrolAdapter.setData(teleControlBeans);
        if (this.activity.hiddenLayout != null)
          this.activity.hiddenLayout.setVisibility(View.VISIBLE);
        this.activity.hiddenView.setVisibility(View.VISIBLE);
      } else {
        if (this.activity.hiddenLayout != null)
          this.activity.hiddenLayout.setVisibility(View.GONE);
        this.activity.hiddenView.setVisibility(View.GONE);
      }
    } else {
      String message = ResourceUtils.getInstance(this.activity.context).getErrorMessage(this.activity.context, result);
      this.activity.showToast(this.activity.context.getString(R.string.read_data_fail) + message, "");
    }
    this.activity.requestTelecontrol();
    this.activity.dismissProgress();
  }
}
