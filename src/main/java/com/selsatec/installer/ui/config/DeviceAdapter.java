/*
 * Binds one device configuration card per DeviceConfigureBean: manufacturer, model, device type
 * name and up to four COM rows with their addresses. The bean's cType picks the COM layout: 0
 * shows a single COM-0 row, and any other value shows COM-1 to COM-4, each filled from the serial
 * port whose number matches. Clicks reach the constructor's listener through the DeviceOption
 * listeners with fixed codes: 1 manufacturer, 2 model, 4 to 7 the COM rows, 8 the config button.
 * Manufacturer and model take clicks only for newly created devices, which also carry a flag icon.
 */
package com.selsatec.installer.ui.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.base.recycler.adapter.BaseRecyclerAdapter;
import com.selsatec.installer.base.recycler.holder.RecyclerViewHolder;
import com.selsatec.installer.entity.DeviceConfigureBean;
import com.selsatec.installer.entity.stationconfig.SerialPortBean;
import com.selsatec.installer.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class DeviceAdapter extends BaseRecyclerAdapter<DeviceConfigureBean> {
	ItemActionListener listener;

	public DeviceAdapter(Context context, int layoutId, List<DeviceConfigureBean> data, ItemActionListener listener) {
		super(context, layoutId, data);
		this.listener = listener;
	}

	@Override
	protected void convert(RecyclerViewHolder holder, DeviceConfigureBean data, int position) {
		if (data == null) {
			return;
		}
		TextView tvManufacturer = (TextView) holder.getView(R.id.tv_manufacturer);
		TextView tvModel = (TextView) holder.getView(R.id.tv_model);
		TextView tvDeviceType = (TextView) holder.getView(R.id.tv_device_type);
		TextView tvCom1Title = (TextView) holder.getView(R.id.tv_com1_title);
		TextView tvCom1Address = (TextView) holder.getView(R.id.tv_com1_address);
		TextView tvCom2Title = (TextView) holder.getView(R.id.tv_com2_title);
		TextView tvCom2Address = (TextView) holder.getView(R.id.tv_com2_address);
		TextView tvCom3Title = (TextView) holder.getView(R.id.tv_com3_title);
		TextView tvCom3Address = (TextView) holder.getView(R.id.tv_com3_address);
		TextView tvCom4Title = (TextView) holder.getView(R.id.tv_com4_title);
		TextView tvCom4Address = (TextView) holder.getView(R.id.tv_com4_address);
		TextView configButton = (TextView) holder.getView(R.id.tv);
		LinearLayout linearLayoutManufacturer = (LinearLayout) holder.getView(R.id.ll_manufacturer);
		LinearLayout linearLayoutModel = (LinearLayout) holder.getView(R.id.ll_model);
		LinearLayout linearLayoutDeviceType = (LinearLayout) holder.getView(R.id.ll_device_type);
		LinearLayout linearLayoutCom1 = (LinearLayout) holder.getView(R.id.ll_com1);
		LinearLayout linearLayoutCom2 = (LinearLayout) holder.getView(R.id.ll_com2);
		LinearLayout linearLayoutCom3 = (LinearLayout) holder.getView(R.id.ll_com3);
		LinearLayout linearLayoutCom4 = (LinearLayout) holder.getView(R.id.ll_com4);

		String manufacturerName = data.getManufacturerName();
		tvManufacturer.setText(manufacturerName);

		String model = data.getModel();
		tvModel.setText(model);

		int devieTypeCode = data.getDeviceType();
		String devieTypeName = ResourceUtils.getInstance(context).getDeviceName(devieTypeCode);
		tvDeviceType.setText(devieTypeName);

		List<SerialPortBean> serialPortBeanList = data.getmSerialPortBeanList();
		int socketTypeCode = data.getcType();
		// A null port list counts as zero ports.
		int serialPortCount = serialPortBeanList == null ? 0 : serialPortBeanList.size();
		switch (socketTypeCode) {
			case 0: {
				// The address is cleared first, so a recycled card shows nothing when the count is
				// not exactly one.
				tvCom1Address.setText("");
				switch (serialPortCount) {
					case 1: {
						tvCom1Title.setText("COM-0");
						SerialPortBean serialPortBean = null;
						if (serialPortBeanList != null && serialPortBeanList.size() > 0) {
							serialPortBean = serialPortBeanList.get(0);
						}
						// A null first entry gives an empty address instead of failing.
						String address = null == serialPortBean ? "" : serialPortBean.getElecAddress();
						tvCom1Address.setText(address);

						linearLayoutCom1.setVisibility(View.VISIBLE);
						linearLayoutCom2.setVisibility(View.GONE);
						linearLayoutCom3.setVisibility(View.GONE);
						linearLayoutCom4.setVisibility(View.GONE);
						break;
					}
					// With zero ports or several ports in this mode, only the first row is shown,
					// with an empty address.
					default: {
						linearLayoutCom1.setVisibility(View.VISIBLE);
						linearLayoutCom2.setVisibility(View.GONE);
						linearLayoutCom3.setVisibility(View.GONE);
						linearLayoutCom4.setVisibility(View.GONE);
						break;
					}
				}
				break;
			}
			default: {
				tvCom1Title.setText("COM-1");
				tvCom2Title.setText("COM-2");
				tvCom3Title.setText("COM-3");
				tvCom4Title.setText("COM-4");
				// All four addresses are cleared before filling, so ports missing from the list
				// show empty on a recycled card.
				tvCom1Address.setText("");
				tvCom2Address.setText("");
				tvCom3Address.setText("");
				tvCom4Address.setText("");
				switch (serialPortCount) {
					case 1:
					case 2:
					case 3:
					case 4: {
						if (serialPortBeanList != null) {
							// Each entry lands in the row of its own serial port number, not its
							// list index, so list order matters only for the resets below.
							serialPortCount = serialPortBeanList.size();
							for (int index = 0; index < serialPortCount; index++) {
								SerialPortBean serialPortBean = serialPortBeanList.get(index);
								// A null entry triggers the same reset of all four addresses as an
								// unknown port number.
								if (serialPortBean == null) {
									tvCom1Address.setText("");
									tvCom2Address.setText("");
									tvCom3Address.setText("");
									tvCom4Address.setText("");
									continue;
								}
								int number = serialPortBean.getSerialPortNumber();
								switch (number) {
									case 1: {
										String address = serialPortBean.getElecAddress();
										tvCom1Address.setText(address);
										break;
									}
									case 2: {
										String address = serialPortBean.getElecAddress();
										tvCom2Address.setText(address);
										break;
									}
									case 3: {
										String address = serialPortBean.getElecAddress();
										tvCom3Address.setText(address);
										break;
									}
									case 4: {
										String address = serialPortBean.getElecAddress();
										tvCom4Address.setText(address);
										break;
									}
									// A port number outside 1 to 4 clears all four addresses,
									// including those set by earlier entries: ports [1 "A", 9 "B"]
									// end with every row empty, while [9 "B", 1 "A"] shows A in
									// COM-1.
									default: {
										tvCom1Address.setText("");
										tvCom2Address.setText("");
										tvCom3Address.setText("");
										tvCom4Address.setText("");
										break;
									}
								}
							}
						} else {
							tvCom1Address.setText("");
							tvCom2Address.setText("");
							tvCom3Address.setText("");
							tvCom4Address.setText("");
						}
						linearLayoutCom1.setVisibility(View.VISIBLE);
						linearLayoutCom2.setVisibility(View.VISIBLE);
						linearLayoutCom3.setVisibility(View.VISIBLE);
						linearLayoutCom4.setVisibility(View.VISIBLE);
						break;
					}
					// No ports, or more than four, leaves all four rows shown with empty
					// addresses; for example, five ports show no address at all.
					default: {
						linearLayoutCom1.setVisibility(View.VISIBLE);
						linearLayoutCom2.setVisibility(View.VISIBLE);
						linearLayoutCom3.setVisibility(View.VISIBLE);
						linearLayoutCom4.setVisibility(View.VISIBLE);
						break;
					}
				}
				break;
			}
		}

		// Newly created devices get an error flag at the right of manufacturer and model, sized by
		// the x10 dimension; the else branch removes it from a recycled card.
		boolean createNew = data.isCreateNew();
		if (createNew) {
			Drawable dbImageRight = context.getResources().getDrawable(R.drawable.ic_flag_error);
			int drawableBounds = (int) context.getResources().getDimension(R.dimen.x10);
			if (dbImageRight != null) {
				dbImageRight.setBounds(0, 0, drawableBounds, drawableBounds);
				tvManufacturer.setCompoundDrawables(null, null, dbImageRight, null);
				tvModel.setCompoundDrawables(null, null, dbImageRight, null);
			}
		} else {
			tvManufacturer.setCompoundDrawables(null, null, null, null);
			tvModel.setCompoundDrawables(null, null, null, null);
		}

		// Only new devices can have manufacturer and model chosen; for existing devices those rows
		// drop any recycled listener.
		if (createNew) {
			linearLayoutManufacturer.setOnClickListener(new DeviceOption1ClickListener(this, tvManufacturer, position, data));
			linearLayoutModel.setOnClickListener(new DeviceOption2ClickListener(this, tvModel, position, data));
		} else{
			linearLayoutManufacturer.setOnClickListener(null);
			linearLayoutModel.setOnClickListener(null);
		}
		// The COM rows and the config button are wired in every case, even when a row is hidden
		// above.
		linearLayoutCom1.setOnClickListener(new DeviceOption4ClickListener(this, tvCom1Address, position, data));
		linearLayoutCom2.setOnClickListener(new DeviceOption5ClickListener(this, tvCom2Address, position, data));
		linearLayoutCom3.setOnClickListener(new DeviceOption6ClickListener(this, tvCom3Address, position, data));
		linearLayoutCom4.setOnClickListener(new DeviceOption7ClickListener(this, tvCom4Address, position, data));
		configButton.setOnClickListener(new DeviceOption8ClickListener(this, configButton, position, data));
	}

	public void setData(List<DeviceConfigureBean> data) {
		if (data != null) {
			// With an existing list, the old rows are reported removed and the new ones inserted:
			// replacing 3 items with 5 sends remove(0, 3) and then insert(0, 5).
			if (items != null) {
				int size = items.size();
				items.clear();
				notifyItemRangeRemoved(0, size);

				items.addAll(data);
				notifyItemRangeInserted(0, items.size());
			} else {
				// With no list yet, a new ArrayList receives the items, so later changes to the
				// caller's list object do not reach the adapter.
				items = new ArrayList<>();
				items.addAll(data);
				notifyItemRangeChanged(0, items.size());
			}
		} else {
			// Null data empties the current list; with no list, there is nothing to do.
			if (items != null) {
				int size = items.size();
				items.clear();
				notifyItemRangeRemoved(0, size);
			}
		}
	}

}
