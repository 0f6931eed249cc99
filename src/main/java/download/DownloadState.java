/*
 * Plain holder for cancel and completion flags plus a failure.
 */
package download;

public class DownloadState {

    public boolean cancelled;
    public boolean completed;
    public DownloadException exception;

}
