/*
 * Gives typed access to the nine views of the activity_aadhar_authentication_kyc layout, whose
 * root must be a RelativeLayout. inflate builds the view tree and passes its root to bind, which
 * checks the nine IDs in a fixed order and either returns a fully populated instance or throws,
 * naming the first ID it could not find. Unlike ActivityAadharAuthenticationBinding, this layout
 * has no toolbar views, and several IDs end in s (btnGetOtps, edtOtps, llOTPS, rlOtps,
 * tvOTPExpires) while btnCaptureFingerprint, btnSubmitOtp, ivFingerPrint and tvOr keep the same
 * names.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ActivityAadharAuthenticationKycBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaptureFingerprint;

  @NonNull
  public final Button btnGetOtps;

  @NonNull
  public final Button btnSubmitOtp;

  @NonNull
  public final EditText edtOtps;

  @NonNull
  public final ImageView ivFingerPrint;

  @NonNull
  public final LinearLayout llOTPS;

  @NonNull
  public final RelativeLayout rlOtps;

  @NonNull
  public final TextView tvOTPExpires;

  @NonNull
  public final TextView tvOr;

  private ActivityAadharAuthenticationKycBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCaptureFingerprint, @NonNull Button btnGetOtps,
      @NonNull Button btnSubmitOtp, @NonNull EditText edtOtps, @NonNull ImageView ivFingerPrint,
      @NonNull LinearLayout llOTPS, @NonNull RelativeLayout rlOtps, @NonNull TextView tvOTPExpires,
      @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btnCaptureFingerprint = btnCaptureFingerprint;
    this.btnGetOtps = btnGetOtps;
    this.btnSubmitOtp = btnSubmitOtp;
    this.edtOtps = edtOtps;
    this.ivFingerPrint = ivFingerPrint;
    this.llOTPS = llOTPS;
    this.rlOtps = rlOtps;
    this.tvOTPExpires = tvOTPExpires;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadharAuthenticationKycBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadharAuthenticationKycBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees bind gets the layout root, not parent; parent
    // only supplies layout params here, and the addView below does the attach when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_aadhar_authentication_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAadharAuthenticationKycBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Each step writes id before searching, so after a break id identifies the failed view; with
    // edtOtps and tvOr both absent, edtOtps is reported because it is checked first.
    missingId: {
      id = R.id.btnCaptureFingerprint;
      Button btnCaptureFingerprint = rootView.findViewById(id);
      if (btnCaptureFingerprint == null) {
        break missingId;
      }

      id = R.id.btnGetOtps;
      Button btnGetOtps = rootView.findViewById(id);
      if (btnGetOtps == null) {
        break missingId;
      }

      id = R.id.btnSubmitOtp;
      Button btnSubmitOtp = rootView.findViewById(id);
      if (btnSubmitOtp == null) {
        break missingId;
      }

      id = R.id.edtOtps;
      EditText edtOtps = rootView.findViewById(id);
      if (edtOtps == null) {
        break missingId;
      }

      id = R.id.ivFingerPrint;
      ImageView ivFingerPrint = rootView.findViewById(id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = R.id.llOTPS;
      LinearLayout llOTPS = rootView.findViewById(id);
      if (llOTPS == null) {
        break missingId;
      }

      id = R.id.rlOtps;
      RelativeLayout rlOtps = rootView.findViewById(id);
      if (rlOtps == null) {
        break missingId;
      }

      id = R.id.tvOTPExpires;
      TextView tvOTPExpires = rootView.findViewById(id);
      if (tvOTPExpires == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast still requires the passed view to
      // be a RelativeLayout.
      return new ActivityAadharAuthenticationKycBinding((RelativeLayout) rootView,
          btnCaptureFingerprint, btnGetOtps, btnSubmitOtp, edtOtps, ivFingerPrint, llOTPS, rlOtps,
          tvOTPExpires, tvOr);
    }
    // getResourceName yields the full package:id/entry name for the message; findViewById also
    // matches rootView itself, so an ID placed on the root counts as found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
