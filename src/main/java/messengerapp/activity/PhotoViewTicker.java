package messengerapp.activity;

class PhotoViewTicker implements Runnable {
    PhotoViewTicker(PhotoViewActivity activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTimeMillis = startTime;
        this.endTimeMillis = endTime;
    }

    final PhotoViewActivity activity;
    final long startTimeMillis;
    final long endTimeMillis;

    /**
     * Example: start 10000, now 12300 gives 13000, so the next tick runs in 700 ms; with end 12800
     * it is clamped to 12800, so 500 ms.
     */
    private void scheduleNextTick() {
        long nextTickMillis = startTimeMillis;

        long currentTimeMillis = System.currentTimeMillis();

        // Advance to the next whole second after now
        while (nextTickMillis <= currentTimeMillis) {
            nextTickMillis += 1000;
        }

        // If the calculated nextTickMillis is after the end, just update to end
        if (nextTickMillis > endTimeMillis) {
            nextTickMillis = endTimeMillis;
        }

        // Closing happens only once now is past the end; at exactly the end, a zero delay is
        // posted.
        if (currentTimeMillis > endTimeMillis) {
            // Reached the end, close the photo
            activity.finish();
        } else {
            // We still haven't come to the end yet. We need to schedule
            // another tick
            activity.countdownHandler.postDelayed(this,
                    (nextTickMillis - currentTimeMillis));
        }
    }

    @Override
    public void run() {
        activity.updateCountdown();
        scheduleNextTick();
    }
}
