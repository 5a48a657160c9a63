/* Stand-in for the Vungle Publisher SDK's Orientation setting (plain local value, no ad network). */
package com.vungle.publisher;

public enum Orientation {
	autoRotate
}
