/*
 * Gives typed access to the single RecyclerView in the fragment_available_gunny_bag layout, whose
 * root is a ConstraintLayout. The inflate methods create the view tree and pass its root to bind.
 * bind either returns a binding holding the list or throws when the rvNoOfGunnyBags id is absent,
 * so callers never see a null field.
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

public final class FragmentAvailableGunnyBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNoOfGunnyBags;

  private FragmentAvailableGunnyBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNoOfGunnyBags) {
    this.rootView = rootView;
    this.rvNoOfGunnyBags = rvNoOfGunnyBags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableGunnyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableGunnyBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; attaching happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_available_gunny_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableGunnyBagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.rvNoOfGunnyBags;
      RecyclerView rvNoOfGunnyBags = rootView.findViewById(id);
      if (rvNoOfGunnyBags == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException even though the lookup succeeded.
      return new FragmentAvailableGunnyBagBinding((ConstraintLayout) rootView, rvNoOfGunnyBags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
