/*
 * Robolectric tests of start-up and lifecycle. The launcher hands over to MainActivity, which
 * covers its root view with the module's mask until the director reports it is up; pause, resume
 * and back each send one script to the game. A second MainActivity that is not the task root gets
 * through set-up, pause, resume and a result while the module has no video ad. The test screen
 * vibrates and opens the game, and ThreadManager runs work off and on the main thread.
 */
package com.lorsalin.lottery;

import android.os.Looper;
import android.os.Vibrator;
import android.widget.Button;

import com.lorsalin.lottery.own.protocol.CocosBridge;
import com.lorsalin.lottery.own.protocol.CocosNativeCallAndroid;
import com.lorsalin.scratch.day.win.lottery.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.lottery.ui.AppModule;
import thread.ThreadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTestBase {

    @Test
    public void launcherStartsTheGameUnderTheMaskUntilTheDirectorIsUp() {
        start();
        assertSame(RuntimeEnvironment.getApplication(), App.currentApp);
        assertSame(activity, MainActivity.INSTANCE);
        assertTrue(AppModule.gameCallback instanceof CocosBridge);
        AppModule module = AppModule.getInstance();
        // The mask hangs directly under the activity's root view until the director is up.
        assertSame(activity.getRootView(), module.maskView.getParent());

        CocosNativeCallAndroid.lottery_directorInitSuccess_lottery();
        // The main looper's clock is moved a full second, so work posted with a delay up to that
        // has run before the mask is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(module.maskView.getParent());
    }

    @Test
    public void pauseResumeAndBackReachTheGame() {
        startGame();
        controller.pause();
        idle();
        assertFalse(CocosNativeCallAndroid.lottery_isResume_lottery());
        // Counts are cumulative from startGame's reset: 1 after pause, 2 after resume, 3 after
        // back.
        assertEquals(1, scripts().size());

        controller.resume();
        idle();
        assertTrue(CocosNativeCallAndroid.lottery_isResume_lottery());
        assertTrue(CocosNativeCallAndroid.lottery_needReConnect_lottery());
        assertEquals(2, scripts().size());

        activity.onBackPressed();
        idle();
        assertEquals(3, scripts().size());
    }

    @Test
    public void aGameScreenThatIsNotTheTaskRootRunsWithoutTheModule() {
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class);
        // Set before setup so onCreate already sees a screen that is not the task root.
        shadowOf(second.get()).setIsTaskRoot(false);
        // In a new process no first screen has made the module's video ad yet.
        AppModule.getInstance().videoAd = null;
        second.setup().pause().resume();
        // Called directly with request 1, result 0 and null data; it only has to return without
        // throwing.
        second.get().onActivityResult(1, 0, null);
        assertFalse(CocosNativeCallAndroid.lottery_isPreLoadVideoAdSuccess_lottery("shop"));
    }

    @Test
    public void testScreenVibratesAndGoesToTheGame() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        test.findViewById(R.id.vibrateBtn).performClick();
        Vibrator vibrator = test.getSystemService(Vibrator.class);
        // The shadow records the length of the last vibration: 80 ms.
        assertEquals(80L, shadowOf(vibrator).getMilliseconds());

        ((Button) test.findViewById(R.id.goGameBtn)).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // The test screen finishes itself after starting the game.
        assertTrue(test.isFinishing());
    }

    @Test
    public void threadManagerRunsWorkInTheBackgroundAndOnTheMainThread() throws Exception {
        final AtomicReference<Thread> background = new AtomicReference<>();
        final AtomicReference<Boolean> onMain = new AtomicReference<>();
        ThreadManager.getInstance().postToBackground(() -> background.set(Thread.currentThread()));
        ThreadManager.getInstance().postToMain(() -> onMain.set(ThreadManager.getInstance().isMainThread()));
        // await polls up to 250 times at 20 ms, about five seconds, idling the main looper each
        // round so the main-thread task actually runs.
        assertTrue(await(() -> background.get() != null && onMain.get() != null));
        assertNotSame(Thread.currentThread(), background.get());
        assertTrue(onMain.get());
    }
}
