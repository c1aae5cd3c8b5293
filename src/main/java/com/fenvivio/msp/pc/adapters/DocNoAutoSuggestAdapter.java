/*
 * Supplies document-number suggestions for an auto-complete field by looking up farmer records of
 * one ID type that match the typed text. The filter's performFiltering runs the DatabaseUtils
 * query off the UI thread. It packs the id numbers and the matching ModelFarmer list into one
 * Object[]. publishResults then unpacks them into the displayFarmers and l_ModelFarmers fields and
 * refreshes size. getCount and getItem read the string list, while getView and getSuggestionList
 * read the farmer list, so the two lists are expected to line up by position.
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
import com.fenvivio.msp.pc.models.ModelFarmer;

import java.util.ArrayList;

public class DocNoAutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {

    private Context mContext;

    /**
     * ID type passed to the database lookup; when it is null, filtering produces no values and the
     * display list is emptied.
     */
    private String mIDType;

    /**
     * Id numbers shown in the dropdown, replaced as a whole by publishResults.
     */
    private ArrayList<String> displayFarmers = new ArrayList<String>();

    /**
     * Farmer records behind the current suggestions, null until the first non-empty query is
     * published; getView reads each row's text from here by position.
     */
    private ArrayList<ModelFarmer> l_ModelFarmers;

    /**
     * Cached row count, kept apart from displayFarmers and set only when results are published or
     * a change is notified.
     */
    private int size = 0;

    public DocNoAutoSuggestAdapter(Context pContext, String type) {
        super(pContext, android.R.layout.simple_dropdown_item_1line);
        mContext = pContext;
        this.mIDType = type;
    }

    @Override
    public int getCount() {
        // size is refreshed only in notifyDataSetChanged and publishResults, so the dropdown sees
        // new results only after those calls.
        return size;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputes the cached count before notifying, so a swapped displayFarmers list is
        // reflected in getCount.
        if (displayFarmers != null)
            size = displayFarmers.size();
        else
            size = 0;
        super.notifyDataSetChanged();

    }

    @Override
    public String getItem(int position) {
        // A position out of range is logged and becomes an empty string instead of an exception.
        try {
            if (displayFarmers != null)
                return displayFarmers.get(position);
        } catch (Exception e) {
            Logger.log(e);
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Each row is inflated fresh with no view reuse; if the farmer list is null or shorter
        // than position, the catch falls back to ArrayAdapter's default row view.
        try {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, null);
            final ModelFarmer farmer = l_ModelFarmers.get(position);
            final TextView country = (TextView) view.findViewById(android.R.id.text1);
            country.setText(farmer.getIdNumber());

            // Even and odd rows get alternating selectors.
            if (position % 2 == 0) {
                view.setBackgroundResource(R.drawable.app_list_item_even_selector);
            } else {
                view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
            }

        } catch (Exception e) {
            view = super.getView(position, convertView, parent);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter instance, and the lock on the adapter covers only that
        // creation.
        synchronized (this) {
            Filter nameFilter = new Filter() {

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // Only the wrapped Object[] form built by performFiltering carries data; a
                        // null values, produced when mIDType is null, leaves an empty display
                        // list.
                        if (results != null && results.values instanceof Object[]) {
                            Object[] lists = (Object[]) results.values;
                            displayFarmers = (ArrayList<String>) lists[0];
                            // With an empty constraint the farmer list is left as it was, so
                            // getSuggestionList still returns the previous suggestions.
                            if (!TextUtils.isEmpty(constraint))
                                l_ModelFarmers = (ArrayList<ModelFarmer>) lists[1];
                        } else {
                            displayFarmers = new ArrayList<String>();
                        }
                        size = displayFarmers.size();
                        // Only a non-empty result notifies a change. An empty result, or an
                        // exception, invalidates the list instead.
                        if (results != null && results.count > 0) {
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetInvalidated();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // These locals shadow the fields of the same names; the fields change only in
                    // publishResults.
                    ArrayList<String> displayFarmers = new ArrayList<String>();
                    ArrayList<ModelFarmer> l_ModelFarmers = null;
                    FilterResults filterResults = new FilterResults();
                    synchronized (filterResults) {
                        if (mIDType != null) {
                            if (!TextUtils.isEmpty(constraint)) {

                                // Example: a set type and the text "12" returning three farmers
                                // gives three id numbers, count 3, and values Object[]{ids,
                                // farmers}.
                                l_ModelFarmers = DatabaseUtils.getAutoDocNoByDocType(mContext, mIDType,
                                        constraint.toString());

                                if (l_ModelFarmers != null) {
                                    if (l_ModelFarmers.size() > 0) {
                                        int l_Size = l_ModelFarmers.size();

                                        displayFarmers = new ArrayList<String>();
                                        ModelFarmer farmer;
                                        for (int i = 0; i < l_Size; i++) {
                                            farmer = l_ModelFarmers.get(i);
                                            displayFarmers.add(farmer.getIdNumber());
                                        }
                                        filterResults.values = displayFarmers;
                                        filterResults.count = displayFarmers.size();

                                    } else {
                                        // No matches, a null result and empty text all give an
                                        // empty list with count 0, but values stays non-null so it
                                        // is still wrapped below.
                                        displayFarmers = new ArrayList<String>();
                                        filterResults.values = displayFarmers;
                                        filterResults.count = displayFarmers.size();
                                    }
                                } else {
                                    displayFarmers = new ArrayList<String>();
                                    filterResults.values = displayFarmers;
                                    filterResults.count = displayFarmers.size();
                                }
                            } else {
                                displayFarmers = new ArrayList<String>();
                                filterResults.values = displayFarmers;
                                filterResults.count = displayFarmers.size();
                            }
                        }
                    }

                    // values is null only when mIDType is null; otherwise it becomes the pair of
                    // id strings and farmer records that publishResults unpacks by index 0 and 1.
                    if (filterResults.values != null)
                        filterResults.values = new Object[]{displayFarmers, l_ModelFarmers};
                    return filterResults;
                }
            };
            return nameFilter;
        }
    }

    /**
     * Returns the farmer records behind the current dropdown, or null before any non-empty search
     * has been published.
     */
    public ArrayList<ModelFarmer> getSuggestionList() {
        return l_ModelFarmers;
    }
}
