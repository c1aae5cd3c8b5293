/*
 * Wraps the activity_scan_barcode layout, whose root must be a RelativeLayout, and exposes its
 * single SurfaceView. inflate inflates the layout, optionally adds it to a parent and hands the
 * root to bind. bind looks up surfaceView and either builds the binding or throws a
 * NullPointerException naming the missing ID.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityScanBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root itself is returned; with attachToParent true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      return new ActivityScanBarcodeBinding((RelativeLayout) rootView, surfaceView);
    }
    // Reached only when the lookup failed; id still holds R.id.surfaceView, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
