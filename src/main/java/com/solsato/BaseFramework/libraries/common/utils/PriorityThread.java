/*
 * Pool thread that applies its factory's priority before running its task.
 */
package com.solsato.BaseFramework.libraries.common.utils;

import android.os.Process;

class PriorityThread extends Thread {
	
	final NamedThreadFactory factory;

	PriorityThread(NamedThreadFactory factory, Runnable runnable, String name) {
		super(runnable, name);
		this.factory = factory;
	}
	
	@Override
	public void run() {
		// setThreadPriority acts on the calling thread, so it has to be called inside run.
		Process.setThreadPriority(factory.priority);
        super.run();
	}
}
