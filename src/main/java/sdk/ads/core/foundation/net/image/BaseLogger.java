package sdk.ads.core.foundation.net.image;

/**
 * Hears the image loader's results, for its log.
 */
public abstract class BaseLogger {

    public abstract void onLoadSucceeded(String imageURL);

    public abstract void onLoadFailed(String message);
}
