/*
 * Divides inventory beans into pages of ten and creates one NoOfGunnyBagsFragment per page, all in
 * the constructor. getItem then returns the prebuilt fragment for each ViewPager index. The page
 * count is the item count divided by ten, rounded up.
 */
package com.fenvivio.msp.pc.qr.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvivio.msp.pc.qr.fragment.NoOfGunnyBagsFragment;
import com.fenvivio.msp.pc.qr.models.ModelNoOfGunnyBags;

import java.util.ArrayList;
import java.util.List;

public class GunnyBagsPagerAdapter extends FragmentStatePagerAdapter {
    private NoOfGunnyBagsFragment currentFragment;
    /**
     * Number of beans on each page.
     */
    private final int nextPageDataCountThreshold = 10;
    private int size, pagesCount;
    private int lastIndex=0;
    List<Fragment> listFragment=new ArrayList<Fragment>();
    private ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> allItems;

    public GunnyBagsPagerAdapter(FragmentManager fm, ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>model) {
        super(fm);
        this.allItems = model;
        this.size=model.size();
        // Rounds up: 12 beans give (12 + 9) / 10 = 2 pages, and an empty list gives 0 pages,
        // leaving the pager empty.
        pagesCount = (allItems.size() + nextPageDataCountThreshold - 1) / nextPageDataCountThreshold;

        // One fragment per page of nextPageDataCountThreshold items
        listFragment = new ArrayList<Fragment>();
        for (int i = 0; i < pagesCount; i++) {
            ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean> fList;
            // The first page covers beans 0 up to the smaller of size and ten; lastIndex is set to
            // 10, the start of the second page.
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
                // Later pages run from lastIndex to ten beans further, capped at size; with 12
                // beans, page two covers 10 to 12.
                int upperIndex = lastIndex + nextPageDataCountThreshold > size ? size : lastIndex + nextPageDataCountThreshold;
                // Copying the sublist means each fragment's list does not depend on allItems
                // afterwards.
                fList = new ArrayList<ModelNoOfGunnyBags.InventoryDetailsResponseBean>(allItems.subList(lastIndex, upperIndex));
                lastIndex = upperIndex;
            }

            NoOfGunnyBagsFragment fragment = new NoOfGunnyBagsFragment().newInstance(fList);
            listFragment.add(fragment);
        }

    }

    @Override
    public Fragment getItem(int index) {
        // Returns the prebuilt fragment for that index and records it as the most recently
        // requested one.
        currentFragment = (NoOfGunnyBagsFragment) listFragment.get(index);
        return currentFragment;
    }

    @Override
    public int getCount() {
        return pagesCount;
    }
}
