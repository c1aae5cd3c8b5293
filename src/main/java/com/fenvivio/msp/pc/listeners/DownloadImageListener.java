package com.fenvivio.msp.pc.listeners;

/**
 * Lets the gallery screen ask its page to download and show its images again.
 */
public interface DownloadImageListener {

    /**
     * The listener, when not null, is told once the page's images are downloaded.
     */
    void refreshGallery(int index, iDownloadNotificationListener listener);
}
