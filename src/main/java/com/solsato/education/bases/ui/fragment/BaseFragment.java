/*
 * Base fragment for cached network requests that ties the request callbacks to a loading dialog
 * and to error reporting. onPreExecute shows a dialog through dlgManager unless hidden, and
 * onPostExecute closes it when there is no network or the request failed. onResponseFailed
 * broadcasts the close-all-dialogs action, logs database and network errors and may show a toast.
 * sendRequest sets the emulated network error flag on each request model before the base class
 * sends it.
 */
package com.solsato.education.bases.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsato.BaseFramework.cache.net.CachedRequest;
import com.solsato.BaseFramework.cache.net.CallbackParams;
import com.solsato.BaseFramework.commons.CachedNetService.CachedFragment;
import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.NetworkUtils;
import com.solsato.BaseFramework.libraries.common.model.AccessResult;
import com.solsato.BaseFramework.libraries.common.model.RequestModel;
import com.solsato.BaseFramework.libraries.common.model.ResponseModel;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.BaseFramework.libraries.database.DBController;
import com.solsato.BaseFramework.libraries.network.NetAccessResult;
import com.solsato.education.bases.network.reqmodel.BaseRequestModel;
import com.solsato.education.bases.ui.dialog.DialogManager;
import com.solsato.education.models.conversation.im.ImManager;

import java.io.Serializable;

/**
 * 加载提示框控制, 子类自己处理onResponseSucceed数据
 */
public abstract class BaseFragment extends CachedFragment {
    private DialogManager dlgManager = new DialogManager();
    private boolean isHideRequestDialog;
    private boolean isShowErrorNoticeToast; // 是否显示错误信息的toast
    /**
     * Set in onDestroyView before the super call; nothing in this class resets it.
     */
    public boolean isBeDestoryed; // 该界面是否被销毁

    @Override
    public void onDestroyView() {
        isBeDestoryed = true;
        super.onDestroyView();
    }

    @Override
    public void onLocalModifyCacheSucceed(Class<? extends ResponseModel> successModelClz, DBController controller, DBAccessResult result) {

    }

    @Override
    public void onLocalModifyCacheFailed(Class<? extends ResponseModel> successModelClz, DBController controller, DBAccessResult result) {

    }

    @Override
    public void onPostExecute(String requestCode, RequestModel requestModel, boolean isSucceed, boolean isFromCache) {
        // When the network type reads "unknown", the dialog is closed whatever the outcome.
        if ("unknown".equals(NetworkUtils.getNetworkType(getActivity()))) {
            dlgManager.dismissLoading();
            return;
        }

        // On success the dialog is left showing here.
        if (!isSucceed) {
            dlgManager.dismissLoading();
        }
    }

    @Override
    public void onPreExecute(String requestCode, RequestModel requestModel) {
        // showLoading first dismisses any current dialog, so overlapping requests share one
        // dialog, and the first failure closes it for all of them.
        if (!isHideRequestDialog) {
            dlgManager.showLoading(this.getActivity(), DialogManager.LOADING_TIP);
        }
    }

    @Override
    public void onResponseFailed(RequestModel requestModel, AccessResult result) {
        //noinspection ConstantConditions
        getActivity().sendBroadcast(new Intent("com.solsato.education.ACTION_CLOSE_ALL_DIALOG"));

        if (result instanceof DBAccessResult) {
            DBAccessResult dbResult = (DBAccessResult) result;
            // Only non-empty content with status 101 is logged; the DB controllers here return 101
            // when nothing is stored locally, and other codes are ignored.
            if (dbResult.getContent() != null && !TextUtils.isEmpty((String) dbResult.getContent())) {
                switch (dbResult.getStatusCode()) {
                    case 101:
                        CrashLogger.log(getClass()
                                .getName(), (String) dbResult.getContent());
                        break;

                    default:
                        break;
                }
            }
        }

        if (result instanceof NetAccessResult) {
            Serializable errorMsgObj = result.getContent();
            if (errorMsgObj != null && errorMsgObj instanceof String && !TextUtils.isEmpty((String) errorMsgObj)) {
                String errorMsg = (String) errorMsgObj;
                CrashLogger.log(this.getClass().getSimpleName(), errorMsg);

                // Only the first line is kept for display: content "Timeout\nat x" becomes
                // "Timeout", while the log call above keeps the whole text.
                int lineIndex = errorMsg.indexOf("\n");
                if (lineIndex != -1) {
                    result.setContent(errorMsg.substring(0, lineIndex));
                }

                // The parse-failure check looks at the full message, and a match never shows a
                // toast, even when toasts are on.
                boolean isJson2ModelFailed = errorMsg.contains("服务器响应数据有误，Json2Model失败！");
                if (isShowErrorNoticeToast && !isJson2ModelFailed) {
                    Toast.makeText(getActivity(), (String) result.getContent(), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    @Override
    public void onResponseSucceed(RequestModel requestModel, ResponseModel responseModel, boolean isFromCache) {
    }

    @Override
    public void sendRequest(CachedRequest cachedRequest, CallbackParams callbackParams) {
        // The unchecked cast requires every request model to be a BaseRequestModel; a negative
        // ImManager.emulateNetError maps to -1, and anything else to 0.
        if (ImManager.emulateNetError < 0) {
            ((BaseRequestModel)cachedRequest.getModel()).setIsEmulateNetError(-1);
        }else {
            ((BaseRequestModel)cachedRequest.getModel()).setIsEmulateNetError(0);
        }
        super.sendRequest(cachedRequest, callbackParams);
    }

    /** 网络请求时不显示加载框 */
    public void setHideRequestDialog(boolean isHideRequestDialog) {
        this.isHideRequestDialog = isHideRequestDialog;
    }

    /** 错误 是否显示 Toast 提示 */
    public void setShowErrorNoticeToast(boolean isShowErrorNoticeToast) {
        this.isShowErrorNoticeToast = isShowErrorNoticeToast;
    }
}
