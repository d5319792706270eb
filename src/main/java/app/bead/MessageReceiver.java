/*
 * Local receiver that initTracking registers on the broadcastMessage action; it only logs the
 * message extra of each intent.
 */
package app.bead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MessageReceiver extends BroadcastReceiver
{
	final AdManager owner ;
	MessageReceiver(AdManager owner)
    {
		this.owner = owner ;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
		Log.d("Bead receiver", "Got message: " + intent.getExtras().getString("jp.beyond.MESSAGE_EXTRA")) ;
	}
}
