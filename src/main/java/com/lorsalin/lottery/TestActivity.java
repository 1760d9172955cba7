package com.lorsalin.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorsalin.scratch.day.win.lottery.R;

import app.util.VibrationUtil;

/**
 * Test screen with two buttons: one vibrates the device for 80 ms, and the other opens the game
 * and closes this screen.
 */
public class TestActivity extends Activity implements View.OnClickListener {

    private Button vibrateButton;
    private Button goGameButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        initView();
    }

    private void initView() {
        vibrateButton = findViewById(R.id.vibrateBtn);
        goGameButton = findViewById(R.id.goGameBtn);

        vibrateButton.setOnClickListener(this);
        goGameButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Switching on R.id values only compiles because they are constants in an app module.
        switch (view.getId()) {
            case R.id.vibrateBtn:
                VibrationUtil.vibrate(this, 80L);
                break;
            case R.id.goGameBtn:
                MainActivity.start(this);
                // Finishing here keeps Back from returning to this screen.
                finish();
                break;
        }
    }
}
