// Stand-in for the Google Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

/** The answer to every load: no ad network is reachable. */
public class LoadAdError {
}
