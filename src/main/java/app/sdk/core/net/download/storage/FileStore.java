/*
 * Shared instance that reads file sizes (0 for a missing file) and deletes files, ignoring whether
 * the delete worked.
 */
package app.sdk.core.net.download.storage;

import java.io.File;

/**
 * File operations of the downloader.
 */
public class FileStore
{
    private static final FileStore INSTANCE = new FileStore();

    public static FileStore getInstance() {
        return INSTANCE;
    }

    public long sizeOf(final File file) {
        return file.length();
    }

    public void remove(final File file) {
        file.delete();
    }
}
