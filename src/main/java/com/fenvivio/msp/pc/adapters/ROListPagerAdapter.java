/*
 * Splits the delivery-order list into pages of ten and builds one ROListPageFragment per page in
 * the constructor, each holding its own copy of that slice. The pager asks getItem for a page's
 * fragment. instantiateItem then puts whatever fragment the state adapter actually attached back
 * at that position, so listFragment follows the live instance, including one restored from saved
 * state.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ROListPageFragment;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

import java.util.ArrayList;
import java.util.List;

public class ROListPagerAdapter extends FragmentStatePagerAdapter {

    private final int nextPageDataCountThreshold = 10; // Number of records shown on each page
    private int pagesCount; // Total number of records divided by nextPageDataCountThreshold, rounded up
    private ArrayList<ModelDeliveryOrderHolder> allItems;
    private int size;
    private int lastIndex = 0;
    private ROListPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<>();

    public ROListPagerAdapter(FragmentManager fm, ArrayList<ModelDeliveryOrderHolder> models) {
        super(fm);
        allItems = models;
        this.size = allItems.size();
        // Ceiling division: 25 orders give (25 + 9) / 10 = 3 pages, and an empty list gives 0
        // pages and no fragments.
        this.pagesCount = (this.size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;
        ArrayList<ModelDeliveryOrderHolder> list = null;
        listFragment = new ArrayList<>();
        // For 25 orders, page 0 takes indexes 0-9, page 1 takes 10-19 and page 2 takes 20 to
        // min(30, 25) = 25; lastIndex carries each page's end into the next.
        for (int i = 0; i < pagesCount; i++) {
            if (i == 0) {
                this.lastIndex = nextPageDataCountThreshold;
                if (this.size <= nextPageDataCountThreshold) {
                    // When ten or fewer orders exist there is only one page, so it takes the whole
                    // list.
                    list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(0, size));
                } else {
                    list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(0, lastIndex));
                }
            } else {
                int lastIndexNew = lastIndex + nextPageDataCountThreshold;
                if (lastIndexNew > size) {
                    lastIndexNew = size;
                }
                // subList is a view backed by allItems, so each page gets a copy instead.
                list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(lastIndex, lastIndexNew));
                lastIndex = lastIndexNew;
            }
            final ROListPageFragment fragment = new ROListPageFragment().newInstance(list);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The stored fragment is returned, not a new one, so a page keeps the slice it was built
        // with.
        currentFragment = (ROListPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Remove then add at the same index keeps the list's length and page order unchanged.
        listFragment.remove(position);
        listFragment.add(position, fragment);
        return fragment;
    }

}
