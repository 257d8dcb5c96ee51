/*
 * Base activity that links cached network requests to on-screen feedback. Before each request it
 * copies ImManager's emulation setting into the model. onPreExecute shows a shared loading dialog
 * unless that is turned off, and onPostExecute closes it. A failure broadcasts a close-all-dialogs
 * intent and logs the error text through CrashLogger. For network errors it also cuts the text
 * down to its first line and can show it in a toast. A receiver registered in onCreate and removed
 * in onDestroy sends the finish broadcast on to the subclass's finishRightNow.
 */
package com.solsato.education.bases.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.commons.CachedNetService.CachedActivity;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.common.utils.InternalReceivers;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.bases.network.reqmodel.BaseRequestModel;
import com.solsato.education.bases.ui.dialog.DialogManager;
import com.solsato.education.models.conversation.im.ImManager;

import java.io.Serializable;

/**
 * @ClassName: BaseNetActivity
 * @Description: 网络请求失败时进行错误处理
 */
public abstract class BaseNetActivity extends CachedActivity {
	// 是否需要吐丝提示
	private boolean showErrorToast;
	// 为true时不显示默认加载框
	private boolean showProgress = false;
	/**
	 * Holds a reference to this activity so the broadcast can reach finishRightNow; registered in
	 * onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver finishReceiver = new FinishRightNowReceiver(this);
	/**
	 * One loading dialog per activity, opened in onPreExecute and closed in onPostExecute.
	 */
	private DialogManager loadingDialog = new DialogManager();

	/**
	 * 收到立即结束的广播时调用
	 */
	protected abstract void finishRightNow();

	/**
	 * 模拟网络异常发送请求方法
	 */
	@Override
	protected void sendRequest(CachedRequest request, CallbackParams params) {
		// The model is cast to BaseRequestModel, so every request sent through here must carry a
		// subclass of it; for example, emulateNetError -3 stamps -1, while 0 or 5 stamps 0.
		if (ImManager.emulateNetError < 0) {
			// 如果为负数则该请求不会执行成功，模拟网络异常
			((BaseRequestModel) request.getModel()).setIsEmulateNetError(-1);
		} else {
			// 其余情况走正常网络流程
			((BaseRequestModel) request.getModel()).setIsEmulateNetError(0);
		}
		super.sendRequest(request, params);
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setShowErrorToast(boolean showErrorToast) {
		this.showErrorToast = showErrorToast;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		InternalReceivers.register(this, finishReceiver, new IntentFilter("com.solsato.education.ACTION_FINISH_RIGHTNOW"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/*
	 * ***************************************************实现基类的抽象方法***************
	 * *********************************************************************
	 */

	@Override
	public void onLocalModifyCacheFailed(Class<? extends ResponseModel> modelClass, DBController controller,
			DBAccessResult result) {
	}

	@Override
	public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> modelClass, DBController controller,
			DBAccessResult result) {
	}

	@Override
	public void onPostExecute(String tag, RequestModel model, boolean isNeedToDismissDialog,
			boolean isCommitCache) {
		// With no network the dialog always closes; with a network it stays open whenever
		// isNeedToDismissDialog is true.
		if ("unknown".equals(NetworkUtils.getNetworkType(this))) {
			// 如果没有网络则关闭本地加载框
			loadingDialog.dismissLoading();
		} else {
			// 如果有网络，只要isNeedToDismissDialog == false，都关闭本地加载框
			if (!isNeedToDismissDialog) {
				loadingDialog.dismissLoading();
			}
		}
	}

	@Override
	public void onPreExecute(String tag, RequestModel model) {
		if (!showProgress) {
			// 如果需要显示目前的progress，则不再默认带一个本地加载框
			loadingDialog.showLoading(this, DialogManager.LOADING_TIP);
		}
	}

	@Override
	public void onResponseFailed(RequestModel model, AccessResult result) {
		// 通知关闭所有对话框
		Intent intent = new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG");
		// Sent before any content checks, so open dialogs close even when the failure has no error
		// text.
		sendBroadcast(intent);
		// 记录错误内容
		if (result instanceof DBAccessResult) {
			DBAccessResult dbResult = (DBAccessResult) result;
			Serializable content = dbResult.getContent();
			// Content is cast to String, so a DB failure must carry text here; only status code
			// 101 is logged and every other code is ignored.
			if (content != null && !TextUtils.isEmpty((String) content)) {
				switch (dbResult.getStatusCode()) {
				case 101:
					CrashLogger.log(getClass().getName(), (String) content);
					break;
				default:
					break;
				}
			}
		}
		if (result instanceof NetAccessResult) {
			Serializable content = result.getContent();
			if (content != null && content instanceof String && !TextUtils.isEmpty((String) content)) {
				String contenstStr = (String)content;
				// The full multi-line text is logged before it is shortened, so the log keeps
				// detail that the toast leaves out.
				CrashLogger.log(getClass().getSimpleName(), contenstStr);
				// 截取Result错误的第一行
				int firstEndPos = contenstStr.indexOf("\n");
				if (firstEndPos != -1) {
					result.setContent(contenstStr.substring(0, firstEndPos));					
				}
				// The exclusion is checked against the full text, but the toast shows the
				// shortened first line taken back from the result.
				if (showErrorToast && !contenstStr.contains("\u670d\u52a1\u5668\u54cd\u5e94\u6570\u636e\u6709\u8bef\uff0cJson2Model\u5931\u8d25\uff01")) {
					// 只有需要错误提示，而且错误里面不包含Json2Model失败的提示才会弹出
					Toast.makeText(this, (String) result.getContent(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onResponseSucceed(RequestModel model, ResponseModel result, boolean isCached) {
	}
}
