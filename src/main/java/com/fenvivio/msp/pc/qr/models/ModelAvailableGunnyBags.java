package com.fenvivio.msp.pc.qr.models;

/**
 * One row of the available gunny bags list: an inventory row of the QR service.
 */
public class ModelAvailableGunnyBags extends ModelInventoryDetails {
}
