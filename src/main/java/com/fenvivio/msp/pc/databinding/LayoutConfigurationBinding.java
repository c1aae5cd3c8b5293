/*
 * Gives typed access to the R.layout.layout_configuration tree: two buttons, an EditText with a
 * TextView beside it, and an AppBarLayout with a Toolbar, all under a LinearLayout root. The
 * inflate overloads build the tree and pass its root to bind. bind finds all six views by ID and
 * builds the instance, or throws naming the first ID it could not find.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class LayoutConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button layoutConfigBtnCancel;

  @NonNull
  public final Button layoutConfigBtnConfigr;

  /**
   * The EditText is exposed directly; this class never reads or stores its text, so reading and
   * checking the input is up to the caller.
   */
  @NonNull
  public final EditText layoutConfigEdtSendTo;

  @NonNull
  public final TextView layoutConfigTxtSendTo;

  /**
   * toolbarLayoutLogin and toolbarLogin are looked up separately; this class does not check that
   * the Toolbar sits inside the AppBarLayout.
   */
  @NonNull
  public final AppBarLayout toolbarLayoutLogin;

  @NonNull
  public final Toolbar toolbarLogin;

  private LayoutConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button layoutConfigBtnCancel, @NonNull Button layoutConfigBtnConfigr,
      @NonNull EditText layoutConfigEdtSendTo, @NonNull TextView layoutConfigTxtSendTo,
      @NonNull AppBarLayout toolbarLayoutLogin, @NonNull Toolbar toolbarLogin) {
    this.rootView = rootView;
    this.layoutConfigBtnCancel = layoutConfigBtnCancel;
    this.layoutConfigBtnConfigr = layoutConfigBtnConfigr;
    this.layoutConfigEdtSendTo = layoutConfigEdtSendTo;
    this.layoutConfigTxtSendTo = layoutConfigTxtSendTo;
    this.toolbarLayoutLogin = toolbarLayoutLogin;
    this.toolbarLogin = toolbarLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the inflated root itself, and parent, when given, only supplies
    // layout params; attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that holds all six IDs at some depth; if it is another type,
   * the cast at the return throws ClassCastException, but only once every lookup has passed.
   */
  @NonNull
  public static LayoutConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks here with id left at that view's ID. For example, a tree that has
    // the other five views but lacks toolbar_login reaches the throw with id equal to
    // R.id.toolbar_login.
    missingId: {
      id = R.id.layout_config_btn_cancel;
      Button layoutConfigBtnCancel = rootView.findViewById(id);
      if (layoutConfigBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_config_btn_configr;
      Button layoutConfigBtnConfigr = rootView.findViewById(id);
      if (layoutConfigBtnConfigr == null) {
        break missingId;
      }

      id = R.id.layout_config_edt_send_to;
      EditText layoutConfigEdtSendTo = rootView.findViewById(id);
      if (layoutConfigEdtSendTo == null) {
        break missingId;
      }

      id = R.id.layout_config_txt_send_to;
      TextView layoutConfigTxtSendTo = rootView.findViewById(id);
      if (layoutConfigTxtSendTo == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_login;
      AppBarLayout toolbarLayoutLogin = rootView.findViewById(id);
      if (toolbarLayoutLogin == null) {
        break missingId;
      }

      id = R.id.toolbar_login;
      Toolbar toolbarLogin = rootView.findViewById(id);
      if (toolbarLogin == null) {
        break missingId;
      }

      return new LayoutConfigurationBinding((LinearLayout) rootView, layoutConfigBtnCancel,
          layoutConfigBtnConfigr, layoutConfigEdtSendTo, layoutConfigTxtSendTo, toolbarLayoutLogin,
          toolbarLogin);
    }
    // The resource name of the first missing ID is added to the message, so the error names a view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
