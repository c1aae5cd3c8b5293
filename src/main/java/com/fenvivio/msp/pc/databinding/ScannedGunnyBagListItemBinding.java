/*
 * Holds typed references to the views of the scanned_gunny_bag_list_item layout: four TextViews
 * plus the root ConstraintLayout. Both inflate overloads create the layout, add it to a parent
 * only on request, and hand the root to bind. bind finds each required child by id, and the first
 * one that is absent raises NullPointerException with its resource name. Otherwise it returns a
 * holder whose fields never change afterwards.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ScannedGunnyBagListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView layoutGateEntryListItemAvailableBags;

  @NonNull
  public final TextView layoutGateEntryListItemComm;

  @NonNull
  public final TextView layoutGateEntryListItemDispatchedBags;

  @NonNull
  public final TextView layoutGateEntryListItemNoOfBags;

  /**
   * Refers to the same view as rootView; bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  private ScannedGunnyBagListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutGateEntryListItemAvailableBags,
      @NonNull TextView layoutGateEntryListItemComm,
      @NonNull TextView layoutGateEntryListItemDispatchedBags,
      @NonNull TextView layoutGateEntryListItemNoOfBags, @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.layoutGateEntryListItemAvailableBags = layoutGateEntryListItemAvailableBags;
    this.layoutGateEntryListItemComm = layoutGateEntryListItemComm;
    this.layoutGateEntryListItemDispatchedBags = layoutGateEntryListItemDispatchedBags;
    this.layoutGateEntryListItemNoOfBags = layoutGateEntryListItemNoOfBags;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannedGunnyBagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedGunnyBagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns this layout's root, not the parent. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.scanned_gunny_bag_list_item, parent, false);
    // Attaching happens here instead; true with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedGunnyBagListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can report which view was missing.
    int id;
    // Labeled block: any failed lookup breaks straight to the error path, and falling through the
    // last check returns the binding.
    missingId: {
      id = R.id.layout_gate_entry_list_item_available_bags;
      TextView layoutGateEntryListItemAvailableBags = rootView.findViewById(id);
      if (layoutGateEntryListItemAvailableBags == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_comm;
      TextView layoutGateEntryListItemComm = rootView.findViewById(id);
      if (layoutGateEntryListItemComm == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_dispatched_bags;
      TextView layoutGateEntryListItemDispatchedBags = rootView.findViewById(id);
      if (layoutGateEntryListItemDispatchedBags == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_item_no_of_bags;
      TextView layoutGateEntryListItemNoOfBags = rootView.findViewById(id);
      if (layoutGateEntryListItemNoOfBags == null) {
        break missingId;
      }

      // The root doubles as the main layout. The cast fails with ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      return new ScannedGunnyBagListItemBinding((ConstraintLayout) rootView,
          layoutGateEntryListItemAvailableBags, layoutGateEntryListItemComm,
          layoutGateEntryListItemDispatchedBags, layoutGateEntryListItemNoOfBags, mainLayout);
    }
    // Converts the numeric id into a readable name such as
    // com.fenvivio.msp.pc:id/layout_gate_entry_list_item_comm for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
