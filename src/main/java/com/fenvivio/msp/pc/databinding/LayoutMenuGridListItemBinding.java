/*
 * Holds the container, icon and label of one menu grid cell as final fields, which bind resolves
 * from the layout's root after inflate creates it. The three lookups run in order, and the first
 * id not found is named in the exception, so a half-built binding is never returned.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutMenuGridListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById checks the root view itself before its children, so this may be the same object
   * as rootView if the root carries this id.
   */
  @NonNull
  public final RelativeLayout layoutMenuGridListGridItemLayout;

  @NonNull
  public final ImageView layoutMenuGrisListItemImgIcon;

  @NonNull
  public final TextView layoutMenuGrisListItemTxtLabel;

  private LayoutMenuGridListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMenuGridListGridItemLayout,
      @NonNull ImageView layoutMenuGrisListItemImgIcon,
      @NonNull TextView layoutMenuGrisListItemTxtLabel) {
    this.rootView = rootView;
    this.layoutMenuGridListGridItemLayout = layoutMenuGridListGridItemLayout;
    this.layoutMenuGrisListItemImgIcon = layoutMenuGrisListItemImgIcon;
    this.layoutMenuGrisListItemTxtLabel = layoutMenuGrisListItemTxtLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuGridListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuGridListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToRoot stays false, and attaching
    // happens in the next step.
    View root = inflater.inflate(R.layout.layout_menu_grid_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuGridListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.layout_menu_grid_list_grid_item_layout;
      RelativeLayout layoutMenuGridListGridItemLayout = rootView.findViewById(id);
      if (layoutMenuGridListGridItemLayout == null) {
        break missingId;
      }

      // This id and the next must match the layout's ids character for character; renaming one
      // side alone makes the lookup return null and bind throw.
      id = R.id.layout_menu_gris_list_item_img_icon;
      ImageView layoutMenuGrisListItemImgIcon = rootView.findViewById(id);
      if (layoutMenuGrisListItemImgIcon == null) {
        break missingId;
      }

      id = R.id.layout_menu_gris_list_item_txt_label;
      TextView layoutMenuGrisListItemTxtLabel = rootView.findViewById(id);
      if (layoutMenuGrisListItemTxtLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutMenuGridListItemBinding((RelativeLayout) rootView,
          layoutMenuGridListGridItemLayout, layoutMenuGrisListItemImgIcon,
          layoutMenuGrisListItemTxtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
