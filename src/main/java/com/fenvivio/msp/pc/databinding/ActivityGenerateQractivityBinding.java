/*
 * Binds the activity_generate_qractivity layout's thirteen required views, plus its RelativeLayout
 * root, to public final fields. inflate loads the layout and delegates to bind. bind checks each
 * id in turn and throws NullPointerException naming the first view it cannot find. Otherwise it
 * passes every view to the private constructor, so a returned binding never has a null field.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityGenerateQractivityBinding implements ViewBinding {
  /**
   * Private, so the root is exposed only as the RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnGeneratePrintQr;

  @NonNull
  public final EditText edtFarmerId;

  @NonNull
  public final EditText edtFarmerName;

  @NonNull
  public final EditText edtQrNo;

  @NonNull
  public final EditText edtSeasonId;

  @NonNull
  public final TableLayout tblLayout;

  @NonNull
  public final Toolbar toolbarQr;

  @NonNull
  public final TextView tvFarmerId;

  @NonNull
  public final TextView tvFarmerName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQrNo;

  @NonNull
  public final TextView tvSeasonId;

  /**
   * Private: only bind calls it, after every lookup succeeded. Parameters are matched by position,
   * so a new view must be added at the same place here, in the assignments and in bind's
   * constructor call.
   */
  private ActivityGenerateQractivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnGeneratePrintQr,
      @NonNull EditText edtFarmerId, @NonNull EditText edtFarmerName, @NonNull EditText edtQrNo,
      @NonNull EditText edtSeasonId, @NonNull TableLayout tblLayout, @NonNull Toolbar toolbarQr,
      @NonNull TextView tvFarmerId, @NonNull TextView tvFarmerName, @NonNull TextView tvNote,
      @NonNull TextView tvQrNo, @NonNull TextView tvSeasonId) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGeneratePrintQr = btnGeneratePrintQr;
    this.edtFarmerId = edtFarmerId;
    this.edtFarmerName = edtFarmerName;
    this.edtQrNo = edtQrNo;
    this.edtSeasonId = edtSeasonId;
    this.tblLayout = tblLayout;
    this.toolbarQr = toolbarQr;
    this.tvFarmerId = tvFarmerId;
    this.tvFarmerName = tvFarmerName;
    this.tvNote = tvNote;
    this.tvQrNo = tvQrNo;
    this.tvSeasonId = tvSeasonId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateQractivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root gets no layout
    // parameters generated by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateQractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_generate_qractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateQractivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and lands on the throw below. The block ends at
    // the first null, so views after it are not looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Lookups call findViewById on rootView, which searches the whole subtree, so these views
      // need not be direct children of the root.
      id = R.id.btnGeneratePrintQr;
      Button btnGeneratePrintQr = rootView.findViewById(id);
      if (btnGeneratePrintQr == null) {
        break missingId;
      }

      id = R.id.edtFarmerId;
      EditText edtFarmerId = rootView.findViewById(id);
      if (edtFarmerId == null) {
        break missingId;
      }

      id = R.id.edtFarmerName;
      EditText edtFarmerName = rootView.findViewById(id);
      if (edtFarmerName == null) {
        break missingId;
      }

      id = R.id.edtQrNo;
      EditText edtQrNo = rootView.findViewById(id);
      if (edtQrNo == null) {
        break missingId;
      }

      id = R.id.edtSeasonId;
      EditText edtSeasonId = rootView.findViewById(id);
      if (edtSeasonId == null) {
        break missingId;
      }

      id = R.id.tblLayout;
      TableLayout tblLayout = rootView.findViewById(id);
      if (tblLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_qr;
      Toolbar toolbarQr = rootView.findViewById(id);
      if (toolbarQr == null) {
        break missingId;
      }

      id = R.id.tvFarmerId;
      TextView tvFarmerId = rootView.findViewById(id);
      if (tvFarmerId == null) {
        break missingId;
      }

      id = R.id.tvFarmerName;
      TextView tvFarmerName = rootView.findViewById(id);
      if (tvFarmerName == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvQrNo;
      TextView tvQrNo = rootView.findViewById(id);
      if (tvQrNo == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id holds R.id.tvSeasonId when the block is left.
      id = R.id.tvSeasonId;
      TextView tvSeasonId = rootView.findViewById(id);
      if (tvSeasonId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // thirteen children were found.
      return new ActivityGenerateQractivityBinding((RelativeLayout) rootView, appBar,
          btnGeneratePrintQr, edtFarmerId, edtFarmerName, edtQrNo, edtSeasonId, tblLayout,
          toolbarQr, tvFarmerId, tvFarmerName, tvNote, tvQrNo, tvSeasonId);
    }
    // Uses the id from the last assignment before the break, so the message carries its resource
    // name, for example "com.fenvivio.msp.pc:id/tvNote".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every public field non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
