/* Stand-in for the Facebook SDK's GraphUser: the user fields the project reads (interface only, no server data); Request's "me"
   answers the stand-in's signed-in test user as one. */
package com.facebook.model;

import java.util.Map;

public interface GraphUser {

	String getUsername();

	String getFirstName();

	String getLastName();

	Map<String, Object> asMap();
}
