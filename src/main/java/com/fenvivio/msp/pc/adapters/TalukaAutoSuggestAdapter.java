/*
 * Supplies drop-down taluka name suggestions for an auto-complete field, optionally narrowed to a
 * state and district. performFiltering runs on the Filter's worker thread. It builds two parallel
 * lists, the matching ModelLocation entries and their names, either from the list given to the
 * constructor or, when that list is null or empty, from a database query. publishResults stores
 * both lists on the adapter. getCount reads size, which only notifyDataSetChanged updates. getItem
 * returns names while getView draws rows from the location list, and getSuggestionList lets a
 * caller map a chosen position back to its ModelLocation.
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

import androidx.annotation.NonNull;

import com.fenvivio.msp.pc.R;
import com.fenvivio.msp.pc.database.DatabaseUtils;
import com.fenvivio.msp.pc.logs.Logger;
import com.fenvivio.msp.pc.models.ModelLocation;

import java.util.ArrayList;

public class TalukaAutoSuggestAdapter extends ArrayAdapter<String> implements Filterable
{
    private Context mContext;
    /**
     * Source list for in-memory matching; when null or empty, every lookup goes to the database
     * instead.
     */
    private ArrayList<ModelLocation> talukaList;
    /**
     * Parallels displayLocations: index i here is the location whose taluka name is at index i
     * there.
     */
    private ArrayList<ModelLocation> suggestionLocations;
    private ArrayList<String> displayLocations;
    /**
     * Row count reported to the drop-down, which stays 0 until the first non-null result is
     * published.
     */
    private int size = 0;
    public TalukaAutoSuggestAdapter(@NonNull Context context, ArrayList<ModelLocation> dummy, String state, String district) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.mContext = context;
        this.talukaList = dummy;
        mState = state;
        mDistrict = district;
    }

    @Override
    public int getCount()
    {
        return size;
    }

    /**
     * Optional filters applied during matching; null or empty means that filter is not used.
     */
    private String mState,mDistrict;

    @Override
    public String getItem(int position)
    {
        try
        {
            // An empty string is returned when nothing has been published yet or when the position
            // is out of range and the exception is caught.
            if(displayLocations != null)
            {
                return displayLocations.get(position);
            }
        }
        catch (Exception e)
        {
            Logger.log(e);
        }
        return "";
    }


    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        try
        {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A fresh row is inflated on every call and the recycled view is ignored.
            View convertView = inflater.inflate(android.R.layout.simple_dropdown_item_1line, null);
            // The row text comes from the location list, not the name list, so both must stay
            // parallel.
            ModelLocation model = suggestionLocations.get(position);
            TextView textView = convertView.findViewById(android.R.id.text1);
            textView.setText(model.getTalukaName());
            if (position % 2 == 0) {
                convertView.setBackgroundResource(R.drawable.app_list_item_even_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.app_list_item_odd_selector);
            }
            return convertView;
        }
        catch (Exception e)
        {
            // Any failure, such as no location list yet, falls back to ArrayAdapter's own row
            // view.
            return super.getView(position, view, parent);
        }
    }


    @NonNull
    @Override
    public Filter getFilter() {

        synchronized (this)
        {
            // Each call returns a new Filter, so state lives only in the adapter fields.
            return new Filter()
            {

                @Override
                protected void publishResults(CharSequence constraint, Filter.FilterResults results)
                {
                    // values is the two-element array built in performFiltering: names at index 0
                    // and locations at index 1.
                    Object[] pair = (Object[]) results.values;
                    publishedResults = (ArrayList<String>)pair[0];
                    displayLocations = publishedResults;
                    // An empty query clears the names but keeps the previous location list.
                    if (!TextUtils.isEmpty(constraint))
                        suggestionLocations = (ArrayList<ModelLocation>) pair[1];
                    try{
                        // Non-empty results go through the overridden notifyDataSetChanged, which
                        // also updates size; empty results invalidate the list instead.
                        if (publishedResults != null && publishedResults.size() > 0)
                            TalukaAutoSuggestAdapter.this.notifyDataSetChanged();
                        else
                            TalukaAutoSuggestAdapter.this.notifyDataSetInvalidated();
                    }
                    catch (Exception e)
                    {
                       TalukaAutoSuggestAdapter.this.notifyDataSetInvalidated();
                    }
                }
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // These locals shadow the adapter fields, so the worker thread only builds new
                    // lists and publishResults alone writes the fields.
                    ArrayList<String> displayLocations = null;
                    ArrayList<ModelLocation> suggestionLocations = null;
                    synchronized (filterResults)
                    {
                            // An empty query yields an empty name list and a null location list.
                            if(TextUtils.isEmpty(constraint))
                            {
                                displayLocations = new ArrayList<>();
                                filterResults.values = displayLocations;
                                filterResults.count = 0;
                            }
                            else
                            {

                                try
                                {
                                    suggestionLocations = new ArrayList<ModelLocation>();
                                    if(talukaList != null && talukaList.size() != 0)
                                    {
                                        for (ModelLocation dis : talukaList)
                                        {
                                            // Matching is a case-insensitive substring test, so a
                                            // query of "pur" matches "NAGPUR".
                                            if (dis.getTalukaName().toUpperCase().contains(constraint.toString().toUpperCase()))
                                            {
                                                // With only a state set, entries must match the
                                                // state. With both set, they must match state and
                                                // district, ignoring case. With only a district set,
                                                // no entry is added, and with neither set every name
                                                // match is kept.
                                                if((mState != null && !TextUtils.isEmpty(mState)) || (mDistrict != null && !TextUtils.isEmpty(mDistrict)))
                                                {
                                                    if (mState != null && !TextUtils.isEmpty(mState) && (mDistrict == null || TextUtils.isEmpty(mDistrict)))
                                                    {
                                                        if(dis.getState().equalsIgnoreCase(mState))
                                                        {
                                                            suggestionLocations.add(dis);
                                                        }
                                                    }
                                                    else if (mState != null && !TextUtils.isEmpty(mState) && (mDistrict != null && !TextUtils.isEmpty(mDistrict)))
                                                    {
                                                        if(dis.getState().equalsIgnoreCase(mState) && dis.getDistrict().equalsIgnoreCase(mDistrict))
                                                        {
                                                            suggestionLocations.add(dis);
                                                        }
                                                    }
                                                }
                                                else
                                                {
                                                    suggestionLocations.add(dis);
                                                }
                                            }
                                        }
                                    }
                                    else
                                    {
                                        // The database query receives the same query text, state
                                        // and district.
                                        suggestionLocations = DatabaseUtils.getAutoTaluka(mContext, constraint.toString(),mState,mDistrict);
                                    }
                                }catch (Exception e)
                                {
                                    // An exception mid-loop keeps whatever matches were collected
                                    // so far, and the names are built from them below.
                                    Logger.log(e);
                                }
                                if(suggestionLocations != null)
                                {
                                    if(suggestionLocations.size() > 0)
                                    {
                                        int count = suggestionLocations.size();
                                        // Names are copied in the same order as the locations to
                                        // keep both lists parallel.
                                        displayLocations = new ArrayList<>();
                                        for (int i = 0; i < count; i++) {
                                            ModelLocation dis = suggestionLocations.get(i);
                                            displayLocations.add(dis.getTalukaName());
                                        }
                                        filterResults.values = displayLocations;
                                        filterResults.count = displayLocations.size();
                                    }
                                    else
                                    {
                                        displayLocations = new ArrayList<>();
                                        filterResults.values = displayLocations;
                                        filterResults.count = 0;
                                    }
                                }
                                else
                                {
                                    displayLocations = new ArrayList<>();
                                    filterResults.values = displayLocations;
                                    filterResults.count = 0;
                                }
                            }
                        // This replaces the name list stored in values with the
                        // names-and-locations pair that publishResults expects, while count keeps
                        // the value set above.
                        filterResults.values = new Object[]{displayLocations, suggestionLocations};
                        return filterResults;
                    }

                }
            };
        }
    }




    private ArrayList<String> publishedResults;
    public ArrayList<ModelLocation> getSuggestionList()
    {
        return suggestionLocations;
    }
    @Override
    public void notifyDataSetChanged()
    {
        // A null name list leaves size and the list unchanged.
        if(displayLocations != null)
        {
            size = displayLocations.size();
            super.notifyDataSetChanged();
        }
    }
}
