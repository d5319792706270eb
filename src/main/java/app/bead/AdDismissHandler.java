/*
 * Listens on the Exit dialog that buildDialog creates when it lacks a cached response or image.
 * Close and view clicks reset both visibility flags. Then they either prepare the request's
 * fallback or, when an ad was received, retry a failed request.
 */
package app.bead;

import android.app.Activity;
import android.view.View;

import app.ad.layout.AdListener;

class AdDismissHandler implements AdListener
{
	final AdManager owner ;
	private final Activity activity ;
	AdDismissHandler(AdManager owner, Activity activity)
    {
		this.owner = owner ;
		this.activity = activity ;
    }

    @Override
    public void onClose()
    {
		owner.dialogVisible = false ;
		AdManager.displayed = false ;
		// Any state other than Received prepares the fallback. clearFailure re-requests only from
		// the Failed state, so calling it in the Received branch changes nothing unless the state
		// has since moved to Failed.
		if (owner.adRequest.getState() != AdRequestState.Received)
		{
			owner.adRequest.prepareFallback() ;
		}
		else
		{
			owner.clearFailure() ;
		}

    if (owner.adRequest.getState() == AdRequestState.Failed)
    {
	    owner.clearFailure() ;
    }
	if (owner.adRequest != null)
	{
		owner.adRequest.requestAd() ;
	}
	}

	@Override
    public void onViewClick(View v) {
        owner.dialogVisible = false ;
        AdManager.displayed = false ;
        if (owner.adRequest.getState() != AdRequestState.Received) {
            owner.adRequest.prepareFallback() ;
        } else {
            owner.clearFailure() ;
        }

    if (owner.adRequest.getState() == AdRequestState.Failed)
    {
	owner.clearFailure() ;
    }
        // Unlike close, a view click does not request a new ad before passing the click on.
        owner.dispatchCancelClick(v) ;
    }

    @Override
    public void onDefaultClick(View v) {
        owner.dialogVisible = false ;
        AdManager.displayed = false ;
        if (owner.clickListener != null)
        {
            owner.clickListener.onClick(v) ;
        }
        else
        {
            activity.finish() ;
        }
    }

    /**
     * URL clicks have no effect on this dialog.
     */
    @Override
    public void onUrlClick(String url)
    {
    }
}
