package ads.core.network;

/**
 * The networks an ad unit can belong to; the order is used by ordinal (0 AdMob, 1 FAN,
 * 2 Mintegral, then the house ads).
 */
public enum AdNetwork {
    /**
     * Add new networks at the end so existing ordinals keep their networks.
     */
    AD_MOB, FAN, MINTEGRAL, FAMILY
}
