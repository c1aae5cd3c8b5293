/*
 * Binds the fragment_gallery layout: a FrameLayout root holding an ImageView, a LinearLayout and a
 * RecyclerView. The root FrameLayout is exposed twice, through getRoot and as activityMain,
 * because bind takes activityMain from the view it was given instead of searching for an id. The
 * other three ids are looked up in order, and any absent one aborts binding with an exception
 * naming it.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; it is never looked up, so it can never be the id reported as missing.
   */
  @NonNull
  public final FrameLayout activityMain;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout activityMain,
      @NonNull ImageView ivSync, @NonNull LinearLayout llNoData,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.ivSync = ivSync;
    this.llNoData = llNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the FrameLayout root, not parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Obtained by casting rootView rather than by findViewById, so a root that is not a
      // FrameLayout throws ClassCastException here, before any id is checked.
      FrameLayout activityMain = (FrameLayout) rootView;

      id = R.id.ivSync;
      ImageView ivSync = rootView.findViewById(id);
      if (ivSync == null) {
        break missingId;
      }

      id = R.id.llNoData;
      LinearLayout llNoData = rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((FrameLayout) rootView, activityMain, ivSync, llNoData,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
