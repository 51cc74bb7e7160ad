/*
 * A dialog the user cannot dismiss by back press or outside touch, shown during connection. It
 * shows a status line, and its Cancel button either disconnects the client or closes the dialog.
 * Status set before the views exist is buffered and applied in onShow.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.selrorex.app.R;

public final class ConnectingDialog extends BaseDialog implements Dialog.OnClickListener, DialogInterface.OnShowListener {

    private static final int BUTTON_CANCEL = Dialog.BUTTON_NEGATIVE;
    private TextView tvStatus;
    private static final boolean CANCELABLE = false;

    private String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(CANCELABLE);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(CANCELABLE);
        builder.setTitle(getContext().getApplicationInfo().labelRes);
        builder.setView(R.layout.dialog_connecting);
        AlertDialog dialog = builder.create();
        dialog.setButton(BUTTON_CANCEL, getContext().getString(android.R.string.cancel), this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (BUTTON_CANCEL == which) {
            // While connecting or connected, Cancel only asks the client to disconnect and leaves
            // the dialog open. In any other state, Cancel dismisses it.
            switch (getApplicationComponent().getClientUseCase().status()) {
                case CONNECTING:
                case CONNECTED:
                    getApplicationComponent().getClientUseCase().disconnect();
                    break;
                default:
                    dismiss();
            }

        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The dialog's views exist only once it is shown, so the status view is found here and any
        // status buffered by updateStatus is applied.
        tvStatus = getDialog().findViewById(R.id.tv_status);
        tvStatus.setText(status);
        ((AlertDialog) getDialog()).getButton(BUTTON_CANCEL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button listener is replaced so that clicks reach onClick without
                // AlertDialog's automatic dismiss. This keeps the dialog up while disconnecting.
                ConnectingDialog.this.onClick(getDialog(), BUTTON_CANCEL);
            }
        });
    }

    public void updateStatus(@NonNull String status) {
        // Before onShow, tvStatus is null, so the text is stored for onShow. After that, it is
        // written straight to the view.
        if (null == tvStatus) {
            this.status = status;
        } else {
            tvStatus.setText(status);
        }
    }

}
