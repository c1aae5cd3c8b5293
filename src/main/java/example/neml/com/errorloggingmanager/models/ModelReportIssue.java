package example.neml.com.errorloggingmanager.models;

/**
 * The app's report model (com.fenvivio.msp.pc.models.ModelReportIssue) as the library stores and
 * sends it: plus the date-time the row was stored under, which is its key in the ErrorReport
 * table, and the status of the server's reply.
 */
public class ModelReportIssue extends com.fenvivio.msp.pc.models.ModelReportIssue {

    private String requestDateTime;
    private String requestStatus;

    /**
     * An empty report, filled by setters (SMSHandler, ReportError.decode).
     */
    public ModelReportIssue() {
        super(null, null, null, null);
    }

    public ModelReportIssue(String requestTransCode, String requestParams, String errorCode, String errorMessage) {
        super(requestTransCode, requestParams, errorCode, errorMessage);
    }

    /**
     * A report read back from the ErrorReport table with the date-time it was stored under.
     */
    public ModelReportIssue(String requestTransCode, String requestParams, String errorCode, String errorMessage,
                            String requestDateTime) {
        super(requestTransCode, requestParams, errorCode, errorMessage);
        this.requestDateTime = requestDateTime;
    }

    public String getRequestDateTime() {
        return requestDateTime;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
}
