/*
 * Binds the layout_update_details_farner_reg_dialog layout: a RelativeLayout root with edtMobNo
 * and edtOtp inputs, a cancel icon, a single submit button btnSubmit1, labels and a scroll view.
 * Compared with LayoutUpdateDetailsDialogBinding it has no checkbox, no btnGetOtp, edtAadharNumber
 * or tblRowAadharNumber, and no included layout, so bind resolves only thirteen IDs. The inflate
 * overloads end in bind, which either returns a binding with every field non-null or throws a
 * NullPointerException naming the first ID that was not found.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class LayoutUpdateDetailsFarnerRegDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its ID is btnSubmit1, not btnSubmit, so code that reads btnSubmit from
   * LayoutUpdateDetailsDialogBinding cannot be reused here unchanged.
   */
  @NonNull
  public final Button btnSubmit1;

  @NonNull
  public final EditText edtMobNo;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ScrollView scrollKyc;

  @NonNull
  public final LinearLayout tblLayout;

  @NonNull
  public final LinearLayout tblRowOtp;

  @NonNull
  public final TextView title;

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

  private LayoutUpdateDetailsFarnerRegDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit1, @NonNull EditText edtMobNo, @NonNull EditText edtOtp,
      @NonNull ImageView ivCancel, @NonNull ScrollView scrollKyc, @NonNull LinearLayout tblLayout,
      @NonNull LinearLayout tblRowOtp, @NonNull TextView title, @NonNull TextView tvLabel,
      @NonNull TextView tvMobNo, @NonNull TextView tvOTPExpire, @NonNull TextView tvOtp,
      @NonNull TextView tvResendOtp) {
    this.rootView = rootView;
    this.btnSubmit1 = btnSubmit1;
    this.edtMobNo = edtMobNo;
    this.edtOtp = edtOtp;
    this.ivCancel = ivCancel;
    this.scrollKyc = scrollKyc;
    this.tblLayout = tblLayout;
    this.tblRowOtp = tblRowOtp;
    this.title = title;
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
  public static LayoutUpdateDetailsFarnerRegDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated from a container, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateDetailsFarnerRegDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind casts. The addView
    // call below does any attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_update_details_farner_reg_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateDetailsFarnerRegDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookup order follows the constructor's arguments. With btnSubmit1 found but edtMobNo
      // absent, the break leaves id at R.id.edtMobNo, and the rest are not searched.
      id = R.id.btnSubmit1;
      Button btnSubmit1 = rootView.findViewById(id);
      if (btnSubmit1 == null) {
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

      // scroll_kyc, tblLayout and tblRowOtp are IDs shared with layout_update_details_dialog, so
      // the same field names appear in both bindings.
      id = R.id.scroll_kyc;
      ScrollView scrollKyc = rootView.findViewById(id);
      if (scrollKyc == null) {
        break missingId;
      }

      id = R.id.tblLayout;
      LinearLayout tblLayout = rootView.findViewById(id);
      if (tblLayout == null) {
        break missingId;
      }

      id = R.id.tblRowOtp;
      LinearLayout tblRowOtp = rootView.findViewById(id);
      if (tblRowOtp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      // The root must be a RelativeLayout, or the cast throws ClassCastException even after all
      // thirteen lookups succeeded.
      return new LayoutUpdateDetailsFarnerRegDialogBinding((RelativeLayout) rootView, btnSubmit1,
          edtMobNo, edtOtp, ivCancel, scrollKyc, tblLayout, tblRowOtp, title, tvLabel, tvMobNo,
          tvOTPExpire, tvOtp, tvResendOtp);
    }
    // id holds the last ID assigned before the break, so the name reported is the missing view's,
    // never one checked later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
