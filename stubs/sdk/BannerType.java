// Stand-in for the LifecycleTracker mediation SDK's banner sizes: only the standard 320x50 banner.
package sdk;

public enum BannerType {
    STANDARD
}
