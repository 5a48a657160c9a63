package com.veltatro.chaosengine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.onepf.oms.util.Logger;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.veltatro.chaosengine.sound.MusicPlayer;
import com.veltatro.chaosengine.gameservices.AmazonGameService;
import com.veltatro.chaosengine.gameservices.GameService;
import com.veltatro.chaosengine.gameservices.GooglePlayGameService;
import com.veltatro.chaosengine.gameservices.cJNIGameService;
import com.veltatro.chaosengine.input.InputController;
import com.veltatro.chaosengine.utils.MarketUtils;
import com.veltatro.chaosengine.utils.cNotificationReceiver;
import com.chartboost.sdk.Chartboost;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.json.JSONObject;

public class cMyActivity extends Activity implements SensorEventListener,
		PlayerNameListener {

	// facebook permissions needed to publish
	static final List<String> PUBLISH_PERMISSIONS = Arrays.asList(new String[]{"publish_actions"});

	public String dataPath = "";

	/**
	 * tells if the engine has been already initialized
	 */
	protected boolean 		 engineInitialized = false;

	/**
	 * pending text
	 */
	private String 			 pendingText       = "";

	/**
	 * set to true to insert the pending text
	 */
	private boolean 		 textPending       = false;

	/**
	 * set to true to delete letters
	 */
	private boolean 		 deletePending     = false;


	private MusicPlayer      audioManager;

	// set to true if HAVE activated IAP
	public boolean            iabEnabled = false;

	// Billing initialized correctly
	protected boolean 	      iabReady             = false;

	// Set when purchased items must be confirmed to the engine
	boolean                   buyItemPending;

	// Holds data for queued purchases
	Stack<String> pendingPurchases;

	// Has a call to buyItem been made? Used to link responses to that call on subsequent loop iteration
	private boolean           purchasePending;

	// Has the user requested to restore In-App Items
	private boolean 		  restorePending;

	// Set when the next frame should call showExitDialog
	protected boolean 		  quitRequested;

	// Set when the ad should be loaded once the window has focus
	protected boolean 		  adLoadRequested;

	// Has the ad been requested
	protected boolean 		  adLoaded;

	// Set when the engine must be told about a click on an ad
	protected boolean 		  adClickPending;

	// Our view that calls for updates
	protected cGLSurfaceView    glView;

	private SensorManager		sensorManager;
	private Sensor				accelerometer;
	private float				accelX, accelY, accelZ;

	// Keyboard vizibility flag
	private boolean 		keyboardVisible;

	/**
	 * have focus flag
	 */
	protected boolean 		 hasWindowFocus;

	// Width and height of the drawable space in screen pixels
	private int 				surfaceWidth,		surfaceHeight;

	// root view for ad integration
	protected RelativeLayout rootLayout;
	protected AdLayout amazonAdLayout;
	protected AdView   admobAdView;
	protected ImageView splashImage;

	// TODO add your public key here (get it from Google Play)
	protected String 		  publicKeyGoogle     = "CONSTRUCT_YOUR_PUBLIC_KEY";
	protected String 		  publicKeyYandex     = "CONSTRUCT_YOUR_PUBLIC_KEY";
	protected String 		  publicKeyAppland    = "CONSTRUCT_YOUR_PUBLIC_KEY";
	protected String 		  publicKeySlideMe    = "CONSTRUCT_YOUR_PUBLIC_KEY";
	protected String 		  publicKeyAptoide    = "CONSTRUCT_YOUR_PUBLIC_KEY";

	// TODO add your ads id here
	protected String 		  admobBannerId     = "ca-app-pub-ID";
	protected String 		  admobSecondaryId     = "ca-app-pub-ID";

	// Object that brings together all the In-App Billing communications
	OpenIabHelper 		  iabHelper;

	// Number of times we have tried to initialize the helper since the last restart
	int 					  setupAttempts;

	/**
	 * amazon ads app key
	 */
	protected String		 hexChars = "0123456789abcdef"; // TODO add Hex id here


	/**
	 * Chartboost AppId
	 */
	// TODO add chartboost appid
	protected String 		 chartboostAppId = "chartboost_id";

	/**
	 * Chartboost App signature
	 */
	// TODO add chartboost appid secret
	protected String 		 chartboostAppSignature = "chartboost_app_sig";

	/**
	 * vungle main id
	 */
	// TODO add vungle id here
	protected String 		 vungleAppId = "vungle_app_id";

	/**
	 * tapjoy app secret
	 */
	// TODO add tapjoy secret here
	protected String 		 tapjoyAppSecret = "tapjoy_app_secret";


	// Facebook
	protected boolean                fbUserInfoPending   = false;	// Keeps track of fb user info
	protected boolean                fbPublishStatePending = false; // The publish state must be sent to the engine
	protected boolean                fbPublishSuccess    = false;	// Result of the last post
	protected boolean                fbConnectPending    = false; // The connect result must be sent to the engine
	protected boolean 				 fbConnectSuccess    = false; // Connected

	protected boolean 				 chartboostEnabled = false;
	protected boolean 				 adsEnabled = false;
	protected boolean 				 vungleEnabled = false;
	protected boolean 				 facebookEnabled = false;
	protected boolean 				 tapjoyEnabled = false;

	protected boolean	notificationsEnabled  = false;
	protected boolean	gameServicesEnabled   = false;
	boolean isAmazonStore						= false;

	// Tapjoy
	protected boolean 				 currencyPending = false;
	protected int                    pendingCurrencyAmount = 0;
	protected TJPlacement            tapjoyPlacement1 = null;
	protected TJPlacement            tapjoyPlacement2 = null;
	protected TJPlacement            tapjoyPlacement3 = null;
	protected TJPlacement            tapjoyPlacement4 = null;
	protected TapjoyCurrencyListener tapjoyCurrencyListener = null;
	protected TapjoyBalanceListener tapjoyBalanceListener = null;

	/**
	 * max setup attempts
	 */
	protected final int maxSetupAttempts = 3;
	/**
	 * vungle instance
	 */
	final VunglePub vungle = VunglePub.getInstance();
	/**
	 * has the user pressed the back button
	 */
	protected boolean	 backPressed		= false;

	/**
	 * current rotation
	 */
	protected int 				 displayRotation	= 0;

	protected InputController inputController = null;

	/**
	 * TODO add gcm sender id here
	 */
	protected String 		 gcmSenderId		= "";

	/**
	 * game services
	 */
	private GameService gameService = null;

	/**
	 * set when the engine must be told that the scores are synchronized
	 */
	protected boolean		 scoreSyncPending;

	protected boolean 		 legacyFlag;

	/**
	 * set when restored items must be passed to the engine
	 */
	boolean restoreInAppPending;

	/**
	 * set when the player name must be passed to the engine
	 */
	private boolean playerNamePending;

	// facebook user infos
	public String email;
	public String username;
	public String lastName;
	public String firstName;

	// facebook post data
	public String postName;
	public String postDescription;
	public String postLink;
	public String postPicture;
	public String postCaption;


	public cMyActivity() {
		httpResultPending = false;
		httpResult = "";
		extras = new HashMap<String, String>();
		iabEnabled = false;
		chartboostEnabled = false;
		vungleEnabled = false;
		adsEnabled = false;
		facebookEnabled = false;
		tapjoyEnabled = false;
		notificationsEnabled = false;
		gameServicesEnabled = false;
		backPressed = false;
		playerNamePending = false;
		notificationsEnabled = false;
		gameServicesEnabled = false;
		scoreSyncPending = false;
		legacyFlag = false;
		engineInitialized = false;
		restoreInAppPending = false;
		isAmazonStore = false;
	}

	// lets the handlers fall back to the default back behaviour
	void superOnBackPressed() {
		super.onBackPressed();
	}

	// Check if this is a TV
	public static boolean isTelevision(Context context) {
		return context.getPackageManager().hasSystemFeature("com.google.android.tv");
	}

	// toggle ad overlay and corresponding controls
	public void setAdState(int visibility, int network, int position, int width, int height){
		Log.d("CHAOS_ENGINE", "Shaw Ads Called visibility " + visibility + " network " + network + " position " + position);
		Message msg = new Message ();
		msg.arg1 = position;
		msg.arg2 = network;
		msg.what = visibility;
		facebookHandler.sendMessage(msg);
	}

	public void setSplashVisible(Boolean visible){
		Message msg = new Message ();
		if(visible){
			msg.what = 40;
		}else{
			msg.what = 41;
		}
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onPlayerNameSet(String name) {
		playerNamePending = true;
	}

	// Shows an error message
	public void showErrorMessage(String message, int duration) {
		Message msg = new Message ();

		Bundle mess = new Bundle();
		mess.putString("message", message);
		msg.setData(mess);
		msg.arg1 = duration;
		msg.what = 10;
		messageHandler.sendMessage(msg);
	}

	/**
	 * Asks the handler to run a HTTP POST request for native code.
	 *
	 * @param urlStr The destination URL
	 * @param params The data to post
	 */
	public void httpPost(String urlStr, String params) {
		// check that network is connected
		if (MarketUtils.isConnectedNotRoaming(getApplicationContext())) {
			Message msg = new Message ();
			Bundle mess = new Bundle();
			mess.putString("url", urlStr);
			mess.putString("data", params);
			msg.what = 30;
			msg.setData(mess);
			messageHandler.sendMessage(msg);
		} else {
			httpResultPending = true;
			httpResult = "{\"status\":\"KO\",\"error\":\"no_internet\"}";
		}
	}

	boolean                   httpResultPending;       // tells if the engine must get an http result
	String httpResult;       // the data to send back to engine


	protected Map<String, String> extras;

	/**
	 * schedule a local notification to the user
	 */
	public void scheduleNotification(
			String title,
			String message,
			String largeIcon,
			int timeInMilliseconds,
			int notId,
			int numMessages) {
		// if user wants notifications
		if (!notificationsEnabled) {
			Log.w("CHAOS_ENGINE", "Activate notification first");
			return;
		}
		Log.d("CHAOS_ENGINE", "Broadcast a notification");
		// get the current time
		Calendar calendar = Calendar.getInstance();
		// modify
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.MILLISECOND, timeInMilliseconds);
		// now trigger a new intent
		AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
		// get the next intent id
		int intentID = (int)System.currentTimeMillis();
		// get drawable icon
		String fullPackageName = this.getPackageName();
		int iconResource = getResources().getIdentifier(fullPackageName + ":drawable/" + largeIcon, null, null);
		if (iconResource == 0)
			iconResource = DrawableIds.iconResource;
		// create an intent
		Intent intent = new Intent(this, cNotificationReceiver.class);
		// setup data
		intent.putExtra("ContentTitle", title);
		intent.putExtra("LargeIcon", iconResource);
		intent.putExtra("ContentText", message);
		intent.putExtra("Class", this.getClass().getName());
		intent.putExtra("NotificationID", notId);
		intent.putExtra("NumMessages", numMessages);
		PendingIntent launchIntent = PendingIntent.getBroadcast(getApplicationContext(), intentID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), launchIntent);
	}

	// Ask the backend to send a post to fb
	public void postToFacebook(String title, String desc, String caption, String url, String picture) {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return;
		}
		// check that network is connected
		if (MarketUtils.isConnectedNotRoaming(getApplicationContext())) {
			postName = title;
			postDescription = desc;
			postCaption = caption;
			postLink = url;
			postPicture = picture;
			facebookPublish();
		} else {
			showErrorMessage("Une connexion internet est requise", Toast.LENGTH_LONG);
		}
	}

	// Check that this device has google play services
	public boolean checkGooglePlayServices() {
		boolean available = false;

		try {

			// Check to see if google play is available
			final int checkResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

			if (checkResult != ConnectionResult.SUCCESS) {
				switch (checkResult) {
				case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:

					// Tell the user to upgrade and show them a dialog to do it from the Play Store
					Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(checkResult, this, 1);
					if (errorDialog != null) {
						errorDialog.show();
					} else {
						showErrorMessage("Something went wrong. Please make sure that you have the Play Store installed" +
								" and that you are connected to the internet. Contact developer with details if this persists.", Toast.LENGTH_LONG);
					}
					return available;

				case ConnectionResult.SERVICE_MISSING:
				case ConnectionResult.SERVICE_DISABLED:

					Log.d("CHAOS_ENGINE", "Google Service Missing");
					return available;
				}
			}

			Log.d("CHAOS_ENGINE", "GooglePlayServicesUtil CheckResult is: " + checkResult);
			available = true;

		} catch (IllegalStateException ise) {

			Log.e("CHAOS_ENGINE", "" + ise.getMessage());
			showErrorMessage("Something went wrong. Fix your app xml params", Toast.LENGTH_LONG);
		}

		return available;
	}



	// verify that the purchase is legit
	boolean isPurchaseValid(Purchase p) {
		return true;
	}

	// set data path
	public void setDataPath(String path) {
		dataPath = path;
	}

	private Handler exitDialogHandler = new ExitDialogHandler(this);

	protected boolean showExitDialog()  {
		exitDialogHandler.sendEmptyMessage (0);
		return true;
	}

	protected void initEngine() {
		Locale deviceLocale = getResources().getConfiguration().locale;
		String deviceCode = deviceLocale.getDisplayName();

		String fullFileName = "";
		try {
			PackageManager manager = getApplicationContext().getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			ApplicationInfo appInfo = info.applicationInfo;
			fullFileName = appInfo.sourceDir;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CHAOS_ENGINE", "Error: " + e.toString());
			return;
		}
		if (!engineInitialized) {
			surfaceWidth = glView.getWidth();
			surfaceHeight = glView.getHeight();
			cSoundInterface.nativeInitSoundLibrary();
			cJNILib.nativeInitEngine(engineInitialized, surfaceWidth, surfaceHeight, fullFileName, deviceCode.toLowerCase());
			engineInitialized = true;
		} else {
			if (!cRenderer.nativeRestoreContext()) {
				Log.e("CHAOS_ENGINE", "Error while restore opengl context");
			}
			cJNILib.nativeSetLocale(deviceCode.toLowerCase());
		}
		if (iabEnabled && iabHelper == null) {
			startIabSetup();
		}
	}

	// Queues an item to purchase on the next frame
	public void addPendingPurchase(String itemCode) {
		purchasePending     = true;
		pendingPurchases.push(itemCode);
	}

	// Called every frame: passes pending events to the native engine
	public void updateFrame() {
		if(quitRequested) {
			quitRequested = false;
			showExitDialog();
		}
		cJNILib.nativeAcceleroMeter(accelX, accelY, accelZ);

		// pass the player name once it has been set
		if (playerNamePending) {
			cJNILib.nativeSetPlayerName(getSharedPreferences("player", MODE_PRIVATE).getString("player_name", "Player1"));
			playerNamePending = false;
		}

		if(iabEnabled) {

			if(purchasePending) {
				if(!iabReady) {
					showErrorMessage("An error occured. Please retry in a few seconds", Toast.LENGTH_LONG);
					startIabSetup();
				} else {
					try {
						if (iabHelper != null) {
							iabHelper.launchPurchaseFlow(this, pendingPurchases.pop(), 10001, purchaseListener, "");
						}
					} catch (IllegalStateException e) {
						Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
						showErrorMessage("An error occured. Please restart the game: go to main menu and click back button and confirm to quit the game.", Toast.LENGTH_LONG);
					}
				}

				pendingPurchases.clear();
				purchasePending = false;
			}
			if (buyItemPending) {
				Log.i("CHAOS_ENGINE", "CALL buyItemConfirmed");

				while (!pendingPurchases.empty()) {
					cJNILib.nativeBuyItemConfirmed(pendingPurchases.pop());
				}

				buyItemPending = false;
			}

			if(restorePending) {
				Log.d("CHAOS_ENGINE", "Call query inventory for restore transaction");
				if(!iabReady) {
					showErrorMessage("An error occured. Please retry in a few seconds", Toast.LENGTH_LONG);
					startIabSetup();
				} else {
					try {
						if ( iabHelper != null) {
							iabHelper.queryInventoryAsync(inventoryListener);
						}
					} catch (IllegalStateException e) {
						Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
					}
				}

				restorePending = false;
			}

			if (restoreInAppPending) { // actually we're just reactivating in-app items
				while (!pendingPurchases.empty()) {
					cJNILib.nativeRestoreInAppItem(pendingPurchases.pop());
				}
				restoreInAppPending = false;
			}

		}

		if(deletePending) {
			cJNILib.nativeDeleteBackward();
			deletePending = false;
		}

		if(textPending) {
			cJNILib.nativeInsertText(pendingText);
			textPending = false;
		}

		if (httpResultPending) {
			httpResultPending = false;
			cJNILib.nativeHTTPPostResult(httpResult);
		}

		if(facebookEnabled) {
			if(fbUserInfoPending) {
				cJNILib.nativeFacebookRetrieveUserInfosSuccess(true);
				fbUserInfoPending = false;
			}
			if(fbPublishStatePending) {
				cJNILib.nativeNotifyFacebookPublishState(fbPublishSuccess);
				fbPublishStatePending = false;
			}
			if(fbConnectPending) {
				cJNILib.nativeFacebookConnectSuccess(fbConnectSuccess);
				fbConnectPending = false;
			}
		}

		if (scoreSyncPending) {
			cJNIGameService.nativeSynchronizedScore();
			scoreSyncPending = false;
		}

		// check the clicks
		if (adClickPending) {
			Log.d("CHAOS_ENGINE", "Native Click on Ads called");
			cJNILib.nativeClickOnAds();
			adClickPending = false;
		}

		// check if we have pending currency
		if (tapjoyEnabled && currencyPending) {
			currencyPending = false;
			cJNILib.nativeAddCurrency(pendingCurrencyAmount);
			pendingCurrencyAmount = 0;
		}

		// check for back button pressed
		if (backPressed) {
			this.backPressed = false;
			if (!cJNILib.nativeBackButton()) {
				showExitDialog();
			}
		}

		// check for additional controllers
		if (this.inputController != null) {
			// check the joysticks (up to four)
			for (int pad = 0; pad < 4; pad ++) {
				if (inputController.isConnected(pad)) {
					// read the axis
					float x1 = inputController.getAxis(pad, 0);
					inputController.getAxis(pad, 2);
					float y1 = inputController.getAxis(pad, 1);
					inputController.getAxis(pad, 3);
					float hatX = inputController.getAxis(pad, 14);
					float hatY = inputController.getAxis(pad, 15);
					// read the buttons
					boolean buttonA = inputController.isButtonPressed(pad, 10) || inputController.isButtonPressed(pad, 9);
					boolean buttonB = inputController.isButtonPressed(pad, 11);
					boolean buttonX = inputController.isButtonPressed(pad, 12);
					boolean buttonY = inputController.isButtonPressed(pad, 13);
					boolean buttonL1 = inputController.isButtonPressed(pad, 16);
					boolean buttonR1 = inputController.isButtonPressed(pad, 17);
					boolean buttonL2 = inputController.isButtonPressed(pad, 18);
					boolean buttonR2 = inputController.isButtonPressed(pad, 19);
					boolean buttonL = inputController.isButtonPressed(pad, 6);
					boolean buttonR = inputController.isButtonPressed(pad, 5);
					boolean buttonU = inputController.isButtonPressed(pad, 7);
					boolean buttonD = inputController.isButtonPressed(pad, 8);
					boolean buttonStart = inputController.isButtonPressed(pad, 20);
					boolean buttonSelect = inputController.isButtonPressed(pad, 21);
					// check the left stick
					if (x1 < -0.2) {
						buttonL = true;
					}
					if (x1 > 0.2){
						buttonR = true;
					}
					if (y1 < -0.2){
						buttonU = true;
					}
					if (y1 > 0.2){
						buttonD = true;
					}
					if (hatX > 0.2){
						buttonL2 = true;
					}
					if (hatY > 0.2){
						buttonR2 = true;
					}
					// Check if a button is pressed
					cJNILib.nativeButtonPressed(
							pad,
							buttonA,
							buttonB,
							buttonX,
							buttonY,
							buttonL,
							buttonR,
							buttonU,
							buttonD,
							buttonL1,
							buttonR1,
							buttonL2,
							buttonR2,
							buttonStart,
							buttonSelect,
							false,
							false,
							false,
							false);
				}
			}
			// send the update
			inputController.update();
		}

	}

	// show error message when billing not possible
	void showBillingError(String msg) {
		Log.e("CHAOS_ENGINE", "**** ChaosEngine Billing Error: " + msg);

		showAlert("Error: " + msg);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			final int keyCode = event.getKeyCode();

			// Return the character code if this function succeeded,
			// or zero if the key doesn't produce a character,
			// or -1 if the key specified allows chording with the meta key.
			final int c = event.getUnicodeChar(event.getMetaState());
			final char ch = (char)c;

			if (keyCode == KeyEvent.KEYCODE_DEL) { //backspace
				deletePending = true;
			} else if (c > 0) {
				pendingText = Character.toString(ch);
				textPending = true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	// Asks the next frame to call showExitDialog
	public void requestQuit() {
		quitRequested = true;
	}

	// Some sort of a sane way of showing alerts
	void showAlert(String message) {

		AlertDialog.Builder bld = new AlertDialog.Builder(this);

		bld.setMessage(message);

		bld.setNeutralButton("OK", null);

		Log.d("CHAOS_ENGINE", "Showing alert dialog: " + message);

		bld.create().show();
	}

	// shows the activity's dialog: the player name prompt
	public void makeDialog() {
		PlayerNameDialog.showNameDialog(this);
	}

	public void askPlayerName() {
		playerNameHandler.sendEmptyMessage (1);
	}

	// Initializes IAP
	protected void startIabSetup(){
		// Count the attempts since the last restart
		setupAttempts++;

		if(setupAttempts < (maxSetupAttempts * 2)) {
			// Don't attempt if no key has been entered
			if(publicKeyGoogle.contains("CONSTRUCT_YOUR")) {
				throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
			}

			Log.d("CHAOS_ENGINE", "Creating IAB helper.");

			// register the public key of every store that has one
			OpenIabHelper.Options.Builder builder = new OpenIabHelper.Options.Builder();

			// Google Play Store
			builder.addStoreKey(
					"com.google.play",
					publicKeyGoogle
					);

			// Yandex Store
			if (!publicKeyYandex.contains("CONSTRUCT_YOUR")) {
				builder.addStoreKey(
						"com.yandex.store",
						publicKeyYandex
						);
			}

			// Appland Store
			if (!publicKeyAppland.contains("CONSTRUCT_YOUR")) {
				builder.addStoreKey(
						"Appland",
						publicKeyAppland
					);
			}

			// SlideMe Store
			if (!publicKeySlideMe.contains("CONSTRUCT_YOUR")) {
				builder.addStoreKey(
						"SlideME",
						publicKeySlideMe
						);
			}

			// Aptoide Store
			if (!publicKeyAptoide.contains("CONSTRUCT_YOUR")) {
				builder.addStoreKey(
						"cm.aptoide.pt",
						publicKeyAptoide
						);
			}

			// set the billing mode
			builder.setStoreSearchStrategy(2);
			builder.setVerifyMode(0);

			iabHelper = new OpenIabHelper(this, builder.build());
			
			// disable debug logging
			Logger.setLoggable(false);

			Log.d("CHAOS_ENGINE", "Starting setup.");

			iabHelper.startSetup(new SetupFinishedListener(this));


		}
	}

	/**
	 * Called by our game to ask for a restore transaction
	 */
	public void requestRestore() {
		restorePending = true;
	}

	// Show soft keyboard
	public void showKeyboard() {
		InputMethodManager  m = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(m != null) {
			m.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			keyboardVisible = true;
		}
	}

	public void hideKeyboard() {
		InputMethodManager  m = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(m != null) {
			m.hideSoftInputFromWindow(glView.getWindowToken(), 0);
			keyboardVisible = false;
		}
	}


	// request login to facebook
	public void requestFacebookLogin() {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return;
		}
		// check that network is connected
		if (MarketUtils.isConnectedNotRoaming(getApplicationContext())) {
			facebookHandler.sendEmptyMessage(20);
		} else {
			showErrorMessage("Network required", Toast.LENGTH_LONG);
		}
	}

	// check if the facebook user has logged in
	public boolean isFacebookLoggedIn() {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return false;
		}
		Session session = Session.getActiveSession();
		return (session != null && session.isOpened());
	}

	// logout of facebook
	public void facebookLogout() {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return;
		}
		Session session = Session.getActiveSession();
		if (session.isClosed()) {
			return;
		}
		session.closeAndClearTokenInformation();
	}


	// publish to facebook
	public void facebookPublish() {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return;
		}
		// check that network is connected
		if (!MarketUtils.isConnectedNotRoaming(getApplicationContext())) {
			showErrorMessage("Une connexion internet est requise", Toast.LENGTH_LONG);
			return;
		}
		if (!isFacebookLoggedIn()) {
			Session session = Session.getActiveSession();
			if (session == null) {
				session = new Session(this);
				Session.setActiveSession(session);
				if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
					requestFacebookLogin();
					return;
				}
			} else {
				if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
					requestFacebookLogin();
					return;
				}
			}
			return;
		}
		Session session = Session.getActiveSession();
		if (!session.getPermissions().contains("publish_actions")) {
			pendingPublishReauth = true;
			facebookHandler.sendEmptyMessage(24);
			return;
		}
		Bundle params = new Bundle();
		params.putString("name", postName);
		params.putString("caption", postCaption);
		params.putString("description", postDescription);
		params.putString("link", postLink);
		params.putString("picture", postPicture);
		Message msg = new Message();
		msg.what = 22;
		msg.setData(params);
		facebookHandler.sendMessage(msg);
	}

	// retrieve user info
	public String getUserInfoJson() {
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
		}
		return "{\"username\":" + JSONObject.quote(String.valueOf(username)) + ", \"firstname\":"
				+ JSONObject.quote(String.valueOf(firstName)) + ", \"lastname\":" + JSONObject.quote(String.valueOf(lastName))
				+ ",\"email\":" + JSONObject.quote(String.valueOf(email)) + "}";
	}

	// retrieve friends info
	public void requestFacebookUserInfo() {
		// if user wants to use facebook
		if (!facebookEnabled) {
			Log.w("CHAOS_ENGINE", "Activate facebook first");
			return;
		}
		// check that network is connected
		if (MarketUtils.isConnectedNotRoaming(getApplicationContext())) {
			facebookHandler.sendEmptyMessage(23);
		} else {
			showErrorMessage("Une connexion internet est requise", Toast.LENGTH_LONG);
		}
	}

	// request to remove all notifications (only logged)
	public void removeNotifications() {
		// if user wants notifications
		if (!notificationsEnabled) {
			Log.w("CHAOS_ENGINE", "Activate notification first");
			return;
		}
		Log.d("CHAOS_ENGINE", "remove all notification");
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (facebookEnabled) {
			Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		}
		if (gameServicesEnabled && gameService != null) {
			gameService.onActivityResult(requestCode, resultCode, data);
		}
		if (iabEnabled) {
			if (iabHelper == null) {
				// initialization has failed.
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled, pass up to super class
				super.onActivityResult(requestCode, resultCode, data);
			} else {
				Log.d("CHAOS_ENGINE", "onActivityResult handled by IABUtil.");
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed () {
		if (chartboostEnabled) {
			if (!Chartboost.onBackPressed()) {
				this.backPressed = true;
			}
		} else {
			this.backPressed = true;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Log.d("CHAOS_ENGINE", "onConfigurationChanged");

		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			keyboardVisible = true;
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			keyboardVisible = false;

			// Explicitly push a newline
			if (hasWindowFocus) {
				cJNILib.nativeInsertText("\n");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("CHAOS_ENGINE", "onCreate");

		// Make initial values sane
		keyboardVisible = false;

		accelX = accelY = accelZ = 0.0f;


		String installer = this.getPackageManager().getInstallerPackageName(this.getPackageName());
		if (installer != null && installer.contains("amazon")) {
			isAmazonStore = true;
		}
		cJNILib.initialize(getAssets(), this , dataPath );
		cJNIGameService.setActivity(this);
		// create our audio manager
		audioManager = new MusicPlayer();
		audioManager.initialize(this.getApplicationContext());
		// Hide the window decoration, before adding content
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glView = new cGLSurfaceView(this);
		cRenderer renderer = new cRenderer(this);
		glView.setRenderer(renderer);
		glView.setRenderFlag(true);

		// Call Android onCreate()
		super.onCreate(savedInstanceState);

		sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// create the page layout
		rootLayout = new RelativeLayout(this);

		rootLayout.addView(glView);

		splashImage = new ImageView(this);
		splashImage.setAdjustViewBounds(true);
		splashImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		// set the content view
		setContentView(rootLayout);

		purchasePending         = false;
		buyItemPending          = false;
		pendingPurchases        = new Stack<String>();				// List may be unsorted and may have duplicates
		restorePending    	    = false;

		iabHelper               = null;
		setupAttempts           = 0;

		if (isTelevision(this)) {
			adsEnabled = false;
		}

		// Create an ad, add to view

		if(adsEnabled) {
			if(isAmazonStore){
				AdRegistration.setAppKey(hexChars);
				amazonAdLayout = new AdLayout(this);
				rootLayout.addView(amazonAdLayout);
				amazonAdLayout.setFocusable(false);
			}else{
				admobAdView = new AdView(this);
				admobAdView.setAdUnitId(admobBannerId);
				admobAdView.setAdSize(AdSize.SMART_BANNER);
				rootLayout.addView(admobAdView);
				admobAdView.setFocusable(false);
			}
		}

		if(facebookEnabled) {
			if (savedInstanceState != null) {
				pendingPublishReauth = savedInstanceState.getBoolean("pendingPublishReauthorization", false);
			}
			Session session = Session.getActiveSession();
			if (session == null) {
				if (savedInstanceState != null) {
					session = Session.restoreSession(this, null, fbStatusCallback, savedInstanceState);
				}
				if (session == null) {
					session = new Session(this);
				}
				Session.setActiveSession(session);
				if(session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
					requestFacebookLogin();
				}
			}
		}

		if(chartboostEnabled) {
			Chartboost.startWithAppId(this, chartboostAppId, chartboostAppSignature);
			Chartboost.onCreate(this);
		}
		if(vungleEnabled) {
			vungle.init(this,vungleAppId);
			AdConfig adConfig = vungle.getGlobalAdConfig();
			adConfig.setSoundEnabled(true);
			adConfig.setOrientation(Orientation.autoRotate);
			vungle.setEventListeners(vungleListener);
		}

		if (tapjoyEnabled) {
			// connect events
			Hashtable<String, String> connectFlags = new Hashtable<String, String>();
			connectFlags.put("TJC_OPTION_ENABLE_LOGGING", "false");
			// amazon device support
			if (isAmazonStore || GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
				connectFlags.put("TJC_OPTION_DISABLE_ADVERTISING_ID_CHECK", "true");
			}
			// Connect app with Tapjoy
			Tapjoy.connect(getApplicationContext(), tapjoyAppSecret, connectFlags, new TapjoyConnectHandler(this));

			// setup our gcm
			Tapjoy.setDebugEnabled(false);
			Tapjoy.setGcmSender(gcmSenderId);

			// check for currency update
			this.tapjoyCurrencyListener = new TapjoyCurrencyListener(this);
			this.tapjoyBalanceListener = new TapjoyBalanceListener(this);

			Tapjoy.setEarnedCurrencyListener(this.tapjoyCurrencyListener);
			Tapjoy.getCurrencyBalance(this.tapjoyBalanceListener);
		}

		// check that the device is compatible
		if (gameServicesEnabled) {
			if (isAmazonStore) {
				gameService = new AmazonGameService(this);
			} else if (checkGooglePlayServices()) {
				gameService = new GooglePlayGameService(this, glView);
			}
			if (gameService != null) {
				// manage the google api
				gameService.createClient();
			}
		}
		// create an input controller
		this.inputController = new InputController();
		this.inputController.initialize(this);
		// init the rotation
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		this.displayRotation = display.getRotation();
	}

	@Override
	public void onDestroy() {
		Log.d("CHAOS_ENGINE", "onDestroy");

		engineInitialized = false;

		if (adsEnabled) {
			if (isAmazonStore) {
				amazonAdLayout.destroy();
			} else  {
				admobAdView.destroy();
			}
		}

		if(vungleEnabled) {
			vungle.clearEventListeners();
		}

		// Dispose of the Native Library
		cJNILib.nativeDone();

		if (audioManager != null) {
			audioManager.release();
		}

		if(iabEnabled) {
			Log.d("CHAOS_ENGINE", "Destroying helper.");
			if (iabHelper != null) {
				iabHelper.dispose();
				iabHelper = null;
			}
		}

		if(chartboostEnabled) {
			Chartboost.onDestroy(this);
		}

		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return this.inputController != null ? inputController.onGenericMotionEvent(event) : false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturn = false;
		// intercept the back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			bReturn = true;
		} else {
			bReturn = this.inputController != null ? inputController.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.inputController != null ? inputController.onKeyUp(keyCode, event) : false;
	}

	@Override
	public void onPause() {

		Log.d("CHAOS_ENGINE", "onPause");

		glView.onPause();

		if (this.inputController != null) {
			inputController.onPause();
		}

		// tell the admob to pause
		if (adsEnabled) {
			if(!isAmazonStore) {
				admobAdView.pause();
			}
		}

		if(vungleEnabled) {
			vungle.onPause();
		}

		if(chartboostEnabled) {
			Chartboost.onPause(this);
		}

		if (gameServicesEnabled) {
			if (gameService != null) {
				gameService.disconnect();
			}
		}

		if (audioManager != null) {
			audioManager.releaseEffects();
		}

		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		setupAttempts = 0;
	}

	@Override
	public void onResume() {
		Log.d("CHAOS_ENGINE", "onResume");

		super.onResume();

		glView.onResume();

		if(vungleEnabled) {
			vungle.onResume();
		}

		// tell the admob to resume
		if(adsEnabled){
			if (!isAmazonStore) {
				admobAdView.resume();
			}
		}
		if(chartboostEnabled) {
			Chartboost.onResume(this);
		}

		if (this.inputController != null) {
			inputController.onResume();
		}

		if (gameServicesEnabled) {
			if (gameService != null) {
				gameService.connect();
			}
		}

		// check if the user needs currency
		if (tapjoyEnabled && (Tapjoy.isConnected())) {
			Tapjoy.setEarnedCurrencyListener(this.tapjoyCurrencyListener);
			Tapjoy.getCurrencyBalance(this.tapjoyBalanceListener);
		}

		if (audioManager != null) {
			audioManager.loadEffects();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (facebookEnabled) {
			outState.putBoolean("pendingPublishReauthorization", pendingPublishReauth);
			Session.saveSession(Session.getActiveSession(), outState);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			accelX = event.values[0];
			accelY = event.values[1];
			accelZ = event.values[2];
			// rotate the values to match the display
			if (displayRotation == Surface.ROTATION_90) {
				accelX = -event.values[1];
				accelY = event.values[0];
			} else if (displayRotation == Surface.ROTATION_270) {
				accelX = event.values[1];
				accelY = -event.values[0];
			}
			break;
		}
	}

	@Override
	public void onStart() {
		Log.d("CHAOS_ENGINE", "onStart");
		super.onStart();

		if (facebookEnabled) {
			Session.getActiveSession().addCallback(fbStatusCallback);
		}
		if (chartboostEnabled) {
			Chartboost.onStart(this);
			Chartboost.cacheInterstitial("Default");
		}

		// let's sign in to the game service
		if (gameServicesEnabled) {
			if (gameService != null) {
				gameService.signIn();
			}
		}

		if(tapjoyEnabled) {
			Tapjoy.onActivityStart(this);
		}

		if (audioManager != null) {
			audioManager.onStop();
		}
	}

	@Override
	public void onStop() {
		Log.d("CHAOS_ENGINE", "onStop");
		super.onStop();
		// let's sign out of the game service
		if (gameServicesEnabled) {
			if (gameService != null) {
				gameService.signOut();
			}
		}
		if (facebookEnabled) {
			Session.getActiveSession().removeCallback(fbStatusCallback);
		}
		if(chartboostEnabled) {
			Chartboost.onStop(this);
		}
		if(tapjoyEnabled) {
			Tapjoy.onActivityStop(this);
		}
		if (audioManager != null) {
			audioManager.onDestroy();
		}
		cJNILib.nativeOnStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		Log.d("CHAOS_ENGINE", "onWindowFocusChanged cMyActivity");

		if (hasFocus && ! hasWindowFocus) {
			Log.d("CHAOS_ENGINE", "HaveFocus");

			hasWindowFocus = true;

			// Get notifications of accelerometer events
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

			if (adLoadRequested && !adLoaded && adsEnabled) {
				try{
					if(isAmazonStore){
						amazonAdLayout.loadAd();
					}else{

						// Get a generic ad request.
						AdRequest admobAdRequest = new AdRequest.Builder()
								.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								.addTestDevice("B27EC2CAB6FC946EB23FD6F65268AAC8")
								.addTestDevice("10833F3CEC11E202F601D76717AE91B1")
								.build();

						admobAdView.loadAd(admobAdRequest);
					}
					adLoaded = true;
				}catch (NoClassDefFoundError e) {
					Log.e("CHAOS_ENGINE", "Error: " + e.getMessage());
					adsEnabled = false;
				}
			}

			// Request focus back for the view
			glView.requestFocus();

		} else if (!hasFocus && hasWindowFocus) {
			Log.d("CHAOS_ENGINE", "Not HaveFocus");

			// stop all music
			cSoundInterface.PauseAllAudio();


			// Release notifications of accelerometer events
			sensorManager.unregisterListener(this);
			hasWindowFocus = false;
		}
	}

	// handler for facebook requests and ad states
	private Handler facebookHandler = new MainHandler(this);
	public Session.StatusCallback fbStatusCallback = new FacebookSessionCallback(this);
	boolean                         pendingPublishReauth;               // We had a failed attempt to publish and reauth is being processed

	// listener for vungle events
	private final EventListener vungleListener = new VungleEventHandler(this);

	// handler used to retry the billing setup
	private Handler playerNameHandler = new DialogMessageHandler(this);

	/**
	 * when the activity is started
	 */
	@Override
	public void startActivityForResult(final Intent intent,
			int requestCode) {
		Log.d("CHAOS_ENGINE",
				"startActivityForResult() intent: " + intent + " requestCode: "
						+ requestCode);
		super.startActivityForResult(intent, requestCode);
	}

	// get the game service
	public GameService getGameService() {
		return this.gameService;
	}

	/**
	 * handler for messages, http posts and ad visibility
	 */
	private Handler                       messageHandler = new ActivityMessageHandler(this);

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);


	/**
	 * called when the consume is finished
	 */
	IabHelper.OnConsumeFinishedListener consumeListener = new ConsumeFinishedListener(this);

}
