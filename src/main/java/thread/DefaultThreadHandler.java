/*
 * Gives ThreadManager its dispatch. Main work is posted through a Handler on the main looper, and
 * background work goes to one single-thread executor, so background tasks run one at a time in the
 * order they were posted.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ThreadManager's default threads: the main looper, and one background thread.
 */
public class DefaultThreadHandler extends ThreadHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Override
    public boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public void postToBackground(Runnable runnable) {
        background.execute(runnable);
    }

    @Override
    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
