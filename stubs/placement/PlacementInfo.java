// Stand-in for the LifecycleTracker mediation SDK's rewarded placement: the placement shown and the reward it gives.
package placement;

public class PlacementInfo {

    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public PlacementInfo(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return placementName + ": " + rewardAmount + " " + rewardName;
    }
}
