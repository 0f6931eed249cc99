/*
 * Holds one process-wide SharedAd in a mutable static field, null until assigned.
 */
package ads.core2;

import com.adkit.sdk.shared.SharedAd;

public class AdRegistry {

    public static SharedAd sharedAd;


}
