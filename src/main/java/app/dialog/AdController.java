/*
 * Holds the pieces an ad dialog works with, namely the dialog, request format, app-wall adapter,
 * media loader, request and listener, as plain fields with no behavior of its own.
 */
package app.dialog;

import android.content.Context;

import ads.core.AdListener2;
import ads.request.RequestParams;
import app.appwall.AppWallAdapter;
import ads.interstitial.AdAdapterManager;
import app.dialog.model.AdRequest;

public class AdController {
    public final Context context;

    public AdDialog dialog;
    public RequestParams adFormat;
    public AppWallAdapter appWallAdapter;
    public AdAdapterManager mediaLoader;

    public AdController(Context context) {
        this.context = context;
    }

    public AdRequest request;
    public AdListener2 listener;
}
