package f.a.b.b.g;

import android.util.Log;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ads.core.network.AdNetwork;
import ads.core.network.AdUnit;
import app.ads.MatrixAdSdk;
import app.ads.loader.Ad;
import app.ads.loader.AdArrayResponseListener;
import app.ads.loader.AdListResponseListener;
import app.ads.loader.AdLoadErrorListener;
import app.ads.loader.AdsLoadCallback;
import app.ads.loader.net.AdListRequest;
import app.ads.loader.net.RequestManager;

/**
 * Ad helpers: the unit lists of the remote config and the house-ad list.
 */
public class AdHelper {

    /**
     * Parses a unit list such as [{"network":"AD_MOB","id":"..."},{"network":"FAMILY","id":"..."}]
     * (network = an AdNetwork name), in waterfall order. An empty or malformed string gives an
     * empty list; an entry of an unknown network is left out.
     */
    public static List<AdUnit> parseAdUnits(String units) {
        List<AdUnit> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(units);
            for (int i = 0; i < array.length(); i++) {
                // A non-object entry, or one without "network", throws JSONException here and ends
                // the loop; units read before it are kept.
                JSONObject unit = array.getJSONObject(i);
                try {
                    // valueOf is case-sensitive and must match an AdNetwork name exactly; a
                    // missing "id" gives "".
                    list.add(new AdUnit(AdNetwork.valueOf(unit.getString("network")), unit.optString("id")));
                } catch (IllegalArgumentException e) {
                    Log.w("AdUnits", "Unknown ad network " + unit.optString("network"));
                }
            }
        } catch (JSONException e) {
            Log.w("AdUnits", "Bad ad unit list: " + units);
        }
        return list;
    }

    /**
     * Asks the house-ad server for its list; the callback gets the ads, or null on a failure.
     */
    public static void loadHouseAds(AdsLoadCallback callback) {
        // Both listeners wrap the same callback: one hands it the parsed list, the other the
        // failure.
        AdListRequest request = new AdListRequest(Request.Method.POST, MatrixAdSdk.serverUrl, new AdListResponseListener(callback), new AdLoadErrorListener(callback));
        try {
            // If a setter throws, the setters after it are skipped, but the request is still
            // queued.
            request.setAppKey(MatrixAdSdk.getInstance().getAppKey());
            request.params.put("versionSDK", "1");
            request.setLanguage(Locale.getDefault().getLanguage());
            request.setAppPackage(MatrixAdSdk.getInstance().getAppPackage());
            request.setCategory(-1);
            request.setPage(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().requestQueue.add(request);
    }

    /**
     * The house-ad JSON array as Ads; null for a null, empty or malformed string.
     */
    public static ArrayList<Ad> parseAds(String adListString) {
        final ArrayList<ArrayList<Ad>> result = new ArrayList<>();
        // result.get(0) holds only if onResponse calls onAdsLoaded before it returns; the list
        // gives the callback a place to hand the value out.
        new AdArrayResponseListener(new AdsLoadCallback() {
            @Override
            public void onAdsLoaded(ArrayList<Ad> list) {
                result.add(list);
            }
        }).onResponse(adListString);
        return result.get(0);
    }
}
