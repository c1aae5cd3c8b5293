/*
 * Supplies dropdown suggestions of lot numbers filtered from a list of ModelDispatchLot. The
 * Filter's performFiltering collects the lots whose number contains the typed text and packs their
 * lot numbers and the models into an Object[]; publishResults unpacks that into displayLocations
 * and l_Modellocations, which stay index-aligned. getCount reads size, which only the overridden
 * notifyDataSetChanged updates from displayLocations.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelDispatchLot;

import java.util.ArrayList;

public class LotAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
	private ArrayList<String> displayLocations;
	private ArrayList<ModelDispatchLot> l_Modellocations;
	/**
	 * Full source list that every filter pass scans, held by reference.
	 */
	ArrayList<ModelDispatchLot> mLocationList;
	private ArrayList<String> Actresults;
	/**
	 * Row count reported to the view; it stays 0 until notifyDataSetChanged runs with
	 * displayLocations set.
	 */
	private int size = 0;
	private Context mContext;
	public LotAutocompleteAdapter(Context context, ArrayList<ModelDispatchLot> stateList) {
		super(context, android.R.layout.simple_dropdown_item_1line);
		mContext = context;
		mLocationList = stateList;
	}



	public int getCount() {
		int result=0;
		try{
			result = size;
		}catch(Exception e){
			Logger.log(e);
		}
		return result;
	}

	public String getItem(int position) {
		try{
			// Returns "" when no result has been published yet or the position is out of range;
			// the out-of-range exception is caught and logged.
			if(displayLocations != null){
				return displayLocations.get(position);
			}
		}catch(Exception e){
			Logger.log(e);
		}
		return "";
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		try{
			// A fresh row is inflated on each call, and its text comes from the model at the same
			// index in l_Modellocations; if that throws, the base ArrayAdapter's getView is used.
			View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, null);
			ModelDispatchLot suggestion = l_Modellocations.get(position);
			final TextView lblSuggestion = (TextView) view.findViewById(android.R.id.text1);
			lblSuggestion.setText(suggestion.getLot_no());
			if (position % 2 == 0) {
				view.setBackgroundResource(R.drawable.app_list_item_even_selector);
			} else {
				view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
			}
			return view;
		}catch(Exception e){

		}
		return super.getView(position, convertView, parent);
	}



	public Filter getFilter() {
		synchronized (this) {

			return new Filter() {
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint,
											  FilterResults results) {
					// results.values holds {lot number strings, matching models}; after an empty
					// query the model slot is null, so the previous model list is kept while the
					// display list becomes empty.
					Object[] pair = (Object[]) results.values;
					Actresults = pair != null ? (ArrayList<String>) pair[0] : null;
					if (pair != null) {
						displayLocations = Actresults;
						if (pair[1] != null) {
							l_Modellocations = (ArrayList<ModelDispatchLot>) pair[1];
						}
					}
					try{
						// With matches the list refreshes and size is updated; an empty or missing
						// result invalidates the list instead.
						if(Actresults != null && Actresults.size()>0){
							notifyDataSetChanged();
						} else {
							notifyDataSetInvalidated();
						}
					}catch(Exception e){
						notifyDataSetInvalidated();
					}
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					FilterResults filterResults = new FilterResults();
					// Lists are built locally here and assigned to the fields in publishResults on the UI thread.
					ArrayList<ModelDispatchLot> l_Modellocations = null;
					ArrayList<String> displayLocations;
					synchronized (filterResults) {
						if (!TextUtils.isEmpty(constraint)) {
							l_Modellocations = new ArrayList<ModelDispatchLot>();

							if(mLocationList != null){
								for (ModelDispatchLot model : mLocationList){
									// The lot number is compared with the upper-cased typed text
									// and contains is case-sensitive, so "ab" finds "LAB12" but
									// never "lab12".
									if(model.getLot_no().contains(constraint.toString().toUpperCase())){
										l_Modellocations.add(model);
									}
								}
							}


							if(l_Modellocations != null){
								if(l_Modellocations.size()>0){

									int length = l_Modellocations.size();
									int i = 0;
									displayLocations = new ArrayList<String>();
									while (i < length) {
										ModelDispatchLot location = l_Modellocations.get(i);
										displayLocations.add(location.getLot_no());
										i++;
									}
									filterResults.values = displayLocations;
									filterResults.count = displayLocations.size();
								}
								else{
									displayLocations = new ArrayList<String>();
									filterResults.values = displayLocations;
									filterResults.count = 0;
								}
							}
							else{
								displayLocations = new ArrayList<String>();
								filterResults.values = displayLocations;
								filterResults.count = 0;
							}
						}
						else{
							displayLocations = new ArrayList<String>();
							filterResults.values = displayLocations;
							filterResults.count = 0;
						}
					}
					// Wraps both lists into one value so publishResults receives the strings and
					// the models together, while count keeps the number of matches.
					filterResults.values = new Object[]{filterResults.values, l_Modellocations};
					return filterResults;
				}


			};
		}
	}

	public ArrayList<ModelDispatchLot> getSuggestionList() {
		// Returns the models behind the current suggestions in the same order as getItem, so a
		// position picked from the dropdown indexes into this list.
		return l_Modellocations;
	}

	@Override
	public void notifyDataSetChanged() {
		if(displayLocations != null){
			size = displayLocations.size();
			super.notifyDataSetChanged();
		}

	}
}
