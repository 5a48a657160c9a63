/* Stand-in for Google Play services' connection callbacks interface (obfuscated name q, as the project uses it). */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {

	void onConnected(Bundle connectionHint);

	void onConnectionSuspended(int cause);
}
