/*
 * Reuses the shared confirm-dialog layout as a one-button notice. The title is update_title and
 * the message is the tip. The cancel button is hidden, and the confirm button, relabelled
 * update_close, only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.base.R;

/**
 * Tells of a new version with its tip.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, String tip) {
        super(context, R.style.dialogStyle);
        // The content is set in the constructor, so the views can be found here before onCreate
        // runs.
        setContentView(R.layout.layout_confirm_dialog);
        ((TextView) findViewById(R.id.tv_confirm_dialog_title)).setText(R.string.update_title);
        ((TextView) findViewById(R.id.tv_confirm_dialog_message)).setText(tip);
        findViewById(R.id.btn_confirm_dialog_action_cancel).setVisibility(View.GONE);
        Button close = findViewById(R.id.btn_confirm_dialog_action_confirm);
        close.setText(R.string.update_close);
        close.setOnClickListener(v -> dismiss());
    }
}
