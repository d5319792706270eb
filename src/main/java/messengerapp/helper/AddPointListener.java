/*
 * Dialog button listener that posts a new EmptyEntity event on the shared bus from BusProvider
 * whenever its button is pressed.
 */
package messengerapp.helper;

import android.content.DialogInterface;

import messengerapp.core.BusProvider;
import messengerapp.message.EmptyEntity;

class AddPointListener implements DialogInterface.OnClickListener {

	final PrepareCallbackImpl owner;

	AddPointListener(PrepareCallbackImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BusProvider.getBus().post(new EmptyEntity());
	}
}
