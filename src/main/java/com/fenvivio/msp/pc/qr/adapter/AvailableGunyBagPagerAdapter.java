/*
 * Splits a list of available-bag beans into pages of ten items and builds one
 * AvailableGunnyBagFragment per page. All fragments are built in the constructor, and the
 * ViewPager is then given them by index. The page count is size divided by ten, rounded up, so an
 * empty list gives no pages.
 */
package com.fenvivio.msp.pc.qr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.qr.fragment.AvailableGunnyBagFragment;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;

import java.util.ArrayList;
import java.util.List;

public class AvailableGunyBagPagerAdapter extends FragmentStatePagerAdapter {
    private AvailableGunnyBagFragment currentFragment;
    /**
     * Number of items on each page.
     */
    private final int nextPageDataCountThreshold = 10;
    private int size, pagesCount;
    private int lastIndex=0;
    List<Fragment> listFragment=new ArrayList<Fragment>();
    private ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> allItems;

    public AvailableGunyBagPagerAdapter(FragmentManager fm, ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>model) {
        super(fm);
        this.allItems = model;
        this.size=model.size();
        // Rounds up: 25 items give (25 + 9) / 10 = 3 pages, 10 items give 1 and 0 items give 0, in
        // which case the loop below does not run.
        pagesCount = (allItems.size() + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;

        // One fragment per page of nextPageDataCountThreshold items
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> fList;
            // The first page takes items 0 up to the smaller of size and ten. For example, 7 items
            // give subList(0, 7). lastIndex becomes 10, the start of page two.
            if (i == 0) {
                lastIndex = nextPageDataCountThreshold;
                if (allItems.size() <= nextPageDataCountThreshold) {
                    fList = new ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>(
                            allItems.subList(0, size));
                } else {
                    fList = new ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>(
                            allItems.subList(0, lastIndex));
                }
            } else {
                // Each later page runs from lastIndex up to ten items more, capped at size; with
                // 25 items, page two covers 10 to 20 and page three covers 20 to 25.
                int upperIndex = lastIndex + nextPageDataCountThreshold > size ? size : lastIndex + nextPageDataCountThreshold;
                // The sublist is copied into a new ArrayList, so each fragment holds its own list
                // rather than a view over allItems.
                fList = new ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>(allItems.subList(lastIndex, upperIndex));
                lastIndex = upperIndex;
            }

            AvailableGunnyBagFragment fragment = new AvailableGunnyBagFragment().newInstance(fList);
            listFragment.add(fragment);
        }

    }

    @Override
    public Fragment getItem(int index) {
        // Returns the fragment built in the constructor for that index and remembers it as the
        // most recently requested one.
        currentFragment = (AvailableGunnyBagFragment) listFragment.get(index);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }
}
