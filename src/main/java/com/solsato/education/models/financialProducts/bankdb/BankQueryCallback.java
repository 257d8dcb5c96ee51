/*
 * Runs the query selected by the Bundle's Mode once database setup reports back, and stores its
 * outcome in the shared DBAccessResult. It then sets the finished flag and wakes the controller
 * waiting on its lock. The response is the {flag, message} pair produced by initDatabase or
 * DbCreateCallback.
 */
package com.solsato.education.models.financialProducts.bankdb;

import android.os.Bundle;

import com.solsato.BaseFramework.libraries.common.utils.ResultCallback;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;
import com.solsato.BaseFramework.libraries.database.DBAccessResult;
import com.solsato.education.models.financialProducts.network.respmodel.All;
import com.solsato.education.models.financialProducts.network.respmodel.City;
import com.solsato.education.models.financialProducts.network.respmodel.Province;

class BankQueryCallback implements ResultCallback<String[]> {
    final DBAccessResult result;
    final Bundle args;
    /**
     * The same array that notImplemented checks before waiting; it is set to true on every path
     * through onResult before the notify.
     */
    final boolean[] finished;
    final BankDbController owner;

    BankQueryCallback(BankDbController dbController, Bundle bd, DBAccessResult accessResult, boolean[] flag) {
        owner = dbController;
        args = bd;
        result = accessResult;
        finished = flag;
    }

    @Override
    public void onResult(String[] response) {
        if (Boolean.parseBoolean(response[0])) {
            All all;
            Province pr;
            City ct;
            // getInt yields 0 when Mode is absent, so a missing Mode lists all provinces. A Mode
            // outside 0 to 4 leaves the result as created, with its status and content untouched.
            switch (args.getInt("Mode")) {
                case 0:// 查询全部省份
                    if ((all = owner.queryProvinces()) == null) {
                        result.setStatusCode(102);
                        result.setContent("获取全部Province失败!");
                        break;
                    }
                    result.setContent(all);
                    break;

                case 1:// 查询某省的全部City
                    if ((pr = owner.queryProvinceCities(args.getString("Province"))) == null) {
                        result.setStatusCode(102);
                        result.setContent("获取Province的全部City失败!");
                        break;
                    }
                    result.setContent(pr);
                    break;

                case 2:// 查询某省某市的全部银行网点
                    // BankName is bound as the third where argument, but queryBanks filters only
                    // when both Province and City are non-empty.
                    if ((ct = owner.queryBanks(args.getString("Province"), args.getString("City"),
                            args.getString("BankName"))) == null) {
                        result.setStatusCode(102);
                        result.setContent("获取全部Bank失败!");
                        break;
                    }
                    result.setContent(ct);
                    break;

                case 3:// 按城市列表查询省份
                    if ((all = owner.queryProvincesByCities(args.getStringArray("ArrayCity"))) == null) {
                        result.setStatusCode(102);
                        result.setContent("获取Province的全部City失败!");
                        break;
                    }
                    result.setContent(all);
                    break;

                // Mode 4 runs the same query as mode 1 and stores the same kind of result.
                case 4:// 查询某省的全部City
                    if ((pr = owner.queryProvinceCities(args.getString("Province"))) == null) {
                        result.setStatusCode(102);
                        result.setContent("获取Province的全部City失败!");
                        break;
                    }
                    result.setContent(pr);
                    break;

                default:
                    break;
            }
        } else {
            // A failed setup passes its message through as the content, with status 102.
            result.setStatusCode(102);
            result.setContent(response[1]);
        }
        // The flag is written before ViewUtils.notifyOn, so a controller that has not yet reached
        // its check sees it set and skips waiting.
        finished[0] = true;
        ViewUtils.notifyOn(owner.lock);
    }
}
