/*
 * Binds the dispatch screen layout to typed view references. inflate builds the tree from
 * R.layout.layout_view_dispatch and hands its root to bind. bind looks up a fixed list of IDs and
 * passes the results to the private constructor, so an instance either holds all thirteen
 * references or is never created. The root must be a RelativeLayout. The view under
 * R.id.layout_spinner is wrapped in its own LayoutViewSpinnerBinding instead of being held as a
 * plain view.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

/**
 * The constructor is private, so instances come only from bind. The fields are final, so the
 * references stay fixed for the life of the binding.
 */
public final class LayoutViewDispatchBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the spinner part of the layout. Views inside it are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutViewSpinnerBinding layoutSpinner;

  @NonNull
  public final LinearLayout layoutViewDispatchHeaderLayout;

  /**
   * One of six header TextViews. bind requires every one of them, so a layout missing any of the
   * six cannot be bound.
   */
  @NonNull
  public final TextView layoutViewDispatchHeaderTxtCommodity;

  @NonNull
  public final TextView layoutViewDispatchHeaderTxtDispatchQty;

  @NonNull
  public final TextView layoutViewDispatchHeaderTxtDispatchTo;

  @NonNull
  public final TextView layoutViewDispatchHeaderTxtDoQty;

  @NonNull
  public final TextView layoutViewDispatchHeaderTxtStatus;

  @NonNull
  public final TextView layoutViewDispatchHeaderTxtVehNo;

  /**
   * The pager and its CirclePageIndicator are stored as separate fields. Nothing in this class
   * connects them to each other.
   */
  @NonNull
  public final ViewPager layoutViewDispatchPager;

  @NonNull
  public final CirclePageIndicator layoutViewDispatchPagerIndicator;

  /**
   * This is the AppBarLayout found under R.id.toolbar. The Toolbar widget itself is
   * toolbarViewDispatch.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final Toolbar toolbarViewDispatch;

  /**
   * Receives views that bind has already null-checked, so it only stores the references.
   */
  private LayoutViewDispatchBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutViewSpinnerBinding layoutSpinner,
      @NonNull LinearLayout layoutViewDispatchHeaderLayout,
      @NonNull TextView layoutViewDispatchHeaderTxtCommodity,
      @NonNull TextView layoutViewDispatchHeaderTxtDispatchQty,
      @NonNull TextView layoutViewDispatchHeaderTxtDispatchTo,
      @NonNull TextView layoutViewDispatchHeaderTxtDoQty,
      @NonNull TextView layoutViewDispatchHeaderTxtStatus,
      @NonNull TextView layoutViewDispatchHeaderTxtVehNo, @NonNull ViewPager layoutViewDispatchPager,
      @NonNull CirclePageIndicator layoutViewDispatchPagerIndicator,
      @NonNull AppBarLayout toolbar, @NonNull Toolbar toolbarViewDispatch) {
    this.rootView = rootView;
    this.layoutSpinner = layoutSpinner;
    this.layoutViewDispatchHeaderLayout = layoutViewDispatchHeaderLayout;
    this.layoutViewDispatchHeaderTxtCommodity = layoutViewDispatchHeaderTxtCommodity;
    this.layoutViewDispatchHeaderTxtDispatchQty = layoutViewDispatchHeaderTxtDispatchQty;
    this.layoutViewDispatchHeaderTxtDispatchTo = layoutViewDispatchHeaderTxtDispatchTo;
    this.layoutViewDispatchHeaderTxtDoQty = layoutViewDispatchHeaderTxtDoQty;
    this.layoutViewDispatchHeaderTxtStatus = layoutViewDispatchHeaderTxtStatus;
    this.layoutViewDispatchHeaderTxtVehNo = layoutViewDispatchHeaderTxtVehNo;
    this.layoutViewDispatchPager = layoutViewDispatchPager;
    this.layoutViewDispatchPagerIndicator = layoutViewDispatchPagerIndicator;
    this.toolbar = toolbar;
    this.toolbarViewDispatch = toolbarViewDispatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout parameters written on the root in XML are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams. The explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_dispatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewDispatchBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. id still holds the ID
    // that was not found, which only works because each assignment to id comes before its
    // findViewById.
    missingId: {
      id = R.id.layout_spinner;
      View layoutSpinner = rootView.findViewById(id);
      if (layoutSpinner == null) {
        break missingId;
      }
      // The found view goes to LayoutViewSpinnerBinding.bind at once, before any of the remaining
      // lookups run.
      LayoutViewSpinnerBinding binding_layoutSpinner = LayoutViewSpinnerBinding.bind(layoutSpinner);

      id = R.id.layout_view_dispatch_header_layout;
      LinearLayout layoutViewDispatchHeaderLayout = rootView.findViewById(id);
      if (layoutViewDispatchHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_commodity;
      TextView layoutViewDispatchHeaderTxtCommodity = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_dispatch_qty;
      TextView layoutViewDispatchHeaderTxtDispatchQty = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtDispatchQty == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_dispatch_to;
      TextView layoutViewDispatchHeaderTxtDispatchTo = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtDispatchTo == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_do_qty;
      TextView layoutViewDispatchHeaderTxtDoQty = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtDoQty == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_status;
      TextView layoutViewDispatchHeaderTxtStatus = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtStatus == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_header_txt_veh_no;
      TextView layoutViewDispatchHeaderTxtVehNo = rootView.findViewById(id);
      if (layoutViewDispatchHeaderTxtVehNo == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_pager;
      ViewPager layoutViewDispatchPager = rootView.findViewById(id);
      if (layoutViewDispatchPager == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_pager_indicator;
      CirclePageIndicator layoutViewDispatchPagerIndicator = rootView.findViewById(id);
      if (layoutViewDispatchPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // findViewById returns a generic type, so a view under this ID that is not an AppBarLayout
      // fails here with ClassCastException rather than a null.
      AppBarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_view_dispatch;
      Toolbar toolbarViewDispatch = rootView.findViewById(id);
      if (toolbarViewDispatch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout, even when
      // every ID was found.
      return new LayoutViewDispatchBinding((RelativeLayout) rootView, binding_layoutSpinner,
          layoutViewDispatchHeaderLayout, layoutViewDispatchHeaderTxtCommodity,
          layoutViewDispatchHeaderTxtDispatchQty, layoutViewDispatchHeaderTxtDispatchTo,
          layoutViewDispatchHeaderTxtDoQty, layoutViewDispatchHeaderTxtStatus,
          layoutViewDispatchHeaderTxtVehNo, layoutViewDispatchPager,
          layoutViewDispatchPagerIndicator, toolbar, toolbarViewDispatch);
    }
    // Reached only through a break. Example: if both the status text and the pager are absent, the
    // status ID is named because its lookup runs first. The label and this local share a name,
    // which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
