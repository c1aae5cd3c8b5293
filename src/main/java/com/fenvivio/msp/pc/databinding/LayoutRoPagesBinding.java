/*
 * Holds typed references to the layout_ro_pages layout: an app bar with its toolbar, a ViewPager
 * with a CirclePageIndicator, and two included sub-layouts that are wrapped in their own binding
 * types. inflate builds the tree and hands its root to bind. bind looks up each child by ID and
 * passes the two included views on to LayoutRoListHeaderBinding.bind and
 * LayoutViewSpinnerBinding.bind. The result keeps the RelativeLayout root and all six references
 * for the life of that tree.
 */
package com.fenvivio.msp.pc.databinding;

import com.fenvivio.msp.pc.R;

public final class LayoutRoPagesBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * A nested binding rather than a view, so the header's own children are reached through its
     * fields, and its root through layoutRoListHeader.getRoot().
     */
    @androidx.annotation.NonNull
    public final LayoutRoListHeaderBinding layoutRoListHeader;

    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager layoutRoListPager;

    @androidx.annotation.NonNull
    public final com.fenvivio.msp.pc.widgets.CirclePageIndicator layoutRoListPagerIndicator;

    @androidx.annotation.NonNull
    public final LayoutViewSpinnerBinding layoutSpinner;

    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout toolbar;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbarViewRo;

    private LayoutRoPagesBinding(
            @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
            @androidx.annotation.NonNull LayoutRoListHeaderBinding layoutRoListHeader,
            @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager layoutRoListPager,
            @androidx.annotation.NonNull com.fenvivio.msp.pc.widgets.CirclePageIndicator layoutRoListPagerIndicator,
            @androidx.annotation.NonNull LayoutViewSpinnerBinding layoutSpinner,
            @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout toolbar,
            @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbarViewRo) {
        this.rootView = rootView;
        this.layoutRoListHeader = layoutRoListHeader;
        this.layoutRoListPager = layoutRoListPager;
        this.layoutRoListPagerIndicator = layoutRoListPagerIndicator;
        this.layoutSpinner = layoutSpinner;
        this.toolbar = toolbar;
        this.toolbarViewRo = toolbarViewRo;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the root detached while a non-null parent still supplies its layout
        // parameters; attachToParent true requires a non-null parent for addView.
        android.view.View root = inflater.inflate(R.layout.layout_ro_pages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutRoPagesBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.layout_ro_list_header;
            // Found as a plain View because it is only passed on to the header binding, which does
            // its own casting and searching inside it.
            android.view.View layoutRoListHeader = rootView.findViewById(id);
            if (layoutRoListHeader == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A child missing inside the header
            // therefore fails with that binding's own exception, before the pager or toolbar are
            // checked here.
            LayoutRoListHeaderBinding binding_layoutRoListHeader = LayoutRoListHeaderBinding.bind(layoutRoListHeader);

            id = R.id.layout_ro_list_pager;
            androidx.viewpager.widget.ViewPager layoutRoListPager = rootView.findViewById(id);
            if (layoutRoListPager == null) {
                break missingId;
            }

            id = R.id.layout_ro_list_pager_indicator;
            com.fenvivio.msp.pc.widgets.CirclePageIndicator layoutRoListPagerIndicator = rootView.findViewById(id);
            if (layoutRoListPagerIndicator == null) {
                break missingId;
            }

            id = R.id.layout_spinner;
            android.view.View layoutSpinner = rootView.findViewById(id);
            if (layoutSpinner == null) {
                break missingId;
            }
            // Same order rule as the header: a failure inside the spinner layout surfaces before
            // toolbar and toolbar_view_ro are looked up.
            LayoutViewSpinnerBinding binding_layoutSpinner = LayoutViewSpinnerBinding.bind(layoutSpinner);

            id = R.id.toolbar;
            com.google.android.material.appbar.AppBarLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_view_ro;
            androidx.appcompat.widget.Toolbar toolbarViewRo = rootView.findViewById(id);
            if (toolbarViewRo == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups have passed.
            return new LayoutRoPagesBinding((android.widget.RelativeLayout) rootView,
                    binding_layoutRoListHeader, layoutRoListPager, layoutRoListPagerIndicator,
                    binding_layoutSpinner, toolbar, toolbarViewRo);
        }
        // For example, if toolbar_view_ro alone is missing, every earlier check passes, id is
        // R.id.toolbar_view_ro at the break, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
