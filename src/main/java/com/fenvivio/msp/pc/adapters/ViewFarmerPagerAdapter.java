/*
 * Splits a farmer list into pages of ten and gives a ViewPager one ViewFarmerPageFragment per
 * page. The constructor builds every page fragment up front from copied sublists, and getItem
 * hands them out by index. instantiateItem replaces the stored entry with the fragment the
 * superclass actually returns, so the list follows the fragment on screen even when the fragment
 * manager supplies an existing instance.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.ViewFarmerPageFragment;
import com.fenvivio.msp.pc.models.ModelFarmerRegistration;

import java.util.ArrayList;
import java.util.List;

public class ViewFarmerPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ModelFarmerRegistration> allItems;
    private int lastIndex = 0;
    /**
     * Page size: the number of farmers given to each page fragment.
     */
    private final int nextPageDataCountThreshold = 10;
    List<Fragment> listFragment = new ArrayList<>();
    private ViewFarmerPageFragment currentFragment;
    private int size;
    private int pagesCount;

    public ViewFarmerPagerAdapter(FragmentManager fm, ArrayList<ModelFarmerRegistration> listOfFamers) {
        super(fm);
        this.allItems = listOfFamers;
        // The list must be non-null; its size fixes the page count and every sublist boundary.
        this.size = allItems.size();

        // Ceiling division: 25 farmers give (25 + 9) / 10 = 3 pages, 10 give 1, and 0 give 0
        // pages, so no fragments are built.
        pagesCount = (size + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;


        listFragment = new ArrayList<>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelFarmerRegistration> listPerPage;

            // The first page takes items 0 up to the smaller of size and 10, and lastIndex is set
            // to 10 so the next page starts there.
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;

                if (size <= nextPageDataCountThreshold) {
                    listPerPage = new ArrayList<>(allItems.subList(0, size));
                } else {
                    listPerPage = new ArrayList<>(allItems.subList(0, lastIndex));
                }
            } else {
                int startIndex = lastIndex;
                // The end is clamped to size: with 25 farmers the third page covers 20 to 25 and
                // holds five farmers.
                int endIndex = (lastIndex + nextPageDataCountThreshold > size) ? size : lastIndex + nextPageDataCountThreshold;

                // Each sublist is copied into its own ArrayList so the page does not hold a view
                // over the shared list.
                listPerPage = new ArrayList<>(allItems.subList(startIndex, endIndex));
                lastIndex = endIndex;
            }

            ViewFarmerPageFragment instance = new ViewFarmerPageFragment().newInstance(listPerPage);
            this.listFragment.add(instance);
        }

    }

    @Override
    public Fragment getItem(int position) {

        Fragment f = listFragment.get(position);
        // Records the fragment most recently returned by getItem.
        currentFragment = (ViewFarmerPageFragment) f;


        return ((ViewFarmerPageFragment) f);
    }


    @Override
    public int getCount() {
        return pagesCount;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        // Removing and then inserting at the same index keeps the list's size and order while
        // swapping in the live fragment.
        listFragment.remove(position);
        listFragment.add(position, createdFragment);
        return createdFragment;
    }

}
