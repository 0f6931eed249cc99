/*
 * Feeds an AdLoader its ordered units, builds an adapter per unit, receives each bound adapter,
 * and exposes the outward listener.
 */
package ads.adapter;

import ads.core.AdListener2;

import ads.core.network.AdUnit;

import java.util.List;

public interface AdProvider {

    AdListener2 getAdListener();

    List<AdUnit> getAdUnits();

    AdAdapter createAd(AdUnit unit);

    void bindAd(AdAdapter ad);
}
