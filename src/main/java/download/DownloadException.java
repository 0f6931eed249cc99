/*
 * Plain wrapper, not a Throwable, handing a cause to listeners.
 */
package download;

public class DownloadException {

    public Exception exception;

    public DownloadException(Exception exception) {
        this.exception = exception;
    }

}
