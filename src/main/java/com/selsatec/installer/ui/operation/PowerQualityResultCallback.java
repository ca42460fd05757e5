/*
 * Handles the result code of a power quality request on the main thread, drawing five readings on
 * the fragment's chart and building a warning header. With code 0 and a parsed bean, each reading
 * is cast to int for the chart and checked against a threshold of 15. Readings below 15, except
 * exactly -99, add their label to the header. Otherwise the chart is zeroed, the header is hidden
 * and a toast shows the error text for the code.
 */
package com.selsatec.installer.ui.operation;

import android.text.TextUtils;
import android.view.View;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.PowerQualityBean;
import com.selsatec.installer.e.base.PowerQualityParser;
import com.selsatec.installer.base.rx.BaseObserver;
import com.selsatec.installer.util.ResourceUtils;

import mivania.libdialog.widget.AbilityBean;

class PowerQualityResultCallback extends BaseObserver<Integer> {

    final PowerQualityFragment fragment;

    PowerQualityResultCallback(PowerQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer result) {
        // Called first so the refresh ends even when the activity is gone and the rest is skipped.
        fragment.finishRefreshDelayed();
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (result.intValue() == 0) {
            PowerQualityBean bean = PowerQualityParser.getInstance().getPowerQuality();
            if (bean != null) {
                // Casting to int drops any fraction; the checks below compare the uncast values.
                fragment.mapView.setData(new AbilityBean((int) bean.getVoltage(),
                        (int) bean.getPowerFactor(),
                        (int) bean.getCurrentDistortion(),
                        (int) bean.getVoltageDistortion(),
                        (int) bean.getCurrent()));
                String waring = fragment.context.getString(R.string.string_warning);
                StringBuffer buffer = new StringBuffer();
                // The test is strict: 15 itself raises no warning, and -99 is excluded even though
                // it is below 15.
                if (bean.getVoltage() < 15 && bean.getVoltage() != -99) {
                    buffer.append(waring).append(fragment.context.getString(R.string.power_quality_voltage));
                }
                if (bean.getVoltageDistortion() < 15 && bean.getVoltageDistortion() != -99) {
                    // The warning prefix is written only once; if an earlier reading already added
                    // it, only this label is appended. Example: voltage 10, power factor 12 and
                    // the rest 20 gives prefix + voltage label + power factor label.
                    String warningStr = buffer.toString();
                    if (!TextUtils.isEmpty(warningStr) && warningStr.contains(waring)) {
                        buffer.append(fragment.context.getString(R.string.power_quality_voltage_distortion));
                    } else {
                        buffer.append(waring).append(fragment.context.getString(R.string.power_quality_voltage_distortion));
                    }
                }
                if (bean.getPowerFactor() < 15 && bean.getPowerFactor() != -99) {
                    String warningStr = buffer.toString();
                    if (!TextUtils.isEmpty(warningStr) && warningStr.contains(waring)) {
                        buffer.append(fragment.context.getString(R.string.power_quality_power_factor));
                    } else {
                        buffer.append(waring).append(fragment.context.getString(R.string.power_quality_power_factor));
                    }
                }
                if (bean.getCurrentDistortion() < 15 && bean.getCurrentDistortion() != -99) {
                    String warningStr = buffer.toString();
                    if (!TextUtils.isEmpty(warningStr) && warningStr.contains(waring)) {
                        buffer.append(fragment.context.getString(R.string.power_quality_current_distortion));
                    } else {
                        buffer.append(waring).append(fragment.context.getString(R.string.power_quality_current_distortion));
                    }
                }
                if (bean.getCurrent() < 15 && bean.getCurrent() != -99) {
                    String warningStr = buffer.toString();
                    if (!TextUtils.isEmpty(warningStr) && warningStr.contains(waring)) {
                        buffer.append(fragment.context.getString(R.string.string_current));
                    } else {
                        buffer.append(waring).append(fragment.context.getString(R.string.string_current));
                    }
                }
                // An empty buffer means every reading was at least 15 or exactly -99, so the
                // header is hidden.
                if (!TextUtils.isEmpty(buffer.toString())) {
                    fragment.headerTitle.setVisibility(View.VISIBLE);
                    fragment.headerTitle.setText(buffer.toString());
                } else {
                    fragment.headerTitle.setVisibility(View.GONE);
                }
            } else {
                // Code 0 but no parsed bean: the toast pairs the update-failed text with the error
                // text looked up for 0.
                fragment.mapView.setData(new AbilityBean(0, 0, 0, 0, 0));
                ((PowerQualityActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.string_update_failed) + ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, result.intValue()), "");
                fragment.headerTitle.setVisibility(View.GONE);
            }
        } else {
            // Non-zero code: readings from an earlier load are cleared from the chart.
            fragment.mapView.setData(new AbilityBean(0, 0, 0, 0, 0));
            ((PowerQualityActivity) fragment.getActivity()).showToast(fragment.context.getString(R.string.string_operation_failure) + ResourceUtils.getInstance(fragment.context).getErrorMessage(fragment.context, result.intValue()), "");
            fragment.headerTitle.setVisibility(View.GONE);
        }
        // Both ends of the result path call finishRefreshDelayed; this second call runs after the
        // header and dialog are updated.
        fragment.dismissProgress();
        fragment.finishRefreshDelayed();
    }
}
