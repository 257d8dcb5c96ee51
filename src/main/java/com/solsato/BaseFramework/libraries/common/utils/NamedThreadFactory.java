/*
 * Creates pool threads named from a prefix plus a running count. Each thread carries a priority
 * that it applies to itself when it starts.
 */
package com.solsato.BaseFramework.libraries.common.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的线程工厂
 * 
 */
class NamedThreadFactory implements ThreadFactory {

	final TaskExecutor owner;
    private final AtomicInteger counter;
    private final String namePrefix;
    final int priority;

    public NamedThreadFactory(TaskExecutor owner, String namePrefix, int priority) {
    	this.owner = owner;
        counter = new AtomicInteger();
        this.namePrefix = namePrefix;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement starts at 0, so with the prefix "thread_pool_" the threads are named
        // thread_pool_0, thread_pool_1 and so on.
        return new PriorityThread(this ,runnable, namePrefix + counter.getAndIncrement());
    }
}
