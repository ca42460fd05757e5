package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout (internal part): told when a header's closing animation has ended.
 */
public interface OnAnimEndListener {

    void onAnimEnd();
}
