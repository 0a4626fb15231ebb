/*
 * Plays the rhyme chosen on the list screen and lets the user move through
 * `ChoraActivity.rhymesList` by swiping, by the previous and next buttons, or automatically when a
 * track finishes. The current index is kept in step with the pager page. Every page change ends in
 * `onPageSelected`, which calls `stopPlaying` to release the current `MediaPlayer` and `playSong`
 * to create one for the new index. A `Handler` re-posts a runnable that moves the seek bar, and
 * the play button's tag records whether audio is playing. Going back or destroying the screen
 * releases the player, and going back also advances the shared ad counter.
 */
package com.cyleren.audiobanglachora;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyleren.audiobanglachora.model.Utils;
import com.startapp.sdk.adsbase.StartAppAd;

public class RhymesDetailsActivity extends AppCompatActivity {

    ViewPager viewPager;
    SeekBar seekBar;
    /**
     * Null whenever no track is loaded; `stopPlaying` resets it to null after releasing it.
     */
    MediaPlayer mediaPlayer = null;
    ImageView imgPlay, imgNext, imgPrev;
    /**
     * Index into the shared list; it is changed before each `setCurrentItem` call and set again
     * from the selected page.
     */
    private int position = 0;
    private AdView mAdView, mAdView1;
    Handler mSeekbarUpdateHandler = null;
    private InterstitialAd mInterstitialAd;


    /**
     * Re-posts itself every 50 ms, so a 30-second track gives about 600 seek bar updates. Only the
     * `removeCallbacks` call in `stopPlaying` ends the loop.
     */
    Runnable mUpdateSeekbar = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());

            mSeekbarUpdateHandler.postDelayed(this, 50);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rhymes_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("\u0985\u09a1\u09bf\u0993 \u099b\u09dc\u09be ");
        // Reads the index sent by the list screen; `Integer.parseInt` throws if the extra is
        // missing or not a number.
        position = Integer.parseInt(getIntent().getStringExtra("pos"));

        // After the process was killed this screen can be restored before the list screen fills
        // the shared list.
        if (ChoraActivity.rhymesList.isEmpty()) {
            ChoraActivity.prepareMovieData();
        }
        RhymesDetailAdapter mAdapter = new RhymesDetailAdapter(RhymesDetailsActivity.this, ChoraActivity.rhymesList);
        viewPager = findViewById(R.id.viewpager);

        viewPager.setAdapter(mAdapter);
        // The initial page is set before the listener is attached, so it does not trigger
        // `onPageSelected`; the explicit `playSong` call below starts the first track instead.
        viewPager.setCurrentItem(position);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int page, float pageOffset, int pageOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Any page change, whether from a swipe, the buttons or a finished track, arrives
                // here and restarts playback for the new index, so the button shows pause again.
                position = page;
                stopPlaying();
                playSong();
                // The tag set here is the state that the play button's click handler reads.
                imgPlay.setTag("pause");
                imgPlay.setBackground(getResources().getDrawable(R.drawable.ic_pause));

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        playSong();

        imgPrev = findViewById(R.id.imgPrev);
        imgNext = findViewById(R.id.imgNext);
        imgPlay = findViewById(R.id.imgPlay);

        imgPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 this only shows a message. Otherwise, moving the pager fires
                // `onPageSelected`, which replaces the player.
                if (position == 0) {
                    Toast.makeText(getApplicationContext(), "This is first item", Toast.LENGTH_SHORT).show();
                } else {
                    --position;
                    viewPager.setCurrentItem(position);

                }
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgPrev.setVisibility(View.VISIBLE);
                // The last index is size minus 1, which is 27 for the 28 entries
                // `prepareMovieData` creates.
                if (position == ChoraActivity.rhymesList.size() - 1) {
                    Toast.makeText(getApplicationContext(), "This is last item", Toast.LENGTH_SHORT).show();
                } else {
                    ++position;
                    viewPager.setCurrentItem(position);

                }
            }
        });
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "pause" means audio is playing, so a tap pauses it. Any other tag resumes the
                // same player from its paused point after resetting the seek bar's maximum to the
                // track length.
                String imageTag = (String) imgPlay.getTag();
                if (imageTag.equals("pause")) {
                    mediaPlayer.pause();
                    imgPlay.setTag("play");
                    imgPlay.setBackground(getResources().getDrawable(R.drawable.play));

                } else {
                    seekBar.setMax(mediaPlayer.getDuration());
                    mediaPlayer.start();
                    imgPlay.setTag("pause");
                    imgPlay.setBackground(getResources().getDrawable(R.drawable.ic_pause));
                }
            }
        });

        AdRequest adRequest1 = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstial), adRequest1,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Creates a player for the entry at `position`, resets the seek bar, starts playback, then
     * wires seeking, the progress loop and auto-advance. Callers run `stopPlaying` first on page
     * changes, and the check here also stops a player that is still playing.
     */
    private void playSong() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                stopPlaying();

            }
        }
        mSeekbarUpdateHandler = new Handler();
        seekBar = findViewById(R.id.sizeBarDraw);

        // `MediaPlayer.create` returns an already prepared player for the entry's raw audio
        // resource, so `start` can follow without a separate prepare step.
        mediaPlayer = MediaPlayer.create(RhymesDetailsActivity.this, ChoraActivity.rhymesList.get(position).getAudioFile());


        // Exceptions from the seek bar setup or from `start` are only printed, and the rest of the
        // wiring still runs.
        try {
            seekBar.setProgress(0);
            seekBar.setMax(mediaPlayer.getDuration());
            mediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek the player. The runnable's own `setProgress` calls
                // have `fromUser` false, so they cause no seek, and a progress of 0 is ignored.
                if (progress > 0 && mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the thumb is released, seeks again to its final spot, but only while audio
                // is playing.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
        mSeekbarUpdateHandler.postDelayed(mUpdateSeekbar, 0);


        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()

        {

            @Override
            public void onCompletion(MediaPlayer player) {
                // At the last index the track simply ends. Otherwise, moving the pager fires
                // `onPageSelected` to play the next entry; for example, finishing index 3 starts
                // index 4.
                if (position == ChoraActivity.rhymesList.size() - 1) {

                } else {
                    ++position;
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * The null check makes repeated calls harmless. Removing the runnable after release keeps the
     * progress loop from reading a player that no longer exists.
     */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (mSeekbarUpdateHandler != null) {
                mSeekbarUpdateHandler.removeCallbacks(mUpdateSeekbar);
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Releases the player so audio does not outlive the screen.
        stopPlaying();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.share) {

            Utils.shareEasySpa(this);
            return true;
        }

        if (id == R.id.rate) {
            Utils.rateUs(this);
            return true;
        }
        if (id == R.id.more) {
            Utils.moreApp(this);
            return true;
        }
        if (id == R.id.feedBack) {
            Utils.shareToGMail(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Stops audio before the count, finish and ad logic that `ChoraActivity` also uses, so the
        // track does not keep playing behind the list or an ad.
        stopPlaying();
        MainActivity.adsFlag++;
        finish();
        if (MainActivity.adsFlag % 10 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(RhymesDetailsActivity.this);
            } else {
                StartAppAd.showAd(this);
            }
        }
    }
}
