/*
 * Holds typed references to the views of the activity_msp_land_fetch layout, so callers reach its
 * button, text fields, spinners, labels and list without repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind is the one place where references are
 * collected: it searches the tree for 33 fixed ids and constructs the object only when every one
 * is found. The resulting instance is immutable and holds nothing but those view references. A
 * caller either inflates a fresh tree or binds one it already has, then uses getRoot as the
 * outermost view.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

/**
 * Implements ViewBinding so code that works with any binding can ask this one for its root through
 * getRoot.
 */
public final class ActivityMspLandFetchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and set only in the constructor, and bind passes only non-null
   * lookups, so each one is non-null for the life of the instance; they are 1 Button, 7 EditTexts,
   * 5 LinearLayouts, a RecyclerView, a RelativeLayout, 6 Spinners and 12 TextViews.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final EditText edtKhataNo;

  @NonNull
  public final EditText edtLastName;

  @NonNull
  public final EditText edtMiddleName;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText edtSurveyNo;

  @NonNull
  public final LinearLayout linearFirstName;

  @NonNull
  public final LinearLayout linearKhataNo;

  @NonNull
  public final LinearLayout linearLastName;

  @NonNull
  public final LinearLayout linearMiddleName;

  @NonNull
  public final LinearLayout linearSurveyNo;

  @NonNull
  public final RecyclerView recycleViewForPin;

  @NonNull
  public final RelativeLayout relativeLayoutInput;

  @NonNull
  public final Spinner spinnerCommodity;

  @NonNull
  public final Spinner spinnerSeasonId;

  @NonNull
  public final Spinner spnDistrict;

  @NonNull
  public final Spinner spnMandal;

  @NonNull
  public final Spinner spnOperation;

  @NonNull
  public final Spinner spnVillage;

  @NonNull
  public final TextView txtCommodity;

  @NonNull
  public final TextView txtDistrict;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtKhata;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtMiddleName;

  @NonNull
  public final TextView txtOprType;

  @NonNull
  public final TextView txtSeason;

  @NonNull
  public final TextView txtState;

  @NonNull
  public final TextView txtSurvey;

  @NonNull
  public final TextView txtTaluka;

  @NonNull
  public final TextView txtVillage;

  /**
   * Private so that bind is the only way to build an instance, which means every argument came
   * from a successful lookup in the same tree; the parameter order must match the argument order
   * in bind's final call, since many parameters share a type and a swap would still compile.
   */
  private ActivityMspLandFetchBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtFirstName, @NonNull EditText edtKhataNo, @NonNull EditText edtLastName,
      @NonNull EditText edtMiddleName, @NonNull EditText edtMobileNo, @NonNull EditText edtState,
      @NonNull EditText edtSurveyNo, @NonNull LinearLayout linearFirstName,
      @NonNull LinearLayout linearKhataNo, @NonNull LinearLayout linearLastName,
      @NonNull LinearLayout linearMiddleName, @NonNull LinearLayout linearSurveyNo,
      @NonNull RecyclerView recycleViewForPin, @NonNull RelativeLayout relativeLayoutInput,
      @NonNull Spinner spinnerCommodity, @NonNull Spinner spinnerSeasonId,
      @NonNull Spinner spnDistrict, @NonNull Spinner spnMandal, @NonNull Spinner spnOperation,
      @NonNull Spinner spnVillage, @NonNull TextView txtCommodity, @NonNull TextView txtDistrict,
      @NonNull TextView txtFirstName, @NonNull TextView txtKhata, @NonNull TextView txtLastName,
      @NonNull TextView txtMiddleName, @NonNull TextView txtOprType, @NonNull TextView txtSeason,
      @NonNull TextView txtState, @NonNull TextView txtSurvey, @NonNull TextView txtTaluka,
      @NonNull TextView txtVillage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtFirstName = edtFirstName;
    this.edtKhataNo = edtKhataNo;
    this.edtLastName = edtLastName;
    this.edtMiddleName = edtMiddleName;
    this.edtMobileNo = edtMobileNo;
    this.edtState = edtState;
    this.edtSurveyNo = edtSurveyNo;
    this.linearFirstName = linearFirstName;
    this.linearKhataNo = linearKhataNo;
    this.linearLastName = linearLastName;
    this.linearMiddleName = linearMiddleName;
    this.linearSurveyNo = linearSurveyNo;
    this.recycleViewForPin = recycleViewForPin;
    this.relativeLayoutInput = relativeLayoutInput;
    this.spinnerCommodity = spinnerCommodity;
    this.spinnerSeasonId = spinnerSeasonId;
    this.spnDistrict = spnDistrict;
    this.spnMandal = spnMandal;
    this.spnOperation = spnOperation;
    this.spnVillage = spnVillage;
    this.txtCommodity = txtCommodity;
    this.txtDistrict = txtDistrict;
    this.txtFirstName = txtFirstName;
    this.txtKhata = txtKhata;
    this.txtLastName = txtLastName;
    this.txtMiddleName = txtMiddleName;
    this.txtOprType = txtOprType;
    this.txtSeason = txtSeason;
    this.txtState = txtState;
    this.txtSurvey = txtSurvey;
    this.txtTaluka = txtTaluka;
    this.txtVillage = txtVillage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMspLandFetchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and a false flag, so the root is created without parent-derived layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMspLandFetchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false because LayoutInflater would otherwise return the parent
    // instead of the new root, and bind needs the layout's own outermost view; a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_msp_land_fetch, parent, false);
    // Attachment is done by hand, and only when requested, so a non-null parent has to be supplied
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a tree with a missing id has already been added to the
    // parent by the time bind throws.
    return bind(root);
  }

  /**
   * Looks each id up with findViewById, which searches rootView and its descendants, in
   * alphabetical order of id name, and stops at the first one that is absent; id always holds the
   * id being looked up, so the code after the block knows which one failed. Example: if edt_state
   * and txt_village are both missing, the break at edt_state fires first and only edt_state is
   * named.
   */
  @NonNull
  public static ActivityMspLandFetchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_first_name;
      EditText edtFirstName = rootView.findViewById(id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edt_khata_no;
      EditText edtKhataNo = rootView.findViewById(id);
      if (edtKhataNo == null) {
        break missingId;
      }

      id = R.id.edt_last_name;
      EditText edtLastName = rootView.findViewById(id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edt_middle_name;
      EditText edtMiddleName = rootView.findViewById(id);
      if (edtMiddleName == null) {
        break missingId;
      }

      id = R.id.edt_mobile_no;
      EditText edtMobileNo = rootView.findViewById(id);
      if (edtMobileNo == null) {
        break missingId;
      }

      id = R.id.edt_state;
      EditText edtState = rootView.findViewById(id);
      if (edtState == null) {
        break missingId;
      }

      id = R.id.edt_survey_no;
      EditText edtSurveyNo = rootView.findViewById(id);
      if (edtSurveyNo == null) {
        break missingId;
      }

      id = R.id.linear_first_name;
      LinearLayout linearFirstName = rootView.findViewById(id);
      if (linearFirstName == null) {
        break missingId;
      }

      id = R.id.linear_khata_no;
      LinearLayout linearKhataNo = rootView.findViewById(id);
      if (linearKhataNo == null) {
        break missingId;
      }

      id = R.id.linear_last_name;
      LinearLayout linearLastName = rootView.findViewById(id);
      if (linearLastName == null) {
        break missingId;
      }

      id = R.id.linear_middle_name;
      LinearLayout linearMiddleName = rootView.findViewById(id);
      if (linearMiddleName == null) {
        break missingId;
      }

      id = R.id.linear_survey_no;
      LinearLayout linearSurveyNo = rootView.findViewById(id);
      if (linearSurveyNo == null) {
        break missingId;
      }

      // The RecyclerView is returned exactly as found; nothing here sets its adapter or layout
      // manager.
      id = R.id.recycle_view_for_pin;
      RecyclerView recycleViewForPin = rootView.findViewById(id);
      if (recycleViewForPin == null) {
        break missingId;
      }

      id = R.id.relative_layout_input;
      RelativeLayout relativeLayoutInput = rootView.findViewById(id);
      if (relativeLayoutInput == null) {
        break missingId;
      }

      // The six Spinners are returned as found, with no adapter attached by this class.
      id = R.id.spinner_commodity;
      Spinner spinnerCommodity = rootView.findViewById(id);
      if (spinnerCommodity == null) {
        break missingId;
      }

      id = R.id.spinner_season_id;
      Spinner spinnerSeasonId = rootView.findViewById(id);
      if (spinnerSeasonId == null) {
        break missingId;
      }

      id = R.id.spn_district;
      Spinner spnDistrict = rootView.findViewById(id);
      if (spnDistrict == null) {
        break missingId;
      }

      id = R.id.spn_mandal;
      Spinner spnMandal = rootView.findViewById(id);
      if (spnMandal == null) {
        break missingId;
      }

      id = R.id.spn_operation;
      Spinner spnOperation = rootView.findViewById(id);
      if (spnOperation == null) {
        break missingId;
      }

      id = R.id.spn_village;
      Spinner spnVillage = rootView.findViewById(id);
      if (spnVillage == null) {
        break missingId;
      }

      id = R.id.txt_commodity;
      TextView txtCommodity = rootView.findViewById(id);
      if (txtCommodity == null) {
        break missingId;
      }

      id = R.id.txt_district;
      TextView txtDistrict = rootView.findViewById(id);
      if (txtDistrict == null) {
        break missingId;
      }

      id = R.id.txt_first_name;
      TextView txtFirstName = rootView.findViewById(id);
      if (txtFirstName == null) {
        break missingId;
      }

      id = R.id.txt_khata;
      TextView txtKhata = rootView.findViewById(id);
      if (txtKhata == null) {
        break missingId;
      }

      id = R.id.txt_last_name;
      TextView txtLastName = rootView.findViewById(id);
      if (txtLastName == null) {
        break missingId;
      }

      id = R.id.txt_middle_name;
      TextView txtMiddleName = rootView.findViewById(id);
      if (txtMiddleName == null) {
        break missingId;
      }

      id = R.id.txt_opr_type;
      TextView txtOprType = rootView.findViewById(id);
      if (txtOprType == null) {
        break missingId;
      }

      id = R.id.txt_season;
      TextView txtSeason = rootView.findViewById(id);
      if (txtSeason == null) {
        break missingId;
      }

      id = R.id.txt_state;
      TextView txtState = rootView.findViewById(id);
      if (txtState == null) {
        break missingId;
      }

      id = R.id.txt_survey;
      TextView txtSurvey = rootView.findViewById(id);
      if (txtSurvey == null) {
        break missingId;
      }

      id = R.id.txt_taluka;
      TextView txtTaluka = rootView.findViewById(id);
      if (txtTaluka == null) {
        break missingId;
      }

      id = R.id.txt_village;
      TextView txtVillage = rootView.findViewById(id);
      if (txtVillage == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the cast to ScrollView comes last and throws
      // ClassCastException, not NullPointerException, if the root has another type.
      return new ActivityMspLandFetchBinding((ScrollView) rootView, btnSubmit, edtFirstName,
          edtKhataNo, edtLastName, edtMiddleName, edtMobileNo, edtState, edtSurveyNo,
          linearFirstName, linearKhataNo, linearLastName, linearMiddleName, linearSurveyNo,
          recycleViewForPin, relativeLayoutInput, spinnerCommodity, spinnerSeasonId, spnDistrict,
          spnMandal, spnOperation, spnVillage, txtCommodity, txtDistrict, txtFirstName, txtKhata,
          txtLastName, txtMiddleName, txtOprType, txtSeason, txtState, txtSurvey, txtTaluka,
          txtVillage);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName turns it
    // into a full name of the form package:id/entry, so an absent edt_khata_no yields a message
    // ending in :id/edt_khata_no.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
