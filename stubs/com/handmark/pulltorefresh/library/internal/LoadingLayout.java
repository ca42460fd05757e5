package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * Stand-in for Android-PullToRefresh (internal part): the header (or footer) of a pull-to-refresh view: an optional
 * image and a spinner beside the prompt ("pull", "release", "refreshing") and the last-updated line.
 * The visible part is as tall as the current pull; its content keeps its natural height, pinned to
 * the edge next to the list.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private final boolean header;
    private final LinearLayout inner;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView labelView;
    private final TextView subLabelView;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;

    /**
     * Unlike the library's abstract LoadingLayout, which is built from a mode, a scroll
     * orientation and styled attributes and inflates its views from a layout resource, this stub
     * takes only a header flag and builds a fixed horizontal row of icon, spinner and texts in
     * code.
     */
    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        // These default prompts are fixed strings here, while the library reads its default pull,
        // release and refreshing labels from its string resources, with separate ones for the
        // end-of-list footer.
        pullLabel = header ? "下拉刷新" : "上拉加载更多";
        releaseLabel = header ? "松开刷新" : "松开加载";
        refreshingLabel = header ? "正在刷新..." : "正在加载...";

        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(padding, padding, padding, padding);
        int iconSize = (int) (24 * density);
        FrameLayout iconFrame = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setVisibility(GONE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        iconFrame.addView(imageView, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        iconFrame.addView(progressBar, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        inner.addView(iconFrame, new LinearLayout.LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setTextColor(0xff666666);
        subLabelView = new TextView(context);
        subLabelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        subLabelView.setTextColor(0xff999999);
        subLabelView.setVisibility(GONE);
        texts.addView(labelView);
        texts.addView(subLabelView);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        inner.addView(texts, textParams);

        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                header ? Gravity.BOTTOM : Gravity.TOP));
        reset();
    }

    public boolean isHeader() {
        return header;
    }

    /** Natural height of the content, the pull distance from which a release refreshes. */
    public int getContentSize() {
        // The library returns the inner layout's current height, or its width when scrolling
        // horizontally, so it can be 0 before layout. This stub always uses the height, measures
        // the content unconstrained when it has not been measured yet, and falls back to 60 dp
        // when that still gives 0.
        if (inner.getMeasuredHeight() == 0) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            inner.measure(spec, spec);
        }
        int size = inner.getMeasuredHeight();
        return size > 0 ? size : (int) (60 * getResources().getDisplayMetrics().density);
    }

    /** Shown while the pull is shorter than the content. */
    public void pullToRefresh() {
        labelView.setText(pullLabel);
        progressBar.setVisibility(GONE);
        imageView.setRotation(header ? 0 : 180);
    }

    /** Shown once the pull passes the content height. */
    public void releaseToRefresh() {
        labelView.setText(releaseLabel);
        imageView.setRotation(header ? 180 : 0);
    }

    public void refreshing() {
        labelView.setText(refreshingLabel);
        imageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void reset() {
        labelView.setText(pullLabel);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(imageView.getDrawable() == null ? GONE : VISIBLE);
        imageView.setRotation(header ? 0 : 180);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        subLabelView.setText(label);
        subLabelView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    @Override
    public void setTextHeaderSize(int unit, float size) {
        labelView.setTextSize(unit, size);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        labelView.setTypeface(tf);
    }

    public TextView getLabelView() {
        return labelView;
    }
}
