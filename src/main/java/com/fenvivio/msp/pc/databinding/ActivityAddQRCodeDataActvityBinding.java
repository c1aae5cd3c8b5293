/*
 * Maps the activity_add_q_r_code_data_actvity layout onto twenty-two typed fields: six buttons,
 * four EditTexts each paired by suffix with a TextView (commodity, qty, remaining scan, total
 * bags), a fifth TextView for the scan header label, an ImageButton, a TableRow, a ListView and
 * four LinearLayouts. inflate produces the tree and bind resolves every field by ID against it, so
 * code using this class can touch any view without null checks. bind is all-or-nothing: one absent
 * ID aborts construction with an exception naming that ID. The instance holds only these
 * references and the RelativeLayout root returned by getRoot.
 */
package com.fenvivio.msp.pc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvivio.msp.pc.R;

public final class ActivityAddQRCodeDataActvityBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to RelativeLayout, so a tree whose top element is another
   * type fails with ClassCastException once the lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The six Button fields are looked up first, in the order declared here; bind reports the
   * earliest missing one in that order.
   */
  @NonNull
  public final Button layoutBoxDetailsBtnNavigate;

  @NonNull
  public final Button layoutBoxDetailsBtnReset;

  @NonNull
  public final Button layoutBoxDetailsBtnSave;

  @NonNull
  public final Button layoutBoxDetailsBtnScan;

  @NonNull
  public final Button layoutBoxDetailsBtnSeries;

  @NonNull
  public final Button layoutBoxDetailsBtnSync;

  /**
   * Each EditText below has a TextView further down with the same suffix (Commodity, Qty,
   * RemainingScan, TotalBags); they are separate IDs and both must be present.
   */
  @NonNull
  public final EditText layoutBoxDetailsEdtCommodity;

  @NonNull
  public final EditText layoutBoxDetailsEdtQty;

  @NonNull
  public final EditText layoutBoxDetailsEdtRemainingScan;

  @NonNull
  public final EditText layoutBoxDetailsEdtTotalBags;

  @NonNull
  public final TextView layoutBoxDetailsTxtCommodity;

  @NonNull
  public final TextView layoutBoxDetailsTxtQty;

  @NonNull
  public final TextView layoutBoxDetailsTxtRemainingScan;

  /**
   * The only TextView without a matching EditText.
   */
  @NonNull
  public final TextView layoutBoxDetailsTxtScanHeaderLabel;

  @NonNull
  public final TextView layoutBoxDetailsTxtTotalBags;

  @NonNull
  public final LinearLayout layoutLotCollectionWithBoxBottomBtnLayout;

  /**
   * An ImageButton rather than a Button, unlike the six layoutBoxDetailsBtn fields.
   */
  @NonNull
  public final ImageButton layoutQrFetchSeries;

  @NonNull
  public final TableRow layoutRowSeries;

  @NonNull
  public final LinearLayout linearDetails1;

  @NonNull
  public final LinearLayout linearDetails2;

  @NonNull
  public final LinearLayout listLabel;

  /**
   * No adapter is set here; the ListView shows no rows until a caller supplies one.
   */
  @NonNull
  public final ListView listviewQrDetails;

  /**
   * Takes the views positionally in declaration order, and bind's final call must list them in
   * exactly this order; since many share a type (six Buttons, four EditTexts, five TextViews, four
   * LinearLayouts), a swapped pair would still compile and silently bind the wrong views.
   */
  private ActivityAddQRCodeDataActvityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button layoutBoxDetailsBtnNavigate, @NonNull Button layoutBoxDetailsBtnReset,
      @NonNull Button layoutBoxDetailsBtnSave, @NonNull Button layoutBoxDetailsBtnScan,
      @NonNull Button layoutBoxDetailsBtnSeries, @NonNull Button layoutBoxDetailsBtnSync,
      @NonNull EditText layoutBoxDetailsEdtCommodity, @NonNull EditText layoutBoxDetailsEdtQty,
      @NonNull EditText layoutBoxDetailsEdtRemainingScan,
      @NonNull EditText layoutBoxDetailsEdtTotalBags,
      @NonNull TextView layoutBoxDetailsTxtCommodity, @NonNull TextView layoutBoxDetailsTxtQty,
      @NonNull TextView layoutBoxDetailsTxtRemainingScan,
      @NonNull TextView layoutBoxDetailsTxtScanHeaderLabel,
      @NonNull TextView layoutBoxDetailsTxtTotalBags,
      @NonNull LinearLayout layoutLotCollectionWithBoxBottomBtnLayout,
      @NonNull ImageButton layoutQrFetchSeries, @NonNull TableRow layoutRowSeries,
      @NonNull LinearLayout linearDetails1, @NonNull LinearLayout linearDetails2,
      @NonNull LinearLayout listLabel, @NonNull ListView listviewQrDetails) {
    this.rootView = rootView;
    this.layoutBoxDetailsBtnNavigate = layoutBoxDetailsBtnNavigate;
    this.layoutBoxDetailsBtnReset = layoutBoxDetailsBtnReset;
    this.layoutBoxDetailsBtnSave = layoutBoxDetailsBtnSave;
    this.layoutBoxDetailsBtnScan = layoutBoxDetailsBtnScan;
    this.layoutBoxDetailsBtnSeries = layoutBoxDetailsBtnSeries;
    this.layoutBoxDetailsBtnSync = layoutBoxDetailsBtnSync;
    this.layoutBoxDetailsEdtCommodity = layoutBoxDetailsEdtCommodity;
    this.layoutBoxDetailsEdtQty = layoutBoxDetailsEdtQty;
    this.layoutBoxDetailsEdtRemainingScan = layoutBoxDetailsEdtRemainingScan;
    this.layoutBoxDetailsEdtTotalBags = layoutBoxDetailsEdtTotalBags;
    this.layoutBoxDetailsTxtCommodity = layoutBoxDetailsTxtCommodity;
    this.layoutBoxDetailsTxtQty = layoutBoxDetailsTxtQty;
    this.layoutBoxDetailsTxtRemainingScan = layoutBoxDetailsTxtRemainingScan;
    this.layoutBoxDetailsTxtScanHeaderLabel = layoutBoxDetailsTxtScanHeaderLabel;
    this.layoutBoxDetailsTxtTotalBags = layoutBoxDetailsTxtTotalBags;
    this.layoutLotCollectionWithBoxBottomBtnLayout = layoutLotCollectionWithBoxBottomBtnLayout;
    this.layoutQrFetchSeries = layoutQrFetchSeries;
    this.layoutRowSeries = layoutRowSeries;
    this.linearDetails1 = linearDetails1;
    this.linearDetails2 = linearDetails2;
    this.listLabel = listLabel;
    this.listviewQrDetails = listviewQrDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddQRCodeDataActvityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout_ attributes have no parent
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQRCodeDataActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false keeps the return value as the layout root,
    // which bind needs, yet still lets the inflater create layout params from parent; the attach,
    // if requested, is the separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_q_r_code_data_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQRCodeDataActvityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    // All twenty-two lookups sit in this labelled block; the first null breaks out past the return
    // to the throw, with id left at the failing ID. Because the order is fixed, if both
    // linear_details_2 and list_label are absent only linear_details_2 is reported.
    missingId: {
      id = R.id.layout_box_details_btn_navigate;
      Button layoutBoxDetailsBtnNavigate = rootView.findViewById(id);
      if (layoutBoxDetailsBtnNavigate == null) {
        break missingId;
      }

      id = R.id.layout_box_details_btn_reset;
      Button layoutBoxDetailsBtnReset = rootView.findViewById(id);
      if (layoutBoxDetailsBtnReset == null) {
        break missingId;
      }

      id = R.id.layout_box_details_btn_save;
      Button layoutBoxDetailsBtnSave = rootView.findViewById(id);
      if (layoutBoxDetailsBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_box_details_btn_scan;
      Button layoutBoxDetailsBtnScan = rootView.findViewById(id);
      if (layoutBoxDetailsBtnScan == null) {
        break missingId;
      }

      id = R.id.layout_box_details_btn_series;
      Button layoutBoxDetailsBtnSeries = rootView.findViewById(id);
      if (layoutBoxDetailsBtnSeries == null) {
        break missingId;
      }

      id = R.id.layout_box_details_btn_sync;
      Button layoutBoxDetailsBtnSync = rootView.findViewById(id);
      if (layoutBoxDetailsBtnSync == null) {
        break missingId;
      }

      id = R.id.layout_box_details_edt_commodity;
      EditText layoutBoxDetailsEdtCommodity = rootView.findViewById(id);
      if (layoutBoxDetailsEdtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_box_details_edt_qty;
      EditText layoutBoxDetailsEdtQty = rootView.findViewById(id);
      if (layoutBoxDetailsEdtQty == null) {
        break missingId;
      }

      id = R.id.layout_box_details_edt_remaining_scan;
      EditText layoutBoxDetailsEdtRemainingScan = rootView.findViewById(id);
      if (layoutBoxDetailsEdtRemainingScan == null) {
        break missingId;
      }

      id = R.id.layout_box_details_edt_total_bags;
      EditText layoutBoxDetailsEdtTotalBags = rootView.findViewById(id);
      if (layoutBoxDetailsEdtTotalBags == null) {
        break missingId;
      }

      id = R.id.layout_box_details_txt_commodity;
      TextView layoutBoxDetailsTxtCommodity = rootView.findViewById(id);
      if (layoutBoxDetailsTxtCommodity == null) {
        break missingId;
      }

      id = R.id.layout_box_details_txt_qty;
      TextView layoutBoxDetailsTxtQty = rootView.findViewById(id);
      if (layoutBoxDetailsTxtQty == null) {
        break missingId;
      }

      id = R.id.layout_box_details_txt_remaining_scan;
      TextView layoutBoxDetailsTxtRemainingScan = rootView.findViewById(id);
      if (layoutBoxDetailsTxtRemainingScan == null) {
        break missingId;
      }

      id = R.id.layout_box_details_txt_scan_header_label;
      TextView layoutBoxDetailsTxtScanHeaderLabel = rootView.findViewById(id);
      if (layoutBoxDetailsTxtScanHeaderLabel == null) {
        break missingId;
      }

      id = R.id.layout_box_details_txt_total_bags;
      TextView layoutBoxDetailsTxtTotalBags = rootView.findViewById(id);
      if (layoutBoxDetailsTxtTotalBags == null) {
        break missingId;
      }

      id = R.id.layout_lot_collection_with_box_bottom_btn_layout;
      LinearLayout layoutLotCollectionWithBoxBottomBtnLayout = rootView.findViewById(id);
      if (layoutLotCollectionWithBoxBottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.layout_qr_fetch_series;
      // findViewById is generic, so an ID that exists on a view of a different class passes no
      // null check at all but fails with ClassCastException at this assignment, instead of
      // producing the missing-view message.
      ImageButton layoutQrFetchSeries = rootView.findViewById(id);
      if (layoutQrFetchSeries == null) {
        break missingId;
      }

      id = R.id.layout_row_series;
      TableRow layoutRowSeries = rootView.findViewById(id);
      if (layoutRowSeries == null) {
        break missingId;
      }

      id = R.id.linear_details_1;
      LinearLayout linearDetails1 = rootView.findViewById(id);
      if (linearDetails1 == null) {
        break missingId;
      }

      id = R.id.linear_details_2;
      LinearLayout linearDetails2 = rootView.findViewById(id);
      if (linearDetails2 == null) {
        break missingId;
      }

      // list_label is a LinearLayout, not the list; the ListView is listview_qr_details, checked
      // last.
      id = R.id.list_label;
      LinearLayout listLabel = rootView.findViewById(id);
      if (listLabel == null) {
        break missingId;
      }

      id = R.id.listview_qr_details;
      ListView listviewQrDetails = rootView.findViewById(id);
      if (listviewQrDetails == null) {
        break missingId;
      }

      // Reached only with every view found; arguments follow the constructor's order, and the
      // RelativeLayout cast is the last check that can fail.
      return new ActivityAddQRCodeDataActvityBinding((RelativeLayout) rootView,
          layoutBoxDetailsBtnNavigate, layoutBoxDetailsBtnReset, layoutBoxDetailsBtnSave,
          layoutBoxDetailsBtnScan, layoutBoxDetailsBtnSeries, layoutBoxDetailsBtnSync,
          layoutBoxDetailsEdtCommodity, layoutBoxDetailsEdtQty, layoutBoxDetailsEdtRemainingScan,
          layoutBoxDetailsEdtTotalBags, layoutBoxDetailsTxtCommodity, layoutBoxDetailsTxtQty,
          layoutBoxDetailsTxtRemainingScan, layoutBoxDetailsTxtScanHeaderLabel,
          layoutBoxDetailsTxtTotalBags, layoutLotCollectionWithBoxBottomBtnLayout,
          layoutQrFetchSeries, layoutRowSeries, linearDetails1, linearDetails2, listLabel,
          listviewQrDetails);
    }
    // Converts id to its package:id/entry resource name so the message points at the XML ID, e.g.
    // one ending in id/listview_qr_details if the list was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
