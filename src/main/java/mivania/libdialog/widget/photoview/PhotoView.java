/*
 * Shows a drawable through an image matrix that is the product of a fit-center base matrix and a
 * user matrix of zoom and pan. Once enabled, touches go to a ScaleGestureDetector and, when no
 * pinch is in progress, to a GestureDetector. Each gesture handler changes suppMatrix and calls
 * applyMatrix(true), which first shifts supp so the image covers the view where it can and is
 * centred where it can't. updateBaseMatrix runs again on size and drawable changes. animaTo
 * rebuilds suppMatrix on every frame of a ValueAnimator while touches are swallowed.
 */
package mivania.libdialog.widget.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for looking at a picture (the enlarged avatar): the image is fitted into the view
 * and, once {@link #enable()} is called, can be zoomed with two fingers or a double tap
 * (1x / 2.5x) and moved with one finger. A single tap is an ordinary click.
 * <p>
 * {@link #getInfo()} takes where the image stands and {@link #animaTo(Info, Runnable)} slides and
 * zooms the image to a place taken before, then runs the given Runnable.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final long ANIMA_DURATION = 300;

    /** Fits the image into the view (fit center). */
    private final Matrix baseMatrix = new Matrix();
    /** The user zoom and move on top of the base. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Filled anew on every applyMatrix with base times supp before it is handed to setImageMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch rect for getDisplayRect; its result is always copied out, so callers never share it.
     */
    private final RectF tmpRect = new RectF();

    /**
     * Gates onTouchEvent; while false, touches get ImageView's own handling, so a plain click
     * still works.
     */
    private boolean enabled = false;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Calls super directly because this class's setScaleType override ignores every call,
        // which keeps MATRIX fixed.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The scale is read from supp only, so 1 means the image is just fitted.
                float scale = getScale();
                // Keeps the zoom between 1x and MAX_SCALE.
                if (scale * factor < 1f) {
                    // Example: at 1.2x a factor of 0.5 would give 0.6, so factor becomes 1/1.2 and
                    // the zoom lands exactly on 1.
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    // Example: at 3x a factor of 1.5 would give 4.5, so factor becomes 4/3 and the
                    // zoom stops at 4.
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the pinch focus keeps the point between the fingers still;
                // applyMatrix(true) then pulls the image back over any gap it opened.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix(true);
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the GestureDetector go on to report scrolls, taps
                // and double taps for the same gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once a double tap is ruled out, so a double tap never also clicks.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin makes a scale that is 1 up to rounding count as not zoomed.
                // Anything above it zooms back to fit, otherwise the image zooms to 2.5x about the
                // tap. Example: at 1x the factor is 2.5, at 3x it is 1/3.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y are the last move reversed, so negating them moves the image with
                // the finger; checkBounds then stops it at the image edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix(true);
                return true;
            }
        });
    }

    /**
     * Turns on zooming and moving by touch.
     */
    public void enable() {
        enabled = true;
    }

    /**
     * Turns zooming and moving off and shows the image fitted again.
     */
    public void disable() {
        enabled = false;
        // Reset before applying, so the plain fitted image shows without a bounds pass.
        suppMatrix.reset();
        applyMatrix(false);
    }

    public boolean isEnable() {
        return enabled;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The image is always placed by the matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // suppMatrix is still null when ImageView's constructor sets a drawable from attributes,
        // because this class's field initializers have not run yet. The base is then built by
        // onSizeChanged.
        if (suppMatrix != null) {
            suppMatrix.reset();
            // A new image always starts unzoomed and fitted to the view.
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        // Content size without padding; the base fits the image into this area, not into the whole
        // view.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without an image, a laid-out size or an intrinsic size (a ColorDrawable reports none),
        // the base stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales by the smaller of the two ratios and centres the result. Example: a
            // 1000x500 image in 400x400 gets scale 0.4, becomes 400x200 and is moved down by 100.
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        // Applied without a bounds pass; a new drawable has already reset supp, while a size
        // change keeps the old supp.
        applyMatrix(false);
    }

    /**
     * Shows base times supp; with keepInside the image is kept from leaving gaps it could cover.
     */
    private void applyMatrix(boolean keepInside) {
        if (keepInside) {
            // Runs before the product is built, so the correction shows in this same frame.
            checkBounds();
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void checkBounds() {
        // Works in content coordinates, which match the view size less padding used below.
        RectF rect = getDisplayRect(baseMatrix, suppMatrix);
        if (rect == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // A dimension that fits is centred; a larger one is only pulled back when an edge leaves a
        // gap. Example: at content width 400, an 800 wide image at left 50 gives dx = -50, and a
        // 300 wide image at left 20 gives dx = 50 - 20 = 30.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // Changes supp itself, so the correction stays for the next gesture.
        suppMatrix.postTranslate(dx, dy);
    }

    /**
     * The image rect in view content coordinates for the given matrices, null without image.
     */
    private RectF getDisplayRect(Matrix base, Matrix supp) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // A new matrix leaves both arguments untouched, so animaTo can pass an identity supp to
        // measure the fitted rect alone.
        Matrix matrix = new Matrix(base);
        matrix.postConcat(supp);
        tmpRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(tmpRect);
        return new RectF(tmpRect);
    }

    /**
     * The user zoom, 1 when not zoomed.
     */
    public float getScale() {
        // The x scale is the length of supp's first column. Only postScale and postTranslate
        // change supp here, so this equals MSCALE_X.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (animator != null && animator.isRunning()) {
            // Touches during an animaTo animation are swallowed, so gestures can't fight the
            // per-frame rebuild of supp.
            return true;
        }
        scaleDetector.onTouchEvent(event);
        // Taps, double taps and scrolls are ignored during a pinch, so two fingers don't also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Where the view and its image stand now.
     */
    public Info getInfo() {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        RectF img = getDisplayRect(baseMatrix, suppMatrix);
        if (img == null) {
            // Without an image, the content area is reported as the image rect.
            img = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                    getHeight() - getPaddingTop() - getPaddingBottom());
        }
        // getDisplayRect gives content coordinates, so padding and window position are added to
        // match mRect.
        img.offset(location[0] + getPaddingLeft(), location[1] + getPaddingTop());
        return new Info(rect, img, new RectF(0, 0, getWidth(), getHeight()), getScale(), ScaleType.FIT_CENTER);
    }

    /**
     * Slides and zooms the image to where info says it stood, then runs completeCallback (also
     * when there is nothing to animate). A null info only runs the callback.
     */
    public void animaTo(Info info, final Runnable completeCallback) {
        if (animator != null) {
            // Cancelling fires the old end listener, so the earlier completeCallback still runs
            // before the new animation begins.
            animator.cancel();
            animator = null;
        }
        RectF current = getDisplayRect(baseMatrix, suppMatrix);
        RectF base = getDisplayRect(baseMatrix, new Matrix());
        // Without an image or a fitted size there is nothing to move, but the callback still runs,
        // so callers can rely on it.
        if (info == null || current == null || base == null || base.width() <= 0 || base.height() <= 0) {
            finish(completeCallback);
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        // The target image rect in this view's content coordinates.
        final RectF target = new RectF(info.mImgRect);
        // Turns info's window rect back into this view's content coordinates, the inverse of the
        // offset in getInfo.
        target.offset(-location[0] - getPaddingLeft(), -location[1] - getPaddingTop());

        // Zoom is measured against the fitted width, which also covers a different fit in another
        // view. Example: fitted width 200, current 400 and target 100 animate from 2 to 0.5.
        final float fromScale = current.width() / base.width();
        final float toScale = target.width() / base.width();
        final float fromLeft = current.left;
        final float fromTop = current.top;
        final float toLeft = target.left;
        final float toTop = target.top;
        final float baseLeft = base.left;
        final float baseTop = base.top;

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                // Scale, left and top each move linearly with t. Height follows the width ratio,
                // so only the target's width and corner are matched.
                float scale = fromScale + (toScale - fromScale) * t;
                float left = fromLeft + (toLeft - fromLeft) * t;
                float top = fromTop + (toTop - fromTop) * t;
                // supp scales the fitted image about its own corner, then moves it into place.
                suppMatrix.reset();
                // Scaling about the fitted rect's corner leaves that corner at baseLeft/baseTop,
                // and the translate then puts it at (left, top). Example: base corner (0, 100),
                // left 50, top 20 moves it by (50, -80).
                suppMatrix.postScale(scale, scale, baseLeft, baseTop);
                suppMatrix.postTranslate(left - baseLeft, top - baseTop);
                // No bounds pass runs here, so the image may stand outside the view during the
                // slide.
                applyMatrix(false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Ensures the callback runs once even if the end event comes more than once.
            private boolean done = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!done) {
                    done = true;
                    // Cleared before the callback, so an animaTo call made from inside the
                    // callback does not cancel this ended animator.
                    animator = null;
                    finish(completeCallback);
                }
            }
        });
        animator.start();
    }

    private void finish(Runnable completeCallback) {
        if (completeCallback != null) {
            completeCallback.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling also runs the end listener, so a pending callback still runs when the
            // view leaves the window.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
