package messengerapp.activity;

class ChatRefreshTask implements Runnable {
    ChatRefreshTask(ChatActivity activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTimeMillis = startTime;
        this.endTimeMillis = endTime;
    }

    final ChatActivity activity;
    final long startTimeMillis;
    final long endTimeMillis;

    /**
     * Example: start 5000, end 7500, now 7200 gives 8000, past the end, so no further refresh is
     * posted.
     */
    @Override
    public void run() {
        long currentTimeMillis;
        long nextTickMillis;

        // Update the message adapter
        activity.messageAdapter.notifyDataSetChanged();

        // Start calculating if the next refresh has to be scheduled
        nextTickMillis = startTimeMillis;

        currentTimeMillis = System.currentTimeMillis();

        // Advance to the next whole second after now
        while (nextTickMillis <= currentTimeMillis) {
            nextTickMillis += 1000;
        }

        // There is no clamp to the end time here; scheduling simply stops.
        if (nextTickMillis <= endTimeMillis) {
            // We still haven't come to the end yet. We need to schedule
            // another tick
            activity.handler.postDelayed(this, nextTickMillis - currentTimeMillis);
        }
    }
}
