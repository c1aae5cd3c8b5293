/*
 * Binds a single row layout, R.layout.layout_create_bag_details_assay_params, whose TableLayout
 * root holds a label TextView and a value EditText.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

/**
 * Each inflate call creates a new row with its own two views. Calling inflate(inflater, parent,
 * true) several times adds several independent rows to the same container, one binding per row.
 */
public final class LayoutCreateBagDetailsAssayParamsBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView layoutCreateBagDetailsAssayParamsLbl;

  @NonNull
  public final EditText layoutCreateBagDetailsAssayParamsVal;

  private LayoutCreateBagDetailsAssayParamsBinding(@NonNull TableLayout rootView,
      @NonNull TextView layoutCreateBagDetailsAssayParamsLbl,
      @NonNull EditText layoutCreateBagDetailsAssayParamsVal) {
    this.rootView = rootView;
    this.layoutCreateBagDetailsAssayParamsLbl = layoutCreateBagDetailsAssayParamsLbl;
    this.layoutCreateBagDetailsAssayParamsVal = layoutCreateBagDetailsAssayParamsVal;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateBagDetailsAssayParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateBagDetailsAssayParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent matters when rows go into a container: without it, the layout_ attributes on
    // the TableLayout root would not become layout params.
    View root = inflater.inflate(R.layout.layout_create_bag_details_assay_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateBagDetailsAssayParamsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label is looked up before the value, so if both are missing, the break comes after the
    // first lookup and the message names the label ID.
    missingId: {
      id = R.id.layout_create_bag_details_assay_params_lbl;
      TextView layoutCreateBagDetailsAssayParamsLbl = rootView.findViewById(id);
      if (layoutCreateBagDetailsAssayParamsLbl == null) {
        break missingId;
      }

      // The value view is typed as EditText, so callers read what was entered from
      // layoutCreateBagDetailsAssayParamsVal; this class never reads it.
      id = R.id.layout_create_bag_details_assay_params_val;
      EditText layoutCreateBagDetailsAssayParamsVal = rootView.findViewById(id);
      if (layoutCreateBagDetailsAssayParamsVal == null) {
        break missingId;
      }

      // The TableLayout cast runs only after both lookups succeed, so a root of another type
      // throws ClassCastException here, not the missing-ID error.
      return new LayoutCreateBagDetailsAssayParamsBinding((TableLayout) rootView,
          layoutCreateBagDetailsAssayParamsLbl, layoutCreateBagDetailsAssayParamsVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
