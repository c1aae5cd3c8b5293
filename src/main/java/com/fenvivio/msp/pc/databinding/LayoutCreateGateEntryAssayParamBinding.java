/*
 * Binds the row layout R.layout.layout_create_gate_entry_assay_param, which has a TableLayout root
 * holding one TextView label and one EditText value. Either inflate overload or a direct bind call
 * yields an instance only when both views are present.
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
 * Every instance refers to exactly one label and one value view. Code that shows several rows
 * keeps one binding per row to tell their inputs apart.
 */
public final class LayoutCreateGateEntryAssayParamBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView layoutCreateGateEntryAssayParamLbl;

  @NonNull
  public final EditText layoutCreateGateEntryAssayParamVal;

  private LayoutCreateGateEntryAssayParamBinding(@NonNull TableLayout rootView,
      @NonNull TextView layoutCreateGateEntryAssayParamLbl,
      @NonNull EditText layoutCreateGateEntryAssayParamVal) {
    this.rootView = rootView;
    this.layoutCreateGateEntryAssayParamLbl = layoutCreateGateEntryAssayParamLbl;
    this.layoutCreateGateEntryAssayParamVal = layoutCreateGateEntryAssayParamVal;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateGateEntryAssayParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateGateEntryAssayParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row's own TableLayout; otherwise it
    // would return parent, and bind would then search the whole container.
    View root = inflater.inflate(R.layout.layout_create_gate_entry_assay_param, parent, false);
    // Precondition: attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateGateEntryAssayParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the label is absent, the value is never searched, so id still names the label when the
    // throw is reached.
    missingId: {
      id = R.id.layout_create_gate_entry_assay_param_lbl;
      TextView layoutCreateGateEntryAssayParamLbl = rootView.findViewById(id);
      if (layoutCreateGateEntryAssayParamLbl == null) {
        break missingId;
      }

      id = R.id.layout_create_gate_entry_assay_param_val;
      EditText layoutCreateGateEntryAssayParamVal = rootView.findViewById(id);
      if (layoutCreateGateEntryAssayParamVal == null) {
        break missingId;
      }

      // Reached only with both views found; rootView must be a TableLayout or this cast throws
      // ClassCastException.
      return new LayoutCreateGateEntryAssayParamBinding((TableLayout) rootView,
          layoutCreateGateEntryAssayParamLbl, layoutCreateGateEntryAssayParamVal);
    }
    // getResourceName resolves the ID kept in id, and the exception message is built from that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
