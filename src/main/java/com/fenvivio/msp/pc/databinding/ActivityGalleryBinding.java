/*
 * Binds the views of the activity_gallery layout to typed fields. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up five required children by id, stops at the
 * first one that is absent and throws, and otherwise builds an immutable binding whose getRoot
 * returns the RelativeLayout root.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvivio.msp.pc.R;

public final class ActivityGalleryBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; it is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbarImage;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout frameLayout,
      @NonNull Toolbar toolbarImage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.frameLayout = frameLayout;
    this.toolbarImage = toolbarImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below; parent only supplies layout parameters.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break skips the return, so the code after this block runs only when a lookup returned
    // null. Later views are not searched: if bottom_navigation is absent, id still holds
    // R.id.bottom_navigation on exit.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_image;
      Toolbar toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all five children
      // were found.
      return new ActivityGalleryBinding((RelativeLayout) rootView, appBar, bottomNavigation,
          frameLayout, toolbarImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
