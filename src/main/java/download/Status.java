package download;

/**
 * 任务当前的状态
 */
public enum Status {
    /**
     * 已经进入队列
     */
    QUEUED,
    /**
     * 运行中
     */
    RUNNING,
    /**
     * 已暂停
     */
    PAUSED,
    /**
     * 已完成
     */
    COMPLETED,
    /**
     * 已取消
     */
    CANCELLED,
    /**
     * 失败
     */
    FAILED,
    /**
     * 等待
     */
    DELAY,
    /**
     * 重试
     */
    RETRY,
    /**
     * 未知
     */
    UNKNOWN
}
