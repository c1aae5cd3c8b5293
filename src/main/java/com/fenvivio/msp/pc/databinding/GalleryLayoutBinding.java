/*
 * Binds the gallery_layout view tree: a RelativeLayout root holding two ImageViews, a Button, two
 * TextViews and a plain View. The inflate overloads create the tree and pass the root to bind.
 * bind checks six ids in order and builds the binding only when every one resolves; otherwise it
 * throws with the first absent id's resource name. Four of its ids match those in
 * GalleryImageDialogFragmentBinding, so both layouts expose the same image, button and two text
 * fields.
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

public final class GalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView despite its name, so the element with the btnClose id may be any ImageView
   * subclass; a Button there would fail the cast in bind.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnViewDetails;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvFarmerTacId;

  /**
   * Declared as a plain View, so any view type carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private GalleryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnViewDetails, @NonNull ImageView ivGalleryImage,
      @NonNull TextView tvFarmerName, @NonNull TextView tvFarmerTacId, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnViewDetails = btnViewDetails;
    this.ivGalleryImage = ivGalleryImage;
    this.tvFarmerName = tvFarmerName;
    this.tvFarmerTacId = tvFarmerTacId;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are built from the root's layout_ attributes; the caller
    // provides them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallery_layout, parent, false);
    // Needs a non-null parent when attachToParent is true; the view is added before bind checks
    // the six ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnViewDetails;
      Button btnViewDetails = rootView.findViewById(id);
      if (btnViewDetails == null) {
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

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only if all six lookups returned views; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new GalleryLayoutBinding((RelativeLayout) rootView, btnClose, btnViewDetails,
          ivGalleryImage, tvFarmerName, tvFarmerTacId, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
