package com.fenvivio.msp.pc.listeners;

/**
 * Told when a gallery page has finished downloading its images.
 */
public interface iDownloadNotificationListener {

    void onDownloadImagesCompleted(int index);
}
