/*
 * Turns the Boolean outcome of the asset copy into the {flag, message} pair that BankQueryCallback
 * expects, after logging how long creation took since startTime. With a null callback, only the
 * log line is written.
 */
package com.solsato.education.models.financialProducts.bankdb;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;

class DbCreateCallback implements ResultCallback<Boolean> {
    final long startTime;
    final ResultCallback callback;
    final BankDbController owner;

    DbCreateCallback(BankDbController dbController, long start, ResultCallback cb) {
        owner = dbController;
        startTime = start;
        callback = cb;
    }

    @Override
    public void onResult(Boolean code) {
        String msg;
        CrashLogger.info("BankDBCtrl", owner.dbName + " created, passed: " + String.valueOf(System.currentTimeMillis() - startTime));
        if (callback != null) {
            if (code) {
                msg = "数据库初始化成功!";
                callback.onResult(new String[]{"true", msg});
            } else {
                msg = "内置数据库文件转存错误，初始化失败!";
                callback.onResult(new String[]{"false", msg});
            }
        }
    }
}
