package com.veldetra.sdk.queue;

import androidx.annotation.NonNull;

/**
 * 对队列数据访问的一些回调，可以相对应做点其他事
 */
public interface CallBack<T> {
    /**
     * 队列中清除命令
     */
    void onQueueClear();

    /**
     * 队列中添加了某条命令
     */
    void onQueueAdded(@NonNull T t);

    /**
     * 队列中移除了命令
     */
    void onQueueRemoved(@NonNull T t);
}
