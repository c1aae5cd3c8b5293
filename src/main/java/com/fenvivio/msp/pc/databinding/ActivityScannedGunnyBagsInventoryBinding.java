/*
 * Gives typed access to the views of the activity_scanned_gunny_bags_inventory layout under a
 * ConstraintLayout root: four header TextViews, a LinearLayout, a RecyclerView, an AppBarLayout
 * and a Toolbar. Callers obtain it from inflate, which inflates the layout and passes the root to
 * bind, or from bind on a root they already hold. bind looks the eight views up in a fixed order.
 * It then either passes them to the private constructor or throws a NullPointerException naming
 * the first missing ID.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;

public final class ActivityScannedGunnyBagsInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four header TextViews share one type, so in the constructor call their argument order
   * alone decides which field gets which view.
   */
  @NonNull
  public final TextView layoutGateEntryListHeaderTxtComm;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtNoOfBags;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtQty;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtStatus;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Found by ID only; this class sets no adapter or layout manager on it, so it shows nothing
   * until the caller does.
   */
  @NonNull
  public final RecyclerView rvGunnyBags;

  @NonNull
  public final AppBarLayout toolbarLayoutGunnyBags;

  @NonNull
  public final Toolbar toolbarScannedGunnyBags;

  /**
   * Private, so bind is the only path to an instance and every field is non-null once constructed.
   */
  private ActivityScannedGunnyBagsInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListHeaderTxtComm,
      @NonNull TextView layoutGateEntryListHeaderTxtNoOfBags,
      @NonNull TextView layoutGateEntryListHeaderTxtQty,
      @NonNull TextView layoutGateEntryListHeaderTxtStatus, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvGunnyBags, @NonNull AppBarLayout toolbarLayoutGunnyBags,
      @NonNull Toolbar toolbarScannedGunnyBags) {
    this.rootView = rootView;
    this.layoutGateEntryListHeaderTxtComm = layoutGateEntryListHeaderTxtComm;
    this.layoutGateEntryListHeaderTxtNoOfBags = layoutGateEntryListHeaderTxtNoOfBags;
    this.layoutGateEntryListHeaderTxtQty = layoutGateEntryListHeaderTxtQty;
    this.layoutGateEntryListHeaderTxtStatus = layoutGateEntryListHeaderTxtStatus;
    this.linearLayout = linearLayout;
    this.rvGunnyBags = rvGunnyBags;
    this.toolbarLayoutGunnyBags = toolbarLayoutGunnyBags;
    this.toolbarScannedGunnyBags = toolbarScannedGunnyBags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannedGunnyBagsInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannedGunnyBagsInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view is returned; a given parent only supplies layout
    // parameters until addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanned_gunny_bags_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannedGunnyBagsInventoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break and names the failed lookup.
    // Example: if linearLayout is absent, the four header lookups succeed, id becomes
    // R.id.linearLayout, the break skips the remaining three and the message names
    // id/linearLayout.
    int id;
    missingId: {
      id = R.id.layout_gate_entry_list_header_txt_comm;
      TextView layoutGateEntryListHeaderTxtComm = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtComm == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_no_of_bags;
      TextView layoutGateEntryListHeaderTxtNoOfBags = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtNoOfBags == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_qty;
      TextView layoutGateEntryListHeaderTxtQty = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_status;
      TextView layoutGateEntryListHeaderTxtStatus = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtStatus == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rvGunnyBags;
      RecyclerView rvGunnyBags = rootView.findViewById(id);
      if (rvGunnyBags == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_gunny_bags;
      AppBarLayout toolbarLayoutGunnyBags = rootView.findViewById(id);
      if (toolbarLayoutGunnyBags == null) {
        break missingId;
      }

      id = R.id.toolbar_scanned_gunny_bags;
      Toolbar toolbarScannedGunnyBags = rootView.findViewById(id);
      if (toolbarScannedGunnyBags == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityScannedGunnyBagsInventoryBinding((ConstraintLayout) rootView,
          layoutGateEntryListHeaderTxtComm, layoutGateEntryListHeaderTxtNoOfBags,
          layoutGateEntryListHeaderTxtQty, layoutGateEntryListHeaderTxtStatus, linearLayout,
          rvGunnyBags, toolbarLayoutGunnyBags, toolbarScannedGunnyBags);
    }
    // Reports the full resource name instead of the number, for example
    // "com.fenvivio.msp.pc:id/rvGunnyBags".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists yet when this throws, so a caller never holds one with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
