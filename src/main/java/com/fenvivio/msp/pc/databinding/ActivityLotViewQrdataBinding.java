/*
 * Binds the views of the activity_lot_view_qrdata layout: six header TextViews, a header
 * LinearLayout, a ViewPager, a CirclePageIndicator, an AppBarLayout and a Toolbar. Callers either
 * use an inflate overload or call bind on an existing tree. bind resolves all eleven ids in order
 * and builds the instance only when every one is present, otherwise it throws, naming the first
 * absent id. The indicator field is typed to the app's own CirclePageIndicator, so the view at
 * that id must be that class or a subclass.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.widgets.CirclePageIndicator;

public final class ActivityLotViewQrdataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six header TextViews sit next to each other in the constructor. Only the order of
   * arguments in bind decides which id lands in which field.
   */
  @NonNull
  public final TextView headerBagScannedOn;

  @NonNull
  public final TextView headerCommodity;

  @NonNull
  public final TextView headerFarmerId;

  @NonNull
  public final TextView headerLotId;

  @NonNull
  public final TextView headerQrCode;

  @NonNull
  public final TextView headerQty;

  @NonNull
  public final LinearLayout layoutViewQrHeaderLayout;

  /**
   * Nothing in this class connects the pager to the indicator or gives the pager an adapter. The
   * binding only exposes both views.
   */
  @NonNull
  public final ViewPager layoutViewQrPager;

  @NonNull
  public final CirclePageIndicator layoutViewQrPagerIndicator;

  @NonNull
  public final AppBarLayout toolbarLayoutViewQrData;

  @NonNull
  public final Toolbar toolbarViewQrData;

  /**
   * Only assigns fields. Six same-typed TextView parameters come first, so a reordered argument
   * list would compile and mislabel the headers without any error.
   */
  private ActivityLotViewQrdataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerBagScannedOn, @NonNull TextView headerCommodity,
      @NonNull TextView headerFarmerId, @NonNull TextView headerLotId,
      @NonNull TextView headerQrCode, @NonNull TextView headerQty,
      @NonNull LinearLayout layoutViewQrHeaderLayout, @NonNull ViewPager layoutViewQrPager,
      @NonNull CirclePageIndicator layoutViewQrPagerIndicator,
      @NonNull AppBarLayout toolbarLayoutViewQrData, @NonNull Toolbar toolbarViewQrData) {
    this.rootView = rootView;
    this.headerBagScannedOn = headerBagScannedOn;
    this.headerCommodity = headerCommodity;
    this.headerFarmerId = headerFarmerId;
    this.headerLotId = headerLotId;
    this.headerQrCode = headerQrCode;
    this.headerQty = headerQty;
    this.layoutViewQrHeaderLayout = layoutViewQrHeaderLayout;
    this.layoutViewQrPager = layoutViewQrPager;
    this.layoutViewQrPagerIndicator = layoutViewQrPagerIndicator;
    this.toolbarLayoutViewQrData = toolbarLayoutViewQrData;
    this.toolbarViewQrData = toolbarViewQrData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLotViewQrdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because attaching happens through
   * parent.addView after an inflation that never attaches by itself.
   */
  @NonNull
  public static ActivityLotViewQrdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lot_view_qrdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLotViewQrdataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment from findViewById also casts to the declared type. A view of the wrong class
    // at a known id throws ClassCastException rather than being reported as missing.
    missingId: {
      id = R.id.headerBagScannedOn;
      TextView headerBagScannedOn = rootView.findViewById(id);
      if (headerBagScannedOn == null) {
        break missingId;
      }

      id = R.id.headerCommodity;
      TextView headerCommodity = rootView.findViewById(id);
      if (headerCommodity == null) {
        break missingId;
      }

      id = R.id.headerFarmerId;
      TextView headerFarmerId = rootView.findViewById(id);
      if (headerFarmerId == null) {
        break missingId;
      }

      id = R.id.headerLotId;
      TextView headerLotId = rootView.findViewById(id);
      if (headerLotId == null) {
        break missingId;
      }

      id = R.id.headerQrCode;
      TextView headerQrCode = rootView.findViewById(id);
      if (headerQrCode == null) {
        break missingId;
      }

      id = R.id.headerQty;
      TextView headerQty = rootView.findViewById(id);
      if (headerQty == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_header_layout;
      LinearLayout layoutViewQrHeaderLayout = rootView.findViewById(id);
      if (layoutViewQrHeaderLayout == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_pager;
      ViewPager layoutViewQrPager = rootView.findViewById(id);
      if (layoutViewQrPager == null) {
        break missingId;
      }

      id = R.id.layout_view_qr_pager_indicator;
      // Needs the app's own widget class at this id. A plain View, or another indicator type,
      // fails the cast even though findViewById found something.
      CirclePageIndicator layoutViewQrPagerIndicator = rootView.findViewById(id);
      if (layoutViewQrPagerIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar_layout_view_qr_data;
      AppBarLayout toolbarLayoutViewQrData = rootView.findViewById(id);
      if (toolbarLayoutViewQrData == null) {
        break missingId;
      }

      id = R.id.toolbar_view_qr_data;
      Toolbar toolbarViewQrData = rootView.findViewById(id);
      if (toolbarViewQrData == null) {
        break missingId;
      }

      // The RelativeLayout cast applies only to the root. The header views may sit at any depth,
      // because each lookup searches all descendants.
      return new ActivityLotViewQrdataBinding((RelativeLayout) rootView, headerBagScannedOn,
          headerCommodity, headerFarmerId, headerLotId, headerQrCode, headerQty,
          layoutViewQrHeaderLayout, layoutViewQrPager, layoutViewQrPagerIndicator,
          toolbarLayoutViewQrData, toolbarViewQrData);
    }
    // Reports the resource name rather than the number, e.g. com.fenvivio.msp.pc:id/headerQty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
