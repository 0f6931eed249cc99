/*
 * Walks a provider's ad units in list order as a fallback chain. A unit is tried only if
 * AdsManager marks its network ready and the provider builds an adapter for it; otherwise the next
 * unit is tried. A new adapter replaces and destroys the previous one, gets a ListenerBridge, and
 * is handed back to the provider to bind. When the list runs out, the provider's listener hears
 * onAdFailedToLoad. AdsManager.init must have run first, because loadNext reads
 * AdsManager.instance.
 */
package ads.adapter;

import ads.core.AdListener2;
import ads.core.AdsManager;

import ads.core.network.AdUnit;

import util.text.TextUtil;

import java.util.List;

public class AdLoader {
    public final AdProvider provider;
    public AdAdapter currentAd;
    public AdUnit currentUnit;

    public AdLoader(AdProvider provider) {
        this.provider = provider;
    }

    //Check if ad is not null and if of clazz type
    public <T> T getAd(Class<T> clazz) {
        if(currentAd != null && clazz.isAssignableFrom(currentAd.getClass())) {
            return (T) currentAd;
        }
        return null;
    }

    /**
     * Clearing currentUnit makes the following loadNext start again from the first unit.
     */
    public void reset() {
        if(currentAd != null) {
            currentAd.destroy();
        }

        currentAd = null;
        currentUnit = null;
        loadNext();
    }

    public final void loadNext() {
        AdUnit foundNext = currentUnit;
        List<AdUnit> adUnits = provider.getAdUnits();
        if(adUnits != null && adUnits.size() > 0) {
            // With units [A,B,C]: currentUnit null gives A; B is at index 1, so 1+1=2 gives C; C
            // gives 3 >= 3, so null ends the chain. If currentUnit is no longer in the list,
            // indexOf returns -1 and the chain restarts at index 0.
            foundNext = foundNext == null ? adUnits.get(0) : adUnits.indexOf(foundNext) + 1 >= adUnits.size() ? null : adUnits.get(adUnits.indexOf(foundNext) + 1);
        }
        else {
            foundNext = null;
        }

        AdListener2 listener = provider.getAdListener();

        if(foundNext != null) {
            TextUtil.builder("Load Next Child Ad chanel = ").append(foundNext.network).append(", unit = ").append(foundNext.unitId).toString();
            currentUnit = foundNext;
            boolean supported = false;
            // A network value other than these four leaves supported false, so that unit is
            // skipped.
            switch (currentUnit.network) {

                case FAMILY:
                    supported = AdsManager.instance.matrixReady;
                    break;
                case AD_MOB:
                    supported = AdsManager.instance.adsReady;
                    break;
                case FAN:
                    supported = AdsManager.instance.audienceReady;
                    break;
                case MINTEGRAL:
                    supported = AdsManager.instance.mbridgeReady;
                    break;

            }

            if(!supported) {
                // currentUnit has already moved to the skipped unit, so the recursive call tries
                // the one after it. Recursion depth can reach the number of units.
                loadNext();
                return;
            }

            AdAdapter ad = null;

            try {
                // A thrown exception is handled like a null result: the unit is skipped.
                ad = provider.createAd(foundNext);
            }
            catch(Exception e) {
                e.printStackTrace();
            }

            if(ad != null) {

                // The old adapter is destroyed only once a replacement exists. If every later unit
                // fails, the previous adapter stays in currentAd.
                if(currentAd != null) {
                    currentAd.destroy();
                }

                currentAd = null;
                currentAd = ad;
                // Through the bridge, an asynchronous load failure on this adapter calls loadNext
                // again, so the chain advances. The bridge forwards the adapter's other events
                // outward.
                currentAd.setAdListener(new ListenerBridge(this));
                provider.bindAd(currentAd);
            }
            else {
                loadNext();
            }


        }
        else {
            // With no listener, running out of units passes silently.
            if(listener != null) {
                listener.onAdFailedToLoad();
            }
        }


    }

}
