/*
 * Supplies the PopupDialog content for the privacy-policy prompt by filling the shared
 * confirm-dialog layout with privacy texts. Disagree only informs the listener. Agree stores the
 * flag, closes the dialog and then informs the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.base.R;

/**
 * Content of the privacy-policy popup. Agreeing is remembered under "privacyPolicyLiveStatus".
 */
public class PrivacyDialog implements PopupDialog.Listener {

    public interface Listener {
        void onDisagree();

        void onAgree();
    }

    private final Listener listener;

    public PrivacyDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View createView(PopupDialog dialog) {
        // Inflated without a parent because the PopupDialog sets this view as its content.
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.layout_confirm_dialog, null);
        ((TextView) view.findViewById(R.id.tv_confirm_dialog_title)).setText(R.string.privacy_title);
        ((TextView) view.findViewById(R.id.tv_confirm_dialog_message)).setText(R.string.privacy_message);
        Button disagree = view.findViewById(R.id.btn_confirm_dialog_action_cancel);
        disagree.setText(R.string.privacy_disagree);
        // Disagree neither dismisses the dialog nor stores anything; the listener decides what
        // follows.
        disagree.setOnClickListener(v -> listener.onDisagree());
        Button agree = view.findViewById(R.id.btn_confirm_dialog_action_confirm);
        agree.setText(R.string.privacy_agree);
        agree.setOnClickListener(v -> {
            // The flag is stored before onAgree, so a listener that reads it through
            // PreferenceUtils already sees true.
            PreferenceUtils.putBoolean(dialog.getContext(), "privacyPolicyLiveStatus", true);
            dialog.dismiss();
            listener.onAgree();
        });
        return view;
    }
}
