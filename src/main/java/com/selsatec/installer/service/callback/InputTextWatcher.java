/*
 * Re-checks a numeric entry after every text change and toggles a target view. The ThresholdBean's
 * level picks the rule: level 1 needs a value above fv2, level 2 a value between fv1 and fv3, and
 * level 3 a value below fv2.
 */
package com.selsatec.installer.service.callback;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selsatec.installer.entity.ThresholdBean;
import com.selsatec.installer.util.NetworkUtils;

/**
 * Enables or disables a view depending on where the typed number falls relative to a
 * ThresholdBean's limits.
 */
class InputTextWatcher implements TextWatcher {
    final EditText input;
    final Context context;
    final Object threshold;
    final TextView display;

    InputTextWatcher(EditText input, Context context, Object threshold, TextView display) {
        this.input = input;
        this.context = context;
        this.threshold = threshold;
        this.display = display;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    // Enables the display only when the entered value lies on the allowed side of the bean's thresholds.
    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable parameter is not used. The text is taken from the stored EditText.
        String text = this.input.getText().toString();
        // Empty or non-numeric text counts as 0, so the view state is still recomputed for it.
        float value = 0.0F;
        if(!TextUtils.isEmpty(text) && NetworkUtils.getInstance(this.context).isNumeric(text)) {
            // Float.parseFloat runs only on text that isNumeric accepts, for example "15" gives
            // 15.0.
            value = Float.parseFloat(text);
        }

        // A null threshold, or one that is not a ThresholdBean, leaves the view untouched.
        if(this.threshold == null) {
        } else if(!(this.threshold instanceof ThresholdBean)) {
        } else {
            ThresholdBean bean = (ThresholdBean)this.threshold;
            // Limits are truncated to whole numbers before comparing. A limit of 12.7 acts as 12,
            // so an entry of 12.5 already counts as above it.
            float fv3 = (float)((int)bean.getFv3());
            float fv2 = (float)((int)bean.getFv2());
            float fv1 = (float)((int)bean.getFv1());
            // All comparisons are strict, so a value equal to a limit disables the view. Levels
            // other than 1 to 3 change nothing.
            switch(bean.getLevel()) {
                // Level 1 with fv2 = 10: entering 10 disables the view and 10.5 enables it. An
                // empty field counts as 0 and disables the view unless fv2 truncates below 0.
                case 1:
                    if(this.display == null) {
                    } else {
                        // A missing display only skips the update here, while levels 2 and 3
                        // return.
                        this.display.setEnabled(value > fv2);
                    }
                    break;
                case 2:
                    if(this.display == null) {
                        return;
                    }

                    // Example: fv1 = 5.9 and fv3 = 20.3 truncate to 5 and 20. Then 5 disables the
                    // view, 5.1 and 19.9 enable it, and 20 disables it.
                    this.display.setEnabled(value < fv3 && value > fv1);
                    break;
                // The default label sits before case 3 but only runs for other levels, because
                // Java matches case labels by value, not by order.
                default:
                    break;
                case 3:
                    if(this.display == null) {
                        return;
                    }

                    // Level 3 mirrors level 1 against the same fv2: with fv2 = 30, 29.9 enables
                    // the view and 30 disables it. An empty field counts as 0, so it enables the
                    // view whenever the truncated fv2 is above 0.
                    this.display.setEnabled(value < fv2);
            }

        }
    }
}
