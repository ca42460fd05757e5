package com.selsatec.installer.ui.user;

import android.graphics.Bitmap;

import com.selsatec.installer.base.rx.BaseObserver;

import mivania.libdialog.R;

class AboutImageCallback extends BaseObserver<Bitmap> {

    final AboutActivity activity;

    AboutImageCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap bitmap)
    {
        // The result can arrive after the user has left, so views of a finishing activity are not
        // touched.
        if (activity.isFinishing())
        {
            return;
        }

        // A null bitmap resets the icon instead of animating it. The animation size is dimension
        // x200, truncated to whole pixels.
        if (bitmap != null)
        {
            activity.iconView.setImageBitmap(bitmap);
            int
                    size = (int) activity.context.getResources().getDimension(R.dimen.x200);
            activity.playBounceAnimation(activity.iconView, size);
        }
        else
        {
            activity.resetIcon(activity.iconView);
        }
    }

    /**
     * ErrorToNullBitmap's null is refused by RxJava, so a failed QR code arrives here; it is
     * handled as the null bitmap it stands for.
     */
    @Override
    public void onError(Throwable e)
    {
        super.onError(e);
        onResult(null);
    }
}
