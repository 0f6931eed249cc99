/*
 * Receives the result of an ad load, where a null list signals failure.
 */
package app.ads.loader;

import java.util.ArrayList;

public interface AdsLoadCallback {

  void onAdsLoaded(ArrayList<Ad> list);
}
