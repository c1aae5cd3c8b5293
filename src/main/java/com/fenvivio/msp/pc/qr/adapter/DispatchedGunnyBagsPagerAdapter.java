/*
 * Splits a list of dispatched-bag records into pages of ten and builds one
 * DispatchedGunnyBagFragment per page in the constructor. The ViewPager then gets them by index.
 * The page count is the item count divided by ten, rounded up.
 */
package com.fenvivio.msp.pc.qr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.qr.fragment.DispatchedGunnyBagFragment;
import com.fenvivio.msp.pc.qr.models.ModelInventoryDetails;

import java.util.ArrayList;
import java.util.List;

public class DispatchedGunnyBagsPagerAdapter extends FragmentStatePagerAdapter {
    private DispatchedGunnyBagFragment currentFragment;
    /**
     * Number of records on each page.
     */
    private final int nextPageDataCountThreshold = 10;
    private int size, pagesCount;
    private int lastIndex=0;
    List<Fragment> listFragment=new ArrayList<Fragment>();
    private ArrayList<ModelInventoryDetails> allItems;

    public DispatchedGunnyBagsPagerAdapter(FragmentManager fm, ArrayList<ModelInventoryDetails>model) {
        super(fm);
        this.allItems = model;
        this.size=model.size();
        // Rounds up: 31 records give (31 + 9) / 10 = 4 pages, and 0 records give 0 pages, so no
        // fragment is built.
        pagesCount = (allItems.size() + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;

        // One fragment per page of nextPageDataCountThreshold items
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelInventoryDetails> fList;
            // The first page holds records 0 up to the smaller of size and ten; lastIndex is set
            // to 10, where page two starts.
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;
                if (allItems.size() <= nextPageDataCountThreshold) {
                    fList = new ArrayList<ModelInventoryDetails>(
                            allItems.subList(0, size));
                } else {
                    fList = new ArrayList<ModelInventoryDetails>(
                            allItems.subList(0, lastIndex));
                }
            } else {
                // Each later page takes up to ten more records, capped at size; with 31 records,
                // page four covers 30 to 31.
                int upperIndex = lastIndex + nextPageDataCountThreshold > size ? size : lastIndex + nextPageDataCountThreshold;
                // The copy gives each fragment its own list, independent of allItems.
                fList = new ArrayList<ModelInventoryDetails>(allItems.subList(lastIndex, upperIndex));
                lastIndex = upperIndex;
            }

            DispatchedGunnyBagFragment fragment = new DispatchedGunnyBagFragment().newInstance(fList);
            listFragment.add(fragment);
        }

    }

    @Override
    public Fragment getItem(int index) {
        // Returns the fragment built for that index; currentFragment keeps the most recently
        // requested one.
        currentFragment = (DispatchedGunnyBagFragment) listFragment.get(index);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }
}
