/*
 * Binds lot-wise dispatch entries to list rows for an AdapterView, one row per entry in the list
 * handed to the constructor. getView reuses recycled row views through a tagged holder and fills
 * destination, vehicle, commodity, quantities and status from the entry. On every bind it also
 * queries the local database for the destination name and the delivery-order quantity. Rows
 * alternate between even and odd background selectors by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;
import com.fenvivio.msp.pc.models.ModelLotwiseDispatchEntry;

import java.util.ArrayList;

public class ViewLotwiseDispatchListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so caller edits show after notifyDataSetChanged;
     * getCount and getItem read it directly and assume it is not null.
     */
    private ArrayList<ModelLotwiseDispatchEntry> gateEntryItems;
    private Context mContext;

    public ViewLotwiseDispatchListAdapter(Context context, ArrayList<ModelLotwiseDispatchEntry> objects) {
        this.mContext = context;
        this.gateEntryItems = objects;
    }

    @Override
    public int getCount() {
        return gateEntryItems.size();
    }

    @Override
    public ModelLotwiseDispatchEntry getItem(int position) {
        return gateEntryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ModelLotwiseDispatchEntry item = gateEntryItems.get(position);
        ViewHolder holder;
        View view = convertView;
        // A null convertView means there is no row to recycle: the layout is inflated once, its
        // six text views are looked up and stored in the tag, so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_view_dispatch_list_item, null);
            holder.txtDispatchTo = (TextView) view.findViewById(R.id.layout_view_dispatch_list_item_dispatch_to);
            holder.txtVehNo = (TextView) view.findViewById(R.id.layout_view_dispatch_list_item_veh_no);
            holder.txtComm = (TextView) view.findViewById(R.id.layout_view_dispatch_list_item_comm);
            holder.txtDoQty = (TextView) view.findViewById(R.id.layout_view_dispatch_list_item_do_qty);
            holder.txtStatus = (TextView)view.findViewById(R.id.layout_view_dispatch_list_item_status);
            holder.txtDispatchedQty = (TextView)view.findViewById(R.id.layout_view_dispatch_list_item_dispatch_qty);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String destinationType = item.getDispatchType();
        String destinationCode = item.getDestinationCode();
        // The destination name is first looked up from the database by code and dispatch type;
        // this query runs on every bind, even when the entry's own name then replaces it.
        String destinationName = DatabaseUtils.getDestinationNamefromCode(mContext, destinationCode, destinationType);
        // Prefer the name carried by the entry over the looked-up one
        if(!TextUtils.isEmpty(item.getDestinationName())){
            destinationName = item.getDestinationName();
        }
        holder.txtDispatchTo.setText(item.getDestinationCode() + " - " + destinationName);
        // Vehicle number and modified date share one text view, split over two lines.
        holder.txtVehNo.setText(item.getVehicleNumber() +"\n"+item.getModifiedDate());
        holder.txtComm.setText(item.getCommodity());
        // TextUtils.isEmpty covers both null and empty RO numbers, which skip the database query,
        // leave tempObj null and give a blank quantity.
        ModelDeliveryOrderHolder tempObj = TextUtils.isEmpty(item.getRoNumber()) ? null
                : DatabaseUtils.getRODetailsfromDB(mContext, item.getRoNumber());
        // Any exception while building the quantity text is swallowed, so the remaining fields
        // still get bound.
        try {
            holder.txtDoQty.setText(tempObj == null ? "" : tempObj.getDeliveryOrderQty()+"");
        } catch (Exception e) {
        }
        holder.txtStatus.setText(item.getStatus());
        holder.txtDispatchedQty.setText(item.getDispatchedQty() + "");
        // The background is set on every bind because a recycled view may come from a row of the
        // other parity; positions 0, 2 and 4 get the even selector, 1 and 3 the odd one.
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        return view;
    }

    private class ViewHolder {
        public TextView txtDispatchTo, txtVehNo, txtComm, txtDoQty, txtStatus, txtDispatchedQty;
    }
}
