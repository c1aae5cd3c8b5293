/*
 * Binds the layout_ready_to_load_req layout: a RelativeLayout root holding two LinearLayouts, a
 * TableLayout, two Spinners, two EditTexts, four TextViews and two ImageButtons. inflate builds
 * the tree from R.layout.layout_ready_to_load_req and always ends in bind, which checks the
 * thirteen ids in alphabetical field order and constructs the binding only when every one of them
 * resolves. The first id that finds no view is turned into its resource name and thrown as a
 * NullPointerException, so a returned binding never holds a null field. Screen code then reads and
 * writes the views through the public fields.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutReadyToLoadReqBinding implements ViewBinding {
  /**
   * Root of the tree in which the thirteen fields were found; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqBottomLayout;

  @NonNull
  public final ImageButton layoutReadyToLoadReqBtnSave;

  @NonNull
  public final ImageButton layoutReadyToLoadReqBtnSubmit;

  @NonNull
  public final EditText layoutReadyToLoadReqEdtInvQty;

  @NonNull
  public final EditText layoutReadyToLoadReqEdtReqQty;

  @NonNull
  public final Spinner layoutReadyToLoadReqSpnComm;

  @NonNull
  public final Spinner layoutReadyToLoadReqSpnSeason;

  @NonNull
  public final TableLayout layoutReadyToLoadReqTableLayout;

  @NonNull
  public final LinearLayout layoutReadyToLoadReqTopLayout;

  @NonNull
  public final TextView layoutReadyToLoadReqTxtComm;

  @NonNull
  public final TextView layoutReadyToLoadReqTxtInvQty;

  @NonNull
  public final TextView layoutReadyToLoadReqTxtReqQty;

  @NonNull
  public final TextView layoutReadyToLoadReqTxtSeason;

  private LayoutReadyToLoadReqBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutReadyToLoadReqBottomLayout,
      @NonNull ImageButton layoutReadyToLoadReqBtnSave,
      @NonNull ImageButton layoutReadyToLoadReqBtnSubmit,
      @NonNull EditText layoutReadyToLoadReqEdtInvQty,
      @NonNull EditText layoutReadyToLoadReqEdtReqQty, @NonNull Spinner layoutReadyToLoadReqSpnComm,
      @NonNull Spinner layoutReadyToLoadReqSpnSeason,
      @NonNull TableLayout layoutReadyToLoadReqTableLayout,
      @NonNull LinearLayout layoutReadyToLoadReqTopLayout,
      @NonNull TextView layoutReadyToLoadReqTxtComm, @NonNull TextView layoutReadyToLoadReqTxtInvQty,
      @NonNull TextView layoutReadyToLoadReqTxtReqQty,
      @NonNull TextView layoutReadyToLoadReqTxtSeason) {
    this.rootView = rootView;
    this.layoutReadyToLoadReqBottomLayout = layoutReadyToLoadReqBottomLayout;
    this.layoutReadyToLoadReqBtnSave = layoutReadyToLoadReqBtnSave;
    this.layoutReadyToLoadReqBtnSubmit = layoutReadyToLoadReqBtnSubmit;
    this.layoutReadyToLoadReqEdtInvQty = layoutReadyToLoadReqEdtInvQty;
    this.layoutReadyToLoadReqEdtReqQty = layoutReadyToLoadReqEdtReqQty;
    this.layoutReadyToLoadReqSpnComm = layoutReadyToLoadReqSpnComm;
    this.layoutReadyToLoadReqSpnSeason = layoutReadyToLoadReqSpnSeason;
    this.layoutReadyToLoadReqTableLayout = layoutReadyToLoadReqTableLayout;
    this.layoutReadyToLoadReqTopLayout = layoutReadyToLoadReqTopLayout;
    this.layoutReadyToLoadReqTxtComm = layoutReadyToLoadReqTxtComm;
    this.layoutReadyToLoadReqTxtInvQty = layoutReadyToLoadReqTxtInvQty;
    this.layoutReadyToLoadReqTxtReqQty = layoutReadyToLoadReqTxtReqQty;
    this.layoutReadyToLoadReqTxtSeason = layoutReadyToLoadReqTxtSeason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadyToLoadReqBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is created without layout params from a container and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadyToLoadReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because passing true would make inflate return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_ready_to_load_req, parent, false);
    // Attaching here requires a non-null parent whenever attachToParent is true, because addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether or not inflate created it; findViewById
   * searches rootView itself and all of its descendants.
   */
  @NonNull
  public static LayoutReadyToLoadReqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so when several views are missing the exception names the
      // earliest; a layout lacking both spinners, for example, reports
      // layout_ready_to_load_req_spn_comm.
      id = R.id.layout_ready_to_load_req_bottom_layout;
      LinearLayout layoutReadyToLoadReqBottomLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_btn_save;
      ImageButton layoutReadyToLoadReqBtnSave = rootView.findViewById(id);
      if (layoutReadyToLoadReqBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_btn_submit;
      ImageButton layoutReadyToLoadReqBtnSubmit = rootView.findViewById(id);
      if (layoutReadyToLoadReqBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_edt_inv_qty;
      EditText layoutReadyToLoadReqEdtInvQty = rootView.findViewById(id);
      if (layoutReadyToLoadReqEdtInvQty == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_edt_req_qty;
      EditText layoutReadyToLoadReqEdtReqQty = rootView.findViewById(id);
      if (layoutReadyToLoadReqEdtReqQty == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_spn_comm;
      Spinner layoutReadyToLoadReqSpnComm = rootView.findViewById(id);
      if (layoutReadyToLoadReqSpnComm == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_spn_season;
      Spinner layoutReadyToLoadReqSpnSeason = rootView.findViewById(id);
      if (layoutReadyToLoadReqSpnSeason == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_table_layout;
      TableLayout layoutReadyToLoadReqTableLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_top_layout;
      LinearLayout layoutReadyToLoadReqTopLayout = rootView.findViewById(id);
      if (layoutReadyToLoadReqTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_txt_comm;
      TextView layoutReadyToLoadReqTxtComm = rootView.findViewById(id);
      if (layoutReadyToLoadReqTxtComm == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_txt_inv_qty;
      TextView layoutReadyToLoadReqTxtInvQty = rootView.findViewById(id);
      if (layoutReadyToLoadReqTxtInvQty == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_txt_req_qty;
      TextView layoutReadyToLoadReqTxtReqQty = rootView.findViewById(id);
      if (layoutReadyToLoadReqTxtReqQty == null) {
        break missingId;
      }

      id = R.id.layout_ready_to_load_req_txt_season;
      TextView layoutReadyToLoadReqTxtSeason = rootView.findViewById(id);
      if (layoutReadyToLoadReqTxtSeason == null) {
        break missingId;
      }

      // Reached only when all thirteen locals are non-null; the cast to RelativeLayout throws
      // ClassCastException if the root is of another type.
      return new LayoutReadyToLoadReqBinding((RelativeLayout) rootView,
          layoutReadyToLoadReqBottomLayout, layoutReadyToLoadReqBtnSave, layoutReadyToLoadReqBtnSubmit,
          layoutReadyToLoadReqEdtInvQty, layoutReadyToLoadReqEdtReqQty, layoutReadyToLoadReqSpnComm,
          layoutReadyToLoadReqSpnSeason, layoutReadyToLoadReqTableLayout, layoutReadyToLoadReqTopLayout,
          layoutReadyToLoadReqTxtComm, layoutReadyToLoadReqTxtInvQty, layoutReadyToLoadReqTxtReqQty,
          layoutReadyToLoadReqTxtSeason);
    }
    // getResourceName gives the qualified form package:id/entry, so the message carries the id's
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
