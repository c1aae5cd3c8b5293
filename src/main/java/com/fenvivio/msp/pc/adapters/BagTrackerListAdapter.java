/*
 * Binds a list of bag-tracker records to rows that show the commodity and the available, used and
 * damaged bag counts. Each new row is inflated once and keeps its four text views in a holder
 * stored as the view's tag, so recycled rows skip the lookups.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.models.ModelBagTracker;

import java.util.ArrayList;

public class BagTrackerListAdapter extends BaseAdapter {

	private ArrayList<ModelBagTracker> bagsList;
	
	private Context mContext;
	
	private class ViewHolder{
		
		public TextView txtCommodity;
		
		public TextView txtAvailableBags;
		
		public TextView txtUsedBags;
		
		public TextView txtDamagedBags;
	}
	
	public BagTrackerListAdapter(ArrayList<ModelBagTracker> bagslist,Context context){
		
		bagsList = bagslist;
		mContext = context;
		
	}
	
	@Override
	public int getCount() {

		// A null list counts as empty, so the list view shows no rows instead of failing.
		if(bagsList!=null)
			return bagsList.size();
		
		return 0;
	}

	@Override
	public Object getItem(int position) {
		
		if(bagsList!=null)
			return bagsList.get(position);

		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View view  = null;
		
		// No null check is needed here, because the list view only asks for positions below
		// getCount, which is 0 for a null list.
		ModelBagTracker holderObj = bagsList.get(position);
		
		if (convertView == null) {

			holder = new ViewHolder();

			view = LayoutInflater.from(mContext).inflate(
					R.layout.layout_bag_tracker_list_item, null);
			
			holder.txtCommodity=(TextView)view.findViewById(R.id.layout_bag_tracker_list_item_comm);
			holder.txtAvailableBags=(TextView)view.findViewById(R.id.layout_bag_tracker_list_item_available_bags);

			holder.txtUsedBags=(TextView)view.findViewById(R.id.layout_bag_tracker_list_item_used_bags);
			holder.txtDamagedBags=(TextView)view.findViewById(R.id.layout_bag_tracker_list_item_damaged_bags);
			
			view.setTag(holder);

		} else {
			
			holder = (ViewHolder) convertView.getTag();
			view=convertView;
		}
		
		// Concatenating with an empty string turns each value into text, so a null value shows as
		// "null" and a number shows as its digits.
		holder.txtCommodity.setText(""+holderObj.getCommodity());
		holder.txtUsedBags.setText(""+holderObj.getUsedBags());
		holder.txtAvailableBags.setText(""+holderObj.getAvailableBags());
		holder.txtDamagedBags.setText(""+holderObj.getDamagedBags());
		
		// Rows 0, 2, 4 get the even selector and rows 1, 3, 5 the odd one; it is set on every call
		// because a recycled view may still carry the other background.
		if(position%2==0){
			view.setBackgroundResource(R.drawable.app_list_item_even_selector);
		}else{
			view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
		}
		return view;
	}

}
