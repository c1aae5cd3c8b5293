/*
 * Builds a typed handle to the dispatch-entry screen layout so callers can reach its widgets as
 * fields instead of looking each one up by id. The two inflate overloads create the view tree from
 * R.layout.layout_create_dispatch_entry and hand its root to bind. bind resolves every required id
 * under that root, in a fixed order, and passes the results to the private constructor. If any
 * lookup fails, bind stops at the first missing view and throws a NullPointerException that names
 * that view's resource. Once built, the object holds final references that never change, so the
 * tree it came from decides every field's value for the whole life of the binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
 * Implements ViewBinding, so getRoot gives the top view and every public field is a widget already
 * found under it. Instances come only from bind, since the constructor is private, and each is
 * tied to the one view tree bind was given. Because the fields are final and checked non-null
 * before construction, code using a binding never needs to re-check them. If the layout gains,
 * loses or changes the type of a view, the field list, the constructor parameters, the bind
 * lookups and the constructor call all have to change together, in the same order.
 */
public final class LayoutCreateDispatchEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it receives to that class, so the layout's top element must be a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.btn_scan_gunny_bags. It is the first view bind checks, so a tree missing it
   * fails before any other lookup runs, and the error message names this id even if other views
   * are also missing.
   */
  @NonNull
  public final Button btnScanGunnyBags;

  /**
   * Its id uses the same camelCase spelling as the field, unlike the snake_case ids of most other
   * views. Renaming the id in the layout XML renames the generated R.id field, and the lookup in
   * bind then no longer compiles.
   */
  @NonNull
  public final EditText edtCMRDepositDate;

  @NonNull
  public final EditText edtCMRQty;

  /**
   * The view at R.id.edtDispatchDate must be an EditText or a subclass. Assigning findViewById's
   * generic result to this type throws ClassCastException when the view is some other class.
   */
  @NonNull
  public final EditText edtDispatchDate;

  @NonNull
  public final EditText edtDistance;

  @NonNull
  public final EditText edtNewGunnyBags;

  @NonNull
  public final EditText edtOldGunnyBags;

  /**
   * An ImageButton, which extends ImageView rather than Button, so swapping it for a Button in the
   * layout makes bind fail with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ImageButton ibDispatchDate;

  /**
   * A LinearLayout container. bind only requires that a LinearLayout with this id exists, so its
   * children can change without touching this class, as long as none of them is a bound view.
   */
  @NonNull
  public final LinearLayout layoutBagReceiptDetailsLayoutAssayingRejection;

  @NonNull
  public final LinearLayout layoutBagReceiptDetailsLayoutRejection;

  /**
   * Declared as a TextView even though the name begins with "layout". bind accepts any TextView
   * subclass at R.id.layout_create_dispatch_date, so an EditText or a Button there would also
   * pass.
   */
  @NonNull
  public final TextView layoutCreateDispatchDate;

  /**
   * Bound to R.id.layout_create_dispatch_entry_bottom_layout and required to be a LinearLayout.
   * Child views found through their own fields sit somewhere under the root, and bind does not
   * check that they sit inside this container.
   */
  @NonNull
  public final LinearLayout layoutCreateDispatchEntryBottomLayout;

  /**
   * A Button, while the cancel, print, save and submit controls that follow are ImageButtons. The
   * two types do not share a Button ancestry, so keeping each type matched to the layout element
   * is what keeps bind from throwing.
   */
  @NonNull
  public final Button layoutCreateDispatchEntryBtnAssaying;

  /**
   * ImageButton at R.id.layout_create_dispatch_entry_btn_cancel. This and the next three
   * ImageButtons are checked in alphabetical order of their field names, which is also the order
   * of the constructor parameters.
   */
  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnCancel;

  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnPrint;

  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnSave;

  @NonNull
  public final ImageButton layoutCreateDispatchEntryBtnSubmit;

  /**
   * This and the next three EditTexts are bound to ids with the assay_accept and assay_reject
   * prefixes. Each is checked separately, so a layout that drops one of them fails on that id
   * alone.
   */
  @NonNull
  public final EditText layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtAssayAcceptQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtAssayRejectNoOfBgs;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtAssayRejectQty;

  /**
   * Declared as a Spinner although the name contains "Edt". The declared type is what bind checks,
   * so the element at R.id.layout_create_dispatch_entry_edt_bag_type must be a Spinner and an
   * EditText there would throw ClassCastException.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntryEdtBagType;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtChallanNo;

  /**
   * Also a Spinner despite the "Edt" in the name. Its R field is
   * layout_create_dispatch_entry_edt_del_season_Id with a capital I, which must match the id
   * spelling in the layout exactly, since resource names are case sensitive.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntryEdtDelSeasonId;

  /**
   * This EditText and the ones down to layoutCreateDispatchEntryEdtVehQty follow the
   * layout_create_dispatch_entry_edt_ prefix and are looked up one by one in field order.
   */
  @NonNull
  public final EditText layoutCreateDispatchEntryEdtDispatchId;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtInventoryQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtNoOfBgs;

  /**
   * Bound to an id ending in reject_no_of_bags, spelled out in full, while its neighbours use the
   * shorter no_of_bgs. The field name keeps the same spelling as the id.
   */
  @NonNull
  public final EditText layoutCreateDispatchEntryEdtRejectNoOfBags;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtRejectQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtRoNo;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtRoQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtTotAccNoOfBgs;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtTotRejNoOfBgs;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtVehGrsQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtVehNo;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtVehQty;

  /**
   * A LinearLayout bound to R.id.layout_create_dispatch_entry_layout_params_parent. bind treats it
   * like any other required view and does not look at its children.
   */
  @NonNull
  public final LinearLayout layoutCreateDispatchEntryLayoutParamsParent;

  /**
   * This Spinner and the next one use an "Spn" token in their names, unlike the Spinners above
   * that carry "Edt". Every one of them is looked up by its exact R.id name.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntrySpnDelOrdCommodity;

  @NonNull
  public final Spinner layoutCreateDispatchEntrySpnDelOrdMill;

  /**
   * A TableLayout. The binding holds only the table itself, so rows added or removed at runtime
   * are not reflected in any field.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout;

  /**
   * Second TableLayout, bound to the id with the confirmed_bags suffix. It is independent of the
   * table above, and each must exist under the root.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayoutConfirmedBags;

  /**
   * A ScrollView. The framework lets a ScrollView host only one direct child, so any code adding
   * views at runtime must add them to that child rather than to this field.
   */
  @NonNull
  public final ScrollView layoutCreateDispatchEntryTopLayout;

  /**
   * An EditText whose name lacks the "Edt" token used by its neighbours. bind still requires an
   * EditText or a subclass at R.id.layout_create_dispatch_entry_tot_acc_qty.
   */
  @NonNull
  public final EditText layoutCreateDispatchEntryTotAccQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryTotRejQty;

  /**
   * This TextView and the ones down to layoutCreateDispatchEntryTxtVehQty are bound to
   * layout_create_dispatch_entry_txt_ ids. Each is a separate required lookup, so any one missing
   * view fails the whole bind.
   */
  @NonNull
  public final TextView layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtAssayAcceptQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtAssayRejectNoOfBgs;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtAssayRejectQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtBagType;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtChallanNo;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDelOrdCommodity;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDelOrdMill;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtDispatchId;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtInventoryQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtNoOfBgs;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtRejectNoOfBags;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtRejectQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtRoNo;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtRoQty;

  /**
   * Its R field ends in season_Id with a capital I, the same spelling as the Spinner id above, so
   * both must be spelled the same way in the layout XML.
   */
  @NonNull
  public final TextView layoutCreateDispatchEntryTxtSeasonId;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtTotAccNoOfBgs;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtTotAccQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtTotRejNoOfBgs;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtTotRejQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtVehGrsQty;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtVehNo;

  @NonNull
  public final TextView layoutCreateDispatchEntryTxtVehQty;

  /**
   * An ImageButton bound to an id containing "btn_tal_fetch_warehouse". Like the other
   * ImageButtons, a Button element at this id would fail the type check in bind.
   */
  @NonNull
  public final ImageButton layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse;

  /**
   * An AutoCompleteTextView, a subclass of EditText. A plain EditText at this id would fail the
   * cast, while any subclass of AutoCompleteTextView would pass.
   */
  @NonNull
  public final AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtState;

  /**
   * A second AutoCompleteTextView with its own id. bind looks up the state field first and then
   * this one, so a layout missing both reports the state id.
   */
  @NonNull
  public final AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtWarehouse;

  /**
   * This and the next two TextViews are bound to ids with the
   * layout_dispatch_entry_info_det_reg_txt_ prefix, and each must be a TextView or a subclass.
   */
  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom;

  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtState;

  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtWarehouse;

  /**
   * A TableLayout bound to an id with the layout_order_detail prefix. It is separate from the two
   * layout_create_dispatch_entry tables, and each is looked up on its own.
   */
  @NonNull
  public final TableLayout layoutOrderDetailTblAssayingRejectDetailsHeader;

  @NonNull
  public final TableLayout layoutOrderDetailTblRejectDetailsHeader;

  /**
   * This TextView and the next one are bound to layout_order_txt_ ids. They are checked right
   * after the two header tables, in field-name order.
   */
  @NonNull
  public final TextView layoutOrderTxtRejectionAssayingDetails;

  @NonNull
  public final TextView layoutOrderTxtRejectionDetails;

  /**
   * This TextView and the seven after it are bound to layout_receipt_details_ ids. The four
   * assaying ones are checked before the four plain reject ones, following alphabetical field
   * order.
   */
  @NonNull
  public final TextView layoutReceiptDetailsAssayingRejectLblDetails;

  @NonNull
  public final TextView layoutReceiptDetailsAssayingRejectLblLotId;

  @NonNull
  public final TextView layoutReceiptDetailsAssayingRejectLblNob;

  @NonNull
  public final TextView layoutReceiptDetailsAssayingRejectLblQty;

  @NonNull
  public final TextView layoutReceiptDetailsRejectLblDetails;

  @NonNull
  public final TextView layoutReceiptDetailsRejectLblLotId;

  @NonNull
  public final TextView layoutReceiptDetailsRejectLblNob;

  @NonNull
  public final TextView layoutReceiptDetailsRejectLblQty;

  /**
   * A TableRow, which is a LinearLayout subclass. bind requires a TableRow at this id, so
   * replacing it with a plain LinearLayout in the layout would throw ClassCastException.
   */
  @NonNull
  public final TableRow layoutTableRowForDispatchDate;

  /**
   * Bound to the separate id layout_table_row_for_dispatch_date1. It is a required view in its own
   * right, so the layout must keep both this row and the one above.
   */
  @NonNull
  public final TableRow layoutTableRowForDispatchDate1;

  /**
   * Its field name ends in "Dispatchid" with a lowercase i, matching the id
   * layout_table_row_for_dispatchid. This differs from the DispatchId spelling used elsewhere, and
   * each must match its own id.
   */
  @NonNull
  public final TableRow layoutTableRowForDispatchid;

  @NonNull
  public final TableRow layoutTableRowForInventory;

  @NonNull
  public final TableRow layoutTableRowForRoNo;

  @NonNull
  public final TableRow layoutTableRowForRoQty;

  @NonNull
  public final TableRow layoutTableRowForState;

  /**
   * A Spinner bound to R.id.spn_dispatch_from. It is checked after every layout_ id because bind
   * follows the alphabetical order of the field names.
   */
  @NonNull
  public final Spinner spnDispatchFrom;

  /**
   * The AndroidX appcompat Toolbar, not android.widget.Toolbar. A framework Toolbar element at
   * this id fails the cast, so the layout must use the appcompat class.
   */
  @NonNull
  public final Toolbar toolbarDispatchEntry;

  /**
   * A Material Components AppBarLayout bound to R.id.toolbar_layout_dispatch_entry. It is required
   * like the rest and checked right after the Toolbar.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutDispatchEntry;

  @NonNull
  public final TextView tvCMRDepositDate;

  @NonNull
  public final TextView tvCMRQuantity;

  /**
   * Declared as an EditText even though the name starts with "tv". bind therefore rejects a plain
   * TextView at R.id.tvDispatchType, because a TextView is not an EditText.
   */
  @NonNull
  public final EditText tvDispatchType;

  @NonNull
  public final TextView tvDispatchTypeLabel;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvNewGunnyBags;

  @NonNull
  public final TextView tvNote;

  /**
   * The last field, and the last view bind checks. A tree that has every other view but lacks this
   * one gets through every other lookup before it fails.
   */
  @NonNull
  public final TextView tvOldGunnyBags;

  /**
   * Private, so bind is the only way to get an instance. The parameter order must match the
   * argument order in bind's constructor call exactly. Many parameters share a type, so a swap
   * would compile and silently bind a field to the wrong widget.
   */
  private LayoutCreateDispatchEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnScanGunnyBags, @NonNull EditText edtCMRDepositDate,
      @NonNull EditText edtCMRQty, @NonNull EditText edtDispatchDate, @NonNull EditText edtDistance,
      @NonNull EditText edtNewGunnyBags, @NonNull EditText edtOldGunnyBags,
      @NonNull ImageButton ibDispatchDate,
      @NonNull LinearLayout layoutBagReceiptDetailsLayoutAssayingRejection,
      @NonNull LinearLayout layoutBagReceiptDetailsLayoutRejection,
      @NonNull TextView layoutCreateDispatchDate,
      @NonNull LinearLayout layoutCreateDispatchEntryBottomLayout,
      @NonNull Button layoutCreateDispatchEntryBtnAssaying,
      @NonNull ImageButton layoutCreateDispatchEntryBtnCancel,
      @NonNull ImageButton layoutCreateDispatchEntryBtnPrint,
      @NonNull ImageButton layoutCreateDispatchEntryBtnSave,
      @NonNull ImageButton layoutCreateDispatchEntryBtnSubmit,
      @NonNull EditText layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs,
      @NonNull EditText layoutCreateDispatchEntryEdtAssayAcceptQty,
      @NonNull EditText layoutCreateDispatchEntryEdtAssayRejectNoOfBgs,
      @NonNull EditText layoutCreateDispatchEntryEdtAssayRejectQty,
      @NonNull Spinner layoutCreateDispatchEntryEdtBagType,
      @NonNull EditText layoutCreateDispatchEntryEdtChallanNo,
      @NonNull Spinner layoutCreateDispatchEntryEdtDelSeasonId,
      @NonNull EditText layoutCreateDispatchEntryEdtDispatchId,
      @NonNull EditText layoutCreateDispatchEntryEdtInventoryQty,
      @NonNull EditText layoutCreateDispatchEntryEdtNoOfBgs,
      @NonNull EditText layoutCreateDispatchEntryEdtRejectNoOfBags,
      @NonNull EditText layoutCreateDispatchEntryEdtRejectQty,
      @NonNull EditText layoutCreateDispatchEntryEdtRoNo,
      @NonNull EditText layoutCreateDispatchEntryEdtRoQty,
      @NonNull EditText layoutCreateDispatchEntryEdtTotAccNoOfBgs,
      @NonNull EditText layoutCreateDispatchEntryEdtTotRejNoOfBgs,
      @NonNull EditText layoutCreateDispatchEntryEdtVehGrsQty,
      @NonNull EditText layoutCreateDispatchEntryEdtVehNo,
      @NonNull EditText layoutCreateDispatchEntryEdtVehQty,
      @NonNull LinearLayout layoutCreateDispatchEntryLayoutParamsParent,
      @NonNull Spinner layoutCreateDispatchEntrySpnDelOrdCommodity,
      @NonNull Spinner layoutCreateDispatchEntrySpnDelOrdMill,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayout,
      @NonNull TableLayout layoutCreateDispatchEntryTableLayoutConfirmedBags,
      @NonNull ScrollView layoutCreateDispatchEntryTopLayout,
      @NonNull EditText layoutCreateDispatchEntryTotAccQty,
      @NonNull EditText layoutCreateDispatchEntryTotRejQty,
      @NonNull TextView layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs,
      @NonNull TextView layoutCreateDispatchEntryTxtAssayAcceptQty,
      @NonNull TextView layoutCreateDispatchEntryTxtAssayRejectNoOfBgs,
      @NonNull TextView layoutCreateDispatchEntryTxtAssayRejectQty,
      @NonNull TextView layoutCreateDispatchEntryTxtBagType,
      @NonNull TextView layoutCreateDispatchEntryTxtChallanNo,
      @NonNull TextView layoutCreateDispatchEntryTxtDelOrdCommodity,
      @NonNull TextView layoutCreateDispatchEntryTxtDelOrdMill,
      @NonNull TextView layoutCreateDispatchEntryTxtDispatchId,
      @NonNull TextView layoutCreateDispatchEntryTxtInventoryQty,
      @NonNull TextView layoutCreateDispatchEntryTxtNoOfBgs,
      @NonNull TextView layoutCreateDispatchEntryTxtRejectNoOfBags,
      @NonNull TextView layoutCreateDispatchEntryTxtRejectQty,
      @NonNull TextView layoutCreateDispatchEntryTxtRoNo,
      @NonNull TextView layoutCreateDispatchEntryTxtRoQty,
      @NonNull TextView layoutCreateDispatchEntryTxtSeasonId,
      @NonNull TextView layoutCreateDispatchEntryTxtTotAccNoOfBgs,
      @NonNull TextView layoutCreateDispatchEntryTxtTotAccQty,
      @NonNull TextView layoutCreateDispatchEntryTxtTotRejNoOfBgs,
      @NonNull TextView layoutCreateDispatchEntryTxtTotRejQty,
      @NonNull TextView layoutCreateDispatchEntryTxtVehGrsQty,
      @NonNull TextView layoutCreateDispatchEntryTxtVehNo,
      @NonNull TextView layoutCreateDispatchEntryTxtVehQty,
      @NonNull ImageButton layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse,
      @NonNull AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtState,
      @NonNull AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtWarehouse,
      @NonNull TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom,
      @NonNull TextView layoutDispatchEntryInfoDetRegTxtState,
      @NonNull TextView layoutDispatchEntryInfoDetRegTxtWarehouse,
      @NonNull TableLayout layoutOrderDetailTblAssayingRejectDetailsHeader,
      @NonNull TableLayout layoutOrderDetailTblRejectDetailsHeader,
      @NonNull TextView layoutOrderTxtRejectionAssayingDetails,
      @NonNull TextView layoutOrderTxtRejectionDetails,
      @NonNull TextView layoutReceiptDetailsAssayingRejectLblDetails,
      @NonNull TextView layoutReceiptDetailsAssayingRejectLblLotId,
      @NonNull TextView layoutReceiptDetailsAssayingRejectLblNob,
      @NonNull TextView layoutReceiptDetailsAssayingRejectLblQty,
      @NonNull TextView layoutReceiptDetailsRejectLblDetails,
      @NonNull TextView layoutReceiptDetailsRejectLblLotId,
      @NonNull TextView layoutReceiptDetailsRejectLblNob,
      @NonNull TextView layoutReceiptDetailsRejectLblQty,
      @NonNull TableRow layoutTableRowForDispatchDate,
      @NonNull TableRow layoutTableRowForDispatchDate1,
      @NonNull TableRow layoutTableRowForDispatchid, @NonNull TableRow layoutTableRowForInventory,
      @NonNull TableRow layoutTableRowForRoNo, @NonNull TableRow layoutTableRowForRoQty,
      @NonNull TableRow layoutTableRowForState, @NonNull Spinner spnDispatchFrom,
      @NonNull Toolbar toolbarDispatchEntry, @NonNull AppBarLayout toolbarLayoutDispatchEntry,
      @NonNull TextView tvCMRDepositDate, @NonNull TextView tvCMRQuantity,
      @NonNull EditText tvDispatchType, @NonNull TextView tvDispatchTypeLabel,
      @NonNull TextView tvDistance, @NonNull TextView tvNewGunnyBags, @NonNull TextView tvNote,
      @NonNull TextView tvOldGunnyBags) {
    // Each assignment stores the reference bind found, not a copy. Changes made through a field
    // act on the live widget in the tree, and the tree keeps owning those views.
    this.rootView = rootView;
    this.btnScanGunnyBags = btnScanGunnyBags;
    this.edtCMRDepositDate = edtCMRDepositDate;
    this.edtCMRQty = edtCMRQty;
    this.edtDispatchDate = edtDispatchDate;
    this.edtDistance = edtDistance;
    this.edtNewGunnyBags = edtNewGunnyBags;
    this.edtOldGunnyBags = edtOldGunnyBags;
    this.ibDispatchDate = ibDispatchDate;
    // Nothing here re-checks for null. The @NonNull promise rests on bind having rejected every
    // missing view before it calls the constructor.
    this.layoutBagReceiptDetailsLayoutAssayingRejection = layoutBagReceiptDetailsLayoutAssayingRejection;
    this.layoutBagReceiptDetailsLayoutRejection = layoutBagReceiptDetailsLayoutRejection;
    this.layoutCreateDispatchDate = layoutCreateDispatchDate;
    this.layoutCreateDispatchEntryBottomLayout = layoutCreateDispatchEntryBottomLayout;
    this.layoutCreateDispatchEntryBtnAssaying = layoutCreateDispatchEntryBtnAssaying;
    this.layoutCreateDispatchEntryBtnCancel = layoutCreateDispatchEntryBtnCancel;
    this.layoutCreateDispatchEntryBtnPrint = layoutCreateDispatchEntryBtnPrint;
    this.layoutCreateDispatchEntryBtnSave = layoutCreateDispatchEntryBtnSave;
    this.layoutCreateDispatchEntryBtnSubmit = layoutCreateDispatchEntryBtnSubmit;
    this.layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs = layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs;
    this.layoutCreateDispatchEntryEdtAssayAcceptQty = layoutCreateDispatchEntryEdtAssayAcceptQty;
    this.layoutCreateDispatchEntryEdtAssayRejectNoOfBgs = layoutCreateDispatchEntryEdtAssayRejectNoOfBgs;
    this.layoutCreateDispatchEntryEdtAssayRejectQty = layoutCreateDispatchEntryEdtAssayRejectQty;
    this.layoutCreateDispatchEntryEdtBagType = layoutCreateDispatchEntryEdtBagType;
    this.layoutCreateDispatchEntryEdtChallanNo = layoutCreateDispatchEntryEdtChallanNo;
    this.layoutCreateDispatchEntryEdtDelSeasonId = layoutCreateDispatchEntryEdtDelSeasonId;
    this.layoutCreateDispatchEntryEdtDispatchId = layoutCreateDispatchEntryEdtDispatchId;
    this.layoutCreateDispatchEntryEdtInventoryQty = layoutCreateDispatchEntryEdtInventoryQty;
    this.layoutCreateDispatchEntryEdtNoOfBgs = layoutCreateDispatchEntryEdtNoOfBgs;
    this.layoutCreateDispatchEntryEdtRejectNoOfBags = layoutCreateDispatchEntryEdtRejectNoOfBags;
    this.layoutCreateDispatchEntryEdtRejectQty = layoutCreateDispatchEntryEdtRejectQty;
    this.layoutCreateDispatchEntryEdtRoNo = layoutCreateDispatchEntryEdtRoNo;
    this.layoutCreateDispatchEntryEdtRoQty = layoutCreateDispatchEntryEdtRoQty;
    this.layoutCreateDispatchEntryEdtTotAccNoOfBgs = layoutCreateDispatchEntryEdtTotAccNoOfBgs;
    this.layoutCreateDispatchEntryEdtTotRejNoOfBgs = layoutCreateDispatchEntryEdtTotRejNoOfBgs;
    this.layoutCreateDispatchEntryEdtVehGrsQty = layoutCreateDispatchEntryEdtVehGrsQty;
    this.layoutCreateDispatchEntryEdtVehNo = layoutCreateDispatchEntryEdtVehNo;
    this.layoutCreateDispatchEntryEdtVehQty = layoutCreateDispatchEntryEdtVehQty;
    this.layoutCreateDispatchEntryLayoutParamsParent = layoutCreateDispatchEntryLayoutParamsParent;
    this.layoutCreateDispatchEntrySpnDelOrdCommodity = layoutCreateDispatchEntrySpnDelOrdCommodity;
    this.layoutCreateDispatchEntrySpnDelOrdMill = layoutCreateDispatchEntrySpnDelOrdMill;
    this.layoutCreateDispatchEntryTableLayout = layoutCreateDispatchEntryTableLayout;
    this.layoutCreateDispatchEntryTableLayoutConfirmedBags = layoutCreateDispatchEntryTableLayoutConfirmedBags;
    this.layoutCreateDispatchEntryTopLayout = layoutCreateDispatchEntryTopLayout;
    this.layoutCreateDispatchEntryTotAccQty = layoutCreateDispatchEntryTotAccQty;
    this.layoutCreateDispatchEntryTotRejQty = layoutCreateDispatchEntryTotRejQty;
    this.layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs = layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs;
    this.layoutCreateDispatchEntryTxtAssayAcceptQty = layoutCreateDispatchEntryTxtAssayAcceptQty;
    this.layoutCreateDispatchEntryTxtAssayRejectNoOfBgs = layoutCreateDispatchEntryTxtAssayRejectNoOfBgs;
    this.layoutCreateDispatchEntryTxtAssayRejectQty = layoutCreateDispatchEntryTxtAssayRejectQty;
    this.layoutCreateDispatchEntryTxtBagType = layoutCreateDispatchEntryTxtBagType;
    this.layoutCreateDispatchEntryTxtChallanNo = layoutCreateDispatchEntryTxtChallanNo;
    this.layoutCreateDispatchEntryTxtDelOrdCommodity = layoutCreateDispatchEntryTxtDelOrdCommodity;
    this.layoutCreateDispatchEntryTxtDelOrdMill = layoutCreateDispatchEntryTxtDelOrdMill;
    this.layoutCreateDispatchEntryTxtDispatchId = layoutCreateDispatchEntryTxtDispatchId;
    this.layoutCreateDispatchEntryTxtInventoryQty = layoutCreateDispatchEntryTxtInventoryQty;
    this.layoutCreateDispatchEntryTxtNoOfBgs = layoutCreateDispatchEntryTxtNoOfBgs;
    this.layoutCreateDispatchEntryTxtRejectNoOfBags = layoutCreateDispatchEntryTxtRejectNoOfBags;
    this.layoutCreateDispatchEntryTxtRejectQty = layoutCreateDispatchEntryTxtRejectQty;
    this.layoutCreateDispatchEntryTxtRoNo = layoutCreateDispatchEntryTxtRoNo;
    this.layoutCreateDispatchEntryTxtRoQty = layoutCreateDispatchEntryTxtRoQty;
    this.layoutCreateDispatchEntryTxtSeasonId = layoutCreateDispatchEntryTxtSeasonId;
    this.layoutCreateDispatchEntryTxtTotAccNoOfBgs = layoutCreateDispatchEntryTxtTotAccNoOfBgs;
    this.layoutCreateDispatchEntryTxtTotAccQty = layoutCreateDispatchEntryTxtTotAccQty;
    this.layoutCreateDispatchEntryTxtTotRejNoOfBgs = layoutCreateDispatchEntryTxtTotRejNoOfBgs;
    this.layoutCreateDispatchEntryTxtTotRejQty = layoutCreateDispatchEntryTxtTotRejQty;
    this.layoutCreateDispatchEntryTxtVehGrsQty = layoutCreateDispatchEntryTxtVehGrsQty;
    this.layoutCreateDispatchEntryTxtVehNo = layoutCreateDispatchEntryTxtVehNo;
    this.layoutCreateDispatchEntryTxtVehQty = layoutCreateDispatchEntryTxtVehQty;
    this.layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse = layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse;
    this.layoutDispatchEntryInfoDetRegEdtState = layoutDispatchEntryInfoDetRegEdtState;
    this.layoutDispatchEntryInfoDetRegEdtWarehouse = layoutDispatchEntryInfoDetRegEdtWarehouse;
    this.layoutDispatchEntryInfoDetRegTxtDispatchFrom = layoutDispatchEntryInfoDetRegTxtDispatchFrom;
    this.layoutDispatchEntryInfoDetRegTxtState = layoutDispatchEntryInfoDetRegTxtState;
    this.layoutDispatchEntryInfoDetRegTxtWarehouse = layoutDispatchEntryInfoDetRegTxtWarehouse;
    this.layoutOrderDetailTblAssayingRejectDetailsHeader = layoutOrderDetailTblAssayingRejectDetailsHeader;
    this.layoutOrderDetailTblRejectDetailsHeader = layoutOrderDetailTblRejectDetailsHeader;
    this.layoutOrderTxtRejectionAssayingDetails = layoutOrderTxtRejectionAssayingDetails;
    this.layoutOrderTxtRejectionDetails = layoutOrderTxtRejectionDetails;
    this.layoutReceiptDetailsAssayingRejectLblDetails = layoutReceiptDetailsAssayingRejectLblDetails;
    this.layoutReceiptDetailsAssayingRejectLblLotId = layoutReceiptDetailsAssayingRejectLblLotId;
    this.layoutReceiptDetailsAssayingRejectLblNob = layoutReceiptDetailsAssayingRejectLblNob;
    this.layoutReceiptDetailsAssayingRejectLblQty = layoutReceiptDetailsAssayingRejectLblQty;
    this.layoutReceiptDetailsRejectLblDetails = layoutReceiptDetailsRejectLblDetails;
    this.layoutReceiptDetailsRejectLblLotId = layoutReceiptDetailsRejectLblLotId;
    this.layoutReceiptDetailsRejectLblNob = layoutReceiptDetailsRejectLblNob;
    this.layoutReceiptDetailsRejectLblQty = layoutReceiptDetailsRejectLblQty;
    this.layoutTableRowForDispatchDate = layoutTableRowForDispatchDate;
    this.layoutTableRowForDispatchDate1 = layoutTableRowForDispatchDate1;
    this.layoutTableRowForDispatchid = layoutTableRowForDispatchid;
    this.layoutTableRowForInventory = layoutTableRowForInventory;
    this.layoutTableRowForRoNo = layoutTableRowForRoNo;
    this.layoutTableRowForRoQty = layoutTableRowForRoQty;
    this.layoutTableRowForState = layoutTableRowForState;
    this.spnDispatchFrom = spnDispatchFrom;
    this.toolbarDispatchEntry = toolbarDispatchEntry;
    this.toolbarLayoutDispatchEntry = toolbarLayoutDispatchEntry;
    this.tvCMRDepositDate = tvCMRDepositDate;
    this.tvCMRQuantity = tvCMRQuantity;
    this.tvDispatchType = tvDispatchType;
    this.tvDispatchTypeLabel = tvDispatchTypeLabel;
    this.tvDistance = tvDistance;
    this.tvNewGunnyBags = tvNewGunnyBags;
    this.tvNote = tvNote;
    // After this last assignment every field is final and set, so a binding never changes which
    // widget a field points to.
    this.tvOldGunnyBags = tvOldGunnyBags;
  }

  /**
   * Returns the stored root, not a fresh lookup, so repeated calls give the same RelativeLayout.
   * This is the view a caller places on screen, and every bound field was found under it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree not yet placed in any parent. With a null parent the inflater sets
   * no layout params from a parent on the root, so the caller attaches it later, for example as a
   * content view.
   */
  @NonNull
  public static LayoutCreateDispatchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the three-argument overload from calling addView, which it could not do
    // on a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false. When attachToParent is true, the parent
   * is dereferenced at addView, so a null parent there throws NullPointerException.
   */
  @NonNull
  public static LayoutCreateDispatchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater itself never attaches the root. A
    // non-null parent is still used to build layout params for the root, so its size attributes
    // are kept when it is attached or added later.
    View root = inflater.inflate(R.layout.layout_create_dispatch_entry, parent, false);
    // Attaching by hand here, instead of through the inflater, keeps the returned root equal to
    // the inflated layout root. With attachment left to the inflater, the call would return the
    // parent instead.
    if (attachToParent) {
      // addView appends the root as the parent's last child. This happens before bind, so if bind
      // then throws for a missing view, the root has already been added to the parent.
      parent.addView(root);
    }
    // bind looks up all views from the inflated root, so the binding works the same whether or not
    // the root was attached.
    return bind(root);
  }

  /**
   * Checks each required view in field-name order and returns a binding only when all are found.
   * findViewById searches the given view and its descendants, and with duplicate ids the first
   * match found is bound. A wrong widget type at an id throws ClassCastException at the typed
   * assignment, not the missing-view error.
   */
  @NonNull
  public static LayoutCreateDispatchEntryBinding bind(@NonNull View rootView) {
    // Shared across all lookups. It always holds the id most recently requested, which is what the
    // error path after the block reads to name the missing view.
    int id;
    // Labeled block used as a single failure exit. Any break lands just after it with the failing
    // id still in the variable, and the success path returns from inside, so the code after the
    // block runs only on failure.
    missingId: {
      // The id is stored before the lookup so that, if the view is absent, the error names exactly
      // this id and not the one checked before it.
      id = R.id.btn_scan_gunny_bags;
      Button btnScanGunnyBags = rootView.findViewById(id);
      // A null from findViewById means no view with this id exists under rootView. Breaking out
      // here skips every later lookup.
      if (btnScanGunnyBags == null) {
        break missingId;
      }

      // camelCase R field, matching the camelCase id used in the layout for this EditText and its
      // neighbours in this group.
      id = R.id.edtCMRDepositDate;
      EditText edtCMRDepositDate = rootView.findViewById(id);
      if (edtCMRDepositDate == null) {
        break missingId;
      }

      id = R.id.edtCMRQty;
      EditText edtCMRQty = rootView.findViewById(id);
      if (edtCMRQty == null) {
        break missingId;
      }

      id = R.id.edtDispatchDate;
      EditText edtDispatchDate = rootView.findViewById(id);
      if (edtDispatchDate == null) {
        break missingId;
      }

      id = R.id.edtDistance;
      EditText edtDistance = rootView.findViewById(id);
      if (edtDistance == null) {
        break missingId;
      }

      id = R.id.edtNewGunnyBags;
      EditText edtNewGunnyBags = rootView.findViewById(id);
      if (edtNewGunnyBags == null) {
        break missingId;
      }

      id = R.id.edtOldGunnyBags;
      EditText edtOldGunnyBags = rootView.findViewById(id);
      if (edtOldGunnyBags == null) {
        break missingId;
      }

      // ImageButton lookup. Since the generic result is assigned to ImageButton, a view of another
      // class with this id throws ClassCastException here rather than breaking out.
      id = R.id.ibDispatchDate;
      ImageButton ibDispatchDate = rootView.findViewById(id);
      if (ibDispatchDate == null) {
        break missingId;
      }

      // The first container lookup. bind requires the container to exist but does not look inside
      // it, so its children matter only if they carry one of the other bound ids.
      id = R.id.layout_bag_receipt_details_layout_assaying_rejection;
      LinearLayout layoutBagReceiptDetailsLayoutAssayingRejection = rootView.findViewById(id);
      if (layoutBagReceiptDetailsLayoutAssayingRejection == null) {
        break missingId;
      }

      id = R.id.layout_bag_receipt_details_layout_rejection;
      LinearLayout layoutBagReceiptDetailsLayoutRejection = rootView.findViewById(id);
      if (layoutBagReceiptDetailsLayoutRejection == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_date;
      TextView layoutCreateDispatchDate = rootView.findViewById(id);
      if (layoutCreateDispatchDate == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_bottom_layout;
      LinearLayout layoutCreateDispatchEntryBottomLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBottomLayout == null) {
        break missingId;
      }

      // Checked as a Button, while the lookups just after it are ImageButtons. Each assignment
      // type has to match the element class used in the layout.
      id = R.id.layout_create_dispatch_entry_btn_assaying;
      Button layoutCreateDispatchEntryBtnAssaying = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnAssaying == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_cancel;
      ImageButton layoutCreateDispatchEntryBtnCancel = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_print;
      ImageButton layoutCreateDispatchEntryBtnPrint = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnPrint == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_save;
      ImageButton layoutCreateDispatchEntryBtnSave = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_btn_submit;
      ImageButton layoutCreateDispatchEntryBtnSubmit = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_assay_accept_no_of_bgs;
      EditText layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_assay_accept_qty;
      EditText layoutCreateDispatchEntryEdtAssayAcceptQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtAssayAcceptQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_assay_reject_no_of_bgs;
      EditText layoutCreateDispatchEntryEdtAssayRejectNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtAssayRejectNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_assay_reject_qty;
      EditText layoutCreateDispatchEntryEdtAssayRejectQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtAssayRejectQty == null) {
        break missingId;
      }

      // The result is assigned to a Spinner, so the element at this id must be a Spinner or a
      // subclass, whatever its name suggests.
      id = R.id.layout_create_dispatch_entry_edt_bag_type;
      Spinner layoutCreateDispatchEntryEdtBagType = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_challan_no;
      EditText layoutCreateDispatchEntryEdtChallanNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtChallanNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_del_season_Id;
      Spinner layoutCreateDispatchEntryEdtDelSeasonId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtDelSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_dispatch_id;
      EditText layoutCreateDispatchEntryEdtDispatchId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_inventory_qty;
      EditText layoutCreateDispatchEntryEdtInventoryQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtInventoryQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_no_of_bgs;
      EditText layoutCreateDispatchEntryEdtNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_reject_no_of_bags;
      EditText layoutCreateDispatchEntryEdtRejectNoOfBags = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtRejectNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_reject_qty;
      EditText layoutCreateDispatchEntryEdtRejectQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtRejectQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_ro_no;
      EditText layoutCreateDispatchEntryEdtRoNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtRoNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_ro_qty;
      EditText layoutCreateDispatchEntryEdtRoQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtRoQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_tot_acc_no_of_bgs;
      EditText layoutCreateDispatchEntryEdtTotAccNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtTotAccNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_tot_rej_no_of_bgs;
      EditText layoutCreateDispatchEntryEdtTotRejNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtTotRejNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_veh_grs_qty;
      EditText layoutCreateDispatchEntryEdtVehGrsQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtVehGrsQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_veh_no;
      EditText layoutCreateDispatchEntryEdtVehNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtVehNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_edt_veh_qty;
      EditText layoutCreateDispatchEntryEdtVehQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryEdtVehQty == null) {
        break missingId;
      }

      // Found like any leaf view. Its child views are not read here, and they only become fields
      // if they carry one of the listed ids.
      id = R.id.layout_create_dispatch_entry_layout_params_parent;
      LinearLayout layoutCreateDispatchEntryLayoutParamsParent = rootView.findViewById(id);
      if (layoutCreateDispatchEntryLayoutParamsParent == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_spn_del_ord_commodity;
      Spinner layoutCreateDispatchEntrySpnDelOrdCommodity = rootView.findViewById(id);
      if (layoutCreateDispatchEntrySpnDelOrdCommodity == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_spn_del_ord_mill;
      Spinner layoutCreateDispatchEntrySpnDelOrdMill = rootView.findViewById(id);
      if (layoutCreateDispatchEntrySpnDelOrdMill == null) {
        break missingId;
      }

      // The first TableLayout lookup. The confirmed-bags table follows, and the two are
      // independent, so either one missing fails bind on its own id.
      id = R.id.layout_create_dispatch_entry_table_layout;
      TableLayout layoutCreateDispatchEntryTableLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_table_layout_confirmed_bags;
      TableLayout layoutCreateDispatchEntryTableLayoutConfirmedBags = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTableLayoutConfirmedBags == null) {
        break missingId;
      }

      // ScrollView lookup. A wrong element class at this id fails the cast instead of breaking out
      // with the missing-view error.
      id = R.id.layout_create_dispatch_entry_top_layout;
      ScrollView layoutCreateDispatchEntryTopLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTopLayout == null) {
        break missingId;
      }

      // Assigned to EditText even though the field name has no "Edt" token. The declared type, not
      // the name, sets what this lookup accepts.
      id = R.id.layout_create_dispatch_entry_tot_acc_qty;
      EditText layoutCreateDispatchEntryTotAccQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTotAccQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_tot_rej_qty;
      EditText layoutCreateDispatchEntryTotRejQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTotRejQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_assay_accept_no_of_bgs;
      TextView layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_assay_accept_qty;
      TextView layoutCreateDispatchEntryTxtAssayAcceptQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtAssayAcceptQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_assay_reject_no_of_bgs;
      TextView layoutCreateDispatchEntryTxtAssayRejectNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtAssayRejectNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_assay_reject_qty;
      TextView layoutCreateDispatchEntryTxtAssayRejectQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtAssayRejectQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_bag_type;
      TextView layoutCreateDispatchEntryTxtBagType = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_challan_no;
      TextView layoutCreateDispatchEntryTxtChallanNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtChallanNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_del_ord_commodity;
      TextView layoutCreateDispatchEntryTxtDelOrdCommodity = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtDelOrdCommodity == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_del_ord_mill;
      TextView layoutCreateDispatchEntryTxtDelOrdMill = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtDelOrdMill == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_dispatch_id;
      TextView layoutCreateDispatchEntryTxtDispatchId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtDispatchId == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_inventory_qty;
      TextView layoutCreateDispatchEntryTxtInventoryQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtInventoryQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_no_of_bgs;
      TextView layoutCreateDispatchEntryTxtNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_reject_no_of_bags;
      TextView layoutCreateDispatchEntryTxtRejectNoOfBags = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtRejectNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_reject_qty;
      TextView layoutCreateDispatchEntryTxtRejectQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtRejectQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_ro_no;
      TextView layoutCreateDispatchEntryTxtRoNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtRoNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_ro_qty;
      TextView layoutCreateDispatchEntryTxtRoQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtRoQty == null) {
        break missingId;
      }

      // Same capital-I spelling as the Spinner id above. Both ids must exist in this exact case
      // for bind to succeed.
      id = R.id.layout_create_dispatch_entry_txt_season_Id;
      TextView layoutCreateDispatchEntryTxtSeasonId = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_tot_acc_no_of_bgs;
      TextView layoutCreateDispatchEntryTxtTotAccNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtTotAccNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_tot_acc_qty;
      TextView layoutCreateDispatchEntryTxtTotAccQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtTotAccQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_tot_rej_no_of_bgs;
      TextView layoutCreateDispatchEntryTxtTotRejNoOfBgs = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtTotRejNoOfBgs == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_tot_rej_qty;
      TextView layoutCreateDispatchEntryTxtTotRejQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtTotRejQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_veh_grs_qty;
      TextView layoutCreateDispatchEntryTxtVehGrsQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtVehGrsQty == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_veh_no;
      TextView layoutCreateDispatchEntryTxtVehNo = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtVehNo == null) {
        break missingId;
      }

      id = R.id.layout_create_dispatch_entry_txt_veh_qty;
      TextView layoutCreateDispatchEntryTxtVehQty = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTxtVehQty == null) {
        break missingId;
      }

      // This id has the layout_dispatch_entry_info_det_reg prefix, so it sorts after every
      // layout_create_dispatch_entry id and is checked later.
      id = R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse;
      ImageButton layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse == null) {
        break missingId;
      }

      // An AutoCompleteTextView is needed here. A plain EditText at this id would fail the cast
      // even though the two look alike in the layout.
      id = R.id.layout_dispatch_entry_info_det_reg_edt_state;
      AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtState = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegEdtState == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_info_det_reg_edt_warehouse;
      AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtWarehouse = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegEdtWarehouse == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_info_det_reg_txt_dispatch_from;
      TextView layoutDispatchEntryInfoDetRegTxtDispatchFrom = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegTxtDispatchFrom == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_info_det_reg_txt_state;
      TextView layoutDispatchEntryInfoDetRegTxtState = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegTxtState == null) {
        break missingId;
      }

      id = R.id.layout_dispatch_entry_info_det_reg_txt_warehouse;
      TextView layoutDispatchEntryInfoDetRegTxtWarehouse = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegTxtWarehouse == null) {
        break missingId;
      }

      // Header table lookups come after the dispatch-entry widgets and before the receipt-detail
      // labels, again following field-name order.
      id = R.id.layout_order_detail_tbl_assaying_reject_details_header;
      TableLayout layoutOrderDetailTblAssayingRejectDetailsHeader = rootView.findViewById(id);
      if (layoutOrderDetailTblAssayingRejectDetailsHeader == null) {
        break missingId;
      }

      id = R.id.layout_order_detail_tbl_reject_details_header;
      TableLayout layoutOrderDetailTblRejectDetailsHeader = rootView.findViewById(id);
      if (layoutOrderDetailTblRejectDetailsHeader == null) {
        break missingId;
      }

      id = R.id.layout_order_txt_rejection_assaying_details;
      TextView layoutOrderTxtRejectionAssayingDetails = rootView.findViewById(id);
      if (layoutOrderTxtRejectionAssayingDetails == null) {
        break missingId;
      }

      id = R.id.layout_order_txt_rejection_details;
      TextView layoutOrderTxtRejectionDetails = rootView.findViewById(id);
      if (layoutOrderTxtRejectionDetails == null) {
        break missingId;
      }

      // The four assaying label ids are checked before the four plain reject ones. If views from
      // both groups are missing, the error names an assaying id.
      id = R.id.layout_receipt_details_assaying_reject_lbl_details;
      TextView layoutReceiptDetailsAssayingRejectLblDetails = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayingRejectLblDetails == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assaying_reject_lbl_lot_id;
      TextView layoutReceiptDetailsAssayingRejectLblLotId = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayingRejectLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assaying_reject_lbl_nob;
      TextView layoutReceiptDetailsAssayingRejectLblNob = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayingRejectLblNob == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_assaying_reject_lbl_qty;
      TextView layoutReceiptDetailsAssayingRejectLblQty = rootView.findViewById(id);
      if (layoutReceiptDetailsAssayingRejectLblQty == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_lbl_details;
      TextView layoutReceiptDetailsRejectLblDetails = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLblDetails == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_lbl_lot_id;
      TextView layoutReceiptDetailsRejectLblLotId = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_lbl_nob;
      TextView layoutReceiptDetailsRejectLblNob = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLblNob == null) {
        break missingId;
      }

      id = R.id.layout_receipt_details_reject_lbl_qty;
      TextView layoutReceiptDetailsRejectLblQty = rootView.findViewById(id);
      if (layoutReceiptDetailsRejectLblQty == null) {
        break missingId;
      }

      // Every TableRow lookup requires an actual TableRow. A LinearLayout here would fail the
      // assignment, even though TableRow extends LinearLayout.
      id = R.id.layout_table_row_for_dispatch_date;
      TableRow layoutTableRowForDispatchDate = rootView.findViewById(id);
      if (layoutTableRowForDispatchDate == null) {
        break missingId;
      }

      // A separate required row. A tree that keeps layout_table_row_for_dispatch_date but drops
      // this id still fails here.
      id = R.id.layout_table_row_for_dispatch_date1;
      TableRow layoutTableRowForDispatchDate1 = rootView.findViewById(id);
      if (layoutTableRowForDispatchDate1 == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_dispatchid;
      TableRow layoutTableRowForDispatchid = rootView.findViewById(id);
      if (layoutTableRowForDispatchid == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_inventory;
      TableRow layoutTableRowForInventory = rootView.findViewById(id);
      if (layoutTableRowForInventory == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_ro_no;
      TableRow layoutTableRowForRoNo = rootView.findViewById(id);
      if (layoutTableRowForRoNo == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_ro_qty;
      TableRow layoutTableRowForRoQty = rootView.findViewById(id);
      if (layoutTableRowForRoQty == null) {
        break missingId;
      }

      id = R.id.layout_table_row_for_state;
      TableRow layoutTableRowForState = rootView.findViewById(id);
      if (layoutTableRowForState == null) {
        break missingId;
      }

      id = R.id.spn_dispatch_from;
      Spinner spnDispatchFrom = rootView.findViewById(id);
      if (spnDispatchFrom == null) {
        break missingId;
      }

      // The assignment target is the AndroidX Toolbar imported above, so the layout element must
      // be that class or a subclass.
      id = R.id.toolbar_dispatch_entry;
      Toolbar toolbarDispatchEntry = rootView.findViewById(id);
      if (toolbarDispatchEntry == null) {
        break missingId;
      }

      // Material AppBarLayout lookup. It is checked after the Toolbar, so if both are missing the
      // error names the Toolbar id.
      id = R.id.toolbar_layout_dispatch_entry;
      AppBarLayout toolbarLayoutDispatchEntry = rootView.findViewById(id);
      if (toolbarLayoutDispatchEntry == null) {
        break missingId;
      }

      id = R.id.tvCMRDepositDate;
      TextView tvCMRDepositDate = rootView.findViewById(id);
      if (tvCMRDepositDate == null) {
        break missingId;
      }

      id = R.id.tvCMRQuantity;
      TextView tvCMRQuantity = rootView.findViewById(id);
      if (tvCMRQuantity == null) {
        break missingId;
      }

      // The result is assigned to an EditText, so a plain TextView at R.id.tvDispatchType throws
      // ClassCastException here instead of breaking out.
      id = R.id.tvDispatchType;
      EditText tvDispatchType = rootView.findViewById(id);
      if (tvDispatchType == null) {
        break missingId;
      }

      id = R.id.tvDispatchTypeLabel;
      TextView tvDispatchTypeLabel = rootView.findViewById(id);
      if (tvDispatchTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvNewGunnyBags;
      TextView tvNewGunnyBags = rootView.findViewById(id);
      if (tvNewGunnyBags == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means every earlier check found a non-null view.
      id = R.id.tvOldGunnyBags;
      TextView tvOldGunnyBags = rootView.findViewById(id);
      if (tvOldGunnyBags == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout itself, not just to
      // contain one. Arguments are listed in the same order as the constructor parameters, and
      // that order must stay matched.
      return new LayoutCreateDispatchEntryBinding((RelativeLayout) rootView, btnScanGunnyBags,
          edtCMRDepositDate, edtCMRQty, edtDispatchDate, edtDistance, edtNewGunnyBags,
          edtOldGunnyBags, ibDispatchDate, layoutBagReceiptDetailsLayoutAssayingRejection,
          layoutBagReceiptDetailsLayoutRejection, layoutCreateDispatchDate,
          layoutCreateDispatchEntryBottomLayout, layoutCreateDispatchEntryBtnAssaying,
          layoutCreateDispatchEntryBtnCancel, layoutCreateDispatchEntryBtnPrint,
          layoutCreateDispatchEntryBtnSave, layoutCreateDispatchEntryBtnSubmit,
          layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs, layoutCreateDispatchEntryEdtAssayAcceptQty,
          layoutCreateDispatchEntryEdtAssayRejectNoOfBgs, layoutCreateDispatchEntryEdtAssayRejectQty,
          layoutCreateDispatchEntryEdtBagType, layoutCreateDispatchEntryEdtChallanNo,
          layoutCreateDispatchEntryEdtDelSeasonId, layoutCreateDispatchEntryEdtDispatchId,
          layoutCreateDispatchEntryEdtInventoryQty, layoutCreateDispatchEntryEdtNoOfBgs,
          layoutCreateDispatchEntryEdtRejectNoOfBags, layoutCreateDispatchEntryEdtRejectQty,
          layoutCreateDispatchEntryEdtRoNo, layoutCreateDispatchEntryEdtRoQty,
          layoutCreateDispatchEntryEdtTotAccNoOfBgs, layoutCreateDispatchEntryEdtTotRejNoOfBgs,
          layoutCreateDispatchEntryEdtVehGrsQty, layoutCreateDispatchEntryEdtVehNo,
          layoutCreateDispatchEntryEdtVehQty, layoutCreateDispatchEntryLayoutParamsParent,
          layoutCreateDispatchEntrySpnDelOrdCommodity, layoutCreateDispatchEntrySpnDelOrdMill,
          layoutCreateDispatchEntryTableLayout, layoutCreateDispatchEntryTableLayoutConfirmedBags,
          layoutCreateDispatchEntryTopLayout, layoutCreateDispatchEntryTotAccQty,
          layoutCreateDispatchEntryTotRejQty, layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs,
          layoutCreateDispatchEntryTxtAssayAcceptQty, layoutCreateDispatchEntryTxtAssayRejectNoOfBgs,
          layoutCreateDispatchEntryTxtAssayRejectQty, layoutCreateDispatchEntryTxtBagType,
          layoutCreateDispatchEntryTxtChallanNo, layoutCreateDispatchEntryTxtDelOrdCommodity,
          layoutCreateDispatchEntryTxtDelOrdMill, layoutCreateDispatchEntryTxtDispatchId,
          layoutCreateDispatchEntryTxtInventoryQty, layoutCreateDispatchEntryTxtNoOfBgs,
          layoutCreateDispatchEntryTxtRejectNoOfBags, layoutCreateDispatchEntryTxtRejectQty,
          layoutCreateDispatchEntryTxtRoNo, layoutCreateDispatchEntryTxtRoQty,
          layoutCreateDispatchEntryTxtSeasonId, layoutCreateDispatchEntryTxtTotAccNoOfBgs,
          layoutCreateDispatchEntryTxtTotAccQty, layoutCreateDispatchEntryTxtTotRejNoOfBgs,
          layoutCreateDispatchEntryTxtTotRejQty, layoutCreateDispatchEntryTxtVehGrsQty,
          layoutCreateDispatchEntryTxtVehNo, layoutCreateDispatchEntryTxtVehQty,
          layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse, layoutDispatchEntryInfoDetRegEdtState,
          layoutDispatchEntryInfoDetRegEdtWarehouse, layoutDispatchEntryInfoDetRegTxtDispatchFrom,
          layoutDispatchEntryInfoDetRegTxtState, layoutDispatchEntryInfoDetRegTxtWarehouse,
          layoutOrderDetailTblAssayingRejectDetailsHeader, layoutOrderDetailTblRejectDetailsHeader,
          layoutOrderTxtRejectionAssayingDetails, layoutOrderTxtRejectionDetails,
          layoutReceiptDetailsAssayingRejectLblDetails, layoutReceiptDetailsAssayingRejectLblLotId,
          layoutReceiptDetailsAssayingRejectLblNob, layoutReceiptDetailsAssayingRejectLblQty,
          layoutReceiptDetailsRejectLblDetails, layoutReceiptDetailsRejectLblLotId,
          layoutReceiptDetailsRejectLblNob, layoutReceiptDetailsRejectLblQty,
          layoutTableRowForDispatchDate, layoutTableRowForDispatchDate1, layoutTableRowForDispatchid,
          layoutTableRowForInventory, layoutTableRowForRoNo, layoutTableRowForRoQty,
          layoutTableRowForState, spnDispatchFrom, toolbarDispatchEntry, toolbarLayoutDispatchEntry,
          tvCMRDepositDate, tvCMRQuantity, tvDispatchType, tvDispatchTypeLabel, tvDistance,
          tvNewGunnyBags, tvNote, tvOldGunnyBags);
    }
    // Reached only through a break, with id holding the failing lookup. For example, if only
    // tvNote is missing, id is R.id.tvNote when the break happens, and getResourceName returns a
    // name in the form package:id/tvNote.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to handle
    // it. Its message names only the first missing view in check order, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
