/* Stand-in for Google Plus' entry class: the API and scope names handed to the API client builder (plain names, no Plus service). */
package com.google.android.gms.plus;

public class Plus {

	public static final String API = "plus.api";
	public static final String SCOPE_PLUS_LOGIN = "plus.scope.login";
}
