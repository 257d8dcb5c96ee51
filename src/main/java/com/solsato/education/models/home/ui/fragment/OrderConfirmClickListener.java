/*
 * Validates the order form when confirm is clicked and, if every check passes, starts order
 * confirmation. Nothing happens until both the scroll table data and the order limits have loaded.
 * When the entourage box is unticked, the rate is checked for format and then against bounds built
 * from the highlighted column's online rate times the minimum and maximum rate factors. The money
 * amount is then checked, and finally the identity. Each failure shows one numbered error toast
 * and stops the click.
 */
package com.solsato.education.models.home.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.solsato.BaseFramework.libraries.common.utils.PreciseMath;
import com.solsato.education.bases.IdentityConstants;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.home.ui.activity.OrderConfirmedAty;
import com.solsato.education.models.main.ui.activity.MainActivity;

// 确保费率与金额输入符合要求
class OrderConfirmClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    /**
     * Passed to showIdentityPopWindow; onClick's parameter shadows it, which is why that call
     * reads this.view.
     */
    final View view;

    OrderConfirmClickListener(HomeFragment homeFragment, View view) {
        this.homeFragment = homeFragment;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (homeFragment.sbRespModel != null && HomeFragment.oRespModel != null) {
            // Auto-scroll stops and focus clears before any check, so both happen even when
            // validation fails.
            homeFragment.scrollTable.stopAutoScroll();
            homeFragment.clearFocus();

            if (!homeFragment.isEntourage.isChecked()) {
                String rateStr = HomeFragment.rateInput.getText().toString();
                if (!HomeFragment.isLegalRateFormat(rateStr)) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 0, null);
                    return;
                }
                // Online rate of the highlighted column within the selected type; its last
                // character is dropped before parsing.
                String hLightOnline = homeFragment.sbRespModel.getDataSets().get(homeFragment.typeIdx)
                        .getDataColumns().get(homeFragment.highLightIdx).getRateOnline();
                float rateVal = Float.parseFloat(rateStr);
                // If the online rate is "4.35%" it parses to 4.35, and with rate factors of 0.9
                // and 1.1 the accepted range is 3.915 to 4.785.
                float hLightOnlineRate = Float.parseFloat(hLightOnline.substring(0, hLightOnline.length() - 1));
                if (rateVal < PreciseMath.multiply(HomeFragment.oRespModel.getMinRate(), hLightOnlineRate)) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 1,
                            OrderConfirmedAty.rateFormat.format(hLightOnlineRate * HomeFragment.oRespModel.getMinRate()) + "%");
                    return;
                }

                if (rateVal > PreciseMath.multiply(HomeFragment.oRespModel.getMaxRate(), hLightOnlineRate)) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 2,
                            OrderConfirmedAty.rateFormat.format(hLightOnlineRate * HomeFragment.oRespModel.getMaxRate()) + "%");
                    return;
                }
            }

            // The money checks run whether or not the entourage box is ticked.
            String moneyStr = HomeFragment.moneyInput.getText().toString();
            if (TextUtils.isEmpty(moneyStr)) {
                OrderConfirmedAty.showErrorToast(HomeFragment.aty, 7, null);
            } else {
                int identityId = MainApplication.getUserInfo().getUserIdentityId();
                int moneyVal = Integer.parseInt(moneyStr);
                // Amounts must be multiples of ten: 25 gets code 8, and 30 moves on to the range
                // checks.
                if (moneyVal % 10 != 0) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 8, null);
                } else if (identityId != IdentityConstants.identityIds[0] && moneyVal < HomeFragment.oRespModel.getMinTotalMoneyC()) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 9,
                            HomeFragment.oRespModel.getMinTotalMoneyC() + "万");
                } else if (identityId == IdentityConstants.identityIds[0] && moneyVal < HomeFragment.oRespModel.getMinTotalMoneyF()) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 9,
                            HomeFragment.oRespModel.getMinTotalMoneyF() + "万");
                } else if (identityId != IdentityConstants.identityIds[0] && moneyVal > HomeFragment.oRespModel.getMaxTotalMoneyC()) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 10,
                            HomeFragment.oRespModel.getMaxTotalMoneyC() + "万");
                } else if (identityId == IdentityConstants.identityIds[0] && moneyVal > HomeFragment.oRespModel.getMaxTotalMoneyF()) {
                    OrderConfirmedAty.showErrorToast(HomeFragment.aty, 10,
                            HomeFragment.oRespModel.getMaxTotalMoneyF() + "万");
                } else if (identityId <= 0
                        || (identityId == IdentityConstants.identityIds[0]
                        && TextUtils.isEmpty(MainApplication.getUserInfo().getMobilePhone()))) {
                    ((MainActivity) HomeFragment.aty).showIdentityPopWindow(this.view);// 身份ID无效或该身份未填写手机号时，弹出身份选择框
                } else {
                    // Reached only when the amount passes all range checks and the identity id is
                    // above 0. For identityIds[0], a mobile phone must also be set.
                    homeFragment.gotoOrderConfirm();
                }
            }
        }
    }
}
