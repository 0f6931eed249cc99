package download.storage;

/**
 * The downloader's storage singleton, made ready on first use.
 */
public class StorageManager
{
    /**
     * The instance is made when the class loads, which the JVM does once and thread-safely, so
     * getInstance needs no lock.
     */
    private static final StorageManager INSTANCE = new StorageManager();

    public static StorageManager getInstance() {
        return INSTANCE;
    }
}
