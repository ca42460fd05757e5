/*
 * Feeds a list of GatewayBean rows into one vlayout DelegateAdapter section, where each row is a
 * swipeable item with edit, config and verify buttons underneath. onCreateViewHolder inflates a
 * row and the holder caches its views. onBindViewHolder fills the name, product id, type label,
 * online state and selection background, then wires per-row listeners that read this adapter's
 * context and listener. Which rows are swiped open is tracked by a SwipeItemRecyclerMangerImpl
 * built on this adapter, and the swipe-interface methods forward to it. setGateways swaps the
 * backing list and reports the row-count change.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.selsatec.installer.adapter.ItemActionListener;
import com.selsatec.installer.entity.GatewayBean;

import java.util.List;

import mivania.libdialog.R;

public class GatewayAdapter extends DelegateAdapter.Adapter<GatewayAdapter.GatewayViewHolder> implements SwipeItemMangerInterface, SwipeAdapterInterface {

	private int pendingCount = 0;
	private List<GatewayBean> gateways = null;	//绑定的数据
	private RecyclerView.LayoutParams layoutParams = null;
	private LayoutHelper layoutHelper = null;
	/**
	 * Package-private: used here to inflate rows and look up strings and colors, and reachable by
	 * the per-row listeners in this package.
	 */
	Context context = null;
	private ItemCallback2 callback = null;
	/**
	 * Read by GatewayClickListener at tap time, so a listener set after rows are bound still gets
	 * verify taps; while null, those taps do nothing.
	 */
	ItemActionListener listener;
	public GatewayAdapter(Context context, LayoutHelper layoutHelper, List<GatewayBean> gateways){
		this.context = context;
		this.layoutHelper = layoutHelper;
		this.gateways = gateways;
	}

	/**
	 * A field initializer, so it exists before the constructor body runs; it tracks which rows are
	 * swiped open.
	 */
	private SwipeItemMangerImpl itemManager = new com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl(this);

	/**
	 * This and the other swipe-interface methods forward to itemManager, answering null, false or
	 * nothing if it were null.
	 */
	@Override
	public void closeAllExcept(SwipeLayout layout) {
		if(itemManager != null)
			itemManager.closeAllExcept(layout);
	}

	@Override
	public void closeAllItems() {
		if(itemManager != null)
			itemManager.closeAllItems();
	}

	@Override
	public void closeItem(int position) {
		if(itemManager != null)
			itemManager.closeItem(position);
	}

	@Override
	public int getItemCount() {
		return gateways == null ? 0 : gateways.size();
	}

	@Override
	public Attributes.Mode getMode() {
		return itemManager == null ? null : itemManager.getMode();
	}

	@Override
	public List<Integer> getOpenItems() {
		return itemManager == null ? null : itemManager.getOpenItems();
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		return itemManager == null ? null : itemManager.getOpenLayouts();
	}

	/**
	 * Every row uses the same SwipeLayout id from item_gateway; the swipe manager uses it to find
	 * the layout inside a row.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe_gateway;
	}

	@Override
	public boolean isOpen(int position) {
		return itemManager == null ? false : itemManager.isOpen(position);
	}

	/**
	 * Named with a lowercase s because RecyclerView.Adapter.notifyDataSetChanged is final and
	 * cannot be overridden; it just forwards to it.
	 */
	public void notifyDatasetChanged() {
		super.notifyDataSetChanged();
	}

	/**
	 * Returns the helper given to the constructor; DelegateAdapter uses it to lay out this
	 * adapter's rows.
	 */
	@Override
	public LayoutHelper onCreateLayoutHelper() {
		return layoutHelper;
	}

	@Override
	public void openItem(int position) {
		if(itemManager != null)
			itemManager.openItem(position);
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		if(itemManager != null)
			itemManager.removeShownLayouts(layout);
	}

	@Override
	public void setMode(Attributes.Mode mode) {
		if(itemManager != null)
			itemManager.setMode(mode);
	}

	@Override
	public void onBindViewHolder(GatewayViewHolder holder, int position) {
		GatewayBean bean = null;
		// An out-of-range position or a null entry hides the row with GONE instead of throwing.
		if (gateways != null && position >= 0 && position < gateways.size()) {
			bean = gateways.get(position);
		}

		if (bean == null) {
			holder.rootView.setVisibility(View.GONE);
			return;
		}
		// Visibility is reset because a recycled holder may have been hidden by an earlier bind.
		holder.rootView.setVisibility(View.VISIBLE);
		String gatewayName = bean.getDeviceName();
		// Only the part before the first & is shown when the split yields at least two parts:
		// "Hub&01" shows "Hub", while "Hub&" splits to one part and is shown whole.
		if (!TextUtils.isEmpty(gatewayName) && gatewayName.contains("&")) {
			String[] names = gatewayName.split("&");
			if (names != null && names.length >= 2) {
				gatewayName = names[0];
			}
		}
		holder.nameText.setText(gatewayName);
		String gwcId = bean.getDeviceProductID();
		holder.productIdText.setText(gwcId);

		// Element type 1 picks the -4 label; any other value, including 0, picks the -1 label.
		if (bean.getDeviceElecType() != 1) {
			holder.typeText.setText("智能网关-1");
		} else {
			holder.typeText.setText("智能网关-4");
		}

		// Status 1 shows the online string; every other value shows offline.
		if (bean.getDeviceStatus() != 1) {
			holder.statusText.setText(context.getResources().getString(R.string.offline));
		} else {
			holder.statusText.setText(context.getResources().getString(R.string.online));
		}

		// isSelect 1 marks the row as selected; the background goes on selectLayout, not on the
		// whole row.
		if (bean.getIsSelect() != 1) {
			holder.selectLayout.setBackgroundResource(R.drawable.item_unselected_bg);
		} else {
			holder.selectLayout.setBackgroundResource(R.drawable.item_selected_bg);
		}
		
		// New listeners are made on each bind and hold this bind's position and bean, replacing
		// those left from the holder's previous row.
		holder.rootView.setOnClickListener(new GatewayItemClickListener(this, position, holder, bean));
		holder.selectLayout.setOnClickListener(new GatewayTextClickListener(this, holder, position, gwcId));

		holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown); // 可以看见下部分

		SwipeLayout swipeLayout = holder.swipeLayout;
		// The three buttons are looked up on every bind rather than cached in the holder, and
		// their labels and colors are reset each time.
		TextView editText = (TextView)swipeLayout.findViewById(R.id.btn_edit_gateway);
		TextView configText = (TextView)swipeLayout.findViewById(R.id.btn_config_gateway);
		TextView verifyText = (TextView)swipeLayout.findViewById(R.id.btn_verify_gateway);
		
		editText.setText("编辑");
		configText.setText("配置");
		verifyText.setText("校验");

		editText.setBackgroundColor(context.getResources().getColor(R.color.list_footer_bg));
		editText.setTextColor(context.getResources().getColor(R.color.color_666666));

		configText.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));

		verifyText.setBackgroundColor(context.getResources().getColor(R.color.color_ff4400));

		editText.setOnClickListener(new GatewayConfigClickListener(this, bean));

		configText.setOnClickListener(new DeviceManagerClickListener(this, bean));

		verifyText.setOnClickListener(new GatewayClickListener(this, verifyText, position, bean));
		
		// Done last, after the row content is set, so the manager can apply this position's open
		// or closed state to the row's SwipeLayout.
		if(itemManager != null)
			itemManager.bindView(holder.itemView, position);
	}

	@Override
	public GatewayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GatewayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gateway, parent, false));
	}

	/**
	 * Caches a row's views once per inflation; SwipeLayout gets LayDown here as well as on every
	 * bind.
	 */
	protected class GatewayViewHolder extends RecyclerView.ViewHolder {
		SwipeLayout swipeLayout = null;
		public View rootView;
		public ImageView icon = null;
		public TextView nameText;
		public TextView productIdText;
		public TextView statusText;
		public TextView typeText = null;
		public LinearLayout container = null;
		private RelativeLayout selectLayout;
		public GatewayViewHolder(View view) {
			super(view);
			rootView = view;
			container = (LinearLayout) view.findViewById(R.id.layout_project);
			icon = (ImageView) view.findViewById(R.id.gateway_icon);

			nameText = (TextView) view.findViewById(R.id.gateway_name_text);
			productIdText = (TextView) view.findViewById(R.id.gateway_productid_text);
			statusText = (TextView) view.findViewById(R.id.gateway_status_text);
			typeText = (TextView) view.findViewById(R.id.gateway_type_text);

			selectLayout = (RelativeLayout) view.findViewById(R.id.rl_project_select_gw);

			swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe_gateway);
			swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown); // 可以看见下部分
		}
	}
	/**
	 * Stores the listener that verify taps are forwarded to; it can be set or replaced at any
	 * time.
	 */
	public void setListener(ItemActionListener listener){
		this.listener = listener;
	}
	
	/**
	 * Keeps the caller's list by reference, so later changes to it show up here. preSize is read
	 * before the swap, so a removal counts the old rows. Rows shared with the old list are reported
	 * as changed, and a size difference as rows inserted or removed at the end. An
	 * empty or null list reports the whole old range as removed, for example 5 old rows give
	 * notifyItemRangeRemoved(0, 5). Exceptions are printed and swallowed.
	 */
	public void setGateways(List<GatewayBean> gateways){
		int preSize = 0,
			size = 0;
		preSize = this.gateways == null ? 0 : this.gateways.size();
		try{
			this.gateways = gateways;
			size = (gateways == null ? 0 : gateways.size());
			RowCountNotifier.notifyResized(this, preSize, size);
			if(size < 1){
				if(this.gateways != null)
					this.gateways.clear();
				notifyItemRangeRemoved(0, preSize);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Declares no methods; it is the type of the private callback field.
	 */
	public interface ItemCallback2{
		
	}
}
