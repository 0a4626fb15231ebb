// Stand-in for the StartApp SDK, which no registry here serves: it has no ad to show, and logs
// that one was asked for.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial ad asked for");
    }
}
