/*
 * Gives typed access to the scanner screen's views so callers skip their own lookups. Both inflate
 * methods finish in bind, and a caller holding an already inflated root can call bind directly.
 * bind looks up nine child views by ID and checks each one for null before it builds the holder.
 * When a view is missing it throws, naming the first absent ID in lookup order, and never returns
 * a partial binding.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ActivityScannerQRCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final TextView errorString;

  @NonNull
  public final TextView qrString;

  @NonNull
  public final TextView qrStringLabel;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView titleRemainBagsLbl;

  @NonNull
  public final TextView titleRemainBagsValue;

  @NonNull
  public final TextView titleTotalBagsLbl;

  @NonNull
  public final TextView titleTotalBagsValue;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private ActivityScannerQRCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorLabel, @NonNull TextView errorString, @NonNull TextView qrString,
      @NonNull TextView qrStringLabel, @NonNull SurfaceView surfaceView,
      @NonNull TextView titleRemainBagsLbl, @NonNull TextView titleRemainBagsValue,
      @NonNull TextView titleTotalBagsLbl, @NonNull TextView titleTotalBagsValue) {
    this.rootView = rootView;
    this.errorLabel = errorLabel;
    this.errorString = errorString;
    this.qrString = qrString;
    this.qrStringLabel = qrStringLabel;
    this.surfaceView = surfaceView;
    this.titleRemainBagsLbl = titleRemainBagsLbl;
    this.titleRemainBagsValue = titleRemainBagsValue;
    this.titleTotalBagsLbl = titleTotalBagsLbl;
    this.titleTotalBagsValue = titleTotalBagsValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerQRCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied until the view is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerQRCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so this returns the layout root rather than the parent, and
    // attaching is done by hand. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scanner_q_r_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerQRCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id holding
    // exactly the ID that failed.
    missingId: {
      id = R.id.error_label;
      TextView errorLabel = rootView.findViewById(id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.error_string;
      TextView errorString = rootView.findViewById(id);
      if (errorString == null) {
        break missingId;
      }

      id = R.id.qr_string;
      TextView qrString = rootView.findViewById(id);
      if (qrString == null) {
        break missingId;
      }

      id = R.id.qr_string_label;
      TextView qrStringLabel = rootView.findViewById(id);
      if (qrStringLabel == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.titleRemainBagsLbl;
      TextView titleRemainBagsLbl = rootView.findViewById(id);
      if (titleRemainBagsLbl == null) {
        break missingId;
      }

      id = R.id.titleRemainBagsValue;
      TextView titleRemainBagsValue = rootView.findViewById(id);
      if (titleRemainBagsValue == null) {
        break missingId;
      }

      id = R.id.titleTotalBagsLbl;
      TextView titleTotalBagsLbl = rootView.findViewById(id);
      if (titleTotalBagsLbl == null) {
        break missingId;
      }

      id = R.id.titleTotalBagsValue;
      TextView titleTotalBagsValue = rootView.findViewById(id);
      if (titleTotalBagsValue == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityScannerQRCodeBinding((RelativeLayout) rootView, errorLabel, errorString,
          qrString, qrStringLabel, surfaceView, titleRemainBagsLbl, titleRemainBagsValue,
          titleTotalBagsLbl, titleTotalBagsValue);
    }
    // getResourceName returns the full package:type/entry name. If the first lookup failed, for
    // example, the message ends with the error_label entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
