/*
 * Splits rejection records into pages of ten and creates a LotRejectionPageFragment for each page
 * up front in the constructor. The pager receives those prebuilt fragments from getItem, and
 * instantiateItem replaces each entry with the fragment the base class actually returns, so
 * listFragment follows the attached instances.
 */
package com.fenvivio.msp.pc.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.LotRejectionPageFragment;
import com.fenvivio.msp.pc.models.ModelLotRejectionDetails;

import java.util.ArrayList;
import java.util.List;

public class LotRejectionPagerAdapter extends FragmentStatePagerAdapter {

    private final int nextPageDataCountThreshold = 10;
    private ArrayList<ModelLotRejectionDetails> allItems;
    private int pagesCount;
    private int size;
    private int lastIndex = 0;
    private LotRejectionPageFragment currentFragment;
    List<Fragment> listFragment = new ArrayList<Fragment>();

    public LotRejectionPagerAdapter(FragmentManager fm, ArrayList<ModelLotRejectionDetails> allItems) {
        super(fm);
        this.allItems = allItems;
        this.size = allItems.size();
        // Ceiling division: 11 records give (11 + 9) / 10 = 2 pages of 10 and 1; zero records give
        // zero pages, so the loop builds nothing.
        pagesCount = ((size + (nextPageDataCountThreshold - 1)) / nextPageDataCountThreshold);
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelLotRejectionDetails> pageItemsList = null;
            if (i == 0) {
                // The first page ends at ten, or at size when the list is shorter; later pages
                // start at lastIndex and advance it by the items copied.
                lastIndex = nextPageDataCountThreshold;
                if (size <= nextPageDataCountThreshold) {
                    List<ModelLotRejectionDetails> pageItems = allItems.subList(0, size);
                    pageItemsList = new ArrayList<ModelLotRejectionDetails>(pageItems);
                } else {
                    pageItemsList = new ArrayList<ModelLotRejectionDetails>(allItems
                            .subList(0, lastIndex));
                }
            } else {
                int startIndex = lastIndex;
                int endIndex = lastIndex + nextPageDataCountThreshold;
                // Clamping the end keeps the last page from reaching past the list, e.g. 10 to 11
                // rather than 10 to 20 for 11 records.
                if (endIndex > size)
                    endIndex = size;
                pageItemsList = new ArrayList<ModelLotRejectionDetails>(
                        allItems.subList(startIndex, endIndex));
                lastIndex = endIndex;
            }
            LotRejectionPageFragment fragment = new LotRejectionPageFragment().newInstance(pageItemsList);
            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = (LotRejectionPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    public Object instantiateItem(ViewGroup collection, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(collection, position);
        // Swapping in the returned fragment keeps later getItem calls returning the instance the
        // base class actually holds.
        listFragment.remove(position);
        listFragment.add(position, fragment);

        return fragment;
    }

}
