/*
 * Asks the user whether to save data, in a dialog that neither the back key nor outside touches
 * can close, and reports the answer to a SaveDecisionCallback.
 */
package com.solsato.education.models.personalcenter.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.education.R;

public class SaveNotificationDialog extends AlertDialog {
    private SaveDecisionCallback callback;
    /**
     * Set at construction and passed unchanged to whichever callback method runs.
     */
    private boolean saveData;

    public SaveNotificationDialog(Context context,boolean saveData) {
        super(context);
        this.saveData = saveData;
    }

    public void setCallback(SaveDecisionCallback callback){
        this.callback =callback;
    }

    /**
     * Neither branch dismisses the dialog, and when no callback is set a tap does nothing.
     */
    @OnClick({R.id.no_save_data, R.id.yes_save_data})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.no_save_data:
                if (this.callback != null)
                    callback.onSaveDeclined(saveData);
                break;
            case R.id.yes_save_data:
                if (this.callback != null)
                    callback.onSaveConfirmed(saveData);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalcenter_alertusersavedata);
        // Binding comes after setContentView so that the no and yes views can be found in the
        // dialog.
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
