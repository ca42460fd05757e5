/*
 * A 28dp spinning wheel that serves as a bottom view. The constructor sets its size, centring and
 * colours, with a transparent circle and contour, a coloured bar and a grey rim, each 3dp wide.
 * startAnim spins it. While the user pulls up, spinning stops and the wheel draws a still arc that
 * grows with the pull. Releasing, reset and onFinish all stop the spin.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.progress.ProgressWheel;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;

public class FooterProgressWheel extends ProgressWheel implements IBottomView {

    private static int barColor = Color.parseColor("#00b0f0");
    private static int transparent = Color.parseColor("#00000000");
    private static int rimColor = Color.parseColor("#d9d9d9");

    public FooterProgressWheel(Context context,AttributeSet attr){
        super(context,attr);
        // Fixed 28dp square in FrameLayout params, so the wheel sits centred when its parent is a
        // FrameLayout.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DensityUtil.dp2px(context,28), DensityUtil.dp2px(context,28));
        lp.gravity = Gravity.CENTER;
        this.setLayoutParams(lp);
        this.setCircleColor(transparent);
        this.setContourColor(transparent);
        this.setBarColor(barColor);
        this.setBarWidth(DensityUtil.dp2px(getContext(), 3));
        this.setRimColor(rimColor);
        this.setRimWidth(DensityUtil.dp2px(getContext(), 3));
        this.setBarLength(DensityUtil.dp2px(getContext(),60));
        // Spin speed and delay go straight to ProgressWheel and together set how fast the bar
        // turns.
        this.setSpinSpeed(4);
        this.setDelayMillis(3);
    }

    public FooterProgressWheel(Context context){
        this(context,null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float moveLength) {
        startSpinning();
    }

    @Override
    public void onPullReleasing(float headHeight, float maxHeadHeight, float headerBottom) {
        stopSpinning();
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        stopSpinning();
        // Scales the pull fraction by the header's share of its maximum height, then maps it to
        // degrees. For example, fraction 0.5, headHeight 60 and maxHeadHeight 120 give 0.25, which
        // is 90. A zero maxHeadHeight makes the float division Infinity or NaN, and the int cast
        // turns that into Integer.MAX_VALUE or 0.
        float wheelProgress = fraction * headHeight / maxHeadHeight;
        setProgress((int)(360 * wheelProgress));
    }

    @Override
    public void reset() {
        stopSpinning();
    }

    @Override
    public void onFinish() {
        stopSpinning();
    }
}
