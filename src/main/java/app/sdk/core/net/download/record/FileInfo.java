/*
 * Plain record of one download (target key, directory and file name, expected md5 and etag, URL,
 * progress, checksum, retries and time), filled all at once by create.
 */
package app.sdk.core.net.download.record;

/**
 * The stored record of one download: where it goes, what was asked for and how much has arrived.
 */
public class FileInfo
{
    public String key;
    public String directory;
    public String fileName;
    public String md5;
    public String etag;
    public String url;
    public long downloaded;
    public long total;
    public String checksum;
    public int retries;
    public long timestamp;

    /**
     * Copies every argument into a new record with no checks; nulls and negative counts are kept
     * as given.
     */
    public static FileInfo create(final String key, final String directory, final String fileName, final String md5, final String etag, final String url, final long downloaded, final long total, final String checksum, final int retries, final long timestamp) {
        final FileInfo info = new FileInfo();
        info.key = key;
        info.directory = directory;
        info.fileName = fileName;
        info.md5 = md5;
        info.etag = etag;
        info.url = url;
        info.downloaded = downloaded;
        info.total = total;
        info.checksum = checksum;
        info.retries = retries;
        info.timestamp = timestamp;
        return info;
    }
}
