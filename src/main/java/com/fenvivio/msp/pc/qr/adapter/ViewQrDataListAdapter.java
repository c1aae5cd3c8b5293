/*
 * Feeds dispatch QR records into a ListView through the BaseAdapter view-holder pattern. getView
 * inflates a row only when no recycled view is offered. It caches the row's six text views in a
 * ViewHolder stored as the row's tag, and then fills every field. A field shows "-" wherever
 * Utils.isNeitherNullNorEmpty rejects its value.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.qr.models.ViewDispatchQRDataModel;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class ViewQrDataListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is held as passed, and getCount, getItem and getView all index into it.
     */
    private ArrayList<ViewDispatchQRDataModel> modelQrDataDetails;

    public ViewQrDataListAdapter(Context context, ArrayList<ViewDispatchQRDataModel> details) {
        this.mContext = context;
        modelQrDataDetails = details;
    }

    @Override
    public int getCount() {
        return modelQrDataDetails.size();
    }

    @Override
    public ViewDispatchQRDataModel getItem(int position) {
        return modelQrDataDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so row ids carry no link to the data.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View rootView = null;
        ViewDispatchQRDataModel modalQrData = modelQrDataDetails.get(position);

        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once. A recycled row brings its holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_view_qr_data_list_item, null);
            holder.txtQrCode = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_qr_code);
            holder.txtLotRefNo = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_lot_ref_no);
            holder.txtComm = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_commodity);
            holder.txtFarmerId = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_farmer_id);
            holder.txtQty = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_qty);
            holder.txtBagScannedOn = (TextView) rootView.findViewById(R.id.layout_view_qr_data_list_item_bag_scanned_on);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            rootView = convertView;
        }

        // Every field is set on each call, so a recycled row never keeps a previous record's text.
        holder.txtQrCode.setText(Utils.isNeitherNullNorEmpty(modalQrData.getQrCode()) ? modalQrData.getQrCode() : "-");
        holder.txtLotRefNo.setText(Utils.isNeitherNullNorEmpty(modalQrData.getLotId()) ? modalQrData.getLotId() : "-");
        holder.txtComm.setText(Utils.isNeitherNullNorEmpty(modalQrData.getCommodity()) ? modalQrData.getCommodity() : "-");
        holder.txtFarmerId.setText(Utils.isNeitherNullNorEmpty(modalQrData.getFarmerId()) ? modalQrData.getFarmerId() : "-");
        // The quantity column shows the record's bag type.
        holder.txtQty.setText(Utils.isNeitherNullNorEmpty(modalQrData.getBagType()) ? modalQrData.getBagType() : "-");
        holder.txtBagScannedOn.setText(Utils.isNeitherNullNorEmpty(modalQrData.getBagScannedOn()) ? modalQrData.getBagScannedOn() : "-");

        // Rows alternate between the even and odd selectors, and the background is set each time
        // because the row may be recycled.
        if (position % 2 == 0) {
            rootView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            rootView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }

        return rootView;
    }

    /**
     * Holds the six looked-up text views so that a recycled row skips findViewById.
     */
    private class ViewHolder {
        public TextView txtQrCode;
        public TextView txtLotRefNo;
        public TextView txtComm;
        public TextView txtFarmerId;
        public TextView txtQty;
        public TextView txtBagScannedOn;
    }
}
