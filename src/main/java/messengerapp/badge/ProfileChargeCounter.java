/*
 * Prices a profile edit by comparing the saved profile with the one held by the task, adding the
 * points of each charge item whose field changed; only "dob" and "sex" items can add points.
 */
package messengerapp.badge;

import messengerapp.api.ChargeItem;
import messengerapp.api.ResultsResponse;
import messengerapp.message.Profile;

class ProfileChargeCounter implements CountProvider {

    final PreEditProfileTask task;

    ProfileChargeCounter(PreEditProfileTask task) {
        this.task = task;
    }

    @Override
    public int count(ResultsResponse resp) {
        if (resp.results == null || resp.results.isEmpty()) {
            return 0;
        }

        int count = 0;
        // Loaded once per count call, not once per item.
        Profile stored = Profile.load(task.context);
        for (ChargeItem item : resp.results) {
            boolean changed = false;
            if ("dob".equals(item.name)) {
                // A null date counts as 0 ms, so a null date and one at the epoch compare equal
                // and cost nothing.
                long storedTime = stored.dateOfBirth != null ? stored.dateOfBirth.getTime() : 0;
                long editedTime = task.profile.dateOfBirth != null ? task.profile.dateOfBirth.getTime() : 0;
                changed = (storedTime != editedTime);

            } else if ("sex".equals(item.name)) {
                changed = (stored.sex != task.profile.sex);
            }

            if (changed) {
                count += item.requiredPoints;
            }
        }
        return count;
    }
}
