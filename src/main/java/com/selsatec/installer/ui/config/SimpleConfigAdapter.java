/*
 * Binds configuration rows in a RecyclerView, turning each stored right-hand value into display
 * text according to the row number, and setting the row's icon, click state and required or
 * optional marker. Rows 2, 3, 21 and 22 are read-only. Every other row reports clicks through
 * SimpleConfigClickListener unless its image flag is -1, which greys the value instead. The number
 * is checked in turn for value text, clickability, marker and finally number formatting.
 */
package com.selsatec.installer.ui.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.base.recycler.adapter.BaseRecyclerAdapter;
import com.selsatec.installer.base.recycler.holder.RecyclerViewHolder;
import com.selsatec.installer.config.ConfigBuilder;
import com.selsatec.installer.entity.stationconfig.ConfigItemBean;
import com.selsatec.installer.util.NetworkUtils;
import com.selsatec.installer.util.ResourceUtils;

import java.util.List;

import mivania.libdialog.R;

public class SimpleConfigAdapter extends BaseRecyclerAdapter<ConfigItemBean> {
	ItemActionListener listener;

	public SimpleConfigAdapter(Context context, int layoutId, List<ConfigItemBean> data, ItemActionListener listener) {
		super(context, layoutId, data);
		this.listener = listener;
	}

	@Override
	protected void convert(RecyclerViewHolder holder, ConfigItemBean data, int position) {
		if (data == null) {
			return;
		}
		TextView nameLeft = (TextView) holder.getView(R.id.tv_nameleft1);
		TextView nameRight = (TextView) holder.getView(R.id.tv_nameright1);
		ImageView iv = (ImageView) holder.getView(R.id.iv);
		RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl);


		String nameRightText = data.getNameRight();
		String nameLeftText = data.getNameLeft();

		nameLeft.setText(nameLeftText);
		nameRight.setText(nameRightText);
		iv.setImageResource(data.getImageId());

		int viewType = data.getViewType();
		int number = data.getNumber();
		switch (number) {
			case 2: {//通道
				iv.setVisibility(View.GONE);
				rl.setOnClickListener(null);
				// Non-numeric text is looked up as code 0 rather than shown raw.
				int typeCode = NetworkUtils.getInstance(context).isNumeric(nameRightText) ? Integer.parseInt(nameRightText) : 0;
				String typeName = ResourceUtils.getInstance(context).convertProjectId(typeCode);
				nameRight.setText(typeName);
				break;
			}
			case 3: {
				iv.setVisibility(View.GONE);
				rl.setOnClickListener(null);
				int typeCode = NetworkUtils.getInstance(context).isNumeric(nameRightText) ? Integer.parseInt(nameRightText) : 0;
				String typeName = "";
				// Any code other than 1, including text that did not parse, shows the seat string.
				if (typeCode == 1) {//卧铺
					typeName = context.getResources().getString(R.string.bunk);
				} else {//坐席
					typeName = context.getResources().getString(R.string.seat);
				}
				nameRight.setText(typeName);
				break;
			}
			// These rows keep their stored text and only lose the icon and the click.
			case 21:
			case 22: {
				iv.setVisibility(View.GONE);
				rl.setOnClickListener(null);
				break;
			}
			case 4: {
				int typeCode = NetworkUtils.getInstance(context).isNumeric(nameRightText) ? Integer.parseInt(nameRightText) : 0;
				String typeName = ResourceUtils.getInstance(context).getRoleName(context, typeCode);
				nameRight.setText(typeName);
				iv.setVisibility(View.VISIBLE);
				break;
			}
			case 5: {
				int typeCode = NetworkUtils.getInstance(context).isNumeric(nameRightText) ? Integer.parseInt(nameRightText) : 0;
				// Rows 5 and 6 use the same lookup, with category 3 and category 1 respectively.
				String typeName = ConfigBuilder.subentryName(context, 3, typeCode);
				nameRight.setText(typeName);
				iv.setVisibility(View.VISIBLE);
				break;
			}
			case 6: {
				int typeCode = NetworkUtils.getInstance(context).isNumeric(nameRightText) ? Integer.parseInt(nameRightText) : 0;
				String typeName = ConfigBuilder.subentryName(context, 1, typeCode);
				nameRight.setText(typeName);
				iv.setVisibility(View.VISIBLE);
				break;
			}
			case 11: {//分类
				int categoryCode = 0;
				if (NetworkUtils.getInstance(context).isNumeric(nameRightText)) {
					// Only this row parses as a float and truncates, so a numeric value such as
					// 3.7 becomes category 3.
					categoryCode = (int) Float.parseFloat(nameRightText);
				}
				String categoryName = ResourceUtils.getInstance(context).getCategoryName(categoryCode);
				nameRight.setText(categoryName);
				iv.setVisibility(View.VISIBLE);
				break;
			}
			// Other numbers, such as 1 and 7 to 10, keep the stored text and show the icon.
			default: {
				iv.setVisibility(View.VISIBLE);
				break;
			}
		}

