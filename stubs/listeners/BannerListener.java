// Stand-in for the LifecycleTracker mediation SDK's banner callbacks.
package listeners;

import errors.SdkError;

public interface BannerListener {

    void onLoaded();

    void onFailed(SdkError error);

    void onClicked();

    void onExpanded();

    void onCollapsed();

    void onImpression();
}
