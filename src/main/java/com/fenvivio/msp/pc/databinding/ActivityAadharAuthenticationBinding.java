/*
 * Binds the activity_aadhar_authentication layout to eleven typed view references plus its
 * RelativeLayout root. Both inflate overloads end in bind, which resolves every child by ID and
 * constructs the object only after all eleven are found, so each public field is non-null for the
 * life of the instance. A layout lacking any of these IDs fails at bind time with the missing
 * resource name, not later at first use. The class holds no other state; the caller keeps the
 * instance and gets the inflated tree from getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityAadharAuthenticationBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the view it is given to RelativeLayout, so
   * the layout's top element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaptureFingerprint;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final Button btnSubmitOtp;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final ImageView ivFingerPrint;

  @NonNull
  public final LinearLayout llOTP;

  @NonNull
  public final RelativeLayout rlOtp;

  @NonNull
  public final Toolbar toolbarAadhar;

  /**
   * Despite its name this is the AppBarLayout; the Toolbar reference is toolbarAadhar.
   */
  @NonNull
  public final AppBarLayout toolbarAadharAuth;

  @NonNull
  public final TextView tvOTPExpire;

  @NonNull
  public final TextView tvOr;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * argument has already passed its null check.
   */
  private ActivityAadharAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCaptureFingerprint, @NonNull Button btnGetOtp,
      @NonNull Button btnSubmitOtp, @NonNull EditText edtOtp, @NonNull ImageView ivFingerPrint,
      @NonNull LinearLayout llOTP, @NonNull RelativeLayout rlOtp, @NonNull Toolbar toolbarAadhar,
      @NonNull AppBarLayout toolbarAadharAuth, @NonNull TextView tvOTPExpire,
      @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.btnCaptureFingerprint = btnCaptureFingerprint;
    this.btnGetOtp = btnGetOtp;
    this.btnSubmitOtp = btnSubmitOtp;
    this.edtOtp = edtOtp;
    this.ivFingerPrint = ivFingerPrint;
    this.llOTP = llOTP;
    this.rlOtp = rlOtp;
    this.toolbarAadhar = toolbarAadhar;
    this.toolbarAadharAuth = toolbarAadharAuth;
    this.tvOTPExpire = tvOTPExpire;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadharAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadharAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind needs; parent is still passed so the root gets layout params built from it. Attaching
    // happens in the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aadhar_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAadharAuthenticationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the ID that was not found; e.g. if tvOr alone is absent, id equals R.id.tvOr at the
    // throw below.
    missingId: {
      id = R.id.btnCaptureFingerprint;
      Button btnCaptureFingerprint = rootView.findViewById(id);
      if (btnCaptureFingerprint == null) {
        break missingId;
      }

      id = R.id.btnGetOtp;
      Button btnGetOtp = rootView.findViewById(id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.btnSubmitOtp;
      Button btnSubmitOtp = rootView.findViewById(id);
      if (btnSubmitOtp == null) {
        break missingId;
      }

      id = R.id.edtOtp;
      EditText edtOtp = rootView.findViewById(id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.ivFingerPrint;
      ImageView ivFingerPrint = rootView.findViewById(id);
      if (ivFingerPrint == null) {
        break missingId;
      }

      id = R.id.llOTP;
      LinearLayout llOTP = rootView.findViewById(id);
      if (llOTP == null) {
        break missingId;
      }

      id = R.id.rlOtp;
      RelativeLayout rlOtp = rootView.findViewById(id);
      if (rlOtp == null) {
        break missingId;
      }

      id = R.id.toolbar_aadhar;
      Toolbar toolbarAadhar = rootView.findViewById(id);
      if (toolbarAadhar == null) {
        break missingId;
      }

      id = R.id.toolbar_aadhar_auth;
      AppBarLayout toolbarAadharAuth = rootView.findViewById(id);
      if (toolbarAadharAuth == null) {
        break missingId;
      }

      id = R.id.tvOTPExpire;
      TextView tvOTPExpire = rootView.findViewById(id);
      if (tvOTPExpire == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      return new ActivityAadharAuthenticationBinding((RelativeLayout) rootView,
          btnCaptureFingerprint, btnGetOtp, btnSubmitOtp, edtOtp, ivFingerPrint, llOTP, rlOtp,
          toolbarAadhar, toolbarAadharAuth, tvOTPExpire, tvOr);
    }
    // Turns the int ID into its full resource name in package:id/entry form, so the exception
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
