/*
 * Decides whether a download can be served from a stored record or must be fetched. execute asks
 * the listener for the record and waits up to ten seconds on a latch. It gives the result to
 * ResumeChecker, then acts by the task's mode. It either reports the stored range as done and
 * saves the record with one more retry, or runs NetworkFetch. The fileInfo field is written by the
 * lookup callbacks and read by execute. Mode 1 makes a second lookup, keyed by info.tag, before it
 * falls back to the network.
 */
package app.download.task;

import h.f.a.network.ErrorMessages;
import download.ByteRange;
import download.DownloadRequest;
import download.DownloadState;
import download.Status;
import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadTask2 {
    /**
     * 该类负责下载大部分的流程
     */

    public volatile DownloadTask info;         //请求信息
    public volatile DownloadRequest request;            //请求
    public FileListener listener;                  //文件信息监听中心
    public FileInfo fileInfo = null;               //下载记录

    /**
     * 实际执行下载操作
     *
     * @return 执行结果
     */
    public DownloadState execute() {
        DownloadState state;
        String key = info.key;

        // A request of weight 0 is reported completed at once, with no record lookup and no fetch.
        if (request.weight == 0) {
            state = new DownloadState();
            state.completed = true;
            return state;
        }

        final String directory = info.directory;
        int mode = info.mode;
        final CountDownLatch latch = new CountDownLatch(1);
        listener.find(key, directory, new FileListener.Callback() {
            @Override
            public void onResult(FileInfo result) {
                fileInfo = result;
                latch.countDown();
            }
        });
        try {
            // The await result is ignored. If no callback arrives within ten seconds, fileInfo
            // keeps its current value, which is null on first use. ResumeChecker then returns
            // null, which leads to a fetch in modes 0 and default and to a second lookup in mode
            // 1.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            DownloadEnvironment.getInstance().logger.log("DownloadTask", "" + e.getMessage());
            latch.countDown();
        }

        // check returns null when there is no record, a completed state when the file on disk is
        // whole, and otherwise a state that is not completed, with task.start reset.
        state = new ResumeChecker(info, fileInfo, listener, key, request).check();
        // default is written first, but the break after it keeps control from falling into case 1.
        switch (mode) {
            // Any mode other than 0 or 1 fetches unless the record is complete; a completed resume
            // state is returned unchanged.
            default: {
                if (null == state || !state.completed) {
                    state = new NetworkFetch(info, fileInfo, listener, request).fetch();
                }
            }
            break;
            case 1: {
                int identifier;
                ByteRange range;

                // A completed state implies fileInfo was non-null, because ResumeChecker returns
                // null for a missing record, so the fields read below exist.
                if (ErrorMessages.isNotNull(state) && state.completed) {
                    identifier = ErrorMessages.computeSegments(info.end, info.start);
                    range = new ByteRange(info.start, info.end, identifier);
                    reportProgress(info, request, range);
                    // The record is rebuilt with every field copied except that info.end replaces
                    // the downloaded value and retries grows by one.
                    fileInfo = FileInfo.create(fileInfo.key, fileInfo.directory, fileInfo.fileName, fileInfo.md5, fileInfo.etag, fileInfo.url, info.end, fileInfo.total, fileInfo.checksum, fileInfo.retries + 1, fileInfo.timestamp);
                    listener.update(fileInfo, directory);   //重试次数加一
                    // reportProgress already suppresses delivery after a cancel. This flag lets
                    // callers see the cancel on a completed state.
                    if (info.status == Status.CANCELLED) {
                        state.cancelled = true;
                    }
                } else {
                    String hash = info.tag;
                    final CountDownLatch sync = new CountDownLatch(1);
                    // The second lookup passes info.tag where the first passed the directory. It
                    // uses a fresh latch with the same ten-second wait.
                    listener.find(key, hash, new FileListener.Callback() {
                        @Override
                        public void onResult(FileInfo result) {
                            fileInfo = result;
                            sync.countDown();
                        }
                    });
                    try {
                        sync.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        sync.countDown();
                    }
                    // The same checks run again against the record found by the second lookup.
                    state = new ResumeChecker(info, fileInfo, listener, key, request).check();
                    if (ErrorMessages.isNotNull(state) && state.completed) {
                        identifier = ErrorMessages.computeSegments(info.end, info.start);
                        range = new ByteRange(info.start, info.end, identifier);
                        reportProgress(info, request, range);
                        fileInfo = FileInfo.create(fileInfo.key, fileInfo.directory, fileInfo.fileName, fileInfo.md5, fileInfo.etag, fileInfo.url, info.end, fileInfo.total, fileInfo.checksum, fileInfo.retries + 1, fileInfo.timestamp);
                        listener.update(fileInfo, directory);   //重试次数加一
                        if (info.status == Status.CANCELLED) {
                            state.cancelled = true;
                        }
                    } else {
                        // The fetch uses whatever fileInfo the second lookup left, which may be
                        // null.
                        state = new NetworkFetch(info, fileInfo, listener, request).fetch();
                    }
                }
            }
            break;
            case 0: {
                // Mode 0 has the same completed path as mode 1 but goes straight to the network
                // otherwise.
                if (ErrorMessages.isNotNull(state) && state.completed) {
                    int identifier = ErrorMessages.computeSegments(info.end, info.start);
                    ByteRange range = new ByteRange(info.start, info.end, identifier);
                    reportProgress(info, request, range);
                    fileInfo = FileInfo.create(fileInfo.key, fileInfo.directory, fileInfo.fileName, fileInfo.md5, fileInfo.etag, fileInfo.url, info.end, fileInfo.total, fileInfo.checksum, fileInfo.retries + 1, fileInfo.timestamp);
                    listener.update(fileInfo, directory);   //重试次数加一
                    if (info.status == Status.CANCELLED) {
                        state.cancelled = true;
                    }
                } else {
                    state = new NetworkFetch(info, fileInfo, listener, request).fetch();
                }
            }
            break;
        }
        return state;
    }

    /**
     * 传递下载进度
     */
    public final void reportProgress(DownloadTask task, DownloadRequest request, ByteRange range) {
        // Once the task is cancelled, progress is dropped silently instead of delivered.
        if (task.status != Status.CANCELLED) {
            task.deliver(request, range);
        }
    }

    /**
     * 当前类的默认构造函数
     * @param info 任务信息
     * @param request 请求
     * @param listener 监听器
     */
    public DownloadTask2(DownloadTask info, DownloadRequest request, FileListener listener) {
        this.info = info;
        this.request = request;
        this.listener = listener;
    }
}
