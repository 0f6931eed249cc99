/*
 * Picks a BridgeApi implementation when bound to a target or attached to a context. If the object
 * is an instance of h.g.a.t.c.k.a, looked up by name, it creates app.video.bridge.a reflectively
 * and calls the initialize overload matching the argument type. Otherwise it reuses the web view's
 * object when that object implements BridgeApi. Both methods follow the same steps and write the
 * result to bridgeImpl.
 */
package app.video.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import java.lang.reflect.Method;

import app.bridge.core.BridgeHandler;

public class ReflectiveBridgeLoader  extends BridgeHandler implements BridgeApi {
    public BridgeApi bridgeImpl;

    public ReflectiveBridgeLoader() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public void bindTarget(Object target, WindVaneWebView webView) {
        this.target = target;
            boolean isVideoBridgeHost = false;
            try {
                // If the class cannot be loaded, the stack trace is printed and the flag stays
                // false, so the web view branch runs instead.
                isVideoBridgeHost = Class.forName("h.g.a.t.c.k.a").isInstance(target);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Any exception here is caught silently; if initialize fails after newInstance
            // succeeded, bridgeImpl still holds the new, uninitialized instance.
            try {
                if (isVideoBridgeHost) {
                    // Bridge implementation is created and initialized by name
                    Class toClass = Class.forName("app.video.bridge.a");
                    this.bridgeImpl = (BridgeApi) toClass.newInstance();
                    // Passing Object.class selects the initialize(Object, WindVaneWebView)
                    // overload, while attach passes Context.class to select the other one.
                    Method initMethod = toClass.getMethod("initialize", Object.class, WindVaneWebView.class);
                    initMethod.invoke(this.bridgeImpl, target, webView);
                } else {
                    // When the web view's object is null or not a BridgeApi, bridgeImpl keeps
                    // whatever value it had before.
                    if (webView.getObject() != null && webView.getObject() instanceof BridgeApi) {
                        this.bridgeImpl = (BridgeApi) webView.getObject();
                    }

                }
            } catch (Exception e) {
            }

    }

    @Override
    public void attach(Context context, WindVaneWebView webView) {
            // Unlike bindTarget, this path never assigns the inherited target field, so only
            // bridgeImpl changes.
            boolean isVideoBridgeHost = false;
            try {
                isVideoBridgeHost = Class.forName("h.g.a.t.c.k.a").isInstance(context);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            try {
                if (isVideoBridgeHost) {
                    // Bridge implementation is created and initialized by name
                    Class toClass = Class.forName("app.video.bridge.a");
                    this.bridgeImpl = (BridgeApi) toClass.newInstance();
                    Method initMethod = toClass.getMethod("initialize", Context.class, WindVaneWebView.class);
                    initMethod.invoke(this.bridgeImpl, context, webView);
                } else {
                    if (webView.getObject() != null && webView.getObject() instanceof BridgeApi) {
                        this.bridgeImpl = (BridgeApi) webView.getObject();
                    }

                }
            } catch (Exception e) {
            }

    }
}
