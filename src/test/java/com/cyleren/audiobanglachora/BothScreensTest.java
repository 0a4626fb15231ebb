/*
 * Checks behaviour the two screens share, under Robolectric. Each menu item must start the intent
 * Utils builds. Back and up on either screen must add to one static count, with an ad asked for on
 * the tenth press. Started intents are read back from the activity's shadow, and ad requests are
 * counted from the log lines StartAppAd writes under its tag.
 */
package com.cyleren.audiobanglachora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BothScreensTest {

    /**
     * Clicks the item through the shadow's menu and returns the intent it started, taking it off
     * the queue of started activities.
     */
    private static Intent click(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsStartTheirIntentsOnBothScreens() {
        String id = "com.cyleren.audiobanglachora";
        // The same checks run on the list screen and on the details page at index 0, showing both
        // screens wire the same menu.
        for (Activity activity : new Activity[] {ChoraActivityTest.launch(), RhymesDetailsActivityTest.open(0)}) {
            Intent share = click(activity, R.id.share);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The chooser wraps the real send intent in EXTRA_INTENT, so the link is read from
            // there.
            Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + id, send.getStringExtra(Intent.EXTRA_TEXT));

            Intent rate = click(activity, R.id.rate);
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=" + id, rate.getDataString());

            assertEquals("market://search?q=pub:Cyleren", click(activity, R.id.more).getDataString());

            Intent feedback = click(activity, R.id.feedBack);
            assertEquals("com.google.android.gm", feedback.getPackage());
            assertTrue(feedback.getDataString().startsWith("mailto:"));
        }
    }

    @Test
    public void backAndUpOnBothScreensShareOneCountAndEveryTenthAsksForAnAd() {
        // The count is static and outlives activities, so it is reset here to stop earlier tests
        // shifting which press is the tenth.
        MainActivity.adsFlag = 0;
        for (int press = 1; press <= 10; press++) {
            // Screens alternate: odd presses use a details page at that index, even presses the
            // list, so the count must carry across both classes.
            AppCompatActivity activity = press % 2 == 0 ? ChoraActivityTest.launch() : RhymesDetailsActivityTest.open(press);
            if (press == 5) {
                activity.onSupportNavigateUp();
            } else {
                activity.onBackPressed();
            }
            assertTrue(activity.isFinishing());
            // Presses 1 to 9 leave no StartAppAd log line. Press 10 brings the count to 10 and
            // exactly one ask appears.
            assertEquals(press == 10 ? 1 : 0, ShadowLog.getLogsForTag("StartAppAd").size());
        }
        assertEquals(10, MainActivity.adsFlag);
    }
}
