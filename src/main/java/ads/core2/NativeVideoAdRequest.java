/*
 * Native video ad request that keeps the context and sets the SDK-wide context if none is set. It
 * then checks that unit_id is present and a String, and that native_video_width and
 * native_video_height are present, non-null Integers, returning early at the first check that
 * fails. Failures are neither reported nor stored.
 */
package ads.core2;

import android.content.Context;
import com.adkit.sdk.base.app.AdSdk;
import net.melsatia.DelegatingCallback;
import ad.request.RequestLoader;

import java.util.Map;

public class NativeVideoAdRequest extends BaseAdRequest {

    /**
     * Each request creates its own callback instance.
     */
    public DelegatingCallback callback = new DelegatingCallback();
    public RequestLoader loader;
    public Context context;                                  //上下文
    public static final int DEFAULT_FLAGS = 0;

    public NativeVideoAdRequest(Map<String, Object> params, Context context) {
        super(params, context);
        this.context = context;
        /** step 1. sdk init 初始化 */
        if (AdSdk.getInstance().context == null && context != null) {
            AdSdk.getInstance().context = context;
        }
        /** step 2. 校验传来的参数 */
        try {
            // A null params map throws here and is only logged by the catch below.
            if (!params.containsKey("unit_id")) {
                return;
            }
            // For width and height a key mapped to null counts as missing; unit_id is checked only
            // for presence here, but a null value still fails the instanceof test below.
            if (!params.containsKey("native_video_width") || null == params.get("native_video_width")) {
                return;
            }
            if (!params.containsKey("native_video_height") || null == params.get("native_video_height")) {
                return;
            }

//            如果类型不是String或者类型不是int 不处理
            if ((!(params.get("unit_id") instanceof String)) || !(params.get("native_video_width") instanceof Integer) || !(params.get("native_video_height") instanceof Integer)) {
                return;
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


}
