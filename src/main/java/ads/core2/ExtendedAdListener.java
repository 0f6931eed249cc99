/*
 * AdStateListener with one extra event, onAdRewarded.
 */
package ads.core2;

public interface ExtendedAdListener extends AdStateListener {

    void onAdRewarded();
}
