/*
 * Runs an interstitial-style ad flow. create sets the zone, display type and impression limit.
 * start builds the AdRequest, registers the connectivity and status receivers and the orientation
 * listener, and asks for a first ad. show counts calls per zone through AdCounter and, once the
 * count reaches the limit, builds a dialog from the cached response and image in AdStorage and
 * shows it. The dialog listeners, the orientation listener and the receivers all work on the
 * shared fields dialog, dialogVisible and adRequest and the static displayed flag. show needs
 * start to have run first, because it reads adRequest.
 */
package app.bead;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ad.layout.AdDialog;
import app.ad.layout.AdLayoutButtonPair;
import app.ad.layout.AdLayoutCloseButton;
import app.ad.layout.AdLayoutLarge;
import app.ad.layout.AdLayoutView;
import app.ad.layout.AdLayoutWithButtons;
import app.ad.layout.AdListener;
import app.ad.layout.ButtonAdRenderer;
import app.util.codec.AdConfig;
import app.util.codec.AdStorage;

import java.util.Timer;

public final class AdManager extends Application
{

	public static final String logTag = AdManager.class.getSimpleName() ;
	/**
	 * Static, so it is shared by every manager instance. show refuses to run while it is true, and
	 * the dialog handlers reset it when a dialog closes.
	 */
	static boolean displayed = false ;

	private OrientationEventListener orientationListener = null ;
	/**
	 * Static so that NetworkChangeReceiver can see it and fill it again after stop clears it. A
	 * receiver is registered only while the slot is null.
	 */
	static BroadcastReceiver statusReceiver = null ;
	/**
	 * Orientation seen at the previous sensor event; OrientationListener compares it with
	 * currentOrientation to detect a real rotation.
	 */
	ScreenOrientation lastOrientation = ScreenOrientation.Portrait  ;
	ScreenOrientation currentOrientation = ScreenOrientation.Portrait ;

	public Activity foregroundActivity = null ;
	/**
	 * Activity from the most recent show call; the back-key handler and the orientation listener
	 * rebuild dialogs against it.
	 */
	public Activity hostActivity = null ;
	/**
	 * Set when a dialog is shown and cleared by the handlers; show and OrientationListener both
	 * check it.
	 */
	boolean dialogVisible = false ;
	Dialog dialog = null ;
	private View adView = null ;
	private AdLayout layoutType = AdLayout.Banner  ;
	AdDisplayType displayType = AdDisplayType.Optional ;
	private FrameLayout frameLayout = null ;
	/**
	 * Key for the per-zone count in AdCounter and the zone passed to AdRequest.
	 */
	private String zoneId = "" ;
	private OrientationMode orientationMode = OrientationMode.Auto ;
	private boolean orientationRegistered = false ;
	AdRequest adRequest = null ;
	private int impressionCount = 0 ;
	/**
	 * Number of show calls needed per dialog; the show methods raise zero or negative values to
	 * one.
	 */
	private int impressionLimit = 1 ;
	View.OnClickListener clickListener = null ;
	private View.OnClickListener cancelListener = null ;
	private View.OnClickListener actionListener = null ;


	/**
	 * Response loaded by buildDialog in the Received state; postImpression reads the impression id
	 * from it.
	 */
	private AdResponse pendingData = null ;
	private String tempFileName = null ;
	private RelativeLayout container = null ;
	private BroadcastReceiver networkReceiver = null ;

	/**
	 * Activity passed to start; stop unregisters the receivers through it.
	 */
	private Context currentContext = null ;

	private AdConfig config = null ;

	private AdLayoutView firstLayout = null ;
	private AdLayoutView secondLayout = null ;
	private Bitmap firstImage = null ;
	private Bitmap secondImage = null ;
	private String firstImagePath = null ;
	private String secondImagePath = null ;
	private AdResponse firstResponse = null ;
	private AdResponse secondResponse = null ;
	private int requestCount = 0 ;
	private Bitmap fallbackImage = null ;
	private AdResponse fallbackData = null ;
	private String fallbackImagePath = null ;
	private boolean enabled = true ;



	private AdManager(String zoneId, AdDisplayType displayType)
    {
		this.displayType


		= displayType ;
		this.zoneId = zoneId ;
    }

