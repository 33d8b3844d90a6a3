/*
 * Builds a vertical list of buttons in code, one per debug screen, each starting its Activity when
 * tapped; no layout resource is used.
 */
package com.comm.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Debug tools' entry (two volume-down presses): the HTTP log list and the host switch.
 */
public class LogMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addEntry(list, "HTTP日志", ShowLogListActivity.class);
        addEntry(list, "切换环境", SwitchHostActivity.class);
        setContentView(list);
    }

    /**
     * Each call appends one button, so entries appear in call order: the log list first, then the
     * host switch.
     */
    private void addEntry(LinearLayout list, String label, Class<? extends Activity> screen) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        list.addView(button);
    }
}
