/* Stand-in for the Tapjoy SDK's TJActionRequest: an empty holder passed to placement listeners (no server). */
package com.tapjoy;

public class TJActionRequest {
}
