/*
 * Bridge holder that builds a Handler on the main looper when constructed and inherits target
 * binding from ObjectBridgeHolder.
 */
package app.video.bridge;

import android.os.Handler;
import android.os.Looper;

public class MainThreadObjectBridge extends ObjectBridgeHolder {

    public MainThreadObjectBridge() {
        new Handler(Looper.getMainLooper());
    }

}
