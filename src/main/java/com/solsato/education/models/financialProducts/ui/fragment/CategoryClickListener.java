/*
 * Opens the second-level product list for one category block on the home screen. The numeric value
 * of the type code chooses the target activity: FinancialProductsActivity for the enterprise,
 * personal and foreign codes, BillProductsActivity for the bill code, and GeneralProductsActivity
 * for codes above the personal code.
 */
package com.solsato.education.models.financialProducts.ui.fragment;

import android.view.View;

import com.solsato.education.models.financialProducts.ui.activity.BillProductsActivity;
import com.solsato.education.models.financialProducts.ui.activity.FinancialProductsActivity;
import com.solsato.education.models.financialProducts.ui.activity.GeneralProductsActivity;

class CategoryClickListener implements View.OnClickListener {
    final StandardFinancialFragment fragment;
    final String productType;
    final String productTypeText;

    CategoryClickListener(final StandardFinancialFragment reference, final String productType, final String productTypeName) {
        this.fragment = reference;
        this.productType = productType;
        this.productTypeText = productTypeName;
    }

    @Override
    public void onClick(View v) {
        // The codes are compared as integers, so productType must parse as a number. Example:
        // "700802" ≤ 700807 enters the switch, while "700810" > 700807 goes to the general list.
        if (Integer.valueOf(productType).intValue() <= Integer.valueOf(StandardFinancialFragment.PERSONAL_TYPE_CODE).intValue()) {//几大特色理财
            switch (productType) {
                case StandardFinancialFragment.ENTERPRISE_TYPE_CODE://企业金融
                case StandardFinancialFragment.PERSONAL_TYPE_CODE://个人金融
                case StandardFinancialFragment.FOREIGN_TYPE_CODE://国际业务
                    fragment.jumpToProductListAty(FinancialProductsActivity.class, productTypeText, productType);
                    break;
                case StandardFinancialFragment.BILL_TYPE_CODE://票据业务
                    fragment.jumpToProductListAty(BillProductsActivity.class, productTypeText, productType);
                    break;
                // A code at or below 700807 that is not one of the four named codes, such as
                // "700805", lands here and the tap does nothing.
                default:
                    break;
            }
        } else {//一般商品金融
            fragment.jumpToProductListAty(GeneralProductsActivity.class, productTypeText, productType);
        }
    }
}
