/*
 * Implements FileListener with methods that do nothing. find never calls its callback, so a caller
 * waiting on it gets no record until its wait times out.
 */
package app.download.task;

import app.sdk.core.net.download.record.FileInfo;
import app.sdk.core.net.download.record.FileListener;

/**
 * 空实现的文件信息监听
 */
public class NoopFileListener implements FileListener {

    @Override
    public void find(String key, String directory, Callback callback) {

    }

    @Override
    public void store(String key, String directory, FileInfo info) {

    }

    @Override
    public void remove(String key, String directory) {

    }

    @Override
    public void update(FileInfo info, String directory) {

    }

    @Override
    public void delete(String key) {

    }


    /**
     * 当前类的默认构造函数
     * @param environment 环境
     */
    public NoopFileListener(DownloadEnvironment environment) {}

    @Override
    public void discard(FileInfo info) {

    }
}
