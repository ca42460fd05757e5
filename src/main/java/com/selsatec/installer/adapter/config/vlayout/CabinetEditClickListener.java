/*
 * Opens CabinetConfigActivity for one cabinet row on tap, passing its CabinetBean under
 * "CabinetBean" and operationType 0 in an explicit Intent started from the owning CabinetAdapter's
 * context.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.ui.user.configure.CabinetConfigActivity;

// 编辑监听器
class CabinetEditClickListener implements View.OnClickListener {
    final CabinetAdapter group;
    final CabinetBean cabinet;

    CabinetEditClickListener(CabinetAdapter group, CabinetBean entity) {
        this.group = group;
        cabinet = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // NEW_TASK lets the start work from a non-Activity context; CLEAR_TOP closes activities
        // above an existing CabinetConfigActivity instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("CabinetBean", cabinet);
        intent.putExtra("operationType", 0);
        intent.setClass(group.context, CabinetConfigActivity.class);
        group.context.startActivity(intent);
    }
}
