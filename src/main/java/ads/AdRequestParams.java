package ads;

/**
 * A banner ad request (no extra parameters are set).
 */
public class AdRequestParams {
}
