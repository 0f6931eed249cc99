package app.download.task;

import java.io.File;

/**
 * Readies a task to run: start time, and a target directory that exists and ends with a separator.
 */
public class TaskInitializer
{
    public final DownloadTask task;

    public TaskInitializer(final DownloadTask task) {
        this.task = task;
    }

    public void prepare() {
        this.task.startedAt = System.currentTimeMillis();
        if (this.task.directory == null) {
            this.task.directory = DownloadEnvironment.getInstance().context.getCacheDir() + "/download";
        }
        // NetworkFetch joins directory and file name by plain concatenation, so the directory must
        // end with the separator.
        if (!this.task.directory.endsWith(File.separator)) {
            this.task.directory += File.separator;
        }
        new File(this.task.directory).mkdirs();
    }
}
