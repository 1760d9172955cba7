// Stand-in for the Play services Tasks API (package `tasks`): called with a task once it is complete.
package tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
