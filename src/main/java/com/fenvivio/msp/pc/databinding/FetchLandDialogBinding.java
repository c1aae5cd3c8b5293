/*
 * Holds typed references to the views of the fetch_land_dialog layout: the submit button, five
 * text inputs, six spinners, and the document-type row and its label. Callers use one of the two
 * inflate methods, which build the view tree and pass its root to bind. They can also call bind
 * directly on a root that is already inflated. bind resolves fourteen ids under that root and
 * either returns a binding whose fields are all set or throws before any binding exists.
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

public final class FetchLandDialogBinding implements ViewBinding {
  /**
   * The ScrollView that bind was given; getRoot returns it, so this is the view a caller adds to
   * its own hierarchy or hands to a container.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public fields are final and set only by the private constructor, which bind reaches only after
   * every lookup returned a view, so none of them is null on a built instance.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtDocNo;

  @NonNull
  public final EditText edtKhataNo;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final EditText edtState;

  @NonNull
  public final EditText edtSurveyNo;

  @NonNull
  public final LinearLayout linearDocType;

  @NonNull
  public final Spinner spinnerCommodity;

  @NonNull
  public final Spinner spinnerDoctype;

  @NonNull
  public final Spinner spinnerSeasonId;

  @NonNull
  public final Spinner spnDistrict;

  @NonNull
  public final Spinner spnMandal;

  @NonNull
  public final Spinner spnVillage;

  @NonNull
  public final TextView txtDocType;

  /**
   * Private so that instances come only from bind; it stores its arguments without checking them
   * and relies on bind's null checks.
   */
  private FetchLandDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText edtDocNo, @NonNull EditText edtKhataNo, @NonNull EditText edtMobileNo,
      @NonNull EditText edtState, @NonNull EditText edtSurveyNo, @NonNull LinearLayout linearDocType,
      @NonNull Spinner spinnerCommodity, @NonNull Spinner spinnerDoctype,
      @NonNull Spinner spinnerSeasonId, @NonNull Spinner spnDistrict, @NonNull Spinner spnMandal,
      @NonNull Spinner spnVillage, @NonNull TextView txtDocType) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtDocNo = edtDocNo;
    this.edtKhataNo = edtKhataNo;
    this.edtMobileNo = edtMobileNo;
    this.edtState = edtState;
    this.edtSurveyNo = edtSurveyNo;
    this.linearDocType = linearDocType;
    this.spinnerCommodity = spinnerCommodity;
    this.spinnerDoctype = spinnerDoctype;
    this.spinnerSeasonId = spinnerSeasonId;
    this.spnDistrict = spnDistrict;
    this.spnMandal = spnMandal;
    this.spnVillage = spnVillage;
    this.txtDocType = txtDocType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes from the XML are not turned
    // into LayoutParams, so the caller supplies sizing when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchLandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the XML layout_ attributes become LayoutParams of parent's
    // type.
    View root = inflater.inflate(R.layout.fetch_land_dialog, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout lacking a required id is already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FetchLandDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // The labelled block lets any failed lookup jump past the return with one break, leaving id
    // set to the id that failed; lookup order decides which id is reported, e.g. with both
    // edt_doc_no and spn_village absent the message names edt_doc_no.
    missingId: {
      id = R.id.btn_submit;
      // findViewById checks rootView itself and its descendants, and the result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of reaching the null check.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edt_doc_no;
      EditText edtDocNo = rootView.findViewById(id);
      if (edtDocNo == null) {
        break missingId;
      }

      id = R.id.edt_khata_no;
      EditText edtKhataNo = rootView.findViewById(id);
      if (edtKhataNo == null) {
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

      id = R.id.linear_doc_type;
      LinearLayout linearDocType = rootView.findViewById(id);
      if (linearDocType == null) {
        break missingId;
      }

      id = R.id.spinner_commodity;
      Spinner spinnerCommodity = rootView.findViewById(id);
      if (spinnerCommodity == null) {
        break missingId;
      }

      id = R.id.spinner_doctype;
      Spinner spinnerDoctype = rootView.findViewById(id);
      if (spinnerDoctype == null) {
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

      id = R.id.spn_village;
      Spinner spnVillage = rootView.findViewById(id);
      if (spnVillage == null) {
        break missingId;
      }

      id = R.id.txt_doc_type;
      TextView txtDocType = rootView.findViewById(id);
      if (txtDocType == null) {
        break missingId;
      }

      // The cast assumes the given root is a ScrollView; any other root type makes bind throw
      // ClassCastException here, after all lookups have succeeded.
      return new FetchLandDialogBinding((ScrollView) rootView, btnSubmit, edtDocNo, edtKhataNo,
          edtMobileNo, edtState, edtSurveyNo, linearDocType, spinnerCommodity, spinnerDoctype,
          spinnerSeasonId, spnDistrict, spnMandal, spnVillage, txtDocType);
    }
    // Resource names have the form package:type/entry, for example com.fenvivio.msp.pc:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return true on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
