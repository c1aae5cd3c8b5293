/*
 * Binds the layout_gate_entry_pages_list layout, whose root is itself a ListView, so no child
 * lookups are needed. inflate builds the view detached, adds it to parent only on request, and
 * hands it to bind, which casts the root.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class LayoutGateEntryPagesListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  /**
   * Same object as rootView: getRoot and this field return one ListView.
   */
  @NonNull
  public final ListView layoutGateEntryPagesListLotList;

  private LayoutGateEntryPagesListBinding(@NonNull ListView rootView,
      @NonNull ListView layoutGateEntryPagesListLotList) {
    this.rootView = rootView;
    this.layoutGateEntryPagesListLotList = layoutGateEntryPagesListLotList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGateEntryPagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGateEntryPagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gate_entry_pages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGateEntryPagesListBinding bind(@NonNull View rootView) {
    // Checked explicitly because casting null succeeds silently in Java; without this check the
    // binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView layoutGateEntryPagesListLotList = (ListView) rootView;

    return new LayoutGateEntryPagesListBinding((ListView) rootView, layoutGateEntryPagesListLotList);
  }
}
