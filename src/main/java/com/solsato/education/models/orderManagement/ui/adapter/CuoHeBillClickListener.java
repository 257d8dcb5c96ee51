/*
 * Handles clicks inside one row of CuoHeBillAdapter and chooses the action by the clicked view's
 * id. The row opens the bill's detail screen, the end and continue buttons are forwarded to the
 * adapter's CuoHeActionListener, and the two counter strips each open a BillMatchDialog.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;
import com.solsato.education.models.orderManagement.ui.activity.OrderManagementOrderDetailOfMeActivity;
import com.solsato.education.models.orderManagement.ui.dialog.BillMatchDialog;

class CuoHeBillClickListener implements View.OnClickListener {

    /**
     * Kept so the context and the adapter's current listener are read at click time rather than
     * when the row was drawn.
     */
    final CuoHeBillAdapter adapter;
    private CuoHeBillModel model;

    public CuoHeBillClickListener(CuoHeBillAdapter adapter, CuoHeBillModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.orderFragmentListViewItem: //点击ListView item
                intent = new Intent(adapter.getContext(), OrderManagementOrderDetailOfMeActivity.class);
                // The extra key is read from a string resource, and the value is the bill number.
                intent.putExtra(adapter.getContext().getResources().getString(R.string.data), model.getBillNumber());
                adapter.getContext().startActivity(intent);
                break;
            case R.id.orderFragmentOverTheBillBtn: //结束订单Button
                // With no listener set, the click is ignored.
                if(adapter.listener!=null){
                    adapter.listener.onJieShuCiDan(model);
                }
                break;
            case R.id.orderFragmentGoOnBtn://继续错合
                if(adapter.listener!=null)
                    adapter.listener.onJiXuCuoHe(model);
                break;
            case R.id.orderFragmentControlLeftLayout: //左侧单据条layout
                // Passes true for the left strip, which shows the pending-bill count, and false
                // for the right strip, which shows the finished count.
                new BillMatchDialog(adapter.getContext(), true, model).show();
                break;
            case R.id.orderFragmentControlRightLayout: //右侧单据条layout
                new BillMatchDialog(adapter.getContext(), false, model).show();
                break;
        }
    }

}
