// Stand-in for the Play services Tasks API (package `tasks`): called with the result of a successful task.
package tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
