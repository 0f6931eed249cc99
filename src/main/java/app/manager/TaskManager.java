/*
 * Wraps a RedirectLoader built from the given Context, exposed through the public webHelper field.
 * It also declares DataItem, a serializable record of item fields.
 */
package app.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskManager extends ResponseBase {

    /**
     * Set once in the constructor from the same Context. It is public and non-final, so callers
     * can read or replace it directly.
     */
    public RedirectLoader webHelper;

    public TaskManager(Context context) {
        // These objects are created but not kept
        new Handler(Looper.getMainLooper());
        new ThreadPoolExecutor(0, Integer.MAX_VALUE, 15L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy()).allowCoreThreadTimeOut(true);
        new HashMap<>();
        new WeakReference<>(context);
        webHelper = new RedirectLoader(context);
    }

    /**
     * Plain field holder with no logic, so default Java serialization writes every field declared
     * here.
     */
    public static class DataItem implements Serializable {
        public String checksum;
        public String url;
        public boolean loaded;
        public int priority;
        public int retryCount;
        public int maxSize;
        public String filePath;

        public String name;
        public String message;
        public boolean enabled;
        public int code;
        public int urlType;
    }

}
