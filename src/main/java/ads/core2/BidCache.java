/*
 * Looks up bid strings in a concurrent map keyed by ad id, adding a key suffix chosen by the type
 * code.
 */
package ads.core2;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class BidCache {

    /**
     * Static and null until assigned.
     */
    public static BidCache instance;

    public ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    // type 6: "_bid" entry, 7: "_bidload" entry, 8: plain key
    public final String getBidValue(String adId, int type){
        String value = "";
        // A null or empty adId, or any type other than 6, 7 or 8, returns the empty string. A
        // missing key returns null, and adId "a1" with type 7 reads key "a1_bidload".
        if(!TextUtils.isEmpty(adId)){
            switch (type) {
                case 6:
                    value = cache.get(adId + "_bid");
                    break;
                case 7:
                    value = cache.get(adId + "_bidload");
                    break;
                case 8:
                    value = cache.get(adId);
                    break;
                default:
                    break;
            }
        }
        return value;
    }
}
