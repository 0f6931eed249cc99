/*
 * Consumes only intent: scheme URLs and hands them to UrlHelper.openUri with the SDK context. The
 * open result decides whether loading is consumed, and other URLs always pass through.
 */
package app.bridge.filter;

import android.net.Uri;
import android.text.TextUtils;

import app.manager.UrlHelper;
import com.adkit.sdk.base.app.AdSdk;

public final class UrlIntentInterceptor implements UrlInterceptor {
    @Override
    public final boolean shouldIntercept(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!TextUtils.isEmpty(scheme)) {
            if (scheme.equals("intent")) {
                return UrlHelper.openUri(AdSdk.getInstance().context, url);
            }
        }
        return false;
    }
}
