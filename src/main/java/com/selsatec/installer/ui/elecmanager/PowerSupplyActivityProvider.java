/*
 * Exposes the power supply activity to TimePickerViewSmall through its ActivityProvider interface,
 * and getActivity returns the instance given to the constructor each time.
 */
package com.selsatec.installer.ui.elecmanager;

import android.app.Activity;

import com.selsatec.installer.widget.TimePickerViewSmall;

class PowerSupplyActivityProvider implements TimePickerViewSmall.ActivityProvider {
    private final PowerSupplyActivity activity;

    PowerSupplyActivityProvider(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }
}
