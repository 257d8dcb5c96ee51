/*
 * Routes the two request broadcasts registered by CachedNetService.start to the service's network
 * or local-cache handler, and ignores any other action.
 */
package com.solsato.BaseFramework.cache.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 请求广播接收
 */
class ActionReceiver extends BroadcastReceiver {

	final CachedNetService service;

	ActionReceiver(CachedNetService service) {
		// The handlers are called directly from onReceive, so they run on the main thread.
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "com.solsato.BaseFramework.ACTION_REQUEST":
			service.handleRequest(intent);
			break;

		case "com.solsato.BaseFramework.ACTION_REQUEST_LOCALMODIFYCACHE":
			service.handleLocalModify(intent);
			break;

		default:
			break;
		}
	}

}
