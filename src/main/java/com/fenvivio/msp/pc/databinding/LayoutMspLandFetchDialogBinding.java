/*
 * Gives typed, non-null references to the views of the land-fetch dialog layout, so callers can
 * read and fill its inputs, spinners and labels without doing their own lookups. Either inflate
 * method builds the view tree from the layout resource and passes its root to bind, and bind can
 * also be called on a tree inflated elsewhere. bind looks up each required id under the root in a
 * fixed order and builds an instance only if all of them are present; otherwise it throws. The
 * fields then point at the views inside that tree, so changes made through them show on screen.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

/**
 * Instances come only from bind, because the constructor is private. Each instance is tied to a
 * single view tree and never repeats its lookups, so views swapped in later are not picked up.
 */
public final class LayoutMspLandFetchDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  /**
   * The LinearLayout containers are bound as well, so a caller can change a whole group's
   * visibility through one reference instead of through each child.
   */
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
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastName;

  @NonNull
  public final TextView txtMiddleName;

  /**
   * Stores the references without checking them; the non-null contract holds because bind passes
   * only views it has already tested against null.
   */
  private LayoutMspLandFetchDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtFirstName, @NonNull EditText edtKhataNo, @NonNull EditText edtLastName,
      @NonNull EditText edtMiddleName, @NonNull EditText edtMobileNo, @NonNull EditText edtState,
      @NonNull EditText edtSurveyNo, @NonNull LinearLayout linearFirstName,
      @NonNull LinearLayout linearKhataNo, @NonNull LinearLayout linearLastName,
      @NonNull LinearLayout linearMiddleName, @NonNull LinearLayout linearSurveyNo,
      @NonNull Spinner spinnerCommodity, @NonNull Spinner spinnerSeasonId, @NonNull Spinner spnDistrict,
      @NonNull Spinner spnMandal, @NonNull Spinner spnOperation, @NonNull Spinner spnVillage,
      @NonNull TextView txtFirstName, @NonNull TextView txtLastName,
      @NonNull TextView txtMiddleName) {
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
    this.spinnerCommodity = spinnerCommodity;
    this.spinnerSeasonId = spinnerSeasonId;
    this.spnDistrict = spnDistrict;
    this.spnMandal = spnMandal;
    this.spnOperation = spnOperation;
    this.spnVillage = spnVillage;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtMiddleName = txtMiddleName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static LayoutMspLandFetchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMspLandFetchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflater returns the inflated root rather than
    // the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_msp_land_fetch_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because this call is made on the parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMspLandFetchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is stored in id, so a break leaves it holding the first missing
    // view. If edt_khata_no and spn_village were both absent, the message would name edt_khata_no,
    // because it is checked first.
    missingId: {
      id = R.id.btn_submit;
      // Assigning the generic findViewById result to a typed local casts it, so a view with this
      // id but of another class fails with ClassCastException instead of taking the missing-view
      // path.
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

      id = R.id.txt_first_name;
      TextView txtFirstName = rootView.findViewById(id);
      if (txtFirstName == null) {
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

      // Reached only when every lookup has succeeded; the cast requires the layout's root to be a
      // ScrollView, or ClassCastException is thrown.
      return new LayoutMspLandFetchDialogBinding((ScrollView) rootView, btnSubmit, edtFirstName,
          edtKhataNo, edtLastName, edtMiddleName, edtMobileNo, edtState, edtSurveyNo,
          linearFirstName, linearKhataNo, linearLastName, linearMiddleName, linearSurveyNo,
          spinnerCommodity, spinnerSeasonId, spnDistrict, spnMandal, spnOperation, spnVillage,
          txtFirstName, txtLastName, txtMiddleName);
    }
    // getResourceName turns the int id back into its package:id/entry form, e.g.
    // com.fenvivio.msp.pc:id/btn_submit, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
