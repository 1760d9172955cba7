/*
 * Lazy singleton that forwards every thread call to a delegate handler, which starts as a
 * DefaultThreadHandler. The two static executors route submitted commands through the singleton:
 * taskExecutor posts them to the main thread and uiExecutor posts them to the background.
 */
package thread;

import java.util.concurrent.Executor;

public class ThreadManager extends ThreadHandler {
    /**
     * Volatile so that the unsynchronized fast path in getInstance sees a fully constructed
     * object.
     */
    private static volatile ThreadManager instance;
    private static final Executor taskExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ThreadManager.getInstance().postToMain(command);
        }
    };
    private static final Executor uiExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ThreadManager.getInstance().postToBackground(command);
        }
    };
    private ThreadHandler defaultDelegate = new DefaultThreadHandler();
    private ThreadHandler delegate = this.defaultDelegate;

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking: the second null test stops two racing threads from each creating
        // an instance.
        synchronized (ThreadManager.class) {
            if (instance == null) {
                instance = new ThreadManager();
            }
        }
        return instance;
    }

    @Override
    public void postToBackground(Runnable r) {
        this.delegate.postToBackground(r);
    }

    @Override
    public void postToMain(Runnable r) {
        this.delegate.postToMain(r);
    }

    @Override
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }
}
