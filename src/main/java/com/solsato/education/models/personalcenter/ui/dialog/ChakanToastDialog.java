package com.solsato.education.models.personalcenter.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.solsato.education.R;

/**
 * Shows a dialog with fixed content from its own layout. Its close button dismisses it, and
 * touches outside it do not.
 */
public class ChakanToastDialog extends AlertDialog implements View.OnClickListener {

    private Context context;

    public ChakanToastDialog(Context context) {
        super(context);
        // Kept for inflating the layout in onCreate.
        this.context = context;
    }

    @Override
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
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.personalcenter_chakan_toast_dialog, null);
        setContentView(view);
        // The dialog is its own click listener: onClick dismisses for the close-button id and
        // ignores any other view.
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.personalcenterDialogTitleCloseBtn);
        imageButton.setOnClickListener(this);
    }

}
