package app.download.task;

import android.content.Context;
import h.f.a.network.ErrorMessages;
import app.sdk.core.net.download.record.FileListener;
import download.log.DownloadLogger;
import okhttp3.OkHttpClient;

public final class DownloadEnvironment {
    /**
     * 该类负责维护当前下载环境
     */

    public static volatile DownloadEnvironment instance = null;

    public Context context;     //应用上下文
    public OkHttpClient httpClient;
    public FileListener listener;    //文件处理中心
    public DownloadLogger logger;


    /**
     * The fields of the new instance are not set here, so listener, logger and httpClient stay null
     * until assigned elsewhere.
     */
    public static DownloadEnvironment getInstance() {
        if(ErrorMessages.isNull(instance)) {
            synchronized (DownloadEnvironment.class) {
                if(ErrorMessages.isNull(instance)) {
                    instance = new DownloadEnvironment();
                }
            }
        }
        return instance;
    }
}
