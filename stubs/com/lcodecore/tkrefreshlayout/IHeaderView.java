package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Stand-in for TwinklingRefreshLayout's header contract. fraction is the pulled distance over the header
 * height (1 means "release to refresh").
 */
public interface IHeaderView {

    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** The refresh is over; call listener.onAnimEnd() once any closing animation is done. */
    void onFinish(OnAnimEndListener listener);

    void reset();
}
