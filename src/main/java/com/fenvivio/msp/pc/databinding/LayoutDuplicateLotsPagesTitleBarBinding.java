/*
 * Binds the title-bar layout's six child views to typed final fields on one object whose root is a
 * RelativeLayout. Callers get an instance from one of the two inflate overloads, which both end in
 * bind, or by passing an already inflated view straight to bind. bind looks up every child before
 * it builds the object. So an instance exists only when all six views were found, and its fields
 * are never null afterwards.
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

public final class LayoutDuplicateLotsPagesTitleBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to RelativeLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView layoutDuplicateLotsTitleBarImgAdd;

  /**
   * Typed as SearchView. If the view with this id is of another class, the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final SearchView layoutDuplicateLotsTitleBarImgSearch;

  @NonNull
  public final ImageView layoutDuplicateLotsTitleBarImgSync;

  @NonNull
  public final LinearLayout layoutDuplicateLotsTitleBarMenuBtns;

  @NonNull
  public final TextView layoutDuplicateLotsTitleBarTxtTitle;

  @NonNull
  public final ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutDuplicateLotsPagesTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView layoutDuplicateLotsTitleBarImgAdd,
      @NonNull SearchView layoutDuplicateLotsTitleBarImgSearch,
      @NonNull ImageView layoutDuplicateLotsTitleBarImgSync,
      @NonNull LinearLayout layoutDuplicateLotsTitleBarMenuBtns,
      @NonNull TextView layoutDuplicateLotsTitleBarTxtTitle,
      @NonNull ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack) {
    this.rootView = rootView;
    this.layoutDuplicateLotsTitleBarImgAdd = layoutDuplicateLotsTitleBarImgAdd;
    this.layoutDuplicateLotsTitleBarImgSearch = layoutDuplicateLotsTitleBarImgSearch;
    this.layoutDuplicateLotsTitleBarImgSync = layoutDuplicateLotsTitleBarImgSync;
    this.layoutDuplicateLotsTitleBarMenuBtns = layoutDuplicateLotsTitleBarMenuBtns;
    this.layoutDuplicateLotsTitleBarTxtTitle = layoutDuplicateLotsTitleBarTxtTitle;
    this.layoutDuplicateLotsTitleBarTxtTitleBarBtnBack = layoutDuplicateLotsTitleBarTxtTitleBarBtnBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDuplicateLotsPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no container, so it gets no layout params from a parent and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDuplicateLotsPagesTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent,
    // and leaves the attaching to the check below.
    View root = inflater.inflate(R.layout.layout_duplicate_lots_pages_title_bar, parent, false);
    // When attachToParent is true, parent must be non-null despite its @Nullable mark, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDuplicateLotsPagesTitleBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported. For example, if both add and sync are missing, the message names the add id.
      id = R.id.layout_duplicate_lots_title_bar_img_add;
      ImageView layoutDuplicateLotsTitleBarImgAdd = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarImgAdd == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_img_search;
      SearchView layoutDuplicateLotsTitleBarImgSearch = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarImgSearch == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_img_sync;
      ImageView layoutDuplicateLotsTitleBarImgSync = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarImgSync == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_menu_btns;
      LinearLayout layoutDuplicateLotsTitleBarMenuBtns = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarMenuBtns == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_txt_title;
      TextView layoutDuplicateLotsTitleBarTxtTitle = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarTxtTitle == null) {
        break missingId;
      }

      id = R.id.layout_duplicate_lots_title_bar_txt_title_bar_btn_back;
      ImageButton layoutDuplicateLotsTitleBarTxtTitleBarBtnBack = rootView.findViewById(id);
      if (layoutDuplicateLotsTitleBarTxtTitleBarBtnBack == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new LayoutDuplicateLotsPagesTitleBarBinding((RelativeLayout) rootView,
          layoutDuplicateLotsTitleBarImgAdd, layoutDuplicateLotsTitleBarImgSearch,
          layoutDuplicateLotsTitleBarImgSync, layoutDuplicateLotsTitleBarMenuBtns,
          layoutDuplicateLotsTitleBarTxtTitle, layoutDuplicateLotsTitleBarTxtTitleBarBtnBack);
    }
    // id still holds the identifier of the lookup that failed, because each step assigns it before
    // searching. getResourceName turns it into a readable package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
