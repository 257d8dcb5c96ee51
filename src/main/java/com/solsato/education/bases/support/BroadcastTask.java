/*
 * Builds a broadcast model from a fixed in-code message list, wrapping each string in a
 * BroadcastMsg and stamping today's date, then passes it to the callback; as a Runnable it is
 * submitted to the task executor by DefaultDataLoader.
 */
package com.solsato.education.bases.support;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.education.models.home.network.respmodel.BroadcastMsg;
import com.solsato.education.models.home.network.respmodel.BroadcastRespModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class BroadcastTask implements Runnable {
	final ResultCallback callback;
	
	BroadcastTask(final ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		final String[] contents = {
				"最新公司理财播报:目前银行在售非个人理财产品共147只，公司理财信息撮合系统中尚有10亿闲置资金等待撮合。",
		};
		BroadcastRespModel broadcastModels = new BroadcastRespModel();
		List<BroadcastMsg> cmList = new ArrayList<BroadcastMsg>(contents.length);
		for (int i = 0; i < contents.length; i ++) {
			BroadcastMsg cm = new BroadcastMsg();
			cm.setContent(contents[i]);
			cmList.add(cm);
		}
		broadcastModels.setMessages(cmList);
		// Month and day are not zero-padded, so 5 March formats as 3月5日.
		broadcastModels.setDate(new SimpleDateFormat("M月d日").format(new Date()));

		if (callback != null) {
			callback.onResult(broadcastModels);
		}
	}
}
