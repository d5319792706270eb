/*
 * Dialog button listener for ProgressTaskHelper's point-required alert; pressing it posts a new
 * EmptyEntity on the shared bus.
 */
package messengerapp.helper;

import android.content.DialogInterface;

import messengerapp.core.BusProvider;
import messengerapp.message.EmptyEntity;

class PointRequiredListener implements DialogInterface.OnClickListener {

	final ProgressTaskHelper owner;

	PointRequiredListener(ProgressTaskHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		BusProvider.getBus().post(new EmptyEntity());
	}
}
