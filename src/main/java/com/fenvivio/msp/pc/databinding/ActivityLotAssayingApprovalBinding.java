/*
 * Binds the activity_lot_assaying_approval layout's 24 required views, and its RelativeLayout
 * root, to public final fields. These are text views, edit texts, table rows, two table layouts, a
 * scroll view, two linear layouts, two buttons, a toolbar and its app bar. Either inflate overload
 * inflates the layout and hands the root to bind, which runs one findViewById per id inside a
 * labeled block. bind exits at the first null and throws NullPointerException with that view's
 * resource name. When all views are present it casts the root and calls the private constructor,
 * so every field of a returned binding is non-null.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityLotAssayingApprovalBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields, constructor parameters, assignments and lookups all follow one shared order. The
   * constructor assigns by position, so a new view must be added at the same place in all four, or
   * two views of the same type could be swapped without any compile error.
   */
  @NonNull
  public final TextView layoutCreateAssayingComm;

  @NonNull
  public final TextView layoutCreateAssayingNob;

  @NonNull
  public final TextView layoutCreateAssayingQuan;

  /**
   * Both LinearLayout fields are bound as containers; nothing in this class adds or removes their
   * children.
   */
  @NonNull
  public final LinearLayout layoutCreateDispatchEntryBottomLayout;

  @NonNull
  public final Button layoutCreateDispatchEntryBtnCancel;

  @NonNull
  public final Button layoutCreateDispatchEntryBtnSave;

  @NonNull
  public final LinearLayout layoutCreateDispatchEntryLayoutParamsParent;

  /**
   * This field and the next have ids that differ only by a trailing s. They are distinct views,
   * and each is looked up and required on its own.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout;

  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayouts;

  /**
   * The scroll view is bound only as a container. Views inside it are found directly from the
   * root, because findViewById searches the whole subtree.
   */
  @NonNull
  public final ScrollView layoutCreateDispatchEntryTopLayout;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDispatchId;

  /**
   * The EditText fields share name parts with the TextView fields above, such as comm, nob and
   * quan, but have their own ids. The view with id layout_create_lot_assaying_comm must be an
   * EditText, while the one with id layout_create_assaying_comm must be a TextView.
   */
  @NonNull
  public final EditText layoutCreateLotAssayingComm;

  @NonNull
  public final EditText layoutCreateLotAssayingLotId;

  @NonNull
  public final EditText layoutCreateLotAssayingNob;

  @NonNull
  public final EditText layoutCreateLotAssayingQuan;

  @NonNull
  public final EditText layoutCreateLotAssayingRemark;

  /**
   * This remarks field is a TextView, while layout_create_lot_assaying_remark above is an
   * EditText. Their ids differ in entry versus assaying and in remarks versus remark.
   */
  @NonNull
  public final TextView layoutCreateLotEntryRemarks;

  /**
   * The TableRow fields are bound directly by id, wherever they sit in the hierarchy.
   */
  @NonNull
  public final TableRow layoutTableRowForComm;

  @NonNull
  public final TableRow layoutTableRowForDispatchid;

  @NonNull
  public final TableRow layoutTableRowForNob;

  @NonNull
  public final TableRow layoutTableRowForQuan;

  @NonNull
  public final TableRow layoutTableRowForRemarks;

  /**
   * The layout element must be this androidx Toolbar or a subclass; otherwise the typed
   * findViewById result fails with ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbarDispatchEntryAssaying;

  @NonNull
  public final AppBarLayout toolbarLayoutDispatchEntryAssaying;

  /**
   * Private. It stores the views as given and relies on bind to have found each one under
   * rootView.
   */
  private ActivityLotAssayingApprovalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutCreateAssayingComm, @NonNull TextView layoutCreateAssayingNob,
      @NonNull TextView layoutCreateAssayingQuan,
      @NonNull LinearLayout layoutCreateDispatchEntryBottomLayout,
      @NonNull Button layoutCreateDispatchEntryBtnCancel,
      @NonNull Button layoutCreateDispatchEntryBtnSave,
      @NonNull LinearLayout layoutCreateDispatchEntryLayoutParamsParent,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayout,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayouts,
      @NonNull ScrollView layoutCreateDispatchEntryTopLayout,
      @NonNull TextView layoutCreateDispatchEntryTxtDispatchId,
      @NonNull EditText layoutCreateLotAssayingComm, @NonNull EditText layoutCreateLotAssayingLotId,
      @NonNull EditText layoutCreateLotAssayingNob, @NonNull EditText layoutCreateLotAssayingQuan,
      @NonNull EditText layoutCreateLotAssayingRemark,
      @NonNull TextView layoutCreateLotEntryRemarks, @NonNull TableRow layoutTableRowForComm,
      @NonNull TableRow layoutTableRowForDispatchid, @NonNull TableRow layoutTableRowForNob,
      @NonNull TableRow layoutTableRowForQuan, @NonNull TableRow layoutTableRowForRemarks,
      @NonNull Toolbar toolbarDispatchEntryAssaying,
      @NonNull AppBarLayout toolbarLayoutDispatchEntryAssaying) {
    this.rootView = rootView;
    this.layoutCreateAssayingComm = layoutCreateAssayingComm;
    this.layoutCreateAssayingNob = layoutCreateAssayingNob;
    this.layoutCreateAssayingQuan = layoutCreateAssayingQuan;
    this.layoutCreateDispatchEntryBottomLayout = layoutCreateDispatchEntryBottomLayout;
    this.layoutCreateDispatchEntryBtnCancel = layoutCreateDispatchEntryBtnCancel;
    this.layoutCreateDispatchEntryBtnSave = layoutCreateDispatchEntryBtnSave;
    this.layoutCreateDispatchEntryLayoutParamsParent = layoutCreateDispatchEntryLayoutParamsParent;
    this.layoutCreateDispatchEntryTableLayout = layoutCreateDispatchEntryTableLayout;
    this.layoutCreateDispatchEntryTableLayouts = layoutCreateDispatchEntryTableLayouts;
    this.layoutCreateDispatchEntryTopLayout = layoutCreateDispatchEntryTopLayout;
    this.layoutCreateDispatchEntryTxtDispatchId = layoutCreateDispatchEntryTxtDispatchId;
    this.layoutCreateLotAssayingComm = layoutCreateLotAssayingComm;
    this.layoutCreateLotAssayingLotId = layoutCreateLotAssayingLotId;
    this.layoutCreateLotAssayingNob = layoutCreateLotAssayingNob;
    this.layoutCreateLotAssayingQuan = layoutCreateLotAssayingQuan;
    this.layoutCreateLotAssayingRemark = layoutCreateLotAssayingRemark;
    this.layoutCreateLotEntryRemarks = layoutCreateLotEntryRemarks;
    this.layoutTableRowForComm = layoutTableRowForComm;
    this.layoutTableRowForDispatchid = layoutTableRowForDispatchid;
    this.layoutTableRowForNob = layoutTableRowForNob;
    this.layoutTableRowForQuan = layoutTableRowForQuan;
    this.layoutTableRowForRemarks = layoutTableRowForRemarks;
    this.toolbarDispatchEntryAssaying = toolbarDispatchEntryAssaying;
    this.toolbarLayoutDispatchEntryAssaying = toolbarLayoutDispatchEntryAssaying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that bind received, not a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityLotAssayingApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root gets no layout parameters generated
    // by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLotAssayingApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only supplies layout parameters. An
    // attachToParent of true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_lot_assaying_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached. A missing view
    // therefore still throws after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLotAssayingApprovalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break leaves this block past its return, so only a null lookup reaches the throw. Lookups
    // stop at the first null. If layout_create_dispatch_entry_btn_save is missing, the cancel
    // button has been found, id holds R.id.layout_create_dispatch_entry_btn_save, and the 18 later
    // views are never searched.
    missingId: {
      id = R.id.layout_create_assaying_comm;
      TextView layoutCreateAssayingComm = rootView.findViewById(id);
      if (layoutCreateAssayingComm == null) {
        break missingId;
      }

      id = R.id.layout_create_assaying_nob;
      TextView layoutCreateAssayingNob = rootView.findViewById(id);
      if (layoutCreateAssayingNob == null) {
        break missingId;
      }

      id = R.id.layout_create_assaying_quan;
      TextView layoutCreateAssayingQuan = rootView.findViewById(id);
      if (layoutCreateAssayingQuan == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_bottom_layout;
      LinearLayout layoutCreateDispatchEntryBottomLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_cancel;
      Button layoutCreateDispatchEntryBtnCancel = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_save;
      Button layoutCreateDispatchEntryBtnSave = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnSave == null) {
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

      id = R.id.layout_create_dispatch_entry_table_layouts;
      TableLayout layoutCreateDispatchEntryTableLayouts = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTableLayouts == null) {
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

      // First of the five EditText lookups; the declared type of the local decides the cast
      // applied to findViewById's result.
      id = R.id.layout_create_lot_assaying_comm;
      EditText layoutCreateLotAssayingComm = rootView.findViewById(id);
      if (layoutCreateLotAssayingComm == null) {
        break missingId;
      }

      id = R.id.layout_create_lot_assaying_lot_id;
      EditText layoutCreateLotAssayingLotId = rootView.findViewById(id);
      if (layoutCreateLotAssayingLotId == null) {
        break missingId;
      }

      id = R.id.layout_create_lot_assaying_nob;
      EditText layoutCreateLotAssayingNob = rootView.findViewById(id);
      if (layoutCreateLotAssayingNob == null) {
        break missingId;
      }

      id = R.id.layout_create_lot_assaying_quan;
      EditText layoutCreateLotAssayingQuan = rootView.findViewById(id);
      if (layoutCreateLotAssayingQuan == null) {
        break missingId;
      }

      id = R.id.layout_create_lot_assaying_remark;
      EditText layoutCreateLotAssayingRemark = rootView.findViewById(id);
      if (layoutCreateLotAssayingRemark == null) {
        break missingId;
      }

      id = R.id.layout_create_lot_entry_remarks;
      TextView layoutCreateLotEntryRemarks = rootView.findViewById(id);
      if (layoutCreateLotEntryRemarks == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_comm;
      TableRow layoutTableRowForComm = rootView.findViewById(id);
      if (layoutTableRowForComm == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_dispatchid;
      TableRow layoutTableRowForDispatchid = rootView.findViewById(id);
      if (layoutTableRowForDispatchid == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_nob;
      TableRow layoutTableRowForNob = rootView.findViewById(id);
      if (layoutTableRowForNob == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_quan;
      TableRow layoutTableRowForQuan = rootView.findViewById(id);
      if (layoutTableRowForQuan == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_remarks;
      TableRow layoutTableRowForRemarks = rootView.findViewById(id);
      if (layoutTableRowForRemarks == null) {
        break missingId;
      }

      id = R.id.toolbar_dispatch_entry_assaying;
      Toolbar toolbarDispatchEntryAssaying = rootView.findViewById(id);
      if (toolbarDispatchEntryAssaying == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 24 ids resolved to views of the declared
      // types.
      id = R.id.toolbar_layout_dispatch_entry_assaying;
      AppBarLayout toolbarLayoutDispatchEntryAssaying = rootView.findViewById(id);
      if (toolbarLayoutDispatchEntryAssaying == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all 24 lookups. A root of another type
      // passes every child check and then throws ClassCastException here.
      return new ActivityLotAssayingApprovalBinding((RelativeLayout) rootView,
          layoutCreateAssayingComm, layoutCreateAssayingNob, layoutCreateAssayingQuan,
          layoutCreateDispatchEntryBottomLayout, layoutCreateDispatchEntryBtnCancel,
          layoutCreateDispatchEntryBtnSave, layoutCreateDispatchEntryLayoutParamsParent,
          layoutCreateDispatchEntryTableLayout, layoutCreateDispatchEntryTableLayouts,
          layoutCreateDispatchEntryTopLayout, layoutCreateDispatchEntryTxtDispatchId,
          layoutCreateLotAssayingComm, layoutCreateLotAssayingLotId, layoutCreateLotAssayingNob,
          layoutCreateLotAssayingQuan, layoutCreateLotAssayingRemark, layoutCreateLotEntryRemarks,
          layoutTableRowForComm, layoutTableRowForDispatchid, layoutTableRowForNob,
          layoutTableRowForQuan, layoutTableRowForRemarks, toolbarDispatchEntryAssaying,
          toolbarLayoutDispatchEntryAssaying);
    }
    // getResourceName turns the recorded id into "package:id/name" form. A missing
    // layout_table_row_for_nob is reported as "com.fenvivio.msp.pc:id/layout_table_row_for_nob".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, so a layout lacking several required views reports
    // them one at a time across runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
