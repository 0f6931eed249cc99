/*
 * Base for ad requests; keeps the caller's parameter map by reference.
 */
package ads.core2;

import android.content.Context;

import java.util.Map;

public abstract class BaseAdRequest {

    public Map<String, Object> params;

    public BaseAdRequest(Map<String, Object> params, Context context) {
        this.params = params;
    }

}
