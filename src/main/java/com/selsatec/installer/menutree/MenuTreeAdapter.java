/*
 * Concrete tree adapter that inflates one list-item layout per row and keeps its sub-views in a
 * holder stored as the view's tag. It fills in the name, nickname and on/off icons from the node's
 * MenuBeanTree. Taps on the row layout and on the nickname go to RowClickListener and
 * NickClickListener, which report event codes 1 and 2 to the ItemEventListener given to
 * setListener. Indentation relies on call order: createView records the row's child container in
 * paddedLayout, and setItemPadding pads that container. For that reason getView must call
 * createView first for the same row.
 */
package com.selsatec.installer.menutree;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsatec.installer.adapter.ItemEventListener;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTree;
import com.selsatec.installer.entity.treenode.menu.MenuBeanTreeSuper;
import com.selsatec.installer.util.Logger;

import java.util.List;

import mivania.libdialog.R;

/**
 * MenuTreeAdapter 类
 * @Description 为ListView 设置适配器
 */
public class MenuTreeAdapter<T> extends BaseTreeAdapter<T> {

    private List<String> labels = null;

    /**
     * Holds the child container of the row bound most recently. It is null until the first
     * createView, and setItemPadding does nothing while it is null.
     */
    private LinearLayout paddedLayout = null;

    /**
     * Package-visible so RowClickListener and NickClickListener can read it at tap time; while
     * null, those taps are ignored.
     */
    ItemEventListener listener2 = null;

    private class ViewHolder2 {
        ImageView typeIcon;
        TextView statusView;
        RelativeLayout rowLayout;
        RelativeLayout extraLayout;
        ImageView arrowIcon;
        TextView nameText;
        TextView nickText;
        LinearLayout childContainer;
        RelativeLayout hiddenLayout;
    }

    /**
     * Mode 1 hides hiddenLayout on every row. Any other value leaves its visibility as the layout
     * defines it.
     */
    private int mode = 0;

    public MenuTreeAdapter(Context context, List<T> items, int defaultExpandLevel,
                           int indent, int mode) throws IllegalAccessException {
        super(context, items, defaultExpandLevel, indent);
        this.mode = mode;
    }

    @Override
    public View createView(MenuBeanTreeSuper nodeEntity, int position, View convertView,
                           ViewGroup parent) {
        final ViewHolder2 holder;

        // A new view is inflated only when there is nothing to recycle. A recycled view reuses the
        // holder from its tag, which assumes this method built it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_main_trainer_record_list_item, parent, false);

            holder = new ViewHolder2();
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.record_list_item_type_icon);

            holder.statusView = (TextView) convertView.findViewById(R.id.record_list_item_status_icon);
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.record_list_item_layout);
            holder.extraLayout = (RelativeLayout) convertView.findViewById(R.id.record_list_item_extra_layout);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.record_list_item_arrow_btn);
            holder.nameText = (TextView) convertView.findViewById(R.id.record_list_row_pod_detail_tx1);
            holder.nickText = (TextView) convertView.findViewById(R.id.record_list_item_nick_tx);
            holder.childContainer = (LinearLayout) convertView.findViewById(R.id.padded_layout);
            holder.hiddenLayout = (RelativeLayout) convertView.findViewById(R.id.record_list_row_pod_top);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }


        if (mode == 1) {
            holder.hiddenLayout.setVisibility(View.GONE);
        }

        final MenuBeanTree nodeBean = nodeEntity.getmMenuBeanTree();
        Logger.logError(Logger.getCallerTag(), "---当前的根nodeBean----nodeBean=" + nodeBean);
        // With no bean, the row keeps whatever text, icons and listeners a recycled view already
        // had, and paddedLayout is not updated.
        if (nodeBean == null) {
            return convertView;
        }

        //是工程还是设备
        final  boolean isProject = nodeBean.getNode() == 2 ? false : true;

        // A null or empty name or nickname is shown as an empty string, so a recycled row never
        // keeps the text of an earlier row.
        holder.nameText.setText(nodeBean == null ? "" : (TextUtils.isEmpty(nodeBean.getName()) ? "" : nodeBean.getName()));
        holder.nickText.setText(nodeBean == null ? "" : (TextUtils.isEmpty(nodeBean.getNickName()) ? "" : nodeBean.getNickName()));

        // Only 1 counts as on. Every other value, 0 included, shows the off icon and the off
        // status dot.
        final boolean isEnable = nodeBean.getEnable() == 1;
        if (isEnable) {
            //状态开
            holder.typeIcon.setImageResource(R.mipmap.new_power_round_point_on);//图标状态
            holder.statusView.setBackgroundResource(R.mipmap.g_point_on); //小点设备状态
        } else {
            //状态关
            holder.typeIcon.setImageResource(R.mipmap.new_power_round_point_off);//图标状态
            holder.statusView.setBackgroundResource(R.mipmap.r_point_off);//设备状态
        }

        //------------------增加点击事件------------------

        //点击当前条目事件
        holder.rowLayout.setOnClickListener(new RowClickListener(this, position, nodeBean));
        //点击具体 昵称 条目事件
        holder.nickText.setOnClickListener(new NickClickListener(this, position, nodeBean));

        // Recorded here so that the setItemPadding call which follows in getView pads this row.
        this.paddedLayout = holder.childContainer;

        Logger.logInfo(Logger.getCallerTag(), "---当前的根parent----node.getLevel()=" + nodeEntity.getLevel()
                + "-->isProject=" + isProject + "-->node.getPid()=" + nodeEntity.getPid()
                + "-->node.getId()=" + nodeEntity.getId() + "-->nodeBean.getEnable()=" + nodeBean.getEnable()
                + "-->nodeBean.getName()=" + nodeBean.getName() + "-->nodeBean.getNickName()=" + nodeBean.getNickName());

        return convertView;
    }

    @Override
    public void setItemPadding(View convertView, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (paddedLayout != null && context != null) {
            // Top and bottom padding both come from dimension x12, and right padding is always 0.
            // Only paddingLeft is taken from the arguments.
            int offset = (int) context.getResources().getDimension(R.dimen.x12);
            paddedLayout.setPadding(paddingLeft, offset, 0, offset);
        }
    }

    public void setListener(ItemEventListener listener2) {
        this.listener2 = listener2;
    }

    /**
     * Returns the adapter's own list reference, not a copy.
     */
    public List<MenuBeanTreeSuper> getItems() {
        return visibleNodes;
    }

}
