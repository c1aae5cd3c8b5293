package com.fenvivio.msp.pc.listeners;

/**
 * Events of one socket exchange with the server, as the connection managers report them.
 */
public interface ConnectionListener {

    /**
     * Called as packets arrive, with the packet count the reply announces and the number of
     * packets received so far.
     */
    void onReceivePacket(int total, int current);

    /**
     * Called with the whole reply once its end marker has been read (or with "Connected" /
     * "Disconnected" when only the socket state was asked for).
     */
    void notifyReadCompleted(String response);

    /**
     * Called when the socket fails. A read timeout passes false, every other failure true.
     */
    void notifySocketError(boolean isConnectionError);
}
