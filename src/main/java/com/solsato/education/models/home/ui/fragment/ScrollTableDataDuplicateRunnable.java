/*
 * Triples every type's column list in the scroll table response by repeating the original sequence
 * three times. It then sends message 0 so the handler binds the selected type to the table.
 */
package com.solsato.education.models.home.ui.fragment;

import com.solsato.education.models.home.network.reqmodel.ScrollTableReqModel;
import com.solsato.education.models.home.network.respmodel.DataColumn;
import com.solsato.education.models.home.network.respmodel.TypeDataSet;

import java.util.ArrayList;
import java.util.List;

// 将每组数据列重复三遍后写回，再通知 handler 刷新表格
class ScrollTableDataDuplicateRunnable implements Runnable {
    final HomeFragment homeFragment;

    ScrollTableDataDuplicateRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        // Holds the same class lock that ScrollTableHandler takes before reading the data sets, so
        // binding cannot run in the middle of this rewrite.
        synchronized (ScrollTableReqModel.class) {
            for (TypeDataSet dataSet : homeFragment.sbRespModel.getDataSets()) {
                List<DataColumn> dataColumns = dataSet.getDataColumns();
                List<DataColumn> dataColumnsNew = new ArrayList<>(dataColumns.size() * 3);
                for (int i = 0; i < dataColumns.size() * 3; i++) {
                    // Index i takes element i mod size, so columns A,B become A,B,A,B,A,B; an
                    // empty list stays empty because the loop never runs.
                    dataColumnsNew.add(i, dataColumns.get(i % dataColumns.size()));
                }
                dataSet.setDataColumns(dataColumnsNew);
            }
            homeFragment.handler.sendEmptyMessage(0);
        }
    }
}
