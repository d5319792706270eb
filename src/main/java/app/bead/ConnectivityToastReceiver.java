/*
 * Shows a long toast saying whether the network in a connectivity broadcast is connected, using
 * AdManager's application context.
 */
package app.bead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

class ConnectivityToastReceiver extends BroadcastReceiver
{
	final AdManager owner ;
	ConnectivityToastReceiver(AdManager owner)
    {
		this.owner = owner ;
    }

	@Override
	public void onReceive(Context context, Intent intent)
	{
	  boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) ;
	  String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON) ;
	  boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false) ;

	  NetworkInfo currentNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO) ;
	  NetworkInfo otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO) ;
		// Only the connected state of the current network chooses the message; the failover flag,
		// reason and other-network extras read above do not affect it.
		if (currentNetworkInfo.isConnected())
		{
			Toast.makeText(owner.getApplicationContext(), "Connected", Toast.LENGTH_LONG).show();
		}
		else
		{
			Toast.makeText(owner.getApplicationContext(), "Not Connected", Toast.LENGTH_LONG).show();
		}
	}
}
