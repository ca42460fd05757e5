/*
 * Shows cabinets as expandable groups in a two-column vlayout grid: each cabinet is a group row,
 * and each of its ElectricBean entries is a child row. Row counts and binding both read the
 * cabinets list, which comes from the constructor or from setCabinets. Each of them accepts a null
 * list, a null cabinet or a null child list by reporting zero rows or returning early. Binding
 * fills the text views and attaches click listeners from this package, which read context back
 * from the adapter to start activities. The span lookup asks shouldSpanFull, which answers false
 * here, so each row takes one of the two columns.
 */
package com.selsatec.installer.adapter.config.vlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.selsatec.installer.adapter.config.vlayout.swipe.ElectricValueHolder;
import com.selsatec.installer.adapter.config.vlayout.swipe.GroupHolder;
import com.selsatec.installer.entity.CabinetBean;
import com.selsatec.installer.entity.ElectricBean;
import com.selsatec.installer.recycler.delegate.group.DelegateGroupAdapter;
import com.selsatec.installer.recycler.delegate.group.GroupAdapterBase;
import com.selsatec.installer.recycler.headerfooter.HeaderFooterAdapter;
import com.selsatec.installer.util.Logger;
import com.selsatec.installer.util.NetworkUtils;

import java.util.List;

import mivania.libdialog.R;

public class CabinetAdapter extends DelegateGroupAdapter<GroupHolder, ElectricValueHolder> {
    /**
     * Group source; may be null, which the count and bind methods treat as zero groups.
     * setCabinets replaces it and may clear it.
     */
    private List<CabinetBean> cabinets = null;
    /**
     * Package-visible so the click listeners can start activities from it; binding also reads
     * resources through it, so it must be set before any row binds.
     */
    Context context = null;
    /**
     * Two columns, matching getSpanCount. It is created once and reconfigured each time
     * onCreateLayoutHelper is called.
     */
    private LayoutHelper layoutHelper = new GridLayoutHelper(2);
    HeaderFooterAdapter listener = null;

    public CabinetAdapter(Context context, List<CabinetBean> cabinets) {
        this.context = context;
        this.cabinets = cabinets;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (layoutHelper == null) {
            throw new RuntimeException("LayoutHelper is null,please check your params !");
        }
        // Reapplied on every call, which only turns auto-expand off and installs a fresh span
        // lookup, so repeated calls leave the same configuration.
        applyGridLayout(layoutHelper);
        return layoutHelper;
    }

