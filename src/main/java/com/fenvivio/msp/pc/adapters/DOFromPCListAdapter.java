/*
 * Shows dispatch order records as list rows with dispatch id, date, vehicle number, dispatched
 * quantity, warehouse code and status. Each new row is inflated once, and its six text views are
 * cached in a holder set as the row's tag, so recycled rows reuse that holder. getView reads the
 * record for each row through getItem.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelDOFromPCHolder;

import java.util.ArrayList;

public class DOFromPCListAdapter extends BaseAdapter {

	private Context mContext;
	
	private ArrayList<ModelDOFromPCHolder> ROItem;
	
	private class ViewHolder{
		public TextView txtdispatchId;
		public TextView txtmddt;
		public TextView txtVehicleNo;
		public TextView txtDispQty;
		public TextView txtWh;
		public TextView txtStatus;
	}
	
	/**
	 * The list is stored as given, not copied, so changes to it appear after the view refreshes;
	 * it must not be null, since getCount calls size on it directly.
	 */
	public DOFromPCListAdapter(Context context, ArrayList<ModelDOFromPCHolder> objects) {
		
		super();
		mContext = context;
		ROItem = objects;
		
	}
	
	@Override
	public int getCount() {
		// Reports the stored list's current size, so every row asked for by the list view has a
		// record behind it.
		return ROItem.size();
	}
	
	@Override
	public ModelDOFromPCHolder getItem(int position) {
		return ROItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		
		ViewHolder holder = null;
		View v  = null;
		
		if(view == null) {
			
			holder = new ViewHolder();
			
			v = LayoutInflater.from(mContext).inflate(R.layout.layout_view_do_from_pc_list_item, null);
			
			holder.txtdispatchId=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_dispatch_id);
			holder.txtmddt=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_mdt);
			holder.txtVehicleNo=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_veh_no);
			holder.txtDispQty=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_qty);
			holder.txtWh=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_warehouse);
			holder.txtStatus=(TextView)v.findViewById(R.id.layout_view_do_from_pc_list_item_txt_status);
			v.setTag(holder);
			
		}
		else {
			
			holder = (ViewHolder) view.getTag();
			v=view;
			
		}
		
		// Each field makes its own getItem call, and every call indexes the same list, so all six
		// fields come from one record.
		holder.txtdispatchId.setText(getItem(position).getDid());
		holder.txtmddt.setText(getItem(position).getMdDate());
		holder.txtVehicleNo.setText(getItem(position).getVehicleNo());
		// String.valueOf turns the quantity into text; an int passed straight to setText would be
		// read as a string resource id.
		holder.txtDispQty.setText(String.valueOf(getItem(position).getDispatched_qty()));
		holder.txtWh.setText(getItem(position).getWarehouseCode());
		holder.txtStatus.setText(getItem(position).getStatus());
		
		// Even positions get the even selector and odd ones the odd selector, set on every call
		// because a recycled row may come from the other parity.
		if(position%2==0)
			v.setBackgroundResource(R.drawable.app_list_item_even_selector);
		else
			v.setBackgroundResource(R.drawable.app_list_item_odd_selector);
		
		return v;
		
	}

}
