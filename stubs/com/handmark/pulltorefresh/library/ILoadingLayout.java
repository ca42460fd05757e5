package com.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library): what can be set
 * on the header and footer of a pull-to-refresh view.
 */
public interface ILoadingLayout {

    /** Second line under the prompt, for example the time of the last refresh. */
    void setLastUpdatedLabel(CharSequence label);

    /** Size of the prompt text, in the given TypedValue unit. */
    void setTextHeaderSize(int unit, float size);

    void setLoadingDrawable(Drawable drawable);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setTextTypeface(Typeface tf);
}
