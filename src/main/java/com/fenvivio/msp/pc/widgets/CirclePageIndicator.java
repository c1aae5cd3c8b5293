/*
 * Draws a horizontally scrolling row of dots, one per ViewPager page, where the current page's dot
 * is drawn selected, doubled in size, animated and scrolled into view. setViewPager builds the
 * dots from the adapter's count and registers this view as the pager's page-change listener. After
 * that, both onPageSelected and taps on a dot go through check, which first resets every dot via
 * clearCheck and then enlarges the chosen one. Dot size comes from screen density in prepare,
 * which both constructors run before any other call.
 */
package com.fenvivio.msp.pc.widgets;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvivio.msp.pc.R;

public class CirclePageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    Animation animationSlideRight;
    private LinearLayout childView;
    private Context mContext;
    private int _radius;
    private int dpi;
    /**
     * Despite the name, this is multiplied by the screen density, so it acts as a size in density
     * units.
     */
    private final int RADIUS_IN_PIXEL = 8;

    public CirclePageIndicator(Context context) {
        super(context);
        mContext = context;
        prepare();
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        prepare();
    }

    private void prepare() {
        childView = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        childView.setLayoutParams(params);
        childView.setOrientation(LinearLayout.HORIZONTAL);
        childView.setGravity(Gravity.CENTER);
        childView.setPadding(5, 5, 5, 5);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // The density is truncated to an int: 3.0 gives a dot of 24 px, and 2.75 truncates to 2,
        // giving 16 px.
        dpi = (int) (metrics.density);
        _radius = RADIUS_IN_PIXEL * dpi;
        // One animation instance, started on each newly selected dot.
        animationSlideRight = AnimationUtils.loadAnimation(mContext, R.anim.slide_right);
        clearCheck();

    }

    public void setViewPager(ViewPager viewPager) {

        // Clears any earlier dots, so calling this again rebuilds the row for the new pager.
        removeAllViews();
        if (childView != null) {
            childView.removeAllViews();
        }

        childView = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childView.setLayoutParams(params);
        childView.setOrientation(LinearLayout.HORIZONTAL);
        childView.setGravity(Gravity.CENTER);
        childView.setPadding(5, 5, 5, 5);

        int start = 0;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        int len = viewPager.getAdapter().getCount();
        int min = len;
        for (int loop = start; loop < min; loop++) {
            final ImageView view = new ImageView(mContext);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(_radius, _radius);
            params1.setMargins(3, 3, 3, 3);
            view.setLayoutParams(params1);
            // The id and tag both equal the page index; the click handler reads the tag, and check
            // finds the dot by child index, which matches because dots are added in page order.
            view.setId(loop);
            view.setTag(loop);
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    // Only the indicator changes here; the pager's page is not moved by a tap.
                    check(pos);
                }
            });

            // Selected dots use the selected gradient, unselected dots the other; the empty state
            // set is the fallback when no earlier state matches.
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(R.drawable.grad_indicator_selected_bg));
            states.addState(new int[]{-android.R.attr.state_selected}, getResources().getDrawable(R.drawable.grad_indicator_unselected_bg));
            states.addState(new int[]{}, getResources().getDrawable(R.drawable.grad_indicator_unselected_bg));
            view.setImageDrawable(states);
            view.setSelected(false);
            childView.addView(view);
        }
        removeAllViews();
        addView(childView);
        if (viewPager != null) {
            // setOnPageChangeListener keeps a single listener, so any listener set earlier through
            // it is replaced by this view.
            viewPager.setOnPageChangeListener(null);
        }
        viewPager.setOnPageChangeListener(this);
        invalidate();
        // Marks the pager's current page right away, so the row is correct before the first page
        // change.
        check(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        check(pos);
    }

    private void check(int id) {
        clearCheck();
        // An index outside the row gives null, and then all dots are simply left reset.
        ImageView iv = (ImageView) childView.getChildAt(id);

        if (iv != null) {
            iv.setSelected(true);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(_radius * 2, _radius * 2);
            params1.setMargins(3, 3, 3, 3);
            iv.setLayoutParams(params1);
            iv.invalidate();
            int padding = this.getPaddingLeft();
            int height = iv.getTop();
            // For every dot but the first, the scroll target is moved left by this view's left
            // padding and the 3 px margin: a dot at left 60 with padding 5 scrolls to 52; the
            // first dot scrolls to its own left.
            int left = id > 0 ? iv.getLeft() - padding - 3 : iv.getLeft();
            this.smoothScrollTo(left, height);
            iv.startAnimation(animationSlideRight);
        }
        childView.invalidate();
        invalidate();
    }

    private void clearCheck() {
        // Resets each dot to base size and unselected; in prepare the row is still empty, so
        // nothing happens there.
        int len = childView.getChildCount();

        for (int loop = 0; loop < len; loop++) {
            ImageView iv = (ImageView) childView.getChildAt(loop);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(_radius, _radius);
            params.setMargins(3, 3, 3, 3);
            iv.setLayoutParams(params);
            iv.setSelected(false);

        }
    }
}
