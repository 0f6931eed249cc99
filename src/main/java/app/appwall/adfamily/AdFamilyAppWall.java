/*
 * Loads an app wall from MatrixAdSdk.appWallServerUrl and opens it in AdFamilyActivity. load
 * builds fresh WallSettings, optionally resolves a title color, attaches AppWallCallback and
 * queues a Volley POST. The request's response and error handlers both feed an AdapterDataListener
 * over the same settings. isReady and show2 read settings.ready, which load resets to false, and
 * show2 passes the settings' items, color and title to the activity.
 */
package app.appwall.adfamily;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.library.adfamily.AdFamilyActivity;
import com.android.volley.Request;

import app.ads.MatrixAdSdk;
import app.ads.loader.AdArrayResponseListener;
import app.ads.loader.AdLoadErrorReporter;
import app.ads.loader.net.AdListRequest;
import app.ads.loader.net.RequestManager;
import ads.library.sdk.core.wall.AdapterDataListener;
import ads.library.sdk.core.wall.WallSettings;
import app.appwall.AppWallAd;

import java.util.Locale;

import org.json.JSONException;

public class AdFamilyAppWall extends AppWallAd {

    public WallSettings settings;

    public AdFamilyAppWall(Context context) {
        super(context);
    }

    @Override
    public void load() {

        settings = new WallSettings(context);

        // A nonzero value is treated as a color resource id; if that resource is missing, the
        // color stays 0.
        if (adFormat.value != 0) {
            int color = 0;
            try {
                color = context.getResources().getColor(adFormat.value);
            } catch (Resources.NotFoundException ignored) {
            }
            settings.titleColor = color;
        }

        if (settings != null) settings.listener = new AppWallCallback(this);
        // The new settings start not ready, so isReady returns false and show2 only shows a toast
        // until ready is set again.
        settings.ready = false;

        AdapterDataListener dataListener = new AdapterDataListener(settings);
        AdListRequest request = new AdListRequest(Request.Method.POST, MatrixAdSdk.appWallServerUrl,
                new AdArrayResponseListener(dataListener), new AdLoadErrorReporter(dataListener));
        try {
            request.setAppId(MatrixAdSdk.getInstance().getAppKey());
            request.params.put("versionSDK", "1");
            request.setLanguage(Locale.getDefault().getLanguage());
            request.setDeviceId(MatrixAdSdk.getInstance().getDeviceId());
            request.params.put("limit", Integer.toString(50));
            request.params.put("skip", Integer.toString(0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Queued even after a JSONException, carrying whatever parameters were set before it.
        RequestManager.getInstance().requestQueue.add(request);
    }

    @Override
    public boolean isReady() {
        return settings != null && settings.ready;
    }

    @Override
    public void show2() {
        if (settings == null || !settings.ready) {
            Toast.makeText(context, "Please try again!!", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(settings.context, AdFamilyActivity.class);
        intent.putParcelableArrayListExtra("extra_app_wall", settings.items);
        intent.putExtra("action_bar_color", settings.titleColor);
        intent.putExtra("action_bar_title", settings.title);
        AdFamilyActivity.start(settings.context, intent);
    }

    @Override
    public void destroy() {
        super.destroy();

        // Detaches the callback from the settings, so later SDK events stop reaching this wall.
        if (settings != null) settings.listener = null;
    }

}
