/*
 * Keeps the six required views of the layout_gate_entry_pages_title_bar layout in final fields
 * under a RelativeLayout root. inflate creates the tree detached, adds it to parent only on
 * request, and calls bind. bind checks each id in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first absent id. Every field is a plain widget; none is
 * wrapped in a nested binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutGateEntryPagesTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutHomeTitleBarImgAdd;

  /**
   * Typed as the androidx.appcompat SearchView. findViewById's result is cast to the declared type
   * at assignment, so a platform android.widget.SearchView under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final SearchView layoutHomeTitleBarImgSearch;

  @NonNull
  public final ImageView layoutHomeTitleBarImgSync;

  /**
   * Only the container is bound; any child of it that has no field of its own must be reached
   * through it, for example with getChildAt.
   */
  @NonNull
  public final LinearLayout layoutHomeTitleBarMenuBtns;

  @NonNull
  public final TextView layoutHomeTitleBarTxtTitle;

  @NonNull
  public final ImageButton layoutHomeTitleBarTxtTitleBarBtnBack;

  private LayoutGateEntryPagesTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutHomeTitleBarImgAdd, @NonNull SearchView layoutHomeTitleBarImgSearch,
      @NonNull ImageView layoutHomeTitleBarImgSync,
      @NonNull LinearLayout layoutHomeTitleBarMenuBtns,
      @NonNull TextView layoutHomeTitleBarTxtTitle,
      @NonNull ImageButton layoutHomeTitleBarTxtTitleBarBtnBack) {
    this.rootView = rootView;
    this.layoutHomeTitleBarImgAdd = layoutHomeTitleBarImgAdd;
    this.layoutHomeTitleBarImgSearch = layoutHomeTitleBarImgSearch;
    this.layoutHomeTitleBarImgSync = layoutHomeTitleBarImgSync;
    this.layoutHomeTitleBarMenuBtns = layoutHomeTitleBarMenuBtns;
    this.layoutHomeTitleBarTxtTitle = layoutHomeTitleBarTxtTitle;
    this.layoutHomeTitleBarTxtTitleBarBtnBack = layoutHomeTitleBarTxtTitleBarBtnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGateEntryPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGateEntryPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned view as the new root; inflating
    // with true would return parent instead.
    View root = inflater.inflate(R.layout.layout_gate_entry_pages_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGateEntryPagesTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_home_title_bar_img_add;
      ImageView layoutHomeTitleBarImgAdd = rootView.findViewById(id);
      if (layoutHomeTitleBarImgAdd == null) {
        break missingId;
      }

      id = R.id.layout_home_title_bar_img_search;
      SearchView layoutHomeTitleBarImgSearch = rootView.findViewById(id);
      if (layoutHomeTitleBarImgSearch == null) {
        break missingId;
      }

      id = R.id.layout_home_title_bar_img_sync;
      ImageView layoutHomeTitleBarImgSync = rootView.findViewById(id);
      if (layoutHomeTitleBarImgSync == null) {
        break missingId;
      }

      id = R.id.layout_home_title_bar_menu_btns;
      LinearLayout layoutHomeTitleBarMenuBtns = rootView.findViewById(id);
      if (layoutHomeTitleBarMenuBtns == null) {
        break missingId;
      }

      id = R.id.layout_home_title_bar_txt_title;
      TextView layoutHomeTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutHomeTitleBarTxtTitle == null) {
        break missingId;
      }

      id = R.id.layout_home_title_bar_txt_title_bar_btn_back;
      // This is the final lookup, and the binding is built only after it passes. A layout missing
      // only the back button still fails bind, with that button's own id.
      ImageButton layoutHomeTitleBarTxtTitleBarBtnBack = rootView.findViewById(id);
      if (layoutHomeTitleBarTxtTitleBarBtnBack == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutGateEntryPagesTitleBarBinding((RelativeLayout) rootView,
          layoutHomeTitleBarImgAdd, layoutHomeTitleBarImgSearch, layoutHomeTitleBarImgSync,
          layoutHomeTitleBarMenuBtns, layoutHomeTitleBarTxtTitle,
          layoutHomeTitleBarTxtTitleBarBtnBack);
    }
    // Resolves the int id through the root's Resources, giving a name such as
    // com.fenvivio.msp.pc:id/layout_home_title_bar_txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
