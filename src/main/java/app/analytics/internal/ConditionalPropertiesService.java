/*
 * Binder-style remote interface, since it extends IInterface, through which the client reaches the
 * measurement service. It reads app instance ids and user and conditional properties, sends events
 * and user properties, serializes events, and reports when an app starts, updates or resets. Every
 * method can throw RemoteException, so each caller must handle a broken connection;
 * ConditionalPropertiesFetchTask, for example, logs the failure and replies with an empty list.
 */
package app.analytics.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ConditionalPropertiesService
        extends IInterface {
    public String getAppInstanceId(AppInfo appInfo)
            throws RemoteException;

    public List<UserPropertyData> getUserProperties(
            String appId,
            String origin,
            String name,
            boolean flag)
            throws RemoteException;

    public void logEvent(Bundle bundle, AppInfo appInfo)
            throws RemoteException;

    public void setConditionalProperty(ConditionalPropertyData property, AppInfo appInfo)
            throws RemoteException;

    public void sendEvent(EventData event, AppInfo appInfo)
            throws RemoteException;

    public void setUserProperty(UserPropertyData property, AppInfo appInfo)
            throws RemoteException;

    public byte[] serializeEvent(EventData event, String appId)
            throws RemoteException;

    public void logEventInternal(
            long value,
            String appId,
            String name,
            String origin)
            throws RemoteException;

    public void onAppReset(AppInfo appInfo)
            throws RemoteException;

    public List<UserPropertyData> getUserPropertiesForApp(String origin, String name, boolean flag,
            AppInfo appInfo)
            throws RemoteException;

    /**
     * Called by ConditionalPropertiesFetchTask with its app id, origin and AppInfo. The returned
     * list is converted with BundleUtils.toBundleList before it reaches the listener.
     */
    public List<ConditionalPropertyData> fetchConditionalProperties(
            String appId,
            String origin,
            AppInfo appInfo)
            throws RemoteException;

    public void clearConditionalProperties(AppInfo appInfo)
            throws RemoteException;

    public void onAppUpdated(AppInfo appInfo)
            throws RemoteException;

    public List<ConditionalPropertyData> getConditionalProperties(String appId, String origin,
            String name)
            throws RemoteException;

    public void onAppStarted(AppInfo appInfo)
            throws RemoteException;
}
