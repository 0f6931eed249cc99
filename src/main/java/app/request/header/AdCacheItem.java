package app.request.header;

/**
 * One response header (name and value) as received.
 */
public class AdCacheItem
{
    /**
     * The name keeps the case it arrived in; a repeated header gives one item per value.
     */
    public final String name;
    public final String value;

    public AdCacheItem(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
}
