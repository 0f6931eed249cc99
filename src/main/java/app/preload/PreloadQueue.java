/*
 * Walks two lists of PreloadItem in order and starts an OfferLoader for each item whose url is
 * non-empty. Items in queue1 go first with secondary false, then items in queue2 with secondary
 * true. Each step runs on the handler as message 2 while holding the instance's lock. Every loader
 * callback posts message 2 again, so items load one at a time and the next starts only after the
 * current one reports ready, error or message. ready() rewinds both positions and starts the walk
 * only when neither list is part-way through. SingletonHolder holds one shared instance.
 */
package app.preload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.LinkedList;

import vendor.ads.core.common.entity.PreloadItem;
import com.adkit.sdk.base.app.AdSdk;
import app.preload2.OfferLoader;
import app.preload2.PreloadListener;

public final class PreloadQueue {
    /**
     * The config argument is not stored. The no-argument Handler binds to the Looper of the thread
     * running this constructor, so that thread must have one.
     */
    public PreloadQueue(EmptyHolder config) {
        queue1 = new LinkedList<>();
        queue2 = new LinkedList<>();
        pos1 = 0;
        pos2 = 0;
        // 1: check whether the queues should restart, then check again; 2: load the next item
        handler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                // Each step holds the instance's monitor, so a step never overlaps another step on
                // the same object.
                synchronized (PreloadQueue.this) {
                    switch (msg.what) {
                        case 1:
                            PreloadQueue.ready(PreloadQueue.this, 0L);
                            Message next = this.obtainMessage(1);
                            // Re-posting with zero delay means one message 1 keeps repeating the
                            // check on every pass of the looper.
                            this.sendMessageDelayed(next, 0L);
                            break;
                        case 2:
                            PreloadQueue.advanceQueue(PreloadQueue.this);
                            return;
                    }

                }
            }
        };
    }

    public Handler handler;
    public LinkedList<PreloadItem> queue2;
    /**
     * Index of the next queue2 item to take. It equals the list size once the list is used up.
     */
    public int pos2;
    public LinkedList<PreloadItem> queue1;
    /**
     * Index of the next queue1 item. queue1 is drained completely before queue2 is touched.
     */
    public int pos1;

    // Rewinds both queues and starts loading unless one of them is part-way through
    public static void ready(PreloadQueue queue, long delay) {
        LinkedList<PreloadItem> first = queue.queue1;
        // A list counts as idle when it is null or empty, has not started (pos 0), or is used up.
        // For example, size 3 with pos1 1 blocks the restart, while pos1 3 lets it pass.
        if (first == null || first.size() <= 0 || queue.pos1 == 0 || queue.queue1.size() <= queue.pos1) {
            LinkedList<PreloadItem> second = queue.queue2;
            // Using == is enough here because advanceQueue only increments pos2 while it is below
            // the size, so pos2 never exceeds it.
            if (second == null || second.size() <= 0 || queue.pos2 == 0 || queue.queue2.size() == queue.pos2) {
                queue.pos2 = 0;
                queue.pos1 = 0;
                // Posting rather than calling advanceQueue directly makes the first step run on
                // the handler thread under the lock.
                queue.handler.sendMessage(queue.handler.obtainMessage(2));
            }
        }
    }

    public final void preload(String name, String url, boolean secondary) {
        try {
            Context context = AdSdk.getInstance().context;
            // Returning here posts no message 2, so the walk stops until ready() or another
            // message 2 arrives.
            if (context == null) {
                return;
            }

            final OfferLoader loader = new OfferLoader(context, name, url);
            loader.secondary = secondary;
            // Every outcome posts message 2 exactly once per callback, which keeps exactly one
            // load in flight.
            loader.listener = new PreloadListener() {
                @Override
                public final void onReady() {
                    PreloadQueue.this.handler.sendMessage(PreloadQueue.this.handler.obtainMessage(2));
                    loader.listener = null;
                }

                @Override
                public final void onError(String message) {
                    // Errors, messages and onReady all move on to the next item by posting
                    // message 2.
                    PreloadQueue.this.handler.sendMessage(PreloadQueue.this.handler.obtainMessage(2));
                    loader.listener = null;
                }

                @Override
                public final void onMessage(String message) {
                    PreloadQueue.this.handler.sendMessage(PreloadQueue.this.handler.obtainMessage(2));
                    loader.listener = null;
                }
            };
            loader.load(1, 8000, false, "", loader.extra);
        } catch (Exception e) {
            // An exception also posts no message 2, so the walk halts here as well.
            e.getMessage();

        }
    }

    public static void advanceQueue(PreloadQueue queue) {
        try {
            // queue1 is chosen while it still has unread items; only after pos1 reaches its size
            // does the else branch read queue2.
            if (queue.queue1 != null && queue.queue1.size() > 0 && queue.pos1 < queue.queue1.size()) {
                PreloadItem item = queue.queue1.get(queue.pos1);
                // The position advances before the item is used, so an invalid or failing item is
                // never retried in the same pass.
                queue.pos1 = queue.pos1 + 1;
                boolean valid;
                // XOR with true negates isEmpty, so an item is valid only when it is non-null and
                // has a non-empty url.
                if (item != null && TextUtils.isEmpty(item.url) ^ true) {
                    valid = true;
                } else {
                    valid = false;
                }

                if (valid) {

                    queue.preload(item.name, item.url, false);
                    // A valid queue1 item ends this step here; an invalid one posts message 2
                    // below so the next item is taken.
                    return;
                }
                queue.handler.sendMessage(queue.handler.obtainMessage(2));
            } else {
                // When both lists are used up, nothing is posted and the walk ends until ready()
                // rewinds it.
                if (queue.queue2 != null && queue.queue2.size() > 0 && queue.pos2 < queue.queue2.size()) {
                    PreloadItem item = queue.queue2.get(queue.pos2);
                    queue.pos2 = queue.pos2 + 1;
                    boolean valid;
                    if (item != null && TextUtils.isEmpty(item.url) ^ true) {
                        valid = true;
                    } else {
                        valid = false;
                    }

                    if (valid) {
                        queue.preload(item.name, item.url, true);
                    } else {
                        queue.handler.sendMessage(queue.handler.obtainMessage(2));
                    }
                }
            }


        } catch (Throwable e) {
            // A throw ends the step without posting message 2, halting the walk.
            e.getMessage();
        }
    }

    public static final class SingletonHolder {
        /**
         * Created on first access to this holder class with a null config. The field is public and
         * non-final.
         */
        public static PreloadQueue instance;

        static {
            instance = new PreloadQueue(null);
        }
    }
}
