/*
 * A bottom view that wraps the inflated view_sinaheader layout. It uses the layout's arrow and
 * text, keeps two loading indicators, and hides the time text and the iv_loading view. loadType
 * picks the indicator: 1 picks LoadClassicView, any other value of 0 or more picks ProgressWheel,
 * and a negative value shows none and keeps the arrow hidden. Pulling up sets the prompt text and
 * turns the arrow in proportion to the pull. startAnim shows and starts the chosen indicator.
 * Releasing with a small header, and reset, hide both indicators and bring the arrow back. The
 * setters change loadType, the strings and the colours, and the callbacks read them.
 */
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.lcodecore.tkrefreshlayout.R;
import com.lcodecore.tkrefreshlayout.progress.LoadClassicView;
import com.lcodecore.tkrefreshlayout.progress.ProgressWheel;

public class FooterView extends FrameLayout implements IBottomView {


    /**
     * Colour constants shared by every instance; an alpha of 00 makes transparent fully
     * see-through.
     */
    private static int barColor = Color.parseColor("#00b0f0");
    private static int transparent = Color.parseColor("#00000000");
    private static int rimColor = Color.parseColor("#d9d9d9");
    private static int textColor = Color.parseColor("#999999");

    private ImageView refreshArrow;
    private TextView refreshTextView;

    private LinearLayout mLinearLayoutText=null;
    private LoadClassicView mLoadClassicView=null;
    private ProgressWheel mProgressWheel;

    private View rootView=null;
    /**
     * Read by startAnim, onPullReleasing and reset. It can change at any time through
     * setLoadingType or setRootViewInvisible.
     */
    private int loadType=0;
    private String pullDownStr = "加载更多";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public FooterView(Context context) {
        this(context,null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent, so the view stays detached until the addView at the end of this
        // method.
        rootView = inflate(getContext(),R.layout.view_sinaheader,null);
        refreshArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        refreshTextView = (TextView) rootView.findViewById(R.id.tv);
        TextView tvTime=(TextView)rootView.findViewById(R.id.tv_time);
        mLinearLayoutText=rootView.findViewById(R.id.ll_text);
        mProgressWheel=rootView.findViewById(R.id.iv_loading2);
        mLoadClassicView=rootView.findViewById(R.id.iv_loading3);
        rootView.findViewById(R.id.iv_loading).setVisibility(GONE);
        tvTime.setVisibility(GONE);

        // Same wheel styling as FooterProgressWheel, applied here to the wheel inside the inflated
        // layout.
        mProgressWheel.setCircleColor(transparent);
        mProgressWheel.setContourColor(transparent);
        mProgressWheel.setBarColor(barColor);
        mProgressWheel.setBarWidth(pxFromDp(getContext(), 3));
        mProgressWheel.setRimColor(rimColor);
        mProgressWheel.setRimWidth(pxFromDp(getContext(), 3));
        mProgressWheel.setBarLength(pxFromDp(getContext(),60));
        mProgressWheel.setSpinSpeed(4);
        mProgressWheel.setDelayMillis(3);

        mLoadClassicView.setLoadingLineSize(4);
        addView(rootView);
    }

    /**
     * Truncates instead of rounding: 3dp at density 2.75 gives 8.25, which becomes 8px.
     */
    private int pxFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim(float maxHeadHeight, float moveLength) {
        // A negative loading type shows no loading indicator
        if (loadType < 0) {
            return;
        }
        switch (loadType){
            case 0:
                mProgressWheel.setVisibility(VISIBLE);
                mProgressWheel.startSpinning();
                break;
            case 1:
                mLoadClassicView.setVisibility(VISIBLE);
                mLoadClassicView.startLoad();
                break;
            default:
                mProgressWheel.setVisibility(VISIBLE);
                mProgressWheel.startSpinning();
                break;
        }

    }

    @Override
    public void onPullReleasing(float headHeight, float maxHeadHeight, float headerBottom) {
        // Only a header height below 1 updates the text and arrow here. Larger values leave the
        // view unchanged.
        if (headHeight<1){
            refreshTextView.setText(pullDownStr);
            // Same formula as in onPullingUp. For example, headHeight 0.5, headerBottom 100 and
            // maxHeadHeight 200 give 0.25, which is a 45 degree turn.
            float rotation = headHeight * headerBottom / maxHeadHeight;
            refreshArrow.setRotation(rotation * 180);
            // A GONE arrow marks the loading state, so the indicators are torn down only once.
            // With a negative loadType the arrow stays GONE, so this teardown repeats on every
            // call.
            if (refreshArrow.getVisibility() == GONE){
                if (loadType>=0){
                    refreshArrow.setVisibility(VISIBLE);
                }
                mProgressWheel.stopSpinning();
                mProgressWheel.setVisibility(GONE);
                mLoadClassicView.finishLoad();
                mLoadClassicView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction of exactly 1 matches neither test and keeps the previous text.
        if (fraction<1)
            refreshTextView.setText(pullDownStr);
        if (fraction>1)
            refreshTextView.setText(releaseRefreshStr);
        refreshTextView.setTextColor(textColor);
        refreshTextView.setTextSize(10);
        // For example, fraction 0.5, headHeight 100 and maxHeadHeight 100 give 0.5, so the arrow
        // turns 90 degrees.
        float rotation = fraction * headHeight / maxHeadHeight;
        refreshArrow.setRotation(rotation * 180);
    }

    @Override
    public void reset() {
        // A negative loadType keeps the arrow hidden after reset. The text is still reset.
        if (loadType>=0){
            refreshArrow.setVisibility(VISIBLE);
        }
        refreshTextView.setText(pullDownStr);
        mProgressWheel.stopSpinning();
        mProgressWheel.setVisibility(GONE);
        mLoadClassicView.finishLoad();
        mLoadClassicView.setVisibility(GONE);
    }

    @Override
    public void onFinish() {
        // Stops both indicators but leaves them and the arrow as they are. reset or
        // onPullReleasing hides them afterwards.
        mProgressWheel.stopSpinning();
        mLoadClassicView.finishLoad();
    }

    public void setArrowResource(@DrawableRes int resId) {
        refreshArrow.setImageResource(resId);
    }

    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }

    /**
     * Hides the text block, both indicators and the arrow. Later calls to reset or startAnim can
     * bring back the arrow or an indicator, depending on loadType. Nothing here shows
     * mLinearLayoutText again.
     */
    public void setRootViewInvisible(int loadType){
        this.loadType=loadType;
        mLinearLayoutText.setVisibility(GONE);
        mLoadClassicView.setVisibility(GONE);
        mProgressWheel.setVisibility(GONE);
        refreshArrow.setVisibility(GONE);
    }

    /**
     * Changes no visibility. The new type takes effect at the next startAnim, onPullReleasing or
     * reset.
     */
    public void setLoadingType(int loadType){
        this.loadType=loadType;
    }

    /**
     * Sets a background on the inner layout and also forces it visible.
     */
    public void setRootViewBackground(int color){
        rootView.setBackgroundColor(color);
        rootView.setVisibility(VISIBLE);
    }

    /**
     * Only takes effect the next time a pull callback or reset writes the text.
     */
    public void setPullDownStr(String str) {
        pullDownStr = str;
    }

    public void setRefreshingStr(String str) {
        refreshingStr = str;
    }

    public void setReleaseRefreshStr(String str) {
        releaseRefreshStr = str;
    }
}
