/* Stand-in for the Facebook SDK's SessionLoginBehavior enum: how a login would be shown (plain values, only logged). */
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
