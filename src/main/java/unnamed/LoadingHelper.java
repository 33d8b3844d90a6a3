/*
 * Creates one indeterminate ProgressDialog on the first show and reuses it afterwards.
 * setCancelable works both before and after the dialog exists.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import com.wellatra.base.R;

/**
 * The loading dialog of the first MVP stack's screens.
 */
public class LoadingHelper {

    private ProgressDialog dialog;
    /**
     * Kept so that a dialog created later picks up a value set earlier.
     */
    private boolean cancelable = true;

    public static LoadingHelper create() {
        return new LoadingHelper();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show(Activity activity) {
        if (dialog == null) {
            // The dialog is bound to the first activity passed in. Later calls reuse it even when
            // they pass another activity.
            dialog = new ProgressDialog(activity, R.style.dialogStyle);
            dialog.setIndeterminate(true);
            dialog.setCancelable(cancelable);
        }
        // The isShowing check stops repeated calls from showing the dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
