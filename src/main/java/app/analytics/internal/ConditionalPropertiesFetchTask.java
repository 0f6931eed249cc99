/*
 * Fetches the conditional properties for one app id and origin through the client's remote service
 * and passes them to the listener as bundles. The listener always gets a list: it is empty when no
 * service is connected or the remote call fails, and in those cases an error is logged with the
 * app id and origin.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;

import app.analytics.shared.ResultListener;

import java.util.ArrayList;

public final class ConditionalPropertiesFetchTask implements Runnable {
    public final RemoteServiceClient owner;
    public final String appId;
    public final String origin;
    public final AppInfo request;
    public final ResultListener listener;

    public ConditionalPropertiesFetchTask(RemoteServiceClient owner, String
            appId, String origin, AppInfo request,
            ResultListener listener) {
        this.owner = owner;
        this.appId = appId;
        this.origin = origin;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> bundles;
        bundles = new ArrayList<>();
        try {
            ConditionalPropertiesService service = owner.service;
            if (service == null) {
                owner.getLogger().error.log("Failed to get conditional properties; not connected to service",
                        appId,
                        origin);
            } else {
                bundles = BundleUtils.toBundleList(service.fetchConditionalProperties(
                        appId, origin, request));
                // Activity is recorded only after a fetch succeeds.
                owner.recordActivity();
            }
        } catch (RemoteException e) {
            owner.getLogger().error.log("Failed to get conditional properties; remote exception",
                    appId, origin, e);
        } finally {
            // Sending in finally means the listener still gets the list when an unchecked
            // exception escapes from the fetch. A RemoteException is already caught and logged
            // above.
            owner.getBundleUtils().sendBundles(listener, bundles);
        }
    }
}
