/*
 * Holds one snapshot of a PhotoView's placement. The constructor copies each given rect into its
 * own final RectF, so later changes to the caller's rects do not reach the snapshot. Every getter
 * returns a fresh copy, so callers can't change it either. PhotoView.animaTo reads mImgRect
 * directly.
 */
package mivania.libdialog.widget.photoview;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where a {@link PhotoView} and its image stood at one moment, taken with
 * {@link PhotoView#getInfo()}. Handing it to {@link PhotoView#animaTo(Info, Runnable)} (of the
 * same or another PhotoView) moves the image back to that place. Rects are in window
 * coordinates unless named otherwise.
 */
public class Info {

    /** The view, in window coordinates. */
    final RectF mRect = new RectF();
    /** The image as shown, in window coordinates. */
    final RectF mImgRect = new RectF();
    /** The view in its own coordinates (0, 0, width, height). */
    final RectF mWidget = new RectF();
    /** The user zoom on top of the fitted image, 1 when not zoomed. */
    final float mScale;
    /**
     * Stored as given; PhotoView.getInfo always passes FIT_CENTER, which matches its fit-center
     * base matrix.
     */
    final ImageView.ScaleType mScaleType;

    public Info(RectF rect, RectF img, RectF widget, float scale, ImageView.ScaleType scaleType) {
        mRect.set(rect);
        mImgRect.set(img);
        mWidget.set(widget);
        mScale = scale;
        mScaleType = scaleType;
    }

    public RectF getRect() {
        return new RectF(mRect);
    }

    public RectF getImgRect() {
        return new RectF(mImgRect);
    }

    public RectF getWidget() {
        return new RectF(mWidget);
    }

    public float getScale() {
        return mScale;
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }
}
