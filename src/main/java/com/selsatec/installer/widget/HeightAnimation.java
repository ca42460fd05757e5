/*
 * Animation that resizes a MoreTextView's inner TextView on each frame, moving its height linearly
 * from startHeight by heightDelta as interpolated time goes from 0 to 1.
 */
package com.selsatec.installer.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class HeightAnimation extends Animation {

    final int startHeight;
    final int heightDelta;

    final MoreTextView view;

    HeightAnimation(MoreTextView view, int startHeight, int heightDelta) {
        this.view = view;
        this.startHeight = startHeight;
        this.heightDelta = heightDelta;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: startHeight 100, heightDelta 50 and interpolated time 0.5 give 125; the int
        // cast truncates fractions, and a negative delta shrinks the view.
        view.textView.setHeight((int) (startHeight + heightDelta * interpolatedTime));
    }

}
