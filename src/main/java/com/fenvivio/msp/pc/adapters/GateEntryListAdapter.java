/*
 * Binds a list of ModelLot to rows of the gate-entry item layout, one row per lot, showing farmer
 * id, quantity, lot id, bag count, commodity and a converted status. getView reuses a recycled row
 * when one is passed in and keeps its TextViews in a ViewHolder stored as the view's tag, so the
 * lookups run once per inflated row. Rows alternate between even and odd background selectors by
 * position.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelLot;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;

public class GateEntryListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ModelLot> gateEntryItems;

    public GateEntryListAdapter(Context context, ArrayList<ModelLot> objects) {
        this.mContext = context;
        // The list is held by reference, and getCount and getItem read it directly, so changes the
        // caller makes show up once the list view is told its data changed.
        this.gateEntryItems = objects;
    }

    public int getCount() {
        return gateEntryItems.size();
    }

    public ModelLot getItem(int position) {
        return gateEntryItems.get(position);
    }

    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ModelLot item = getItem(position);
        View view = convertView;
        // With no row to reuse, one is inflated and its six TextViews are looked up once;
        // otherwise the holder saved in the tag is taken back.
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
        holder.txtFarmerIDNo.setText(item.getFarmerId());
        holder.txtqty.setText(item.getTotalQty());
        if(item.getLotId()!=null){
        	String s = item.getLotId();
        	// Show the bracketed suffix of the lot id on its own line
        	if(s.contains("(")){
        		String[] part = s.split("\\(");
        		// For example "L123(A)" splits into "L123" and "A)" and is shown as "L123" with
        		// "(A)" on the next line.
        		s= part[0]+"\n("+part[1];
        		holder.txtLotID.setText(s);
        	}
        	else{
        		holder.txtLotID.setText(""+item.getLotId());
        	}
           
        } else {
            holder.txtLotID.setText("");
        }
        // Concatenating with "" hands setText text, whatever type the bag count has.
        holder.txtNoOfBags.setText(""+item.getNo_Bags());
        holder.txtCommodity.setText(item.getCommodity());
        holder.txtSMSStatus.setText(Utils.getLotConvertedStatus(item.getStatus()));
        // The background is set on every bind because a recycled row may come from a position of
        // the other parity.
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