	/**
	 * Maps the response's animation type string to a window animation resource. The codes "0", "1"
	 * and "2" each pick their own resource, and "2" gives the same one the icon dialogs use. Null,
	 * the empty string or any other number keep the default. A non-numeric string makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private int resolveAnimation(AdResponse ad)
	{
		int animation = info.sativusdot.msb.android.R.bool.abc_action_bar_expanded_action_views_exclusive ;
		if(ad.getAnimationType() != null)
		{
			Log.e("BEAD", ad.getAnimationType().toString()) ;
			if(!ad.getAnimationType().equals(""))
			{
				int animationType = Integer.parseInt(ad.getAnimationType()) ;
				switch(animationType)
				{
					case 0:
						animation = info.sativusdot.msb.android.R.bool.abc_config_showMenuShortcutsWhenKeyboardPresent ;
						break ;
					case 1:
						animation = info.sativusdot.msb.android.R.bool.abc_config_allowActionMenuItemTextWithIcon ;
						break ;
					case 2:
						animation = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
						break ;
				}
			}

		}
		return animation ;
	}

	/**
	 * Delegates through the orientation overload, so the result is an Exit manager with Auto
	 * orientation and a limit of one.
	 */
	public static AdManager create(String zoneId)
    {
		return AdManager.create(zoneId, OrientationMode.Auto) ;
    }

	/**
	 * Delegates to the three-argument form, so the result uses the Optional display type.
	 */
	public static AdManager create(String zoneId, int impressionLimit)
    {
		return AdManager.create(zoneId, impressionLimit, OrientationMode.Auto) ;
    }


	/**
	 * Builds an Optional manager; this is the only factory that sets impressionLimit, and the
	 * others keep the default of one.
	 */
	public static AdManager create(String zoneId,
	                               int impressionLimit, OrientationMode orientation)
    {
		AdManager ads = new AdManager(zoneId, AdDisplayType.Optional) ;
		ads.impressionLimit = impressionLimit ;
		ads.orientationMode = orientation ;

		ads.config = new AdConfig() ;
		return ads ;
    }


	/**
	 * Builds an Exit manager with the default limit of one, so every show call that passes the
	 * entry checks reaches the dialog.
	 */
	public static AdManager create(String zoneId, OrientationMode orientation)
    {
		AdManager ads = new AdManager(zoneId, AdDisplayType.Exit) ;
		ads.orientationMode = orientation ;
		ads.config = new AdConfig() ;
		return ads ;
    }


