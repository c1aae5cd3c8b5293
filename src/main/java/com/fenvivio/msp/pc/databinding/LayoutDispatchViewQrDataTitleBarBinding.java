/*
 * Binds the QR data title bar layout, whose root is a RelativeLayout, to typed fields for its five
 * child views. Callers get an instance from either inflate overload or by calling bind on an
 * existing view. Both paths end in bind, which looks up the children by id and throws a
 * NullPointerException naming the first one it cannot find. The constructor is private and only
 * bind calls it, so a returned binding always holds all five views.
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

public final class LayoutDispatchViewQrDataTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchView layoutDispatchQrDataTitleBarImgSearch;

  @NonNull
  public final ImageView layoutDispatchQrDataTitleBarImgSync;

  /**
   * Holds the LinearLayout found under the menu-buttons id; the binding stores only this
   * container, so any buttons inside it have to be reached through it rather than through fields
   * of their own.
   */
  @NonNull
  public final LinearLayout layoutDispatchQrDataTitleBarMenuBtns;

  @NonNull
  public final ImageButton layoutViewQrDataListTitleBarBtnBack;

  @NonNull
  public final TextView layoutViewQrDataListTitleTitle;

  private LayoutDispatchViewQrDataTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchView layoutDispatchQrDataTitleBarImgSearch,
      @NonNull ImageView layoutDispatchQrDataTitleBarImgSync,
      @NonNull LinearLayout layoutDispatchQrDataTitleBarMenuBtns,
      @NonNull ImageButton layoutViewQrDataListTitleBarBtnBack,
      @NonNull TextView layoutViewQrDataListTitleTitle) {
    this.rootView = rootView;
    this.layoutDispatchQrDataTitleBarImgSearch = layoutDispatchQrDataTitleBarImgSearch;
    this.layoutDispatchQrDataTitleBarImgSync = layoutDispatchQrDataTitleBarImgSync;
    this.layoutDispatchQrDataTitleBarMenuBtns = layoutDispatchQrDataTitleBarMenuBtns;
    this.layoutViewQrDataListTitleBarBtnBack = layoutViewQrDataListTitleBarBtnBack;
    this.layoutViewQrDataListTitleTitle = layoutViewQrDataListTitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDispatchViewQrDataTitleBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDispatchViewQrDataTitleBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root rather than the
    // parent; when attachToParent is set, the root is added to parent here, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.layout_dispatch_view_qr_data_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDispatchViewQrDataTitleBarBinding bind(@NonNull View rootView) {
    // Keep the id being looked up so a missing view can be reported by name.
    int id;
    // Each id is stored before its lookup, so breaking out on a null leaves id at the missing
    // view; with the search view absent, id is R.id.layout_dispatch_qr_data_title_bar_img_search,
    // and only that name is reported even if other views are missing too.
    missingId: {
      id = R.id.layout_dispatch_qr_data_title_bar_img_search;
      // findViewById checks the root and all of its descendants, so the search view can sit at any
      // depth under the RelativeLayout.
      SearchView layoutDispatchQrDataTitleBarImgSearch = rootView.findViewById(id);
      if (layoutDispatchQrDataTitleBarImgSearch == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_qr_data_title_bar_img_sync;
      ImageView layoutDispatchQrDataTitleBarImgSync = rootView.findViewById(id);
      if (layoutDispatchQrDataTitleBarImgSync == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_qr_data_title_bar_menu_btns;
      LinearLayout layoutDispatchQrDataTitleBarMenuBtns = rootView.findViewById(id);
      if (layoutDispatchQrDataTitleBarMenuBtns == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_title_bar_btn_back;
      ImageButton layoutViewQrDataListTitleBarBtnBack = rootView.findViewById(id);
      if (layoutViewQrDataListTitleBarBtnBack == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_data_list_title_title;
      TextView layoutViewQrDataListTitleTitle = rootView.findViewById(id);
      if (layoutViewQrDataListTitleTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a RelativeLayout; a view of another type can
      // pass every lookup above and still fail here with a ClassCastException.
      return new LayoutDispatchViewQrDataTitleBarBinding((RelativeLayout) rootView,
          layoutDispatchQrDataTitleBarImgSearch, layoutDispatchQrDataTitleBarImgSync,
          layoutDispatchQrDataTitleBarMenuBtns, layoutViewQrDataListTitleBarBtnBack,
          layoutViewQrDataListTitleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
