/*
 * Maps each native template name to the layout resource that NativeAdViewFactory inflates for it.
 * BIG entries use the ad_native_v layouts and SMALL entries the ad_native_small ones.
 */
package ads.lib.matrix.ui.nativead.template;

import com.braderia.scientificcalculator.R;

public enum NativeLayoutStyle {
    BIG_NATIVE_1(R.layout.ad_native_v1),
    BIG_NATIVE_2(R.layout.ad_native_v2),
    BIG_NATIVE_3(R.layout.ad_native_v3),
    BIG_NATIVE_4(R.layout.ad_native_v4),
    BIG_NATIVE_5(R.layout.ad_native_v5),
    BIG_NATIVE_6(R.layout.ad_native_v6),
    BIG_NATIVE_7(R.layout.ad_native_v7),
    SMALL_NATIVE_1(R.layout.ad_native_small_1),
    SMALL_NATIVE_2(R.layout.ad_native_small_2),
    SMALL_NATIVE_3(R.layout.ad_native_small_3);
    /**
     * Read by NativeAdViewFactory at inflation time; it is public and non-final, so assigning to
     * it changes the layout for that constant everywhere.
     */
    public int layoutRes;

    NativeLayoutStyle(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
