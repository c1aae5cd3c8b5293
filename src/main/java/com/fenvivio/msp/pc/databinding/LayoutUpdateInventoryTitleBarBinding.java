/*
 * Binds the two views of the inventory update title bar layout, a back image button and a title
 * text, to final fields. inflate builds the layout, optionally adds it to a parent, and hands the
 * root to bind. bind finds both views by id and either builds the binding or throws, naming the
 * first id not found.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutUpdateInventoryTitleBarBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ImageButton layoutUpdateInventoryTitleBarBtnBack;

   @NonNull
   public final TextView layoutUpdateInventoryTitleBarTxtTitle;

   /**
    * Private, so every instance comes from bind with both views already found.
    */
   private LayoutUpdateInventoryTitleBarBinding(@NonNull RelativeLayout rootView,
       @NonNull ImageButton layoutUpdateInventoryTitleBarBtnBack,
       @NonNull TextView layoutUpdateInventoryTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutUpdateInventoryTitleBarBtnBack = layoutUpdateInventoryTitleBarBtnBack;
    this.layoutUpdateInventoryTitleBarTxtTitle = layoutUpdateInventoryTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateInventoryTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateInventoryTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attaching, when asked for, happens in the
    // next step by hand.
    View root = inflater.inflate(R.layout.layout_update_inventory_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateInventoryTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The back button is checked first, so if both views are absent the error names the back
      // button's id.
      id = R.id.layout_update_inventory_title_bar_btn_back;
      ImageButton layoutUpdateInventoryTitleBarBtnBack = rootView.findViewById(id);
      if (layoutUpdateInventoryTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_update_inventory_title_bar_txt_title;
      TextView layoutUpdateInventoryTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutUpdateInventoryTitleBarTxtTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout and fails with ClassCastException
      // otherwise.
      return new LayoutUpdateInventoryTitleBarBinding((RelativeLayout) rootView,
          layoutUpdateInventoryTitleBarBtnBack, layoutUpdateInventoryTitleBarTxtTitle);
    }
    // id still holds the id whose lookup returned null; its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
