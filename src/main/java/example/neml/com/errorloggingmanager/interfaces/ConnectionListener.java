package example.neml.com.errorloggingmanager.interfaces;

/**
 * Events of one socket exchange with the error report server, as IssueReportConnectionManager
 * reports them.
 */
public interface ConnectionListener {

    /**
     * Called with each packet's sequence number and size as it arrives.
     */
    void onReceivePacket(int sequenceNumber, int length);

    /**
     * Called with the whole reply once it has been read.
     */
    void notifyReadCompleted(String response);

    /**
     * Called when the socket fails; true for a connection error.
     */
    void notifySocketError(boolean isConnectionError);
}
