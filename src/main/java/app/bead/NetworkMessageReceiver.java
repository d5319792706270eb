/*
 * Log-only local receiver that NetworkChangeReceiver registers on the status action; it logs the
 * message extra and holds the receiver that created it.
 */
package app.bead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class NetworkMessageReceiver extends BroadcastReceiver
{
	final NetworkChangeReceiver owner ;
	NetworkMessageReceiver(NetworkChangeReceiver owner)
    {
		this.owner = owner ;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
		Log.d("Bead receiver", "Got message: " + intent.getExtras().getString("jp.beyond.MESSAGE_EXTRA")) ;
	}
}
