/*
 * Adapter for Animation.AnimationListener that leaves the start and repeat callbacks empty, so
 * subclasses only implement onAnimationEnd.
 */
package com.fenvivio.msp.pc.foldcell;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
        // no call
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no call
    }
}
