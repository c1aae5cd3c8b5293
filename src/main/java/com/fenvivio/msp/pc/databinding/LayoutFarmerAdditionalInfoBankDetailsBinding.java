/*
 * Holds typed references to the views of a bank-details form layout so callers can use them
 * without doing their own lookups. A caller gets an instance in one of two ways: by inflating the
 * layout through one of the two inflate methods, which both end in bind, or by calling bind
 * directly on a view tree that is already inflated. bind looks up each of the 23 views by id in a
 * fixed order. Only when all of them are found does it pass them to the private constructor, so
 * every public field of a returned instance is non-null. A missing view ends binding with a
 * NullPointerException that names its id, and no instance is returned.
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
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Instances are immutable because every field is final and assigned once. The private constructor
 * means bind is the only way to build one.
 */
public final class LayoutFarmerAdditionalInfoBankDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout. The layout's top-level element must
   * therefore be a RelativeLayout, or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAdharAuthenticationbank;

  @NonNull
  public final ImageButton btnModifyLand;

  @NonNull
  public final LinearLayout layoutFarmerAdditionalInfoBankDetReqBottomLayout;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoBankDetReqBtnCancel;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoBankDetReqBtnEdit;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSave;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSubmit;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoBankDetReqEdtAccName;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoBankDetReqEdtAccNo;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoBankDetReqEdtBankNm;

  @NonNull
  public final EditText layoutFarmerAdditionalInfoBankDetReqEdtBranch;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so a caller can attach an adapter of
   * suggestions to this field as well as read its text.
   */
  @NonNull
  public final AutoCompleteTextView layoutFarmerAdditionalInfoBankDetReqEdtIfscCode;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoBankDetReqLblAccName;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoBankDetReqLblAccNo;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoBankDetReqLblBranch;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoBankDetReqLblIfscCode;

  @NonNull
  public final TextView layoutFarmerAdditionalInfoBankDetReqLblReqBankNm;

  @NonNull
  public final TableLayout layoutFarmerAdditionalInfoBankDetReqTableLayout;

  /**
   * Typed as ScrollView, a container that Android allows only one direct child.
   */
  @NonNull
  public final ScrollView layoutFarmerAdditionalInfoBankDetReqTopLayout;

  @NonNull
  public final ImageButton layoutFarmerAdditionalInfoBankIfscCodeFetchBtn;

  @NonNull
  public final Toolbar toolbarFarmBankDetails;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmBankDetails;

  @NonNull
  public final TextView tvAadharLabelBank;

  /**
   * Stores the references exactly as received and checks nothing itself. The non-null guarantee on
   * the fields comes entirely from the lookups in bind, which passes arguments in this parameter
   * order.
   */
  private LayoutFarmerAdditionalInfoBankDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAdharAuthenticationbank, @NonNull ImageButton btnModifyLand,
      @NonNull LinearLayout layoutFarmerAdditionalInfoBankDetReqBottomLayout,
      @NonNull ImageButton layoutFarmerAdditionalInfoBankDetReqBtnCancel,
      @NonNull ImageButton layoutFarmerAdditionalInfoBankDetReqBtnEdit,
      @NonNull ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSave,
      @NonNull ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSubmit,
      @NonNull EditText layoutFarmerAdditionalInfoBankDetReqEdtAccName,
      @NonNull EditText layoutFarmerAdditionalInfoBankDetReqEdtAccNo,
      @NonNull EditText layoutFarmerAdditionalInfoBankDetReqEdtBankNm,
      @NonNull EditText layoutFarmerAdditionalInfoBankDetReqEdtBranch,
      @NonNull AutoCompleteTextView layoutFarmerAdditionalInfoBankDetReqEdtIfscCode,
      @NonNull TextView layoutFarmerAdditionalInfoBankDetReqLblAccName,
      @NonNull TextView layoutFarmerAdditionalInfoBankDetReqLblAccNo,
      @NonNull TextView layoutFarmerAdditionalInfoBankDetReqLblBranch,
      @NonNull TextView layoutFarmerAdditionalInfoBankDetReqLblIfscCode,
      @NonNull TextView layoutFarmerAdditionalInfoBankDetReqLblReqBankNm,
      @NonNull TableLayout layoutFarmerAdditionalInfoBankDetReqTableLayout,
      @NonNull ScrollView layoutFarmerAdditionalInfoBankDetReqTopLayout,
      @NonNull ImageButton layoutFarmerAdditionalInfoBankIfscCodeFetchBtn,
      @NonNull Toolbar toolbarFarmBankDetails, @NonNull AppBarLayout toolbarLayoutFarmBankDetails,
      @NonNull TextView tvAadharLabelBank) {
    this.rootView = rootView;
    this.btnAdharAuthenticationbank = btnAdharAuthenticationbank;
    this.btnModifyLand = btnModifyLand;
    this.layoutFarmerAdditionalInfoBankDetReqBottomLayout = layoutFarmerAdditionalInfoBankDetReqBottomLayout;
    this.layoutFarmerAdditionalInfoBankDetReqBtnCancel = layoutFarmerAdditionalInfoBankDetReqBtnCancel;
    this.layoutFarmerAdditionalInfoBankDetReqBtnEdit = layoutFarmerAdditionalInfoBankDetReqBtnEdit;
    this.layoutFarmerAdditionalInfoBankDetReqBtnSave = layoutFarmerAdditionalInfoBankDetReqBtnSave;
    this.layoutFarmerAdditionalInfoBankDetReqBtnSubmit = layoutFarmerAdditionalInfoBankDetReqBtnSubmit;
    this.layoutFarmerAdditionalInfoBankDetReqEdtAccName = layoutFarmerAdditionalInfoBankDetReqEdtAccName;
    this.layoutFarmerAdditionalInfoBankDetReqEdtAccNo = layoutFarmerAdditionalInfoBankDetReqEdtAccNo;
    this.layoutFarmerAdditionalInfoBankDetReqEdtBankNm = layoutFarmerAdditionalInfoBankDetReqEdtBankNm;
    this.layoutFarmerAdditionalInfoBankDetReqEdtBranch = layoutFarmerAdditionalInfoBankDetReqEdtBranch;
    this.layoutFarmerAdditionalInfoBankDetReqEdtIfscCode = layoutFarmerAdditionalInfoBankDetReqEdtIfscCode;
    this.layoutFarmerAdditionalInfoBankDetReqLblAccName = layoutFarmerAdditionalInfoBankDetReqLblAccName;
    this.layoutFarmerAdditionalInfoBankDetReqLblAccNo = layoutFarmerAdditionalInfoBankDetReqLblAccNo;
    this.layoutFarmerAdditionalInfoBankDetReqLblBranch = layoutFarmerAdditionalInfoBankDetReqLblBranch;
    this.layoutFarmerAdditionalInfoBankDetReqLblIfscCode = layoutFarmerAdditionalInfoBankDetReqLblIfscCode;
    this.layoutFarmerAdditionalInfoBankDetReqLblReqBankNm = layoutFarmerAdditionalInfoBankDetReqLblReqBankNm;
    this.layoutFarmerAdditionalInfoBankDetReqTableLayout = layoutFarmerAdditionalInfoBankDetReqTableLayout;
    this.layoutFarmerAdditionalInfoBankDetReqTopLayout = layoutFarmerAdditionalInfoBankDetReqTopLayout;
    this.layoutFarmerAdditionalInfoBankIfscCodeFetchBtn = layoutFarmerAdditionalInfoBankIfscCodeFetchBtn;
    this.toolbarFarmBankDetails = toolbarFarmBankDetails;
    this.toolbarLayoutFarmBankDetails = toolbarLayoutFarmBankDetails;
    this.tvAadharLabelBank = tvAadharLabelBank;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * typed root without a cast, for example to hand to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_* attributes are not resolved against any
   * container and the returned root is not attached anywhere.
   */
  @NonNull
  public static LayoutFarmerAdditionalInfoBankDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmerAdditionalInfoBankDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes become layout parameters.
    // attachToRoot is false so that inflate returns the inflated root itself, not the parent,
    // which is what bind needs to search.
    View root = inflater.inflate(R.layout.layout_farmer_additional_info_bank_details, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind throws for a missing view, the root has already
    // been added to the parent and stays there.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, whether it was inflated by this
   * class or elsewhere. findViewById searches the view itself and then its descendants and returns
   * the first match, so a repeated id deeper in the tree could bind the wrong view.
   */
  @NonNull
  public static LayoutFarmerAdditionalInfoBankDetailsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed check breaks out of this labeled block, past the return, so the exception code
    // below runs only on failure. At that point id still holds the failing lookup's id. Because
    // the lookups run in a fixed order, the first missing view in that order is the one reported
    // when several are absent.
    missingId: {
      // Setting id before each lookup is what lets the error path name the view. Moving an
      // assignment after its findViewById would make a failure report the previous view's id
      // instead.
      id = R.id.btnAdharAuthenticationbank;
      // findViewById infers its return type from this variable, so a view found under this id but
      // of a class other than Button fails with a ClassCastException, not with the missing-view
      // error.
      Button btnAdharAuthenticationbank = rootView.findViewById(id);
      if (btnAdharAuthenticationbank == null) {
        break missingId;
      }

      id = R.id.btn_modify_Land;
      ImageButton btnModifyLand = rootView.findViewById(id);
      if (btnModifyLand == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_bottom_layout;
      LinearLayout layoutFarmerAdditionalInfoBankDetReqBottomLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_btn_cancel;
      ImageButton layoutFarmerAdditionalInfoBankDetReqBtnCancel = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_btn_edit;
      ImageButton layoutFarmerAdditionalInfoBankDetReqBtnEdit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqBtnEdit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_btn_save;
      ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSave = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_btn_submit;
      ImageButton layoutFarmerAdditionalInfoBankDetReqBtnSubmit = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_edt_acc_name;
      EditText layoutFarmerAdditionalInfoBankDetReqEdtAccName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqEdtAccName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_edt_acc_no;
      EditText layoutFarmerAdditionalInfoBankDetReqEdtAccNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqEdtAccNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_edt_bank_nm;
      EditText layoutFarmerAdditionalInfoBankDetReqEdtBankNm = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqEdtBankNm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_edt_branch;
      EditText layoutFarmerAdditionalInfoBankDetReqEdtBranch = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqEdtBranch == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_edt_ifsc_code;
      // A plain EditText under this id would fail the inferred AutoCompleteTextView cast here,
      // even though the lookup itself finds a view.
      AutoCompleteTextView layoutFarmerAdditionalInfoBankDetReqEdtIfscCode = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqEdtIfscCode == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_lbl_acc_name;
      TextView layoutFarmerAdditionalInfoBankDetReqLblAccName = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqLblAccName == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_lbl_acc_no;
      TextView layoutFarmerAdditionalInfoBankDetReqLblAccNo = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqLblAccNo == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_lbl_branch;
      TextView layoutFarmerAdditionalInfoBankDetReqLblBranch = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqLblBranch == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_lbl_ifsc_code;
      TextView layoutFarmerAdditionalInfoBankDetReqLblIfscCode = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqLblIfscCode == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_lbl_req_bank_nm;
      TextView layoutFarmerAdditionalInfoBankDetReqLblReqBankNm = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqLblReqBankNm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_table_layout;
      TableLayout layoutFarmerAdditionalInfoBankDetReqTableLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_farmer_additional_info_bank_det_req_top_layout;
      ScrollView layoutFarmerAdditionalInfoBankDetReqTopLayout = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankDetReqTopLayout == null) {
        break missingId;
      }

      // Looked up like the other buttons, but it is an ImageButton, so the same inferred-cast rule
      // applies if the layout declares a different widget type under this id.
      id = R.id.layout_farmer_additional_info_bank_ifsc_code_fetch_btn;
      ImageButton layoutFarmerAdditionalInfoBankIfscCodeFetchBtn = rootView.findViewById(id);
      if (layoutFarmerAdditionalInfoBankIfscCodeFetchBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_farm_bank_details;
      Toolbar toolbarFarmBankDetails = rootView.findViewById(id);
      if (toolbarFarmBankDetails == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_farm_bank_details;
      AppBarLayout toolbarLayoutFarmBankDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmBankDetails == null) {
        break missingId;
      }

      // This is the last of the 23 lookups; reaching the return below means every id was found.
      id = R.id.tvAadharLabelBank;
      TextView tvAadharLabelBank = rootView.findViewById(id);
      if (tvAadharLabelBank == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups have passed. A root of the
      // wrong type therefore surfaces as a ClassCastException and never as a missing-view message.
      // Argument order must match the constructor's parameter order, since several neighbouring
      // parameters share a type and a swap would still compile.
      return new LayoutFarmerAdditionalInfoBankDetailsBinding((RelativeLayout) rootView,
          btnAdharAuthenticationbank, btnModifyLand, layoutFarmerAdditionalInfoBankDetReqBottomLayout,
          layoutFarmerAdditionalInfoBankDetReqBtnCancel, layoutFarmerAdditionalInfoBankDetReqBtnEdit,
          layoutFarmerAdditionalInfoBankDetReqBtnSave, layoutFarmerAdditionalInfoBankDetReqBtnSubmit,
          layoutFarmerAdditionalInfoBankDetReqEdtAccName, layoutFarmerAdditionalInfoBankDetReqEdtAccNo,
          layoutFarmerAdditionalInfoBankDetReqEdtBankNm, layoutFarmerAdditionalInfoBankDetReqEdtBranch,
          layoutFarmerAdditionalInfoBankDetReqEdtIfscCode, layoutFarmerAdditionalInfoBankDetReqLblAccName,
          layoutFarmerAdditionalInfoBankDetReqLblAccNo, layoutFarmerAdditionalInfoBankDetReqLblBranch,
          layoutFarmerAdditionalInfoBankDetReqLblIfscCode, layoutFarmerAdditionalInfoBankDetReqLblReqBankNm,
          layoutFarmerAdditionalInfoBankDetReqTableLayout, layoutFarmerAdditionalInfoBankDetReqTopLayout,
          layoutFarmerAdditionalInfoBankIfscCodeFetchBtn, toolbarFarmBankDetails,
          toolbarLayoutFarmBankDetails, tvAadharLabelBank);
    }
    // Turns the numeric id back into its full resource name for the message. For example, if the
    // toolbar lookup failed, id holds R.id.toolbar_farm_bank_details, and the returned name has
    // the package:id/entry form ending in id/toolbar_farm_bank_details.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null or a partly filled object, so a caller never receives an
    // instance with an unset field. The message gives the resource name rather than the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
