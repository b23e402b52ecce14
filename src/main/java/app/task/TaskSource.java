package app.task;

import async.PendingValue;

public interface TaskSource {
    /**
     * Listener declares no methods; it only types what addListener accepts.
     */
    interface Listener {}
    void addListener(Listener listener);
    PendingValue<String> getTask();
    String getKey();
}
