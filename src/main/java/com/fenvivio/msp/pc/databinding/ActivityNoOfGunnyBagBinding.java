/*
 * Holds typed references to the app bar, toolbar, pager and page indicator of the
 * activity_no_of_gunny_bag layout. Each inflate overload builds the tree and hands its root to
 * bind. bind finds the four ids in alphabetical order and constructs the immutable instance only
 * when all are present; otherwise it throws with the name of the first absent id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

/**
 * getRoot returns the ConstraintLayout root; bind casts the given view to that type, so binding a
 * tree with a different outermost view throws ClassCastException.
 */
public final class ActivityNoOfGunnyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutDispatchedGunnyBags;

  @NonNull
  public final CirclePageIndicator layoutNoOfGunnyBagsPagerIndicator;

  @NonNull
  public final Toolbar toolbarNoOfGunnyBags;

  @NonNull
  public final ViewPager viewpagerNoOfGunnyBagsPager;

  private ActivityNoOfGunnyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutDispatchedGunnyBags,
      @NonNull CirclePageIndicator layoutNoOfGunnyBagsPagerIndicator,
      @NonNull Toolbar toolbarNoOfGunnyBags, @NonNull ViewPager viewpagerNoOfGunnyBagsPager) {
    this.rootView = rootView;
    this.appbarLayoutDispatchedGunnyBags = appbarLayoutDispatchedGunnyBags;
    this.layoutNoOfGunnyBagsPagerIndicator = layoutNoOfGunnyBagsPagerIndicator;
    this.toolbarNoOfGunnyBags = toolbarNoOfGunnyBags;
    this.viewpagerNoOfGunnyBagsPager = viewpagerNoOfGunnyBagsPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoOfGunnyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoOfGunnyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, which
    // bind requires; attachment happens by hand on the next line.
    View root = inflater.inflate(R.layout.activity_no_of_gunny_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoOfGunnyBagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break carries the id that returned null; for a tree
    // lacking only the toolbar, the message names toolbar_no_of_gunny_bags.
    missingId: {
      id = R.id.appbar_layout_dispatched_gunny_bags;
      AppBarLayout appbarLayoutDispatchedGunnyBags = rootView.findViewById(id);
      if (appbarLayoutDispatchedGunnyBags == null) {
        break missingId;
      }

      id = R.id.layout_no_of_gunny_bags_pager_indicator;
      CirclePageIndicator layoutNoOfGunnyBagsPagerIndicator = rootView.findViewById(id);
      if (layoutNoOfGunnyBagsPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_no_of_gunny_bags;
      Toolbar toolbarNoOfGunnyBags = rootView.findViewById(id);
      if (toolbarNoOfGunnyBags == null) {
        break missingId;
      }

      id = R.id.viewpager_no_of_gunny_bags_pager;
      ViewPager viewpagerNoOfGunnyBagsPager = rootView.findViewById(id);
      if (viewpagerNoOfGunnyBagsPager == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed, so each public field is non-null; argument
      // order must follow the constructor's parameters.
      return new ActivityNoOfGunnyBagBinding((ConstraintLayout) rootView,
          appbarLayoutDispatchedGunnyBags, layoutNoOfGunnyBagsPagerIndicator, toolbarNoOfGunnyBags,
          viewpagerNoOfGunnyBagsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
