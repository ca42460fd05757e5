/*
 * Binds configuration rows of two layouts, chosen by the holder's layout id: a labelled value row,
 * and a COM-port row holding a grid of address cells. Value rows report clicks through
 * ConfigItemClickListener. Each COM row gets a fresh ComAdapter whose ComActionListener writes the
 * new selection state into the ComBean and then relays the event to this adapter's listener. The
 * edit mode set by setEditMode is read during binding, so it takes effect on rows bound after the
 * change.
 */
package com.selsatec.installer.ui.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.base.adapter.ActionCallback;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.stationconfig.ComBean;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.widget.ScrollGridView;

public class ConfigAdapter extends BaseListAdapter<ConfigItemBean> {
	/**
	 * Zero hides the required and optional markers; any other value shows them.
	 */
	private int editMode = 0;
	ItemActionListener listener;

	public ConfigAdapter(Context context, ArrayList<ConfigItemBean> data, ActionCallback<ConfigItemBean> cb, ItemActionListener listener) {
		super(context, data, cb);
		this.listener = listener;
	}

	@Override
	protected void convert(ViewHolder2 holder, ConfigItemBean data) {
		if (data == null) {
			return;
		}

		int layoutId = holder.layoutId;
		switch (layoutId) {
			case R.layout.layout_config_item_1:{
				TextView nameLeft = (TextView) holder.getView(R.id.tv_nameleft1);
				TextView nameRight = (TextView) holder.getView(R.id.tv_nameright1);
				ImageView iv = (ImageView) holder.getView(R.id.iv);
				RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);

				String nameRightText = data.getNameRight();
				String nameLeftText = data.getNameLeft();

				nameLeft.setText(nameLeftText);
				nameRight.setText(nameRightText);
				iv.setImageResource(data.getImageId());

				int position = holder.getPosition();
				int number = data.getNumber();
				// For row number 33, a numeric right-hand value is a type code and is shown by its
				// name; other text stays as it is.
				if (number == 33) {
					if (NetworkUtils.getInstance(context).isNumeric(nameRightText)) {
						int typeCode = Integer.parseInt(nameRightText);
						String typeName = ResourceUtils.getInstance(context).getTypeName(typeCode);
						nameRight.setText(typeName);
					}
				}
				int imageVisiableFlag = data.getImageVisiableFlag();
				// A nonzero flag shows the image and makes the whole row clickable; zero clears
				// any listener left from a recycled view.
				if (imageVisiableFlag != 0) {
					iv.setVisibility(View.VISIBLE);
					rl.setOnClickListener(new ConfigItemClickListener(this, number, nameRight, position, data));
				} else {
					iv.setVisibility(View.GONE);

					rl.setOnClickListener(null);
				}

				if (this.editMode != 0) {
					// The x8 dimension gives both the marker size and, halved, the gap: if it
					// resolves to 16 px, the marker is 16 by 16 with an 8 px gap.
					int drawablePadding = (int) context.getResources().getDimension(R.dimen.x8);

					Drawable must = context.getResources().getDrawable(R.drawable.require_1);
					Drawable unMust = context.getResources().getDrawable(R.drawable.require_2);

					int mustInputFlag = data.getMustInputFlag();
					if (mustInputFlag != 0) {
						if (must != null) {
							must.setBounds(0, 0, drawablePadding, drawablePadding);
							nameLeft.setCompoundDrawables(must, null, null, null);
							nameLeft.setCompoundDrawablePadding(drawablePadding / 2);
						}
					} else {
						if (unMust != null) {
							unMust.setBounds(0, 0, drawablePadding, drawablePadding);
							nameLeft.setCompoundDrawables(unMust, null, null, null);
							nameLeft.setCompoundDrawablePadding(drawablePadding / 2);
						}
					}
				}
				break;
			}
			case R.layout.layout_com_item:{
				GridView grid = (ScrollGridView) holder.getView(R.id.grid);
				TextView tvComTitle = (TextView) holder.getView(R.id.tv_com_title);

				List<ComBean> comBeanList = data.getmComBeanList();
				// An empty or null port list returns before the title or the grid is set.
				if (comBeanList == null || comBeanList.size() < 1) {
					return;
				}
				int number = data.getNumber();//com1对应number=38；com2对应number=39....
				String comName = "COM-0";
				// Example: number 39 gives the title COM-2; any number outside 38 to 41 falls back
				// to COM-0.
				switch (number) {
					case 38:
						comName = "COM-1";
						break;
					case 39:
						comName = "COM-2";
						break;
					case 40:
						comName = "COM-3";
						break;
					case 41:
						comName = "COM-4";
						break;
					default:
						comName = "COM-0";
						break;
				}
				tvComTitle.setText(comName);
				// A new inner adapter is built on every bind around the bean's own ComBean list,
				// so state changes land in the row data itself.
				ComAdapter comAdapter = new ComAdapter(context, R.layout.layout_com_action_item, comBeanList, new ComActionListener(this));
				grid.setAdapter(comAdapter);

				break;
			}
		}
	}

	public void setEditMode(int mode) {
		this.editMode = mode;
	}
}
