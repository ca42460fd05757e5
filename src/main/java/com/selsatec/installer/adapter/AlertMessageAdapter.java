/*
 * Binds one alert record to each list row. It fills the time, event and loop fields, blanking
 * empty values and the all-zero timestamp, and colors the status label by whether the alert is
 * active. The note type decides the location label and whether the other-module block shows. Each
 * row gets an AlertMessageClickListener that reads the listener field only when tapped, so
 * setAlertMessageListener may be called before or after rows are bound.
 */
package com.selsatec.installer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsatec.installer.base.adapter.BaseListAdapter;
import com.selsatec.installer.base.adapter.ViewHolder2;
import com.selsatec.installer.entity.AlertMessageBean;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * Resource IDs here come from mivania.libdialog.R, not the app's own R.
 */
public class AlertMessageAdapter extends BaseListAdapter<AlertMessageBean> {
    /**
     * Package-visible so AlertMessageClickListener can read it at tap time; while it is null, taps
     * do nothing.
     */
    AlertMessageListener listener;
    /**
     * Adapter positions recorded each time a row is bound with warnStatus 1. Nothing in this class
     * removes entries, so a position can appear many times.
     */
    private List<Integer> checkedPositions = new ArrayList<>();

    public AlertMessageAdapter(Context context, int itemLayoutId, List<AlertMessageBean> items) {
        super(context, itemLayoutId, items);
    }

    @Override
    protected void convert(ViewHolder2 holder, AlertMessageBean alertMessage) {
        String startTime = alertMessage.getStartTime();
        String endTime = alertMessage.getEndTime();
        String event = alertMessage.getComment();
        String loopName = alertMessage.getLoopName();
        int warnStatus = alertMessage.getWarnStatus();
        int noteType = alertMessage.getNoteType();
        // Note type 6 relabels the location with the country string, and type 9 hides the
        // other-module block. Both views are first reset to their layout state (the location label,
        // the block shown), so a recycled view does not keep what an earlier bind set.
        holder.setText(R.id.tv_stationLocation, mContext.getString(R.string.location));
        holder.getView(R.id.ll_othermodule).setVisibility(View.VISIBLE);
        switch (noteType) {
            case 6:
                TextView textView = (TextView) holder.getView(R.id.tv_stationLocation);
                String country = mContext.getString(R.string.label_country);
                textView.setText(country);
                break;
            case 9:
                LinearLayout ll_othermodule = (LinearLayout) holder.getView(R.id.ll_othermodule);
                ll_othermodule.setVisibility(View.GONE);
                break;
        }
        // A null, empty or "0000-00-00 00:00:00" value shows as blank, and any other value is
        // shown as is; the same start time fills both the last-time and occurrence fields.
        holder.setText(R.id.tv_lastTime, TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "" : startTime);
        holder.setText(R.id.tv_stationOccur, TextUtils.isEmpty(startTime) || startTime.equals("0000-00-00 00:00:00") ? "" : startTime);
        holder.setText(R.id.tv_disappeartime, TextUtils.isEmpty(endTime) || endTime.equals("0000-00-00 00:00:00") ? "" : endTime);
        holder.setText(R.id.tv_stationtype, TextUtils.isEmpty(event) ? "" : event);
        holder.setText(R.id.tv_stationdesc, TextUtils.isEmpty(loopName) ? "" : loopName);


        // Used as the key recorded in checkedPositions.
        int currentPos = holder.getPosition();//获取当前正在处理的Item
        int alertNoteType = alertMessage.getNoteType();
        TextView tv_disstate = (TextView) holder.getView(R.id.tv_warningstate);//告警状态，1告警中 非1告警结束
        // Active alerts get red text and have their position recorded; any other status gets the
        // action-bar color.
        if (warnStatus == 1) {
            tv_disstate.setText(mContext.getString(R.string.tv_warning));
            tv_disstate.setTextColor(mContext.getResources().getColor(R.color.color_ff4400));
            checkedPositions.add(currentPos);
        } else {
            tv_disstate.setText(mContext.getString(R.string.tv_disappear));
            tv_disstate.setTextColor(mContext.getResources().getColor(R.color.actionbar_bg));
        }
        // Each branch sets the same text and color for a given warnStatus, so the label ends up
        // depending only on warnStatus.
        if (checkedPositions.contains(currentPos)) {
            if (warnStatus == 1) {
                tv_disstate.setText(mContext.getString(R.string.tv_warning));
                tv_disstate.setTextColor(mContext.getResources().getColor(R.color.color_ff4400));
            } else {
                tv_disstate.setText(mContext.getString(R.string.tv_disappear));
                tv_disstate.setTextColor(mContext.getResources().getColor(R.color.actionbar_bg));
            }
        } else {
            if (warnStatus == 1) {
                tv_disstate.setText(mContext.getString(R.string.tv_warning));
                tv_disstate.setTextColor(mContext.getResources().getColor(R.color.color_ff4400));
            } else {
                tv_disstate.setText(mContext.getString(R.string.tv_disappear));
                tv_disstate.setTextColor(mContext.getResources().getColor(R.color.actionbar_bg));
            }
        }
        // A fresh listener is set on every bind so a recycled row view reports the bean it now
        // shows.
        View itemView = holder.getConvertView();
        itemView.setOnClickListener(new AlertMessageClickListener(
                this,
                alertMessage,
                alertNoteType
        ));
    }

    /**
     * May be replaced or set to null at any time, because clicks read the latest value.
     */
    public void setAlertMessageListener(AlertMessageListener listener) {
        this.listener = listener;
    }

    /**
     * type receives the note type read from the bean when the row was bound.
     */
    public interface AlertMessageListener {
        void onAlertMessageClick(AlertMessageBean bean, int type);
    }
}
