package app.sdk.core.net.download.record;

/**
 * The store of download records; find answers through the callback.
 */
public interface FileListener
{
    /**
     * The answer comes through callback rather than a return value, so callers must not assume it
     * arrives before find returns.
     */
    void find(String key, String directory, Callback callback);

    void store(String key, String directory, FileInfo info);

    void remove(String key, String directory);

    void update(FileInfo info, String directory);

    void delete(String key);

    void discard(FileInfo info);

    interface Callback
    {
        void onResult(FileInfo result);
    }
}
