/*
 * Activity styled as a single-button dialog that reports a failed login, with its text taken from
 * the "message" intent extra. Back presses are swallowed, so the relogin button is the only way
 * this code offers to close it. That button finishes the activity, and every finish plays the
 * dialog_exit animation.
 */
package com.wellatra.ke.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatra.ke.R;
import com.wellatra.routerannotation.Router;

@Router
public class LoginFailDialog extends Activity {

    public TextView titleView;
    public TextView messageView;
    public Button cancelButton;
    public Button reloginButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_confirm_dialog);

        titleView = findViewById(R.id.tv_confirm_dialog_title);
        messageView = findViewById(R.id.tv_confirm_dialog_message);
        cancelButton = findViewById(R.id.btn_confirm_dialog_action_cancel);
        reloginButton = findViewById(R.id.btn_confirm_dialog_action_confirm);

        titleView.setText("提示");
        // A null or empty extra sets the message to an empty string, overwriting any text the
        // layout provided.
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setText("");
        }

        // Hides the cancel button so that only the confirm button remains, relabelled for
        // relogging in.
        cancelButton.setVisibility(View.GONE);
        reloginButton.setText("重新登录");
        reloginButton.setOnClickListener(this::onReloginClick);
    }

    @Override
    public void onBackPressed() {
        // can't finish dialog by pressing back
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish on every finish, including the one triggered by the relogin
        // button, so the dialog_exit animation always plays.
        overridePendingTransition(-1, R.anim.dialog_exit);
    }

    private void onReloginClick(View view) {

        finish();
    }

}
