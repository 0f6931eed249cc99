package download.storage;

/**
 * Handed to DownloadInitializer.init by the caller.
 */
public interface StorageProvider
{
}
