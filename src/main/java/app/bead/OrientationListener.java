/*
 * Watches orientation sensor events. When the configured orientation flips between portrait and
 * landscape while a dialog is marked visible, it dismisses the dialog and rebuilds it for the host
 * activity. The last seen orientation is kept on AdManager so repeated sensor events do not count
 * as rotations.
 */
package app.bead;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.OrientationEventListener;

class OrientationListener extends OrientationEventListener
{
	private final Context context ;
	final AdManager owner ;

	/**
	 * context drives the sensor listener, and configurationContext is used for the configuration lookups.
	 */
	OrientationListener(AdManager owner, Context context, int rate, Context configurationContext)
    {
		super(context, rate) ;
		this.owner = owner ;
		this.context = configurationContext ;
    }

    @Override
    public void onOrientationChanged(int orientation)
    {

	    // The sensor angle is ignored; only the resource configuration decides, so any value other
	    // than portrait counts as landscape.
	    if (Configuration.ORIENTATION_PORTRAIT == context.getResources().getConfiguration().orientation)
		{
			owner.currentOrientation = ScreenOrientation.Portrait ;
		}
	    else
		{
		    owner.currentOrientation = ScreenOrientation.Landscape ;
		}

		if (owner.currentOrientation != owner.lastOrientation)
		{
			if (owner.dialogVisible)
			{
				Log.i(AdManager.logTag, "Orientation changed") ;
				if (owner.dialog != null)
				{
					owner.dialog.dismiss() ;
					owner.dialog = null ;
					owner.dialog = owner.buildDialog(owner.hostActivity) ;
					owner.dialog.show() ;
				}
			}
		}
	    // Updated on every event, so a rotation causes one rebuild rather than one per sensor
	    // event.
	    owner.lastOrientation = owner.currentOrientation ;
    }
}
