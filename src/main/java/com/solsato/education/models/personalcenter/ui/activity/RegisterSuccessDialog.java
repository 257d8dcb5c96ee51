/*
 * Shows a non-cancelable dialog after registration with two choices. One stamps today's date into
 * the saved user info and opens an AnonymityStateDialog. The other broadcasts a switch to the home
 * module plus a finish broadcast, closes the registration activity and dismisses itself. The
 * context is held weakly and read back through get() on every use.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.solsato.BaseFramework.libraries.common.utils.DateFormatter;
import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.bases.UserInfo;
import com.solsato.education.models.main.ui.activity.MainActivity;
import com.solsato.education.models.personalcenter.ui.dialog.AnonymityStateDialog;

import java.lang.ref.WeakReference;

/**
 * 注册成功弹框
 */
class RegisterSuccessDialog extends Dialog implements View.OnClickListener {

    // ========================fields==============================
    private WeakReference<Context> contextRef;

    // ========================constructor=====================
    public RegisterSuccessDialog(Context context) {
        super(context);
        // A weak reference keeps the dialog from holding the activity strongly, and each use calls
        // get() again rather than caching the context.
        contextRef = new WeakReference<>(context);
    }

    // ==========================methods===========================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personalcenterDialogControlLookLayout:
                UserInfo userInfo = MainApplication.getUserInfo();
                // Records today as the last loading time, using the year-month-day pattern with
                // Chinese unit characters, then persists the whole UserInfo.
                userInfo.setLastLoadingTime(DateFormatter.formatNow("yyyy年MM月dd日"));
                MainApplication.saveUserInfo(userInfo);
                // The anonymity dialog is shown on the same context, and this dialog is not
                // dismissed in this branch.
                new AnonymityStateDialog(contextRef.get()).show();
                break;
            case R.id.personalcenterDialogControlknowLayout:
                Intent intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
                intent.putExtra(contextRef.get().getString(R.string.data), MainActivity.MODULEIDX_HOME);
                intent.putExtra("showUserHelp", true);
                // The module-change broadcast carries the home index under the data key and
                // showUserHelp set to true; the finish broadcast follows it.
                contextRef.get().sendBroadcast(intent);
                // After these broadcasts the context is cast to UserCRegistrationAty and finished,
                // so this dialog must be created from that activity or the cast throws
                // ClassCastException.
                contextRef.get().sendBroadcast(new Intent("com.solsato.education.ACTION_FINISH"));
                ((UserCRegistrationAty)contextRef.get()).finish();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去标题
        // Neither back nor an outside tap closes the dialog; of the two buttons, only the second
        // calls dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = View.inflate(contextRef.get(), R.layout.personalcenter_successfully_registered_dialog_layout, null);
        setContentView(contentView);
        View lookView = ButterKnife.findById(contentView, R.id.personalcenterDialogControlLookLayout);
        View knowView = ButterKnife.findById(contentView, R.id.personalcenterDialogControlknowLayout);
        lookView.setOnClickListener(this);
        knowView.setOnClickListener(this);
    }
}
