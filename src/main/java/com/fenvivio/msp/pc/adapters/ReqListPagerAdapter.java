/*
 * Splits the order list into pages of ten and builds one ReqListPageFragment per page in the
 * constructor, each holding its own copy of that slice. getItem hands the pager the stored
 * fragment for a position. instantiateItem replaces the stored entry with the fragment the state
 * adapter attached, so listFragment keeps the live instance even after state restoration.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ReqListPageFragment;
import com.fenvivio.msp.pc.models.ModelDeliveryOrderHolder;

import java.util.ArrayList;
import java.util.List;

public class ReqListPagerAdapter extends FragmentStatePagerAdapter {

    private final int nextPageDataCountThreshold = 10; // Number of records shown on each page
    private int pagesCount; // Total number of records divided by nextPageDataCountThreshold, rounded up
    private ArrayList<ModelDeliveryOrderHolder> allItems;
    private int size;
    private int lastIndex = 0;
    private ReqListPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<>();

    public ReqListPagerAdapter(FragmentManager fm, ArrayList<ModelDeliveryOrderHolder> models) {
        super(fm);
        allItems = models;
        this.size = allItems.size();
        // Ceiling division: 10 orders give 1 page, and 11 give (11 + 9) / 10 = 2 pages.
        this.pagesCount = (this.size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;
        ArrayList<ModelDeliveryOrderHolder> list = null;
        listFragment = new ArrayList<>();
        // For 11 orders, page 0 holds indexes 0-9, and page 1 runs from lastIndex 10 to min(20,
        // 11) = 11, so it holds one order.
        for (int i = 0; i < pagesCount; i++) {
            if (i == 0) {
                this.lastIndex = nextPageDataCountThreshold;
                if (this.size <= nextPageDataCountThreshold) {
                    // Ten or fewer orders make a single page, so it takes the whole list.
                    list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(0, size));
                } else {
                    list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(0, lastIndex));
                }
            } else {
                int lastIndexNew = lastIndex + nextPageDataCountThreshold;
                if (lastIndexNew > size) {
                    lastIndexNew = size;
                }
                // Each slice is copied, because subList only views allItems.
                list = new ArrayList<ModelDeliveryOrderHolder>(allItems.subList(lastIndex, lastIndexNew));
                lastIndex = lastIndexNew;
            }
            final ReqListPageFragment fragment = new ReqListPageFragment().newInstance(list);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor, so each page shows the slice it was built
        // with.
        currentFragment = (ReqListPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Replacing at the same index keeps positions aligned with the pager's page numbers.
        listFragment.remove(position);
        listFragment.add(position, fragment);
        return fragment;
    }
}
