/* Stand-in for Google Plus' entry class (obfuscated name d): the API and scope names handed to the API client builder (plain names, no Plus service). */
package com.google.android.gms.plus;

public class d {

	/** The Plus API. */
	public static final String c = "plus.api";
	/** The Plus login scope. */
	public static final String d = "plus.scope.login";
}
