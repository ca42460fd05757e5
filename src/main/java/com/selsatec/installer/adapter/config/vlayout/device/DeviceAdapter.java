/*
 * Recycler adapter for a two-level device list on a vlayout page, where view type 0 rows show a
 * cabinet and type 1 rows show a meter (ElectricBean). onCreateViewHolder inflates the matching
 * holder. onBindViewHolder fills it, attaches the package's click, long-click and swipe-edit
 * listeners, and registers the row with a swipe manager. Those listeners call back into closeItem,
 * setCabinets, removeItem and performItemClick, and they read the shared context field to start
 * activities. Every swipe-interface method forwards to the single swipeItemManager, which finds
 * each row's swipe layout through getSwipeLayoutResourceId.
 */
package com.selsatec.installer.adapter.config.vlayout.device;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.selsatec.installer.base.adapter.entity.BaseBean;
import com.selsatec.installer.base.vlayout.delegate.BaseDelegateAdapter;
import com.selsatec.installer.base.vlayout.delegate.BaseViewHolder2;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

public class DeviceAdapter extends BaseDelegateAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface
{
    /**
     * Package-visible because the listener classes read it directly to build intents and start
     * activities. Every string and color lookup during binding also goes through it.
     */
    protected Context context = null; // 上下文
    protected LinearLayoutHelper layoutHelper = null; // 布局配置参数
    /**
     * Replaced as a whole by setCabinets, which may store null.
     */
    private List<CabinetBean> cabinets = new ArrayList<>();
    /**
     * Built once with this adapter as its SwipeAdapterInterface. Every swipe method below forwards
     * to it, and each one guards against it being null.
     */
    private SwipeItemMangerImpl swipeItemManager = new com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl(this);

