/* Stand-in for the Facebook SDK's HttpMethod enum: the method of a Graph request (plain values). */
package com.facebook;

public enum HttpMethod {
	GET,
	POST
}
