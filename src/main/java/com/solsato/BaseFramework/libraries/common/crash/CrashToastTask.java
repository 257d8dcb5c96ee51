/*
 * Shows the crash notice as a long toast from a pool thread.
 */
package com.solsato.BaseFramework.libraries.common.crash;

import android.os.Looper;
import android.widget.Toast;

class CrashToastTask implements Runnable {

	final CrashHandler handler;
	
	CrashToastTask(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Pool threads have no Looper, which Toast needs. loop() then keeps this thread busy until
		// the process dies.
		Looper.prepare();
		Toast.makeText(handler.context, "非常抱歉，应用出现异常即将退出...", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
