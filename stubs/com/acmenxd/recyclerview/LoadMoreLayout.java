/*
 * Builds a horizontal, centred row holding a small spinner and a grey 13sp text with 12dp padding,
 * and starts it in the loading state. Each show method sets the spinner, the text and the padding
 * together; hiding everything also drops the padding to zero.
 */
package com.acmenxd.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the acmenxd RecyclerView library's LoadMoreLayout: the last row that LoadMoreWrapper adds.
 * It shows a spinner with "loading", an end text, or an error text; or nothing at all
 * ({@link #showFinishAndHideAllLayout()}), when the row folds to no height.
 */
public class LoadMoreLayout extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    private String loadingText = "正在加载...";
    private String finishText = "没有更多数据了";
    private String errorText = "加载失败，点击重试";

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xff999999);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, textParams);
        showLoading();
    }

    public void showLoading() {
        setPaddingVisible(true);
        progressBar.setVisibility(VISIBLE);
        textView.setVisibility(VISIBLE);
        textView.setText(loadingText);
    }

    public void showFinish() {
        setPaddingVisible(true);
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(finishText);
    }

    public void showError() {
        setPaddingVisible(true);
        progressBar.setVisibility(GONE);
        textView.setVisibility(VISIBLE);
        textView.setText(errorText);
    }

    /** Hides everything; the row takes no space. */
    public void showFinishAndHideAllLayout() {
        progressBar.setVisibility(GONE);
        textView.setVisibility(GONE);
        setPaddingVisible(false);
    }

    public boolean isAllHidden() {
        return progressBar.getVisibility() == GONE && textView.getVisibility() == GONE;
    }

    public void setLoadingText(String text) {
        loadingText = text;
    }

    public void setFinishText(String text) {
        finishText = text;
    }

    public void setErrorText(String text) {
        errorText = text;
    }

    private void setPaddingVisible(boolean visible) {
        int padding = visible ? (int) (12 * getResources().getDisplayMetrics().density) : 0;
        setPadding(padding, padding, padding, padding);
    }

    public View getTextView() {
        return textView;
    }
}
