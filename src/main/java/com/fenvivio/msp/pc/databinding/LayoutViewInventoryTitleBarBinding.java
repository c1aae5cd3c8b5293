/*
 * Gives callers typed references to the inventory title bar: a back button, a sync image and a
 * title text. inflate builds the bar and hands its root to bind. bind checks the three ids in
 * order and either builds the binding or throws, naming the first missing id.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutViewInventoryTitleBarBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts its argument to RelativeLayout, so the bar's root element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton layoutViewIventoryTitleBarBtnBack;

  @NonNull
  public final ImageView layoutViewIventoryTitleBarBtnSync;

  @NonNull
  public final TextView layoutViewIventoryTitleBarTxtTitle;

  /**
   * Stores only views that bind has already found, so none of the fields can be null.
   */
  private LayoutViewInventoryTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton layoutViewIventoryTitleBarBtnBack,
      @NonNull ImageView layoutViewIventoryTitleBarBtnSync,
      @NonNull TextView layoutViewIventoryTitleBarTxtTitle) {
    this.rootView = rootView;
    this.layoutViewIventoryTitleBarBtnBack = layoutViewIventoryTitleBarBtnBack;
    this.layoutViewIventoryTitleBarBtnSync = layoutViewIventoryTitleBarBtnSync;
    this.layoutViewIventoryTitleBarTxtTitle = layoutViewIventoryTitleBarTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewInventoryTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewInventoryTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the bar's own root for bind rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_view_inventory_title_bar, parent, false);
    // Calls addView on parent directly, so passing true with a null parent is not allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewInventoryTitleBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.layout_view_iventory_title_bar_btn_back;
      ImageButton layoutViewIventoryTitleBarBtnBack = rootView.findViewById(id);
      if (layoutViewIventoryTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_view_iventory_title_bar_btn_sync;
      ImageView layoutViewIventoryTitleBarBtnSync = rootView.findViewById(id);
      if (layoutViewIventoryTitleBarBtnSync == null) {
        break missingId;
      }

      id = R.id.layout_view_iventory_title_bar_txt_title;
      TextView layoutViewIventoryTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutViewIventoryTitleBarTxtTitle == null) {
        break missingId;
      }

      // Reached only once all three lookups found views.
      return new LayoutViewInventoryTitleBarBinding((RelativeLayout) rootView,
          layoutViewIventoryTitleBarBtnBack, layoutViewIventoryTitleBarBtnSync,
          layoutViewIventoryTitleBarTxtTitle);
    }
    // getResourceName turns the int id into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
