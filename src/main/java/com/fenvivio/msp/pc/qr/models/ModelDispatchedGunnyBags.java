package com.fenvivio.msp.pc.qr.models;

/**
 * Request and reply of the commodity-wise dispatched gunny bags call. It has the shape of the
 * inventory summary call's model: the centre's keys going out, the inventory rows coming back.
 */
public class ModelDispatchedGunnyBags extends ModelScannedGunnyBags {
}
