/*
 * Gives typed, non-null references to the views of the layout_weighment resource, so callers do
 * not call findViewById themselves. Both inflate overloads turn the layout into a view tree and
 * pass its root to bind. bind looks up fifty-seven child ids in a fixed order and, only when every
 * one is found, passes them with the root to the private constructor. The resulting object never
 * changes: every field is final and set once, and getRoot returns the same RelativeLayout each
 * time. A missing id ends binding with a NullPointerException that names that id. A view of the
 * wrong class, or a root that is not a RelativeLayout, fails with ClassCastException instead.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.CircleImageView;
import com.fenvivio.msp.pc.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. Instances come only from bind, since the constructor is private and both inflate
 * overloads end in bind.
 */
public final class LayoutWeighmentBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, kept private and handed out through getRoot. Typing it as
   * RelativeLayout lets getRoot narrow the interface's View return type, and bind's cast makes
   * that type a precondition of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutWeighment;

  /**
   * The three buttons are plain references. No listeners are attached here, so click handling is
   * left to whoever holds the binding.
   */
  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSubmit;

  /**
   * The edt fields are EditText references into the live hierarchy, so reading or setting their
   * text acts directly on the widgets shown under the root.
   */
  @NonNull
  public final EditText edtActualNob;

  @NonNull
  public final EditText edtActualQuantity;

  @NonNull
  public final EditText edtFarmerName;

  @NonNull
  public final EditText edtFarmerid;

  @NonNull
  public final EditText edtLotRefNo;

  @NonNull
  public final EditText edtManualBill;

  @NonNull
  public final EditText edtTradeValue;

  /**
   * Typed as the app's CircleImageView, so the view with this id must be that class or a subclass.
   * Any other class makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView farmerImgReg;

  @NonNull
  public final LinearLayout layoutCreateGateEntryBottonBtnLayout;

  /**
   * Ten EditText fields share the layoutCreateGateEntryEdt prefix. Like every field here, each
   * maps one-to-one to the snake_case id that bind looks up; for example,
   * layoutCreateGateEntryEdtRate is filled from R.id.layout_create_gate_entry_edt_rate.
   */
  @NonNull
  public final EditText layoutCreateGateEntryEdtCommDailyLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtCommDailyUtilized;

  @NonNull
  public final EditText layoutCreateGateEntryEdtCommTotalUtilized;

  @NonNull
  public final EditText layoutCreateGateEntryEdtCommodityLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtDailyLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerNoOfBag;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerProcLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtRate;

  @NonNull
  public final EditText layoutCreateGateEntryEdtSeasonId;

  @NonNull
  public final EditText layoutCreateGateEntryEdtUtilizationLimit;

  /**
   * The Lbl fields are held as TextView. Because Button and EditText both extend TextView, the id
   * only has to name some TextView subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final TextView layoutCreateGateEntryLblBagType;

  @NonNull
  public final TextView layoutCreateGateEntryLblCa;

  @NonNull
  public final TextView layoutCreateGateEntryLblCommDailyLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblCommDailyUtilized;

  @NonNull
  public final TextView layoutCreateGateEntryLblCommTotalUtilized;

  @NonNull
  public final TextView layoutCreateGateEntryLblCommodityLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblDailyLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerId;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerNoOfBag;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerProcLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdComm;

  @NonNull
  public final TextView layoutCreateGateEntryLblLotId;

  /**
   * This field and LblNoOfBags below are separate views whose ids differ by one trailing letter.
   * Each must exist on its own, and swapping them in code still compiles because both are
   * TextView.
   */
  @NonNull
  public final TextView layoutCreateGateEntryLblNoOfBag;

  @NonNull
  public final TextView layoutCreateGateEntryLblNoOfBags;

  @NonNull
  public final TextView layoutCreateGateEntryLblRa;

  @NonNull
  public final TextView layoutCreateGateEntryLblRat;

  @NonNull
  public final TextView layoutCreateGateEntryLblRate10;

  @NonNull
  public final TextView layoutCreateGateEntryLblSeasonId;

  @NonNull
  public final TextView layoutCreateGateEntryLblUtilizationLimit;

  /**
   * Held as TableRow, so the view with each of these ids must be a TableRow or a subclass.
   * Visibility set on a row also applies to every view the row contains.
   */
  @NonNull
  public final TableRow layoutCreateGateEntryRowSeasonId;

  @NonNull
  public final TableRow layoutCreateGateEntryTblRowRate;

  @NonNull
  public final TableRow layoutCreateGateEntryTblRowRate1;

  @NonNull
  public final TableRow layoutCreateGateEntryTblRowRate2;

  @NonNull
  public final TableRow layoutWeighmentFarmerNoOfBagRow;

  /**
   * Holds a RelativeLayout found inside the root. It is a separate view from rootView unless the
   * root itself carries this id, because findViewById checks the view it is called on before its
   * descendants.
   */
  @NonNull
  public final RelativeLayout relativeLayoutForImageFarmerRegistration;

  /**
   * These five TableRow fields map to ids starting with row_create_gate_entry rather than
   * layout_create_gate_entry. A renamed id must keep that prefix for the lookup in bind to find
   * it.
   */
  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyLimit;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyUtilized;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommDailyUtilizedLimit;

  @NonNull
  public final TableRow rowCreateGateEntryLblCommTotalUtilized;

  @NonNull
  public final TableRow rowCreateGateEntryLblFarmerProcLimit;

  /**
   * Spinner references with no adapter or listener set here. Filling them and reading their
   * selections is left to the holder of the binding.
   */
  @NonNull
  public final Spinner spnCommodity;

  @NonNull
  public final Spinner spnPackType;

  @NonNull
  public final Spinner spnSeasonId;

  /**
   * This is the androidx appcompat Toolbar imported above, not android.widget.Toolbar. The layout
   * must therefore declare that class, or a subclass, under toolbar_weighment.
   */
  @NonNull
  public final Toolbar toolbarWeighment;

  /**
   * Private, so only bind can build an instance. It relies on bind having checked every argument
   * for null before calling it.
   */
  private LayoutWeighmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayoutWeighment, @NonNull Button btnReset, @NonNull Button btnSave,
      @NonNull Button btnSubmit, @NonNull EditText edtActualNob, @NonNull EditText edtActualQuantity,
      @NonNull EditText edtFarmerName, @NonNull EditText edtFarmerid, @NonNull EditText edtLotRefNo,
      @NonNull EditText edtManualBill, @NonNull EditText edtTradeValue,
      @NonNull CircleImageView farmerImgReg,
      @NonNull LinearLayout layoutCreateGateEntryBottonBtnLayout,
      @NonNull EditText layoutCreateGateEntryEdtCommDailyLimit,
      @NonNull EditText layoutCreateGateEntryEdtCommDailyUtilized,
      @NonNull EditText layoutCreateGateEntryEdtCommTotalUtilized,
      @NonNull EditText layoutCreateGateEntryEdtCommodityLimit,
      @NonNull EditText layoutCreateGateEntryEdtDailyLimit,
      @NonNull EditText layoutCreateGateEntryEdtFarmerNoOfBag,
      @NonNull EditText layoutCreateGateEntryEdtFarmerProcLimit,
      @NonNull EditText layoutCreateGateEntryEdtRate,
      @NonNull EditText layoutCreateGateEntryEdtSeasonId,
      @NonNull EditText layoutCreateGateEntryEdtUtilizationLimit,
      @NonNull TextView layoutCreateGateEntryLblBagType, @NonNull TextView layoutCreateGateEntryLblCa,
      @NonNull TextView layoutCreateGateEntryLblCommDailyLimit,
      @NonNull TextView layoutCreateGateEntryLblCommDailyUtilized,
      @NonNull TextView layoutCreateGateEntryLblCommTotalUtilized,
      @NonNull TextView layoutCreateGateEntryLblCommodityLimit,
      @NonNull TextView layoutCreateGateEntryLblDailyLimit,
      @NonNull TextView layoutCreateGateEntryLblFarmerId,
      @NonNull TextView layoutCreateGateEntryLblFarmerNoOfBag,
      @NonNull TextView layoutCreateGateEntryLblFarmerProcLimit,
      @NonNull TextView layoutCreateGateEntryLblIdComm, @NonNull TextView layoutCreateGateEntryLblLotId,
      @NonNull TextView layoutCreateGateEntryLblNoOfBag, @NonNull TextView layoutCreateGateEntryLblNoOfBags,
      @NonNull TextView layoutCreateGateEntryLblRa, @NonNull TextView layoutCreateGateEntryLblRat,
      @NonNull TextView layoutCreateGateEntryLblRate10,
      @NonNull TextView layoutCreateGateEntryLblSeasonId,
      @NonNull TextView layoutCreateGateEntryLblUtilizationLimit,
      @NonNull TableRow layoutCreateGateEntryRowSeasonId,
      @NonNull TableRow layoutCreateGateEntryTblRowRate,
      @NonNull TableRow layoutCreateGateEntryTblRowRate1,
      @NonNull TableRow layoutCreateGateEntryTblRowRate2,
      @NonNull TableRow layoutWeighmentFarmerNoOfBagRow,
      @NonNull RelativeLayout relativeLayoutForImageFarmerRegistration,
      @NonNull TableRow rowCreateGateEntryLblCommDailyLimit,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilized,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilizedLimit,
      @NonNull TableRow rowCreateGateEntryLblCommTotalUtilized,
      @NonNull TableRow rowCreateGateEntryLblFarmerProcLimit, @NonNull Spinner spnCommodity,
      @NonNull Spinner spnPackType, @NonNull Spinner spnSeasonId, @NonNull Toolbar toolbarWeighment) {
    // Plain assignments in parameter order. The argument list in bind's call must line up position
    // by position, and because many neighbouring parameters share a type, a swapped pair would
    // compile and quietly cross two views.
    this.rootView = rootView;
    this.appbarLayoutWeighment = appbarLayoutWeighment;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.edtActualNob = edtActualNob;
    this.edtActualQuantity = edtActualQuantity;
    this.edtFarmerName = edtFarmerName;
    this.edtFarmerid = edtFarmerid;
    this.edtLotRefNo = edtLotRefNo;
    this.edtManualBill = edtManualBill;
    this.edtTradeValue = edtTradeValue;
    this.farmerImgReg = farmerImgReg;
    this.layoutCreateGateEntryBottonBtnLayout = layoutCreateGateEntryBottonBtnLayout;
    this.layoutCreateGateEntryEdtCommDailyLimit = layoutCreateGateEntryEdtCommDailyLimit;
    this.layoutCreateGateEntryEdtCommDailyUtilized = layoutCreateGateEntryEdtCommDailyUtilized;
    this.layoutCreateGateEntryEdtCommTotalUtilized = layoutCreateGateEntryEdtCommTotalUtilized;
    this.layoutCreateGateEntryEdtCommodityLimit = layoutCreateGateEntryEdtCommodityLimit;
    this.layoutCreateGateEntryEdtDailyLimit = layoutCreateGateEntryEdtDailyLimit;
    this.layoutCreateGateEntryEdtFarmerNoOfBag = layoutCreateGateEntryEdtFarmerNoOfBag;
    this.layoutCreateGateEntryEdtFarmerProcLimit = layoutCreateGateEntryEdtFarmerProcLimit;
    this.layoutCreateGateEntryEdtRate = layoutCreateGateEntryEdtRate;
    this.layoutCreateGateEntryEdtSeasonId = layoutCreateGateEntryEdtSeasonId;
    this.layoutCreateGateEntryEdtUtilizationLimit = layoutCreateGateEntryEdtUtilizationLimit;
    this.layoutCreateGateEntryLblBagType = layoutCreateGateEntryLblBagType;
    this.layoutCreateGateEntryLblCa = layoutCreateGateEntryLblCa;
    this.layoutCreateGateEntryLblCommDailyLimit = layoutCreateGateEntryLblCommDailyLimit;
    this.layoutCreateGateEntryLblCommDailyUtilized = layoutCreateGateEntryLblCommDailyUtilized;
    this.layoutCreateGateEntryLblCommTotalUtilized = layoutCreateGateEntryLblCommTotalUtilized;
    this.layoutCreateGateEntryLblCommodityLimit = layoutCreateGateEntryLblCommodityLimit;
    this.layoutCreateGateEntryLblDailyLimit = layoutCreateGateEntryLblDailyLimit;
    this.layoutCreateGateEntryLblFarmerId = layoutCreateGateEntryLblFarmerId;
    this.layoutCreateGateEntryLblFarmerNoOfBag = layoutCreateGateEntryLblFarmerNoOfBag;
    this.layoutCreateGateEntryLblFarmerProcLimit = layoutCreateGateEntryLblFarmerProcLimit;
    this.layoutCreateGateEntryLblIdComm = layoutCreateGateEntryLblIdComm;
    this.layoutCreateGateEntryLblLotId = layoutCreateGateEntryLblLotId;
    this.layoutCreateGateEntryLblNoOfBag = layoutCreateGateEntryLblNoOfBag;
    this.layoutCreateGateEntryLblNoOfBags = layoutCreateGateEntryLblNoOfBags;
    this.layoutCreateGateEntryLblRa = layoutCreateGateEntryLblRa;
    this.layoutCreateGateEntryLblRat = layoutCreateGateEntryLblRat;
    this.layoutCreateGateEntryLblRate10 = layoutCreateGateEntryLblRate10;
    this.layoutCreateGateEntryLblSeasonId = layoutCreateGateEntryLblSeasonId;
    this.layoutCreateGateEntryLblUtilizationLimit = layoutCreateGateEntryLblUtilizationLimit;
    this.layoutCreateGateEntryRowSeasonId = layoutCreateGateEntryRowSeasonId;
    this.layoutCreateGateEntryTblRowRate = layoutCreateGateEntryTblRowRate;
    this.layoutCreateGateEntryTblRowRate1 = layoutCreateGateEntryTblRowRate1;
    this.layoutCreateGateEntryTblRowRate2 = layoutCreateGateEntryTblRowRate2;
    this.layoutWeighmentFarmerNoOfBagRow = layoutWeighmentFarmerNoOfBagRow;
    this.relativeLayoutForImageFarmerRegistration = relativeLayoutForImageFarmerRegistration;
    this.rowCreateGateEntryLblCommDailyLimit = rowCreateGateEntryLblCommDailyLimit;
    this.rowCreateGateEntryLblCommDailyUtilized = rowCreateGateEntryLblCommDailyUtilized;
    this.rowCreateGateEntryLblCommDailyUtilizedLimit = rowCreateGateEntryLblCommDailyUtilizedLimit;
    this.rowCreateGateEntryLblCommTotalUtilized = rowCreateGateEntryLblCommTotalUtilized;
    this.rowCreateGateEntryLblFarmerProcLimit = rowCreateGateEntryLblFarmerProcLimit;
    this.spnCommodity = spnCommodity;
    this.spnPackType = spnPackType;
    this.spnSeasonId = spnSeasonId;
    this.toolbarWeighment = toolbarWeighment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call. Nothing here detaches it, so it stays in whatever
    // parent inflate attached it to.
    return rootView;
  }

  @NonNull
  public static LayoutWeighmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attaching. Without a parent, LayoutInflater does
    // not build LayoutParams from the root's layout_ attributes, and the root stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutWeighmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, keeps the return value equal to the inflated root;
    // with true, LayoutInflater would return parent, and bind would then search and cast the
    // parent. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.layout_weighment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind. If bind then throws for a missing view, the root has
      // already been added as a child of parent.
      parent.addView(root);
    }
    // All lookups happen in bind, so this method fails exactly where bind fails and in the same
    // way.
    return bind(root);
  }

  /**
   * Wraps a root that is already inflated and does no inflation of its own. Binding the same root
   * twice gives two binding objects over one shared set of views.
   */
  @NonNull
  public static LayoutWeighmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // The labeled block has one normal exit, the return at its end. Every null check leaves by
    // break missingId and lands on the exception code below, with id still set to the lookup that
    // failed.
    missingId: {
      // Lookups run top to bottom in this fixed order and stop at the first null. So a layout
      // missing both btn_reset and spn_commodity reports only btn_reset.
      id = R.id.appbar_layout_weighment;
      // findViewById searches rootView and all its descendants. The result is cast to the
      // variable's type on assignment, so a view of the wrong class throws ClassCastException here
      // rather than the NullPointerException below.
      AppBarLayout appbarLayoutWeighment = rootView.findViewById(id);
      if (appbarLayoutWeighment == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_actual_nob;
      EditText edtActualNob = rootView.findViewById(id);
      if (edtActualNob == null) {
        break missingId;
      }

      id = R.id.edt_actual_quantity;
      EditText edtActualQuantity = rootView.findViewById(id);
      if (edtActualQuantity == null) {
        break missingId;
      }

      id = R.id.edt_farmer_name;
      EditText edtFarmerName = rootView.findViewById(id);
      if (edtFarmerName == null) {
        break missingId;
      }

      id = R.id.edt_farmerid;
      EditText edtFarmerid = rootView.findViewById(id);
      if (edtFarmerid == null) {
        break missingId;
      }

      id = R.id.edt_lot_ref_no;
      EditText edtLotRefNo = rootView.findViewById(id);
      if (edtLotRefNo == null) {
        break missingId;
      }

      id = R.id.edt_manual_bill;
      EditText edtManualBill = rootView.findViewById(id);
      if (edtManualBill == null) {
        break missingId;
      }

      id = R.id.edt_trade_value;
      EditText edtTradeValue = rootView.findViewById(id);
      if (edtTradeValue == null) {
        break missingId;
      }

      id = R.id.farmer_img_reg;
      CircleImageView farmerImgReg = rootView.findViewById(id);
      if (farmerImgReg == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_botton_btn_layout;
      LinearLayout layoutCreateGateEntryBottonBtnLayout = rootView.findViewById(id);
      if (layoutCreateGateEntryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_comm_daily_limit;
      EditText layoutCreateGateEntryEdtCommDailyLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtCommDailyLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_comm_daily_utilized;
      EditText layoutCreateGateEntryEdtCommDailyUtilized = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtCommDailyUtilized == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_comm_total_utilized;
      EditText layoutCreateGateEntryEdtCommTotalUtilized = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtCommTotalUtilized == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_commodity_limit;
      EditText layoutCreateGateEntryEdtCommodityLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtCommodityLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_daily_limit;
      EditText layoutCreateGateEntryEdtDailyLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtDailyLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_farmer_no_of_bag;
      EditText layoutCreateGateEntryEdtFarmerNoOfBag = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtFarmerNoOfBag == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_farmer_proc_limit;
      EditText layoutCreateGateEntryEdtFarmerProcLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtFarmerProcLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_rate;
      EditText layoutCreateGateEntryEdtRate = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtRate == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_season_id;
      EditText layoutCreateGateEntryEdtSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_utilization_limit;
      EditText layoutCreateGateEntryEdtUtilizationLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtUtilizationLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_bag_type;
      TextView layoutCreateGateEntryLblBagType = rootView.findViewById(id);
      if (layoutCreateGateEntryLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_ca;
      TextView layoutCreateGateEntryLblCa = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCa == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_comm_daily_limit;
      TextView layoutCreateGateEntryLblCommDailyLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCommDailyLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_comm_daily_utilized;
      TextView layoutCreateGateEntryLblCommDailyUtilized = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCommDailyUtilized == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_comm_total_utilized;
      TextView layoutCreateGateEntryLblCommTotalUtilized = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCommTotalUtilized == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_commodity_limit;
      TextView layoutCreateGateEntryLblCommodityLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblCommodityLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_daily_limit;
      TextView layoutCreateGateEntryLblDailyLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblDailyLimit == null) {
        break missingId;
      }

      // This id is spelled lbl_farmerId with a capital I, unlike its neighbours. Resource ids are
      // case-sensitive, so the layout must use exactly this spelling or the lookup returns null.
      id = R.id.layout_create_gate_entry_lbl_farmerId;
      TextView layoutCreateGateEntryLblFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_farmer_no_of_bag;
      TextView layoutCreateGateEntryLblFarmerNoOfBag = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerNoOfBag == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_farmer_proc_limit;
      TextView layoutCreateGateEntryLblFarmerProcLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerProcLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_id_comm;
      TextView layoutCreateGateEntryLblIdComm = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdComm == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_lot_id;
      TextView layoutCreateGateEntryLblLotId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblLotId == null) {
        break missingId;
      }

      // The next lookup, lbl_no_of_bags, is a distinct id, so a layout that declares only one of
      // the two still fails at whichever comes second.
      id = R.id.layout_create_gate_entry_lbl_no_of_bag;
      TextView layoutCreateGateEntryLblNoOfBag = rootView.findViewById(id);
      if (layoutCreateGateEntryLblNoOfBag == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_no_of_bags;
      TextView layoutCreateGateEntryLblNoOfBags = rootView.findViewById(id);
      if (layoutCreateGateEntryLblNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_ra;
      TextView layoutCreateGateEntryLblRa = rootView.findViewById(id);
      if (layoutCreateGateEntryLblRa == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_rat;
      TextView layoutCreateGateEntryLblRat = rootView.findViewById(id);
      if (layoutCreateGateEntryLblRat == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_rate10;
      TextView layoutCreateGateEntryLblRate10 = rootView.findViewById(id);
      if (layoutCreateGateEntryLblRate10 == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_season_id;
      TextView layoutCreateGateEntryLblSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_utilization_limit;
      TextView layoutCreateGateEntryLblUtilizationLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblUtilizationLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_row_season_id;
      TableRow layoutCreateGateEntryRowSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryRowSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_tbl_row_rate;
      TableRow layoutCreateGateEntryTblRowRate = rootView.findViewById(id);
      if (layoutCreateGateEntryTblRowRate == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_tbl_row_rate1;
      TableRow layoutCreateGateEntryTblRowRate1 = rootView.findViewById(id);
      if (layoutCreateGateEntryTblRowRate1 == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_tbl_row_rate2;
      TableRow layoutCreateGateEntryTblRowRate2 = rootView.findViewById(id);
      if (layoutCreateGateEntryTblRowRate2 == null) {
        break missingId;
      }

      id = R.id.layout_weighment_farmer_no_of_bag_row;
      TableRow layoutWeighmentFarmerNoOfBagRow = rootView.findViewById(id);
      if (layoutWeighmentFarmerNoOfBagRow == null) {
        break missingId;
      }

      // The search includes the root itself. If the root shared this id, the nested RelativeLayout
      // field would point at rootView.
      id = R.id.relative_layout_for_image_farmer_registration;
      RelativeLayout relativeLayoutForImageFarmerRegistration = rootView.findViewById(id);
      if (relativeLayoutForImageFarmerRegistration == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_daily_limit;
      TableRow rowCreateGateEntryLblCommDailyLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyLimit == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_daily_utilized;
      TableRow rowCreateGateEntryLblCommDailyUtilized = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyUtilized == null) {
        break missingId;
      }

      // row_create_gate_entry_lbl_comm_daily_utilized_limit is its own id, separate from the
      // comm_daily_utilized row looked up just above. Both rows must be present.
      id = R.id.row_create_gate_entry_lbl_comm_daily_utilized_limit;
      TableRow rowCreateGateEntryLblCommDailyUtilizedLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommDailyUtilizedLimit == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_comm_total_utilized;
      TableRow rowCreateGateEntryLblCommTotalUtilized = rootView.findViewById(id);
      if (rowCreateGateEntryLblCommTotalUtilized == null) {
        break missingId;
      }

      id = R.id.row_create_gate_entry_lbl_farmer_proc_limit;
      TableRow rowCreateGateEntryLblFarmerProcLimit = rootView.findViewById(id);
      if (rowCreateGateEntryLblFarmerProcLimit == null) {
        break missingId;
      }

      id = R.id.spn_commodity;
      Spinner spnCommodity = rootView.findViewById(id);
      if (spnCommodity == null) {
        break missingId;
      }

      id = R.id.spn_pack_type;
      Spinner spnPackType = rootView.findViewById(id);
      if (spnPackType == null) {
        break missingId;
      }

      id = R.id.spn_season_id;
      Spinner spnSeasonId = rootView.findViewById(id);
      if (spnSeasonId == null) {
        break missingId;
      }

      // This is the last lookup, so a missing toolbar is reported only when all fifty-six views
      // before it were found.
      id = R.id.toolbar_weighment;
      Toolbar toolbarWeighment = rootView.findViewById(id);
      if (toolbarWeighment == null) {
        break missingId;
      }

      // Reached only when all fifty-seven lookups succeeded. The cast of rootView to
      // RelativeLayout is the final check and throws ClassCastException if the layout's root
      // element is another type, even though every child was found.
      return new LayoutWeighmentBinding((RelativeLayout) rootView, appbarLayoutWeighment, btnReset,
          btnSave, btnSubmit, edtActualNob, edtActualQuantity, edtFarmerName, edtFarmerid,
          edtLotRefNo, edtManualBill, edtTradeValue, farmerImgReg, layoutCreateGateEntryBottonBtnLayout,
          layoutCreateGateEntryEdtCommDailyLimit, layoutCreateGateEntryEdtCommDailyUtilized,
          layoutCreateGateEntryEdtCommTotalUtilized, layoutCreateGateEntryEdtCommodityLimit,
          layoutCreateGateEntryEdtDailyLimit, layoutCreateGateEntryEdtFarmerNoOfBag,
          layoutCreateGateEntryEdtFarmerProcLimit, layoutCreateGateEntryEdtRate,
          layoutCreateGateEntryEdtSeasonId, layoutCreateGateEntryEdtUtilizationLimit,
          layoutCreateGateEntryLblBagType, layoutCreateGateEntryLblCa, layoutCreateGateEntryLblCommDailyLimit,
          layoutCreateGateEntryLblCommDailyUtilized, layoutCreateGateEntryLblCommTotalUtilized,
          layoutCreateGateEntryLblCommodityLimit, layoutCreateGateEntryLblDailyLimit,
          layoutCreateGateEntryLblFarmerId, layoutCreateGateEntryLblFarmerNoOfBag,
          layoutCreateGateEntryLblFarmerProcLimit, layoutCreateGateEntryLblIdComm,
          layoutCreateGateEntryLblLotId, layoutCreateGateEntryLblNoOfBag, layoutCreateGateEntryLblNoOfBags,
          layoutCreateGateEntryLblRa, layoutCreateGateEntryLblRat, layoutCreateGateEntryLblRate10,
          layoutCreateGateEntryLblSeasonId, layoutCreateGateEntryLblUtilizationLimit,
          layoutCreateGateEntryRowSeasonId, layoutCreateGateEntryTblRowRate,
          layoutCreateGateEntryTblRowRate1, layoutCreateGateEntryTblRowRate2,
          layoutWeighmentFarmerNoOfBagRow, relativeLayoutForImageFarmerRegistration,
          rowCreateGateEntryLblCommDailyLimit, rowCreateGateEntryLblCommDailyUtilized,
          rowCreateGateEntryLblCommDailyUtilizedLimit, rowCreateGateEntryLblCommTotalUtilized,
          rowCreateGateEntryLblFarmerProcLimit, spnCommodity, spnPackType, spnSeasonId,
          toolbarWeighment);
    }
    // Reached only through a break, so id holds the resource id of the first view that was not
    // found. getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // With btn_save absent, for example, the message is the fixed prefix followed by a name ending
    // in :id/btn_save. That lets the missing view be traced straight to its id in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
