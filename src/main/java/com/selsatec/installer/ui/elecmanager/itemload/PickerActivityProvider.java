/*
 * Lets the time picker reach an Activity by returning the owner's getActivity() result at each
 * call, not one stored earlier.
 */
package com.selsatec.installer.ui.elecmanager.itemload;

import android.app.Activity;

import com.selsatec.installer.widget.TimePickerViewSmall;

class PickerActivityProvider implements TimePickerViewSmall.ActivityProvider
{
    final AnalysisItemFragment owner;

    PickerActivityProvider(AnalysisItemFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public Activity getActivity()
    {
        return owner.getActivity();
    }
}
