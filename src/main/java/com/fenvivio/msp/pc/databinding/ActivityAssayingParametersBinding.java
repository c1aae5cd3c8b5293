/*
 * Binds the activity_assaying_parameters layout to typed, non-null fields so callers need no
 * per-view lookups. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up eleven views by ID under the root, casts the root to RelativeLayout and hands everything to
 * the private constructor. A binding therefore exists only when every listed view was found;
 * otherwise bind throws a NullPointerException naming the first ID, in lookup order, that had no
 * match.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Instances never change: the only constructor is private and every field is final, so one binding
 * always holds the views found in one bind call.
 */
public final class ActivityAssayingParametersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutCreateDispatchEntryBottomLayout;

  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnCancel;

  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnSave;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtDispatchId;

  @NonNull
  public final LinearLayout layoutCreateDispatchEntryLayoutParamsParent;

  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout;

  @NonNull
  public final ScrollView layoutCreateDispatchEntryTopLayout;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDispatchId;

  @NonNull
  public final TableRow layoutTableRowForDispatchid;

  @NonNull
  public final Toolbar toolbarDispatchEntryAssaying;

  @NonNull
  public final AppBarLayout toolbarLayoutDispatchEntryAssaying;

  /**
   * Called only from bind after all lookups succeeded; the argument order must match, since two
   * ImageButtons and two LinearLayouts share types and a swap would still compile.
   */
  private ActivityAssayingParametersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutCreateDispatchEntryBottomLayout,
      @NonNull ImageButton layoutCreateDispatchEntryBtnCancel,
      @NonNull ImageButton layoutCreateDispatchEntryBtnSave,
      @NonNull EditText layoutCreateDispatchEntryEdtDispatchId,
      @NonNull LinearLayout layoutCreateDispatchEntryLayoutParamsParent,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayout,
      @NonNull ScrollView layoutCreateDispatchEntryTopLayout,
      @NonNull TextView layoutCreateDispatchEntryTxtDispatchId,
      @NonNull TableRow layoutTableRowForDispatchid, @NonNull Toolbar toolbarDispatchEntryAssaying,
      @NonNull AppBarLayout toolbarLayoutDispatchEntryAssaying) {
    this.rootView = rootView;
    this.layoutCreateDispatchEntryBottomLayout = layoutCreateDispatchEntryBottomLayout;
    this.layoutCreateDispatchEntryBtnCancel = layoutCreateDispatchEntryBtnCancel;
    this.layoutCreateDispatchEntryBtnSave = layoutCreateDispatchEntryBtnSave;
    this.layoutCreateDispatchEntryEdtDispatchId = layoutCreateDispatchEntryEdtDispatchId;
    this.layoutCreateDispatchEntryLayoutParamsParent = layoutCreateDispatchEntryLayoutParamsParent;
    this.layoutCreateDispatchEntryTableLayout = layoutCreateDispatchEntryTableLayout;
    this.layoutCreateDispatchEntryTopLayout = layoutCreateDispatchEntryTopLayout;
    this.layoutCreateDispatchEntryTxtDispatchId = layoutCreateDispatchEntryTxtDispatchId;
    this.layoutTableRowForDispatchid = layoutTableRowForDispatchid;
    this.toolbarDispatchEntryAssaying = toolbarDispatchEntryAssaying;
    this.toolbarLayoutDispatchEntryAssaying = toolbarLayoutDispatchEntryAssaying;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which holds because bind
   * casts the root to that type before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, no container layout params are applied to the root and nothing is
   * attached.
   */
  @NonNull
  public static ActivityAssayingParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssayingParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // here is always false and done by hand below, so root stays the inflated layout rather than
    // the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.activity_assaying_parameters, parent, false);
    // attachToParent true requires a non-null parent, or addView throws before any binding is
    // made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view still throws even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAssayingParametersBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path with id still set.
    missingId: {
      // id is set before each lookup: if the save button is absent, the break leaves id equal to
      // R.id.layout_create_dispatch_entry_btn_save, so the message names that entry and not an
      // earlier one.
      id = R.id.layout_create_dispatch_entry_bottom_layout;
      LinearLayout layoutCreateDispatchEntryBottomLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_cancel;
      ImageButton layoutCreateDispatchEntryBtnCancel = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_save;
      ImageButton layoutCreateDispatchEntryBtnSave = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_dispatch_id;
      EditText layoutCreateDispatchEntryEdtDispatchId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_layout_params_parent;
      LinearLayout layoutCreateDispatchEntryLayoutParamsParent = rootView.findViewById(id);
      if (layoutCreateDispatchEntryLayoutParamsParent == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_table_layout;
      TableLayout layoutCreateDispatchEntryTableLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_top_layout;
      ScrollView layoutCreateDispatchEntryTopLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_dispatch_id;
      TextView layoutCreateDispatchEntryTxtDispatchId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_dispatchid;
      TableRow layoutTableRowForDispatchid = rootView.findViewById(id);
      if (layoutTableRowForDispatchid == null) {
        break missingId;
      }

      id = R.id.toolbar_dispatch_entry_assaying;
      Toolbar toolbarDispatchEntryAssaying = rootView.findViewById(id);
      if (toolbarDispatchEntryAssaying == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_dispatch_entry_assaying;
      AppBarLayout toolbarLayoutDispatchEntryAssaying = rootView.findViewById(id);
      if (toolbarLayoutDispatchEntryAssaying == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityAssayingParametersBinding((RelativeLayout) rootView,
          layoutCreateDispatchEntryBottomLayout, layoutCreateDispatchEntryBtnCancel,
          layoutCreateDispatchEntryBtnSave, layoutCreateDispatchEntryEdtDispatchId,
          layoutCreateDispatchEntryLayoutParamsParent, layoutCreateDispatchEntryTableLayout,
          layoutCreateDispatchEntryTopLayout, layoutCreateDispatchEntryTxtDispatchId,
          layoutTableRowForDispatchid, toolbarDispatchEntryAssaying,
          toolbarLayoutDispatchEntryAssaying);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
