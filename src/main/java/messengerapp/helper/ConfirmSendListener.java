/*
 * Dialog button listener that starts the owner's held task by passing it to the helper's runTask.
 */
package messengerapp.helper;

import android.content.DialogInterface;

class ConfirmSendListener implements DialogInterface.OnClickListener {

	final PrepareCallbackImpl owner;

	ConfirmSendListener(PrepareCallbackImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.runTask(owner.task);
	}
}
