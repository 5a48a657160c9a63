package com.veltatro.chaosengine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import com.veltatro.chaosengine.utils.MarketUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * \class cJNILib
 * \brief this class is the link between the java part and the native part of the application.
 */
public class cJNILib {

    /**
     * All state here is static and set by initialize; nearly every bridge method reads activity,
     * so initialize must run before the native side calls in.
     */
    static AssetManager assets;
    static cMyActivity activity;
    static boolean needDisplay;

    private static String resourcePackage;

    private static Resources resources;

    static {
        System.loadLibrary("chaosengine");
    }


    /**
     * A native method called before the engine library is loaded throws UnsatisfiedLinkError.
     */
    static public native void       nativeInsertText(String text);
    static public native void       nativeDeleteBackward();
    static public native boolean   nativeBackButton();
    /**
     * \brief Launch the native engine.
     *
     * \param initEngineCallBack should the initEngien call bakc by launched.
     * \param glWidth the width of the opened window
     * \param glHeight the height of the window
     * \param apkDir the repository of the application. On android, the APK
     * \param locale the locale of the application
     * \return nothing
     */
    static public native void nativeInitEngine(boolean initEngineCallBack, int glWidth, int glHeight, String apkDir, String locale);


    //user facebook related
    static public native void nativeFacebookConnectSuccess(boolean result);
    static public native void nativeFacebookRetrieveUserInfosSuccess(boolean result);
    static public native void nativeNotifyFacebookPublishState(boolean result);

    //in-app purchase related
    static public native void nativeRestoreInAppItem(String msg);
    static public native void nativeBuyItemConfirmed(String msg);

    static public native void       nativeSetLocale(String locale);

    static public native void       nativeSetHasFocus(boolean isFocus);
    static public native void       nativeDone();
    static public  native boolean   nativeClickOnAds();
    static public native void      nativeOnStop();
    /**
     * \brief Callback information for input controller.
     * This function is called by the java part in order to transmit an input signal to the c++ part.
     *
     * \param x the acceleration on the x axis
     * \param y the acceleration on the y axis
     * \param z the acceleration on the z axis
     * \return nothing
     */
    static public native void       nativeAcceleroMeter(float x, float y, float z);
    static public native void       nativeButtonPressed(int buttonId, boolean buttonDirectionUp,
                                                 boolean buttonDirectionDown, boolean buttonDirectionLeft,
                                                 boolean buttonDirectionRight, boolean buttonCancel,
                                                 boolean buttonStart, boolean buttonTertiary,
                                                 boolean buttonQuaternary, boolean buttonQuinary,
                                                 boolean buttonLetterleftUp, boolean buttonLetterleftDown, 
                                                 boolean buttonLetterrightUp, boolean buttonLetterrightDown,
                                                 boolean buttonBumperLeft, boolean buttonBumperRight,
                                                 boolean buttonTriggerLeft, boolean buttonTriggerRight,
                                                 boolean buttonZoomInOut);
    static public native void       nativeOnDeviceConnected(int id, boolean bConnected);

    static public native void       nativeAddCurrency(int _numCurrency);


    static public native void       nativeSetPlayerName(String name);

    static public native void     	nativeHTTPPostResult(String responseBody);

    /**
     * \brief Static initializer.
     */
    public static void initialize(AssetManager pAssets, cMyActivity activity, String pResourcePackage) {
        cJNILib.assets=pAssets;
        cJNILib.activity=activity;
        needDisplay=false;
        resourcePackage = pResourcePackage;
        resources = cJNILib.activity.getResources();
    }
    /**
     * The first 5 characters of the path are dropped and the rest names a file in private app
     * storage; MODE_PRIVATE replaces any existing content. Returns true only if open, write and
     * close all succeed.
     */
    public static boolean    	 writeFile(String path, byte[] content)
	{
		boolean status=false;

		try
        {
			// E.g. "home/save.dat" becomes "save.dat". A path shorter than 5 characters throws
			// here, outside the catches.
			FileOutputStream newFile = activity.openFileOutput(path.substring(5), Context.MODE_PRIVATE);
            try
            {
                newFile.write(content);
            }
            finally
            {
                newFile.close();
            }
            status=true;
        }
        catch (FileNotFoundException e)
        {
            Log.e("CHAOS_ENGINE", "Error: cannot create file "+e.getMessage());
            status=false;
        }
        catch (IOException e)
        {
            Log.e("CHAOS_ENGINE", "Error: cannot write file "+e.getMessage());
            status=false;
        }

		return status;
	}

    /**
     * \brief Return if an application is installed on the device.
	 *
     * @param pPackageName
     *            the needed application
     * @return True if the application is installed. False otherwise
     *
     * */
    public static boolean appIsInstalled(String pPackageName)
	{
        return (MarketUtils.isPackageInstalled(activity.getApplicationContext(), pPackageName));
	}

    /**
     * \brief Return the store link for our application
     *
     * @return  return the url
     *
     * */
    public static String getStoreLink(boolean forAmazon, boolean preferGooglePlay) {

        return MarketUtils.buildStoreUrl(activity.getApplicationContext(), forAmazon, preferGooglePlay);
    }

