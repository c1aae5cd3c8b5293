/*
 * Splits a list of lots into pages of ten and builds one GateEntryPageFragment per page in the
 * constructor, so every fragment exists before the pager asks for any. getItem hands back the
 * prebuilt fragment for a position, and instantiateItem stores whichever fragment the base class
 * returns in its place.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.GateEntryPageFragment;
import com.fenvivio.msp.pc.models.ModelLot;

import java.util.ArrayList;
import java.util.List;

public class GateEntryPagerAdapter extends FragmentStatePagerAdapter {

    private final int nextPageDataCountThreshold = 10;
    private ArrayList<ModelLot> allItems;
    private int pagesCount;
    private int size;
    private int lastIndex = 0;
    private GateEntryPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<Fragment>();


    public GateEntryPagerAdapter(FragmentManager fm, ArrayList<ModelLot> allItems) {
        super(fm);
        this.allItems = allItems;
        this.size = allItems.size();
        // Ceiling division: 25 lots give (25 + 9) / 10 = 3 pages holding items 0-9, 10-19 and
        // 20-24; an empty list gives 0 pages and no fragments.
        pagesCount = ((size + (nextPageDataCountThreshold - 1)) / nextPageDataCountThreshold);
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelLot> pageItemsList = null;
            if (i == 0) {
                // lastIndex marks where the next page starts; each later page copies up to ten
                // items from it, clamping the end to size, then moves it forward.
                lastIndex = nextPageDataCountThreshold;
                if (size <= nextPageDataCountThreshold) {
                    List<ModelLot> pageItems = allItems.subList(0, size);
                    // Each page gets its own ArrayList copy of the subList range.
                    pageItemsList = new ArrayList<ModelLot>(pageItems);
                } else {
                    pageItemsList = new ArrayList<ModelLot>(allItems
                            .subList(0, lastIndex));
                }
            } else {
                int startIndex = lastIndex;
                int endIndex = lastIndex + nextPageDataCountThreshold;
                if (endIndex > size)
                    endIndex = size;
                pageItemsList = new ArrayList<ModelLot>(
                        allItems.subList(startIndex, endIndex));
                lastIndex = endIndex;
            }
            GateEntryPageFragment fragment = new GateEntryPageFragment().newInstance(pageItemsList);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = (GateEntryPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    public Object instantiateItem(ViewGroup collection, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(collection, position);
        // Putting the returned fragment at this position keeps listFragment pointing at the
        // instance the base class attached, which may differ from the one built in the
        // constructor.
        listFragment.remove(position);
        listFragment.add(position, fragment);

        return fragment;
    }

}
