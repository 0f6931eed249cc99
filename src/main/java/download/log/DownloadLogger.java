package download.log;

/**
 * Where the downloader writes its log lines.
 */
public interface DownloadLogger
{
    void log(String tag, String msg);
}
