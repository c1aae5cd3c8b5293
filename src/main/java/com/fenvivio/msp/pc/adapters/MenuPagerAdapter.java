/*
 * Splits menu entries into pages of twenty and builds a MenuPageFragment per page in the
 * constructor, passing each the context and its own copy of that page's entries. getItem returns
 * the prebuilt fragment for a position; instantiateItem stores back whichever fragment the base
 * class returns, so listFragment tracks the attached instances.
 */
package com.fenvivio.msp.pc.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.fragments.MenuPageFragment;
import com.fenvivio.msp.pc.models.ModelMenu;
import com.fenvivio.msp.pc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu Fragment Pager Adapter
 */

public class MenuPagerAdapter extends FragmentStatePagerAdapter {

    private final int nextMobilePageDataCountThreshold = 20;
    private final int nextTabletPageDataCountThreshold = 20;
    List<Fragment> listFragment = new ArrayList<Fragment>();
    private Context mContext;
    private ArrayList<ModelMenu> allItems;
    private int pagesCount;
    private int size;
    private int lastIndex = 0;
    private MenuPageFragment currentFragment;

    public MenuPagerAdapter(Context context, FragmentManager fm, ArrayList<ModelMenu> allItems) {
        super(fm);
        mContext = context;
        Utils.isDeviceIsTablet(context);
        this.allItems = allItems;
        this.size = allItems.size();

        // Ceiling division by 20: 45 entries give (45 + 19) / 20 = 3 pages holding 20, 20 and 5
        // entries; no entries give no pages and no fragments.
        pagesCount = ((size + (nextMobilePageDataCountThreshold - 1)) / nextMobilePageDataCountThreshold);

        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelMenu> pageItemsList = null;
            if (i == 0) {
                // lastIndex is where the second page begins; it only matters when more than twenty
                // entries exist.
                lastIndex = nextMobilePageDataCountThreshold;
                if (size <= nextMobilePageDataCountThreshold) {
                    List<ModelMenu> pageItems = allItems.subList(0, size);
                    pageItemsList = new ArrayList<ModelMenu>(pageItems);
                } else {
                    pageItemsList = new ArrayList<ModelMenu>(allItems
                            .subList(0, lastIndex));
                }
            } else {
                int startIndex = lastIndex;
                int endIndex = lastIndex + nextMobilePageDataCountThreshold;
                // Clamping to size makes the last page shorter instead of reading past the list.
                if (endIndex > size)
                    endIndex = size;
                pageItemsList = new ArrayList<ModelMenu>(
                        allItems.subList(startIndex, endIndex));
                lastIndex = endIndex;
            }
            // Each page list is a fresh copy, so the fragment does not hold a subList range of
            // allItems.
            MenuPageFragment fragment = new MenuPageFragment().
                    newInstance(mContext, pageItemsList);

            listFragment.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = (MenuPageFragment) listFragment.get(position);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }

    public Object instantiateItem(ViewGroup collection, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(collection, position);
        // Replacing the entry at this position keeps getItem returning the fragment the base class
        // actually holds, which may not be the one built in the constructor.
        listFragment.remove(position);
        listFragment.add(position, fragment);

        return fragment;
    }

}
