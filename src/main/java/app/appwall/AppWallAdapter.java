/*
 * Supplies app-wall units and adapters to an AdLoader created with this provider. Every unit,
 * whatever its network, becomes an AdFamilyAppWall that shares this object's RequestParams. bindAd
 * only starts the load, since an app wall has no view to attach.
 */
package app.appwall;

import android.content.Context;

import ads.core.AdListener2;
import ads.adapter.AdAdapter;
import ads.adapter.AdLoader;
import ads.adapter.AdProvider;
import ads.request.RequestParams;
import app.appwall.adfamily.AdFamilyAppWall;
import ads.core.network.AdUnit;

import java.util.ArrayList;
import java.util.List;

public class AppWallAdapter implements AdProvider {

    public final Context context;
    public final AdLoader dispatcher;

    public AppWallAdapter(Context context) {
        this.context = context;
        dispatcher = new AdLoader(this);
    }

    public AdListener2 listener;
    /**
     * Non-null by default, which AdFamilyAppWall.load relies on when it reads adFormat.value.
     */
    public RequestParams adFormat = new RequestParams();
    public List<AdUnit> adUnits = new ArrayList<>();

    @Override
    public void bindAd(AdAdapter adAdapter) {
        adAdapter.load();
    }

    @Override
    public AdListener2 getAdListener() {
        return listener;
    }

    @Override
    public List<AdUnit> getAdUnits() {
        return adUnits;
    }

    @Override
    public AdAdapter createAd(AdUnit unit) {
        AppWallAd agent = new AdFamilyAppWall(context);

        agent.adUnit = unit;
        agent.adFormat = adFormat;

        return agent;
    }
}
