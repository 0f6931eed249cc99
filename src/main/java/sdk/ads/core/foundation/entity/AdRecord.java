/*
 * Plain holder for one ad_cache row; AdCacheManager.insert writes every field to its column.
 */
package sdk.ads.core.foundation.entity;

/**
 * A cached ad's record.
 */
public class AdRecord {
    public String id;
    public String requestId;
    public String unitId;
    public int count;
    public int status;
    public long timestamp;
}
