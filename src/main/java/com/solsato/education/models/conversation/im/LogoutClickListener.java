/*
 * Handles the button of the forced-logout dialog. It logs out and clears data through
 * MainActivity.instance, then broadcasts a finish action. Next it broadcasts a module change to
 * the personal-center index, and finally it dismisses the dialog.
 */
package com.solsato.education.models.conversation.im;

import android.content.DialogInterface;
import android.content.Intent;

import com.solsato.education.R;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.activity.BasePersonalInfoActivity;

/**
 * 点击退出操作
 */

class LogoutClickListener implements DialogInterface.OnClickListener {

    final ImEventHandler handler;

    LogoutClickListener(ImEventHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BasePersonalInfoActivity.logoutAndClearData(MainActivity.instance);
        this.handler.owner.context.sendBroadcast(new Intent("com.solsato.education.ACTION_FINISH_RIGHTNOW"));
        Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
        // The extra key is the text of the R.string.data resource, so receivers must read it with
        // that same key.
        intent.putExtra(handler.owner.context.getString(R.string.data), MainActivity.MODULEIDX_PERSONCENTER);
        this.handler.owner.context.sendBroadcast(intent);
        dialog.dismiss();
    }
}
