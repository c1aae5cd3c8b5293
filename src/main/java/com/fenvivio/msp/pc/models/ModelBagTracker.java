/*
 * Holds the available, used and damaged bag counts for one commodity, all fixed at construction.
 * Only the commodity can change later, so a changed count needs a new instance. The constructor
 * does not check the counts, so negative values are kept as given.
 */
package com.fenvivio.msp.pc.models;

public class ModelBagTracker {

    private String commodity;
    private int availableBags;
    private int usedBags;
    private int damagedBags;

    public ModelBagTracker(String commodity, int availableBags, int usedBags, int damagedBags) {
        this.commodity = commodity;
        this.availableBags = availableBags;
        this.usedBags = usedBags;
        this.damagedBags = damagedBags;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public int getAvailableBags() {
        return availableBags;
    }


    public int getUsedBags() {
        return usedBags;
    }



    public int getDamagedBags() {
        return damagedBags;
    }

}
