/*
 * Binds the layout_update_details_dialog layout: a RelativeLayout root with the inputs edtMobNo,
 * edtOtp and edtAadharNumber, their labels, two buttons, a checkbox, a scroll view, and an
 * included layout that gets its own ActivityAadharAuthenticationKycBinding. inflate creates the
 * layout and passes its root to bind, which looks up nineteen IDs in a fixed order. The first ID
 * that yields no view stops the lookups and is reported in a NullPointerException. A returned
 * binding therefore has every field set, and since the fields are final they keep pointing at the
 * same views for the binding's life.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutUpdateDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edtAadharNumber;

  @NonNull
  public final EditText edtMobNo;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final ImageView ivCancel;

  /**
   * This is not a view but a nested binding over the included layout's root. Its own views are
   * reached through its fields, and its root through its getRoot.
   */
  @NonNull
  public final ActivityAadharAuthenticationKycBinding layoutAdharKyc;

  @NonNull
  public final ScrollView scrollKyc;

  @NonNull
  public final CheckBox simpleCheckBox;

  @NonNull
  public final LinearLayout tblLayout;

  @NonNull
  public final LinearLayout tblRowAadharNumber;

  @NonNull
  public final LinearLayout tblRowOtp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAadharNo;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMobNo;

  @NonNull
  public final TextView tvOTPExpire;

  @NonNull
  public final TextView tvOtp;

  @NonNull
  public final TextView tvResendOtp;

  private LayoutUpdateDetailsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGetOtp, @NonNull Button btnSubmit, @NonNull EditText edtAadharNumber,
      @NonNull EditText edtMobNo, @NonNull EditText edtOtp, @NonNull ImageView ivCancel,
      @NonNull ActivityAadharAuthenticationKycBinding layoutAdharKyc,
      @NonNull ScrollView scrollKyc, @NonNull CheckBox simpleCheckBox,
      @NonNull LinearLayout tblLayout, @NonNull LinearLayout tblRowAadharNumber,
      @NonNull LinearLayout tblRowOtp, @NonNull TextView title, @NonNull TextView tvAadharNo,
      @NonNull TextView tvLabel, @NonNull TextView tvMobNo, @NonNull TextView tvOTPExpire,
      @NonNull TextView tvOtp, @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.btnSubmit = btnSubmit;
    this.edtAadharNumber = edtAadharNumber;
    this.edtMobNo = edtMobNo;
    this.edtOtp = edtOtp;
    this.ivCancel = ivCancel;
    this.layoutAdharKyc = layoutAdharKyc;
    this.scrollKyc = scrollKyc;
    this.simpleCheckBox = simpleCheckBox;
    this.tblLayout = tblLayout;
    this.tblRowAadharNumber = tblRowAadharNumber;
    this.tblRowOtp = tblRowOtp;
    this.title = title;
    this.tvAadharNo = tvAadharNo;
    this.tvLabel = tvLabel;
    this.tvMobNo = tvMobNo;
    this.tvOTPExpire = tvOTPExpire;
    this.tvOtp = tvOtp;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is deferred to addView so that inflate returns
    // the dialog's RelativeLayout root for bind rather than parent.
    View root = inflater.inflate(R.layout.layout_update_details_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDetailsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // IDs are tried in this order. If, for example, edtOtp and tvResendOtp are both absent, id
      // equals R.id.edtOtp at the break, and only that name appears in the exception.
      id = R.id.btnGetOtp;
      Button btnGetOtp = rootView.findViewById(id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtAadharNumber;
      EditText edtAadharNumber = rootView.findViewById(id);
      if (edtAadharNumber == null) {
        break missingId;
      }

      id = R.id.edtMobNo;
      EditText edtMobNo = rootView.findViewById(id);
      if (edtMobNo == null) {
        break missingId;
      }

      id = R.id.edtOtp;
      EditText edtOtp = rootView.findViewById(id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // The included layout is fetched as a plain View, because only its presence is checked here;
      // the next line turns it into a typed binding.
      id = R.id.layout_adhar_kyc;
      View layoutAdharKyc = rootView.findViewById(id);
      if (layoutAdharKyc == null) {
        break missingId;
      }
      // The included view becomes the root of an ActivityAadharAuthenticationKycBinding. This
      // happens before scroll_kyc and the later IDs are looked up, and the result is what the
      // layoutAdharKyc field holds.
      ActivityAadharAuthenticationKycBinding binding_layoutAdharKyc = ActivityAadharAuthenticationKycBinding.bind(layoutAdharKyc);

      id = R.id.scroll_kyc;
      ScrollView scrollKyc = rootView.findViewById(id);
      if (scrollKyc == null) {
        break missingId;
      }

      id = R.id.simpleCheckBox;
      CheckBox simpleCheckBox = rootView.findViewById(id);
      if (simpleCheckBox == null) {
        break missingId;
      }

      id = R.id.tblLayout;
      LinearLayout tblLayout = rootView.findViewById(id);
      if (tblLayout == null) {
        break missingId;
      }

      id = R.id.tblRowAadharNumber;
      LinearLayout tblRowAadharNumber = rootView.findViewById(id);
      if (tblRowAadharNumber == null) {
        break missingId;
      }

      id = R.id.tblRowOtp;
      LinearLayout tblRowOtp = rootView.findViewById(id);
      if (tblRowOtp == null) {
        break missingId;
      }

      // If more than one view in the tree carries this ID, findViewById returns the first match it
      // reaches.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAadharNo;
      TextView tvAadharNo = rootView.findViewById(id);
      if (tvAadharNo == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMobNo;
      TextView tvMobNo = rootView.findViewById(id);
      if (tvMobNo == null) {
        break missingId;
      }

      id = R.id.tvOTPExpire;
      TextView tvOTPExpire = rootView.findViewById(id);
      if (tvOTPExpire == null) {
        break missingId;
      }

      id = R.id.tvOtp;
      TextView tvOtp = rootView.findViewById(id);
      if (tvOtp == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextView tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. The nested binding, not the View it was
      // built from, is passed in the layoutAdharKyc position.
      return new LayoutUpdateDetailsDialogBinding((RelativeLayout) rootView, btnGetOtp, btnSubmit,
          edtAadharNumber, edtMobNo, edtOtp, ivCancel, binding_layoutAdharKyc, scrollKyc,
          simpleCheckBox, tblLayout, tblRowAadharNumber, tblRowOtp, title, tvAadharNo, tvLabel,
          tvMobNo, tvOTPExpire, tvOtp, tvResendOtp);
    }
    // getResourceName gives a package:type/entry name; for example, a missing tvOtp yields a
    // message ending in :id/tvOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
