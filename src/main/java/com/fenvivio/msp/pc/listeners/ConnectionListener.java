package com.fenvivio.msp.pc.listeners;

/**
 * Events of one socket exchange with the server, as the connection managers report them.
 */
public interface ConnectionListener {

    /**
     * Called with each packet's sequence number and length as it arrives.
     */
    void onReceivePacket(int sequenceNumber, int length);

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
