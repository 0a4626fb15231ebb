/*
 * Shows the list of audio rhymes and opens the detail player for the tapped row.
 * `prepareMovieData` fills the static `rhymesList`, which both this screen and
 * `RhymesDetailsActivity` read by index, so a row's position in the list is also its page number
 * on the detail screen. A banner ad is requested when the screen is created. Its load callbacks
 * adjust the list's bottom margin, and on failure they add a StartApp banner in its place. An
 * interstitial is preloaded so that `onBackPressed` can show it on every tenth exit counted by the
 * shared `MainActivity.adsFlag` counter.
 */
package com.cyleren.audiobanglachora;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cyleren.audiobanglachora.adapter.RhymesAdapter;
import com.cyleren.audiobanglachora.model.Rhymes;
import com.cyleren.audiobanglachora.model.Utils;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class ChoraActivity extends AppCompatActivity {
    /**
     * Shared, mutable list of every rhyme. It is filled in place by `prepareMovieData` and read by
     * `RhymesDetailsActivity` through the same static reference, so entries must keep their order
     * for a passed position to find the same rhyme.
     */
    public static ArrayList<Rhymes> rhymesList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RhymesAdapter mAdapter;

    /**
     * Stays null until the interstitial load callback delivers an ad, and is set back to null when
     * loading fails; `onBackPressed` checks it to choose between this ad and the StartApp
     * fallback.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView, mAdView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chora);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("\u0985\u09a1\u09bf\u0993 \u099b\u09a1\u09bc\u09be ");

        recyclerView = findViewById(R.id.my_recycler_view);
        // The adapter gets the shared list before `prepareMovieData` runs below. Because that
        // method clears and refills the same list object rather than replacing it, the adapter's
        // reference stays the one that ends up holding the entries.
        mAdapter = new RhymesAdapter(rhymesList, this);

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // A tap on a row opens the detail player at that row's index; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Intent intent = new Intent(ChoraActivity.this, RhymesDetailsActivity.class);
                // The index travels as a string and is parsed back with `Integer.parseInt` in
                // `RhymesDetailsActivity`; for example, tapping the third row sends "2", which
                // opens page 2.
                intent.putExtra("pos", "" + position);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        prepareMovieData();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                // Leaves room under the list for the loaded banner by setting a bottom margin
                // computed from the `size237dp` dimension divided by the screen density.
                int dpadd = (int) ((getResources().getDimension(R.dimen.size237dp)) / getResources().getDisplayMetrics().density);
                layoutParams.setMargins(0, 0, 0, dpadd);
                recyclerView.setLayoutParams(layoutParams);



            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // When the banner fails, a StartApp banner is added at the bottom centre of the
                // `idAds` layout. Any exception while doing so is swallowed, and the smaller
                // margin below is applied either way.
                try {
                    RelativeLayout layout = findViewById(R.id.idAds);
                    Banner banner = new Banner(ChoraActivity.this);    // Instantiate a Banner View Object
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(banner, bannerParameters);    // Add the banner to the ads layout
                } catch (Exception e) {

                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                int dpadd = (int) ((getResources().getDimension(R.dimen.size100dp)) / getResources().getDisplayMetrics().density);
                layoutParams.setMargins(0, 0, 0, dpadd);
                recyclerView.setLayoutParams(layoutParams);

            }
        });


        AdRequest adRequest1 = new AdRequest.Builder().build();
        // Loads the interstitial early so that it may be ready by the time the user leaves the
        // screen.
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
     * Rebuilds the shared list with 28 entries, indices 0 to 27, in display order. The entries
     * titled "ads", at indices 13 and 25, reuse the image and audio of the entry before them.
     * Every entry is created with 0 as its first argument. `RhymesDetailsActivity` also calls this
     * method when it finds the list empty.
     */
    static void prepareMovieData() {
        // The list is static, so drop entries left from an earlier creation of this screen
        rhymesList.clear();
        Rhymes movie = new Rhymes(0, "\u09b9\u09be\u099f\u09cd\u099f\u09bf\u09ae\u09be \u099f\u09bf\u09ae \u099f\u09bf\u09ae ", R.drawable.hatimatim, R.raw.hatimatim);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09ad\u09cb\u09b0 \u09b9\u09b2\u09cb \u09a6\u09cb\u09b0 \u0996\u09cb\u09b2 ", R.drawable.vorhalo, R.raw.vorhalodor);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09df\u09b0\u09c7 \u0986\u09df \u099f\u09bf\u09df\u09c7 ", R.drawable.ayreay_tiye, R.raw.ayreay_tiye);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0993\u0987 \u09a6\u09c7\u0996\u09be \u09af\u09be\u09df \u09a4\u09be\u09b2 \u0997\u09be\u099b ", R.drawable.oiamder, R.raw.oidekha_tal);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0996\u09cb\u0995\u09a8 \u0996\u09cb\u0995\u09a8 \u09a1\u09be\u0995 \u09aa\u09be\u09dc\u09bf ", R.drawable.khokan_khokan, R.raw.khokan_khokan);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09a8\u09cb\u099f\u09a8 \u09a8\u09cb\u099f\u09a8 \u09aa\u09be\u09df\u09b0\u09be\u0997\u09c1\u09b2\u09bf ", R.drawable.noton_noton, R.raw.noton_noton);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09a4\u09be \u0997\u09be\u099b\u09c7 \u09a4\u09cb\u09a4\u09be \u09aa\u09be\u0996\u09bf ", R.drawable.ata_gache, R.raw.atagache);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09ae \u09aa\u09be\u09a4\u09be \u099c\u09cb\u09dc\u09be \u099c\u09cb\u09dc\u09be ", R.drawable.ampata, R.raw.ampata);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09df \u0986\u09df \u099a\u09be\u0981\u09a6 \u09ae\u09be\u09ae\u09be", R.drawable.chad_mama, R.raw.chad_mama);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0996\u09cb\u0995\u09a8 \u0996\u09cb\u0995\u09a8 \u0995\u09b0\u09c7 \u09ae\u09be\u09df ", R.drawable.khokan_dar, R.raw.khokan_dar);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0993\u0996\u09be\u09a8\u09c7 \u0995\u09c7 \u09b0\u09c7? ", R.drawable.okhane, R.raw.okane_kre);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09a4\u09be\u0987 \u09a4\u09be\u0987 \u09a4\u09be\u0987 ", R.drawable.tai_tai, R.raw.tai_tai);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u099b\u09cb\u099f \u09a8\u09a6\u09c0 ", R.drawable.amader_choto, R.raw.amader_choto);
        rhymesList.add(movie);
        movie = new Rhymes(0, "ads", R.drawable.amader_choto, R.raw.amader_choto);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09ae\u09bf \u09b9\u09ac  ", R.drawable.ami_hobo, R.raw.ami_hobo);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09ac\u09be\u0995 \u09ac\u09be\u0995\u09c1\u09ae \u09aa\u09be\u09df\u09b0\u09be ", R.drawable.bakbakum, R.raw.bakbakum);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u099a\u09be\u0981\u09a6 \u0989\u09a0\u09c7\u099b\u09c7 \u09ab\u09c1\u09b2 \u09ab\u09c1\u099f\u09c7\u099b\u09c7  ", R.drawable.chand_utheche, R.raw.chad_utheche);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09df \u09b0\u09c7 \u0986\u09df \u09ae\u09c7\u09a8\u09bf  ", R.drawable.ayreay_meni, R.raw.ayreay_meni);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09df \u09ac\u09c3\u09b7\u09cd\u099f\u09bf \u099d\u09c7\u0981\u09aa\u09c7 ", R.drawable.aybristi, R.raw.aybristi);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0998\u09c1\u09ae \u09aa\u09be\u09dc\u09be\u09a8\u09bf \u09ae\u09be\u09b8\u09bf \u09aa\u09bf\u09b8\u09bf  ", R.drawable.ghum_parani, R.raw.ghumparani);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0997\u09cd\u09b0\u09be\u09ae ", R.drawable.amader_gram, R.raw.amader_gram);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09a6\u09cb\u09b2 \u09a6\u09cb\u09b2 \u09a6\u09c1\u09b2\u09c1\u09a8\u09bf ", R.drawable.doldol, R.raw.doldol);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u09b8\u09bf\u0982\u09b9 \u09ae\u09be\u09ae\u09be \u09b8\u09bf\u0982\u09b9 \u09ae\u09be\u09ae\u09be ", R.drawable.singha, R.raw.singha);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0996\u09cb\u0995\u09be \u09af\u09be\u09ac\u09c7 \u09b6\u09b6\u09c1\u09b0 \u09ac\u09be\u09dc\u09bf ", R.drawable.khoka_jabe, R.raw.khokajabesosur);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u099a\u09b2 \u099a\u09b2 \u099a\u09b2 \u0989\u09b0\u09cd\u09a6\u09cd\u09a7 \u0997\u0997\u09a8\u09c7 ", R.drawable.chol, R.raw.colcol);
        rhymesList.add(movie);
        movie = new Rhymes(0, "ads", R.drawable.chol, R.raw.colcol);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0996\u09cb\u0995\u09be \u0997\u09c7\u09b2\u09cb \u09ae\u09be\u099b \u09a7\u09b0\u09a4\u09c7 ", R.drawable.khoka_gelo_mach, R.raw.khoka_gelo_mach);
        rhymesList.add(movie);
        movie = new Rhymes(0, "\u0985\u09a6\u09c2\u09b0 \u09ac\u09be\u09a6\u09c1\u09dc \u099a\u09be\u09b2\u09a4\u09be \u09ac\u09be\u09a6\u09c1\u09dc  ", R.drawable.adur_badur, R.raw.adurbadur);
        rhymesList.add(movie);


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
        MainActivity.adsFlag++;
        finish();
        if (MainActivity.adsFlag % 10 == 0) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                StartAppAd.showAd(this);
            }
        }
    }
}
