/*
 * Contract for an object offering a String Task, a key and listeners.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public interface TaskSource {
    interface Listener {}
    void addListener(Listener listener);
    Task<String> getTask();
    String getKey();
}
