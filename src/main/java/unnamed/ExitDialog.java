/*
 * Reuses the generic confirm-dialog layout and fills in the exit title, message and confirm label.
 * The dialog is not cancelable, so back does not close it and only the two buttons do.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.base.R;

/**
 * Asks whether to leave the app; confirming tells the listener.
 */
public class ExitDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ExitDialog(Context context, OnConfirmListener listener) {
        super(context, R.style.dialogStyle);
        setContentView(R.layout.layout_confirm_dialog);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_confirm_dialog_title)).setText(R.string.exit_title);
        ((TextView) findViewById(R.id.tv_confirm_dialog_message)).setText(R.string.exit_message);
        Button cancel = findViewById(R.id.btn_confirm_dialog_action_cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = findViewById(R.id.btn_confirm_dialog_action_confirm);
        confirm.setText(R.string.exit_confirm);
        confirm.setOnClickListener(v -> {
            // Dismisses before notifying the listener; a null listener would throw here when
            // confirm is tapped.
            dismiss();
            listener.onConfirm();
        });
    }
}
