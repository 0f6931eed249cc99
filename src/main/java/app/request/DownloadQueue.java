/*
 * Throttles file downloads: add queues a task, and dispatch starts waiting tasks as
 * DownloadRequests on the shared RequestQueue until maxConcurrent are running. Task state goes
 * from 0 (waiting) to 1 (running) to 3 (done). Each task's TaskListener relays callbacks to the
 * caller's listener. On finish it removes the task and calls dispatch so the next waiting task
 * starts. The pending list is guarded by this queue's own monitor.
 */
package app.request;

import app.request.error.RequestError;

import java.io.File;
import java.util.LinkedList;

public final class DownloadQueue
{
    public LinkedList<DownloadTask> pending;
    public int maxConcurrent;
    public RequestQueue queue;

    public DownloadQueue(final RequestQueue queue, final int maxConcurrent) {
        this.pending = new LinkedList<DownloadTask>();
        this.queue = queue;
        this.maxConcurrent = maxConcurrent;
    }

    public final class DownloadTask
    {
        public File file;
        public ResponseListener<Void> listener;
        public String name;
        public DownloadRequest request;
        public int state;

        public DownloadTask(final File file, final String name, final ResponseListener<Void> listener) {
            this.file = file;
            this.listener = listener;
            this.name = name;
        }
    }

    /**
     * Wraps the caller's listener, which is called without a null check and so must be set. Once
     * cancelled is true, success, error and finish are dropped, while start and progress still
     * pass through.
     */
    public final class TaskListener extends BaseListener<Void>
    {
        public boolean cancelled;
        public final DownloadTask task;

        public TaskListener(final DownloadTask task) {
            this.task = task;
        }

        @Override
        public final void onStart() {
            this.task.listener.onStart();
        }

        @Override
        public final void onProgress(final long total, final long done) {
            this.task.listener.onProgress(total, done);
        }

        @Override
        public final void onSuccess(final Response<Void> response) {
            if (this.cancelled) {
                return;
            }
            this.task.listener.onSuccess(response);
        }

        @Override
        public final void onError(final RequestError requestError) {
            if (this.cancelled) {
                return;
            }
            this.task.listener.onError(requestError);
        }

        @Override
        public final void onFinish() {
            if (this.cancelled) {
                return;
            }
            // State 3 is neither waiting nor running, so dispatch stops counting this task even
            // before it is removed.
            this.task.state = 3;
            this.task.listener.onFinish();
            synchronized (DownloadQueue.this) {
                DownloadQueue.this.pending.remove(this.task);
            }
            DownloadQueue.this.dispatch();
        }
    }
    
    public final void add(final File file, final String url, final ResponseListener<Void> listener) {
        synchronized (this) {
            this.pending.add(new DownloadTask(file, url, listener));
        }
        this.dispatch();
    }

    /**
     * Counts running tasks, then starts waiting ones in list order until the running count reaches
     * maxConcurrent. For example, with a limit of 2, one running and three waiting, exactly one
     * more starts. With a limit of 0 or less the first check returns and nothing starts.
     */
    public final void dispatch() {
        synchronized (this) {
            int n = 0;
            for (final DownloadTask downloadTask : this.pending) {
                if (downloadTask.state == 1) {
                    ++n;
                }
            }
            if (n >= this.maxConcurrent) {
                return;
            }
            for (final DownloadTask downloadTask2 : this.pending) {
                boolean b = false;
                if (downloadTask2.state == 0) {
                    downloadTask2.request = new DownloadRequest(downloadTask2.file, downloadTask2.name);
                    downloadTask2.request.listener = new TaskListener(downloadTask2);
                    downloadTask2.state = 1;
                    this.queue.add(downloadTask2.request);
                    b = true;
                }
                if (b && ++n == this.maxConcurrent) {
                    return;
                }
            }
        }
    }
}
