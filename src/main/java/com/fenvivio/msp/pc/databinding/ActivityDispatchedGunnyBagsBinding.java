/*
 * Binds the activity_dispatched_gunny_bags layout to final, non-null fields for ten views. They
 * include an app bar, a toolbar, a ViewPager with a CirclePageIndicator, a LinearLayout and five
 * header TextViews. Either inflate overload creates the view tree and passes it to bind, which
 * checks each ID in a fixed order before calling the private constructor. Any absent view stops
 * binding with a NullPointerException naming the first missing ID. The app bar, header and
 * linearLayout IDs are shared with ActivityAvailableGunnyBagsBinding; only the indicator, toolbar
 * and pager IDs differ.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

/**
 * Instances come only from bind, so every field of a binding refers to a view under the same root.
 */
public final class ActivityDispatchedGunnyBagsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayoutDispatchedGunnyBags;

  /**
   * The indicator and pager are looked up by IDs specific to this layout, unlike the shared header
   * IDs.
   */
  @NonNull
  public final CirclePageIndicator layoutDispatchedGunnyBagsPagerIndicator;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtComm;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtDisaptchTo;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtDispatchedQty;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtQrCode;

  @NonNull
  public final TextView layoutGateEntryListHeaderTxtStatus;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Toolbar toolbarDispatchedGunnyBags;

  @NonNull
  public final ViewPager viewpagerDispatchedGunnyBagsPager;

  /**
   * Argument order mirrors bind's lookups; the five adjacent TextView parameters would accept a
   * swap silently, so the two lists must change together.
   */
  private ActivityDispatchedGunnyBagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayoutDispatchedGunnyBags,
      @NonNull CirclePageIndicator layoutDispatchedGunnyBagsPagerIndicator,
      @NonNull TextView layoutGateEntryListHeaderTxtComm,
      @NonNull TextView layoutGateEntryListHeaderTxtDisaptchTo,
      @NonNull TextView layoutGateEntryListHeaderTxtDispatchedQty,
      @NonNull TextView layoutGateEntryListHeaderTxtQrCode,
      @NonNull TextView layoutGateEntryListHeaderTxtStatus, @NonNull LinearLayout linearLayout,
      @NonNull Toolbar toolbarDispatchedGunnyBags,
      @NonNull ViewPager viewpagerDispatchedGunnyBagsPager) {
    this.rootView = rootView;
    this.appbarLayoutDispatchedGunnyBags = appbarLayoutDispatchedGunnyBags;
    this.layoutDispatchedGunnyBagsPagerIndicator = layoutDispatchedGunnyBagsPagerIndicator;
    this.layoutGateEntryListHeaderTxtComm = layoutGateEntryListHeaderTxtComm;
    this.layoutGateEntryListHeaderTxtDisaptchTo = layoutGateEntryListHeaderTxtDisaptchTo;
    this.layoutGateEntryListHeaderTxtDispatchedQty = layoutGateEntryListHeaderTxtDispatchedQty;
    this.layoutGateEntryListHeaderTxtQrCode = layoutGateEntryListHeaderTxtQrCode;
    this.layoutGateEntryListHeaderTxtStatus = layoutGateEntryListHeaderTxtStatus;
    this.linearLayout = linearLayout;
    this.toolbarDispatchedGunnyBags = toolbarDispatchedGunnyBags;
    this.viewpagerDispatchedGunnyBagsPager = viewpagerDispatchedGunnyBagsPager;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree unattached, and with no parent the root gets no container-derived layout
   * params.
   */
  @NonNull
  public static ActivityDispatchedGunnyBagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDispatchedGunnyBagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, if given, is used only
    // for layout params.
    View root = inflater.inflate(R.layout.activity_dispatched_gunny_bags, parent, false);
    // Requires a non-null parent when attaching; otherwise addView throws before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a layout missing a view still throws with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDispatchedGunnyBagsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break from any null check skips the constructor and goes to the error path with id left at
    // the failed lookup.
    missingId: {
      // Because id is assigned before each findViewById, a missing toolbar leaves id as
      // R.id.toolbar_dispatched_gunny_bags and the message names that entry.
      id = R.id.appbar_layout_dispatched_gunny_bags;
      AppBarLayout appbarLayoutDispatchedGunnyBags = rootView.findViewById(id);
      if (appbarLayoutDispatchedGunnyBags == null) {
        break missingId;
      }

      id = R.id.layout_dispatched_gunny_bags_pager_indicator;
      CirclePageIndicator layoutDispatchedGunnyBagsPagerIndicator = rootView.findViewById(id);
      if (layoutDispatchedGunnyBagsPagerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_comm;
      TextView layoutGateEntryListHeaderTxtComm = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtComm == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_disaptch_to;
      TextView layoutGateEntryListHeaderTxtDisaptchTo = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtDisaptchTo == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_dispatched_qty;
      TextView layoutGateEntryListHeaderTxtDispatchedQty = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtDispatchedQty == null) {
        break missingId;
      }

      id = R.id.layout_gate_entry_list_header_txt_qr_code;
      TextView layoutGateEntryListHeaderTxtQrCode = rootView.findViewById(id);
      if (layoutGateEntryListHeaderTxtQrCode == null) {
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

      id = R.id.toolbar_dispatched_gunny_bags;
      Toolbar toolbarDispatchedGunnyBags = rootView.findViewById(id);
      if (toolbarDispatchedGunnyBags == null) {
        break missingId;
      }

      id = R.id.viewpager_dispatched_gunny_bags_pager;
      ViewPager viewpagerDispatchedGunnyBagsPager = rootView.findViewById(id);
      if (viewpagerDispatchedGunnyBagsPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even after
      // every lookup succeeds.
      return new ActivityDispatchedGunnyBagsBinding((ConstraintLayout) rootView,
          appbarLayoutDispatchedGunnyBags, layoutDispatchedGunnyBagsPagerIndicator,
          layoutGateEntryListHeaderTxtComm, layoutGateEntryListHeaderTxtDisaptchTo,
          layoutGateEntryListHeaderTxtDispatchedQty, layoutGateEntryListHeaderTxtQrCode,
          layoutGateEntryListHeaderTxtStatus, linearLayout, toolbarDispatchedGunnyBags,
          viewpagerDispatchedGunnyBagsPager);
    }
    // getResourceName yields the package:type/entry name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
