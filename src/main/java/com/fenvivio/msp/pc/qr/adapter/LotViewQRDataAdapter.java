/*
 * ArrayAdapter that draws one row per lot QR detail in a list view. A row is inflated only when no
 * recycled view is supplied, and its six text views are cached in a holder kept as the view's tag.
 * Each call fills the QR code, lot id, commodity, farmer id, bag type and scan time from the model
 * at that position and alternates the background by position.
 */
package com.fenvivio.msp.pc.qr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.qr.models.ViewLotQRModel;

import java.util.ArrayList;

public class LotViewQRDataAdapter extends ArrayAdapter<ViewLotQRModel.ViewLotQRDetails> {
    private Context mContext;
    private ArrayList<ViewLotQRModel.ViewLotQRDetails> listData;

    public LotViewQRDataAdapter(Context context, ArrayList<ViewLotQRModel.ViewLotQRDetails> objects) {
        // The resource id is 0 because getView inflates its own row layout rather than relying on
        // the base class's view creation.
        super(context, 0, objects);
        mContext=context;
        // The same list is passed to the superclass, so the row count the base class reports
        // matches the items read here.
        this.listData=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ViewLotQRModel.ViewLotQRDetails details=listData.get(position);

        // A new row is built only when no recycled view is supplied; otherwise the cached holder
        // is reused, which avoids repeated findViewById lookups.
        if(convertView == null){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.layout_lot_view_qr_data_list_item,null);
            holder.tvQRCode = (TextView)convertView.findViewById(R.id.tvQRCode);
            holder.tvLotId= (TextView)convertView.findViewById(R.id.tvLotId);
            holder.tvCommodity = (TextView)convertView.findViewById(R.id.tvCommodity);
            holder.tvFarmerId = (TextView)convertView.findViewById(R.id.tvFarmerId);
            holder.tvQty = (TextView)convertView.findViewById(R.id.tvQty);
            holder.tvBagScannedOn = (TextView)convertView.findViewById(R.id.tvBagScannedOn);
            // Storing the holder as the tag is what lets a recycled view be filled without looking
            // its children up again.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        DatabaseUtils.getBagType(mContext,details.getLotId());
        holder.tvQRCode.setText(details.getQrCode());
        holder.tvLotId.setText(details.getLotId());
        holder.tvCommodity.setText(details.getCommodity());
        holder.tvFarmerId.setText(details.getFarmerId());
        holder.tvQty.setText(details.getBagType());
        holder.tvBagScannedOn.setText(details.getBagScannedOn());
        // Even positions get the even selector and odd positions the odd one, which gives the list
        // its striped look.
        if(position % 2==0){
            convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
        }else{
            convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        return convertView;
    }

    /**
     * Caches the six text views of one row so that rebinding a recycled row only sets their text.
     */
    private class ViewHolder{
        private TextView tvQRCode;
        private TextView tvLotId;
        private TextView tvCommodity;
        private TextView tvFarmerId;
        private TextView tvQty;
        private TextView tvBagScannedOn;
    }
}
