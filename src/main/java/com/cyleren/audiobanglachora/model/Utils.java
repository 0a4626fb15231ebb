/*
 * Each method builds one intent and starts it from the given activity: a chooser to share the
 * store link, store links to rate the app and to list the publisher's apps, and a mail draft for
 * feedback. The app id comes from the BuildConfig of com.cyleren.feature1. The publisher, address
 * and labels come from string resources.
 */
package com.cyleren.audiobanglachora.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cyleren.audiobanglachora.R;
import com.cyleren.feature1.BuildConfig;

/**
 * The actions of menu_main, shared by both screens.
 */
public class Utils {

    public static void shareEasySpa(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    public static void rateUs(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
    }

    public static void moreApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + activity.getString(R.string.publisher))));
    }

    public static void shareToGMail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedBack) + ": " + activity.getString(R.string.app_name));
        // Setting the package sends the mailto intent straight to the Gmail app instead of
        // offering a choice.
        intent.setPackage("com.google.android.gm");
        activity.startActivity(intent);
    }
}
