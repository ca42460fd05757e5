/*
 * Error function that turns any Throwable into a new empty list, so a stream using it as an error
 * fallback yields an empty list in place of the error.
 */
package com.selsatec.installer.ui.elecmanager;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

class PowerSupplyEmptyListMapper implements Function<Throwable, List<RecyclerViewData>> {
    private final PowerSupplyActivity activity;

    PowerSupplyEmptyListMapper(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<RecyclerViewData> apply(@NonNull Throwable throwable) {
        return new ArrayList<>();
    }
}
