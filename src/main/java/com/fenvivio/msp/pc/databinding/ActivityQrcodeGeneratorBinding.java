/*
 * Holds typed references to the views of the activity_qrcode_generator layout, so callers can
 * reach them without their own findViewById calls. A caller gets an instance from inflate, which
 * inflates the layout and hands its root to bind, or calls bind directly on a root it already has.
 * bind looks up each required ID under that root in a fixed order. It then either passes all the
 * views to the private constructor or throws a NullPointerException naming the first ID it could
 * not find. Every field is final and set once in the constructor, so an instance only ever reads.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

/**
 * Instances come only from bind, since the constructor is private, so each public field points at
 * a view that was found under the root passed to bind.
 */
public final class ActivityQrcodeGeneratorBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the bound root to ConstraintLayout, so a
   * layout whose top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final so callers read views directly; each is non-null because bind refuses to
   * build the object when any lookup returns null.
   */
  @NonNull
  public final AppBarLayout appbarLayoutLotCollection;

  /**
   * The binding only holds this Button; listeners and any printing work are set up by whoever
   * holds the binding.
   */
  @NonNull
  public final Button btnPrint;

  /**
   * TableRow, layoutEdt EditText and tv TextView fields come in name groups such as
   * layoutQrCodeAgent, layoutEdtQrCodeAgent and tvQrCodeAgent; the binding keeps them as separate
   * references and does not link them to each other.
   */
  @NonNull
  public final TableRow layoutCreateCenter;

  @NonNull
  public final TableRow layoutCreateStateCode;

  /**
   * Text read from the EditText fields is not checked or parsed here; any validation belongs to
   * the caller.
   */
  @NonNull
  public final EditText layoutEdtCreateCenter;

  @NonNull
  public final EditText layoutEdtQrCodeAgent;

  @NonNull
  public final EditText layoutEdtQrCodeCenterCode;

  @NonNull
  public final EditText layoutEdtQrCodeCenterLatitude;

  @NonNull
  public final EditText layoutEdtQrCodeCenterLocation;

  @NonNull
  public final EditText layoutEdtQrCodeCenterLongitude;

  @NonNull
  public final EditText layoutEdtQrCodeDistrict;

  @NonNull
  public final EditText layoutEdtQrCodeNoOfQr;

  @NonNull
  public final EditText layoutEdtQrCodeSeason;

  @NonNull
  public final EditText layoutEdtQrCodeSociety;

  @NonNull
  public final EditText layoutEdtStateCode;

  @NonNull
  public final TableRow layoutQrCodeAgent;

  @NonNull
  public final TableRow layoutQrCodeCenterCode;

  @NonNull
  public final TableRow layoutQrCodeCenterLatitude;

  @NonNull
  public final TableRow layoutQrCodeCenterLocation;

  @NonNull
  public final TableRow layoutQrCodeCenterLongitude;

  @NonNull
  public final TableRow layoutQrCodeDistrict;

  @NonNull
  public final TableRow layoutQrCodeNoOfQr;

  @NonNull
  public final TableRow layoutQrCodeSeason;

  @NonNull
  public final TableRow layoutQrCodeSociety;

  /**
   * llLayout and scrollView2 are kept as found by ID; the binding sets no scrolling or orientation
   * on them.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * An androidx.appcompat Toolbar, the type AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbarQrGenerator;

  @NonNull
  public final TextView tvCreateCenter;

  @NonNull
  public final TextView tvQrCodeAgent;

  @NonNull
  public final TextView tvQrCodeCenterCode;

  @NonNull
  public final TextView tvQrCodeCenterLatitude;

  @NonNull
  public final TextView tvQrCodeCenterLocation;

  @NonNull
  public final TextView tvQrCodeCenterLongitude;

  @NonNull
  public final TextView tvQrCodeDistrict;

  @NonNull
  public final TextView tvQrCodeNoOfQr;

  @NonNull
  public final TextView tvQrCodeSeason;

  @NonNull
  public final TextView tvQrCodeSociety;

  @NonNull
  public final TextView tvStateCode;

  /**
   * Parameters arrive in the order bind finds the views. Many share a type (11 EditTexts, 9
   * layoutQrCode TableRows, 11 TextViews), so a swapped argument in the single call inside bind
   * would still compile and bind a view to the wrong field.
   */
  private ActivityQrcodeGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutLotCollection, @NonNull Button btnPrint,
      @NonNull TableRow layoutCreateCenter, @NonNull TableRow layoutCreateStateCode,
      @NonNull EditText layoutEdtCreateCenter, @NonNull EditText layoutEdtQrCodeAgent,
      @NonNull EditText layoutEdtQrCodeCenterCode, @NonNull EditText layoutEdtQrCodeCenterLatitude,
      @NonNull EditText layoutEdtQrCodeCenterLocation,
      @NonNull EditText layoutEdtQrCodeCenterLongitude, @NonNull EditText layoutEdtQrCodeDistrict,
      @NonNull EditText layoutEdtQrCodeNoOfQr, @NonNull EditText layoutEdtQrCodeSeason,
      @NonNull EditText layoutEdtQrCodeSociety, @NonNull EditText layoutEdtStateCode,
      @NonNull TableRow layoutQrCodeAgent, @NonNull TableRow layoutQrCodeCenterCode,
      @NonNull TableRow layoutQrCodeCenterLatitude, @NonNull TableRow layoutQrCodeCenterLocation,
      @NonNull TableRow layoutQrCodeCenterLongitude, @NonNull TableRow layoutQrCodeDistrict,
      @NonNull TableRow layoutQrCodeNoOfQr, @NonNull TableRow layoutQrCodeSeason,
      @NonNull TableRow layoutQrCodeSociety, @NonNull LinearLayout llLayout,
      @NonNull ScrollView scrollView2, @NonNull Toolbar toolbarQrGenerator,
      @NonNull TextView tvCreateCenter, @NonNull TextView tvQrCodeAgent,
      @NonNull TextView tvQrCodeCenterCode, @NonNull TextView tvQrCodeCenterLatitude,
      @NonNull TextView tvQrCodeCenterLocation, @NonNull TextView tvQrCodeCenterLongitude,
      @NonNull TextView tvQrCodeDistrict, @NonNull TextView tvQrCodeNoOfQr,
      @NonNull TextView tvQrCodeSeason, @NonNull TextView tvQrCodeSociety,
      @NonNull TextView tvStateCode) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind.
    this.rootView = rootView;
    this.appbarLayoutLotCollection = appbarLayoutLotCollection;
    this.btnPrint = btnPrint;
    this.layoutCreateCenter = layoutCreateCenter;
    this.layoutCreateStateCode = layoutCreateStateCode;
    this.layoutEdtCreateCenter = layoutEdtCreateCenter;
    this.layoutEdtQrCodeAgent = layoutEdtQrCodeAgent;
    this.layoutEdtQrCodeCenterCode = layoutEdtQrCodeCenterCode;
    this.layoutEdtQrCodeCenterLatitude = layoutEdtQrCodeCenterLatitude;
    this.layoutEdtQrCodeCenterLocation = layoutEdtQrCodeCenterLocation;
    this.layoutEdtQrCodeCenterLongitude = layoutEdtQrCodeCenterLongitude;
    this.layoutEdtQrCodeDistrict = layoutEdtQrCodeDistrict;
    this.layoutEdtQrCodeNoOfQr = layoutEdtQrCodeNoOfQr;
    this.layoutEdtQrCodeSeason = layoutEdtQrCodeSeason;
    this.layoutEdtQrCodeSociety = layoutEdtQrCodeSociety;
    this.layoutEdtStateCode = layoutEdtStateCode;
    this.layoutQrCodeAgent = layoutQrCodeAgent;
    this.layoutQrCodeCenterCode = layoutQrCodeCenterCode;
    this.layoutQrCodeCenterLatitude = layoutQrCodeCenterLatitude;
    this.layoutQrCodeCenterLocation = layoutQrCodeCenterLocation;
    this.layoutQrCodeCenterLongitude = layoutQrCodeCenterLongitude;
    this.layoutQrCodeDistrict = layoutQrCodeDistrict;
    this.layoutQrCodeNoOfQr = layoutQrCodeNoOfQr;
    this.layoutQrCodeSeason = layoutQrCodeSeason;
    this.layoutQrCodeSociety = layoutQrCodeSociety;
    this.llLayout = llLayout;
    this.scrollView2 = scrollView2;
    this.toolbarQrGenerator = toolbarQrGenerator;
    this.tvCreateCenter = tvCreateCenter;
    this.tvQrCodeAgent = tvQrCodeAgent;
    this.tvQrCodeCenterCode = tvQrCodeCenterCode;
    this.tvQrCodeCenterLatitude = tvQrCodeCenterLatitude;
    this.tvQrCodeCenterLocation = tvQrCodeCenterLocation;
    this.tvQrCodeCenterLongitude = tvQrCodeCenterLongitude;
    this.tvQrCodeDistrict = tvQrCodeDistrict;
    this.tvQrCodeNoOfQr = tvQrCodeNoOfQr;
    this.tvQrCodeSeason = tvQrCodeSeason;
    this.tvQrCodeSociety = tvQrCodeSociety;
    this.tvStateCode = tvStateCode;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can pass
   * it to setContentView or use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; this suits an
   * activity that passes getRoot to setContentView.
   */
  @NonNull
  public static ActivityQrcodeGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityQrcodeGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so inflate returns the layout root itself rather than the parent;
    // a given parent still supplies layout parameters for the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_qrcode_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root View, including one inflated elsewhere, and searches that view and its
   * descendants by ID; it returns only when every lookup succeeds.
   */
  @NonNull
  public static ActivityQrcodeGeneratorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the code after the block reports.
    int id;
    // Each failed lookup breaks out to the shared throw at the end, while the success path returns
    // from inside, so code after the block runs only on failure. The label and the String named
    // missingId below live in separate Java name spaces and do not clash.
    missingId: {
      // Every step assigns id before its lookup; without that, a failure would report the previous
      // view's ID.
      id = R.id.appbar_layout_lot_collection;
      // findViewById returns its generic type through a cast, so an element with this ID but a
      // different class fails here with a ClassCastException rather than with the missing-ID
      // error.
      AppBarLayout appbarLayoutLotCollection = rootView.findViewById(id);
      if (appbarLayoutLotCollection == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, and the first null stops the search.
      // Example: if btn_print and tv_state_code are both absent, id holds R.id.btn_print at the
      // break and only btn_print is reported.
      id = R.id.btn_print;
      Button btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.layout_create_center;
      TableRow layoutCreateCenter = rootView.findViewById(id);
      if (layoutCreateCenter == null) {
        break missingId;
      }

      id = R.id.layout_create_state_code;
      TableRow layoutCreateStateCode = rootView.findViewById(id);
      if (layoutCreateStateCode == null) {
        break missingId;
      }

      id = R.id.layout_edt_create_center;
      EditText layoutEdtCreateCenter = rootView.findViewById(id);
      if (layoutEdtCreateCenter == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_agent;
      EditText layoutEdtQrCodeAgent = rootView.findViewById(id);
      if (layoutEdtQrCodeAgent == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_center_code;
      EditText layoutEdtQrCodeCenterCode = rootView.findViewById(id);
      if (layoutEdtQrCodeCenterCode == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_center_latitude;
      EditText layoutEdtQrCodeCenterLatitude = rootView.findViewById(id);
      if (layoutEdtQrCodeCenterLatitude == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_center_location;
      EditText layoutEdtQrCodeCenterLocation = rootView.findViewById(id);
      if (layoutEdtQrCodeCenterLocation == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_center_longitude;
      EditText layoutEdtQrCodeCenterLongitude = rootView.findViewById(id);
      if (layoutEdtQrCodeCenterLongitude == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_district;
      EditText layoutEdtQrCodeDistrict = rootView.findViewById(id);
      if (layoutEdtQrCodeDistrict == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_no_of_qr;
      EditText layoutEdtQrCodeNoOfQr = rootView.findViewById(id);
      if (layoutEdtQrCodeNoOfQr == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_season;
      EditText layoutEdtQrCodeSeason = rootView.findViewById(id);
      if (layoutEdtQrCodeSeason == null) {
        break missingId;
      }

      id = R.id.layout_edt_qr_code_society;
      EditText layoutEdtQrCodeSociety = rootView.findViewById(id);
      if (layoutEdtQrCodeSociety == null) {
        break missingId;
      }

      id = R.id.layout_edt_state_code;
      EditText layoutEdtStateCode = rootView.findViewById(id);
      if (layoutEdtStateCode == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_agent;
      TableRow layoutQrCodeAgent = rootView.findViewById(id);
      if (layoutQrCodeAgent == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_center_code;
      TableRow layoutQrCodeCenterCode = rootView.findViewById(id);
      if (layoutQrCodeCenterCode == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_center_latitude;
      TableRow layoutQrCodeCenterLatitude = rootView.findViewById(id);
      if (layoutQrCodeCenterLatitude == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_center_location;
      TableRow layoutQrCodeCenterLocation = rootView.findViewById(id);
      if (layoutQrCodeCenterLocation == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_center_longitude;
      TableRow layoutQrCodeCenterLongitude = rootView.findViewById(id);
      if (layoutQrCodeCenterLongitude == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_district;
      TableRow layoutQrCodeDistrict = rootView.findViewById(id);
      if (layoutQrCodeDistrict == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_no_of_qr;
      TableRow layoutQrCodeNoOfQr = rootView.findViewById(id);
      if (layoutQrCodeNoOfQr == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_season;
      TableRow layoutQrCodeSeason = rootView.findViewById(id);
      if (layoutQrCodeSeason == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_society;
      TableRow layoutQrCodeSociety = rootView.findViewById(id);
      if (layoutQrCodeSociety == null) {
        break missingId;
      }

      // After the TableRow lookups come the containers and toolbar, then the TextViews; the order
      // only decides which missing ID is reported first.
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = rootView.findViewById(id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.toolbar_qr_generator;
      Toolbar toolbarQrGenerator = rootView.findViewById(id);
      if (toolbarQrGenerator == null) {
        break missingId;
      }

      id = R.id.tv_create_center;
      TextView tvCreateCenter = rootView.findViewById(id);
      if (tvCreateCenter == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_agent;
      TextView tvQrCodeAgent = rootView.findViewById(id);
      if (tvQrCodeAgent == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_center_code;
      TextView tvQrCodeCenterCode = rootView.findViewById(id);
      if (tvQrCodeCenterCode == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_center_latitude;
      TextView tvQrCodeCenterLatitude = rootView.findViewById(id);
      if (tvQrCodeCenterLatitude == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_center_location;
      TextView tvQrCodeCenterLocation = rootView.findViewById(id);
      if (tvQrCodeCenterLocation == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_center_longitude;
      TextView tvQrCodeCenterLongitude = rootView.findViewById(id);
      if (tvQrCodeCenterLongitude == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_district;
      TextView tvQrCodeDistrict = rootView.findViewById(id);
      if (tvQrCodeDistrict == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_no_of_qr;
      TextView tvQrCodeNoOfQr = rootView.findViewById(id);
      if (tvQrCodeNoOfQr == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_season;
      TextView tvQrCodeSeason = rootView.findViewById(id);
      if (tvQrCodeSeason == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_society;
      TextView tvQrCodeSociety = rootView.findViewById(id);
      if (tvQrCodeSociety == null) {
        break missingId;
      }

      // Last lookup: if only tv_state_code were absent, all 37 earlier lookups would run before
      // the throw reported it.
      id = R.id.tv_state_code;
      TextView tvStateCode = rootView.findViewById(id);
      if (tvStateCode == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root given to bind, not any parent, is what
      // getRoot later returns.
      return new ActivityQrcodeGeneratorBinding((ConstraintLayout) rootView, appbarLayoutLotCollection,
          btnPrint, layoutCreateCenter, layoutCreateStateCode, layoutEdtCreateCenter,
          layoutEdtQrCodeAgent, layoutEdtQrCodeCenterCode, layoutEdtQrCodeCenterLatitude,
          layoutEdtQrCodeCenterLocation, layoutEdtQrCodeCenterLongitude, layoutEdtQrCodeDistrict,
          layoutEdtQrCodeNoOfQr, layoutEdtQrCodeSeason, layoutEdtQrCodeSociety, layoutEdtStateCode,
          layoutQrCodeAgent, layoutQrCodeCenterCode, layoutQrCodeCenterLatitude,
          layoutQrCodeCenterLocation, layoutQrCodeCenterLongitude, layoutQrCodeDistrict,
          layoutQrCodeNoOfQr, layoutQrCodeSeason, layoutQrCodeSociety, llLayout, scrollView2,
          toolbarQrGenerator, tvCreateCenter, tvQrCodeAgent, tvQrCodeCenterCode,
          tvQrCodeCenterLatitude, tvQrCodeCenterLocation, tvQrCodeCenterLongitude,
          tvQrCodeDistrict, tvQrCodeNoOfQr, tvQrCodeSeason, tvQrCodeSociety, tvStateCode);
    }
    // Converts the numeric ID to its full resource name in package:type/entry form, for example
    // "com.fenvivio.msp.pc:id/btn_print", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any object is built, so a caller never receives a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
