/*
 * Holds the details of one lot for a dispatch as a serializable bean. It has only the implicit
 * no-argument constructor, so every field starts null, and transcode starts at 0. Callers must
 * fill each value through its setter. All lot quantities and bag counts are kept as Strings with
 * no parsing or cross-checking. For example, the quantity to be dispatched is not compared against
 * the available quantity here.
 */
package com.fenvivio.msp.pc.models;

import java.io.Serializable;

/**
 * Model Lot Details
 */
public class ModelDispatchLot implements Serializable
{

	/**
	 * The first five fields are indented apart from the rest, but they are ordinary properties
	 * with plain getters and setters like the others.
	 */
	private String completedLotImage;
	private String farmerTacId;
	private String syncDate;
	private String lotPrice;
	/**
	 * The only non-String field; it defaults to 0, so a caller cannot tell an unset code from an
	 * explicit 0.
	 */
	private int transcode;


	private String status;
    private String stateCode;
    private String farmerName;
    private String billNumber;
    private String serialNumber;
    private String lot_no;
    private String pack_type;
    /**
     * The bag counts and quantities are text. Comparing them as Strings orders them by characters,
     * not by value; for example, "9" sorts after "10". Parse them before doing arithmetic or
     * comparisons.
     */
    private String lot_no_of_bags;
    private String lot_quantity;
    private String available_lot_quantity;
    private String quantity_to_be_dispatch;
    private String bags_to_be_dispatch;
    private String market;
    private String commodity;
    private String season_id;
    private String dispatch_to;
    /**
     * This value can be used to associate the lot with a dispatch, but nothing in this class
     * enforces that link.
     */
    private String dispatchId;

    public String getCompletedLotImage() {
		return completedLotImage;
	}

	public void setCompletedLotImage(String completedLotImage) {
		this.completedLotImage = completedLotImage;
	}


	public String getFarmerTacId() {
		return farmerTacId;
	}

	public void setFarmerTacId(String farmerTacId) {
		this.farmerTacId = farmerTacId;
	}
	
	 public String getSyncDate() {
			return syncDate;
		}

		public void setSyncDate(String syncDate) {
			this.syncDate = syncDate;
		}

		public String getLotPrice() {
			return lotPrice;
		}

		public void setLotPrice(String lotPrice) {
			this.lotPrice = lotPrice;
		}

		public int getTranscode() {
			return transcode;
		}

		public void setTranscode(int transcode) {
			this.transcode = transcode;
		}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * The underscore getter names match the field names, so a JavaBeans-style reader would see the
     * properties as lot_no, pack_type and so on, not in camel case.
     */
    public String getLot_no() {
        return lot_no;
    }

    public void setLot_no(String lot_no) {
        this.lot_no = lot_no;
    }

    public String getPack_type() {
        return pack_type;
    }

    public void setPack_type(String pack_type) {
        this.pack_type = pack_type;
    }

    public String getLot_no_of_bags() {
        return lot_no_of_bags;
    }

    public void setLot_no_of_bags(String lot_no_of_bags) {
        this.lot_no_of_bags = lot_no_of_bags;
    }

    public String getLot_quantity() {
        return lot_quantity;
    }

    public void setLot_quantity(String lot_quantity) {
        this.lot_quantity = lot_quantity;
    }

    public String getAvailable_lot_quantity() {
        return available_lot_quantity;
    }

    public void setAvailable_lot_quantity(String available_lot_quantity) {
        this.available_lot_quantity = available_lot_quantity;
    }

    public String getQuantity_to_be_dispatch() {
        return quantity_to_be_dispatch;
    }

    public void setQuantity_to_be_dispatch(String quantity_to_be_dispatch) {
        this.quantity_to_be_dispatch = quantity_to_be_dispatch;
    }

    public String getBags_to_be_dispatch() {
        return bags_to_be_dispatch;
    }

    public void setBags_to_be_dispatch(String bags_to_be_dispatch) {
        this.bags_to_be_dispatch = bags_to_be_dispatch;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getDispatch_to() {
        return dispatch_to;
    }

    /**
     * Stores the value as given; null or empty text is accepted.
     */
    public void setDispatch_to(String dispatch_to) {
        this.dispatch_to = dispatch_to;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }
}
