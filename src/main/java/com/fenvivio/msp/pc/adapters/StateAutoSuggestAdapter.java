/*
 * Supplies state-name suggestions for an auto-complete field. Filtering runs on the Filter's
 * worker thread. It matches the typed text, upper-cased, against the states in the supplied
 * location list, or asks DatabaseUtils.getAutoState when no list was given. It returns the
 * matching locations and their state names together as a two-element array. publishResults stores
 * these in the adapter's fields on the UI thread, and the overridden notifyDataSetChanged copies
 * the name count into size, which is what getCount reports. getView and getSuggestionList read the
 * stored locations.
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

public class StateAutoSuggestAdapter extends ArrayAdapter<String> implements Filterable {
    private Context mContext;
    /**
     * Starts at 0, so nothing is offered until a filter publishes names; it changes only in
     * notifyDataSetChanged.
     */
    private int size = 0;
    ArrayList<ModelLocation> mLocationList;
    private ArrayList<ModelLocation> l_Modellocations;
    private ArrayList<String> Actresults;
    private ArrayList<String> displayLocations;

    public StateAutoSuggestAdapter(Context context, ArrayList<ModelLocation> mLocationList) {
        // No items are given to ArrayAdapter itself; the count and the items come from this
        // class's fields.
        super(context, android.R.layout.simple_dropdown_item_1line);
        mContext = context;
        this.mLocationList = mLocationList;

    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public String getItem(int position) {
        try {
            // A position beyond the published names is caught and shown as an empty string.
            return displayLocations != null ? displayLocations.get(position) : "";
        } catch (Exception e) {
            Logger.log(e);
            return "";
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            View view = null;
            // A fresh row is inflated on each call; convertView is used only by the fallback
            // below.
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_dropdown_item_1line, null);
            // Before the first filter with text, this list is null; that failure, like any other
            // here, falls back to ArrayAdapter's own getView.
            ModelLocation location = l_Modellocations.get(position);
            TextView name = (TextView) view
                    .findViewById(android.R.id.text1);
            name.setText( location.getState());

            if (position % 2 == 0)
                view.setBackgroundResource(R.drawable.app_list_item_even_selector);
            else
                view.setBackgroundResource(R.drawable.app_list_item_odd_selector);
            return view;
        } catch (Exception e) {
            return super.getView(position, convertView, parent);
        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds and returns a new Filter object; the lock covers only that
        // construction.
        synchronized (this) {
            Filter nameFilter = new Filter() {
                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              Filter.FilterResults results) {
                    // pair[0] holds the matching locations and pair[1] their state names.
                    Object[] pair = (Object[]) results.values;
                    Actresults = null;
                    if (pair != null) {
                        // Empty input keeps the previous location list while the names are
                        // replaced by an empty list.
                        if (!TextUtils.isEmpty(constraint)) {
                            l_Modellocations = (ArrayList<ModelLocation>) pair[0];
                        }
                        displayLocations = (ArrayList<String>) pair[1];
                        Actresults = displayLocations;
                    }
                    try {
                            // A non-empty result goes through the overridden notifyDataSetChanged,
                            // which updates size; otherwise the list is invalidated.
                            if (Actresults != null && Actresults.size() > 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyDataSetInvalidated();
                            }
                        } catch (Exception e) {
                            notifyDataSetInvalidated();
                    }
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    Filter.FilterResults filterResults = new Filter.FilterResults();
                    ModelLocation location;
                    // Local lists; the adapter's fields are replaced only in publishResults.
                    ArrayList<ModelLocation> l_Modellocations = null;
                    ArrayList<String> displayLocations;
                    synchronized (filterResults) {
                        // With empty input, the names end up an empty list and the locations null.
                        if (!TextUtils.isEmpty(constraint)) {
                            l_Modellocations = new ArrayList<>();
                            // Without a supplied list the database is queried; a null result is
                            // handled by the check below.
                            if(mLocationList == null){
                                l_Modellocations = DatabaseUtils.getAutoState(mContext, constraint.toString());
                            }else {
                                for (ModelLocation obj : mLocationList) {
                                    // Matching is a substring test on the upper-cased input and is
                                    // case-sensitive on the state side: typing "ab" becomes "AB",
                                    // which matches "XABY" but not "xaby".
                                    if (obj.getState().contains(constraint.toString().toUpperCase())) {
                                        l_Modellocations.add(obj);
                                    }
                                }
                            }

                            if (l_Modellocations != null) {
                                if (l_Modellocations.size() > 0) {
                                    int size = l_Modellocations.size();
                                    // Runs on the filter's worker thread. A local displayLocations
                                    // is built here, while the shown count waits for
                                    // notifyDataSetChanged.
                                    displayLocations = new ArrayList<String>();
                                    for (int i = 0; i < size; i++) {
                                        location = l_Modellocations.get(i);
                                        displayLocations.add(location.getState());
                                    }
                                    // These values are replaced by the pair at the end; only count
                                    // is kept from here.
                                    filterResults.values = displayLocations;
                                    filterResults.count = displayLocations.size();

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
                    }
                    // Both lists travel together so publishResults can store them in a single step
                    // on the UI thread.
                    filterResults.values = new Object[]{l_Modellocations, displayLocations};
                    return filterResults;

                }
            };
            return nameFilter;
        }
    }

    public ArrayList<ModelLocation> getSuggestionList() {
        // Returns the last published location list; it is null until a non-empty input has been
        // filtered.
        return l_Modellocations;
    }

    @Override
    public void notifyDataSetChanged() {
        // Skips the refresh when no names have been published yet, so size stays 0.
        if (displayLocations != null) {
            size = displayLocations.size();
            super.notifyDataSetChanged();
        }
    }
}
