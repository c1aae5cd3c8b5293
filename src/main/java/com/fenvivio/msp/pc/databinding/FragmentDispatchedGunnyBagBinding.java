/*
 * Gives typed access to the RecyclerView in the fragment_dispatched_gunny_bag layout, beneath a
 * ConstraintLayout root. Callers go through inflate or bind. bind looks up rvDispatchedGunnyBags
 * and returns a binding only when it is found; otherwise it throws with the id's resource name, so
 * the list field is never null.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class FragmentDispatchedGunnyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDispatchedGunnyBags;

  /**
   * Private; bind is its only caller, and only after the lookup succeeded.
   */
  private FragmentDispatchedGunnyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDispatchedGunnyBags) {
    this.rootView = rootView;
    this.rvDispatchedGunnyBags = rvDispatchedGunnyBags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDispatchedGunnyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDispatchedGunnyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for parent while
    // still returning the layout root to bind.
    View root = inflater.inflate(R.layout.fragment_dispatched_gunny_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDispatchedGunnyBagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.rvDispatchedGunnyBags;
      // A view carrying this id that is not a RecyclerView fails the implicit cast with
      // ClassCastException rather than taking the missing-view path.
      RecyclerView rvDispatchedGunnyBags = rootView.findViewById(id);
      if (rvDispatchedGunnyBags == null) {
        break missingId;
      }

      return new FragmentDispatchedGunnyBagBinding((ConstraintLayout) rootView, rvDispatchedGunnyBags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
