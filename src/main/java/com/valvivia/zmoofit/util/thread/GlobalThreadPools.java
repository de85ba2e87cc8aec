/*
 * Holds one shared thread pool sized from the processor count, reached through a lazily created
 * instance. The constructor builds the pool into the static executor field, so each new
 * GlobalThreadPools replaces the pool every caller shares. Both execute and execute2 forward to
 * that pool. Tasks that no thread and no queue slot can take go to RejectedHandler.
 */
package com.valvivia.zmoofit.util.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>Description:</b> ThreadPools <br>
 */
public class GlobalThreadPools {
    public static final int availableProcessors = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, the pool keeps 4 core threads and can grow to 8. Tasks past the fourth
     * running one wait in the queue, which also holds 4. Only when the queue is full does the pool
     * add threads, up to 8. Tasks beyond that are rejected.
     */
    public static final int corePoolSize = availableProcessors * 1;
    public static final int maxPoolSize = availableProcessors * 2;
    /**
     * The queue is bounded by corePoolSize rather than unbounded, and this is what lets the pool
     * grow past its core size.
     */
    public static final BlockingQueue workQueue = new LinkedBlockingQueue<>(corePoolSize);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order, and the counter is shared by every
            // pool built with this factory.
            return new Thread(runnable, "MangoTask #" + threadNumber.getAndIncrement());
        }
    };
    public static GlobalThreadPools instance;
    public static ExecutorService executor;

    public static GlobalThreadPools getInstance() {
        if (instance == null) {
            instance = new GlobalThreadPools();
        }
        return instance;
    }

    public GlobalThreadPools() {
        initExecutor();
    }

    public final void initExecutor() {
        // Threads above the core count are kept alive for 60 seconds after going idle.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS, workQueue,
                threadFactory, new RejectedHandler()) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
            }
        };
    }

    public void execute2(Runnable command) {
        executor.execute(command);
    }

    public void execute(Runnable command) {
        execute2(command);
    }

    /**
     * Silently drops tasks the pool cannot accept.
     */
    public static class RejectedHandler implements RejectedExecutionHandler {
        private RejectedHandler() {
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }
    }
}
