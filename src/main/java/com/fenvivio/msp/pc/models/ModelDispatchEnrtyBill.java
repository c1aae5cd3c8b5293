/*
 * Gathers, as plain strings, the labels and values a printed dispatch bill needs, plus the list of
 * lot-wise dispatches it covers. There is no constructor and no check anywhere: every field is
 * null until its setter runs, and each setter keeps exactly what it is given, null or empty
 * included. A caller fills the fields one by one, and anything it skips reads back as null, so
 * code that prints from this object has to cope with null text.
 */
package com.fenvivio.msp.pc.models;

import java.util.ArrayList;

/**
 * The labels and values of a dispatch bill (truck sheet) as PermitBillGeneration prints
 * them: each "Field" is a label, each "ValueField" its value. Utils fills it from a
 * lot-wise dispatch.
 */
public class ModelDispatchEnrtyBill {

    /**
     * Label whose value sits in amcvalueField; that name and its getAmcvalueField and
     * setAmcvalueField accessors use a lower-case v, so a case-sensitive search for AmcValue
     * misses them.
     */
    private String amcField;
    private String amcvalueField;
    /**
     * A label with no ValueField partner in this class, unlike the pairs around it.
     */
    private String billNumberField;
    /**
     * challanNo, commodity, dateTime, dispatchId and hsnNumber lack the Field suffix, so the
     * label-versus-value naming rule of the class does not say which role they play.
     */
    private String challanNo;
    private String commodity;
    private String dateTime;
    /**
     * Named as the value for dateTime, the one pairing whose label side has no Field suffix.
     */
    private String dateTimeValueField;
    private String dispatchId;
    /**
     * Label whose value is districtvalueField, which again uses a lower-case v in the field and in
     * both its accessors.
     */
    private String districtField;
    private String districtvalueField;
    /**
     * farmerNameField, fromField and lotIdField are labels with no ValueField in this class.
     */
    private String farmerNameField;
    private String fromField;
    private String hsnNumber;
    private String lotIdField;
    /**
     * The only field that is not a String. It is stored by reference, so the bill and whoever set
     * it share one list object.
     */
    private ArrayList<ModelDispatchLot> lotWiseDispatchesList;
    /**
     * Label and value pair, as are the netQtyinQtl, noOfBags and noOfFarmers pairs below.
     */
    private String mspField;
    private String mspValueField;
    private String netQtyinQtlField;
    private String netQtyinQtlValueField;
    private String noOfBagsField;
    private String noOfBagsValueField;
    private String noOfFarmersField;
    private String noOfFarmersValueField;
    /**
     * purchasedInNoofBagsField, qtyinQtlsField and transportedNoofBagsField are labels without a
     * matching ValueField here.
     */
    private String purchasedInNoofBagsField;
    private String qtyinQtlsField;
    /**
     * serialLotno has no Field suffix; serialNoField after it is a label with no value partner.
     */
    private String serialLotno;
    private String serialNoField;
    private String societyField;
    private String societyValueField;
    /**
     * toField, like fromField, is a label with no ValueField partner.
     */
    private String toField;
    /**
     * One label with three values: totalValueField1, 2 and 3. Nothing in the class ties a number
     * to a meaning, so whatever fills the bill and whatever prints it must agree on which total
     * goes in which slot.
     */
    private String totalField;
    private String totalValueField1;
    private String totalValueField2;
    private String totalValueField3;
    private String transportedNoofBagsField;
    private String truckSheetNumberField;
    private String truckSheetNumberValueField;
    /**
     * valueField is a label and valueValueField its value; the doubled word simply follows the
     * Field/ValueField pattern applied to a label named value.
     */
    private String valueField;
    private String valueValueField;
    private String vehicleNoField;
    private String vehicleNoValueField;
    /**
     * warehouseManagerField and warehouseManagerAddressField are labels with no value partner,
     * while the district and location labels each have a ValueField.
     */
    private String warehouseManagerAddressField;
    private String warehouseManagerDistrictField;
    private String warehouseManagerDistrictValueField;
    private String warehouseManagerField;
    private String warehouseManagerLocationField;
    private String warehouseManagerLocationValueField;
    /**
     * The remaining five labels are filled only through setters, which store each value as given.
     */
    private String centerReportField;
    private String headerField;
    private String signatureOfInchargeField;
    private String subheader1Field;
    private String truckDriverTransporterField;

    /**
     * Returns null until setAmcField has run, as every getter here does for its own field.
     */
    public String getAmcField() {
        return amcField;
    }

    public void setAmcField(String amcField) {
        this.amcField = amcField;
    }

    public String getAmcvalueField() {
        return amcvalueField;
    }

    public void setAmcvalueField(String amcvalueField) {
        this.amcvalueField = amcvalueField;
    }

