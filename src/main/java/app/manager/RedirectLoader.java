/*
 * Resolves a URL by following its HTTP redirects on a worker thread and reports the outcome to a
 * Callback on the main thread. load() copies the listener and sign flag onto the loader, builds a
 * RedirectTask that takes them, registers the task as its own status callback and queues it on the
 * executor. The task requests each hop with automatic redirects off, follows 301/302/307 Location
 * headers for up to ten hops, and fills a TaskManager.DataItem. A 200 page at a non-final URL is
 * passed to RedirectHandler, and the worker blocks on the done semaphore until overrideListener
 * releases it. When the executor reports FINISH, onStatusChanged posts onComplete or onFailure
 * based on result.enabled.
 */
package app.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Semaphore;
import java.util.zip.GZIPInputStream;

import h.f.a.network.ErrorMessages;
import h.g.a.setting.AdStore;
import com.ads.sdk.config.CookieHelper;
import com.adkit.sdk.base.app.AdSdk;
import h.g.a.common.model.AdInfo;
import app.ads.core.platform.foundation.thread.BaseTask;
import app.ads.core.platform.foundation.thread.TaskExecutor;
import h.g.a.common.util.DeviceInfo;

/**
 * Follows the redirects of a URL on a worker thread and reports the result.
 */
public final class RedirectLoader extends ResponseBase {


    /**
     * One resolution run. It is both the task and its own LoadCallback, so the executor reports
     * this task's status changes back to it.
     */
    public final class RedirectTask extends BaseTask implements BaseTask.LoadCallback {

        public final Context context;
        /**
         * Starts with zero permits, so the acquire in runTask blocks until
         * overrideListener.onStarted releases one.
         */
        public final Semaphore done = new Semaphore(0);
        public AdInfo adConfig;
        public String referer;
        public String cookie;
        public String url;
        public boolean useAppAgent;
        public boolean useAgentFlag;

        // URL of the previous completed request, sent as referer
        private String spareUrl;

        // This load's own listener, sign flag, result and last response, so loads that overlap on
        // the loader's two threads keep them apart.
        public final Callback listener = RedirectLoader.this.listener;
        public final boolean signUrls = RedirectLoader.this.signUrls;
        /**
         * Replaced by the loop's item once the loop ends. After that, overrideListener (called
         * from RedirectHandler) and onStatusChanged (on the main thread) read and change this same
         * object.
         */
        public TaskManager.DataItem result;
        public ResponseHeader lastResponse;

        /**
         * Only stores the arguments; no request is made until runTask runs on a pool thread.
         */
        public RedirectTask(Context context, String url, String referer, String cookie, AdInfo adConfig,
                     boolean useAppAgent, boolean useAgentFlag) {
            this.context = context;
            this.url = url;
            this.referer = referer;
            this.cookie = cookie;
            this.adConfig = adConfig;
            this.useAppAgent = useAppAgent;
            this.useAgentFlag = useAgentFlag;
        }


