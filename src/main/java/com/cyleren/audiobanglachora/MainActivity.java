package com.cyleren.audiobanglachora;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: opens the rhymes list and finishes. Also holds the back-press count that both
 * screens share for their ads.
 */
public class MainActivity extends AppCompatActivity {
    public static int adsFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ChoraActivity.class));
        finish();
    }
}
