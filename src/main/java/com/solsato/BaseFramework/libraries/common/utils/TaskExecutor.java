/*
 * Lazily created shared pool that runs background tasks on threads from NamedThreadFactory at
 * background priority.
 */
package com.solsato.BaseFramework.libraries.common.utils;

import android.os.Process;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池执行类
 * 
 * 具体使用方法：
 * @see TaskExecutor#getInstance()
 * @see TaskExecutor#execute(Runnable command)
 *
 */
public class TaskExecutor {

	private static TaskExecutor instance;
	private final Executor executor;

	private TaskExecutor() {
		ThreadFactory threadFactory = new NamedThreadFactory(this, "thread_pool_", Process.THREAD_PRIORITY_BACKGROUND);
		BlockingDeque<Runnable> queue = new LinkedBlockingDeque<Runnable>();
		// The deque has no capacity limit, so tasks beyond the 10 core threads wait in it rather
		// than starting extra threads up to 128.
		executor = new ThreadPoolExecutor(10, 128, 5, TimeUnit.SECONDS, queue, threadFactory);
	}

	public static TaskExecutor getInstance() {
		// The pool is created on first use, and every later call returns the same instance.
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}
	
	/**
	 * 线程池执行任务
	 */
	public void execute(Runnable command) {
		executor.execute(command);
	}
}
