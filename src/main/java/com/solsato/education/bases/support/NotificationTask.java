/*
 * Generates ten random sample trade notifications, each built from a type name in a resource
 * array, a random yield rate and amount and a timestamp prefix, then hands the list to the
 * callback on whatever thread runs this task.
 */
package com.solsato.education.bases.support;

import android.content.Context;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.R;
import com.solsato.education.models.home.network.respmodel.NotificationMsg;
import com.solsato.education.models.home.network.respmodel.NotificationRespModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class NotificationTask implements Runnable {
	final Context context;
	final ResultCallback callback;
	
	NotificationTask(final Context context, final ResultCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		NotificationRespModel notificationModels = new NotificationRespModel();
		String[] typeNames = context.getResources().getStringArray(R.array.homefragment_typebtn_names);
		String yieldrateSymbol = context.getString(R.string.HomeFragment_Order_YieldRate_Symbol);
		// Seeded from the clock, so each run gives a different set.
		Random rnd = new Random(System.currentTimeMillis());
		StringBuilder sb = new StringBuilder();
		List<NotificationMsg> cmList = new ArrayList<NotificationMsg>(10);

		// The counter doubles as the seconds field, giving timestamps 09:00:10 through 09:00:19,
		// always two digits.
		for (int i = 10; i < 20; i ++) {
			// Only the first three type names are used, so the array must hold at least three
			// entries.
			String name = typeNames[Math.abs(rnd.nextInt(3))];
			String yieldRate = String.valueOf(Math.abs(rnd.nextInt(10)));
			String amount = String.valueOf(Math.abs(rnd.nextInt(2000)));

			sb.delete(0, sb.length());
			sb.append("09:00:").append(i).append(" ").append(name)
					.append(" ").append(yieldRate).append(yieldrateSymbol)
					.append(" ").append(amount).append("万 沪某银行与张先生");

			NotificationMsg cm = new NotificationMsg();
			cm.setContent(sb.toString());
			cmList.add(cm);
		}

		notificationModels.setMessages(cmList);
		if (callback != null) {
			callback.onResult(notificationModels);
		}
	}
}
