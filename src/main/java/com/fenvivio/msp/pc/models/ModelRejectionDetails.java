package com.fenvivio.msp.pc.models;

/**
 * A row of the RejectionDetails table. The table has the columns of AssayingRejectionDetails
 * (without its own id), so the row is that model under this name.
 */
public class ModelRejectionDetails extends ModelAssayingRejectionDetails {
}
