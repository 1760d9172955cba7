// Stand-in for the Play services Tasks API (package `tasks`): a task that is already complete when it is
// handed out (with a result or an exception); its listeners run on the main looper.
package tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final T result;
    private final Exception error;

    private Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    // Used by the other stand-ins to hand out a finished task.
    public static <T> Task<T> succeeded(T result) {
        return new Task<T>(result, null);
    }

    public static <T> Task<T> failed(Exception error) {
        return new Task<T>(null, error);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (error == null) {
            return result;
        }
        if (exceptionType.isInstance(error)) {
            throw exceptionType.cast(error);
        }
        // A failure of any other type is wrapped in a plain RuntimeException here, where Play
        // services throws RuntimeExecutionException.
        throw new RuntimeException(error);
    }

    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        if (error == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }

    public Task<T> addOnCompleteListener(final OnCompleteListener<T> listener) {
        final Task<T> task = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
        return this;
    }
}
