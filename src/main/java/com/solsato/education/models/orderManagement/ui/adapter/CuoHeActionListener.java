/*
 * Callbacks that CuoHeBillClickListener invokes with the row's bill when its end or continue
 * button is clicked.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;

/**
 * Description:错合列表的操作
 */
public interface CuoHeActionListener {
    void onJieShuCiDan(CuoHeBillModel cuoheBill);
    void onJiXuCuoHe(CuoHeBillModel cuoheBill);
}
