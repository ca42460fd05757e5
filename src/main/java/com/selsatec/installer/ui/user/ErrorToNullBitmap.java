package com.selsatec.installer.ui.user;

import android.graphics.Bitmap;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Error fallback that ignores the throwable and returns a null bitmap in its place. RxJava refuses
 * the null, so the failure reaches AboutImageCallback.onError, which resets the icon for it.
 */
class ErrorToNullBitmap implements Function<Throwable, Bitmap> {
    final AboutActivity activity;

    ErrorToNullBitmap(AboutActivity internalActivity) {
        this.activity = internalActivity;
    }

    @Override
    public Bitmap apply(@NonNull Throwable throwable) {
        return null;
    }
}
