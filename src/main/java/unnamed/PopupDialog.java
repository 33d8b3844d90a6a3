/*
 * Shows a dialog in the dialogStyle theme whose content comes from a Listener and whose window is
 * set up by a Builder. The Builder only gathers values. create builds the dialog and passes it to
 * the Listener, so the content view can dismiss its own dialog. create then applies the cancel
 * flags, the width, the gravity and a content-wrapping height.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wellatra.base.R;

/**
 * A dialog whose content comes from its Listener, sized and placed by the Builder.
 */
public class PopupDialog extends Dialog {

    public interface Listener {
        View createView(PopupDialog dialog);
    }

    public PopupDialog(Context context) {
        super(context, R.style.dialogStyle);
    }

    public static class Builder {
        private final Context context;
        private Listener listener;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Stays 0 unless setGravity is called, and is passed to the window unchanged.
         */
        private int gravity;
        /**
         * Both cancel flags default to true, so back and outside taps close the dialog unless
         * turned off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public PopupDialog create() {
            PopupDialog dialog = new PopupDialog(context);
            if (listener != null) {
                // Without a listener the dialog is created with no content view.
                dialog.setContentView(listener.createView(dialog));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            // Only the width is configurable; the height always wraps its content. Passing
            // MATCH_PARENT to setWidth gives a full-width popup.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(gravity);
            return dialog;
        }
    }
}
