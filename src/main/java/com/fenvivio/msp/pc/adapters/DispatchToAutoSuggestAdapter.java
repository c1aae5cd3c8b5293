/*
 * Supplies auto-complete suggestions for a dispatch destination: warehouses when dispatchType is
 * "WH", mills when it is "ML". For each typed text, the filter queries the database on a
 * background thread. It hands back both the "code-name" display strings and the matching model
 * objects. publishResults stores them in the fields read by getCount, getItem, getView and
 * getSuggestionList. The count shown changes only through the overridden notifyDataSetChanged,
 * which copies the size of the display list.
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
import com.fenvivio.msp.pc.models.ModelMillWarehouseCode;

import java.util.ArrayList;

/**
 * Customizes an ArrayAdapter to display warehouse or mill suggestions
 * for an auto-complete field
 */
public class DispatchToAutoSuggestAdapter extends ArrayAdapter<String> implements Filterable
{
	private Context mContext;
	private ArrayList<ModelMillWarehouseCode> mtalukaList;
	private ArrayList<String> Actresults;
	/**
	 * Row count reported to the dropdown; it is refreshed only in notifyDataSetChanged.
	 */
	private int size = 0;
	/**
	 * Display strings; when both come from the same filter run, index i here matches index i of
	 * l_ModelWarehouseDetails.
	 */
	private ArrayList<String> displayLocations;
	private ArrayList<ModelMillWarehouseCode> l_ModelWarehouseDetails;
	/**
	 * Either "WH" or "ML", compared ignoring case, selects which code and name are shown; any
	 * other value yields no display strings.
	 */
	private String dispatchType;
	/**
	 * Constructor
	 *
	 * @param context     : Activity UI context
	 * @param talukaList : List of suggestions
	 */
	public DispatchToAutoSuggestAdapter(Context context, ArrayList<ModelMillWarehouseCode> talukaList, String dispatchType)
	{
		super(context, android.R.layout.simple_dropdown_item_1line);
		mContext = context;
		this.mtalukaList = talukaList;
		this.dispatchType=dispatchType;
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
		// Returns an empty string when no results exist yet or the index is outside the list; the
		// out-of-range exception is logged.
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
			// Row text is built from the model list, not from displayLocations. Any failure, such
			// as a null list, falls back to the default ArrayAdapter row.
			ModelMillWarehouseCode l_ModelLocation = l_ModelWarehouseDetails.get(position);
			TextView talukaName = row.findViewById(android.R.id.text1);
			if(dispatchType.equalsIgnoreCase("WH")) {
				talukaName.setText(l_ModelLocation.getWarehouse_code() +"-"+ l_ModelLocation.getWarehouseName());
			}else if(dispatchType.equalsIgnoreCase("ML")) {
				talukaName.setText(l_ModelLocation.getMill_code() + "-" + l_ModelLocation.getMillName());
			}
			// Even and odd rows get different background selectors.
			if (position % 2 == 0) {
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
					// The values field holds the pair {display strings, models} packed at the end
					// of performFiltering.
					Object[] lists = (Object[]) results.values;
					Actresults = (ArrayList<String>) lists[0];
					displayLocations = Actresults;
					// When this run produced no model list, as with empty text, the previous
					// models are kept.
					if (lists[1] != null) {
						l_ModelWarehouseDetails = (ArrayList<ModelMillWarehouseCode>) lists[1];
					}
					try {
						// Non-empty results refresh the dropdown; empty or null ones invalidate
						// it.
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
					ArrayList<ModelMillWarehouseCode> l_ModelWarehouseDetails = null;
					ArrayList<String> displayLocations;
					synchronized (filterResults) {
						// Empty text skips the query and yields empty results.
						if (!TextUtils.isEmpty(constraint)) {
							try {
								l_ModelWarehouseDetails = new ArrayList<ModelMillWarehouseCode>();
								// If the query throws, the empty list created on the line above
								// remains, which leads to empty results.
								l_ModelWarehouseDetails = DatabaseUtils.getAutoDispatchToList(mContext,
												constraint.toString(), dispatchType);
								// Retrieve the autocomplete results.
							}catch (Exception e)
							{
								Logger.log(e);
							}

							if (l_ModelWarehouseDetails != null) {
								if(l_ModelWarehouseDetails.size() > 0) {
									int iCount = l_ModelWarehouseDetails.size();
									displayLocations = new ArrayList<String>();

									for (int i = 0; i < iCount; i++) {
										ModelMillWarehouseCode l_ModelLocation = l_ModelWarehouseDetails.get(i);
										if(dispatchType.equalsIgnoreCase("WH")) {
											// For example, warehouse code W01 with name Central
											// becomes "W01-Central".
											displayLocations.add(String.format("%s-%s", l_ModelLocation.getWarehouse_code(), l_ModelLocation.getWarehouseName()));
										}else if(dispatchType.equalsIgnoreCase("ML")) {
											displayLocations.add(String.format("%s-%s", l_ModelLocation.getMill_code(), l_ModelLocation.getMillName()));
										}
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
							}else {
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
					}
					// The strings placed in values above are replaced by the pair of strings and
					// models, while count remains the number of display strings.
					filterResults.values = new Object[]{displayLocations, l_ModelWarehouseDetails};
					return filterResults;
				}
			};
			return filter;
		}
	}
	public ArrayList<ModelMillWarehouseCode> getSuggestionList(){
		return  this.l_ModelWarehouseDetails;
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