        /**
         * Runs the redirect loop, decides whether the result is usable, and then either hands a
         * 200 page to RedirectHandler and waits, or finishes the result itself through checkUrl.
         */
        @Override
        public final void runTask() {

            // Called on the thread that runs the task, unlike completion, which is posted to the
            // main thread.
            if (null != listener)
                listener.onStart(null);

            // Default data
            result = new TaskManager.DataItem();
            // Holds the requested URL until the loop's item replaces the whole object.
            result.url = url;

            String currentUrl = url;
            boolean uAppAgent = useAppAgent;
            boolean uAgentFlag = useAgentFlag;
            AdInfo adConfig = this.adConfig;
            // The signature is appended once to the starting URL here, and again to every followed
            // Location below.
            if (signUrls) {
                final String signed = CookieHelper.sign(currentUrl);
                if (!TextUtils.isEmpty(signed)) {
                    currentUrl += signed;
                }
            }

            TaskManager.DataItem item = new TaskManager.DataItem();

            // Falls back to the default config when the app id has none. Its sendReferer flag
            // decides in load() whether the previous URL is sent as referer.
            CookieHelper config = AdStore.getInstance().getConfig(AdSdk.getInstance().getAppId());
            if (config == null) {
                config = AdStore.getInstance().getDefaultConfig();
            }

            // Scheme and authority (host and port) of the current URL, used to resolve relative redirects
            String scheme = "";
            String authority = "";

            // If parsing fails, scheme and authority stay empty, so a relative first redirect
            // cannot be resolved and ends the chain.
            try {
                if (isNotNetworkUrl(currentUrl)) {
                    scheme = "";
                } else {
                    URI uri = URI.create(currentUrl);
                    scheme = uri.getScheme();
                    authority = uri.getRawAuthority();
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // i counts followed redirects only. If all ten are followed, the loop exits with
            // item.enabled set by the last pass but with no branch having set item.url or
            // item.loaded.
            int i = 0, max_redirects = 10;

            // Follow at most max_redirects redirects
            while (i < max_redirects) {

                // Load data
                ResponseHeader response = load(currentUrl, adConfig, uAppAgent, uAgentFlag, config);

                // Kept on the task so the final status and body are visible after the loop.
                lastResponse = response;

                // load() returns null only for a non-network URL. That can only be the starting
                // URL, because a non-network Location breaks out before it is requested.
                if (lastResponse == null) {
                    // Not a network URL
                    item.url = currentUrl;
                    item.enabled = false;
                    break;
                } else {
                    // load() stores an exception message in error, so a non-empty value means the
                    // request failed rather than returned a status.
                    if (TextUtils.isEmpty(lastResponse.error)) {

                        item.enabled = true;

                        // Only 301, 302 and 307 are followed. Codes such as 303 or 308 fall into
                        // the "any other status" branch.
                        boolean isRedirect = lastResponse.statusCode == HttpURLConnection.HTTP_MOVED_PERM
                                || lastResponse.statusCode == HttpURLConnection.HTTP_MOVED_TEMP
                                || lastResponse.statusCode == 307;

                        // handle location redirects ...
                        if (isRedirect) {

                            if (!TextUtils.isEmpty(lastResponse.location)) {
                                // Jump to a new address.
                                String locationUrl = lastResponse.location;
                                boolean resolved = true;

                                // A Location that starts with "/" is treated as relative. Anything
                                // else that is not a network URL, such as a custom scheme, marks
                                // the chain unresolved.
                                if (isNotNetworkUrl(locationUrl)) {
                                    // A relative Location such as "/next" is resolved against the
                                    // scheme and authority of the last absolute URL, e.g. "https" +
                                    // "://" + "a.example" + "/next". Both are then cleared, so a
                                    // second relative hop in a row falls to the else branch and
                                    // ends the chain.
                                    if (locationUrl.startsWith("/") && !TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(authority)) {
                                        locationUrl = scheme + "://" + authority + locationUrl;
                                        scheme = null;
                                        authority = null;
                                    } else {
                                        resolved = false;
                                    }
                                } else {
                                    // An absolute Location refreshes scheme and authority for a
                                    // later relative hop. If parsing fails, the previous values
                                    // stay.
                                    try {
                                        URI uri = URI.create(locationUrl);
                                        scheme = uri.getScheme();
                                        authority = uri.getRawAuthority();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A final URL, or an unresolved one, is not requested. It becomes
                                // the item's URL with loaded set.
                                if (resolved && !ErrorMessages.isFinalUrl(locationUrl)) {
                                    // Signature after redirection occurs again
                                    if (signUrls) {
                                        final String signed = CookieHelper.sign(locationUrl);
                                        if (!TextUtils.isEmpty(signed)) {
                                            locationUrl += signed;
                                        }
                                    }
                                    currentUrl = locationUrl;
                                    i++;
                                    continue;
                                }

                                item.loaded = true;
                                item.url = locationUrl;
                                break;

                            } else {
                                // Location header missing
                                item.loaded = true;
                                item.url = currentUrl;
                                break;
                            }

                        } else if (lastResponse.statusCode == HttpURLConnection.HTTP_OK) {

                            // Only a 200 keeps a body. load() fills body only when the declared
                            // length fits its size limit.
                            item.loaded = true;
                            item.url = currentUrl;

                            // keep the response body
                            item.message = lastResponse.body;
                            break;

                        } else {
                            // Any other status
                            item.loaded = false;
                            item.url = currentUrl;
                            break;
                        }

                    } else {
                        // The exception text goes to filePath, and describe() goes to checksum.
                        // The line below then turns enabled back on when that text is non-empty.
                        item.url = currentUrl;
                        item.filePath = lastResponse.error;
                        item.retryCount = 1;
                        item.checksum = lastResponse.describe();
                        item.enabled = false;
                        break;
                    }
                }
            }

            result = item;

            // A recorded error also counts as a result
            if (!TextUtils.isEmpty(result.filePath))
                result.enabled = true;


            // enabled is still false only when the starting URL is not a network URL, or when a
            // request failed with an exception that has no message. FINISH then reports onFailure.
            if (!result.enabled) {
                return;
            }


            if (null != lastResponse) {
                result.code = lastResponse.statusCode;
            }

            // A non-empty 200 page at a URL that is not yet final, and that does not contain the
            // campaign-inactive marker, is passed on instead of being reported directly.
            if (!ErrorMessages.isFinalUrl(result.url) && HttpURLConnection.HTTP_OK == lastResponse.statusCode && !TextUtils.isEmpty(result.message) && !result.message.contains("EXCEPTION_CAMPAIGN_NOT_ACTIVE")) {
                result.retryCount = 2;
                // Let the redirect handler load the page; it reports back through overrideListener
                if (!TextUtils.isEmpty(result.message)) {
                    // Each handler gets the page content, the URL, and the referer and cookie
                    // given to the constructor. It reports back through overrideListener, which
                    // calls checkUrl and releases done.
                    RedirectHandler handler = new RedirectHandler();
                    if (overrideListener == null) {
                        throw new NullPointerException("OverrideUrlLoadingListener can not be null");
                    }
                    handler.content = result.message;
                    handler.url = result.url;
                    handler.listener = overrideListener;
                    handler.start(this.referer, this.cookie, context);
                } else {
                    try {
                        RedirectHandler handler = new RedirectHandler();
                        if (overrideListener == null) {
                            throw new NullPointerException("OverrideUrlLoadingListener can not be null");
                        }
                        handler.url = result.url;
                        handler.listener = overrideListener;
                        handler.start(this.referer, this.cookie, context);
                    } catch (Exception ignored) {
                    }
                }

                // Wait until the override listener releases the task
                done.acquireUninterruptibly();
                // Returning here skips the final data collection below. The result's URL and type
                // were already set through overrideListener's checkUrl.
                return;
            }

            // Final data collection
            if (null != lastResponse) {
                // Copies the last response's error, status, description and body over whatever the
                // loop stored.
                result.retryCount = 1;
                result.filePath = lastResponse.error;
                result.code = lastResponse.statusCode;
                result.checksum = lastResponse.describe();
                result.message = lastResponse.body;
            }


            // Sets urlType to 1 with loaded true for a final URL, or to 2 otherwise. In both cases
            // it stores the URL.
            checkUrl(result.url);
        }

        /**
         * Requests the URL once without following redirects.
         *
         * @return the response, or null if the URL is not a network URL
         */
        private ResponseHeader load(String url, AdInfo adConfig, boolean uAppAgent, boolean uAgentFlag, CookieHelper config) {
            // Non-network URLs get no request. runTask reads the null result as "not a network
            // URL".
            if (!URLUtil.isNetworkUrl(url)) {
                return null;
            }
            // Only spaces are percent-encoded; other characters are sent as given.
            String requestUrl = url.replace(" ", "%20");
            ResponseHeader response = new ResponseHeader();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setRequestMethod("GET");
                // The device User-Agent is set when neither flag is on or adConfig is null.
                // Otherwise it is set only when a flag that is on has its type equal to 1. When
                // neither set flag has type 1, no User-Agent is set here and the connection's
                // default is used.
                if ((!uAppAgent && !uAgentFlag) || adConfig == null) {
                    connection.setRequestProperty("User-Agent", DeviceInfo.getUserAgent());
                }
                if (uAppAgent && adConfig != null && adConfig.appAgentType == 1) {
                    connection.setRequestProperty("User-Agent", DeviceInfo.getUserAgent());
                }
                if (uAgentFlag && adConfig != null && adConfig.agentFlagType == 1) {
                    connection.setRequestProperty("User-Agent", DeviceInfo.getUserAgent());
                }
                // Compressed bodies are unwrapped with GZIPInputStream when the response says
                // gzip.
                connection.setRequestProperty("Accept-Encoding", "gzip");
                // spareUrl is the last URL this task requested successfully, so the first hop
                // sends no referer from here.
                if (config.sendReferer && !TextUtils.isEmpty(spareUrl)) {
                    connection.setRequestProperty("referer", spareUrl);
                }
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                // Automatic redirects are off so that each 3xx reaches runTask, which counts and
                // signs every hop.
                connection.setInstanceFollowRedirects(false);
                connection.connect();
                response.location = connection.getHeaderField("Location");
                response.referer = connection.getHeaderField("Referer");
                response.statusCode = connection.getResponseCode();
                response.contentType = connection.getContentType();
                response.contentLength = connection.getContentLength();
                response.contentEncoding = connection.getContentEncoding();
                boolean gzip = "gzip".equalsIgnoreCase(response.contentEncoding);
                // The body is read only for a 200 with a declared length from 1 to 3145727 bytes.
                // A response without a length, where the length is -1, is never read.
                if (response.statusCode == HttpURLConnection.HTTP_OK && response.contentLength > 0 && response.contentLength < 3145728
                        && !TextUtils.isEmpty(requestUrl)) {
                    try {
                        InputStream inputStream = connection.getInputStream();
                        StringBuilder builder = new StringBuilder();
                        BufferedReader reader = null;
                        try {
                            if (gzip) {
                                inputStream = new GZIPInputStream(inputStream);
                            }
                            // readLine drops line breaks, so the lines are joined with nothing
                            // between them. The platform default charset is used to decode.
                            reader = new BufferedReader(new InputStreamReader(inputStream));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                builder.append(line);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        String body = builder.toString();
                        if (!TextUtils.isEmpty(body)) {
                            byte[] bytes = body.getBytes();
                            if (bytes.length > 0 && bytes.length < 3145728) {
                                // The body is stored trimmed in the body field, which runTask
                                // later reads as the message.
                                response.body = body.trim();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable e) {
                // Any Throwable, including a failed cast or a timeout, ends the request. Fields
                // read before the failure stay set, and the error message is recorded.
                try {
                    // Any exception, including a non-HTTP cast or timeout, is recorded as the
                    // error text instead of propagating.
                    response.error = e.getMessage();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return response;
            }
            // spareUrl advances only after a request that did not throw, so a failed hop does not
            // become the next referer.
            connection.disconnect();
            spareUrl = requestUrl;
            return response;
        }

        /**
         * Callback for RedirectHandler. onOverride stores any file path, sets the final URL
         * through checkUrl, and then calls onStarted. onStarted marks the result usable and
         * releases the worker blocked in runTask.
         */
        public RedirectHandler.OverrideUrlListener overrideListener = new RedirectHandler.OverrideUrlListener() {
            @Override
            public final void onOverride(int loadingStatus, String newUrl, String filePath, String message) {
                if (!TextUtils.isEmpty(filePath)) {
                    result.filePath = filePath;
                }
                if (!TextUtils.isEmpty(null)) {
                    result.message = null;
                }
                checkUrl(newUrl);
                onStarted();
            }

            @Override
            public final void onStarted() {
                // Locks on the loader, and sets enabled before the release, so the blocked thread
                // sees enabled true when it returns and the task finishes with onComplete.
                synchronized (RedirectLoader.this) {
                    result.enabled = true;
                    done.release();
                }
            }
        };

        public final boolean isNotNetworkUrl(String url) {
            return !URLUtil.isNetworkUrl(url);
        }

        /**
         * @return true if the URL is final, false if it still has to be followed
         */
        public final boolean checkUrl(String in_url) {

            // The ErrorMessages.isFinalUrl check decides both the urlType and, in runTask, whether
            // a Location is followed.
            if (ErrorMessages.isFinalUrl(in_url)) {
                result.urlType = 1;
                result.url = in_url;
                result.loaded = true;

                // stop task ...
                return true;
            }
            // set & go on ...
            result.urlType = 2;
            result.url = in_url;
            return false;
        }

        /**
         * Cancelling has no effect here. A task waiting on done stays blocked until onStarted is
         * called.
         */
        @Override
        public final void cancelTask() {
        }

        @Override
        public final void onStatusChanged(BaseTask.TaskStatus status) {
            // Only FINISH triggers a report; other statuses are ignored.
            if (status == BaseTask.TaskStatus.FINISH) {
                // Posted to the main looper, so listener callbacks run on the UI thread and read
                // result as it stands when FINISH arrives.
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (null != listener) {
                            if (result.enabled)
                                listener.onComplete(result);
                            else
                                listener.onFailure(result, null);
                        }
                    }
                });
            }
        }

    }

    /**
     * context
     */
    public Context context;

    /**
     * task executor
     */
    public TaskExecutor executor;

    /**
     * Starts one resolution. The listener and sign flag given here must be stored before the task
     * is built, because the task copies them in its field initializers.
     */
    public final void load(String url, final Callback listener, boolean sign, String referer, String cookie, AdInfo adInfo, boolean useAppAgent, boolean useAgentFlag) {
        // Listener and sign flag are set on the loader and taken by the task made next, so a later
        // load() call does not replace them for a task still running.
        this.listener = listener;
        this.signUrls = sign;

        final RedirectTask task = new RedirectTask(context, url, referer, cookie, adInfo, useAppAgent, useAgentFlag);
        // set callback first
        executor.setCallback(task, task);
        executor.threadPool.execute(task);
    }

    /**
     * result listener
     */
    public Callback listener;

    /**
     * main handler
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * constructor
     */
    public RedirectLoader(final Context context) {
        // The executor is created with 2, matching the field comment that overlapping loads run on
        // two threads.
        this.context = context;

        // 构造线程池
        executor = new TaskExecutor(context, 2);
    }

    /**
     * Taken by each task when it is made.
     */
    public boolean signUrls = false;

}
