/*
 * Binds four views of the menu layout to final fields found once after inflation: a ViewPager, a
 * CirclePageIndicator, an AppBarLayout and an androidx Toolbar. inflate produces the view tree and
 * hands its root to bind. bind resolves the four ids in order and either returns a complete
 * instance or throws, naming the first id it could not find.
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

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager layoutMenuGridPager;

  @NonNull
  public final CirclePageIndicator layoutMenuPagerIndicator;

  @NonNull
  public final AppBarLayout toolbarLayoutNewMenu;

  @NonNull
  public final Toolbar toolbarNewMenu;

  private LayoutMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager layoutMenuGridPager,
      @NonNull CirclePageIndicator layoutMenuPagerIndicator,
      @NonNull AppBarLayout toolbarLayoutNewMenu, @NonNull Toolbar toolbarNewMenu) {
    this.rootView = rootView;
    this.layoutMenuGridPager = layoutMenuGridPager;
    this.layoutMenuPagerIndicator = layoutMenuPagerIndicator;
    this.toolbarLayoutNewMenu = toolbarLayoutNewMenu;
    this.toolbarNewMenu = toolbarNewMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that parent, while the adding itself is left to the step below.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layout_menu_grid_pager;
      ViewPager layoutMenuGridPager = rootView.findViewById(id);
      if (layoutMenuGridPager == null) {
        break missingId;
      }

      id = R.id.layout_menu_pager_indicator;
      // The result of findViewById is cast on assignment, so a view of another class at this id
      // throws ClassCastException rather than taking the break path.
      CirclePageIndicator layoutMenuPagerIndicator = rootView.findViewById(id);
      if (layoutMenuPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_new_menu;
      AppBarLayout toolbarLayoutNewMenu = rootView.findViewById(id);
      if (toolbarLayoutNewMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_new_menu;
      // Only the androidx Toolbar matches this type; an android.widget.Toolbar in the layout fails
      // the cast.
      Toolbar toolbarNewMenu = rootView.findViewById(id);
      if (toolbarNewMenu == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw, even when all four lookups
      // succeeded.
      return new LayoutMenuBinding((RelativeLayout) rootView, layoutMenuGridPager,
          layoutMenuPagerIndicator, toolbarLayoutNewMenu, toolbarNewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
