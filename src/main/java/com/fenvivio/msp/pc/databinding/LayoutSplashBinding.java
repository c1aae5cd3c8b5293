/*
 * Binds the splash layout: a RelativeLayout root and one required TextView found by ID. bind
 * returns a binding only when that view exists, and otherwise throws with its resource name. The
 * root is also exposed as the public field relSplash.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView layoutSplashTxtAapVersion;

  /**
   * Refers to the same object as rootView; bind assigns it from the root itself rather than by an
   * ID lookup.
   */
  @NonNull
  public final RelativeLayout relSplash;

  private LayoutSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView layoutSplashTxtAapVersion, @NonNull RelativeLayout relSplash) {
    this.rootView = rootView;
    this.layoutSplashTxtAapVersion = layoutSplashTxtAapVersion;
    this.relSplash = relSplash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_splash_txt_aap_version;
      TextView layoutSplashTxtAapVersion = rootView.findViewById(id);
      if (layoutSplashTxtAapVersion == null) {
        break missingId;
      }

      // Unlike the text view, this reference cannot be missing because it is the root itself. The
      // cast runs only after the lookup has succeeded, so a missing text view is reported before a
      // root of the wrong type.
      RelativeLayout relSplash = (RelativeLayout) rootView;

      return new LayoutSplashBinding((RelativeLayout) rootView, layoutSplashTxtAapVersion,
          relSplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
