/*
 * Holds typed references to the views of the layout_create_lotwise_dispatch_entry resource, so
 * screen code reaches them through fields instead of repeated findViewById calls. Either inflate
 * overload builds the view tree and passes its root to bind, or a caller hands an already inflated
 * root straight to bind. bind resolves each required id under that root in a fixed order, stops at
 * the first id that finds nothing and throws a NullPointerException naming it. When every lookup
 * succeeds, the private constructor stores the views, and getRoot later returns the same root; no
 * other state is kept.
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
import android.widget.ListView;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvivio.msp.pc.R;

/**
 * Implements ViewBinding, whose contract is only getRoot; the public final fields form the rest of
 * the surface. None of them can be reassigned after construction, so a binding stays tied to the
 * single view tree it was built from, and binding a new tree means calling bind or inflate again.
 */
public final class LayoutCreateLotwiseDispatchEntryBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and reached through getRoot. bind casts the view it receives
   * to RelativeLayout before it gets here, so a layout whose top element is any other class fails
   * with a ClassCastException at binding time, not on later use.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addDispatchRow;

  /**
   * A bare ListView reference; nothing in this class sets an adapter or listener on it, so
   * whatever fills the list is attached by the code that holds the binding.
   */
  @NonNull
  public final ListView dispatchListView;

  /**
   * A LinearLayout container, typed only as a ViewGroup subclass here; children or visibility
   * changes made through it affect everything the layout file nests inside it.
   */
  @NonNull
  public final LinearLayout layoutBagReceiptDetailsLayoutAssayingRejection;

  /**
   * Same container type as the field above; the two are separate lookups, so removing either id
   * from the layout breaks bind even if the other remains.
   */
  @NonNull
  public final LinearLayout layoutBagReceiptDetailsLayoutRejection;

  /**
   * Another LinearLayout container; bind finds it by its own id and does not check how it relates
   * to the controls nested inside it.
   */
  @NonNull
  public final LinearLayout layoutCreateDispatchEntryBottomLayout;

  /**
   * The only plain Button field. The cancel, print, save and submit controls below are
   * ImageButtons, which extend ImageView and have no setText, so text changes apply to this
   * control and not to them.
   */
  @NonNull
  public final Button layoutCreateDispatchEntryBtnAssaying;

  /**
   * An ImageButton; click handling is not set here and must be attached by the caller after
   * binding.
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
   * Start of the EditText fields; each one is a separate required lookup, so the layout must keep
   * every one of these ids for bind to succeed.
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
   * Typed as Spinner despite the Edt in its name, so a caller reads or sets its selection through
   * an adapter, not through getText. Changing the view's class in the layout without changing this
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntryEdtBagType;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtChallanNo;

  /**
   * Also a Spinner despite its Edt name; its resource id in bind is spelled with a capital I,
   * which the layout file must match exactly.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntryEdtDelSeasonId;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtDispatchId;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtInventoryQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryEdtNoOfBgs;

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
   * A LinearLayout container; like the other containers it is held only as a reference, and this
   * class adds no children to it.
   */
  @NonNull
  public final LinearLayout layoutCreateDispatchEntryLayoutParamsParent;

  /**
   * One of the two Spinner fields with the Spn infix; like the Edt-named Spinners, its items come
   * from an adapter the caller supplies.
   */
  @NonNull
  public final Spinner layoutCreateDispatchEntrySpnDelOrdCommodity;

  @NonNull
  public final Spinner layoutCreateDispatchEntrySpnDelOrdMill;

  /**
   * A TableLayout reference; rows added to it at runtime by the caller are not tracked by this
   * binding, which keeps only the table itself.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayout;

  /**
   * A second, separate TableLayout; bind looks the two up independently, in the order their fields
   * are declared.
   */
  @NonNull
  public final TableLayout layoutCreateDispatchEntryTableLayoutConfirmedBags;

  /**
   * A ScrollView reference; a ScrollView accepts one direct child, so any content it scrolls lives
   * inside that child in the layout.
   */
  @NonNull
  public final ScrollView layoutCreateDispatchEntryTopLayout;

  /**
   * An EditText whose name lacks the Edt infix used by the neighbouring EditTexts; bind still
   * looks it up in field order, between the ScrollView and the TextView fields.
   */
  @NonNull
  public final EditText layoutCreateDispatchEntryTotAccQty;

  @NonNull
  public final EditText layoutCreateDispatchEntryTotRejQty;

  /**
   * Start of the TextView fields with the Txt infix; they are typed as TextView, so only
   * display-text calls apply to them without a cast.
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
   * An ImageButton outside the create-entry name group; bind checks it right after the last Txt
   * field, and it carries no listener until the caller attaches one.
   */
  @NonNull
  public final ImageButton layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse;

  /**
   * AutoCompleteTextView extends EditText, so it offers both typed text and a suggestion dropdown;
   * the dropdown shows nothing until the caller gives it an adapter.
   */
  @NonNull
  public final AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtState;

  @NonNull
  public final AutoCompleteTextView layoutDispatchEntryInfoDetRegEdtWarehouse;

  /**
   * TextView fields for the same name group as the two AutoCompleteTextViews above; they are
   * checked in bind after those inputs.
   */
  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtState;

  @NonNull
  public final TextView layoutDispatchEntryInfoDetRegTxtWarehouse;

  /**
   * A TableLayout whose name ends in Header; it is held like the other tables, and rows below any
   * header are not tracked here.
   */
  @NonNull
  public final TableLayout layoutOrderDetailTblAssayingRejectDetailsHeader;

  @NonNull
  public final TableLayout layoutOrderDetailTblRejectDetailsHeader;

  /**
   * Two TextViews with the layoutOrderTxt prefix; bind looks them up after the two header tables.
   */
  @NonNull
  public final TextView layoutOrderTxtRejectionAssayingDetails;

  @NonNull
  public final TextView layoutOrderTxtRejectionDetails;

  /**
   * Start of TextViews with the Lbl infix; the next four and the four after them are looked up one
   * by one, so each id is required on its own.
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
   * TableRow references; because each is a whole row, changing its visibility hides or shows every
   * view inside it together, independent of the separate field bindings for those inner views.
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
   * Typed as the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout must declare
   * that same class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarDispatchEntry;

  /**
   * The material AppBarLayout; bind checks it last of all, so it is reached only if every earlier
   * lookup succeeded.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutDispatchEntry;

  /**
   * Private, so bind is the only way an instance comes into being. The constructor does no checks
   * of its own and relies on bind having already rejected nulls; the parameter order must stay in
   * step with the argument list in bind.
   */
  private LayoutCreateLotwiseDispatchEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addDispatchRow, @NonNull ListView dispatchListView,
      @NonNull LinearLayout layoutBagReceiptDetailsLayoutAssayingRejection,
      @NonNull LinearLayout layoutBagReceiptDetailsLayoutRejection,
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
      @NonNull TextView layoutReceiptDetailsRejectLblQty, @NonNull TableRow layoutTableRowForDispatchid,
      @NonNull TableRow layoutTableRowForInventory, @NonNull TableRow layoutTableRowForRoNo,
      @NonNull TableRow layoutTableRowForRoQty, @NonNull TableRow layoutTableRowForState,
      @NonNull Toolbar toolbarDispatchEntry, @NonNull AppBarLayout toolbarLayoutDispatchEntry) {
    // Plain field stores, one per parameter; the root is kept exactly as bind passed it, already
    // cast to RelativeLayout.
    this.rootView = rootView;
    this.addDispatchRow = addDispatchRow;
    this.dispatchListView = dispatchListView;
    this.layoutBagReceiptDetailsLayoutAssayingRejection = layoutBagReceiptDetailsLayoutAssayingRejection;
    this.layoutBagReceiptDetailsLayoutRejection = layoutBagReceiptDetailsLayoutRejection;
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
    this.layoutTableRowForDispatchid = layoutTableRowForDispatchid;
    this.layoutTableRowForInventory = layoutTableRowForInventory;
    this.layoutTableRowForRoNo = layoutTableRowForRoNo;
    this.layoutTableRowForRoQty = layoutTableRowForRoQty;
    this.layoutTableRowForState = layoutTableRowForState;
    this.toolbarDispatchEntry = toolbarDispatchEntry;
    // Last store; after this the binding is complete, and no field is ever written again because
    // all of them are final.
    this.toolbarLayoutDispatchEntry = toolbarLayoutDispatchEntry;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object on each call, the root passed to bind, so a caller can hand it to
    // setContentView or return it from onCreateView.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent: it inflates detached, and the root is not added
   * to any ViewGroup.
   */
  @NonNull
  public static LayoutCreateLotwiseDispatchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's own layout_width and layout_height attributes are not applied until the view is later
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. When attachToParent is true, parent must
   * be non-null, because the addView call below dereferences it directly.
   */
  @NonNull
  public static LayoutCreateLotwiseDispatchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from the parent's type,
    // but always passes false for attaching. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.layout_create_lotwise_dispatch_entry, parent, false);
    // Attaching is done here, separately from inflation, so that root stays the inflated view
    // whichever way the flag is set.
    if (attachToParent) {
      // addView uses the layout params built during inflation, so the root keeps the sizes the
      // layout file gives it.
      parent.addView(root);
    }
    // All id lookups and the failure path live in bind; inflate adds only the creation of the view
    // tree.
    return bind(root);
  }

  /**
   * Binds an already inflated tree. findViewById searches the given view and its descendants, so
   * the root itself and any nested child can match; the method either returns a fully populated
   * binding or throws.
   */
  @NonNull
  public static LayoutCreateLotwiseDispatchEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // A labelled block: each failed lookup uses break to jump past it to the throw at the end. The
    // success path returns from inside the block, so code after it runs only when some view was
    // not found.
    missingId: {
      // Checks start with addDispatchRow and follow the order the fields are declared. Because the
      // method stops at the first miss, an error names only the earliest missing id, and later
      // ones surface one at a time as each is fixed.
      id = R.id.addDispatchRow;
      // findViewById is generic and casts its result to the declared type on assignment, so a view
      // that exists under this id but has another class throws ClassCastException here, not the
      // NullPointerException at the end.
      FloatingActionButton addDispatchRow = rootView.findViewById(id);
      // A null result means no view with this id under rootView; breaking leaves id set to it, so
      // the error message names exactly this view.
      if (addDispatchRow == null) {
        break missingId;
      }

      // Same pattern for the ListView; each step first writes id, then looks up, then null-checks,
      // and that order is what keeps the error message accurate.
      id = R.id.dispatchListView;
      ListView dispatchListView = rootView.findViewById(id);
      if (dispatchListView == null) {
        break missingId;
      }

      // Resource names use underscores, while the field names are camel case; the R.id constant
      // here must match the id in the layout file exactly.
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

      id = R.id.layout_create_dispatch_entry_bottom_layout;
      LinearLayout layoutCreateDispatchEntryBottomLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBottomLayout == null) {
        break missingId;
      }

      // Lookup of the one plain Button; an ImageButton with this id would fail the cast, because
      // ImageButton is not a subclass of Button.
      id = R.id.layout_create_dispatch_entry_btn_assaying;
      Button layoutCreateDispatchEntryBtnAssaying = rootView.findViewById(id);
      if (layoutCreateDispatchEntryBtnAssaying == null) {
        break missingId;
      }

      // The next four lookups fetch ImageButtons; a plain Button under any of these ids would fail
      // the cast for the same reason in reverse.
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

      // Start of the EditText lookups. EditText extends TextView, but the cast here needs the
      // element to be an EditText or one of its subclasses.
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

      // Assigned to a Spinner, so the layout element under this edt-named id must be a Spinner or
      // a subclass, whatever its id suggests.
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

      // The EditText lookups continue in the same pattern; each one adds a single required id, so
      // an optional field cannot be expressed in this block without changing its structure.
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

      // Two lookups for the tot_acc and tot_rej counts; each has its own id and null check, so one
      // missing view does not hide the other's check, but only the first miss is reported.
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

      // A LinearLayout container lookup placed among the EditTexts by field order; any child views
      // it holds are bound by their own ids, not through it.
      id = R.id.layout_create_dispatch_entry_layout_params_parent;
      LinearLayout layoutCreateDispatchEntryLayoutParamsParent = rootView.findViewById(id);
      if (layoutCreateDispatchEntryLayoutParamsParent == null) {
        break missingId;
      }

      // The two spn lookups return Spinners; a Spinner's selection stays empty until an adapter is
      // set by the caller after bind returns.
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

      // Two TableLayout lookups follow; a TableRow placed under either one is found only through
      // its own id further down, not through the table.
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

      // Assigned to ScrollView; a NestedScrollView or HorizontalScrollView under this id would
      // fail the cast, because neither extends ScrollView.
      id = R.id.layout_create_dispatch_entry_top_layout;
      ScrollView layoutCreateDispatchEntryTopLayout = rootView.findViewById(id);
      if (layoutCreateDispatchEntryTopLayout == null) {
        break missingId;
      }

      // The tot_acc_qty and tot_rej_qty ids lack the edt_ part but are still assigned to EditText,
      // so the layout elements must be EditTexts.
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

      // From here the txt ids are assigned to TextView; TextView is a base class of EditText and
      // Button, so those subclasses would also pass this cast.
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

      // Another id spelled with a capital I, matching the Spinner lookup's spelling; both
      // constants must match the layout exactly.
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

      // The last three txt lookups; after them bind switches to a different id prefix, and order
      // still follows the field declarations.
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

      // An ImageButton lookup from the info_det_reg group; like the earlier ImageButtons it
      // receives no listener in this class.
      id = R.id.layout_dispatch_entry_info_det_reg_btn_tal_fetch_warehouse;
      ImageButton layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse = rootView.findViewById(id);
      if (layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse == null) {
        break missingId;
      }

      // Assigned to AutoCompleteTextView; a plain EditText under this id would fail the cast,
      // because EditText is its superclass, not a subclass.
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

      // TextView lookups for the state and warehouse names; they pass the cast as TextViews or any
      // of their subclasses.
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

      // Two TableLayout lookups for the header tables; being required, these tables must exist
      // even on screens where they show no rows.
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

      // TextView lookups with the layout_order_txt prefix follow, each with its own null check.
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

      // Start of eight TextView lookups with lbl ids, four for the assaying group and four for the
      // reject group, each required separately.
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

      // The second group of four lbl lookups; their ids differ from the first group only by the
      // missing assaying_ part.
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

      // TableRow lookups; a row is found by its own id even though it sits inside a table, since
      // findViewById searches every level below rootView.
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

      // The last TableRow lookup; after it only the two toolbar views remain.
      id = R.id.layout_table_row_for_state;
      TableRow layoutTableRowForState = rootView.findViewById(id);
      if (layoutTableRowForState == null) {
        break missingId;
      }

      // Assigned to androidx.appcompat.widget.Toolbar; an android.widget.Toolbar in the layout
      // would throw ClassCastException here even with the right id.
      id = R.id.toolbar_dispatch_entry;
      Toolbar toolbarDispatchEntry = rootView.findViewById(id);
      if (toolbarDispatchEntry == null) {
        break missingId;
      }

      // Final lookup; passing its null check means every required view was found, so the
      // constructor call below always receives non-null arguments.
      id = R.id.toolbar_layout_dispatch_entry;
      AppBarLayout toolbarLayoutDispatchEntry = rootView.findViewById(id);
      if (toolbarLayoutDispatchEntry == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout and passes the views in parameter order. Many arguments
      // share a type, so swapping two of the same type would still compile but would silently
      // store each view in the other's field.
      return new LayoutCreateLotwiseDispatchEntryBinding((RelativeLayout) rootView, addDispatchRow,
          dispatchListView, layoutBagReceiptDetailsLayoutAssayingRejection,
          layoutBagReceiptDetailsLayoutRejection, layoutCreateDispatchEntryBottomLayout,
          layoutCreateDispatchEntryBtnAssaying, layoutCreateDispatchEntryBtnCancel,
          layoutCreateDispatchEntryBtnPrint, layoutCreateDispatchEntryBtnSave,
          layoutCreateDispatchEntryBtnSubmit, layoutCreateDispatchEntryEdtAssayAcceptNoOfBgs,
          layoutCreateDispatchEntryEdtAssayAcceptQty, layoutCreateDispatchEntryEdtAssayRejectNoOfBgs,
          layoutCreateDispatchEntryEdtAssayRejectQty, layoutCreateDispatchEntryEdtBagType,
          layoutCreateDispatchEntryEdtChallanNo, layoutCreateDispatchEntryEdtDelSeasonId,
          layoutCreateDispatchEntryEdtDispatchId, layoutCreateDispatchEntryEdtInventoryQty,
          layoutCreateDispatchEntryEdtNoOfBgs, layoutCreateDispatchEntryEdtRejectNoOfBags,
          layoutCreateDispatchEntryEdtRejectQty, layoutCreateDispatchEntryEdtRoNo,
          layoutCreateDispatchEntryEdtRoQty, layoutCreateDispatchEntryEdtTotAccNoOfBgs,
          layoutCreateDispatchEntryEdtTotRejNoOfBgs, layoutCreateDispatchEntryEdtVehGrsQty,
          layoutCreateDispatchEntryEdtVehNo, layoutCreateDispatchEntryEdtVehQty,
          layoutCreateDispatchEntryLayoutParamsParent, layoutCreateDispatchEntrySpnDelOrdCommodity,
          layoutCreateDispatchEntrySpnDelOrdMill, layoutCreateDispatchEntryTableLayout,
          layoutCreateDispatchEntryTableLayoutConfirmedBags, layoutCreateDispatchEntryTopLayout,
          layoutCreateDispatchEntryTotAccQty, layoutCreateDispatchEntryTotRejQty,
          layoutCreateDispatchEntryTxtAssayAcceptNoOfBgs, layoutCreateDispatchEntryTxtAssayAcceptQty,
          layoutCreateDispatchEntryTxtAssayRejectNoOfBgs, layoutCreateDispatchEntryTxtAssayRejectQty,
          layoutCreateDispatchEntryTxtBagType, layoutCreateDispatchEntryTxtChallanNo,
          layoutCreateDispatchEntryTxtDelOrdCommodity, layoutCreateDispatchEntryTxtDelOrdMill,
          layoutCreateDispatchEntryTxtDispatchId, layoutCreateDispatchEntryTxtInventoryQty,
          layoutCreateDispatchEntryTxtNoOfBgs, layoutCreateDispatchEntryTxtRejectNoOfBags,
          layoutCreateDispatchEntryTxtRejectQty, layoutCreateDispatchEntryTxtRoNo,
          layoutCreateDispatchEntryTxtRoQty, layoutCreateDispatchEntryTxtSeasonId,
          layoutCreateDispatchEntryTxtTotAccNoOfBgs, layoutCreateDispatchEntryTxtTotAccQty,
          layoutCreateDispatchEntryTxtTotRejNoOfBgs, layoutCreateDispatchEntryTxtTotRejQty,
          layoutCreateDispatchEntryTxtVehGrsQty, layoutCreateDispatchEntryTxtVehNo,
          layoutCreateDispatchEntryTxtVehQty, layoutDispatchEntryInfoDetRegBtnTalFetchWarehouse,
          layoutDispatchEntryInfoDetRegEdtState, layoutDispatchEntryInfoDetRegEdtWarehouse,
          layoutDispatchEntryInfoDetRegTxtState, layoutDispatchEntryInfoDetRegTxtWarehouse,
          layoutOrderDetailTblAssayingRejectDetailsHeader, layoutOrderDetailTblRejectDetailsHeader,
          layoutOrderTxtRejectionAssayingDetails, layoutOrderTxtRejectionDetails,
          layoutReceiptDetailsAssayingRejectLblDetails, layoutReceiptDetailsAssayingRejectLblLotId,
          layoutReceiptDetailsAssayingRejectLblNob, layoutReceiptDetailsAssayingRejectLblQty,
          layoutReceiptDetailsRejectLblDetails, layoutReceiptDetailsRejectLblLotId,
          layoutReceiptDetailsRejectLblNob, layoutReceiptDetailsRejectLblQty,
          layoutTableRowForDispatchid, layoutTableRowForInventory, layoutTableRowForRoNo,
          layoutTableRowForRoQty, layoutTableRowForState, toolbarDispatchEntry,
          toolbarLayoutDispatchEntry);
    }
    // Reached only through a break. getResourceName turns the recorded int id into a name of the
    // form package:type/entry, so a missing dispatch list gives a message ending in
    // id/dispatchListView.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the missing id's resource name, so a layout
    // that lacks a required view fails here at binding time instead of later, when a caller reads
    // the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
