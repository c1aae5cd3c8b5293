/*
 * Suggests destination names for an auto-complete field as the user types. The filter matches the
 * typed text against the given destination list, or asks the database when that list is null or
 * empty, and publishes both the matched records and their names. getCount, getItem, getView and
 * getSuggestionList read those results. The row count comes from size, which only the overridden
 * notifyDataSetChanged updates.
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
import com.fenvivio.msp.pc.models.ModelDispatchTypeDetails;

import java.util.ArrayList;

public class DestinationAutoSuggestAdapter extends ArrayAdapter<String>
        implements Filterable {

    private Context mContext;
    private ArrayList<ModelDispatchTypeDetails> mtalukaList;
    private String mState;
    private String dispatchType;
    private ArrayList<ModelDispatchTypeDetails> l_ModelWarehouseDetails;
    private ArrayList<String> displayLocations;
    private ArrayList<String> Actresults;

    /**
     * The state code is kept as given; a null or empty state turns the state check off, and
     * dispatchType is used only in the database lookup.
     */
    public DestinationAutoSuggestAdapter(Context context,
                                         ArrayList<ModelDispatchTypeDetails> talukaList,
                                         String state,
                                         String dispatchType) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        mContext = context;
        mtalukaList = talukaList;
        mState = state;
        this.dispatchType = dispatchType;
    }

    @Override
    public int getCount() {
        // Returns the count saved by notifyDataSetChanged; the base adapter is built with no items
        // of its own.
        return size;
    }

    @Override
    public String getItem(int position) {

        // A null names list, or a position with no name behind it, gives an empty string.
        try {

            if (displayLocations != null) {
                return displayLocations.get(position);
            }

        } catch (Exception e) {
            Logger.log(e);
        }

        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        try {

            // A new row is inflated on every call instead of reusing convertView, and its text
            // comes from the matched record at the same position.
            view = LayoutInflater.from(mContext).inflate(
                    android.R.layout.simple_dropdown_item_1line, null);
            ModelDispatchTypeDetails destination = l_ModelWarehouseDetails.get(position);
            TextView lblName = (TextView) view
                    .findViewById(android.R.id.text1);
            lblName.setText(destination
                    .getDestinationName());

            if (position % 2 == 0)
                view
                        .setBackgroundResource(R.drawable.app_list_item_even_selector);
            else
                view
                        .setBackgroundResource(R.drawable.app_list_item_odd_selector);

            return view;
        } catch (Exception e) {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    public Filter getFilter() {
        synchronized (this) {
            Filter filter = new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // Built locally and handed to publishResults, which sets the fields on the UI
                    // thread.
                    ArrayList<ModelDispatchTypeDetails> l_ModelWarehouseDetails = null;
                    ArrayList<String> displayLocations = null;
                    synchronized (filterResults) {
                        // An empty or null constraint matches nothing: the records stay null and
                        // the names list is empty.
                        if (!TextUtils.isEmpty(constraint)) {
                            try {
                                l_ModelWarehouseDetails = new ArrayList<ModelDispatchTypeDetails>();
                                if (mtalukaList != null && mtalukaList.size() != 0) {
                                    for (ModelDispatchTypeDetails food : mtalukaList) {
                                        // Matching is a case-insensitive substring test, so typing
                                        // "gate" matches "North Gate"; a null name throws, and the
                                        // exception is caught below with the earlier matches kept.
                                        if (food.getDestinationName().toUpperCase()
                                                .contains(constraint.toString().toUpperCase())) {
                                            // With a non-empty state, a name match is kept only
                                            // when its state code equals mState ignoring case;
                                            // with no state, every name match is kept.
                                            if (mState != null
                                                    && !TextUtils.isEmpty(mState)) {

                                                if (mState != null
                                                        && !TextUtils.isEmpty(mState)) {

                                                    if (food.getStateCode().equalsIgnoreCase(mState)) {
                                                        l_ModelWarehouseDetails.add(food);
                                                    }
                                                } else {
                                                    if (mState != null
                                                            && !TextUtils.isEmpty(mState)) {
                                                        if (food.getStateCode()
                                                                .equalsIgnoreCase(mState)) {
                                                            l_ModelWarehouseDetails.add(food);
                                                        }
                                                    }
                                                }

                                            } else {
                                                l_ModelWarehouseDetails.add(food);
                                            }
                                        }
                                    }
                                } else {
                                    // With no list to search, the database result for the typed
                                    // text, state and dispatch type replaces the empty list, and
                                    // that result may be null.
                                    l_ModelWarehouseDetails = DatabaseUtils
                                            .getAutoDestination(mContext,
                                                    constraint.toString(), mState,dispatchType);
                                }
                            } catch (Exception e) {
                                Logger.log(e);
                            }
                            if (l_ModelWarehouseDetails != null) {
                                if (l_ModelWarehouseDetails.size() > 0) {
                                    int size = l_ModelWarehouseDetails.size();
                                    displayLocations = new ArrayList<String>();
                                    // Names are added in record order, so index i in both lists
                                    // refers to the same destination.
                                    for (int i = 0; i < size; i++) {
                                        ModelDispatchTypeDetails destination = l_ModelWarehouseDetails
                                                .get(i);
                                        displayLocations.add(destination
                                                .getDestinationName());
                                    }
                                    filterResults.values = displayLocations;
                                    filterResults.count = displayLocations
                                            .size();

                                } else {
                                    displayLocations = new ArrayList<String>();
                                    filterResults.values = displayLocations;
                                    filterResults.count = 0;
                                }
                            } else {
                                displayLocations = new ArrayList<String>();
                                filterResults.values = displayLocations;
                                filterResults.count = 0;
                            }
                        } else {
                            displayLocations = new ArrayList<String>();
                            filterResults.values = displayLocations;
                            filterResults.count = 0;
                        }

                        // This pair of records and names replaces the names list stored in values
                        // above, while count keeps the number of names.
                        filterResults.values = new Object[]{l_ModelWarehouseDetails, displayLocations};
                        return filterResults;

                    }

                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {

                    // performFiltering always stores the models and the ArrayList of names in
                    // values, so these casts hold.
                    Object[] published = (Object[]) results.values;
                    // When no records came back, the earlier records are kept while the names are
                    // replaced, so the two lists can differ until the next search that finds
                    // something.
                    if (published[0] != null) {
                        l_ModelWarehouseDetails = (ArrayList<ModelDispatchTypeDetails>) published[0];
                    }
                    displayLocations = (ArrayList<String>) published[1];
                    Actresults = displayLocations;

                    // Update the array
                    try {

                        // At least one name refreshes the dropdown through the override that
                        // updates size; an empty result invalidates it instead, which does not
                        // pass through that override.
                        if (Actresults != null && Actresults.size() > 0) {
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetInvalidated();
                        }
                    } catch (Exception e) {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }

    /**
     * Returns the records from the latest search that produced any; index i matches getItem(i)
     * when both came from the same search.
     */
    public ArrayList<ModelDispatchTypeDetails> getSuggestionList() {
        return l_ModelWarehouseDetails;
    }

    /**
     * Starts at 0, so getCount shows no rows until a search publishes names.
     */
    private int size = 0;

    @Override
    public void notifyDataSetChanged() {

        // While no names list exists, this call does nothing: size stays as it was and no listener
        // is told.
        if (displayLocations != null) {
            size = displayLocations.size();
            super.notifyDataSetChanged();
        }
    }
}
