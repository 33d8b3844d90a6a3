/*
 * The fields set through setArg and setDialogClickListener are read only when onCreateDialog
 * builds the AlertDialog, so they must be set before the dialog is shown. A null button label
 * leaves that button out.
 */
package com.wellatra.base.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * A title, a message and up to two buttons; the buttons report to the DialogClickListener.
 */
public class CommonDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private String positive;
    private String negative;
    private DialogClickListener dialogClickListener;

    public void setArg(String title, String message, String positive, String negative) {
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.negative = negative;
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, (d, w) -> {
                // Without a listener the tap only closes the dialog, as any AlertDialog button
                // does.
                if (dialogClickListener != null) dialogClickListener.onPositiveClick();
            });
        }
        if (negative != null) {
            builder.setNegativeButton(negative, (d, w) -> {
                if (dialogClickListener != null) dialogClickListener.onNegativeClick();
            });
        }
        return builder.create();
    }
}
