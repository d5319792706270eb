/*
 * Adds up the required points of the charge items for one outgoing message. A "message" item
 * counts only when the task has no image, a "message_with_image" item only when it has one, and
 * any other name adds nothing.
 */
package messengerapp.badge;

import messengerapp.api.ChargeItem;
import messengerapp.api.ResultsResponse;

class MessageChargeCounter implements CountProvider {

    final PrePostRandomMessageTask task;

    MessageChargeCounter(PrePostRandomMessageTask task) {
        this.task = task;
    }

    @Override
    public int count(ResultsResponse resp) {
        // A missing or empty result list costs nothing, so 0 is returned.
        if (resp.results == null || resp.results.isEmpty()) {
            return 0;
        }

        int count = 0;
        for (ChargeItem item : resp.results) {
            if ("message".equals(item.name)) {
                if (task.imageUri == null) {
                    count += item.requiredPoints;
                }
            } else if ("message_with_image".equals(item.name)) {
                if (task.imageUri != null) {
                    count += item.requiredPoints;
                }
            }
        }
        return count;
    }
}
