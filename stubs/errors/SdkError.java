// Stand-in for the LifecycleTracker mediation SDK's error type: a code and a plain message.
package errors;

public class SdkError {

    private final int errorCode;
    private final String errorMessage;

    public SdkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "SdkError(" + errorCode + ", " + errorMessage + ")";
    }
}
