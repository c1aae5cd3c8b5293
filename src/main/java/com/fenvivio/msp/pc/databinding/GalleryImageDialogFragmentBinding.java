/*
 * Binds the gallery_image_dialog_fragment layout: a RelativeLayout root with a Button, two
 * ImageViews and two TextViews. inflate creates the view tree and forwards its root to bind. bind
 * checks five ids in order and either returns a binding with every field set or throws naming the
 * first absent id. It looks up btnViewDetails, ivGalleryImage, tvFarmerName and tvFarmerTacId by
 * the same ids as GalleryLayoutBinding, but has ivCancel where that class has btnClose, and no
 * view_line.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class GalleryImageDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnViewDetails;

  /**
   * Looked up by R.id.ivCancel, which GalleryLayoutBinding does not use, so code written against
   * one of the two bindings cannot read this field from the other.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvFarmerTacId;

  /**
   * Private; bind passes the five views in field order only after each lookup returned non-null.
   */
  private GalleryImageDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnViewDetails, @NonNull ImageView ivCancel, @NonNull ImageView ivGalleryImage,
      @NonNull TextView tvFarmerName, @NonNull TextView tvFarmerTacId) {
    this.rootView = rootView;
    this.btnViewDetails = btnViewDetails;
    this.ivCancel = ivCancel;
    this.ivGalleryImage = ivGalleryImage;
    this.tvFarmerName = tvFarmerName;
    this.tvFarmerTacId = tvFarmerTacId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives the RelativeLayout root; parent only
    // determines which LayoutParams type is built from the XML.
    View root = inflater.inflate(R.layout.gallery_image_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added before bind checks
    // any id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryImageDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btnViewDetails;
      Button btnViewDetails = rootView.findViewById(id);
      if (btnViewDetails == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivGalleryImage;
      ImageView ivGalleryImage = rootView.findViewById(id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = rootView.findViewById(id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvFarmerTacId;
      TextView tvFarmerTacId = rootView.findViewById(id);
      if (tvFarmerTacId == null) {
        break missingId;
      }

      // The root cast to RelativeLayout throws ClassCastException for any other root, but only
      // after all five lookups succeed.
      return new GalleryImageDialogFragmentBinding((RelativeLayout) rootView, btnViewDetails,
          ivCancel, ivGalleryImage, tvFarmerName, tvFarmerTacId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
