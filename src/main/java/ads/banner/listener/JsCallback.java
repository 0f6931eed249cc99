package ads.banner.listener;

/**
 * The page's answer once it has rendered: pageData is the ad it asks to show next.
 */
public interface JsCallback {
    /**
     * Both values come from the page; rendered says whether it drew the ad.
     */
    void onResult(boolean rendered, String pageData);
}
