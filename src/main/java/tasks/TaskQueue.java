package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad library's queue of pending ad work (the next network of a waterfall), run on the main looper.
 */
public class TaskQueue {
    private static final TaskQueue instance = new TaskQueue();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<>();

    public static TaskQueue getInstance() {
        return instance;
    }

    public void post(final Runnable task) {
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                // Removes itself before running, so pending holds only tasks that have not started
                // and removeAll cannot cancel a running one.
                pending.remove(this);
                task.run();
            }
        };
        // Added before posting, so removeAll can cancel the task even before it first runs.
        pending.add(wrapped);
        handler.post(wrapped);
    }

    public void removeAll() {
        for (Runnable task : pending) {
            handler.removeCallbacks(task);
        }
        pending.clear();
    }
}
