/*
 * Binds gateway beans into swipeable rows showing name, product id, model label, online state and
 * selection highlight. It also attaches click handlers to the row, to its swipe content and to the
 * three buttons revealed by swiping. Each handler receives this adapter, whose package-visible
 * fields selectListener and station are filled by their setters.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.R;
import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.recycler.headerfooter.HeaderFooterAdapter;
import com.selsatec.installer.entity.GatewayBean;
import com.selsatec.installer.entity.StationBean;
import com.jm.swipe_lib.SwipeLayout;

import java.util.List;

/**
 * 网关列表交互
 */

public class GatewayAdapter extends BaseListAdapter<GatewayBean> {
    Context context = null;
    private HeaderFooterAdapter callback = null;
    ItemActionListener selectListener = null;
    StationBean station = null;

    public GatewayAdapter(Context context, int layoutId, List<GatewayBean> gateways) {
        super(context, layoutId, gateways);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder2 holder, GatewayBean item) {
        View convertView = holder.getConvertView();
        // A null bean or a null context hides the row and binds nothing else, so nothing later in
        // the method dereferences them.
        if (item == null || context == null) {
            convertView.setVisibility(View.GONE);
            return;
        }
        TextView deviceName = holder.getView(R.id.device_name);
        TextView deviceId = holder.getView(R.id.device_id);
        TextView deviceOnline = holder.getView(R.id.device_online);
        TextView deviceType = holder.getView(R.id.device_type);
        RelativeLayout bg = holder.getView(R.id.station_bg);
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        int position = holder.getPosition();
        String originName = item.getDeviceName();
        // Only the part before the first '&' is shown: "Hall&01" gives "Hall" and "&01" gives an
        // empty name. "Hall&" splits into one element, so it is shown unchanged.
        if (!TextUtils.isEmpty(originName) && originName.contains("&")) {
            String[] arr = originName.split("&");
            if (arr!=null && arr.length >= 2) {
                originName = arr[0];
            }
        }
        deviceName.setText(originName);
        String proId = item.getDeviceProductID();
        deviceId.setText(proId);
        // Electrical type 1 is labelled 智能网关-4; every other value, including 0, gets 智能网关-1.
        if (item.getDeviceElecType() != 1) {
            deviceType.setText("智能网关-1");
        } else {
            deviceType.setText("智能网关-4");
        }

        // Status 1 means online, and isSelect 1 picks the selected background; any other value
        // gives the offline text or the plain background.
        if (item.getDeviceStatus() != 1) {
            deviceOnline.setText(context.getResources().getString(R.string.offline));
        } else {
            deviceOnline.setText(context.getResources().getString(R.string.online));
        }
        if (item.getIsSelect() != 1) {
            bg.setBackgroundResource(R.drawable.bg_item);
        } else {
            bg.setBackgroundResource(R.drawable.bg_item_selected);
        }
        // New listener objects are made on every bind, so each one holds the bean, position and
        // product id of that bind.
        convertView.setOnClickListener(new ConvertViewClickListener(this));
        swipeLayout.getContentView().setOnClickListener(new SwipeActionClickListener(this, swipeLayout, position, proId));
        swipeLayout.getContentView().setOnLongClickListener(new SwipeCloseLongClickListener(this));
        // The swipe-revealed view holds three buttons found by id. Left is labelled 编辑 with
        // GatewayConfigureClickListener, centre 配置 with DeviceManagerClickListener, and right 校验
        // with GatewayActionClickListener, which also gets the button and the row position.
        final View swipeDelete = swipeLayout.getDeleteView();
        TextView btnLeft = swipeDelete.findViewById(R.id.swipe_delete_left);
        TextView btnCenter = swipeDelete.findViewById(R.id.swipe_delete_center);
        TextView btnRight = swipeDelete.findViewById(R.id.swipe_delete_right);
        btnLeft.setText("编辑");
        btnCenter.setText("配置");
        btnRight.setText("校验");
        btnLeft.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        btnLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
        btnCenter.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));
        btnRight.setBackgroundColor(context.getResources().getColor(R.color.color_ff4400));
        btnLeft.setOnClickListener(new GatewayConfigureClickListener(this, item));
        btnCenter.setOnClickListener(new DeviceManagerClickListener(this, item));
        btnRight.setOnClickListener(new GatewayActionClickListener(this, btnRight, position, item));
    }

    public void setCallback(HeaderFooterAdapter callback) {
        this.callback = callback;
    }

    public void setSelectListener(ItemActionListener listener) {
        this.selectListener = listener;
    }

    public void setStation(StationBean stationBean) {
        station = stationBean;
    }

    /**
     * Returns the adapter's own items list, not a copy, so changes to it alter what the adapter
     * shows.
     */
    public List<GatewayBean> getGateways() {
        return items;
    }
}
