/*
 * Receives system connectivity changes from the receiver registered in AdManager.start. When wifi
 * or mobile is connected, it registers a local status receiver if stop has cleared the static
 * slot, then asks the ad request to fetch again.
 */
package app.bead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver
{
	final AdManager owner ;
	public NetworkChangeReceiver(AdManager owner)
	{
		super() ;
		this.owner = owner ;
	}

	@Override
    public void onReceive(final Context context, final Intent intent)
    {

	    if (owner.isNetworkAvailable(context))
		{
			Log.i("BEAD ", "Network Connected") ;
		    // Checking the shared static slot keeps this from registering a second status receiver
		    // on top of the one from initTracking.
		    if (AdManager.statusReceiver == null)
			{
				AdManager.statusReceiver = new NetworkMessageReceiver(this);
				LocalBroadcastManager.getInstance(context).registerReceiver(AdManager.statusReceiver, new IntentFilter("jp.beyond.MESSAGE_RECEIVED_ACTION"));
		    }
		    owner.adRequest.requestAd() ;
			Log.i("BEAD ","Re-Request Data") ;
		}
	    else
		{
			Log.i("BEAD ", "Network Not Connected") ;
		}
    }
}
