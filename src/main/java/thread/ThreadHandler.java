/*
 * Contract for checking whether the caller is on the main thread and for posting work to the main
 * or background thread.
 */
package thread;

public abstract class ThreadHandler {
    public abstract boolean isMainThread();

    public abstract void postToBackground(Runnable runnable);

    public abstract void postToMain(Runnable runnable);
}
