/*
 * Resolves twenty-one views of the modify bank details layout into final fields: four EditTexts,
 * an AutoCompleteTextView, six TextViews, four ImageButtons, a Button, a LinearLayout, a
 * TableLayout, a ScrollView, an androidx Toolbar and an AppBarLayout. inflate inflates the layout
 * and passes its root to bind. bind looks the ids up one at a time in constructor parameter order
 * and either returns a binding with every field set or throws for the first id it cannot find. The
 * constructor is private, so instances come only from bind.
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

public final class LayoutModifyBankDetalisBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed root to it; getRoot returns this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain Button, unlike the four ImageButtons, so callers can set text on it as well as a click
   * handler.
   */
  @NonNull
  public final Button btnAdharAuthenticationMb;

  @NonNull
  public final LinearLayout layoutModifyBankDetReqBottomLayout;

  @NonNull
  public final ImageButton layoutModifyBankDetReqBtnCancel;

  @NonNull
  public final ImageButton layoutModifyBankDetReqBtnSave;

  @NonNull
  public final ImageButton layoutModifyBankDetReqBtnSubmit;

  @NonNull
  public final EditText layoutModifyBankDetReqEdtAccName;

  @NonNull
  public final EditText layoutModifyBankDetReqEdtAccNo;

  @NonNull
  public final EditText layoutModifyBankDetReqEdtBankNm;

  @NonNull
  public final EditText layoutModifyBankDetReqEdtBranch;

  /**
   * Typed as AutoCompleteTextView, an EditText subclass, so callers can read its text like the
   * other inputs and can also attach a suggestion adapter.
   */
  @NonNull
  public final AutoCompleteTextView layoutModifyBankDetReqEdtIfscCode;

  @NonNull
  public final TextView layoutModifyBankDetReqLblAccName;

  @NonNull
  public final TextView layoutModifyBankDetReqLblAccNo;

  @NonNull
  public final TextView layoutModifyBankDetReqLblBranch;

  @NonNull
  public final TextView layoutModifyBankDetReqLblIfscCode;

  @NonNull
  public final TextView layoutModifyBankDetReqLblReqBankNm;

  @NonNull
  public final TableLayout layoutModifyBankDetReqTableLayout;

  /**
   * A ScrollView may hold only one direct child, which limits how the content under this container
   * can be rearranged in the layout.
   */
  @NonNull
  public final ScrollView layoutModifyBankDetReqTopLayout;

  @NonNull
  public final ImageButton layoutModifyBankIfscCodeFetchBtn;

  @NonNull
  public final Toolbar toolbarFarmBankModifyDetails;

  @NonNull
  public final AppBarLayout toolbarLayoutFarmBankDetails;

  @NonNull
  public final TextView tvAadharLabel1;

  /**
   * Nearly all parameters share a few types, so two TextViews or EditTexts swapped at a call site
   * still compile and would bind the wrong views.
   */
  private LayoutModifyBankDetalisBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAdharAuthenticationMb,
      @NonNull LinearLayout layoutModifyBankDetReqBottomLayout,
      @NonNull ImageButton layoutModifyBankDetReqBtnCancel,
      @NonNull ImageButton layoutModifyBankDetReqBtnSave,
      @NonNull ImageButton layoutModifyBankDetReqBtnSubmit,
      @NonNull EditText layoutModifyBankDetReqEdtAccName,
      @NonNull EditText layoutModifyBankDetReqEdtAccNo,
      @NonNull EditText layoutModifyBankDetReqEdtBankNm,
      @NonNull EditText layoutModifyBankDetReqEdtBranch,
      @NonNull AutoCompleteTextView layoutModifyBankDetReqEdtIfscCode,
      @NonNull TextView layoutModifyBankDetReqLblAccName,
      @NonNull TextView layoutModifyBankDetReqLblAccNo,
      @NonNull TextView layoutModifyBankDetReqLblBranch,
      @NonNull TextView layoutModifyBankDetReqLblIfscCode,
      @NonNull TextView layoutModifyBankDetReqLblReqBankNm,
      @NonNull TableLayout layoutModifyBankDetReqTableLayout,
      @NonNull ScrollView layoutModifyBankDetReqTopLayout,
      @NonNull ImageButton layoutModifyBankIfscCodeFetchBtn,
      @NonNull Toolbar toolbarFarmBankModifyDetails,
      @NonNull AppBarLayout toolbarLayoutFarmBankDetails, @NonNull TextView tvAadharLabel1) {
    // The fields are final and assigned once here, so a binding stays tied to the views of one
    // inflation; a new inflation needs a new bind.
    this.rootView = rootView;
    this.btnAdharAuthenticationMb = btnAdharAuthenticationMb;
    this.layoutModifyBankDetReqBottomLayout = layoutModifyBankDetReqBottomLayout;
    this.layoutModifyBankDetReqBtnCancel = layoutModifyBankDetReqBtnCancel;
    this.layoutModifyBankDetReqBtnSave = layoutModifyBankDetReqBtnSave;
    this.layoutModifyBankDetReqBtnSubmit = layoutModifyBankDetReqBtnSubmit;
    this.layoutModifyBankDetReqEdtAccName = layoutModifyBankDetReqEdtAccName;
    this.layoutModifyBankDetReqEdtAccNo = layoutModifyBankDetReqEdtAccNo;
    this.layoutModifyBankDetReqEdtBankNm = layoutModifyBankDetReqEdtBankNm;
    this.layoutModifyBankDetReqEdtBranch = layoutModifyBankDetReqEdtBranch;
    this.layoutModifyBankDetReqEdtIfscCode = layoutModifyBankDetReqEdtIfscCode;
    this.layoutModifyBankDetReqLblAccName = layoutModifyBankDetReqLblAccName;
    this.layoutModifyBankDetReqLblAccNo = layoutModifyBankDetReqLblAccNo;
    this.layoutModifyBankDetReqLblBranch = layoutModifyBankDetReqLblBranch;
    this.layoutModifyBankDetReqLblIfscCode = layoutModifyBankDetReqLblIfscCode;
    this.layoutModifyBankDetReqLblReqBankNm = layoutModifyBankDetReqLblReqBankNm;
    this.layoutModifyBankDetReqTableLayout = layoutModifyBankDetReqTableLayout;
    this.layoutModifyBankDetReqTopLayout = layoutModifyBankDetReqTopLayout;
    this.layoutModifyBankIfscCodeFetchBtn = layoutModifyBankIfscCodeFetchBtn;
    this.toolbarFarmBankModifyDetails = toolbarFarmBankModifyDetails;
    this.toolbarLayoutFarmBankDetails = toolbarLayoutFarmBankDetails;
    this.tvAadharLabel1 = tvAadharLabel1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so callers that set it as content or add
    // it to a container use the tree the fields point into.
    return rootView;
  }

  @NonNull
  public static LayoutModifyBankDetalisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: the root is not attached, and its layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyBankDetalisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call; parent only shapes the root's layout params, and the
    // add, if any, happens below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.layout_modify_bank_detalis, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyBankDetalisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when several are
      // missing; only the first absent one is named, and once it is added, the next absent one is
      // reported on a later run.
      id = R.id.btnAdharAuthenticationMb;
      Button btnAdharAuthenticationMb = rootView.findViewById(id);
      if (btnAdharAuthenticationMb == null) {
        break missingId;
      }

      // Every configuration variant of this layout must declare all of these ids, since inflate
      // picks the variant at run time and bind checks the same list.
      id = R.id.layout_modify_bank_det_req_bottom_layout;
      LinearLayout layoutModifyBankDetReqBottomLayout = rootView.findViewById(id);
      if (layoutModifyBankDetReqBottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_btn_cancel;
      ImageButton layoutModifyBankDetReqBtnCancel = rootView.findViewById(id);
      if (layoutModifyBankDetReqBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_btn_save;
      ImageButton layoutModifyBankDetReqBtnSave = rootView.findViewById(id);
      if (layoutModifyBankDetReqBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_btn_submit;
      ImageButton layoutModifyBankDetReqBtnSubmit = rootView.findViewById(id);
      if (layoutModifyBankDetReqBtnSubmit == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_edt_acc_name;
      EditText layoutModifyBankDetReqEdtAccName = rootView.findViewById(id);
      if (layoutModifyBankDetReqEdtAccName == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_edt_acc_no;
      EditText layoutModifyBankDetReqEdtAccNo = rootView.findViewById(id);
      if (layoutModifyBankDetReqEdtAccNo == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_edt_bank_nm;
      EditText layoutModifyBankDetReqEdtBankNm = rootView.findViewById(id);
      if (layoutModifyBankDetReqEdtBankNm == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_edt_branch;
      EditText layoutModifyBankDetReqEdtBranch = rootView.findViewById(id);
      if (layoutModifyBankDetReqEdtBranch == null) {
        break missingId;
      }

      // The result of findViewById is cast on assignment, so a plain EditText at this id throws
      // ClassCastException rather than reaching the missing-id message.
      id = R.id.layout_modify_bank_det_req_edt_ifsc_code;
      AutoCompleteTextView layoutModifyBankDetReqEdtIfscCode = rootView.findViewById(id);
      if (layoutModifyBankDetReqEdtIfscCode == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_lbl_acc_name;
      TextView layoutModifyBankDetReqLblAccName = rootView.findViewById(id);
      if (layoutModifyBankDetReqLblAccName == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_lbl_acc_no;
      TextView layoutModifyBankDetReqLblAccNo = rootView.findViewById(id);
      if (layoutModifyBankDetReqLblAccNo == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_lbl_branch;
      TextView layoutModifyBankDetReqLblBranch = rootView.findViewById(id);
      if (layoutModifyBankDetReqLblBranch == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_lbl_ifsc_code;
      TextView layoutModifyBankDetReqLblIfscCode = rootView.findViewById(id);
      if (layoutModifyBankDetReqLblIfscCode == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_lbl_req_bank_nm;
      TextView layoutModifyBankDetReqLblReqBankNm = rootView.findViewById(id);
      if (layoutModifyBankDetReqLblReqBankNm == null) {
        break missingId;
      }

      // The table and the scroll container are required views too; removing either from the layout
      // breaks bind even if no caller touches that field.
      id = R.id.layout_modify_bank_det_req_table_layout;
      TableLayout layoutModifyBankDetReqTableLayout = rootView.findViewById(id);
      if (layoutModifyBankDetReqTableLayout == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_det_req_top_layout;
      ScrollView layoutModifyBankDetReqTopLayout = rootView.findViewById(id);
      if (layoutModifyBankDetReqTopLayout == null) {
        break missingId;
      }

      id = R.id.layout_modify_bank_ifsc_code_fetch_btn;
      ImageButton layoutModifyBankIfscCodeFetchBtn = rootView.findViewById(id);
      if (layoutModifyBankIfscCodeFetchBtn == null) {
        break missingId;
      }

      // The layout must use the androidx Toolbar here; an android.widget.Toolbar at this id fails
      // the assignment cast.
      id = R.id.toolbar_farm_bank_modify_details;
      Toolbar toolbarFarmBankModifyDetails = rootView.findViewById(id);
      if (toolbarFarmBankModifyDetails == null) {
        break missingId;
      }

      // AppBarLayout comes from the Material components library, so this class needs that
      // dependency on the classpath to load.
      id = R.id.toolbar_layout_farm_bank_details;
      AppBarLayout toolbarLayoutFarmBankDetails = rootView.findViewById(id);
      if (toolbarLayoutFarmBankDetails == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, every argument below is non-null, matching the
      // @NonNull annotations on the fields.
      id = R.id.tvAadharLabel1;
      TextView tvAadharLabel1 = rootView.findViewById(id);
      if (tvAadharLabel1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast requires a
      // RelativeLayout root and otherwise throws ClassCastException.
      return new LayoutModifyBankDetalisBinding((RelativeLayout) rootView, btnAdharAuthenticationMb,
          layoutModifyBankDetReqBottomLayout, layoutModifyBankDetReqBtnCancel,
          layoutModifyBankDetReqBtnSave, layoutModifyBankDetReqBtnSubmit,
          layoutModifyBankDetReqEdtAccName, layoutModifyBankDetReqEdtAccNo,
          layoutModifyBankDetReqEdtBankNm, layoutModifyBankDetReqEdtBranch,
          layoutModifyBankDetReqEdtIfscCode, layoutModifyBankDetReqLblAccName,
          layoutModifyBankDetReqLblAccNo, layoutModifyBankDetReqLblBranch,
          layoutModifyBankDetReqLblIfscCode, layoutModifyBankDetReqLblReqBankNm,
          layoutModifyBankDetReqTableLayout, layoutModifyBankDetReqTopLayout,
          layoutModifyBankIfscCodeFetchBtn, toolbarFarmBankModifyDetails,
          toolbarLayoutFarmBankDetails, tvAadharLabel1);
    }
    // Reached only after a break, so id is the first missing one; getResourceName gives its full
    // package:id/entry name, for example ending in :id/tvAadharLabel1 if only that last view were
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
