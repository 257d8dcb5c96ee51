/*
 * Dialog shown once registration succeeds, offering two follow-ups that both end the registration
 * screen. Yes starts XinXiWanShanAty with the saved user's real name as an extra. No broadcasts a
 * module change to the home module, flagged to show user help. After either choice it broadcasts
 * the finish action, finishes the hosting activity and dismisses itself.
 */
package com.solsato.education.models.personalcenter.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.education.R;
import com.solsato.education.bases.MainApplication;
import com.solsato.education.models.main.ui.activity.MainActivity;

import java.lang.ref.WeakReference;

class UserFRegistrationAty$SuccessDialog extends Dialog {
    /**
     * Held weakly so the dialog does not keep the activity alive. The cast in onClick requires the
     * context to be a UserFRegistrationAty.
     */
    private WeakReference<Context> contextRef;

    @OnClick({R.id.personalcenterDialogControlYes, R.id.personalcenterDialogControlNo})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.personalcenterDialogControlYes:
                intent = new Intent(contextRef.get(), XinXiWanShanAty.class);
                // The real name comes from the user info that onResponseSucceed saved before
                // showing this dialog.
                intent.putExtra(contextRef.get().getString(R.string.data), MainApplication.getUserInfo().getRealName());
                contextRef.get().startActivity(intent);
                break;
            case R.id.personalcenterDialogControlNo:
                intent = new Intent("com.solsato.education.ACTION_CHANGE_MODULE");
                intent.putExtra(contextRef.get().getString(R.string.data), MainActivity.MODULEIDX_HOME);
                intent.putExtra("showUserHelp", true);
                contextRef.get().sendBroadcast(intent);
                break;
        }

        // Runs after either branch, so both choices close the registration flow the same way.
        contextRef.get().sendBroadcast(new Intent("com.solsato.education.ACTION_FINISH"));
        ((UserFRegistrationAty) contextRef.get()).finish();

        dismiss();
    }

    public UserFRegistrationAty$SuccessDialog(Context context) {
        super(context);
        contextRef = new WeakReference<Context>(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With back-cancel and outside-touch both off, the two buttons are the only way to leave
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(contextRef.get(), R.layout.personalcenter_want_next_dialog_layout, null);
        setContentView(view);
        // Binding runs after the layout is inflated and set, so the view binder finds both buttons
        // in that view.
        ButterKnife.bind(this, view);
        TextView title = ButterKnife.findById(view, R.id.personalcenterDialogTitle);
        title.setText("您已成功注册");
    }
}
