/*
 * Runs queued steps one at a time: a step starts only when none is current, and it stays current
 * until onTaskFinished is called.
 */
package messengerapp.helper;

import java.util.ArrayList;

class RunnableQueue {
    Runnable current;
    ArrayList<Runnable> pending = new ArrayList<Runnable>();

    private synchronized void runNext() {
        if (current == null && !pending.isEmpty()) {
            current = pending.remove(0);
            // run is called while holding the lock, so a step that calls enqueue or onTaskFinished
            // synchronously re-enters on the same thread.
            current.run();
        }
    }

    public synchronized void onTaskFinished() {
        current = null;
        runNext();
    }

    public synchronized void enqueue(Runnable runnable) {
        pending.add(runnable);
        runNext();
    }
}
