package ads.core2;

/**
 * Listener type stored on the ad unit config; it declares no methods.
 */
public interface AdInteractionListener {
}
