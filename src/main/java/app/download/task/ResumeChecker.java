/*
 * Compares a stored download record with the file on disk to decide between finished, continue,
 * and restart. With no record it returns null. When the file exists, its size equals the record's
 * total, and the computed segments reach the request weight, it returns a completed state. In
 * every other case it returns a state that is not completed, after setting task.start. When the
 * file is missing or its size differs, it also deletes the record and the file.
 */
package app.download.task;

import h.f.a.network.ErrorMessages;
import download.DownloadRequest;
import download.DownloadState;
import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;
import app.sdk.core.net.download.storage.FileStore;
import java.io.File;

public class ResumeChecker {
    public final DownloadTask task;     //任务信息
    public final FileInfo fileInfo;    //数据库中的下载记录
    public final FileListener listener;       //文件信息处理中心
    public final String fileName;      //文件名
    public DownloadRequest request;               //请求

    /**
     * 检查点检查
     *
     * @return null或是执行结果
     */
    public DownloadState check() {
        DownloadState state;

        if (ErrorMessages.isNull(fileInfo)) {
            return null;    //返回空
        }
        state = new DownloadState();
        // The path is built the same way as in DownloadRunnable, directory plus file name with no
        // separator.
        File file = new File(task.directory + request.fileName);
        if (file.exists()) {        //文件存在
            long size = FileStore.getInstance().sizeOf(file);
            // With total 1000, a 1000-byte file takes this branch, while a 600-byte file restarts
            // from zero.
            if (size == fileInfo.total) {   //代表文件完整
                int segments = ErrorMessages.computeSegments(fileInfo.downloaded, fileInfo.total);
                if (segments >= request.weight) {    //代表下载已完成，则直接返回结果
                    task.end = fileInfo.downloaded;
                    task.start = fileInfo.total;
                    state.completed = true;
                    return state;
                }
                //下载记录仍需继续
                task.start = fileInfo.downloaded;
            } else {            //代表文件不完整
                task.start = 0;
                // fileName holds the key that DownloadTask2 passes in, so this removes the record
                // that the lookup found.
                listener.delete(fileName);
                FileStore.getInstance().remove(file);
            }
        } else {            //代表文件不存在
            task.start = 0;
            listener.delete(fileName);
            FileStore.getInstance().remove(file);
        }
        state.completed = false;
        return state;
    }

    /**
     * 默认构造函数
     *
     * @param info     任务状态
     * @param fileInfo 数据库中的下载记录
     * @param listener 监听器
     * @param name     文件名
     * @param request  请求
     */
    public ResumeChecker(DownloadTask info, FileInfo fileInfo, FileListener listener, String name, DownloadRequest request) {
        this.task = info;
        this.fileInfo = fileInfo;
        this.listener = listener;
        this.fileName = name;
        this.request = request;
    }

}
