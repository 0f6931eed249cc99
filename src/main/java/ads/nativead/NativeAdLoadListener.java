/*
 * Callback that hands over a loaded native ad as a factory for its view.
 */
package ads.nativead;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeViewFactory nativeViewFactory);
}
