package com.cyleren.audiobanglachora;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity as the launcher would, starts the activity it asks for, and
 * prints what the list screen shows. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ChoraActivity list = ChoraActivityTest.launch();
        System.out.println("Title: " + list.getSupportActionBar().getTitle());
        System.out.println("Rhymes in the list: " + ChoraActivity.rhymesList.size());
        RecyclerView rows = list.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Row " + i + ": " + ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }
}
