/*
 * Callbacks for image requests; within DownloadImage only imageDownloadSuccess is called, and only
 * for a "200" response.
 */
package com.fenvivio.msp.pc.utils;

import com.fenvivio.msp.pc.models.ModelImageResponse;

public interface ImageListener {

    void onFailure(ModelImageResponse imageResponse);
    void onSuccess(ModelImageResponse imageResponse);
    void imageDownloadSuccess(ModelImageResponse imageResponse);
    void imageDownloadFailure() ;

}
