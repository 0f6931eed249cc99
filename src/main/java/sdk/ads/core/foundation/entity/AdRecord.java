package sdk.ads.core.foundation.entity;

/**
 * A cached ad's record.
 */
public class AdRecord {
    public String id;
}
