package com.fenvivio.msp.pc.foldcell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * A list cell that shows either a short title or the full content. The layout puts the content
 * view first and the title view second; the cell starts folded, showing only the title, and
 * toggle switches between the two.
 */
public class FoldingCell extends RelativeLayout {

    private static final long ANIMATION_DURATION = 300;

    private boolean mUnfolded;
    private boolean mAnimating;

    public FoldingCell(Context context) {
        super(context);
    }

    public FoldingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldingCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showState();
    }

    /**
     * Unfolds a folded cell and folds an unfolded one. With skipAnimation the change is
     * immediate; otherwise the content grows from, or shrinks to, its top edge. A toggle while an
     * animation runs is ignored.
     */
    public void toggle(boolean skipAnimation) {
        if (mAnimating || getChildCount() < 2) {
            return;
        }
        mUnfolded = !mUnfolded;
        if (skipAnimation) {
            showState();
            return;
        }
        final View content = getChildAt(0);
        mAnimating = true;
        ScaleAnimation animation;
        if (mUnfolded) {
            showState();
            animation = new ScaleAnimation(1f, 1f, 0f, 1f);
        } else {
            animation = new ScaleAnimation(1f, 1f, 1f, 0f);
        }
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimating = false;
                showState();
            }
        });
        content.startAnimation(animation);
    }

    /**
     * Shows the content (child 0) when unfolded and the title (child 1) when folded.
     */
    private void showState() {
        if (getChildCount() < 2) {
            return;
        }
        getChildAt(0).setVisibility(mUnfolded ? VISIBLE : GONE);
        getChildAt(1).setVisibility(mUnfolded ? GONE : VISIBLE);
    }
}