    public String getBillNumberField() {
        return billNumberField;
    }

    public void setBillNumberField(String billNumberField) {
        this.billNumberField = billNumberField;
    }

    public String getChallanNo() {
        return challanNo;
    }

    public void setChallanNo(String challanNo) {
        this.challanNo = challanNo;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTimeValueField() {
        return dateTimeValueField;
    }

    public void setDateTimeValueField(String dateTimeValueField) {
        this.dateTimeValueField = dateTimeValueField;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getDistrictField() {
        return districtField;
    }

    public void setDistrictField(String districtField) {
        this.districtField = districtField;
    }

    /**
     * The accessor keeps the lower-case v of the field name: getDistrictvalueField, not
     * getDistrictValueField.
     */
    public String getDistrictvalueField() {
        return districtvalueField;
    }

    public void setDistrictvalueField(String districtvalueField) {
        this.districtvalueField = districtvalueField;
    }

    public String getFarmerNameField() {
        return farmerNameField;
    }

    public void setFarmerNameField(String farmerNameField) {
        this.farmerNameField = farmerNameField;
    }

    public String getFromField() {
        return fromField;
    }

    public void setFromField(String fromField) {
        this.fromField = fromField;
    }

    public String getHsnNumber() {
        return hsnNumber;
    }

    public void setHsnNumber(String hsnNumber) {
        this.hsnNumber = hsnNumber;
    }

    public String getLotIdField() {
        return lotIdField;
    }

    public void setLotIdField(String lotIdField) {
        this.lotIdField = lotIdField;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing lots through it changes
     * the bill; null comes back if no list was set.
     */
    public ArrayList<ModelDispatchLot> getLotWiseDispatchesList() {
        return lotWiseDispatchesList;
    }

    /**
     * Keeps the caller's list object, not a copy; later changes the caller makes to that list show
     * up in the bill.
     */
    public void setLotWiseDispatchesList(ArrayList<ModelDispatchLot> lotWiseDispatchesList) {
        this.lotWiseDispatchesList = lotWiseDispatchesList;
    }

    public String getMspField() {
        return mspField;
    }

    public void setMspField(String mspField) {
        this.mspField = mspField;
    }

    public String getMspValueField() {
        return mspValueField;
    }

    public void setMspValueField(String mspValueField) {
        this.mspValueField = mspValueField;
    }

    public String getNetQtyinQtlField() {
        return netQtyinQtlField;
    }

    public void setNetQtyinQtlField(String netQtyinQtlField) {
        this.netQtyinQtlField = netQtyinQtlField;
    }

    public String getNetQtyinQtlValueField() {
        return netQtyinQtlValueField;
    }

    public void setNetQtyinQtlValueField(String netQtyinQtlValueField) {
        this.netQtyinQtlValueField = netQtyinQtlValueField;
    }

    public String getNoOfBagsField() {
        return noOfBagsField;
    }

    public void setNoOfBagsField(String noOfBagsField) {
        this.noOfBagsField = noOfBagsField;
    }

    public String getNoOfBagsValueField() {
        return noOfBagsValueField;
    }

    public void setNoOfBagsValueField(String noOfBagsValueField) {
        this.noOfBagsValueField = noOfBagsValueField;
    }

    public String getNoOfFarmersField() {
        return noOfFarmersField;
    }

    public void setNoOfFarmersField(String noOfFarmersField) {
        this.noOfFarmersField = noOfFarmersField;
    }

    public String getNoOfFarmersValueField() {
        return noOfFarmersValueField;
    }

    public void setNoOfFarmersValueField(String noOfFarmersValueField) {
        this.noOfFarmersValueField = noOfFarmersValueField;
    }

    public String getPurchasedInNoofBagsField() {
        return purchasedInNoofBagsField;
    }

    public void setPurchasedInNoofBagsField(String purchasedInNoofBagsField) {
        this.purchasedInNoofBagsField = purchasedInNoofBagsField;
    }

    public String getQtyinQtlsField() {
        return qtyinQtlsField;
    }

    public void setQtyinQtlsField(String qtyinQtlsField) {
        this.qtyinQtlsField = qtyinQtlsField;
    }

    public String getSerialLotno() {
        return serialLotno;
    }

    public void setSerialLotno(String serialLotno) {
        this.serialLotno = serialLotno;
    }

    public String getSerialNoField() {
        return serialNoField;
    }

    public void setSerialNoField(String serialNoField) {
        this.serialNoField = serialNoField;
    }

    public String getSocietyField() {
        return societyField;
    }

    public void setSocietyField(String societyField) {
        this.societyField = societyField;
    }

    public String getSocietyValueField() {
        return societyValueField;
    }

    public void setSocietyValueField(String societyValueField) {
        this.societyValueField = societyValueField;
    }

    public String getToField() {
        return toField;
    }

    public void setToField(String toField) {
        this.toField = toField;
    }

    public String getTotalField() {
        return totalField;
    }

    public void setTotalField(String totalField) {
        this.totalField = totalField;
    }

    /**
     * First of the three totals; reads null until setTotalValueField1 runs, as do the other two
     * with their own setters.
     */
    public String getTotalValueField1() {
        return totalValueField1;
    }

    public void setTotalValueField1(String totalValueField1) {
        this.totalValueField1 = totalValueField1;
    }

    public String getTotalValueField2() {
        return totalValueField2;
    }

    /**
     * Setting one total leaves the other two as they were; each slot is independent of the rest.
     */
    public void setTotalValueField2(String totalValueField2) {
        this.totalValueField2 = totalValueField2;
    }

    public String getTotalValueField3() {
        return totalValueField3;
    }

    public void setTotalValueField3(String totalValueField3) {
        this.totalValueField3 = totalValueField3;
    }

    public String getTransportedNoofBagsField() {
        return transportedNoofBagsField;
    }

    public void setTransportedNoofBagsField(String transportedNoofBagsField) {
        this.transportedNoofBagsField = transportedNoofBagsField;
    }

    public String getTruckSheetNumberField() {
        return truckSheetNumberField;
    }

    public void setTruckSheetNumberField(String truckSheetNumberField) {
        this.truckSheetNumberField = truckSheetNumberField;
    }

    public String getTruckSheetNumberValueField() {
        return truckSheetNumberValueField;
    }

    public void setTruckSheetNumberValueField(String truckSheetNumberValueField) {
        this.truckSheetNumberValueField = truckSheetNumberValueField;
    }

    public String getValueField() {
        return valueField;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }

    public String getValueValueField() {
        return valueValueField;
    }

    /**
     * Stores the value for the valueField label, not the label text itself.
     */
    public void setValueValueField(String valueValueField) {
        this.valueValueField = valueValueField;
    }

    public String getVehicleNoField() {
        return vehicleNoField;
    }

    public void setVehicleNoField(String vehicleNoField) {
        this.vehicleNoField = vehicleNoField;
    }

    public String getVehicleNoValueField() {
        return vehicleNoValueField;
    }

    public void setVehicleNoValueField(String vehicleNoValueField) {
        this.vehicleNoValueField = vehicleNoValueField;
    }

    public String getWarehouseManagerAddressField() {
        return warehouseManagerAddressField;
    }

    public void setWarehouseManagerAddressField(String warehouseManagerAddressField) {
        this.warehouseManagerAddressField = warehouseManagerAddressField;
    }

    public String getWarehouseManagerDistrictField() {
        return warehouseManagerDistrictField;
    }

    public void setWarehouseManagerDistrictField(String warehouseManagerDistrictField) {
        this.warehouseManagerDistrictField = warehouseManagerDistrictField;
    }

    public String getWarehouseManagerDistrictValueField() {
        return warehouseManagerDistrictValueField;
    }

    public void setWarehouseManagerDistrictValueField(String warehouseManagerDistrictValueField) {
        this.warehouseManagerDistrictValueField = warehouseManagerDistrictValueField;
    }

    public String getWarehouseManagerField() {
        return warehouseManagerField;
    }

    public void setWarehouseManagerField(String warehouseManagerField) {
        this.warehouseManagerField = warehouseManagerField;
    }

    public String getWarehouseManagerLocationField() {
        return warehouseManagerLocationField;
    }

    public void setWarehouseManagerLocationField(String warehouseManagerLocationField) {
        this.warehouseManagerLocationField = warehouseManagerLocationField;
    }

    public String getWarehouseManagerLocationValueField() {
        return warehouseManagerLocationValueField;
    }

    public void setWarehouseManagerLocationValueField(String warehouseManagerLocationValueField) {
        this.warehouseManagerLocationValueField = warehouseManagerLocationValueField;
    }

    /**
     * Stores the text as given, null included, with no trimming or check, as every setter in this
     * class does.
     */
    public void setCenterReportField(String centerReportField) {
        this.centerReportField = centerReportField;
    }

    public void setHeaderField(String headerField) {
        this.headerField = headerField;
    }

    public void setSignatureOfInchargeField(String signatureOfInchargeField) {
        this.signatureOfInchargeField = signatureOfInchargeField;
    }

    /**
     * subheader1Field carries a 1 in its name though the class has no second sub-header field.
     */
    public void setSubheader1Field(String subheader1Field) {
        this.subheader1Field = subheader1Field;
    }

    public void setTruckDriverTransporterField(String truckDriverTransporterField) {
        this.truckDriverTransporterField = truckDriverTransporterField;
    }
}
