/*
 * Hook that BridgeWebViewClient asks first; true consumes the navigation.
 */
package app.bridge.filter;

public interface UrlInterceptor {
    boolean shouldIntercept(String url);
}
