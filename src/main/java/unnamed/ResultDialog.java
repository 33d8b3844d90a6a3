/*
 * A dialog themed with BaseBottomDialogTheme that shows the dialog_bind_result layout; tapping
 * result_confirm dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** Tells that the card was bound; its button closes it. */
public class ResultDialog extends Dialog {

    public ResultDialog(Context context) {
        super(context, R.style.BaseBottomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before findViewById, or result_confirm is not found.
        setContentView(R.layout.dialog_bind_result);
        findViewById(R.id.result_confirm).setOnClickListener(v -> dismiss());
    }
}
