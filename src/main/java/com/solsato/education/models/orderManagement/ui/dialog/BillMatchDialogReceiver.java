/*
 * Receiver owned by BillMatchDialog that handles the handle-clean broadcast. It replaces the
 * contents of both of the dialog's adapter lists with the matching bill's unprocessed and
 * processed entries, or empties them when there is no match. It then notifies both adapters and
 * refreshes the empty-state image.
 */
package com.solsato.education.models.orderManagement.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solsato.education.R;
import com.solsato.education.models.orderManagement.network.respmodel.BillDataModel;
import com.solsato.education.models.orderManagement.network.respmodel.CuoHeBillModel;

import java.util.List;

class BillMatchDialogReceiver extends BroadcastReceiver {

    final BillMatchDialog dialog;

    BillMatchDialogReceiver(BillMatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is checked again here, although the dialog registers the receiver for this
        // action alone.
        if ("com.solsato.education.broadcastActionKeyHandleClean".equals(action)) {
            BillDataModel billDataModel = (BillDataModel) intent.getSerializableExtra(
                    dialog.getContext().getResources().getString(R.string.data));
            // A missing extra means no data, so both tabs are emptied.
            if (billDataModel == null) {
                dialog.noDoAdapter.getMessages().clear();
                dialog.hasDoneAdapter.getMessages().clear();
            } else {
                if (billDataModel.getCuoHeBillList() != null && billDataModel.getCuoHeBillList().size() != 0) {
                    //先找到数据
                    CuoHeBillModel cuoHeBillModel = null;

                    List<CuoHeBillModel> cuoHeBillModels = billDataModel.getCuoHeBillList();
                    // Picks the first entry whose bill number equals the dialog's own; entries "A"
                    // and "B" with the dialog on "B" select the second.
                    for (int i = 0; i < cuoHeBillModels.size(); i++) {
                        if (dialog.cuoHeBillModel.getBillNumber().equals(cuoHeBillModels.get(i).getBillNumber())) {
                            cuoHeBillModel = cuoHeBillModels.get(i);
                            break;
                        }
                    }

                    if (cuoHeBillModel == null) {
                        dialog.noDoAdapter.getMessages().clear();
                        dialog.hasDoneAdapter.getMessages().clear();
                    } else {

                        // Each list is cleared first and refilled only from a non-empty new list,
                        // so a null or empty list in the broadcast empties that tab.
                        if (cuoHeBillModel.getCuoHeNoDoBillList() == null || cuoHeBillModel.getCuoHeNoDoBillList().size() == 0) {
                            dialog.noDoAdapter.getMessages().clear();
                        } else {
                            dialog.noDoAdapter.getMessages().clear();
                            dialog.noDoAdapter.getMessages().addAll(cuoHeBillModel.getCuoHeNoDoBillList());
                        }

                        if (cuoHeBillModel.getCuoHeHasDoneBillList() == null || cuoHeBillModel.getCuoHeHasDoneBillList().size() == 0) {
                            dialog.hasDoneAdapter.getMessages().clear();
                        } else {
                            dialog.hasDoneAdapter.getMessages().clear();
                            dialog.hasDoneAdapter.getMessages().addAll(cuoHeBillModel.getCuoHeHasDoneBillList());
                        }
                    }
                } else {
                    dialog.noDoAdapter.getMessages().clear();
                    dialog.hasDoneAdapter.getMessages().clear();
                }
            }

            // Both adapters are notified whichever tab is visible, and updateEmptyView then
            // rechecks the selected tab's list.
            dialog.noDoAdapter.notifyDataSetChanged();
            dialog.hasDoneAdapter.notifyDataSetChanged();
            dialog.updateEmptyView();
        }
    }
}
