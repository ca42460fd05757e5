/*
 * Turns any Throwable into the fixed code -1100, ignoring both the throwable and the stored
 * activity, so every error gives the same result.
 */
package com.selsatec.installer.ui.user.manager;

class AccountErrorMapper implements io.reactivex.functions.Function<Throwable, Integer> {
    private final AccountActivity activity;

    AccountErrorMapper(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
