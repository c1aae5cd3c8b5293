package com.fenvivio.msp.pc.models;

/**
 * How to convert one unit of measure into another, from the UC records of the master
 * download (UOMConversionDetails table).
 */
public class ModelUOMConversionFactor {

    private String conversionFrom;
    private String conversionTo;
    private String conversionFactor;

    public ModelUOMConversionFactor(String conversionFrom, String conversionTo, String conversionFactor) {
        this.conversionFrom = conversionFrom;
        this.conversionTo = conversionTo;
        this.conversionFactor = conversionFactor;
    }

    public String getConversionFrom() {
        return conversionFrom;
    }

    public String getConversionTo() {
        return conversionTo;
    }

    public String getConversionFactor() {
        return conversionFactor;
    }
}
