/*
 * Lazily creates one process-wide holder of a cached thread pool, which starts threads as needed
 * and reuses idle ones.
 */
package com.bravevel.dd.reports.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public class ThreadPool {

    private static ThreadPool instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
