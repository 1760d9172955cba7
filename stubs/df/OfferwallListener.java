// Stand-in for the LifecycleTracker mediation SDK's offerwall callbacks.
package df;

import errors.SdkError;

public interface OfferwallListener {

    void onOfferwallAvailable(boolean available);

    void onOfferwallOpened();

    void onOfferwallShowFailed(SdkError error);

    boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onGetOfferwallCreditsFailed(SdkError error);

    void onOfferwallClosed();
}
