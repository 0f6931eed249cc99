/*
 * Receives the result of a request for an environment-check script. A non-empty response is
 * written to disk on a new thread by WebEnvChecker.EnvJsWriter, and the requested url is stored
 * under the WebEnvCheck_url key. Empty responses and errors change nothing.
 */
package web.envcheck;

import android.text.TextUtils;

import vendor.ads.core.common.storage.config.ConfigStore;
import vendor.ads.core.common.tools.net.request.BaseCallback;

public final class WebEnvCheckCallback extends BaseCallback {
    public final WebEnvChecker checker;
    public final String url;

    public WebEnvCheckCallback(WebEnvChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }

    @Override
    public final void onUrlLoaded(String response) {
        if (!TextUtils.isEmpty(response)) {
            WebEnvChecker checker = this.checker;
            new Thread(new WebEnvChecker.EnvJsWriter(checker, response)).start();
            // This runs right after the writer thread starts, so the key can be set before the
            // file write has finished.
            ConfigStore.getInstance().put("WebEnvCheck_url", this.url);
        }
    }

    @Override
    public final void onUrlError(String message) {
    }
}
