/*
 * Drives the details screen under Robolectric, whose ShadowMediaPlayer gives every sound a length
 * of 1000 ms; playback time passes only as the test advances the main looper. The tests reach the
 * activity's viewPager, mediaPlayer, seekBar and buttons directly. They check that the opening
 * page and sound follow the pos extra, and that previous, next, play and the end of a sound move
 * page and sound together. They also check what back, a rotation and an empty static list do.
 */
package com.cyleren.audiobanglachora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RhymesDetailsActivityTest {

    /** Opens the details screen as a tap on row pos of the list does; the host's sounds last 1 s. */
    static RhymesDetailsActivity open(int pos) {
        // Launching the list first fills the static list the details screen reads its entries
        // from.
        ChoraActivityTest.launch();
        return start(pos).get();
    }

    private static ActivityController<RhymesDetailsActivity> start(int pos) {
        // Every source gets a length of 1000 ms and no preparation delay; this must be set before
        // the activity creates its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // pos is sent as a string, as the list screen sends it, so 4 becomes "4".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RhymesDetailsActivity.class).putExtra("pos", "" + pos);
        // The controller is returned so a test can recreate the activity.
        return Robolectric.buildActivity(RhymesDetailsActivity.class, intent).setup();
    }

    private static int playing(RhymesDetailsActivity activity) {
        // Fails unless the player is playing, then returns the raw id the player was built from.
        assertTrue(activity.mediaPlayer.isPlaying());
        return shadowOf(activity.mediaPlayer).getSourceResId();
    }

    @Test
    public void opensOnTheTappedEntryAndTheSeekBarFollowsItsSound() {
        RhymesDetailsActivity activity = open(4);
        assertEquals(4, activity.viewPager.getCurrentItem());
        assertEquals(R.raw.khokan_khokan, playing(activity));
        // The bar's maximum matches the sound's length of 1000 ms.
        assertEquals(1000, activity.seekBar.getMax());
        // 300 ms of looper time lets the player advance and the bar's posted updates run; the bar
        // must then read at least 250.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the bar is moved every 50 ms
        assertTrue(activity.seekBar.getProgress() >= 250);
        assertTrue(activity.mediaPlayer.getCurrentPosition() - activity.seekBar.getProgress() < 50);

        // fromUser set to true makes this a drag, which must move the player; idling lets the seek
        // finish before the position is read.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 800, true);
        ShadowLooper.idleMainLooper();
        assertEquals(800, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void previousAndNextMoveThePageAndTheSoundUpToTheEnds() {
        RhymesDetailsActivity activity = open(0);
        // At index 0 there is no earlier page, so previous only shows a toast.
        activity.imgPrev.performClick();
        assertEquals("This is first item", ShadowToast.getTextOfLatestToast());
        // Next moves to page 1 and switches the sound to that entry; previous then brings back
        // entry 0's sound.
        activity.imgNext.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(R.raw.vorhalodor, playing(activity));
        activity.imgPrev.performClick();
        assertEquals(R.raw.hatimatim, playing(activity));

        // 27 is the last of 28 entries: next stays there and shows the last-item toast.
        activity = open(27);
        activity.imgNext.performClick();
        assertEquals("This is last item", ShadowToast.getTextOfLatestToast());
        assertEquals(27, activity.viewPager.getCurrentItem());
    }

    @Test
    public void playButtonPausesAndResumes() {
        RhymesDetailsActivity activity = open(2);
        // The first click pauses the playing sound and sets the tag and background to play. The
        // second click resumes the same entry and sets both back to pause.
        activity.imgPlay.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals("play", activity.imgPlay.getTag());
        assertEquals(R.drawable.play, shadowOf(activity.imgPlay.getBackground()).getCreatedFromResId());
        activity.imgPlay.performClick();
        assertEquals(R.raw.ayreay_tiye, playing(activity));
        assertEquals("pause", activity.imgPlay.getTag());
        assertEquals(R.drawable.ic_pause, shadowOf(activity.imgPlay.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theEndOfASoundStartsTheNextPageButNotPastTheLast() {
        RhymesDetailsActivity activity = open(25);
        // Each 1000 ms of looper time ends one sound. Entry 25 ends, so page 26 opens and plays.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(26, activity.viewPager.getCurrentItem());
        assertEquals(R.raw.khoka_gelo_mach, playing(activity));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(R.raw.adurbadur, playing(activity));
        // Entry 27 ends with no page after it, so the pager stays on 27 and nothing plays.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(27, activity.viewPager.getCurrentItem());
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void backStopsAndReleasesThePlayer() {
        RhymesDetailsActivity activity = open(1);
        MediaPlayer player = activity.mediaPlayer;
        // Back must stop and release the player and clear the field, leaving the shadow in END.
        activity.onBackPressed();
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRotationReleasesTheOldPlayerSoOnlyOneSoundPlays() {
        ActivityController<RhymesDetailsActivity> screen = start(3);
        // The first instance's player is kept so it can be checked after the rebuild.
        MediaPlayer player = screen.get().mediaPlayer;
        // recreate destroys this instance and builds a new one, as a rotation does.
        screen.recreate();
        // The old player has reached END and the new instance plays entry 3, so only one sound is
        // heard.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(R.raw.oidekha_tal, playing(screen.get()));
    }

    @Test
    public void restoredFirstAfterTheProcessWasKilledItStillPlaysItsEntry() {
        // Emptying the static list sets up the case where the details screen is restored before
        // the list screen has ever filled it; entry 5 must still play.
        ChoraActivity.rhymesList.clear();
        assertEquals(R.raw.noton_noton, playing(start(5).get()));
    }
}
