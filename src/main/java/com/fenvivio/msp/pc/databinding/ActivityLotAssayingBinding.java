/*
 * Holds direct references to the views of the activity_lot_assaying layout, so callers use fields
 * instead of repeated lookups. Either inflate overload loads the layout and hands its root to
 * bind. A caller can also call bind directly on a view tree it has already inflated. bind resolves
 * every required view by id and only then calls the private constructor. So every field of a built
 * instance is final and non-null, and when any required id is absent no instance is made and bind
 * throws instead.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance. The class adds no
 * behaviour beyond holding the views and returning the root.
 */
public final class ActivityLotAssayingBinding implements ViewBinding {
  /**
   * The view that bind received, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled from the id of the same name in snake_case form. For example,
   * layoutCreateAssayingComm comes from R.id.layout_create_assaying_comm, so renaming an id in the
   * layout changes or removes the matching field.
   */
  @NonNull
  public final TextView layoutCreateAssayingComm;

  @NonNull
  public final TextView layoutCreateAssayingNob;

  @NonNull
  public final TextView layoutCreateAssayingQuan;

  @NonNull
  public final LinearLayout layoutCreateDispatchEntryBottomLayout;

  @NonNull
  public final Button layoutCreateDispatchEntryBtnCancel;

  @NonNull
  public final Button layoutCreateDispatchEntryBtnSave;

  @NonNull
  public final LinearLayout layoutCreateDispatchEntryLayoutParamsParent;

  /**
   * This field and layoutCreateDispatchEntryTableLayout1 below come from two distinct ids,
   * table_layout and table_layout1. Each is looked up on its own, and removing either one from the
   * layout makes bind throw.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout;

  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout1;

  @NonNull
  public final ScrollView layoutCreateDispatchEntryTopLayout;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDispatchId;

  /**
   * These EditText fields hold text the user can change, read back through getText, while the
   * TextView fields above are not editable.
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

  @NonNull
  public final TextView layoutCreateLotEntryRemarks;

  /**
   * Each TableRow gets its own field, so a caller can act on a whole row directly without
   * searching inside the TableLayout that holds it.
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
   * Both the Toolbar and the AppBarLayout are required. A layout that keeps one but drops the
   * other still fails in bind.
   */
  @NonNull
  public final Toolbar toolbarDispatchEntryAssaying;

  @NonNull
  public final AppBarLayout toolbarLayoutDispatchEntryAssaying;

  /**
   * Only stores references; all null checks happen in bind before this runs. Many parameters share
   * a type, such as the five adjacent EditTexts, so a swapped argument would still compile and
   * silently bind the wrong view to a field.
   */
  private ActivityLotAssayingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutCreateAssayingComm, @NonNull TextView layoutCreateAssayingNob,
      @NonNull TextView layoutCreateAssayingQuan,
      @NonNull LinearLayout layoutCreateDispatchEntryBottomLayout,
      @NonNull Button layoutCreateDispatchEntryBtnCancel,
      @NonNull Button layoutCreateDispatchEntryBtnSave,
      @NonNull LinearLayout layoutCreateDispatchEntryLayoutParamsParent,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayout,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayout1,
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
    this.layoutCreateDispatchEntryTableLayout1 = layoutCreateDispatchEntryTableLayout1;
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

  /**
   * Returns the same view object that bind received, typed as RelativeLayout through the cast made
   * in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityLotAssayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only so the root gets layout params suited to it, with attachment
   * forced off. Attaching is then done here with addView. When attachToParent is true, parent must
   * be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityLotAssayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lot_assaying, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order inside a labelled block. Each id is stored
   * before its lookup, so when a lookup returns null and the break leaves the block, id names that
   * first missing view. Only that first missing view is reported, even when several are absent.
   */
  @NonNull
  public static ActivityLotAssayingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_create_assaying_comm;
      // findViewById searches rootView itself and all its descendants and returns the first match.
      // A duplicate id elsewhere in the tree can therefore satisfy this lookup with a different
      // view.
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

      id = R.id.layout_create_dispatch_entry_table_layout1;
      TableLayout layoutCreateDispatchEntryTableLayout1 = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTableLayout1 == null) {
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

      id = R.id.toolbar_layout_dispatch_entry_assaying;
      AppBarLayout toolbarLayoutDispatchEntryAssaying = rootView.findViewById(id);
      if (toolbarLayoutDispatchEntryAssaying == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast assumes the root itself is a
      // RelativeLayout, so any other root type throws ClassCastException here even when every
      // child view was found.
      return new ActivityLotAssayingBinding((RelativeLayout) rootView, layoutCreateAssayingComm,
          layoutCreateAssayingNob, layoutCreateAssayingQuan, layoutCreateDispatchEntryBottomLayout,
          layoutCreateDispatchEntryBtnCancel, layoutCreateDispatchEntryBtnSave,
          layoutCreateDispatchEntryLayoutParamsParent, layoutCreateDispatchEntryTableLayout,
          layoutCreateDispatchEntryTableLayout1, layoutCreateDispatchEntryTopLayout,
          layoutCreateDispatchEntryTxtDispatchId, layoutCreateLotAssayingComm,
          layoutCreateLotAssayingLotId, layoutCreateLotAssayingNob, layoutCreateLotAssayingQuan,
          layoutCreateLotAssayingRemark, layoutCreateLotEntryRemarks, layoutTableRowForComm,
          layoutTableRowForDispatchid, layoutTableRowForNob, layoutTableRowForQuan,
          layoutTableRowForRemarks, toolbarDispatchEntryAssaying, toolbarLayoutDispatchEntryAssaying);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // com.fenvivio.msp.pc:id/layout_create_assaying_nob.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, so the failure names the absent
    // view at bind time instead of leaving a null field for later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