    /**
     * \brief Buy an item
     *
     * @param sku
     *            The SKU of the item to purchase.
     * */
    public static void askBuyItem(final String sku) {
        // The purchase is queued on the activity rather than started here.
        activity.addPendingPurchase(sku);
    }

    public static void enterPromoCode(final String msg) {

    }

    /**
     * \brief Notify that we want to quit the application.
     * */
    public static void askForQuit()
	{
        activity.requestQuit();
	}

    public static void getItemsUnlocked()
	{
	}


    /**
     * \brief Native part is asking for an item unlocking.
     * \param item the needed item
     * */
    public static void askUnlockItem(final String item)
    {
    }

    /**
     * Facebook bridge methods forward to the activity; facebookPublishStory hands its fields on in
     * postToFacebook's order (title, description, caption, link, picture).
     */
    public static void facebookLogin() {

        activity.requestFacebookLogin();
    }

    public static void facebookLogout() {
        activity.facebookLogout();
    }

    public static String facebookGetUserDetails() {

        return activity.getUserInfoJson();
    }

    public static void facebookRetrieveUserDetails() {
        activity.requestFacebookUserInfo();
    }

    public static boolean facebookIsOpen() {
        return activity.isFacebookLoggedIn();
    }

    public static void facebookPublishStory(String name, String caption, String desc, String link, String picture) {
        activity.postToFacebook(name, desc, caption, link, picture);
    }

    /**
     * \brief Send an http request for the native engine.
     */
    public static void RequestHTTPData(String url, String data) {
        activity.httpPost(url, data);
    }

    /**
     * \brief Open a virtual keyboard on the screen.
     * Open or close a virtual keyboard for the user to enter a message.
     */
    public static void openCloseVirtualKeyboard(boolean isOpening) {
        if(isOpening)
            activity.showKeyboard();
        else
            activity.hideKeyboard();
    }

    
    /**
     * Line terminators are dropped, so "a\nb" comes back as "ab". A read error is logged and the
     * text read so far is returned. The caller keeps ownership of the stream.
     */
    public static StringBuilder readStreamToString(InputStream stream)
    {
        StringBuilder sb = new StringBuilder();
        String line;
         
        // No charset is given, so the platform default charset is used.
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
         
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e("ChaosEngine", "Read InputStream Error "+e.getMessage());
        }          
         
