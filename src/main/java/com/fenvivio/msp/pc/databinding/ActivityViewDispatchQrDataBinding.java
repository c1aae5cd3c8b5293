/*
 * Binds the dispatch QR data layout's six child views to typed public fields: two linear layouts,
 * a CirclePageIndicator, a ViewPager, an AppBarLayout and a Toolbar. Both inflate overloads hand
 * the inflated root to bind, which looks up each view by ID in turn. bind throws on the first
 * missing one, so a returned binding has every field set.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

public final class ActivityViewDispatchQrDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final CirclePageIndicator layoutDispatchViewQrDataPagerIndicator;

  @NonNull
  public final ViewPager layoutViewDispatchPager;

  @NonNull
  public final LinearLayout listLinearLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final Toolbar toolbarViewDispatch;

  /**
   * Private, so bind is the only way in, and it has already verified all six views.
   */
  private ActivityViewDispatchQrDataBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLinearLayout,
      @NonNull CirclePageIndicator layoutDispatchViewQrDataPagerIndicator,
      @NonNull ViewPager layoutViewDispatchPager, @NonNull LinearLayout listLinearLayout,
      @NonNull AppBarLayout toolbar, @NonNull Toolbar toolbarViewDispatch) {
    this.rootView = rootView;
    this.headerLinearLayout = headerLinearLayout;
    this.layoutDispatchViewQrDataPagerIndicator = layoutDispatchViewQrDataPagerIndicator;
    this.layoutViewDispatchPager = layoutViewDispatchPager;
    this.listLinearLayout = listLinearLayout;
    this.toolbar = toolbar;
    this.toolbarViewDispatch = toolbarViewDispatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDispatchQrDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML are ignored until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDispatchQrDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached, so root is the layout root that bind expects. Passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_view_dispatch_qr_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDispatchQrDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that was
    // absent.
    missingId: {
      id = R.id.header_linear_layout;
      LinearLayout headerLinearLayout = rootView.findViewById(id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_view_qr_data_pager_indicator;
      // The view under this ID must be this project's CirclePageIndicator class, or the assignment
      // cast throws ClassCastException.
      CirclePageIndicator layoutDispatchViewQrDataPagerIndicator = rootView.findViewById(id);
      if (layoutDispatchViewQrDataPagerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_view_dispatch_pager;
      ViewPager layoutViewDispatchPager = rootView.findViewById(id);
      if (layoutViewDispatchPager == null) {
        break missingId;
      }

      id = R.id.list_linear_layout;
      LinearLayout listLinearLayout = rootView.findViewById(id);
      if (listLinearLayout == null) {
        break missingId;
      }

      // The ID named toolbar is read as an AppBarLayout. The Toolbar itself comes from
      // toolbar_view_dispatch below.
      id = R.id.toolbar;
      AppBarLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_view_dispatch;
      Toolbar toolbarViewDispatch = rootView.findViewById(id);
      if (toolbarViewDispatch == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and the root must be a RelativeLayout for the
      // cast to pass.
      return new ActivityViewDispatchQrDataBinding((RelativeLayout) rootView, headerLinearLayout,
          layoutDispatchViewQrDataPagerIndicator, layoutViewDispatchPager, listLinearLayout, toolbar,
          toolbarViewDispatch);
    }
    // Produces a message ending in the full resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
