/*
 * Wraps an inflated land-content layout: a table of labels and mostly EditText fields plus an
 * expand image, all held as final public fields. inflate loads the layout resource and hands the
 * root to bind. bind finds every child by ID in a fixed sequence and either builds the holder or
 * throws for the first ID that is absent. The root view is stored twice, as rootView and as
 * linearCellContent, so both refer to the same LinearLayout.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutLandContentBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view given to bind, which must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtArea;

  @NonNull
  public final EditText edtCommodity;

  @NonNull
  public final EditText edtDistrict;

  @NonNull
  public final EditText edtFarmerId;

  @NonNull
  public final EditText edtKhataNo1;

  @NonNull
  public final EditText edtOwnerName;

  /**
   * Declared as TextView although its neighbours are EditText, so only TextView methods are
   * available through it. findViewById is generic, so the declared local type decides the cast,
   * and a view of a non-TextView class at this ID fails with ClassCastException.
   */
  @NonNull
  public final TextView edtSurveryNo;

  @NonNull
  public final EditText edtTaluka;

  @NonNull
  public final ImageView imgExpandLess;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstCmd;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstDis;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstId;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstKhatno;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstLa;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstNm;

  @NonNull
  public final TextView layoutFarmerRegTxtFirstTal;

  @NonNull
  public final TextView layoutFarmerRegTxtSno;

  /**
   * Not looked up by ID: bind assigns the root itself here, so it can never be missing.
   */
  @NonNull
  public final LinearLayout linearCellContent;

  @NonNull
  public final TableLayout table;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutLandContentBinding(@NonNull LinearLayout rootView, @NonNull EditText edtArea,
      @NonNull EditText edtCommodity, @NonNull EditText edtDistrict, @NonNull EditText edtFarmerId,
      @NonNull EditText edtKhataNo1, @NonNull EditText edtOwnerName,
      @NonNull TextView edtSurveryNo, @NonNull EditText edtTaluka,
      @NonNull ImageView imgExpandLess, @NonNull TextView layoutFarmerRegTxtFirstCmd,
      @NonNull TextView layoutFarmerRegTxtFirstDis, @NonNull TextView layoutFarmerRegTxtFirstId,
      @NonNull TextView layoutFarmerRegTxtFirstKhatno,
      @NonNull TextView layoutFarmerRegTxtFirstLa, @NonNull TextView layoutFarmerRegTxtFirstNm,
      @NonNull TextView layoutFarmerRegTxtFirstTal, @NonNull TextView layoutFarmerRegTxtSno,
      @NonNull LinearLayout linearCellContent, @NonNull TableLayout table) {
    this.rootView = rootView;
    this.edtArea = edtArea;
    this.edtCommodity = edtCommodity;
    this.edtDistrict = edtDistrict;
    this.edtFarmerId = edtFarmerId;
    this.edtKhataNo1 = edtKhataNo1;
    this.edtOwnerName = edtOwnerName;
    this.edtSurveryNo = edtSurveryNo;
    this.edtTaluka = edtTaluka;
    this.imgExpandLess = imgExpandLess;
    this.layoutFarmerRegTxtFirstCmd = layoutFarmerRegTxtFirstCmd;
    this.layoutFarmerRegTxtFirstDis = layoutFarmerRegTxtFirstDis;
    this.layoutFarmerRegTxtFirstId = layoutFarmerRegTxtFirstId;
    this.layoutFarmerRegTxtFirstKhatno = layoutFarmerRegTxtFirstKhatno;
    this.layoutFarmerRegTxtFirstLa = layoutFarmerRegTxtFirstLa;
    this.layoutFarmerRegTxtFirstNm = layoutFarmerRegTxtFirstNm;
    this.layoutFarmerRegTxtFirstTal = layoutFarmerRegTxtFirstTal;
    this.layoutFarmerRegTxtSno = layoutFarmerRegTxtSno;
    this.linearCellContent = linearCellContent;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled by addView below. This keeps the returned
    // view the inflated root rather than the parent, as bind requires.
    View root = inflater.inflate(R.layout.layout_land_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite its Nullable annotation, since
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The labelled block lets every failed lookup break to the shared throw below. id always holds
    // the ID of the lookup that just ran, so the error names exactly that view.
    missingId: {
      // Lookups run in this order, so if several views are absent, for example edt_area and table,
      // only edt_area is reported.
      id = R.id.edt_area;
      EditText edtArea = rootView.findViewById(id);
      if (edtArea == null) {
        break missingId;
      }

      id = R.id.edt_commodity;
      EditText edtCommodity = rootView.findViewById(id);
      if (edtCommodity == null) {
        break missingId;
      }

      id = R.id.edt_district;
      EditText edtDistrict = rootView.findViewById(id);
      if (edtDistrict == null) {
        break missingId;
      }

      id = R.id.edt_farmer_id;
      EditText edtFarmerId = rootView.findViewById(id);
      if (edtFarmerId == null) {
        break missingId;
      }

      id = R.id.edt_khata_no1;
      EditText edtKhataNo1 = rootView.findViewById(id);
      if (edtKhataNo1 == null) {
        break missingId;
      }

      id = R.id.edt_owner_name;
      EditText edtOwnerName = rootView.findViewById(id);
      if (edtOwnerName == null) {
        break missingId;
      }

      id = R.id.edt_survery_no;
      TextView edtSurveryNo = rootView.findViewById(id);
      if (edtSurveryNo == null) {
        break missingId;
      }

      id = R.id.edt_taluka;
      EditText edtTaluka = rootView.findViewById(id);
      if (edtTaluka == null) {
        break missingId;
      }

      id = R.id.img_expand_less;
      ImageView imgExpandLess = rootView.findViewById(id);
      if (imgExpandLess == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_cmd;
      TextView layoutFarmerRegTxtFirstCmd = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstCmd == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_dis;
      TextView layoutFarmerRegTxtFirstDis = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstDis == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_id;
      TextView layoutFarmerRegTxtFirstId = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstId == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_khatno;
      TextView layoutFarmerRegTxtFirstKhatno = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstKhatno == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_la;
      TextView layoutFarmerRegTxtFirstLa = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstLa == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_nm;
      TextView layoutFarmerRegTxtFirstNm = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstNm == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_first_tal;
      TextView layoutFarmerRegTxtFirstTal = rootView.findViewById(id);
      if (layoutFarmerRegTxtFirstTal == null) {
        break missingId;
      }

      id = R.id.layout_farmer_reg_txt_sno;
      TextView layoutFarmerRegTxtSno = rootView.findViewById(id);
      if (layoutFarmerRegTxtSno == null) {
        break missingId;
      }

      // The cast needs no null check because rootView is the argument itself. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linearCellContent = (LinearLayout) rootView;

      id = R.id.table;
      TableLayout table = rootView.findViewById(id);
      if (table == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same object.
      return new LayoutLandContentBinding((LinearLayout) rootView, edtArea, edtCommodity,
          edtDistrict, edtFarmerId, edtKhataNo1, edtOwnerName, edtSurveryNo, edtTaluka,
          imgExpandLess, layoutFarmerRegTxtFirstCmd, layoutFarmerRegTxtFirstDis,
          layoutFarmerRegTxtFirstId, layoutFarmerRegTxtFirstKhatno, layoutFarmerRegTxtFirstLa,
          layoutFarmerRegTxtFirstNm, layoutFarmerRegTxtFirstTal, layoutFarmerRegTxtSno,
          linearCellContent, table);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource entry, in which
    // case that exception replaces this one.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