		// rows 2, 3, 21 and 22 take no clicks
		if (number != 2 && number != 3 && number != 21 && number != 22) {
			int imageVisiableFlag = data.getImageVisiableFlag();
			// Only -1 disables the row; a flag of 0 stays clickable at full opacity. Both branches
			// reset alpha and the enabled state left by a recycled view.
			if (imageVisiableFlag != -1) {
				nameRight.setAlpha(1.0f);
				rl.setEnabled(true);
				rl.setOnClickListener(new SimpleConfigClickListener(this, number, nameRight, position, data));
			} else {
				nameRight.setAlpha(0.5f);
				rl.setEnabled(false);
				rl.setOnClickListener(null);
			}
		}

		// Unlike ConfigAdapter, a marker is always shown here; its size comes from the x8
		// dimension and the padding is half of it.
		Drawable must = context.getResources().getDrawable(R.drawable.require_1);
		Drawable unMust = context.getResources().getDrawable(R.drawable.require_2);
		int drawableBounds = (int) context.getResources().getDimension(R.dimen.x8);
		switch (number) {
			case 1:
			case 7:
			case 8:
			case 11:
			case 12: {
				// Row 11 is required except for view types 46 and 47, which get the optional
				// marker; the break leaves the switch early.
				if (number == 11) {
					if (viewType == 46 || viewType == 47) {
						if (unMust != null) {
							unMust.setBounds(0, 0, drawableBounds, drawableBounds);
							nameLeft.setCompoundDrawables(unMust, null, null, null);
							nameLeft.setCompoundDrawablePadding(drawableBounds / 2);
						}
						break;
					}
				}
				if (must != null) {
					must.setBounds(0, 0, drawableBounds, drawableBounds);
					nameLeft.setCompoundDrawables(must, null, null, null);
					nameLeft.setCompoundDrawablePadding(drawableBounds / 2);
				}
				break;
			}
			default: {
				if (unMust != null) {
					unMust.setBounds(0, 0, drawableBounds, drawableBounds);
					nameLeft.setCompoundDrawables(unMust, null, null, null);
					nameLeft.setCompoundDrawablePadding(drawableBounds / 2);
				}
				break;
			}
		}

		// This runs last, so the formatted value replaces the text set above; it formats the raw
		// stored string, not a looked-up name.
		switch (number) {
			case 7:
			case 8:
			case 9:
			case 10:
			case 12: {
				String valueText = NetworkUtils.getInstance(context).formatValue(nameRightText);
				nameRight.setText(valueText);
				break;
			}
		}
	}

	/**
	 * Replaces the contents with the given items, whether or not the adapter already holds any. Its
	 * own list, handed back after an edit, is only redrawn.
	 */
	public void setData(List<ConfigItemBean> data) {
		// When no list exists yet, the call does nothing, not even a redraw, and the given data is
		// not kept.
		if (items != null) {
			if (data != items) {
				items.clear();
				items.addAll(data);
			}
			// A full notifyDataSetChanged redraws every row, since no changed range is tracked.
			notifyDataSetChanged();
		}
	}
}
