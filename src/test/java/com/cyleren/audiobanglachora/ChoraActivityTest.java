/*
 * Drives the list screen under Robolectric. launch builds MainActivity, takes the intent it
 * started and builds ChoraActivity from it, the same path the launcher takes. The tests check the
 * static list's contents and order. They also check that tapping a row starts the details screen
 * with that row's index as a string extra, and how the list's margin reacts when the banner fails
 * and when it loads.
 */
package com.cyleren.audiobanglachora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoraActivityTest {

    static ChoraActivity launch() {
        // setup runs MainActivity through create, start and resume; it starts the list and
        // finishes, and the started intent waits on its shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(ChoraActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listShowsTheEntriesInOrderAndATapOpensThatIndex() {
        launch();
        // the list is static: a second start must not add its entries again
        ChoraActivity activity = launch();
        // With two launches done, 28 is the count for one start; re-adding the entries would give
        // 56.
        assertEquals(28, ChoraActivity.rhymesList.size());
        assertEquals(R.raw.hatimatim, ChoraActivity.rhymesList.get(0).getAudioFile());
        assertEquals("ads", ChoraActivity.rhymesList.get(13).getTitle());
        assertEquals(R.raw.adurbadur, ChoraActivity.rhymesList.get(27).getAudioFile());

        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Child 3 is row 3 only because nothing has been scrolled, so children and adapter
        // positions line up.
        View row = list.getChildAt(3);
        assertEquals(ChoraActivity.rhymesList.get(3).getTitle(), ((TextView) row.findViewById(R.id.title)).getText().toString());
        ImageView image = row.findViewById(R.id.image);
        assertEquals(R.drawable.oiamder, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The touch aims at the row's centre so findChildViewUnder picks that row.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down followed by an up 10 ms later at the same point is a single tap to the
        // GestureDetector in RecyclerTouchListener, which reports it on the up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RhymesDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The index travels as the string "3", not as an int extra.
        assertEquals("3", started.getStringExtra("pos"));
    }

    @Test
    public void bannerFailureAddsAStartAppBannerAndLoadSetsTheLargerMargin() {
        ChoraActivity activity = launch();
        RelativeLayout ads = activity.findViewById(R.id.idAds);
        View list = activity.findViewById(R.id.my_recycler_view);
        // The AdView's load fails through a post to the main looper. By the time setup returns,
        // that failure has appended a Banner as the last child of idAds.
        assertEquals(Banner.class, ads.getChildAt(ads.getChildCount() - 1).getClass());
        // In the banner case the list's bottom margin is 100.
        assertEquals(100, ((RelativeLayout.LayoutParams) list.getLayoutParams()).bottomMargin);

        ((AdView) activity.findViewById(R.id.adView)).getAdListener().onAdLoaded();
        // Calling onAdLoaded on the listener the activity set raises the margin from 100 to 237.
        assertEquals(237, ((RelativeLayout.LayoutParams) list.getLayoutParams()).bottomMargin);
    }
}
