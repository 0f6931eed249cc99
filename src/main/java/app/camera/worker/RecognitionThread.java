package app.camera.worker;

import android.os.Handler;
import android.os.Looper;

import app.camera.CameraTarget;

import java.util.concurrent.CountDownLatch;

// Background thread that runs a Looper with a RecognitionHandler to process recognition requests
// off the UI-thread.
//
public final class RecognitionThread extends Thread {
    public final CameraTarget host;
    /**
     * Callers wait on this latch before using handler. Until then the field is null.
     */
    public final CountDownLatch ready = new CountDownLatch(1);

    public Handler handler;

    public RecognitionThread(CameraTarget host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The Looper must exist on this thread before the Handler is created, because the Handler
        // binds to the current thread's Looper.
        Looper.prepare();
        this.handler = new RecognitionHandler(this.host);
        // The count drops after handler is assigned, so waiting on ready makes the field visible
        // to the waiter.
        this.ready.countDown();
        Looper.loop();
    }
}
