/*
 * Opens CabinetConfigActivity for the owner's cabinet, passing operationType 1, pagerType 0 and
 * the cabinet under the key CabinetBean.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Intent;
import android.view.View;

import com.selsatec.installer.ui.user.configure.CabinetConfigActivity;

class CabinetCreateClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;

	CabinetCreateClickListener(MainFragmentAdapter owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("operationType", 1);
		intent.putExtra("pagerType", 0);

		// owner.cabinet is read at click time, so the cabinet the owner holds now is sent, not the
		// one it held when the listener was made.
		intent.putExtra("CabinetBean",
				owner.cabinet);
		intent.setClass(owner.context, CabinetConfigActivity.class);
		owner.context.startActivity(intent);
	}
}
