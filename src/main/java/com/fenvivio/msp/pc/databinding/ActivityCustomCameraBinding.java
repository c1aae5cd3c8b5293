/*
 * Binds the activity_custom_camera layout, whose FrameLayout root holds an ImageView and a
 * SurfaceView, to final, non-null fields. inflate builds the tree and passes it to bind. bind
 * checks ivCam first, then surfaceView, and throws a NullPointerException naming the first one
 * missing.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ActivityCustomCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCam;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * Private, so only bind can build an instance, and only after both lookups returned views.
   */
  private ActivityCustomCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCam,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.ivCam = ivCam;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCameraBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // If both views are absent, the error names ivCam because it is checked first.
      id = R.id.ivCam;
      ImageView ivCam = rootView.findViewById(id);
      if (ivCam == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityCustomCameraBinding((FrameLayout) rootView, ivCam, surfaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
