package com.lorsalin.lottery;

import android.content.Intent;
import android.os.Looper;

import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does and records the scripts it sends to the game (the engine's
 * Cocos2dxJavascriptJavaBridge prints them).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void recordScripts() {
        // System.out is kept so stopRecording can put it back; otherwise later tests would keep
        // printing into this test's buffer.
        console = System.out;
        // Everything the app prints goes into the buffer from here on, not only the game's
        // scripts.
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void stopRecording() {
        System.setOut(console);
    }

    // The launcher, with the App of the manifest, on to MainActivity.
    protected MainActivity start() {
        // setup() runs the launcher through create, start and resume, so by now it has started the
        // next activity.
        LauncherEmptyActivity launcher = Robolectric.buildActivity(LauncherEmptyActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // MainActivity gets the intent the launcher started, with its extras, as in a real launch.
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
        // Runs what the lifecycle posted to the main looper.
        idle();
        return activity;
    }

    // The start, and the engine's director up: the game takes scripts.
    protected MainActivity startGame() {
        start();
        CocosNativeCallAndroid.lottery_directorInitSuccess_lottery();
        idle();
        // Output printed during start is dropped, so scripts() sees only what a test causes
        // afterwards.
        out.reset();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main looper until the condition holds, giving the app's own threads time to post back.
    protected static boolean await(Callable<Boolean> condition) throws Exception {
        // At most 250 rounds of 20 ms each, about 5 seconds, before the last check.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        // A condition that turns true in the last round still counts; a timeout gives false rather
        // than throwing.
        return condition.call();
    }

    protected List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (String line : out.toString().split("\n")) {
            // Only lines with this prefix are scripts; the prefix is cut off and all other output
            // is skipped.
            if (line.startsWith("evalString: ")) {
                scripts.add(line.substring("evalString: ".length()));
            }
        }
        return scripts;
    }

    protected void clearScripts() {
        out.reset();
    }
}
