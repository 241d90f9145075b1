/*
 * Shows every entry of the default SharedPreferences as a "key: value" line in a list, sorted by
 * key. An up arrow in the action bar behaves like Back.
 */
package com.pack.fejao.ouvidoastuto;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lists the records that GamesWinnerActivity keeps in the default SharedPreferences, one line
 * per key with its score.
 */
public class HighScoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_score);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.z_highscore_title);

        ArrayList<String> records = new ArrayList<>();
        // Copying getAll into a TreeMap orders the lines by key, so contrarelogio_cards_... comes
        // before contrarelogio_figuras_...; an empty store gives an empty list.
        for (Map.Entry<String, ?> record : new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(this).getAll()).entrySet()) {
            records.add(record.getKey() + ": " + record.getValue());
        }

        ListView list = (ListView) findViewById(R.id.highscore_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, records));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home; it is handled as Back and consumed, and any
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
