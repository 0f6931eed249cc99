/*
 * An image-load logger whose success and failure callbacks both do nothing.
 */
package ad.startup;

import sdk.ads.core.foundation.net.image.BaseLogger;

public final class LogSink extends BaseLogger {

    @Override
    public final void onLoadSucceeded(String imageURL) {

    }

    @Override
    public final void onLoadFailed(String message) {

    }
}
