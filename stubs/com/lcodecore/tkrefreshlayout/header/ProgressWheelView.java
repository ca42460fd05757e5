package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.lcodecore.tkrefreshlayout.R;
import com.lcodecore.tkrefreshlayout.progress.LoadClassicView;
import com.lcodecore.tkrefreshlayout.progress.ProgressWheel;

/**
 * Stand-in for TwinklingRefreshLayout's ProgressWheelView: the pull-down header built from
 * R.layout.view_sinaheader (arrow, prompt text, last-refresh time and two loading indicators). The
 * arrow turns while pulling; once refreshing, the arrow is hidden and the loading indicator spins:
 * loadType 1 is the classic spinner, any other non-negative value the wheel, a negative value
 * none.
 */
public class ProgressWheelView extends FrameLayout implements IHeaderView {

    private static final int BAR_COLOR = Color.parseColor("#00b0f0");
    private static final int RIM_COLOR = Color.parseColor("#d9d9d9");
    private static final int TEXT_COLOR = Color.parseColor("#999999");

    private View rootView;
    private ImageView refreshArrow;
    private TextView refreshTextView;
    private TextView timeTextView;
    private LinearLayout textLayout;
    private ProgressWheel progressWheel;
    private LoadClassicView loadClassicView;
    private int loadType = 0;

    private String pullDownStr = "下拉刷新";
    private String releaseRefreshStr = "释放刷新";
    private String refreshingStr = "正在刷新";

    public ProgressWheelView(Context context) {
        this(context, null);
    }

    public ProgressWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = inflate(context, R.layout.view_sinaheader, null);
        refreshArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
        refreshTextView = (TextView) rootView.findViewById(R.id.tv);
        timeTextView = (TextView) rootView.findViewById(R.id.tv_time);
        textLayout = (LinearLayout) rootView.findViewById(R.id.ll_text);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.iv_loading2);
        loadClassicView = (LoadClassicView) rootView.findViewById(R.id.iv_loading3);
        rootView.findViewById(R.id.iv_loading).setVisibility(GONE);

        float density = context.getResources().getDisplayMetrics().density;
        progressWheel.setCircleColor(Color.TRANSPARENT);
        progressWheel.setContourColor(Color.TRANSPARENT);
        progressWheel.setBarColor(BAR_COLOR);
        progressWheel.setBarWidth((int) (3 * density));
        progressWheel.setRimColor(RIM_COLOR);
        progressWheel.setRimWidth((int) (3 * density));
        progressWheel.setBarLength(60);
        progressWheel.setSpinSpeed(4);
        progressWheel.setDelayMillis(3);
        loadClassicView.setLoadingLineSize(4);
        refreshTextView.setTextColor(TEXT_COLOR);
        refreshTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeTextView.setTextColor(TEXT_COLOR);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        refreshTextView.setText(pullDownStr);
        progressWheel.setVisibility(GONE);
        loadClassicView.setVisibility(GONE);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        refreshTextView.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
        refreshArrow.setRotation(Math.min(fraction, 1f) * 180);
        if (loadType >= 0) {
            refreshArrow.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            refreshTextView.setText(pullDownStr);
            refreshArrow.setRotation(fraction * 180);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTextView.setText(refreshingStr);
        refreshArrow.setVisibility(GONE);
        if (loadType < 0) {
            return;
        }
        if (loadType == 1) {
            loadClassicView.setVisibility(VISIBLE);
            loadClassicView.startLoad();
        } else {
            progressWheel.setVisibility(VISIBLE);
            progressWheel.startSpinning();
        }
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        progressWheel.stopSpinning();
        loadClassicView.finishLoad();
        if (listener != null) {
            listener.onAnimEnd();
        }
    }

    @Override
    public void reset() {
        if (loadType >= 0) {
            refreshArrow.setVisibility(VISIBLE);
        }
        refreshArrow.setRotation(0);
        refreshTextView.setText(pullDownStr);
        progressWheel.stopSpinning();
        progressWheel.setVisibility(GONE);
        loadClassicView.finishLoad();
        loadClassicView.setVisibility(GONE);
    }

    /** 1: classic spinner; other non-negative: wheel; negative: no indicator and no arrow. */
    public void setLoadingType(int loadType) {
        this.loadType = loadType;
        if (loadType < 0) {
            refreshArrow.setVisibility(GONE);
        }
    }

    public void setRootViewBackground(int color) {
        rootView.setBackgroundColor(color);
        rootView.setVisibility(VISIBLE);
    }

    /** Shows the time of the last refresh under the prompt. */
    public void setTextViewTime(String time) {
        timeTextView.setText(time);
        timeTextView.setVisibility(VISIBLE);
        textLayout.setVisibility(VISIBLE);
    }

    public void setArrowResource(int resId) {
        refreshArrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        refreshTextView.setTextColor(color);
    }

    public void setPullDownStr(String str) {
        pullDownStr = str;
    }

    public void setReleaseRefreshStr(String str) {
        releaseRefreshStr = str;
    }

    public void setRefreshingStr(String str) {
        refreshingStr = str;
    }
}
