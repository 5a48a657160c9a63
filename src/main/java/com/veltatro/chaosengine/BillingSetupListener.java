package com.veltatro.chaosengine;

import android.util.Log;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;

class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener
{
	final cMyActivity activity;

	BillingSetupListener(cMyActivity activity)
	{
		this.activity = activity;
	}

	// Called when the billing setup has finished
	@Override
	public void onIabSetupFinished(IabResult result)
	{
		Log.d("CHAOS_ENGINE", "Setup finished.");
		// On this branch billing is marked unavailable and the helper is released. onBillingError
		// is raised only after five restarts.
		if (!result.isSuccess())
		{
			// Oh noes, there was a problem.
			activity.billingReady = false;
			cJNILib.sendEventData("inapp", "error_startup", "" + result.getResponse());
			Log.e("CHAOS_ENGINE", "error setup openiab");
			if (activity.restartCount >= 5)
				activity.onBillingError(
						"Problem setting up in-app billing: " + result);
			activity.iabHelper.dispose();
			// Nulling the helper stops any later callbacks that check it.
			activity.iabHelper = null;
			return;
		}
		// Have we been disposed of in the meantime? If so, quit.
		if (activity.iabHelper == null)
			return;
		activity.billingReady = true;
		Log.d("CHAOS_ENGINE", "Setup successful. Querying inventory.");
		activity.iabHelper
				.queryInventoryAsync(activity.purchaseFinishedListener);
	}
}
