package vendor.ads.core.common.tools.net.request;

/**
 * Hears the text a URL answered with, or why it failed.
 */
public abstract class BaseCallback {

    public abstract void onUrlLoaded(String response);

    /**
     * Called when the URL fails, with the reason in message.
     */
    public abstract void onUrlError(String message);
}
