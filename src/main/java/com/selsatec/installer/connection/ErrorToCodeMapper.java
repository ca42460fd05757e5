/*
 * Error handler of the reconnect pipeline: any throwable from ConnectSubscriber is replaced by the
 * single value -1100, which CloseCallback then receives.
 */
package com.selsatec.installer.connection;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

class ErrorToCodeMapper implements Function<Throwable, Integer> {
    final ConnectManager owner;

    ErrorToCodeMapper(ConnectManager connectManager) {
        this.owner = connectManager;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
