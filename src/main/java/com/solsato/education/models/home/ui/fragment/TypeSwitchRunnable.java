/*
 * Rebinds the scroll table to the data set at the fragment's typeIdx and does nothing until scroll
 * table data exists. typeIdx is read when the runnable runs, not when it was scheduled, so quick
 * successive selections bind the latest type.
 */
package com.solsato.education.models.home.ui.fragment;

class TypeSwitchRunnable implements Runnable {
    final TypeCheckedChangeListener listener;

    TypeSwitchRunnable(TypeCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.homeFragment.sbRespModel != null) {
            listener.homeFragment.scrollTable.bindData(listener.homeFragment.sbRespModel.getDate(), listener.homeFragment.sbRespModel.getDataSets().get(listener.homeFragment.typeIdx));
        }
    }
}
