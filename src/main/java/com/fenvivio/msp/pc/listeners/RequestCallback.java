package com.fenvivio.msp.pc.listeners;

/**
 * Progress of one request or task. The tasks call onError before onComplete when a request fails,
 * so onComplete also arrives after an error and callers branch on what onError stored.
 */
public interface RequestCallback {

    void onStart();

    /**
     * The result object depends on the task: a decoded model, a list, a String or an array.
     */
    void onComplete(Object object);

    void onProgress(int progress, int total);

    /**
     * The code is the transaction code or an error code of the task, the message is shown to the
     * user.
     */
    void onError(int errorCode, String errorMessage);
}
