/*
 * Holds typed references to the ten views of the activity_o_t_p layout: an AppBarLayout and
 * Toolbar, an EditText, an ImageButton and a Button, three LinearLayouts and two TextViews.
 * inflate creates the tree detached, adds it to a parent only on request, then calls bind. bind
 * looks up the ten ids in alphabetical order and builds the instance only if none is missing. A
 * missing id ends the search at once and is reported by resource name in a NullPointerException,
 * so no binding with null fields is ever returned.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityOTPBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout actionBarOtp;

  @NonNull
  public final ImageButton btnResned;

  @NonNull
  public final Button buttonSendOtp;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final LinearLayout layoutOtp;

  @NonNull
  public final LinearLayout layoutOtpButtons;

  @NonNull
  public final LinearLayout layoutOtpTimerText;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final Toolbar toolbarOtp;

  @NonNull
  public final TextView txtOtp;

  /**
   * Private, so instances come only from bind after all ten lookups succeed; parameters and the
   * call in bind must stay in the same order, as several share the LinearLayout or TextView type
   * and a swap would still compile.
   */
  private ActivityOTPBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout actionBarOtp, @NonNull ImageButton btnResned,
      @NonNull Button buttonSendOtp, @NonNull EditText edtOtp, @NonNull LinearLayout layoutOtp,
      @NonNull LinearLayout layoutOtpButtons, @NonNull LinearLayout layoutOtpTimerText,
      @NonNull TextView timeTxt, @NonNull Toolbar toolbarOtp, @NonNull TextView txtOtp) {
    this.rootView = rootView;
    this.actionBarOtp = actionBarOtp;
    this.btnResned = btnResned;
    this.buttonSendOtp = buttonSendOtp;
    this.edtOtp = edtOtp;
    this.layoutOtp = layoutOtp;
    this.layoutOtpButtons = layoutOtpButtons;
    this.layoutOtpTimerText = layoutOtpTimerText;
    this.timeTxt = timeTxt;
    this.toolbarOtp = toolbarOtp;
    this.txtOtp = txtOtp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind was given, which for the one-argument inflate is a view
    // not yet attached anywhere.
    return rootView;
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOTPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root instead of parent, while parent, if
    // given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_o_t_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOTPBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order, so when several views are absent the earliest one in
    // that order is reported, e.g. action_bar_otp before txt_otp.
    missingId: {
      id = R.id.action_bar_otp;
      AppBarLayout actionBarOtp = rootView.findViewById(id);
      if (actionBarOtp == null) {
        break missingId;
      }

      id = R.id.btnResned;
      ImageButton btnResned = rootView.findViewById(id);
      if (btnResned == null) {
        break missingId;
      }

      id = R.id.button_send_otp;
      Button buttonSendOtp = rootView.findViewById(id);
      if (buttonSendOtp == null) {
        break missingId;
      }

      id = R.id.edt_otp;
      EditText edtOtp = rootView.findViewById(id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.layout_otp;
      LinearLayout layoutOtp = rootView.findViewById(id);
      if (layoutOtp == null) {
        break missingId;
      }

      id = R.id.layout_otp_buttons;
      LinearLayout layoutOtpButtons = rootView.findViewById(id);
      if (layoutOtpButtons == null) {
        break missingId;
      }

      id = R.id.layout_otp_timer_text;
      LinearLayout layoutOtpTimerText = rootView.findViewById(id);
      if (layoutOtpTimerText == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = rootView.findViewById(id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.toolbar_otp;
      Toolbar toolbarOtp = rootView.findViewById(id);
      if (toolbarOtp == null) {
        break missingId;
      }

      id = R.id.txt_otp;
      TextView txtOtp = rootView.findViewById(id);
      if (txtOtp == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs after all lookups, so a tree with the wrong root type but
      // all ids present fails here with ClassCastException.
      return new ActivityOTPBinding((RelativeLayout) rootView, actionBarOtp, btnResned,
          buttonSendOtp, edtOtp, layoutOtp, layoutOtpButtons, layoutOtpTimerText, timeTxt,
          toolbarOtp, txtOtp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