	/**
	 * Opens the link with an ACTION_VIEW intent; if no activity can handle it, the error is only
	 * logged and the click does nothing.
	 */
	void openUrl(Activity activity, String url)
    {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Log.i(logTag, "error url") ;
		}
    }

	/**
	 * Names sent as the message extra by broadcastMessage; show sends the will-show name and
	 * postImpression sends the did-show name.
	 */
	private String willShowAction = "BeadWillShowNotification" ;
	private String didShowAction = "BeadDidShowNotification" ;
	private String willDismissAction = "BeadWillDismissNotification" ;
	private String didDismissAction = "BeadDidDismissNotification" ;
	private String backKeyAction = "BeadBackKeyClickedNotification" ;
	private String cancelAction = "BeadCancelButtonClickedNotification" ;
	private BroadcastReceiver toastReceiver = new ConnectivityToastReceiver(this) ;

	/**
	 * Sends the message as an extra on one fixed action through LocalBroadcastManager, so only
	 * receivers in this process, such as MessageReceiver, get it.
	 */
	private void broadcastMessage(Context context, String message)
	{
		Log.d("Bead sender", "Broadcasting message") ;
	  Intent intent = new Intent() ;
	  intent.setAction("jp.beyond.MESSAGE_RECEIVED_ACTION") ;
	  intent.putExtra("jp.beyond.MESSAGE_EXTRA", message) ;
	  LocalBroadcastManager.getInstance(context).sendBroadcast(intent) ;
	}

	/* package */ void dispatchCancelClick(View v)
    {
        if (cancelListener != null)
        {
            cancelListener.onClick(v);
        }
    }

	/**
	 * Registers the status receiver and the orientation listener at most once each. The static
	 * receiver slot and orientationRegistered stop repeat registration across start calls, and
	 * stop resets both so the next start registers them again.
	 */
	private void initTracking(Context context)
	{
		if (statusReceiver == null)
		{
			statusReceiver = new MessageReceiver(this);
			LocalBroadcastManager.getInstance(context).registerReceiver(statusReceiver, new IntentFilter("jp.beyond.MESSAGE_RECEIVED_ACTION"));
			Log.i("Bead", "status receiver start");
		}


		if (!orientationRegistered)
		{
			orientationListener = new OrientationListener(this, context, SensorManager.SENSOR_DELAY_FASTEST, context);
			orientationListener.enable();
			// The user agent is captured only together with the listener registration, so it is
			// refreshed only after stop resets the flag.
			String userAgent = captureUserAgent(context);
			UserAgentStore.save(context, userAgent);
			orientationRegistered = true;
		}
	}

	/**
	 * Reads the default user agent from the settings of a new WebView, hands it to AdConfig and
	 * returns it for UserAgentStore.
	 */
	private String captureUserAgent(Context context)
	{
		String ua = new WebView(context).getSettings().getUserAgentString() ;
		AdConfig.setUserAgent(ua) ;
		return ua ;
	}


	/**
	 * Reports an impression only for a received ad. It returns early while downloading or
	 * cancelling, when the state is not Received, when the response has no impression id, or when
	 * no network is up. Otherwise it sends the id and broadcasts the did-show message.
	 */
	private void postImpression(Activity activity)
	{

		if (adRequest.getState() == AdRequestState.Downloading)
		{
			Log.e("Bead", "POST SKIPPED") ;
			return ;
		}
		if (adRequest.getState() == AdRequestState.Cancelling)
		{
			return ;
		}
		AdResponse data = null ;


		// A fallback ad carries no impression to report, so this path returns before any network
		// work.
		if(adRequest.getState() != AdRequestState.Received)
		{
			data = fallbackData ;
			Log.e("Bead", "skip post") ;
			return ;
		}
		else
		{
			data = pendingData ;
		}

		String imprId = null ;
		try
		{
			imprId = data.getImpressionId() ;
		}
		finally
		{
			Log.e("Bead", "imp id invalide") ;
		}

		 if ((adRequest.getState() == AdRequestState.Failed))
		{
			return ;
		}
		if (imprId == null)
		{
			return ;
		}
		 if (!isNetworkAvailable(activity))
		{
			return;
		}

		if (adRequest.getState() == AdRequestState.Cancelling)
		{
			return ;
		}
		adRequest.sendImpression(imprId) ;
		broadcastMessage(activity, didShowAction) ;
	}

	/**
	 * Each call adds one to the zone's stored count. When the count reaches impressionLimit, the
	 * dialog is built and shown and the count is saved as zero. For example, with a limit of
	 * three, calls one and two only store 1 and 2, and call three shows the dialog and stores 0.
	 */
	private boolean showExitAd(Activity activity)
	{
		boolean shown = false ;
		hostActivity = activity ;
		impressionCount = AdCounter.getCount(activity.getApplicationContext(), zoneId) ;


		// The count is saved before the limit check, so calls that show nothing still count toward
		// the next dialog.
		impressionCount++ ;
		AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
		if (impressionLimit <= 0)
		{
			impressionLimit = 1 ;
		}
		if (impressionCount >= impressionLimit)
		{
			// A request without a received ad is told to prepare its fallback before buildDialog
			// reads the _TEMP files.
			if (adRequest.getState() != AdRequestState.Received)
			{
				adRequest.prepareFallback() ;
			}
			else
			{
				clearFailure() ;
			}
			dialog = buildDialog(activity) ;
			if (!dialog.isShowing())
			{
				if (dialog != null)
				{
					dialog.show() ;
					impressionCount = 0 ;

					AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
					dialogVisible = true ;
					displayed = true ;
					if ((isNetworkAvailable(activity)))
					{
						// While a download is running, the dialog stays on screen but no
						// impression is posted and false is returned.
						if (adRequest.getState() == AdRequestState.Downloading)
						{
							return shown ;
						}
						postImpression(activity) ;
					}
					shown = true ;
				}
			}
		}
		return shown ;
	}

	/* package */ final void clearFailure()
    {
        if (adRequest != null)
        {
            if (adRequest.getState() == AdRequestState.Failed)
            {
                adRequest.requestAd();
            }
        }
    }

	/**
	 * Counts like the Exit path. buildDialog returns null for this type when no cached response or
	 * image exists; then nothing is shown and the incremented count stays stored. postImpression
	 * makes its own network check.
	 */
	private boolean showOptionalAd(Activity activity)
	{
		boolean shown = false ;



		hostActivity = activity ;
		impressionCount = AdCounter.getCount(activity.getApplicationContext(), zoneId) ;

		impressionCount++ ;
		AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
		if (impressionLimit <= 0)
		{
			impressionLimit = 1 ;
		}
		if (impressionCount >= impressionLimit)
		{
			dialog = buildDialog(activity) ;

			if (dialog != null)
			{
				dialog.show() ;
				impressionCount = 0 ;
				AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
				dialogVisible = true ;
				displayed = true ;
				postImpression(activity) ;
				shown = true ;
			}
		}
		return shown ;
	}

	/**
	 * Like the optional path, but the dialog is shown only while a network is available, and the
	 * impression is posted before showing. Without a network, the built dialog stays in the field
	 * unshown and the count keeps growing.
	 */
	private boolean showIconAd(Activity activity)
	{
		boolean shown = false ;
		hostActivity = activity ;
		impressionCount = AdCounter.getCount(activity.getApplicationContext(), zoneId) ;

		impressionCount++ ;
		AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
		if (impressionLimit <= 0)
		{
			impressionLimit = 1 ;
		}
		if (impressionCount >= impressionLimit)
		{
			dialog = buildDialog(activity) ;
			if (dialog != null)
			{
				dialog.getWindow().getAttributes().windowAnimations = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
				if ((isNetworkAvailable(activity)))
				{
					postImpression(activity) ;
					dialog.show() ;
					impressionCount = 0 ;
					AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
					dialogVisible = true ;
					displayed = true ;
					shown = true ;
				}
			}
		}
		return shown ;
	}

	/**
	 * Icon2 is missing from buildDialog's no-data check, so a dialog is built even without a
	 * cached ad. With a network up, it posts the impression when adRequest is set and then shows
	 * the dialog.
	 */
	private boolean showIcon2Ad(Activity activity)
	{
		boolean shown = false ;
		hostActivity = activity ;
		impressionCount = AdCounter.getCount(activity.getApplicationContext(), zoneId) ;

		impressionCount++ ;
		AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
		if (impressionLimit <= 0)
		{
			impressionLimit = 1 ;
		}
		if (impressionCount >= impressionLimit)
		{
			dialog = buildDialog(activity) ;
			if (dialog != null)
			{
				dialog.getWindow().getAttributes().windowAnimations = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
				if ((isNetworkAvailable(activity)))
				{
				if (adRequest == null)
				{
					clearFailure() ;
				}
				else
				{
					postImpression(activity) ;
				}
					dialog.show() ;
					impressionCount = 0 ;
					AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
					dialogVisible = true ;
					displayed = true ;
					shown = true ;
				}
			}
		}
		return shown ;
	}

	/**
	 * Like the icon path, but it does not show a dialog that is already showing. It never sets the
	 * static displayed flag, so only dialogVisible blocks the next show call.
	 */
	private boolean showIconTextAd(Activity activity)
	{
		boolean shown = false ;
		hostActivity = activity ;
		impressionCount = AdCounter.getCount(activity.getApplicationContext(), zoneId) ;
		impressionCount++ ;
		AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
		if (impressionLimit <= 0)
		{
			impressionLimit = 1 ;
		}
		if (impressionCount >= impressionLimit)
		{
			dialog = buildDialog(activity) ;
			if (dialog != null && !dialog.isShowing())
			{
				dialog.getWindow().getAttributes().windowAnimations = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
				if ((isNetworkAvailable(activity)))
				{
					postImpression(activity) ;
					dialog.show() ;
					impressionCount = 0 ;
					AdCounter.setCount(activity.getApplicationContext(), zoneId, impressionCount) ;
					dialogVisible = true ;
					shown = true ;
				}
			}
		}
		return shown ;
	}

	/* package */ final Dialog buildDialog(Activity activity)
    {
        AdDialog dialog = null;

        AdResponse response = null;
        Bitmap image = null;
        String assetPath = null;
        boolean hasData = true ;

        // Any state other than Received, such as Downloading or Failed, reads the response from
        // the _TEMP data file.
        if (adRequest.getState() != AdRequestState.Received)
        {
            response = (AdResponse) AdStorage.loadObject(activity, adRequest.getDataFileName() + "_TEMP");
            assetPath = adRequest.getImageFileName() + "_TEMP";
            Log.e("Bead", "using TEMP files") ;
        }
        else
        {
            response = (AdResponse) AdStorage.loadObject(activity, adRequest.getDataFileName());

            // Kept so postImpression can read the impression id of the ad that is actually shown.
            pendingData = response;

            assetPath = adRequest.getImageFileName();
            tempFileName = assetPath + "_TEMP" ;
        }
        if (response == null)
        {
			hasData = false ;
		   	image = null ;
        }
        else
        {


		    // The image comes from assetPath only while cancelling; in every other state it is
		    // read from the request's main image file, even when the response came from _TEMP.
		    if (adRequest.getState() == AdRequestState.Cancelling)
		    {
			    image = AdStorage.loadBitmap(activity, assetPath) ;
		    }
		    else
		    {
			    image = AdStorage.loadBitmap(activity, adRequest.getImageFileName()) ;
		    }
			if (image == null)
			{
				hasData = false ;
			}
        }


		// these types show nothing without a cached ad
		if (!hasData && (displayType == AdDisplayType.Optional || displayType == AdDisplayType.Icon ||
				displayType == AdDisplayType.IconText))
		{
			return null ;
		}

        switch (displayType)
		{
			// An Optional response with an icon gets the two-button icon layout; otherwise it gets
			// the close-button layout with the response's animation. The response is non-null here
			// because the no-data check returned earlier.
			case Optional:
				if (response.getIcon() != null)
				{
				dialog = new AdDialog(activity, createBackKeyListener(activity));
				if (response != null)
				{
					dialog.applyIconLayout(activity, response, image, assetPath, new AdLayoutButtonPair()) ;
				}
				}
				else
				{
				dialog = new AdDialog(activity, createBackKeyListener(activity));
				int animation = info.sativusdot.msb.android.R.bool.abc_action_bar_expanded_action_views_exclusive ;
		            if (response.getAnimationType() != null)
		            {
		                animation = resolveAnimation(response) ;
					    dialog.getWindow().getAttributes().windowAnimations = animation ;
		            }
				dialog.applyLayout(activity, response, image, assetPath, new AdLayoutCloseButton());
				}
				break;

			case Icon:
				dialog = new AdDialog(activity, createBackKeyListener(activity));

				if (response != null)
				{
					dialog.applyIconLayout(activity, response, image, assetPath, new AdLayoutButtonPair());
				}
				break;
			// Icon2 is built even when the response is null, which leaves an AdDialog with no
			// layout applied.
			case Icon2:
				dialog = new AdDialog(activity, createBackKeyListener(activity));

				if (response != null)
				{
					dialog.applyLargeIconLayout(activity, response, image, assetPath, new AdLayoutLarge());
				}
				break;
			case IconText:
				dialog = new AdDialog(activity, createBackKeyListener(activity));
				if (response != null)
				{
					dialog.applyIconLayout(activity, response, image, assetPath, new AdLayoutButtonPair());
				}
				break;
			// Exit uses the back-key listener and the button layout only when both response and
			// image are present. Otherwise it uses the dismiss listener, and the renderer receives
			// a response and image that may be null.
			case Exit:
				int animation = info.sativusdot.msb.android.R.bool.abc_action_bar_expanded_action_views_exclusive ;
				if (!hasData)
				{
					dialog = new AdDialog(activity, createDismissListener(activity)) ;
					dialog.getWindow().getAttributes().windowAnimations = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
					dialog.applyLayout(activity, response, image, assetPath, new ButtonAdRenderer()) ;
					break ;
				}
				else
				if (response != null)
				{
					dialog = new AdDialog(activity, createBackKeyListener(activity));

					if (response.getAnimationType() != null)
					{
						animation = resolveAnimation(response) ;
						dialog.getWindow().getAttributes().windowAnimations = animation ;
					}
					dialog.applyLayout(activity, response, image,assetPath, new AdLayoutWithButtons()) ;
				}
				else
				{
					dialog = new AdDialog(activity, createDismissListener(activity)) ;
					dialog.getWindow().getAttributes().windowAnimations = info.sativusdot.msb.android.R.bool.abc_config_actionMenuItemAllCaps ;
					dialog.applyLayout(activity, response, image, assetPath, new ButtonAdRenderer()) ;
				}
		}
        return dialog;
    }

	private AdListener createDismissListener(Activity activity)
    {
        return new AdDismissHandler(this, activity) ;
    }

	private AdListener createBackKeyListener(Activity activity)
    {
        return new AdBackKeyHandler(this, activity) ;
    }

	public Context getContext()
    {
		return currentContext ;
    }

	/**
	 * Stores the activity for stop, creates the AdRequest, registers the connectivity receiver on
	 * the activity once, sets up tracking and fires the first request. layoutType keeps its Banner
	 * default, so the request is built from the layout type rather than the display type.
	 */
	public void start(Activity activity)
    {
		currentContext = activity ;
		if (layoutType == AdLayout.Banner)
		{
			this.adRequest = new AdRequest(activity, zoneId, orientationMode, this.layoutType) ;
					if (networkReceiver == null)
		{
			IntentFilter ifilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) ;
			networkReceiver = new NetworkChangeReceiver(this) ;
			activity.registerReceiver(networkReceiver, ifilter) ;
			Log.i("Bead", "network status receiver start") ;
		}
		}
		else
		{
			this.adRequest = new AdRequest(activity, zoneId, orientationMode, this.displayType) ;
			if (networkReceiver == null)
		{
			IntentFilter ifilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) ;
			networkReceiver = new NetworkChangeReceiver(this) ;
			activity.registerReceiver(networkReceiver, ifilter) ;
			Log.i("Bead", "network status receiver start") ;
		}
		}

		initTracking(activity) ;
		adRequest.requestAd() ;
    }


	public void setClickListener(View.OnClickListener listener)
    {
		clickListener = listener ;
    }

	/**
	 * Returns true when any wifi or mobile network from ConnectivityManager is both connected and
	 * available. Other network types are ignored, and a null array counts as offline.
	 */
	public boolean isNetworkAvailable(Context context)
    {
	    boolean wifiConnected = false ;
	    boolean mobileConnected = false ;


		ConnectivityManager connectivityManager
				= (ConnectivityManager) context.
						getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo() ;
		if (netInfo != null)
		{
			for (NetworkInfo ni : netInfo)
			{
				if (ni.getType() == ConnectivityManager.TYPE_WIFI)
				{
					if (ni.isConnected() && ni.isAvailable())
					{
						wifiConnected = true ;
					}
				}
				if (ni.getType() == ConnectivityManager.TYPE_MOBILE)
				{
					if (ni.isConnected() && ni.isAvailable())
					{
						mobileConnected = true;
					}
				}
			}
		}

	    if (mobileConnected || wifiConnected)
	    {
		    return true ;
	    }
	    return false ;
    }

	/**
	 * Cancels the request and the timer, dismisses any dialog, unregisters both receivers through
	 * the start context, disables the orientation listener and clears UserAgentStore. adRequest
	 * becomes null, so show must not be called again until start creates a new request.
	 */
	public void stop()
    {
        if (adRequest != null)
        {
            adRequest.cancel();
        }
		if (timer != null)
		{
			timer.cancel() ;
			timer.purge() ;
			timer = null ;
		}
		if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        if (networkReceiver != null)
        {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (statusReceiver != null)
        {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statusReceiver);
            statusReceiver = null ;
        }

        if (orientationListener != null)
        {
            // start enables a new one through initTracking.
            orientationListener.disable();
            orientationListener = null;
            orientationRegistered = false;
        }

        adRequest = null ;
		UserAgentStore.clear() ;
		Log.i(logTag, "end") ;
    }


    public void setCancelListener(View.OnClickListener listener)
    {
        cancelListener = listener;
    }

	/**
	 * Returns false without counting while a download is in progress, while any manager has a
	 * dialog marked displayed, or while this one's dialog is visible. Otherwise it broadcasts the
	 * will-show message and dispatches on displayType. A false result from the type methods may
	 * still have been counted toward the limit, and Banner has no case, so it returns false.
	 */
	public boolean show(Activity activity)
    {
		if (adRequest.getState() == AdRequestState.Downloading || displayed)
		{
			return false ;
		}
		if (dialogVisible)
		{
			return false ;
		}
		broadcastMessage(activity, willShowAction) ;
		boolean result = false ;
	    switch (displayType)
		{
			case Exit:
				result = showExitAd(activity) ;
			break ;
			case Optional:
				result = showOptionalAd(activity) ;
			break ;
			case Icon:
				result = showIconAd(activity) ;
			break ;
			case Icon2:
				result = showIcon2Ad(activity) ;
			break ;
			case IconText:
				result = showIconTextAd(activity) ;
			break ;
		}
		return result ;
    }

	public void setActionListener(View.OnClickListener listener)
    {
		actionListener = listener ;
    }

	private Timer timer = null ;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("Bead", adRequest.getState().toString());
	}
}
