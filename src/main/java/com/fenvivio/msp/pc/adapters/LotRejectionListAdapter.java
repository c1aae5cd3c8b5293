/*
 * Binds ModelLotRejectionDetails to rows of the same gate-entry item layout, keeping a ViewHolder
 * in each view's tag so recycled rows skip the lookups. Each row shows the rejected bag count or,
 * when it is zero, the lot's bag count, then the rejected quantity, lot id, commodity, a converted
 * status and a farmer id that may be read from the local database through DatabaseUtils. Rows
 * alternate even and odd background selectors by position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class LotRejectionListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ModelLotRejectionDetails> gateEntryItems;

    public LotRejectionListAdapter(Context context, ArrayList<ModelLotRejectionDetails> objects) {
        this.mContext = context;
        this.gateEntryItems = objects;
    }

    public int getCount() {
        // Reads the caller's list directly, held by reference.
        return gateEntryItems.size();
    }

    public ModelLotRejectionDetails getItem(int position) {
        return gateEntryItems.get(position);
    }

    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ModelLotRejectionDetails item = getItem(position);
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_gate_entry_list_item, null);
            holder.txtFarmerIDNo = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_farmer_id);
            holder.txtqty = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_qty);
            holder.txtLotID = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_lot_id);
            holder.txtNoOfBags = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_no_of_bags);
            holder.txtCommodity = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_comm);
            holder.txtSMSStatus = (TextView) view.findViewById(R.id.layout_gate_entry_list_item_status);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // A rejected count of 0 falls back to the lot's bag count: 0 rejected of 12 bags shows
            // 12, while 3 rejected shows 3; an exception here leaves the bag text as it was, which
            // on a recycled row is the earlier row's value.
            if (item.getRejectedBags() == 0) {
                holder.txtNoOfBags.setText("" + item.getNo_Bag());
            } else {
                holder.txtNoOfBags.setText("" + item.getRejectedBags());
            }
        } catch (Exception e) {

        }
        holder.txtqty.setText(item.getRejectedQty());
        holder.txtLotID.setText(item.getLotID());
        holder.txtCommodity.setText(item.getCommodity());
        try {
            // If converting the status throws, the row shows "REJECTED" instead.
            holder.txtSMSStatus.setText(Utils.getLotConvertedStatus(item.getStatus()));
        } catch (Exception e) {
            holder.txtSMSStatus.setText("REJECTED");
        }
        // Saved entries and entries without a farmer id take the id from the local database
        if (item.getStatus() != null) {
            if (item.getStatus().equalsIgnoreCase("SAVED")) {
                // This database lookup runs on every bind, including each time a recycled row is
                // rebound while scrolling.
                holder.txtFarmerIDNo.setText(DatabaseUtils.getFarmerIDFromDB(mContext, item.getIdNumber(), item.getIdType()));
            } else {
                if(item.getFarmerId()!=null)
                    holder.txtFarmerIDNo.setText(item.getFarmerId());
                else
                    holder.txtFarmerIDNo.setText(DatabaseUtils.getFarmerIDFromDB(mContext, item.getIdNumber(), item.getIdType()));
            }
        } else {
            // A null status also takes the id from the database by id number and id type, so the
            // status is never dereferenced when null.
            holder.txtFarmerIDNo.setText(DatabaseUtils.getFarmerIDFromDB(mContext, item.getIdNumber(), item.getIdType()));
        }
        if (position % 2 == 0) {
            view.setBackgroundResource(R.drawable.app_list_item_even_selector);
        } else {
            view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
        }
        return view;
    }

    private class ViewHolder {
        public TextView txtFarmerIDNo;
        public TextView txtLotID;

        public TextView txtqty;
        public TextView txtNoOfBags;
        public TextView txtCommodity;
        public TextView txtSMSStatus;
    }
}