        return sb;
    }

    /**
     * \brief Read a file.
     * Paths containing "home" are read from the private files, textures from the raw resources
     * when available, everything else from the assets.
     *
     * @param path  The file to be read.
     * @return  return the content of the file as an array of byte, null on failure
     *
     * */
    public static byte[] getFile(String path)
    {
    	Log.d("CHAOS_ENGINE","getFile");
    	boolean readSuccess = true;
        byte[] content = null;
        try
        {
        	InputStream is = null;
        	// "home" is tested first, so a path containing both "home" and "textures" reads from
        	// private storage.
        	if(path.contains("home")) {
				Log.d("CHAOS_ENGINE","getFile: openFileInput");
				is = activity.openFileInput(path.substring(5));
			} else if(path.contains("textures"))
			{
				Log.d("CHAOS_ENGINE","getFile: getIdentifier");
				// Raw resources are looked up by bare file name, e.g. "data/textures/hero.png"
				// becomes raw/hero. The path needs a "." after its last "/", or substring throws
				// outside the catches.
				String filename = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
				int resourceId = resources.getIdentifier(resourcePackage + ":raw/" + filename, null, null);
				// An id of 0 means no such raw resource, so the full path is read from the assets
				// instead.
				if(resourceId == 0)
				{
					is = assets.open(path, AssetManager.ACCESS_UNKNOWN);
				} else
				{
					is = resources.openRawResource(resourceId);
				}
				
				
			}
			else
			{
				Log.d("CHAOS_ENGINE","getFile: open");
				is = assets.open(path, AssetManager.ACCESS_UNKNOWN);
				
			}
            try
            {
                content = new byte[is.available()];
                Log.d("CHAOS_ENGINE","getFile: read");

                // one read may return fewer bytes than the file holds
                new DataInputStream(is).readFully(content);
            }
            finally
            {
                is.close();
            }
              
        }

        catch(IllegalStateException e)
        {
        	Log.d("CHAOS_ENGINE", "IllegalStateException: " + e.getMessage() +" "+path);
            readSuccess = false;
        }
        catch(IllegalArgumentException e)
        {
        	Log.d("CHAOS_ENGINE","IllegalArgumentException: "+e.getMessage()+" "+path);
            readSuccess = false;
        }
        catch(SecurityException e)
        {
        	Log.d("CHAOS_ENGINE","SecurityException: "+e.getMessage()+" "+path);
            readSuccess = false;
        }
        catch(Resources.NotFoundException e)
        {
        	Log.d("CHAOS_ENGINE","NotFoundException: "+e.getMessage()+" "+path);
            readSuccess = false;
        }
        catch(FileNotFoundException e)
        {
        	Log.d("CHAOS_ENGINE","FileNotFoundException: "+e.getMessage()+" "+path);
            readSuccess = false;
        }
        catch(IOException e)
        {
        	Log.d("CHAOS_ENGINE","IOException: "+e.getMessage()+" "+path);
            readSuccess = false;
        }
        // Any caught failure returns null; other unchecked exceptions propagate to the caller.
        if(!readSuccess)
        {
        	return null;
        }
        return content;
    }
    /**
     * \brief Remove a file.
     * Remove the file defined by the path.
     *
     * @param path  The file to be removed.
     * @return  False when the file was deleted. True otherwise.
     *
     * */
    public static boolean removeFile(String path)
    {
    	// Same "home" prefix rule as getFile; other paths go to deleteFile unchanged.
    	if(path.contains("home")) {
    		return  (!activity.deleteFile(path.substring(5)));
		} else {
			return (!activity.deleteFile(path));
		}
    }
    
    /**
     * \brief Allow the application to know if needDisplay.
     * @return  True the variable needDisplay
     *
     * */
    public static boolean getNeedDisplay() { return needDisplay; }

    /**
     * \brief Set if the application needs to be adisplayed.
     *
     * @param newNeedDisplay True the variable needDisplay
     *
     * */
    public static void setNeedDisplay(boolean newNeedDisplay) { needDisplay = newNeedDisplay; }

    /**
     * \brief Give the current location.
     * Return the current localization as a string.
     *
     * @return  the language used by the user.
     * */
    public static String getLocale() {

        // Display name in the default locale, lowercased, e.g. "english (united states)" for en_US
        // on an English device.
        return (activity.getResources().getConfiguration().locale.getDisplayName().toLowerCase());
    }

    public static void getPlayerName() {
        activity.askPlayerName();
    }

    /**
     * \brief Change the application advertisement status.
     * Display or hide ad and configure its position.
     *
     * @param toShow    True if you want to show the ad. False othewwise.
     * @param network   Give the kind of ad: 0 banner, 1 Chartboost, 2 Vungle, 3 Tapjoy
     * @param position  Give the banner's place: 0 top, 1 center, 2 bottom
     * @param Width     Give the width of the ad
     * @param Height    Give the height of the ad
     *
     * */
    public static void showAds(boolean toShow, int network, int position, int Width, int Height) {
        // Position and size are forwarded whether the ad is shown or hidden.
        if(toShow)
        {
            activity.setAdState(View.VISIBLE, network, position, Width, Height);
        }else{
            activity.setAdState(View.INVISIBLE, network, position, Width, Height);
        }
    }

    /**
     * duration is forwarded unchanged with the message.
     */
    public static void showToastMsg (final String message, final int duration)
    {
        activity.showErrorMessage(message, duration);
    }

    /**
     * \brief get a date and set an adverivement for the user.
     *
     * @param token      Give the mame of the evevent.
     * @param message    What will be displayed to the user.
     * @param sound      The sound to be played
     * @param day        The day the event will happen     
     * @param hour        The hour the event will happen 
     * @param minute       The minutes the event will happen 
     *
     * */
    public static void addNotification(String token, String message, String sound, int day, int hour, int minute) {
        activity.scheduleNotification(token, message, sound, day, hour, minute);
    }

    /**
     * \brief Remove all advisments of the application.
	 *
     * */
    public static void removeAllNotifications() {
        activity.removeNotifications();
    }

    /**
     * \brief Open a web page.
	 *
     * @param url The url to be open      
	 *
     * */
    public static void openWeb(String url) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }


    /**
     * \brief Get the mac address.
	 *
     * */
    public static String systemGetMacAddress() {
        // Returns the empty string when a SecurityException is thrown.
        String retVal;
        try {
            WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            if ( wifi.isWifiEnabled() ) {
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                retVal = wifiInfo.getMacAddress();
            } else {	// enable wifi temporarily to read the address
                wifi.setWifiEnabled(true);
                WifiInfo wifiInfo = wifi.getConnectionInfo();
                retVal = wifiInfo.getMacAddress();
                wifi.setWifiEnabled(false);
            }

        }catch ( SecurityException e)
        {
            Log.d("CHAOS_ENGINE",e.getMessage());
            retVal = "";
        }
        return retVal;
    }
    
    /**
     * \brief Get the apk path.
	 *
     * */
	public static String getApkDir()
	{
		String retVal = "";
		try
        {
			// Empty string when the package cannot be found.
			retVal = activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0).applicationInfo.sourceDir;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("CHAOS_ENGINE", "Error: " + e.toString());
            retVal = "";
        }

		return retVal;
	}
	
	/**
     * \brief Order the application to restore transaction.
	 *
     * */
	public static void restoreTransactions()
	{
        activity.requestRestore();
	}

	public static void	sendEventData(String category, String action, String label, long value)
	{
		// Requires the Application to be a cApplication, or the cast throws. The app tracker is
		// created on first use.
		Tracker t = ((cApplication) activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
	}

	public static void sendNavigationData(String screenName)
	{
		// Uses the same cached app tracker as sendEventData.
		Tracker tracker = ((cApplication) activity.getApplication()).getTracker(TrackerType.APP_TRACKER);
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