    @Override
    protected GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_cabinet_group, parent, false);
        return new GroupHolder(view);
    }

    @Override
    protected int getGroupCount() {
        return cabinets == null ? 0 : cabinets.size();
    }

    @Override
    protected int getChildCount(int groupPositon) {
        if (cabinets == null) {
            return 0;
        }
        CabinetBean bean = cabinets.get(groupPositon);
        if (bean == null) {
            return 0;
        }
        List<ElectricBean> list = bean.getmElectricBeanList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    protected void onBindGroupViewHolder(GroupHolder holder, int groupPositon) {
        Logger.logInfo(GroupAdapterBase.TAG, "onBindGroupViewHolder: " + groupPositon + " " + holder);
        if (cabinets == null) {
            return;
        }
        // Bounds check against the current list; a bind for a position past its end returns
        // without touching the holder.
        int size = cabinets == null ? 0 : cabinets.size();
        if (size < 1 || groupPositon >= size) {
            return;
        }
        CabinetBean bean = cabinets.get(groupPositon);
        // A null cabinet still binds, with an empty title. For example, name "A" and number 3 give
        // "A(3)".
        String name = "";
        if (bean != null) {
            name = bean.getCabinetName() + "(" + bean.getCabinetNumber() + ")";
        }
        holder.nameText.setText(name);
        // Listeners are created on each bind, so they carry this bind's group position and cabinet
        // rather than those of a recycled holder.
        GroupToggleClickListener itemListener = new GroupToggleClickListener(this, groupPositon);
        holder.container.setOnClickListener(itemListener);
        holder.swipeLayout.getContentView().setOnClickListener(new NoOpClickListener(this));
        holder.swipeLayout.getContentView().setOnLongClickListener(new QuickCloseLongClickListener(this));
        // The swipe menu's delete view is reduced to a single action: ok_view gets the caption,
        // background and text colour, and the disable and enable actions are hidden.
        View inflate = holder.swipeLayout.getDeleteView();
        TextView okView = (TextView) inflate.findViewById(R.id.ok_view);
        TextView disableAction = (TextView) inflate.findViewById(R.id.disable_action);
        TextView enableAction = (TextView) inflate.findViewById(R.id.enable_action);
        okView.setText("编辑");
        disableAction.setVisibility(View.GONE);
        enableAction.setVisibility(View.GONE);
        okView.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));
        okView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // Passes the cabinet bound here, which is null when the list holds null at this position.
        okView.setOnClickListener(new CabinetEditClickListener(this, bean));
    }

    @Override
    protected ElectricValueHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_cabinet_child, parent, false);
        return new ElectricValueHolder(view);
    }

    @Override
    protected void onBindChildViewHolder(ElectricValueHolder holder, int groupPositon, int childPosition) {
        Logger.logInfo(GroupAdapterBase.TAG, "onBindChildViewHolder: " + groupPositon + ":" + childPosition);
        if (cabinets == null) {
            return;
        }
        // The same bounds rule as group binding. Further down, size is reused for the child list,
        // and a null child list counts as zero, so binding stops there.
        int size = cabinets == null ? 0 : cabinets.size();
        if (size < 1 || groupPositon >= size) {
            return;
        }
        CabinetBean bean = cabinets.get(groupPositon);
        if (bean == null) {
            return;
        }
        List<ElectricBean> list = bean.getmElectricBeanList();
        size = list == null ? 0 : list.size();
        if (size < 1 || childPosition >= size) {
            return;
        }
        ElectricBean electricBean = list.get(childPosition);
        // A null entry blanks every text view so nothing from a recycled row stays visible. No
        // listeners are attached in that case.
        if (electricBean == null) {
            holder.titleText.setText("");
            holder.voltageAText.setText("");
            holder.voltageBText.setText("");
            holder.voltageCText.setText("");
            holder.statusText.setText("");
            return;
        }

        holder.titleText.setText(electricBean.getUserSubMeteringName());

        // The holder fields are reused by role: voltageAText shows the current, voltageBText the
        // voltage, and voltageCText the alert text.
        TextView currentText = holder.voltageAText;
        TextView volAText = holder.voltageBText;
        TextView volBText = holder.voltageCText;

        double currenteyA = electricBean == null ? 0 : electricBean.getCurrentEffectiveValueA();
        double currenteyB = electricBean == null ? 0 : electricBean.getCurrentEffectiveValueB();
        double currenteyC = electricBean == null ? 0 : electricBean.getCurrentEffectiveValueC();
        double volA = electricBean == null ? 0 : electricBean.getVoltageEffectiveValueA();
        double volB = electricBean == null ? 0 : electricBean.getVoltageEffectiveValueB();
        double volC = electricBean == null ? 0 : electricBean.getVoltageEffectiveValueC();

        /* -99 marks a phase without a reading; the first phase that has one is shown */
        String currentTag = context.getResources().getString(R.string.current);
        String volATag = "Ua : ";
        // Values default to phase A. When all three currents are -99 they stay at phase A's -99,
        // which formatValue turns into the dash marks.
        double currentVal = currenteyA;
        double volVal = volA;
        if (currenteyA != -99.0) {
            currentTag = context.getResources().getString(R.string.current);
        } else if (currenteyB != -99.0) {
            // Example: current A of -99 and current B of 523 give the label "Ib : " and, through
            // formatValue, 5.23, with the voltage also taken from phase B.
            currentTag = "Ib : ";
            volATag = "Ub : ";
            currentVal = currenteyB;
            volVal = volB;
        } else if (currenteyC != -99.0) {
            currentTag = "Ic : ";
            volATag = "Uc : ";
            currentVal = currenteyC;
            volVal = volC;
        } else {
            currentTag = context.getResources().getString(R.string.current);
        }

        // Readings are divided by 100 before formatNumber, so a raw 2205 reaches it as "22.05",
        // followed by the unit string.
        currentText.setText(currentTag + NetworkUtils.getInstance(context).formatNumber(formatValue(context, currentVal, 100.0F))
                + context.getResources().getString(R.string.current_unit));
        volAText.setText(volATag + NetworkUtils.getInstance(context).formatNumber(formatValue(context, volVal, 100.0F))
                + context.getResources().getString(R.string.voltage_unit));
        // Only an isAlert of exactly 1 selects the alarm text; any other value keeps the fugui
        // text.
        String volCText = context.getResources().getString(R.string.fugui);
        if (electricBean != null) {
            int isAlert = electricBean.getIsAlert();
            if (isAlert == 1) {
                volCText = context.getResources().getString(R.string.alarm);
            }
        }

        volBText.setText(volCText);

        TextView statusView = holder.statusText;
        int status = electricBean.getElectricStatus();
        String statusText = context.getResources().getString(R.string.offline);
        // An electricStatus of 1 reads online in color_1cacff, and every other value reads offline
        // in color_ff8800. The colour is set on both branches, so a recycled view never keeps the
        // previous row's colour.
        if (status == 1) {
            statusText = context.getResources().getString(R.string.online);
            statusView.setTextColor(context.getResources().getColor(R.color.color_1cacff));
        } else {
            statusView.setTextColor(context.getResources().getColor(R.color.color_ff8800));
        }
        statusView.setText(statusText);

        // The child's long click goes to SwipeCloseLongClickListener, which closes the open swipe
        // menu and consumes the event.
        holder.swipeLayout.getContentView().setOnClickListener(new NoOpItemClickListener(this));
        holder.swipeLayout.getContentView().setOnLongClickListener(new SwipeCloseLongClickListener(this));
        View inflate = holder.swipeLayout.getDeleteView();
        TextView okView = (TextView) inflate.findViewById(R.id.ok_view);
        TextView disableAction = (TextView) inflate.findViewById(R.id.disable_action);
        TextView enableAction = (TextView) inflate.findViewById(R.id.enable_action);
        okView.setText("编辑");
        disableAction.setVisibility(View.GONE);
        enableAction.setVisibility(View.GONE);
        okView.setBackgroundColor(context.getResources().getColor(R.color.color_1cacff));
        okView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
        // The action on a child opens the module configuration screen for this entry.
        okView.setOnClickListener(new ModuleConfigClickListener(this, electricBean));
    }

    public void setCabinets(List<CabinetBean> cabinets) {
        // oldSize is read before the field is replaced, because the removal notice needs the
        // previous count. Both counts are the flat row counts: groups and their expanded children.
        int oldSize = getItemCount();
        try {
            this.cabinets = cabinets;
            int newSize = getItemCount();
            // Rows shared with the old list are reported as changed, and a size difference as rows
            // inserted or removed at the end; a null or empty list reports every old row removed.
            RowCountNotifier.notifyResized(this, oldSize, newSize);

            // When the new list yields no rows, the list object passed in is emptied as well, so
            // the caller's reference sees the clear. All oldSize rows are then reported removed
            // from position 0.
            if (newSize < 1) {
                if (this.cabinets != null) {
                    this.cabinets.clear();
                }
                notifyItemRangeRemoved(0, oldSize);
            }

        } catch (Exception ex) {
            // Exceptions from the assignment or the notifications are printed and dropped. The
            // cabinets field keeps whatever was assigned before the throw.
            ex.printStackTrace();
        }
    }

    private void applyGridLayout(LayoutHelper layoutHelper) {
        if (layoutHelper instanceof GridLayoutHelper) {
            GridLayoutHelper gridLayoutHelper = (GridLayoutHelper) layoutHelper;

            gridLayoutHelper.setAutoExpand(false);

            // The lookup keeps references to this adapter and the helper, so span decisions follow
            // shouldSpanFull and spanOffset at layout time.
            gridLayoutHelper.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutHelper));
        }
    }

    @Override
    public int getSpanCount(int groupPosition, int childPosition) {
        // Matches the two columns the grid helper was created with.
        return 2;
    }

    @Override
    public int getChildSpanSize(int childPosition) {
        return 1;
    }

    /**
     * GridSpanSizeLookup subtracts this from the section-relative position before calling
     * shouldSpanFull; it stays 0 in this class.
     */
    int spanOffset = 0;

    /**
     * Answers false for every index, so the lookup gives each row one column.
     */
    public boolean shouldSpanFull(int childPosition) {
        return false;
    }

    /**
     * Returns "" for a null context or a non-positive split, and two transverse_line_mark strings
     * for the -99 no-reading marker. Otherwise it returns value divided by split through
     * String.valueOf; for example, 1234 with split 100 gives "12.34".
     */
    private String formatValue(Context context, double value, float split) {
        if (context == null || split <= 0) {
            return "";
        }
        String defaultText = context.getString(R.string.transverse_line_mark) + context.getString(R.string.transverse_line_mark);
        String text = defaultText;
        if (value != -99.0) {
            text = String.valueOf(value / (double) split);
        }
        return text;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(HeaderFooterAdapter listener) {
        this.listener = listener;
    }
}
