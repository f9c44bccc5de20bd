/*
 * Stand-in for the ads service's ad request, which is not served here. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
}
