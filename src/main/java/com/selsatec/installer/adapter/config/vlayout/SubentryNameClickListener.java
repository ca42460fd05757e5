/*
 * On a tap, reports action code 1 to the MainFragmentAdapter's itemClickListener with the holder's
 * name view, the position given at construction and a newly constructed SubentryNameBean; with no
 * listener set it does nothing.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

class SubentryNameClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;
	final MainFragmentAdapter.MainViewHolder holder;
	final int position;

	SubentryNameClickListener(MainFragmentAdapter owner, MainFragmentAdapter.MainViewHolder holder, int position){
		this.owner = owner;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(owner.itemClickListener != null){
			owner.itemClickListener.onItemAction(1, holder.nameView, position,
					new SubentryNameBean());
		}
	}
}