    public DeviceAdapter(Context context, LinearLayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper(){
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        BaseViewHolder2 viewHolder = null;
        /*
         * 创建自己需要的各个item类型的布局
         */
        switch(viewType){
            case 0: {
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so the layout's params are kept.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_group, parent, false);
                viewHolder = new CabinetHolder(view);
            }break;

            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_child, parent, false);
                viewHolder = new ElectricHolder(view);
            }break;

            default: {
            }break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, final int position){
        // 绑定数据
        BaseBean baseBean = getItem(position);
        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                CabinetBean dataBean = (CabinetBean)baseBean;
                CabinetHolder groupHolder = (CabinetHolder) holder;
                //组件配置
                {
                    if(dataBean == null){
                        groupHolder.nameText.setText("");
                        // This break leaves the whole switch, so a null cabinet row gets no click
                        // listener, no swipe button setup and no swipe-manager binding.
                        break;
                    }

                    //组件名
                    {
                        String name = dataBean != null?dataBean.getCabinetName():"";
                        groupHolder.nameText.setText(name);
                    }
                    //箭头样式
                    {
                        // The arrow follows isExpand directly, so expanding or collapsing a group
                        // only shows once that row is rebound.
                        int imageResId = dataBean.isExpand?R.drawable.ic_arrow_expanded:R.drawable.ic_arrow_collapsed;
                        groupHolder.arrowIcon.setImageResource(imageResId);
                    }
                    //点击样式
                    {
                        // Selection is drawn as the container background, and both branches set it
                        // so a recycled holder never keeps another row's highlight.
                        if(dataBean.isSelected()){
                            groupHolder.container.setBackgroundResource(R.drawable.item_selected_bg);
                        }
                        else{
                            groupHolder.container.setBackgroundResource(R.drawable.item_unselected_bg);
                        }
                    }
                    //监听
                    {
                        // The listener captures the position at bind time; setCabinets notifies
                        // every row, and the rebind refreshes these captured positions.
                        groupHolder.container.setOnClickListener(new CabinetGroupClickListener(this, dataBean, position));
                    }
                }

                //侧滑布局设置
                {
                    // LayDown keeps the menu buttons fixed underneath while the row surface slides
                    // over them.
                    groupHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                    View view = groupHolder.swipeLayout;
                    // The swipe menu holds three text buttons. Only ok_view is used, labelled as
                    // edit, and the other two are hidden.
                    TextView editButton = (TextView) view.findViewById(R.id.ok_view);
                    TextView favouriteButton = (TextView) view.findViewById(R.id.disable_action);
                    TextView detailButton = (TextView) view.findViewById(R.id.enable_action);

                    editButton.setText("编辑");
                    favouriteButton.setVisibility(View.GONE);
                    detailButton.setVisibility(View.GONE);

                    editButton.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));
                    editButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));

                    //点击侧滑栏的button时具体操作类
                    editButton.setOnClickListener(new CabinetEditListener(this, position, dataBean));


                }
                //多组件控件类
                if (null != swipeItemManager) {
                    // Registers the row with the swipe manager so that its open or closed state
                    // follows the manager for this position.
                    swipeItemManager.bindView(groupHolder.itemView, position);
                }
            }
            break;
            case 1: {
                ElectricBean dataBean = (ElectricBean) baseBean;
                ElectricHolder itemLeftHolder = (ElectricHolder) holder;
                String voltageTemp;
                String string_show;
                //电表项配置
                {
                    //数据有效性判断，无效显示空
                    if (dataBean == null) {
                        itemLeftHolder.titleText.setText("");
                        itemLeftHolder.voltageAText.setText("");
                        itemLeftHolder.voltageBText.setText("");
                        itemLeftHolder.voltageCText.setText("");
                        itemLeftHolder.statusText.setText("");
                        break;
                    }
                    //设置电表名
                    {
                        itemLeftHolder.titleText.setText(dataBean.getUserSubMeteringName());
                    }
                    //设置电流值
                    {
                        double currentA = dataBean == null ? 0 : dataBean.getCurrentEffectiveValueA();
                        double currentB = dataBean == null ? 0 : dataBean.getCurrentEffectiveValueB();
                        double currentC = dataBean == null ? 0 : dataBean.getCurrentEffectiveValueC();
                        double voltageA = dataBean == null ? 0 : dataBean.getVoltageEffectiveValueA();
                        double voltageB = dataBean == null ? 0 : dataBean.getVoltageEffectiveValueB();
                        double voltageC = dataBean == null ? 0 : dataBean.getVoltageEffectiveValueC();

                        String currentTemp = context.getResources().getString(R.string.current);
                        // The defaults assume phase A: the current resource label and "Ua : " for
                        // voltage.
                        voltageTemp = "Ua : ";

                        // -99.0 表示该相无有效值，取第一个有效的相
                        {
                            // The first phase whose current is not -99.0 is shown, and its current
                            // and voltage are copied into the A variables so the formatting below
                            // needs no branch. Example: A = -99.0, B = 4.2 and C = 3.9 gives "Ib :
                            // " with 4.2 and "Ub : " with B's voltage. If all three are -99.0, the
                            // A values stay -99.0 and formatValue renders them as dash marks.
                            if (currentA != -99.0) {
                                currentTemp = context.getResources().getString(R.string.current);
                            } else if (currentB != -99.0) {
                                currentTemp = "Ib : ";
                                voltageTemp = "Ub : ";
                                currentA = currentB;
                                voltageA = voltageB;
                            } else if (currentC != -99.0) {
                                currentTemp = "Ic : ";
                                voltageTemp = "Uc : ";
                                currentA = currentC;
                                voltageA = voltageC;
                            } else {
                                currentTemp = context.getResources().getString(R.string.current);
                            }
                        }
                        // Each value goes through formatValue with a coefficient of 1.0, which
                        // leaves it unscaled, then through NetworkUtils.format, and the unit
                        // string is appended. Despite the field names, voltageAText carries
                        // current and voltageBText carries voltage.
                        currentTemp += NetworkUtils.getInstance(context).format(this.formatValue(context, currentA, 1.0F)) + context.getResources().getString(R.string.current_unit);
                        itemLeftHolder.voltageAText.setText(currentTemp);
                        voltageTemp += NetworkUtils.getInstance(context).format(this.formatValue(context, voltageA, 1.0F)) + context.getResources().getString(R.string.voltage_unit);
                        itemLeftHolder.voltageBText.setText(voltageTemp);
                        // Only getIsAlert() == 1 shows the alarm string; any other value shows the
                        // fugui string.
                        string_show = (dataBean != null && dataBean.getIsAlert() == 1)
                                ?context.getResources().getString(R.string.alarm)
                                :context.getResources().getString(R.string.fugui);
                        itemLeftHolder.voltageCText.setText(string_show);
                    }
                    //设置电表连接状态
                    {
                        TextView textView = itemLeftHolder.statusText;
                        // The status text says online only when the status is exactly 1, coloured
                        // with color_1cacff; any other value shows offline in color_ff8800. The
                        // status icon further down instead counts any nonzero status as online.
                        int electricStatus = dataBean.getElectricStatus();
                        String str = context.getResources().getString(R.string.offline);

                        if(electricStatus == 1){
                            str = context.getResources().getString(R.string.online);
                            textView.setTextColor(context.getResources().getColor(R.color.color_1cacff));
                        }
                        else{
                            textView.setTextColor(context.getResources().getColor(R.color.color_ff8800));
                        }
                        textView.setText(str);
                    }
                    //设置点击回调
                    itemLeftHolder.detailLayout.setOnClickListener(new ElectricDetailListener(this, dataBean));

                    //设置长按事件
                    itemLeftHolder.detailLayout.setOnLongClickListener(new ItemLongClickListener(this, position));
                }
                //侧滑布局设置
                {
                    // Same swipe menu setup as the cabinet row, but the edit button opens the
                    // meter's module configuration.
                    itemLeftHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                    View view = itemLeftHolder.swipeLayout;
                    TextView editButton = (TextView) view.findViewById(R.id.ok_view);
                    TextView favouriteButton = (TextView) view.findViewById(R.id.disable_action);
                    TextView detailButton = (TextView) view.findViewById(R.id.enable_action);
                    editButton.setText("编辑");
                    favouriteButton.setVisibility(View.GONE);
                    detailButton.setVisibility(View.GONE);

                    editButton.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));
                    editButton.setTextColor(context.getResources().getColor(R.color.color_ffffff));

                    //点击侧滑栏的button时具体操作类
                    editButton.setOnClickListener(new ElectricEditListener(this, position, dataBean));
                }
                //设置组件项左侧状态图片
                int electricProtocolType = dataBean.getElectricProtocolType();//组件协议类型
                int electricStatus = dataBean.getElectricStatus();
                boolean isOnLine = (electricStatus != 0);

                // The protocol type decides which of the three text lines show and what they hold.
                // The first group shows two lines, voltage then alarm text, and drops the current
                // line; the second group shows only the alarm text; every other type keeps
                // current, voltage and alarm on three lines. Each branch sets all four
                // visibilities because a recycled holder may have been hidden by another type.
                switch (electricProtocolType){
                    //电压显示
                    case 15:
                    case 22:
                    case 23:
                    case 25:
                    {
                        //显示电压的，
                        itemLeftHolder.voltageAText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageBText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageCText.setVisibility(View.GONE);
                        itemLeftHolder.statusText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageAText.setText(voltageTemp);
                        itemLeftHolder.voltageBText.setText(string_show);
                    }break;
                    //只显示告警状态
                    case 19:
                    case 20:
                    case 21:
                    case 24:
                    case 38:
                    case 100:
                    case 101:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                    case 107:
                    case 108:
                    case 109:
                    case 110:
                    case 111:
                    case 112:
                    case 113:
                    case 114:
                    case 1107:
                    case 1108:
                    case 1109:
                    case 1110:{
                        itemLeftHolder.voltageAText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageBText.setVisibility(View.GONE);
                        itemLeftHolder.voltageCText.setVisibility(View.GONE);
                        itemLeftHolder.statusText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageAText.setText(string_show);
                    }break;
                    default:
                    {
                        itemLeftHolder.voltageAText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageBText.setVisibility(View.VISIBLE);
                        itemLeftHolder.voltageCText.setVisibility(View.VISIBLE);
                        itemLeftHolder.statusText.setVisibility(View.VISIBLE);
                    }break;
                }

                //界面显示
                int offlineResId = R.drawable.device_offline; // 离线时的默认图标
                // Types 6, 16, 12 and 13 have their own offline drawables, while every other type
                // falls back to the shared device_offline image when offline. Types not listed use
                // the meter image when online.
                int imageResId;
                switch (electricProtocolType){
                    case 5:{
                        imageResId = isOnLine?R.drawable.device_capacitor_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 6:
                    case 16:{
                        imageResId = isOnLine?R.drawable.device_temperature_online:R.drawable.device_temperature_offline;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 12:
                    case 13:{
                        imageResId = isOnLine?R.drawable.device_switch_online:R.drawable.device_switch_offline;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 14:{
                        imageResId = isOnLine?R.drawable.device_ats_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 15:{
                        imageResId = isOnLine?R.drawable.device_type15_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 20:{
                        imageResId = isOnLine?R.drawable.device_type20_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 21:{
                        imageResId = isOnLine?R.drawable.device_type21_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 22:
                    case 23:{
                        imageResId = isOnLine?R.drawable.device_type22_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 24:{
                        imageResId = isOnLine?R.drawable.device_type24_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 25:{
                        imageResId = isOnLine?R.drawable.device_type25_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    case 1111111:{
                        imageResId = isOnLine?R.drawable.device_transformer_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                    default:{
                        imageResId = isOnLine?R.drawable.device_meter_online:offlineResId;
                        itemLeftHolder.statusIcon.setImageResource(imageResId);
                    }break;
                }

                //多组件控件类
                if (null != swipeItemManager) {
                    // Same registration as for cabinet rows, keyed by this row's bind-time
                    // position.
                    swipeItemManager.bindView(itemLeftHolder.itemView, position);
                }
            }
            break;

            default:
            {

            }break;
        }
    }

    /**
     * Returns an empty string when the context is null or the coefficient is zero or negative. The
     * -99.0 no-value marker gives two transverse_line_mark strings; any other value is divided by
     * the coefficient and passed through String.valueOf. Example: 220.5 with coefficient 1.0 gives
     * "220.5", and 440.0 with 2.0 gives "220.0".
     */
    private String formatValue(Context context, double value, float coefficient) {
        if(context != null && !(coefficient <= 0.0F)) {
            if(value == -99.0) {
                return context.getString(R.string.transverse_line_mark) + context.getString(R.string.transverse_line_mark);
            } else {
                double e = (double) coefficient;
                double valueConst = value/e;
                return String.valueOf(valueConst);
            }
        } else {
            return "";
        }
    }

    /**
     * Stores the list, accepting null, and calls notifyItemChanged for each position up to
     * getItemCount. Every row then rebinds, picking up changed beans and fresh listener positions.
     * Any exception in the loop is caught and logged, so callers never see it.
     */
    public void setCabinets(List<CabinetBean> cabinets){
        this.cabinets = cabinets;
        try {
            int count = getItemCount();
            Logger.logInfo(Logger.getCallerTag(),"--刷新的个数--->count=" + count);

            for (int i = 0; i < count; i++) {
                Logger.logInfo(Logger.getCallerTag(),"--for循环里面--刷新的个数--->count=" + count);
                notifyItemChanged(i);
            }
        } catch (Exception e) {
            Logger.logInfo(Logger.getCallerTag(),"--for循环外面--刷新的个数--->count=-1");
            e.printStackTrace();
            Logger.logInfo(Logger.getCallerTag(),"--for循环外面--刷新的个数--->count=-1");
        }
    }

    /**
     * Pass-through to the inherited notifyDataSetChanged, which treats every row as changed.
     */
    public void notifyDatasetChanged(){
        super.notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position){
        int layoutId = R.id.swipe_layout_3;
        int type = getItemViewType(position);
        switch (type) {
            case 0: {
                layoutId = R.id.swipe_layout_3;
            }
            break;
            case 1: {
                layoutId = R.id.swipe_layout_4;
            }
            break;
            default:{

            }break;
        }
        return layoutId;
    }

    @Override
    public void closeAllExcept(SwipeLayout layout){
        // A null layout is ignored rather than forwarded.
        if (null != swipeItemManager && null != layout) {
            swipeItemManager.closeAllExcept(layout);
        }
    }

    @Override
    public void closeAllItems(){
        if (null != swipeItemManager) {
            swipeItemManager.closeAllItems();
        }
    }

    @Override
    public void closeItem(int position){
        // Called by both edit listeners, the long-click listener and the group click listener to
        // close the tapped row's swipe menu.
        if (null != swipeItemManager) {
            swipeItemManager.closeItem(position);
        }
    }

    @Override
    public Attributes.Mode getMode(){
        // These query methods return null (false for isOpen) instead of throwing when the manager
        // is null.
        return null == swipeItemManager ? null : swipeItemManager.getMode();
    }

    @Override
    public List<Integer> getOpenItems(){
        return null == swipeItemManager ? null : swipeItemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts(){
        return null == swipeItemManager ? null : swipeItemManager.getOpenLayouts();
    }

    @Override
    public boolean isOpen(int position){
        return null == swipeItemManager ? false : swipeItemManager.isOpen(position);
    }

    @Override
    public void openItem(int position){
        if (null != swipeItemManager) {
            swipeItemManager.openItem(position);
        }
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout){
        if (null != swipeItemManager) {
            swipeItemManager.removeShownLayouts(layout);
        }
    }

    @Override
    public void setMode(Attributes.Mode mode){
        if (null != swipeItemManager) {
            swipeItemManager.setMode(mode);
        }
    }

}
