package example.neml.com.errorloggingmanager.interfaces;

/**
 * Progress of one error report sent by SendErrorReportTask. onComplete gets the decoded reply.
 */
public interface RequestCallback {

    void onStart();

    void onProgress(int progress, int total);

    void onComplete(Object object);

    void onError(int errorCode, String errorMessage);
}
