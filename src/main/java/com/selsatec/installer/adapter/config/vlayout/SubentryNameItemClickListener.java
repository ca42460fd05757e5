/*
 * On a tap, reports the type given at construction as the action code, with the holder's name
 * view, the stored index and a newly constructed SubentryNameBean, to the owner's
 * itemClickListener if one is set.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.view.View;

import com.selsatec.installer.entity.stationconfig.SubentryNameBean;

class SubentryNameItemClickListener implements View.OnClickListener{
	final MainFragmentAdapter owner;
	final int type;
	final MainFragmentAdapter.MainViewHolder holder;
	final int index;

	SubentryNameItemClickListener(MainFragmentAdapter owner, int type, MainFragmentAdapter.MainViewHolder holder, int index){
		this.owner = owner;
		this.type = type;
		this.holder = holder;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if(owner.itemClickListener != null){
			owner.itemClickListener.onItemAction(type, holder.nameView, index,
					new SubentryNameBean());
		}
	}
}
