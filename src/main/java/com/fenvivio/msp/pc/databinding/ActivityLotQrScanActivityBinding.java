/*
 * Binds the eight required views of the activity_lot_qr_scan_activity layout to final fields,
 * among them a SurfaceView and two EditTexts. The inflate overloads load the layout and pass its
 * root to bind. bind finds each view by id in a fixed order and calls the private constructor only
 * after all are found; otherwise it throws, naming the first missing id. The root itself must be a
 * RelativeLayout, because bind casts it.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityLotQrScanActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EditText edtBagScanned;

  @NonNull
  public final EditText edtNoOfBags;

  /**
   * Only the view is held here. Its drawing surface is created and destroyed separately through
   * its SurfaceHolder, so having this reference does not mean the surface is ready to draw on.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TableLayout tblLayout;

  @NonNull
  public final Toolbar toolbarQrScan;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView txtQR;

  /**
   * Parameter order must follow the field list. The two EditTexts and the two TextViews are each
   * same-typed neighbours, so swapping either pair still compiles but binds the wrong view.
   */
  private ActivityLotQrScanActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull EditText edtBagScanned,
      @NonNull EditText edtNoOfBags, @NonNull SurfaceView surfaceView,
      @NonNull TableLayout tblLayout, @NonNull Toolbar toolbarQrScan,
      @NonNull TextView tvFarmerName, @NonNull TextView txtQR) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.edtBagScanned = edtBagScanned;
    this.edtNoOfBags = edtNoOfBags;
    this.surfaceView = surfaceView;
    this.tblLayout = tblLayout;
    this.toolbarQrScan = toolbarQrScan;
    this.tvFarmerName = tvFarmerName;
    this.txtQR = txtQR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotQrScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches the root; the addView call below does. Passing attachToParent
   * as true with a null parent therefore throws from addView.
   */
  @NonNull
  public static ActivityLotQrScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lot_qr_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotQrScanActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried. For example, when the first three lookups succeed and
    // surfaceView is absent, the break leaves id equal to R.id.surfaceView.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.edtBagScanned;
      EditText edtBagScanned = rootView.findViewById(id);
      if (edtBagScanned == null) {
        break missingId;
      }

      id = R.id.edtNoOfBags;
      EditText edtNoOfBags = rootView.findViewById(id);
      if (edtNoOfBags == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tblLayout;
      TableLayout tblLayout = rootView.findViewById(id);
      if (tblLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_qr_scan;
      Toolbar toolbarQrScan = rootView.findViewById(id);
      if (toolbarQrScan == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = rootView.findViewById(id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.txtQR;
      TextView txtQR = rootView.findViewById(id);
      if (txtQR == null) {
        break missingId;
      }

      return new ActivityLotQrScanActivityBinding((RelativeLayout) rootView, appBar, edtBagScanned,
          edtNoOfBags, surfaceView, tblLayout, toolbarQrScan, tvFarmerName, txtQR);
    }
    // The message uses the full name, e.g. com.fenvivio.msp.pc:id/surfaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
