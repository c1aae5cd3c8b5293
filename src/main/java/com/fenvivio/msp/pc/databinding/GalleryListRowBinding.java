/*
 * Binds the gallery_list_row layout, a LinearLayout root with one SquareViewItem found by the
 * image_resource id. inflate builds the row and passes it to bind. bind returns a binding only
 * when that view is present and otherwise throws naming the id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.SquareViewItem;

public final class GalleryListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareViewItem imageResource;

  private GalleryListRowBinding(@NonNull LinearLayout rootView,
      @NonNull SquareViewItem imageResource) {
    this.rootView = rootView;
    this.imageResource = imageResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching turns the row's XML sizes into LayoutParams for parent
    // while still returning the row root to bind.
    View root = inflater.inflate(R.layout.gallery_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.image_resource;
      // SquareViewItem comes from the app's widgets package; a view with this id but another class
      // fails the implicit cast with ClassCastException instead of reaching the null check.
      SquareViewItem imageResource = rootView.findViewById(id);
      if (imageResource == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new GalleryListRowBinding((LinearLayout) rootView, imageResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
