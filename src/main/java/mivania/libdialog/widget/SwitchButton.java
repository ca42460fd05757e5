/*
 * Keeps a checked flag and a separate thumbFraction from 0 to 1, and all drawing follows the
 * fraction. onDraw blends the track colour between the two colours and places the thumb by that
 * fraction. A tap goes through the view's own click listener to toggle, then setChecked.
 * setChecked stores the flag, calls moveThumb to slide or set the fraction, and then tells the
 * listener. moveThumb cancels any running animator before it starts a new one.
 * onDetachedFromWindow snaps the fraction to the flag, so a reattached switch is drawn at its end
 * position.
 */
package mivania.libdialog.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * An on/off switch drawn as a rounded track with a round thumb: green track with the thumb on
 * the right when checked, grey track with the thumb on the left when not.
 * <p>
 * A tap toggles it unless {@link #setCanableClick(boolean)} turned that off (then only code
 * changes it) or it is disabled. Every change of state, from a tap or from code, is reported to
 * the {@link OnCheckedChangeListener}. With the enable effect on, the thumb slides; otherwise it
 * jumps. The shadow effect draws a soft shadow under the thumb.
 */
public class SwitchButton extends View implements Checkable {

    /**
     * Told about every change of state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    /**
     * Length of a slide in ms. A toggle during a slide starts the new slide from the current
     * fraction, and that slide again takes the full time.
     */
    private static final long ANIMATION_DURATION = 200;
    private static final int DEFAULT_WIDTH_DP = 50;
    private static final int DEFAULT_HEIGHT_DP = 30;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private int checkedColor = Color.parseColor("#4cd864");
    private int uncheckedColor = Color.parseColor("#dddddd");
    private int thumbColor = Color.WHITE;

    private boolean checked = false;
    private boolean canClick = true;
    private boolean enableEffect = true;
    private boolean shadowEffect = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    /** Thumb position, 0 fully left (unchecked) to 1 fully right (checked). */
    private float thumbFraction = 0f;
    /**
     * The running slide, or null; moveThumb keeps at most one at a time.
     */
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);
        // Views are not clickable by default; without this, taps would not reach the listener
        // below.
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // canClick is read at tap time, so setCanableClick takes effect on the next tap.
                if (canClick && isEnabled()) {
                    toggle(enableEffect);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The view's own click listener does the toggling; an extra listener runs after it.
        final OnClickListener extra = l;
        // Replaces the built-in listener with one that toggles first, so the caller's listener
        // already sees the new isChecked value; passing null leaves toggling alone.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick && isEnabled()) {
                    toggle(enableEffect);
                }
                if (extra != null) {
                    extra.onClick(v);
                }
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without animation.
     */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    private void setChecked(boolean checked, boolean animate) {
        // No change means no thumb move and no callback, so setting the same value twice reports
        // only once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // The flag is set before the thumb moves and the listener runs, so the listener sees the
        // new state while the thumb is still sliding.
        moveThumb(animate);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    /**
     * Flips the state, sliding the thumb when the enable effect is on.
     */
    @Override
    public void toggle() {
        toggle(enableEffect);
    }

    /**
     * Flips the state; animate says whether the thumb slides or jumps.
     */
    public void toggle(boolean animate) {
        setChecked(!checked, animate);
    }

    /**
     * false: taps on the switch do nothing, only code changes its state. The switch then lets
     * taps through to its parent, so a whole row can handle them.
     */
    public void setCanableClick(boolean canClick) {
        this.canClick = canClick;
        setClickable(canClick);
    }

    public boolean isCanableClick() {
        return canClick;
    }

    /**
     * true: the thumb slides on a change; false: it jumps.
     */
    public void setEnableEffect(boolean enableEffect) {
        this.enableEffect = enableEffect;
    }

    /**
     * true: a soft shadow is drawn under the thumb.
     */
    public void setShadowEffect(boolean shadowEffect) {
        this.shadowEffect = shadowEffect;
        if (shadowEffect) {
            // Shadow layers on shapes need the software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            float density = getResources().getDisplayMetrics().density;
            // A 2 dp blur shifted 1 dp down; while the effect is on, onDraw insets the track by 2
            // dp to leave room for it.
            thumbPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#33000000"));
        } else {
            thumbPaint.clearShadowLayer();
        }
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setCheckedColor(int color) {
        this.checkedColor = color;
        invalidate();
    }

    public void setUncheckedColor(int color) {
        this.uncheckedColor = color;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is drawn faded.
        setAlpha(enabled ? 1f : 0.5f);
    }

    private void moveThumb(boolean animate) {
        float target = checked ? 1f : 0f;
        // Cancelling first keeps two animators from writing thumbFraction at once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Without a window no frames are drawn, so the thumb jumps straight to its end position.
        if (!animate || getWindowToken() == null) {
            thumbFraction = target;
            invalidate();
            return;
        }
        // Starts from the current fraction: reversing mid-slide at 0.4 slides back from 0.4, not
        // from the far end.
        animator = ValueAnimator.ofFloat(thumbFraction, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A cancelled slide may have stopped midway; snapping to the state keeps the thumb from
        // being left between the ends.
        thumbFraction = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // A 50 by 30 dp wish size: at density 2 this is 100 by 60 px, truncated rather than
        // rounded.
        setMeasuredDimension(resolveSize((int) (DEFAULT_WIDTH_DP * density), widthMeasureSpec),
                resolveSize((int) (DEFAULT_HEIGHT_DP * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float inset = shadowEffect ? 2 * density : 0;
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float right = getWidth() - getPaddingRight() - inset;
        float bottom = getHeight() - getPaddingBottom() - inset;
        float height = bottom - top;
        if (right - left <= 0 || height <= 0) {
            return;
        }
        trackRect.set(left, top, right, bottom);
        trackPaint.setColor(blend(uncheckedColor, checkedColor, thumbFraction));
        // A corner radius of half the height makes the ends full semicircles.
        canvas.drawRoundRect(trackRect, height / 2f, height / 2f, trackPaint);

        float margin = 2 * density;
        // A 60 px high track at density 2 has a 4 px margin and a 26 px thumb radius. In a 100 px
        // wide track the thumb centre runs from x 30 to x 70.
        float thumbRadius = height / 2f - margin;
        float startX = left + margin + thumbRadius;
        float endX = right - margin - thumbRadius;
        float cx = startX + (endX - startX) * thumbFraction;
        canvas.drawCircle(cx, top + height / 2f, thumbRadius, thumbPaint);
    }

    private static int blend(int from, int to, float fraction) {
        // Each channel is interpolated on its own: halfway between 0 and 200 in red gives 100, and
        // the casts truncate toward zero.
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
