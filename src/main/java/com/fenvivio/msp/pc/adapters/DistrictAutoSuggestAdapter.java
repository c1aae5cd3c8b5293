/*
 * Supplies district suggestions for an auto-complete field. When a district list is given, the
 * filter matches it in memory; otherwise it queries the database with the typed text and the
 * state. Display strings and the matching ModelLocation objects travel together from
 * performFiltering to publishResults. publishResults then stores them for getCount, getItem,
 * getView and getSuggestionList.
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
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;

import java.util.ArrayList;

/**
 * Customizes an ArrayAdapter to display district suggestions
 * for an auto-complete field
 */
public class DistrictAutoSuggestAdapter extends ArrayAdapter<String> implements Filterable
{
	private Context mContext;
	/**
	 * Source for in-memory matching; when it is null or empty, the database is queried instead.
	 */
	ArrayList<ModelLocation> mdistrictList;
	private ArrayList<String> Actresults;
	/**
	 * Row count reported to the dropdown, updated only in notifyDataSetChanged.
	 */
	private int size = 0;
	private ArrayList<String> displayLocations;
	private ArrayList<ModelLocation> l_ModelLocation;
	/**
	 * When non-empty, limits in-memory matches to districts of this state, compared ignoring case;
	 * it is also passed to the database query.
	 */
	private String mState;
	/**
	 * Constructor
	 *
	 * @param context     : Activity UI context
	 * @param districtList : List of suggestions
	 */
	public DistrictAutoSuggestAdapter(Context context, ArrayList<ModelLocation> districtList, String state)
	{
		super(context, android.R.layout.simple_dropdown_item_1line);
		mContext = context;
		this.mdistrictList = districtList;
		this.mState=state;
	}

	/**
	 * Returns the size of the suggestions array
	 */
	public int getCount()
	{
		return size;
	}

	/**
	 * Returns the item at the provided index
	 *
	 * @param position : index of an autosuggestion
	 */
	public String getItem(int position)
	{
		// Returns an empty string when there are no results or the index is out of range.
		try {
			if (displayLocations != null) {
				return displayLocations.get(position);
			}
		}catch (Exception ex){
			Logger.log(ex);
		}
		return "";
	}

	/**
	 * Adds View components for each list item in the autosuggestion
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row;
		try {
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			row = mInflater.inflate(android.R.layout.simple_dropdown_item_1line,
					null);
			// Row text is the district name from the model list; any failure falls back to the
			// default ArrayAdapter row.
			ModelLocation location = l_ModelLocation.get(position);
			TextView talukaName = row.findViewById(android.R.id.text1);

				talukaName.setText(location.getDistrict());

			if (position % 2 ==0) {
				row.setBackgroundResource(R.drawable.app_list_item_even_selector);
			} else {
				row.setBackgroundResource(R.drawable.app_list_item_odd_selector);
			}
		return row;
		}catch (Exception Ex)
		{
			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Returns the filter for the current set of autocomplete results
	 */
	@Override
	public Filter getFilter()
	{

		synchronized (this) {
			Filter filter = new Filter()
			{

				@Override
				protected void publishResults(CharSequence constraint,
											  Filter.FilterResults results)
				{
					Object[] pair = (Object[]) results.values;
					// A null pair leaves the previous strings and models in place, and the
					// dropdown is invalidated.
					Actresults = pair != null ? (ArrayList<String>) pair[0] : null;
					if (pair != null) {
						displayLocations = Actresults;
						// The model list is replaced even when the new one is null, as after empty
						// text, so getSuggestionList can then return null.
						l_ModelLocation = (ArrayList<ModelLocation>) pair[1];
					}
					try {
						if (Actresults != null && Actresults.size() > 0) {
							notifyDataSetChanged();
						}
						else {
							notifyDataSetInvalidated();
						}
					}catch (Exception Ex)
					{
						notifyDataSetInvalidated();
					}
				}

				@Override
				protected FilterResults performFiltering(CharSequence constraint)
				{
					FilterResults filterResults = new FilterResults();
					ArrayList<ModelLocation> l_ModelLocation = null;
					ArrayList<String> displayLocations = null;
					synchronized (filterResults) {
						if (!TextUtils.isEmpty(constraint)) {
							l_ModelLocation = new ArrayList<>();
							// With no source list, the database query receives the typed text and
							// the state.
							if(mdistrictList==null || mdistrictList.size()==0) {
								l_ModelLocation = DatabaseUtils.getAutoDistrict(mContext,
												constraint.toString(), mState);
							}else {
								for (ModelLocation item : mdistrictList) {
									// This is a substring match ignoring case: typing "pur"
									// matches "Nagpur" but not "Pune".
									if (item.getDistrict().toUpperCase().contains(constraint.toString().toUpperCase())) {
										// With a state set, only matches whose state equals it
										// ignoring case are kept; with no state, every match is
										// kept.
										if(mState!= null && !TextUtils.isEmpty(mState)) {
											if(!TextUtils.isEmpty(mState) && item.getState().equalsIgnoreCase(mState))
												l_ModelLocation.add(item);
										}else {
											l_ModelLocation.add(item);
										}
									}
								}
							}
							// Retrieve the autocomplete results.
							if (l_ModelLocation != null) {
								// Each match contributes its district name, in the same order as
								// the models.
								if(l_ModelLocation.size() > 0) {
									int iCount = l_ModelLocation.size();
									displayLocations = new ArrayList<String>();
									for (int i = 0; i < iCount; i++) {
										ModelLocation l_Model = l_ModelLocation.get(i);
										displayLocations.add(l_Model.getDistrict());
									}
									// Assign the data to the FilterResults
									filterResults.values = displayLocations;
									filterResults.count = displayLocations.size();
								}
								else {
									displayLocations = new ArrayList<String>();
									filterResults.values = displayLocations;
									filterResults.count = 0;
								}
							}
							else {
								displayLocations = new ArrayList<String>();
								filterResults.values = displayLocations;
								filterResults.count = 0;
							}

						}else {
							// Empty text yields an empty string list and a null model list.
							displayLocations = new ArrayList<String>();
							filterResults.values = displayLocations;
							filterResults.count = 0;
						}
					}
					// Packs strings and models into values, while count stays the number of
					// strings.
					filterResults.values = new Object[]{displayLocations, l_ModelLocation};
					return filterResults;
				}
			};
			return filter;
		}
	}
	public ArrayList<ModelLocation> getSuggestionList(){
		return  this.l_ModelLocation;
	}
	@Override
	public void notifyDataSetChanged()
	{
		if (displayLocations != null) {
			// Tying size to the display list keeps getCount in step with getItem.
			size = displayLocations.size();
			super.notifyDataSetChanged();
		}
	}

}
