/*
 * Wraps the image dialog layout, whose RelativeLayout root holds one required ImageView. Both
 * inflate overloads end in bind, which finds the image by id and keeps it and the root in final
 * fields, so callers reach the picture through ivProfileImage instead of repeated lookups.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ImageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProfileImage;

  private ImageDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProfileImage) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the inflated view rather than parent. Attaching is then done with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.image_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      ImageView ivProfileImage = rootView.findViewById(R.id.ivProfileImage);
      if (ivProfileImage == null) {
        id = R.id.ivProfileImage;
        break missingId;
      }
      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ImageDialogFragmentBinding((RelativeLayout) rootView, ivProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
