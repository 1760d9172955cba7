/*
 * Launch trampoline that opens MainActivity and finishes itself, leaving no back-stack entry.
 */
package com.lorsalin.lottery;

import android.app.Activity;
import android.os.Bundle;

public class LauncherEmptyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.start(this);
        finish();
    }
}
