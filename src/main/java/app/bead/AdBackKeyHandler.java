/*
 * Handles user actions on the ad dialogs that AdManager.buildDialog gives its back-key listener,
 * and reads and changes the manager's package-visible dialog state. Closing either dismisses a
 * dialog marked visible or, for the Exit type with no dialog at all, builds and shows a new one.
 * Close and view clicks both ask the request to fetch again.
 */
package app.bead;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.ad.layout.AdListener;

import info.sativusdot.msb.android.R;

class AdBackKeyHandler implements AdListener
{
	final AdManager owner ;
	private final Activity activity ;
	AdBackKeyHandler(AdManager owner, Activity activity)
    {
		this.owner = owner ;
		this.activity = activity ;
    }

	@Override
	public void onUrlClick(String url)
    {
		owner.openUrl(activity, url) ;
    }

	@Override
	public void onClose()
	{

		Log.i("bead", "KeyClicked 2") ;
		// A dialog that exists but is not marked visible is left alone here; the rebuild branch
		// runs only when no dialog exists.
		if (owner.dialog != null)
		{
			if (owner.dialogVisible)
			{
				owner.dialog.dismiss() ;
				owner.dialog = null ;
			}
		}
		else
		{
			if (owner.displayType == AdDisplayType.Exit)
			{
				Log.i("Bead", "NEW AD Display") ;
				owner.dialog = owner.buildDialog(owner.hostActivity) ;
				owner.dialog.getWindow().getAttributes().windowAnimations = R.bool.abc_config_actionMenuItemAllCaps ;
				owner.dialog.show() ;
			}
		}
		owner.clearFailure() ;
		if (owner.adRequest != null)
		{
			owner.adRequest.requestAd() ;
		}
		owner.dialogVisible = false ;
		// Clearing the static displayed flag lets the next AdManager.show call get past its first
		// check.
		AdManager.displayed = false ;
	}

	@Override
	public void onViewClick(View v)
	{
		owner.dialogVisible = false ;
		AdManager.displayed = false ;
		if (owner.adRequest != null)
		{
			owner.adRequest.requestAd() ;
		}
		// The cancel click goes on to whatever listener AdManager.setCancelListener stored, if
		// any.
		owner.dispatchCancelClick(v) ;
	}

	@Override
    public void onDefaultClick(View v)
    {
        owner.dialogVisible = false ;
        AdManager.displayed = false ;
        if (owner.clickListener != null)
        {
            owner.clickListener.onClick(v) ;
        }
        else
        {
            // With no click listener set, a default click ends the host activity.
            activity.finish() ;
        }
    }
}
