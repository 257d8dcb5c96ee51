/*
 * Shows the personalcenter_toast_dialog layout as a dialog that only the close button dismisses,
 * because touches outside it are ignored.
 */
package com.solsato.education.models.personalcenter.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsato.education.R;

import java.lang.ref.WeakReference;

class LoginFragment$HelpDialog extends Dialog {

    /**
     * Weak reference to the creating context, read once in onCreate to inflate the layout.
     */
    private WeakReference<Context> contextRef;

    public LoginFragment$HelpDialog(Context context) {
        super(context);

        contextRef = new WeakReference<Context>(context);
    }

    @OnClick({R.id.personalcenterDialogTitleCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personalcenterDialogTitleCloseBtn:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call stays ahead of it.
        requestWindowFeature(1);

        setCanceledOnTouchOutside(false);

        View rootView = View.inflate(contextRef.get(), R.layout.personalcenter_toast_dialog, null);
        setContentView(rootView);

        // Binding after setContentView lets the binder find the close button inside rootView.
        ButterKnife.bind(this, rootView);
    }
}
