/*
 * Performs one-time setup of the shared DownloadEnvironment from a DownloadConfig. It stores the
 * application context and logger, picks a file listener, and builds the OkHttpClient used for
 * downloads. The single instance comes from InstanceHolder, and init does its work only on the
 * first call.
 */
package download;

import android.content.Context;

import app.download.task.DownloadEnvironment;
import app.download.task.NoopFileListener;

import download.listener.HandlerFileListener;
import download.storage.StorageManager;
import download.storage.StorageProvider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class DownloadInitializer {

    public boolean initialized = false;

    public static final class InstanceHolder {
        public static final DownloadInitializer INSTANCE = new DownloadInitializer();
    }

    private DownloadInitializer() {
    }

    /**
     * Initialize the download manager by a {@code DownloadConfig}. Once the
     * initialization has run, {@code initialized} is true.
     */
    public void init(Context context, DownloadConfig config, StorageProvider storageProvider) {
        if (!initialized) {
            // Set before any setup step, so if a later step throws, initialized is already true
            // and every later call skips setup.
            initialized = true;

            // 初始化下载环境
            DownloadEnvironment env = DownloadEnvironment.getInstance();
            // The application context is kept instead of the passed one, so the environment never
            // holds a shorter-lived context such as an Activity.
            env.context = context.getApplicationContext();
            env.logger = config.logger;

            // Need support async callback
            if (config.handler != null && config.recordStore != null) {
                // Needs both handler and record store; if either is null the NoopFileListener
                // branch is used.
                env.listener = new HandlerFileListener(config.handler, config.recordStore);
            } else {
                env.listener = new NoopFileListener(env);
            }

            ArrayList<Protocol> protocols = new ArrayList<>();
            // Only HTTP/1.1 is offered, so OkHttp never negotiates HTTP/2.
            protocols.add(Protocol.HTTP_1_1);

            // 配置参数
            Dispatcher dispatcher = new Dispatcher();
            int maxRequests = config.maxRequests;
            // The default config gives 64 and passes; zero or a negative value stops init with
            // IllegalArgumentException.
            if (maxRequests < 1) {
                throw new IllegalArgumentException("max < 1: " + maxRequests);
            }
            // Also lets queued calls start under the new limit at once.
            dispatcher.setMaxRequests(maxRequests);
            dispatcher.setMaxRequestsPerHost(config.maxRetries);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Values are in milliseconds; with the default config this is 20,000, or 20 seconds.
            builder.connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
            builder.readTimeout(config.connectTimeout, TimeUnit.MILLISECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS);
            builder.dispatcher(dispatcher);
            builder.pingInterval(config.retryDelay, TimeUnit.MILLISECONDS);
            // Lets OkHttp retry a request on its own when a connection fails.
            builder.retryOnConnectionFailure(true);
            builder.protocols(protocols);
            env.httpClient = builder.build();

            // The returned instance is discarded; the call is made only for its effect.
            StorageManager.getInstance();
        }
    }

}
