/*
 * Binds each ComBean to one address cell in a grid, colouring the cell by its state and wiring the
 * click that moves it between states. A state-0 cell sends code 100 and a state-1 cell sends code
 * 101 through the listener given to the constructor; a state-2 cell takes no click.
 */
package com.selsatec.installer.ui.config;

import android.content.Context;
import android.widget.TextView;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.stationconfig.ComBean;

import java.util.List;

import mivania.libdialog.R;

public class ComAdapter extends BaseListAdapter<ComBean> {
	ItemActionListener listener = null;

	public ComAdapter(Context context, int itemLayoutId, List<ComBean> data, ItemActionListener listener) {
		super(context, itemLayoutId, data);
		this.listener = listener;
	}

	@Override
	protected void convert(ViewHolder2 holder, ComBean data) {
		if (data == null) {
			return;
		}

		List<Integer> typeList = data.getmIntegerList();
		// Beans with no integer list leave the cell's text, background and listener as the
		// previous bind set them.
		if (typeList == null || typeList.size() < 1) {
			return;
		}

		TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
		tvAddress.setText(String.valueOf(data.getAddress()));
		int state = data.getState();
		// A state outside 0 to 2 changes neither the background nor the listener.
		switch (state) {
			case 0: {//未选择
				tvAddress.setBackgroundResource(R.drawable.bg_address_unselect);
				tvAddress.setOnClickListener(new ComEnableClickListener(this, tvAddress, data));
				break;
			}
			case 1: {//已选择
				tvAddress.setBackgroundResource(R.drawable.bg_address_selected);
				tvAddress.setOnClickListener(new ComDisableClickListener(this, tvAddress, data));
				break;
			}
			case 2: {//不可编辑
				tvAddress.setBackgroundResource(R.drawable.bg_address_noclick);
				tvAddress.setOnClickListener(null);
				break;
			}
		}
	}
}
