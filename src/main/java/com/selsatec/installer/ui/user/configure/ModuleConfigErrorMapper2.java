/*
 * Builds a new bean for every error; the throwable is not read, so every failure maps to the same
 * code and text.
 */
package com.selsatec.installer.ui.user.configure;

import android.content.Context;
import android.support.annotation.NonNull;

import com.selsatec.installer.R;
import com.selsatec.installer.entity.ItemEnergyResourceBeanJson;

import io.reactivex.functions.Function;

/**
 * Error fallback of the energy-subentry load (request 2119). Turns any error into a result bean,
 * so a failure reaches the subscriber as data with a nonzero result code instead of as an error.
 */
class ModuleConfigErrorMapper2 implements Function<Throwable, ItemEnergyResourceBeanJson> {

    final ModuleConfigActivity activity;
    final Context context;

    ModuleConfigErrorMapper2(ModuleConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ItemEnergyResourceBeanJson apply(@NonNull Throwable throwable) {
        ItemEnergyResourceBeanJson json = new ItemEnergyResourceBeanJson();
        // -1112 is the result code a subscriber sees for this fallback; all other fields of the
        // bean keep their defaults.
        json.result = -1112;
        // The text is localized through the context kept at construction; activity is not used.
        json.desc = this.context.getString(R.string.error_in_parsing_data);
        return json;
    }
}
