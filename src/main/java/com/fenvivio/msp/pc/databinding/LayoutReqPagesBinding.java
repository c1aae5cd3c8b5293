/*
 * Binds the request pages screen: a toolbar inside an app bar, a ViewPager with its page
 * indicator, and an embedded list header. bind looks up each id in order. For the header, it hands
 * the found view to LayoutReqListHeaderBinding.bind so the nested binding's fields are resolved
 * too. Only when every view resolves is the binding built; otherwise the first absent top-level id
 * is reported.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

public final class LayoutReqPagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutReqListHeaderBinding layoutRoListHeader;

  @NonNull
  public final ViewPager layoutRoListPager;

  @NonNull
  public final CirclePageIndicator layoutRoListPagerIndicator;

  @NonNull
  public final AppBarLayout toolbarLayoutViewRequest;

  @NonNull
  public final Toolbar toolbarViewRequest;

  private LayoutReqPagesBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutReqListHeaderBinding layoutRoListHeader,
      @NonNull ViewPager layoutRoListPager, @NonNull CirclePageIndicator layoutRoListPagerIndicator,
      @NonNull AppBarLayout toolbarLayoutViewRequest, @NonNull Toolbar toolbarViewRequest) {
    this.rootView = rootView;
    this.layoutRoListHeader = layoutRoListHeader;
    this.layoutRoListPager = layoutRoListPager;
    this.layoutRoListPagerIndicator = layoutRoListPagerIndicator;
    this.toolbarLayoutViewRequest = toolbarLayoutViewRequest;
    this.toolbarViewRequest = toolbarViewRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReqPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReqPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the screen's own root here, since parent is used only for layout parameters;
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_req_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReqPagesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.layout_ro_list_header;
      // Fetched as a plain View because its contents are checked by the header binding, not here.
      View layoutRoListHeader = rootView.findViewById(id);
      if (layoutRoListHeader == null) {
        break missingId;
      }
      // The header's root must be a RelativeLayout holding all five header ids. If one is absent,
      // the nested bind throws its own NullPointerException naming that inner id, and this
      // method's id bookkeeping is bypassed.
      LayoutReqListHeaderBinding binding_layoutRoListHeader = LayoutReqListHeaderBinding.bind(layoutRoListHeader);

      id = R.id.layout_ro_list_pager;
      ViewPager layoutRoListPager = rootView.findViewById(id);
      if (layoutRoListPager == null) {
        break missingId;
      }

      id = R.id.layout_ro_list_pager_indicator;
      CirclePageIndicator layoutRoListPagerIndicator = rootView.findViewById(id);
      if (layoutRoListPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_view_request;
      AppBarLayout toolbarLayoutViewRequest = rootView.findViewById(id);
      if (toolbarLayoutViewRequest == null) {
        break missingId;
      }

      id = R.id.toolbar_view_request;
      Toolbar toolbarViewRequest = rootView.findViewById(id);
      if (toolbarViewRequest == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, else ClassCastException.
      return new LayoutReqPagesBinding((RelativeLayout) rootView, binding_layoutRoListHeader,
          layoutRoListPager, layoutRoListPagerIndicator, toolbarLayoutViewRequest,
          toolbarViewRequest);
    }
    // Covers only the top-level ids; for example, it names toolbar_view_request when the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
