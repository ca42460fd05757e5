/*
 * Turns any Throwable into the fixed code -1100, ignoring both the throwable and the stored
 * activity.
 */
package com.selsatec.installer.ui.user.manager;

class HomeListCodeErrorMapper implements io.reactivex.functions.Function<Throwable, Integer> {
    private final HomeListActivity activity;

    HomeListCodeErrorMapper(HomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
