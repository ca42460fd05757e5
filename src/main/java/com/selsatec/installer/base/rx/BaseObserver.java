package com.selsatec.installer.base.rx;

import com.selsatec.installer.util.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's Rx observers. The chains in front of it map every failure to a value with
 * onErrorReturn (usually a negative result code), so the whole outcome of a request arrives
 * through onNext.
 * <p>
 * Subclasses override exactly one of the hooks {@link #onResult}, {@link #onSuccess},
 * {@link #onResponse} or {@link #onCloseConnection}; the others stay empty. onNext hands the
 * value to all four, so whichever hook a subclass chose receives it once.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onResult(t);
        onSuccess(t);
        onResponse(t);
        onCloseConnection(t);
    }

    /**
     * Only reached when a chain has no onErrorReturn in front of the observer, or its fallback
     * returns null, which RxJava refuses: the error is logged, no hook is called (AboutImageCallback
     * overrides this to hand on its null bitmap).
     */
    @Override
    public void onError(Throwable e) {
        Logger.logError(Logger.getCallerTag(), "--- observer error: " + e);
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    /** Receives the value of onNext. */
    public void onResult(T t) {
    }

    /** Receives the value of onNext. */
    public void onSuccess(T t) {
    }

    /** Receives the value of onNext. */
    public void onResponse(T t) {
    }

    /** Receives the value of onNext. */
    public void onCloseConnection(T t) {
    }
}
