/*
 * Gives code typed, non-null references to the views of the layout_create_gate_entry resource,
 * whose root must be a RelativeLayout. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * each required view by its R.id constant and passes them all to the private constructor. The
 * object keeps only final fields, so it never changes after it is built, and the views stay owned
 * by the hierarchy under the root. If any lookup returns null, bind throws with the resource name
 * of the failing ID instead of returning a partly filled object.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class LayoutCreateGateEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot reassign it. bind fills it
   * with the same View it searched, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and is assigned once by the constructor, from a view that
   * bind has already checked for null. Callers can use them without null checks for as long as the
   * object lives. Each holds the view found under the R.id whose name matches the field, as it
   * stood at bind time. If that view is later removed from the hierarchy or replaced, the field
   * still points at the old view.
   */
  @NonNull
  public final Button btnAdharAuthentication;

  @NonNull
  public final Button btnGenerateQr;

  @NonNull
  public final Button btnScanQr;

  /**
   * btnViewQRData, btnViewQr and layoutCreateGateEntryBtnViewQr are looked up under three
   * different IDs. A view has only one ID, so these are three separate views, and a listener set
   * on one has no effect on the other two.
   */
  @NonNull
  public final Button btnViewQRData;

  @NonNull
  public final Button btnViewQr;

  /**
   * The declared type is enforced when bind assigns the lookup result. If the layout puts a view
   * of another class under edttvTime, bind fails with ClassCastException rather than the
   * missing-view message.
   */
  @NonNull
  public final EditText edttvTime;

  @NonNull
  public final ImageView ivCam;

  /**
   * Typed as the project's CircleImageView rather than a framework class. The view at
   * R.id.ivProfileImg must be an instance of that class or a subclass, otherwise bind throws
   * ClassCastException during the lookup, even though a view with that ID exists.
   */
  @NonNull
  public final CircleImageView ivProfileImg;

  /**
   * TableRow fields like this one refer to row containers rather than single inputs. Calling
   * setVisibility on one hides or shows all of its children together.
   */
  @NonNull
  public final TableRow layoutCenterGodownRow;

  /**
   * A LinearLayout container found by ID. Changing its visibility affects all its children at
   * once. The field name keeps the spelling of its ID, layout_create_gate_entry_botton_btn_layout.
   */
  @NonNull
  public final LinearLayout layoutCreateGateEntryBottonBtnLayout;

  @NonNull
  public final Button layoutCreateGateEntryBtnPrint;

  @NonNull
  public final Button layoutCreateGateEntryBtnQr;

  @NonNull
  public final Button layoutCreateGateEntryBtnReset;

  @NonNull
  public final Button layoutCreateGateEntryBtnSave;

  @NonNull
  public final Button layoutCreateGateEntryBtnSubmit;

  @NonNull
  public final Button layoutCreateGateEntryBtnViewQr;

  /**
   * From here the EditText fields expose their contents through getText() as an Editable. This
   * class never reads, parses or validates that text. Any numeric use, such as a limit or a
   * quantity, has to be parsed by the caller, and the caller must allow for empty input.
   */
  @NonNull
  public final EditText layoutCreateGateEntryEdtBillNo;

  /**
   * Although its name follows the Edt pattern, this field is an AutoCompleteTextView. That class
   * extends EditText, so it can go anywhere an EditText is expected, but its suggestion adapter
   * and dropdown methods are reachable only through this narrower type.
   */
  @NonNull
  public final AutoCompleteTextView layoutCreateGateEntryEdtCa;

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
  public final EditText layoutCreateGateEntryEdtFarmerId;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerName;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerNoOfBag;

  @NonNull
  public final EditText layoutCreateGateEntryEdtFarmerProcLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtIdNo;

  @NonNull
  public final EditText layoutCreateGateEntryEdtLotId;

  @NonNull
  public final EditText layoutCreateGateEntryEdtNoOfBags;

  @NonNull
  public final EditText layoutCreateGateEntryEdtPrice;

  @NonNull
  public final EditText layoutCreateGateEntryEdtRate;

  @NonNull
  public final EditText layoutCreateGateEntryEdtSeasonId;

  @NonNull
  public final EditText layoutCreateGateEntryEdtTotalLimit;

  @NonNull
  public final EditText layoutCreateGateEntryEdtTotalQty;

  @NonNull
  public final EditText layoutCreateGateEntryEdtUtilizationLimit;

  /**
   * An ImageButton, not a Button. Click listeners attach the same way because both are View
   * subclasses, but ImageButton extends ImageView and has no setText.
   */
  @NonNull
  public final ImageButton layoutCreateGateEntryImgFetchId;

  /**
   * Only a LinearLayout reference. Despite the words in its name, this class never reads or
   * changes any layout params.
   */
  @NonNull
  public final LinearLayout layoutCreateGateEntryLayoutParamsParent;

  /**
   * The Lbl TextView fields and the Edt or Spn fields with the same suffix are paired by name
   * only. Nothing in this class links a label to its input, so hiding or changing one leaves the
   * other untouched unless the caller does both.
   */
  @NonNull
  public final TextView layoutCreateGateEntryLblBagType;

  @NonNull
  public final TextView layoutCreateGateEntryLblBillNo;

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
  public final TextView layoutCreateGateEntryLblFarmerName;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerNoOfBag;

  @NonNull
  public final TextView layoutCreateGateEntryLblFarmerProcLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdComm;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdNumber;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdSeason;

  @NonNull
  public final TextView layoutCreateGateEntryLblIdType;

  @NonNull
  public final TextView layoutCreateGateEntryLblLotId;

  @NonNull
  public final TextView layoutCreateGateEntryLblNoOfBags;

  @NonNull
  public final TextView layoutCreateGateEntryLblPrice;

  @NonNull
  public final TextView layoutCreateGateEntryLblRate;

  @NonNull
  public final TextView layoutCreateGateEntryLblSeasonId;

  @NonNull
  public final TextView layoutCreateGateEntryLblTotalLimit;

  @NonNull
  public final TextView layoutCreateGateEntryLblTotalQty;

  @NonNull
  public final TextView layoutCreateGateEntryLblUtilizationLimit;

  /**
   * layoutCreateGateEntryRowSeasonId and layoutGateEntryTableRowSeasonSpinner are two rows from
   * two IDs, so they are distinct views. Showing one does not hide the other.
   */
  @NonNull
  public final TableRow layoutCreateGateEntryRowSeasonId;

  /**
   * Spinner fields hold no items until a caller sets an adapter. Before that, getSelectedItem()
   * returns null and getSelectedItemPosition() returns AdapterView.INVALID_POSITION (-1), and code
   * reading a selection must allow for both.
   */
  @NonNull
  public final Spinner layoutCreateGateEntrySpnBagType;

  @NonNull
  public final Spinner layoutCreateGateEntrySpnComm;

  @NonNull
  public final TableRow layoutCreateGateEntryTblRowRate;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoLandDetReqLblVariety;

  @NonNull
  public final Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety;

  /**
   * The field name and the R.id constant used in bind follow the same spelling,
   * layout_farmer_additional_info_land_det_row_vareiety. Changing only one of them breaks either
   * the lookup or the code that uses the field.
   */
  @NonNull
  public final TableRow layoutFarmerAdditionalInfoLandDetRowVareiety;

  @NonNull
  public final TableRow layoutGateEntryTableRowSeasonSpinner;

  @NonNull
  public final TableRow layoutWeighmentFarmerNoOfBagRow;

  @NonNull
  public final LinearLayout llQR;

  /**
   * Unlike rootView, this RelativeLayout is a descendant found by its own ID. It has the same
   * class as the root but is a separate view.
   */
  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * The five fields starting with row come from five different IDs, so each is its own TableRow.
   * rowCreateGateEntryLblCommDailyUtilized and rowCreateGateEntryLblCommDailyUtilizedLimit look
   * alike, but they point at two different views.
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

  @NonNull
  public final Spinner spnDispatchFrom;

  @NonNull
  public final Spinner spnDocType;

  /**
   * spnSeasonId, layoutCreateGateEntryEdtSeasonId and layoutGateEntryTableRowSeasonSpinner each
   * come from their own ID. This class sets no rule on which of them holds the current season
   * value.
   */
  @NonNull
  public final Spinner spnSeasonId;

  @NonNull
  public final AppBarLayout toolbarLayoutLotCollection;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar, so it can be passed to
   * AppCompatActivity.setSupportActionBar. A framework Toolbar under that ID would fail the cast
   * in bind.
   */
  @NonNull
  public final Toolbar toolbarLotCollection;

  @NonNull
  public final TextView tvAadharLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDispatchFrom;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded. The parameters follow the field order and the argument order in bind's
   * return. Many neighbouring parameters share a type, such as the long run of TextView labels, so
   * swapping two arguments would still compile but would bind each field to the other's view.
   */
  private LayoutCreateGateEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAdharAuthentication, @NonNull Button btnGenerateQr,
      @NonNull Button btnScanQr, @NonNull Button btnViewQRData, @NonNull Button btnViewQr,
      @NonNull EditText edttvTime, @NonNull ImageView ivCam, @NonNull CircleImageView ivProfileImg,
      @NonNull TableRow layoutCenterGodownRow,
      @NonNull LinearLayout layoutCreateGateEntryBottonBtnLayout,
      @NonNull Button layoutCreateGateEntryBtnPrint, @NonNull Button layoutCreateGateEntryBtnQr,
      @NonNull Button layoutCreateGateEntryBtnReset, @NonNull Button layoutCreateGateEntryBtnSave,
      @NonNull Button layoutCreateGateEntryBtnSubmit,
      @NonNull Button layoutCreateGateEntryBtnViewQr, @NonNull EditText layoutCreateGateEntryEdtBillNo,
      @NonNull AutoCompleteTextView layoutCreateGateEntryEdtCa,
      @NonNull EditText layoutCreateGateEntryEdtCommDailyLimit,
      @NonNull EditText layoutCreateGateEntryEdtCommDailyUtilized,
      @NonNull EditText layoutCreateGateEntryEdtCommTotalUtilized,
      @NonNull EditText layoutCreateGateEntryEdtCommodityLimit,
      @NonNull EditText layoutCreateGateEntryEdtDailyLimit,
      @NonNull EditText layoutCreateGateEntryEdtFarmerId,
      @NonNull EditText layoutCreateGateEntryEdtFarmerName,
      @NonNull EditText layoutCreateGateEntryEdtFarmerNoOfBag,
      @NonNull EditText layoutCreateGateEntryEdtFarmerProcLimit,
      @NonNull EditText layoutCreateGateEntryEdtIdNo, @NonNull EditText layoutCreateGateEntryEdtLotId,
      @NonNull EditText layoutCreateGateEntryEdtNoOfBags,
      @NonNull EditText layoutCreateGateEntryEdtPrice, @NonNull EditText layoutCreateGateEntryEdtRate,
      @NonNull EditText layoutCreateGateEntryEdtSeasonId,
      @NonNull EditText layoutCreateGateEntryEdtTotalLimit,
      @NonNull EditText layoutCreateGateEntryEdtTotalQty,
      @NonNull EditText layoutCreateGateEntryEdtUtilizationLimit,
      @NonNull ImageButton layoutCreateGateEntryImgFetchId,
      @NonNull LinearLayout layoutCreateGateEntryLayoutParamsParent,
      @NonNull TextView layoutCreateGateEntryLblBagType,
      @NonNull TextView layoutCreateGateEntryLblBillNo, @NonNull TextView layoutCreateGateEntryLblCa,
      @NonNull TextView layoutCreateGateEntryLblCommDailyLimit,
      @NonNull TextView layoutCreateGateEntryLblCommDailyUtilized,
      @NonNull TextView layoutCreateGateEntryLblCommTotalUtilized,
      @NonNull TextView layoutCreateGateEntryLblCommodityLimit,
      @NonNull TextView layoutCreateGateEntryLblDailyLimit,
      @NonNull TextView layoutCreateGateEntryLblFarmerId,
      @NonNull TextView layoutCreateGateEntryLblFarmerName,
      @NonNull TextView layoutCreateGateEntryLblFarmerNoOfBag,
      @NonNull TextView layoutCreateGateEntryLblFarmerProcLimit,
      @NonNull TextView layoutCreateGateEntryLblIdComm,
      @NonNull TextView layoutCreateGateEntryLblIdNumber,
      @NonNull TextView layoutCreateGateEntryLblIdSeason,
      @NonNull TextView layoutCreateGateEntryLblIdType, @NonNull TextView layoutCreateGateEntryLblLotId,
      @NonNull TextView layoutCreateGateEntryLblNoOfBags,
      @NonNull TextView layoutCreateGateEntryLblPrice, @NonNull TextView layoutCreateGateEntryLblRate,
      @NonNull TextView layoutCreateGateEntryLblSeasonId,
      @NonNull TextView layoutCreateGateEntryLblTotalLimit,
      @NonNull TextView layoutCreateGateEntryLblTotalQty,
      @NonNull TextView layoutCreateGateEntryLblUtilizationLimit,
      @NonNull TableRow layoutCreateGateEntryRowSeasonId,
      @NonNull Spinner layoutCreateGateEntrySpnBagType,
      @NonNull Spinner layoutCreateGateEntrySpnComm,
      @NonNull TableRow layoutCreateGateEntryTblRowRate,
      @NonNull TextView layoutFarmerAdditionalInfoLandDetReqLblVariety,
      @NonNull Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety,
      @NonNull TableRow layoutFarmerAdditionalInfoLandDetRowVareiety,
      @NonNull TableRow layoutGateEntryTableRowSeasonSpinner,
      @NonNull TableRow layoutWeighmentFarmerNoOfBagRow, @NonNull LinearLayout llQR,
      @NonNull RelativeLayout rlProfile, @NonNull TableRow rowCreateGateEntryLblCommDailyLimit,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilized,
      @NonNull TableRow rowCreateGateEntryLblCommDailyUtilizedLimit,
      @NonNull TableRow rowCreateGateEntryLblCommTotalUtilized,
      @NonNull TableRow rowCreateGateEntryLblFarmerProcLimit, @NonNull Spinner spnDispatchFrom,
      @NonNull Spinner spnDocType, @NonNull Spinner spnSeasonId,
      @NonNull AppBarLayout toolbarLayoutLotCollection, @NonNull Toolbar toolbarLotCollection,
      @NonNull TextView tvAadharLabel, @NonNull TextView tvDate, @NonNull TextView tvDateTime,
      @NonNull TextView tvDispatchFrom) {
    // Plain assignments with no checks. The androidx @NonNull annotations are hints for tooling
    // and do not reject null at run time, so the non-null guarantee comes from bind alone.
    this.rootView = rootView;
    this.btnAdharAuthentication = btnAdharAuthentication;
    this.btnGenerateQr = btnGenerateQr;
    this.btnScanQr = btnScanQr;
    this.btnViewQRData = btnViewQRData;
    this.btnViewQr = btnViewQr;
    this.edttvTime = edttvTime;
    this.ivCam = ivCam;
    this.ivProfileImg = ivProfileImg;
    this.layoutCenterGodownRow = layoutCenterGodownRow;
    this.layoutCreateGateEntryBottonBtnLayout = layoutCreateGateEntryBottonBtnLayout;
    this.layoutCreateGateEntryBtnPrint = layoutCreateGateEntryBtnPrint;
    this.layoutCreateGateEntryBtnQr = layoutCreateGateEntryBtnQr;
    this.layoutCreateGateEntryBtnReset = layoutCreateGateEntryBtnReset;
    this.layoutCreateGateEntryBtnSave = layoutCreateGateEntryBtnSave;
    this.layoutCreateGateEntryBtnSubmit = layoutCreateGateEntryBtnSubmit;
    this.layoutCreateGateEntryBtnViewQr = layoutCreateGateEntryBtnViewQr;
    this.layoutCreateGateEntryEdtBillNo = layoutCreateGateEntryEdtBillNo;
    this.layoutCreateGateEntryEdtCa = layoutCreateGateEntryEdtCa;
    this.layoutCreateGateEntryEdtCommDailyLimit = layoutCreateGateEntryEdtCommDailyLimit;
    this.layoutCreateGateEntryEdtCommDailyUtilized = layoutCreateGateEntryEdtCommDailyUtilized;
    this.layoutCreateGateEntryEdtCommTotalUtilized = layoutCreateGateEntryEdtCommTotalUtilized;
    this.layoutCreateGateEntryEdtCommodityLimit = layoutCreateGateEntryEdtCommodityLimit;
    this.layoutCreateGateEntryEdtDailyLimit = layoutCreateGateEntryEdtDailyLimit;
    this.layoutCreateGateEntryEdtFarmerId = layoutCreateGateEntryEdtFarmerId;
    this.layoutCreateGateEntryEdtFarmerName = layoutCreateGateEntryEdtFarmerName;
    this.layoutCreateGateEntryEdtFarmerNoOfBag = layoutCreateGateEntryEdtFarmerNoOfBag;
    this.layoutCreateGateEntryEdtFarmerProcLimit = layoutCreateGateEntryEdtFarmerProcLimit;
    this.layoutCreateGateEntryEdtIdNo = layoutCreateGateEntryEdtIdNo;
    this.layoutCreateGateEntryEdtLotId = layoutCreateGateEntryEdtLotId;
    this.layoutCreateGateEntryEdtNoOfBags = layoutCreateGateEntryEdtNoOfBags;
    this.layoutCreateGateEntryEdtPrice = layoutCreateGateEntryEdtPrice;
    this.layoutCreateGateEntryEdtRate = layoutCreateGateEntryEdtRate;
    this.layoutCreateGateEntryEdtSeasonId = layoutCreateGateEntryEdtSeasonId;
    this.layoutCreateGateEntryEdtTotalLimit = layoutCreateGateEntryEdtTotalLimit;
    this.layoutCreateGateEntryEdtTotalQty = layoutCreateGateEntryEdtTotalQty;
    this.layoutCreateGateEntryEdtUtilizationLimit = layoutCreateGateEntryEdtUtilizationLimit;
    this.layoutCreateGateEntryImgFetchId = layoutCreateGateEntryImgFetchId;
    this.layoutCreateGateEntryLayoutParamsParent = layoutCreateGateEntryLayoutParamsParent;
    this.layoutCreateGateEntryLblBagType = layoutCreateGateEntryLblBagType;
    this.layoutCreateGateEntryLblBillNo = layoutCreateGateEntryLblBillNo;
    this.layoutCreateGateEntryLblCa = layoutCreateGateEntryLblCa;
    this.layoutCreateGateEntryLblCommDailyLimit = layoutCreateGateEntryLblCommDailyLimit;
    this.layoutCreateGateEntryLblCommDailyUtilized = layoutCreateGateEntryLblCommDailyUtilized;
    this.layoutCreateGateEntryLblCommTotalUtilized = layoutCreateGateEntryLblCommTotalUtilized;
    this.layoutCreateGateEntryLblCommodityLimit = layoutCreateGateEntryLblCommodityLimit;
    this.layoutCreateGateEntryLblDailyLimit = layoutCreateGateEntryLblDailyLimit;
    this.layoutCreateGateEntryLblFarmerId = layoutCreateGateEntryLblFarmerId;
    this.layoutCreateGateEntryLblFarmerName = layoutCreateGateEntryLblFarmerName;
    this.layoutCreateGateEntryLblFarmerNoOfBag = layoutCreateGateEntryLblFarmerNoOfBag;
    this.layoutCreateGateEntryLblFarmerProcLimit = layoutCreateGateEntryLblFarmerProcLimit;
    this.layoutCreateGateEntryLblIdComm = layoutCreateGateEntryLblIdComm;
    this.layoutCreateGateEntryLblIdNumber = layoutCreateGateEntryLblIdNumber;
    this.layoutCreateGateEntryLblIdSeason = layoutCreateGateEntryLblIdSeason;
    this.layoutCreateGateEntryLblIdType = layoutCreateGateEntryLblIdType;
    this.layoutCreateGateEntryLblLotId = layoutCreateGateEntryLblLotId;
    this.layoutCreateGateEntryLblNoOfBags = layoutCreateGateEntryLblNoOfBags;
    this.layoutCreateGateEntryLblPrice = layoutCreateGateEntryLblPrice;
    this.layoutCreateGateEntryLblRate = layoutCreateGateEntryLblRate;
    this.layoutCreateGateEntryLblSeasonId = layoutCreateGateEntryLblSeasonId;
    this.layoutCreateGateEntryLblTotalLimit = layoutCreateGateEntryLblTotalLimit;
    this.layoutCreateGateEntryLblTotalQty = layoutCreateGateEntryLblTotalQty;
    this.layoutCreateGateEntryLblUtilizationLimit = layoutCreateGateEntryLblUtilizationLimit;
    this.layoutCreateGateEntryRowSeasonId = layoutCreateGateEntryRowSeasonId;
    this.layoutCreateGateEntrySpnBagType = layoutCreateGateEntrySpnBagType;
    this.layoutCreateGateEntrySpnComm = layoutCreateGateEntrySpnComm;
    this.layoutCreateGateEntryTblRowRate = layoutCreateGateEntryTblRowRate;
    this.layoutFarmerAdditionalInfoLandDetReqLblVariety = layoutFarmerAdditionalInfoLandDetReqLblVariety;
    this.layoutFarmerAdditionalInfoLandDetReqSpnVariety = layoutFarmerAdditionalInfoLandDetReqSpnVariety;
    this.layoutFarmerAdditionalInfoLandDetRowVareiety = layoutFarmerAdditionalInfoLandDetRowVareiety;
    this.layoutGateEntryTableRowSeasonSpinner = layoutGateEntryTableRowSeasonSpinner;
    this.layoutWeighmentFarmerNoOfBagRow = layoutWeighmentFarmerNoOfBagRow;
    this.llQR = llQR;
    this.rlProfile = rlProfile;
    this.rowCreateGateEntryLblCommDailyLimit = rowCreateGateEntryLblCommDailyLimit;
    this.rowCreateGateEntryLblCommDailyUtilized = rowCreateGateEntryLblCommDailyUtilized;
    this.rowCreateGateEntryLblCommDailyUtilizedLimit = rowCreateGateEntryLblCommDailyUtilizedLimit;
    this.rowCreateGateEntryLblCommTotalUtilized = rowCreateGateEntryLblCommTotalUtilized;
    this.rowCreateGateEntryLblFarmerProcLimit = rowCreateGateEntryLblFarmerProcLimit;
    this.spnDispatchFrom = spnDispatchFrom;
    this.spnDocType = spnDocType;
    this.spnSeasonId = spnSeasonId;
    this.toolbarLayoutLotCollection = toolbarLayoutLotCollection;
    this.toolbarLotCollection = toolbarLotCollection;
    this.tvAadharLabel = tvAadharLabel;
    this.tvDate = tvDate;
    this.tvDateTime = tvDateTime;
    this.tvDispatchFrom = tvDispatchFrom;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout through a covariant
   * return, so callers get the root's real type without a cast. This is the view to pass to
   * setContentView or to return from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call, because the binding never inflates again. Adding
    // the result to two containers fails, since Android lets a view have only one parent and
    // addView throws IllegalStateException for a view that already has one.
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_width, layout_height and other
   * layout_ attributes on the XML root. The caller attaches the returned root, for example through
   * setContentView, which supplies its own layout params.
   */
  @NonNull
  public static LayoutCreateGateEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the result goes into a known container. parent may be null only when
   * attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static LayoutCreateGateEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked for attaching. With true,
    // LayoutInflater.inflate returns the parent instead of the new root, and bind would then
    // search and cast the wrong view. Passing parent still lets the inflater build the root's
    // layout params from its layout_ attributes.
    View root = inflater.inflate(R.layout.layout_create_gate_entry, parent, false);
    if (attachToParent) {
      // The root keeps the layout params built against parent during inflation, so addView sizes
      // it as the XML asks. bind runs after attaching, but it searches only from root downward, so
      // this order does not change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, not only one made by inflate. The root
   * itself must be a RelativeLayout. Otherwise the final cast throws ClassCastException after all
   * the child lookups have passed.
   */
  @NonNull
  public static LayoutCreateGateEntryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its ID.
    int id;
    // Each failed check jumps out of the labeled block with break, which skips the return and
    // lands on the exception code after the block. id is declared before the block so it stays in
    // scope there and holds the last ID tried. Example: if btnAdharAuthentication and
    // btnGenerateQr are found but btnScanQr is not, id is R.id.btnScanQr at the break, and the
    // message names btnScanQr.
    missingId: {
      // findViewById checks rootView itself first and then its descendants, and returns null when
      // nothing carries the ID. The generic result is cast to the declared type at this
      // assignment, so a view of the wrong class throws ClassCastException here instead of taking
      // the missing-view path.
      id = R.id.btnAdharAuthentication;
      Button btnAdharAuthentication = rootView.findViewById(id);
      if (btnAdharAuthentication == null) {
        break missingId;
      }

      // The lookups run in a fixed order and only the first failure is reported. If btnScanQr and
      // tvDate were both absent, the break after btnScanQr fires first and tvDate is never
      // searched. Fixing one missing view can therefore reveal the next one on the following run.
      id = R.id.btnGenerateQr;
      Button btnGenerateQr = rootView.findViewById(id);
      if (btnGenerateQr == null) {
        break missingId;
      }

      id = R.id.btnScanQr;
      Button btnScanQr = rootView.findViewById(id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.btnViewQRData;
      Button btnViewQRData = rootView.findViewById(id);
      if (btnViewQRData == null) {
        break missingId;
      }

      id = R.id.btnViewQr;
      Button btnViewQr = rootView.findViewById(id);
      if (btnViewQr == null) {
        break missingId;
      }

      id = R.id.edttvTime;
      EditText edttvTime = rootView.findViewById(id);
      if (edttvTime == null) {
        break missingId;
      }

      id = R.id.ivCam;
      ImageView ivCam = rootView.findViewById(id);
      if (ivCam == null) {
        break missingId;
      }

      // The only lookup whose target type is a project class rather than a framework or library
      // class. Both a null result and a view of a plain ImageView class stop bind here, through
      // different exceptions.
      id = R.id.ivProfileImg;
      CircleImageView ivProfileImg = rootView.findViewById(id);
      if (ivProfileImg == null) {
        break missingId;
      }

      // IDs with underscores, such as layout_center_godown_row, are read into camelCase locals and
      // fields. The R.id name is what must exist in the inflated layout, not the Java name.
      id = R.id.layout_center_godown_row;
      TableRow layoutCenterGodownRow = rootView.findViewById(id);
      if (layoutCenterGodownRow == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_botton_btn_layout;
      LinearLayout layoutCreateGateEntryBottonBtnLayout = rootView.findViewById(id);
      if (layoutCreateGateEntryBottonBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_print;
      Button layoutCreateGateEntryBtnPrint = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnPrint == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_qr;
      Button layoutCreateGateEntryBtnQr = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnQr == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_reset;
      Button layoutCreateGateEntryBtnReset = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_save;
      Button layoutCreateGateEntryBtnSave = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_submit;
      Button layoutCreateGateEntryBtnSubmit = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_btn_view_qr;
      Button layoutCreateGateEntryBtnViewQr = rootView.findViewById(id);
      if (layoutCreateGateEntryBtnViewQr == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_bill_no;
      EditText layoutCreateGateEntryEdtBillNo = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtBillNo == null) {
        break missingId;
      }

      // The result is assigned to an AutoCompleteTextView, so this lookup is stricter than the
      // EditText ones. A plain EditText under layout_create_gate_entry_edt_ca passes the null
      // check but fails the cast.
      id = R.id.layout_create_gate_entry_edt_ca;
      AutoCompleteTextView layoutCreateGateEntryEdtCa = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtCa == null) {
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

      id = R.id.layout_create_gate_entry_edt_farmerId;
      EditText layoutCreateGateEntryEdtFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_farmerName;
      EditText layoutCreateGateEntryEdtFarmerName = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtFarmerName == null) {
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

      id = R.id.layout_create_gate_entry_edt_id_no;
      EditText layoutCreateGateEntryEdtIdNo = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtIdNo == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_lot_id;
      EditText layoutCreateGateEntryEdtLotId = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtLotId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_no_of_bags;
      EditText layoutCreateGateEntryEdtNoOfBags = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_price;
      EditText layoutCreateGateEntryEdtPrice = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtPrice == null) {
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

      id = R.id.layout_create_gate_entry_edt_total_limit;
      EditText layoutCreateGateEntryEdtTotalLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtTotalLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_total_qty;
      EditText layoutCreateGateEntryEdtTotalQty = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtTotalQty == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_edt_utilization_limit;
      EditText layoutCreateGateEntryEdtUtilizationLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryEdtUtilizationLimit == null) {
        break missingId;
      }

      // Assigned to ImageButton, so a Button placed under this ID would fail the cast even though
      // both are clickable views.
      id = R.id.layout_create_gate_entry_img_fetch_id;
      ImageButton layoutCreateGateEntryImgFetchId = rootView.findViewById(id);
      if (layoutCreateGateEntryImgFetchId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_layout_params_parent;
      LinearLayout layoutCreateGateEntryLayoutParamsParent = rootView.findViewById(id);
      if (layoutCreateGateEntryLayoutParamsParent == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_bag_type;
      TextView layoutCreateGateEntryLblBagType = rootView.findViewById(id);
      if (layoutCreateGateEntryLblBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_bill_no;
      TextView layoutCreateGateEntryLblBillNo = rootView.findViewById(id);
      if (layoutCreateGateEntryLblBillNo == null) {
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

      id = R.id.layout_create_gate_entry_lbl_farmerId;
      TextView layoutCreateGateEntryLblFarmerId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_farmerName;
      TextView layoutCreateGateEntryLblFarmerName = rootView.findViewById(id);
      if (layoutCreateGateEntryLblFarmerName == null) {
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

      id = R.id.layout_create_gate_entry_lbl_id_number;
      TextView layoutCreateGateEntryLblIdNumber = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdNumber == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_id_season;
      TextView layoutCreateGateEntryLblIdSeason = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdSeason == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_id_type;
      TextView layoutCreateGateEntryLblIdType = rootView.findViewById(id);
      if (layoutCreateGateEntryLblIdType == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_lot_id;
      TextView layoutCreateGateEntryLblLotId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblLotId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_no_of_bags;
      TextView layoutCreateGateEntryLblNoOfBags = rootView.findViewById(id);
      if (layoutCreateGateEntryLblNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_price;
      TextView layoutCreateGateEntryLblPrice = rootView.findViewById(id);
      if (layoutCreateGateEntryLblPrice == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_rate;
      TextView layoutCreateGateEntryLblRate = rootView.findViewById(id);
      if (layoutCreateGateEntryLblRate == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_season_id;
      TextView layoutCreateGateEntryLblSeasonId = rootView.findViewById(id);
      if (layoutCreateGateEntryLblSeasonId == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_total_limit;
      TextView layoutCreateGateEntryLblTotalLimit = rootView.findViewById(id);
      if (layoutCreateGateEntryLblTotalLimit == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_lbl_total_qty;
      TextView layoutCreateGateEntryLblTotalQty = rootView.findViewById(id);
      if (layoutCreateGateEntryLblTotalQty == null) {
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

      id = R.id.layout_create_gate_entry_spn_bag_type;
      Spinner layoutCreateGateEntrySpnBagType = rootView.findViewById(id);
      if (layoutCreateGateEntrySpnBagType == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_spn_comm;
      Spinner layoutCreateGateEntrySpnComm = rootView.findViewById(id);
      if (layoutCreateGateEntrySpnComm == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_tbl_row_rate;
      TableRow layoutCreateGateEntryTblRowRate = rootView.findViewById(id);
      if (layoutCreateGateEntryTblRowRate == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_lbl_variety;
      TextView layoutFarmerAdditionalInfoLandDetReqLblVariety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqLblVariety == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_land_det_req_spn_variety;
      Spinner layoutFarmerAdditionalInfoLandDetReqSpnVariety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetReqSpnVariety == null) {
        break missingId;
      }

      // The ID must exist in the layout with exactly this spelling, vareiety, or this check breaks
      // out and the message names layout_farmer_additional_info_land_det_row_vareiety.
      id = R.id.layout_farmer_additional_info_land_det_row_vareiety;
      TableRow layoutFarmerAdditionalInfoLandDetRowVareiety = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoLandDetRowVareiety == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_table_row_season_spinner;
      TableRow layoutGateEntryTableRowSeasonSpinner = rootView.findViewById(id);
      if (layoutGateEntryTableRowSeasonSpinner == null) {
        break missingId;
      }

      id = R.id.layout_weighment_farmer_no_of_bag_row;
      TableRow layoutWeighmentFarmerNoOfBagRow = rootView.findViewById(id);
      if (layoutWeighmentFarmerNoOfBagRow == null) {
        break missingId;
      }

      id = R.id.llQR;
      LinearLayout llQR = rootView.findViewById(id);
      if (llQR == null) {
        break missingId;
      }

      id = R.id.rlProfile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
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

      id = R.id.spn_dispatch_from;
      Spinner spnDispatchFrom = rootView.findViewById(id);
      if (spnDispatchFrom == null) {
        break missingId;
      }

      id = R.id.spn_doc_type;
      Spinner spnDocType = rootView.findViewById(id);
      if (spnDocType == null) {
        break missingId;
      }

      id = R.id.spn_season_id;
      Spinner spnSeasonId = rootView.findViewById(id);
      if (spnSeasonId == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_lot_collection;
      AppBarLayout toolbarLayoutLotCollection = rootView.findViewById(id);
      if (toolbarLayoutLotCollection == null) {
        break missingId;
      }

      // The target type is androidx.appcompat.widget.Toolbar, so the view at
      // toolbar_lot_collection must be that class or a subclass. Matching only the ID is not
      // enough to pass this step.
      id = R.id.toolbar_lot_collection;
      Toolbar toolbarLotCollection = rootView.findViewById(id);
      if (toolbarLotCollection == null) {
        break missingId;
      }

      id = R.id.tvAadharLabel;
      TextView tvAadharLabel = rootView.findViewById(id);
      if (tvAadharLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      // The last check. Once it passes, every local declared in this block is non-null and the
      // return below can run.
      id = R.id.tvDispatchFrom;
      TextView tvDispatchFrom = rootView.findViewById(id);
      if (tvDispatchFrom == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to RelativeLayout is the
      // one step with no null check before it, so a root of any other class throws
      // ClassCastException here. Each lookup walks the tree once, and storing the results means
      // callers pay that cost once per binding rather than on every access.
      return new LayoutCreateGateEntryBinding((RelativeLayout) rootView, btnAdharAuthentication,
          btnGenerateQr, btnScanQr, btnViewQRData, btnViewQr, edttvTime, ivCam, ivProfileImg,
          layoutCenterGodownRow, layoutCreateGateEntryBottonBtnLayout, layoutCreateGateEntryBtnPrint,
          layoutCreateGateEntryBtnQr, layoutCreateGateEntryBtnReset, layoutCreateGateEntryBtnSave,
          layoutCreateGateEntryBtnSubmit, layoutCreateGateEntryBtnViewQr,
          layoutCreateGateEntryEdtBillNo, layoutCreateGateEntryEdtCa,
          layoutCreateGateEntryEdtCommDailyLimit, layoutCreateGateEntryEdtCommDailyUtilized,
          layoutCreateGateEntryEdtCommTotalUtilized, layoutCreateGateEntryEdtCommodityLimit,
          layoutCreateGateEntryEdtDailyLimit, layoutCreateGateEntryEdtFarmerId,
          layoutCreateGateEntryEdtFarmerName, layoutCreateGateEntryEdtFarmerNoOfBag,
          layoutCreateGateEntryEdtFarmerProcLimit, layoutCreateGateEntryEdtIdNo,
          layoutCreateGateEntryEdtLotId, layoutCreateGateEntryEdtNoOfBags,
          layoutCreateGateEntryEdtPrice, layoutCreateGateEntryEdtRate,
          layoutCreateGateEntryEdtSeasonId, layoutCreateGateEntryEdtTotalLimit,
          layoutCreateGateEntryEdtTotalQty, layoutCreateGateEntryEdtUtilizationLimit,
          layoutCreateGateEntryImgFetchId, layoutCreateGateEntryLayoutParamsParent,
          layoutCreateGateEntryLblBagType, layoutCreateGateEntryLblBillNo, layoutCreateGateEntryLblCa,
          layoutCreateGateEntryLblCommDailyLimit, layoutCreateGateEntryLblCommDailyUtilized,
          layoutCreateGateEntryLblCommTotalUtilized, layoutCreateGateEntryLblCommodityLimit,
          layoutCreateGateEntryLblDailyLimit, layoutCreateGateEntryLblFarmerId,
          layoutCreateGateEntryLblFarmerName, layoutCreateGateEntryLblFarmerNoOfBag,
          layoutCreateGateEntryLblFarmerProcLimit, layoutCreateGateEntryLblIdComm,
          layoutCreateGateEntryLblIdNumber, layoutCreateGateEntryLblIdSeason,
          layoutCreateGateEntryLblIdType, layoutCreateGateEntryLblLotId,
          layoutCreateGateEntryLblNoOfBags, layoutCreateGateEntryLblPrice, layoutCreateGateEntryLblRate,
          layoutCreateGateEntryLblSeasonId, layoutCreateGateEntryLblTotalLimit,
          layoutCreateGateEntryLblTotalQty, layoutCreateGateEntryLblUtilizationLimit,
          layoutCreateGateEntryRowSeasonId, layoutCreateGateEntrySpnBagType,
          layoutCreateGateEntrySpnComm, layoutCreateGateEntryTblRowRate,
          layoutFarmerAdditionalInfoLandDetReqLblVariety,
          layoutFarmerAdditionalInfoLandDetReqSpnVariety,
          layoutFarmerAdditionalInfoLandDetRowVareiety, layoutGateEntryTableRowSeasonSpinner,
          layoutWeighmentFarmerNoOfBagRow, llQR, rlProfile, rowCreateGateEntryLblCommDailyLimit,
          rowCreateGateEntryLblCommDailyUtilized, rowCreateGateEntryLblCommDailyUtilizedLimit,
          rowCreateGateEntryLblCommTotalUtilized, rowCreateGateEntryLblFarmerProcLimit,
          spnDispatchFrom, spnDocType, spnSeasonId, toolbarLayoutLotCollection, toolbarLotCollection,
          tvAadharLabel, tvDate, tvDateTime, tvDispatchFrom);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.fenvivio.msp.pc:id/spn_doc_type" when the Spinner lookup is the one that failed. This ties
    // the message to the XML ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null because bind promises a non-null result. A mismatch between
    // the layout and this class then shows up at binding time, before any field is used. No other
    // signal is given, so a caller that must carry on without a view would have to catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
