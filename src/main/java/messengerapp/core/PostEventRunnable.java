package messengerapp.core;

/**
 * Runs on the main looper, so owner.post takes the direct branch and never re-posts.
 */
class PostEventRunnable implements Runnable {
    final MainThreadBus owner;
    final Object event;

    PostEventRunnable(MainThreadBus owner, Object event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        owner.post(event);
    }
}
