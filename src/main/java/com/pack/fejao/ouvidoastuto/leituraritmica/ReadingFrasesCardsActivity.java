/*
 * Builds a sequence of rhythm cards by reading Data Matrix codes from the camera, then plays the
 * cards' sounds back in order, either once or on a loop. Each recognized scan stops playback and,
 * on the UI thread, appends a Note to the shared CardRegistry singleton and refreshes the
 * CardListFragment that lists the cards. The erase button removes the newest card. startPlayback
 * builds one MediaPlayer per registry item and chains them. The integer playIndex holds the
 * playback state that stopPlayback, the play button, the completion listeners and the repeating
 * loopChecker all read and write: -1 is idle, 0 and up counts cards as they finish, and -2 marks a
 * finished pass. onResume starts the camera and the loop poll, and onPause stops the camera, the
 * players and both queued runnables.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.util.ArrayList;
import java.util.List;

public class ReadingFrasesCardsActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{
    private static final String TAG = ReadingFigurasCardsActivity.class.getSimpleName();
    /**
     * Besides starting playback, this button's post() is how handleResult queues its registry
     * updates onto the UI thread.
     */
    Button playButton;
    Button loopButton;
    Button eraseButton;
    /**
     * Holds one player per card, in the same order as the registry items. startPlayback fills it,
     * and a slot is set to null once its player has been released, so a null slot means that card
     * already finished or was stopped.
     */
    MediaPlayer[] players;
    /**
     * Playback state. -1 means idle, 0..n-1 is the number of cards already finished in the current
     * pass, and -2 means all n cards finished. The play button acts only at -1, and stopPlayback
     * touches the players array only when the value is 0 or more.
     */
    int playIndex = -1;
    /**
     * Starts true, so a finished pass restarts on its own until the user turns looping off with
     * loopButton.
     */
    boolean loopEnabled = true;
    /**
     * Tracks the camera flash. onOptionsItemSelected flips it, and onPrepareOptionsMenu reads it
     * to choose the menu icon.
     */
    boolean flashOn = false;
    /**
     * Every scanned card is created with this same duration.
     */
    final int cardDuration = 1;
    /**
     * Assigned in onCreate from the intent extra "tipoSomEscolhido". handleResult compares it with
     * the neutral option string to decide which sound file a scanned card gets.
     */
    String soundType = "";

    /**
     * Created in onCreate and placed inside content_frame. Its camera runs from onResume to
     * onPause.
     */
    private ZXingScannerView scannerView;

    /**
     * Puts the given fragment into notesContainer under the tag "fragment", replacing any fragment
     * already there. Only onCreate calls this, and only on a fresh start, so a recreated activity
     * keeps the fragment that the FragmentManager restores.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().replace(R.id.notesContainer, fragment, "fragment").commit();
    }

    /**
     * The scanner calls this with each decoded code. The text is matched against 64 known codes,
     * S1 to S30 and C1 to C34. A match stops playback and queues one new Note onto the end of the
     * registry; any other text only shows a toast. Scanning resumes one second later whatever the
     * outcome, so a card held before the camera is added again about every second.
     */
    @Override
    public void handleResult(Result result) {
        // The text of the decoded symbol. setFormats in onCreate limits decoding to Data Matrix,
        // so only that format reaches here.
        final String resultString = result.getText();
        // compareTo returns 0 only for identical strings, so matching is exact and case-sensitive.
        // For example "s1" or "S1 " fall through to the toast, and "S1" does not match "S10".
        if(resultString.compareTo("S1") == 0){
            // Playback is stopped before the registry changes. That releases the players array,
            // which was sized from the old item count, and returns playIndex to -1. The next play
            // then builds players for the longer list.
            stopPlayback();
            // The registry update and the list refresh run from playButton's message queue on the
            // UI thread, after this method returns, not inside the scanner callback.
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    // If soundType equals the neutral option string, the card gets the plain sound
                    // resource. Any other value gets the resource whose name ends in s.
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        // The new note's first argument is the registry size before the add, which
                        // is the index the note will take. With three cards already listed, this
                        // S1 card gets 3. In this activity cards are only appended here and
                        // removed only from the end by the erase button, so this number stays
                        // equal to the card's position in the list.
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S1", R.drawable.nota_s001, R.raw.s001, cardDuration));
                    }
                    else {
                        // Builds the same note with the alternate sound. The code string, image
                        // and duration do not depend on soundType.
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S1", R.drawable.nota_s001, R.raw.s001s, cardDuration));
                    }
                    // A static call that makes the fragment show the card just appended.
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S2") == 0){
            // Every branch repeats the S1 steps and differs only in the code string and the
            // three-digit resource number, which is the code's number padded with zeros. S2 uses
            // nota_s002 with s002 or s002s. A change to one branch's steps has to be copied into
            // all 64.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S2", R.drawable.nota_s002, R.raw.s002, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S2", R.drawable.nota_s002, R.raw.s002s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });
        }
        else if(resultString.compareTo("S3") == 0){
            // stopPlayback runs right away rather than inside the posted runnable. Sound stops as
            // soon as a match is decoded, even though the card shows up only when the UI queue
            // reaches the runnable.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S3", R.drawable.nota_s003, R.raw.s003, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S3", R.drawable.nota_s003, R.raw.s003s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });
        }
        else if(resultString.compareTo("S4") == 0){
            // The tests run top to bottom, so a C code is compared with all 30 S codes before its
            // own branch is reached.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S4", R.drawable.nota_s004, R.raw.s004, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S4", R.drawable.nota_s004, R.raw.s004s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S5") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S5", R.drawable.nota_s005, R.raw.s005, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S5", R.drawable.nota_s005, R.raw.s005s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S6") == 0){
            // soundType is assigned only in onCreate, so every card scanned during one visit to
            // this screen gets the same sound variant.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S6", R.drawable.nota_s006, R.raw.s006, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S6", R.drawable.nota_s006, R.raw.s006s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S7") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S7", R.drawable.nota_s007, R.raw.s007, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S7", R.drawable.nota_s007, R.raw.s007s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S8") == 0){
            // No duplicate check is made. Scanning a code that is already listed appends another
            // card with the next index.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S8", R.drawable.nota_s008, R.raw.s008, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S8", R.drawable.nota_s008, R.raw.s008s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S9") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S9", R.drawable.nota_s009, R.raw.s009, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S9", R.drawable.nota_s009, R.raw.s009s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S10") == 0){
            // Two-digit codes are padded too: S10 uses nota_s010 with s010 or s010s. The exact
            // match keeps this branch from being taken for S1.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S10", R.drawable.nota_s010, R.raw.s010, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S10", R.drawable.nota_s010, R.raw.s010s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S11") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S11", R.drawable.nota_s011, R.raw.s011, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S11", R.drawable.nota_s011, R.raw.s011s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S12") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S12", R.drawable.nota_s012, R.raw.s012, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S12", R.drawable.nota_s012, R.raw.s012s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S13") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S13", R.drawable.nota_s013, R.raw.s013, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S13", R.drawable.nota_s013, R.raw.s013s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S14") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S14", R.drawable.nota_s014, R.raw.s014, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S14", R.drawable.nota_s014, R.raw.s014s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S15") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S15", R.drawable.nota_s015, R.raw.s015, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S15", R.drawable.nota_s015, R.raw.s015s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S16") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S16", R.drawable.nota_s016, R.raw.s016, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S16", R.drawable.nota_s016, R.raw.s016s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S17") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S17", R.drawable.nota_s017, R.raw.s017, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S17", R.drawable.nota_s017, R.raw.s017s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S18") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S18", R.drawable.nota_s018, R.raw.s018, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S18", R.drawable.nota_s018, R.raw.s018s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S19") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S19", R.drawable.nota_s019, R.raw.s019, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S19", R.drawable.nota_s019, R.raw.s019s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S20") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S20", R.drawable.nota_s020, R.raw.s020, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S20", R.drawable.nota_s020, R.raw.s020s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S21") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S21", R.drawable.nota_s021, R.raw.s021, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S21", R.drawable.nota_s021, R.raw.s021s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S22") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S22", R.drawable.nota_s022, R.raw.s022, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S22", R.drawable.nota_s022, R.raw.s022s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S23") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S23", R.drawable.nota_s023, R.raw.s023, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S23", R.drawable.nota_s023, R.raw.s023s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S24") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S24", R.drawable.nota_s024, R.raw.s024, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S24", R.drawable.nota_s024, R.raw.s024s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S25") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S25", R.drawable.nota_s025, R.raw.s025, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S25", R.drawable.nota_s025, R.raw.s025s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S26") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S26", R.drawable.nota_s026, R.raw.s026, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S26", R.drawable.nota_s026, R.raw.s026s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S27") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S27", R.drawable.nota_s027, R.raw.s027, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S27", R.drawable.nota_s027, R.raw.s027s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S28") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S28", R.drawable.nota_s028, R.raw.s028, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S28", R.drawable.nota_s028, R.raw.s028s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S29") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S29", R.drawable.nota_s029, R.raw.s029, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S29", R.drawable.nota_s029, R.raw.s029s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("S30") == 0){
            // This is the highest S code handled. S31 or above fails every remaining C test and
            // ends at the toast.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S30", R.drawable.nota_s030, R.raw.s030, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "S30", R.drawable.nota_s030, R.raw.s030s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C1") == 0){
            // The C codes follow the same pattern with the nota_c image prefix and the c sound
            // prefix. C1 and S1 are separate cards with their own image and sounds.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C1", R.drawable.nota_c001, R.raw.c001, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C1", R.drawable.nota_c001, R.raw.c001s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C2") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C2", R.drawable.nota_c002, R.raw.c002, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C2", R.drawable.nota_c002, R.raw.c002s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C3") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C3", R.drawable.nota_c003, R.raw.c003, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C3", R.drawable.nota_c003, R.raw.c003s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C4") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C4", R.drawable.nota_c004, R.raw.c004, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C4", R.drawable.nota_c004, R.raw.c004s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C5") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C5", R.drawable.nota_c005, R.raw.c005, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C5", R.drawable.nota_c005, R.raw.c005s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C6") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C6", R.drawable.nota_c006, R.raw.c006, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C6", R.drawable.nota_c006, R.raw.c006s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C7") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C7", R.drawable.nota_c007, R.raw.c007, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C7", R.drawable.nota_c007, R.raw.c007s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C8") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C8", R.drawable.nota_c008, R.raw.c008, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C8", R.drawable.nota_c008, R.raw.c008s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C9") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C9", R.drawable.nota_c009, R.raw.c009, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C9", R.drawable.nota_c009, R.raw.c009s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C10") == 0){
            // C10 maps to nota_c010 with c010 or c010s, padded like S10.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C10", R.drawable.nota_c010, R.raw.c010, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C10", R.drawable.nota_c010, R.raw.c010s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C11") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C11", R.drawable.nota_c011, R.raw.c011, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C11", R.drawable.nota_c011, R.raw.c011s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C12") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C12", R.drawable.nota_c012, R.raw.c012, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C12", R.drawable.nota_c012, R.raw.c012s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C13") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C13", R.drawable.nota_c013, R.raw.c013, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C13", R.drawable.nota_c013, R.raw.c013s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C14") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C14", R.drawable.nota_c014, R.raw.c014, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C14", R.drawable.nota_c014, R.raw.c014s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C15") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C15", R.drawable.nota_c015, R.raw.c015, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C15", R.drawable.nota_c015, R.raw.c015s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C16") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C16", R.drawable.nota_c016, R.raw.c016, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C16", R.drawable.nota_c016, R.raw.c016s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C17") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C17", R.drawable.nota_c017, R.raw.c017, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C17", R.drawable.nota_c017, R.raw.c017s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C18") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C18", R.drawable.nota_c018, R.raw.c018, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C18", R.drawable.nota_c018, R.raw.c018s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C19") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C19", R.drawable.nota_c019, R.raw.c019, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C19", R.drawable.nota_c019, R.raw.c019s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C20") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C20", R.drawable.nota_c020, R.raw.c020, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C20", R.drawable.nota_c020, R.raw.c020s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C21") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C21", R.drawable.nota_c021, R.raw.c021, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C21", R.drawable.nota_c021, R.raw.c021s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C22") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C22", R.drawable.nota_c022, R.raw.c022, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C22", R.drawable.nota_c022, R.raw.c022s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C23") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C23", R.drawable.nota_c023, R.raw.c023, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C23", R.drawable.nota_c023, R.raw.c023s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C24") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C24", R.drawable.nota_c024, R.raw.c024, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C24", R.drawable.nota_c024, R.raw.c024s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C25") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C25", R.drawable.nota_c025, R.raw.c025, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C25", R.drawable.nota_c025, R.raw.c025s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C26") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C26", R.drawable.nota_c026, R.raw.c026, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C26", R.drawable.nota_c026, R.raw.c026s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C27") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C27", R.drawable.nota_c027, R.raw.c027, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C27", R.drawable.nota_c027, R.raw.c027s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C28") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C28", R.drawable.nota_c028, R.raw.c028, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C28", R.drawable.nota_c028, R.raw.c028s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C29") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C29", R.drawable.nota_c029, R.raw.c029, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C29", R.drawable.nota_c029, R.raw.c029s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C30") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C30", R.drawable.nota_c030, R.raw.c030, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C30", R.drawable.nota_c030, R.raw.c030s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C31") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C31", R.drawable.nota_c031, R.raw.c031, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C31", R.drawable.nota_c031, R.raw.c031s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C32") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C32", R.drawable.nota_c032, R.raw.c032, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C32", R.drawable.nota_c032, R.raw.c032s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });

        }
        else if(resultString.compareTo("C33") == 0){
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C33", R.drawable.nota_c033, R.raw.c033, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C33", R.drawable.nota_c033, R.raw.c033s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });
        }
        else if(resultString.compareTo("C34") == 0){
            // This is the last recognized code. Any text that fails this test reaches the toast
            // branch and changes nothing else.
            stopPlayback();
            playButton.post(new Runnable() {
                @Override
                public void run() {
                    if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C34", R.drawable.nota_c034, R.raw.c034, cardDuration));
                    }
                    else {
                        CardRegistry.getInstance().addItem(new Note(CardRegistry.getInstance().getItems().size(), "C34", R.drawable.nota_c034, R.raw.c034s, cardDuration));
                    }
                    CardListFragment.refreshList();
                }
            });
        }
        else{
            // Unknown card code
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }
        // The scanner delivers one result and then holds its preview until resumeCameraPreview is
        // called. This delay spaces scans one second apart for every outcome. An invalid code has
        // by then left playback running and the registry unchanged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes this activity again as the result handler, so the next decoded code also
                // arrives in handleResult.
                scannerView.resumeCameraPreview(ReadingFrasesCardsActivity.this);
            }
        }, 1000);
    }
    /**
     * Both handlers are created along with the activity on the main thread. loopChecker and
     * playbackStarter therefore run on the UI thread, in turn with the button listeners and the
     * posted registry updates, and share playIndex with them.
     */
    Handler loopHandler = new Handler();
    /**
     * A separate handler just for playbackStarter, so removeCallbacks can cancel a queued restart
     * without touching the loop poll.
     */
    Handler playHandler = new Handler();
    /**
     * Polls every 500 ms from onResume until onPause. When a pass has ended (-2) and looping is
     * on, it sets playIndex to 0 and schedules playbackStarter one second later. Setting 0 keeps
     * the next poll from scheduling a second restart during that wait. When looping is off, -2
     * becomes -1 so the play button works again.
     */
    Runnable loopChecker = new Runnable() {
        @Override
        public void run() {
            if(loopEnabled) {
                if(playIndex == -2) {
                    // During this one-second wait every players slot is already null. If a scan or
                    // erase calls stopPlayback in this gap, its null check skips the slots and its
                    // removeCallbacks drops the queued start.
                    playIndex = 0;
                    playHandler.postDelayed(playbackStarter, 1000);
                }
            }
            else{
                // If looping is switched back on after this reset, the pass does not restart; only
                // the play button starts it from -1.
                if(playIndex == -2)
                    playIndex = -1;
            }
            // Reposts itself, so the poll keeps running until onPause removes it. onResume posts
            // it again.
            loopHandler.postDelayed(this, 500);
        }
    };
    /**
     * Wrapped in its own runnable so playHandler can cancel exactly this queued start.
     */
    Runnable playbackStarter = new Runnable() {
        @Override
        public void run() {
            startPlayback();
        }
    };

    /**
     * Resets playIndex to 0. For a non-empty registry it creates one player per card from that
     * card's sound resource, links each player to the next with setNextMediaPlayer so the next
     * starts when one completes, and starts the first. Completion listeners count finished cards
     * in playIndex and release each player. With no cards the state goes straight back to -1. The
     * play button calls this only at -1, and the loop path calls it only after a finished pass.
     */
    public void startPlayback(){
        playIndex = 0;
        // An empty registry skips all player work, and the else branch puts playIndex back to -1
        // so a later tap on play is not ignored.
        if(CardRegistry.getInstance().getItems().size() > 0) {
            // The array length equals the item count when built. The listeners and stopPlayback
            // both index it. Scanning and erasing both call stopPlayback before they change the
            // registry, so in this activity the count does not change during a running pass.
            players = new MediaPlayer[CardRegistry.getInstance().getItems().size()];
            for (int i = 0; i < CardRegistry.getInstance().getItems().size(); i++) {
                // Registry items are Pairs whose second element is the Note. Its sound resource
                // was fixed at scan time from soundType.
                players[i] = MediaPlayer.create(getBaseContext(), CardRegistry.getInstance().getItems().get(i).second.getSoundResource());
            }
            // The loop starts at 1 and links i-1 to i, so n cards get n-1 links and the last
            // player has no successor. For example, 3 cards give the links 0→1 and 1→2.
            for(int i = 1; i < CardRegistry.getInstance().getItems().size(); i++){
                players[i-1].setNextMediaPlayer(players[i]);
            }
            for(int i = 0; i < CardRegistry.getInstance().getItems().size(); i++){
                // Copied into a final local because the anonymous listener cannot capture the loop
                // variable i, which keeps changing.
                final int playerIndex = i;
                players[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Counts finished cards, so after k completions playIndex is k.
                        playIndex++;
                        // Releases the finished player and clears its slot, so stopPlayback later
                        // skips it.
                        players[playerIndex].release();
                        players[playerIndex] = null;
                        // Compared with the registry size read at this moment. With 3 cards the
                        // count goes 1, 2, 3, and the third completion marks the pass finished
                        // with -2. loopChecker then restarts the pass or resets it to idle.
                        if(playIndex == CardRegistry.getInstance().getItems().size()){
                            playIndex = -2;
                        }
                    }
                });
            }
            // Only the first player is started here; the rest start through the chain.
            players[0].start();
        }
        else
            playIndex = -1;
    }

    /**
     * Cancels a pending loop restart, then stops the player at playIndex and the later ones
     * waiting in the chain. The first check skips the idle and finished states, where no player
     * is left. The null check skips a slot already released by its completion listener. The
     * state is always left idle.
     */
    public void stopPlayback(){
        // Cancelling the queued start matters in the gap after loopChecker has set playIndex to 0.
        // Without it, the restart would still fire after this method has set the state back to -1.
        playHandler.removeCallbacks(playbackStarter);
        // A value of 0 or more also covers that gap, when every slot is already null.
        if(playIndex != -1 && playIndex != -2) {
            for(int i = 0; i < players.length; i++) {
                if(players[i] != null) {
                    // Calls stop on players that are sounding or still waiting in the chain, then
                    // releases them.
                    players[i].stop();
                    players[i].release();
                    players[i] = null;
                }
            }
        }
        playIndex = -1;
    }

    /**
     * Sets up the screen, a scanner limited to Data Matrix, and the three buttons. On a fresh
     * start it empties the shared registry and shows the card list. It then asks for the camera
     * permission if needed and reads the sound type from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_frases_cards);

        // Shows the up arrow. Its android.R.id.home click is handled in onOptionsItemSelected by
        // calling onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display from timing out while cards are scanned without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setTitle(R.string.z_reading_frases_title);

        playButton = (Button)findViewById(R.id.bttPlay);
        loopButton = (Button)findViewById(R.id.bttLoop);
        eraseButton = (Button)findViewById(R.id.bttErase);

        final ViewGroup camView = (ViewGroup)findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        // The flash starts off, matching flashOn's initial false.
        scannerView.setFlash(false);
        List<BarcodeFormat> formatList = new ArrayList<BarcodeFormat>();
        // Only Data Matrix symbols are decoded; other barcode types never reach handleResult.
        formatList.add(BarcodeFormat.DATA_MATRIX);
        scannerView.setFormats(formatList);
        camView.addView(scannerView);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback only from idle (-1). A tap during a pass, or while a finished
                // pass waits for loopChecker, is ignored, so two chains never run over the same
                // players array.
                if(playIndex == -1)
                    startPlayback();
            }
        });

        loopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles looping and swaps the button background to show the new state. The
                // change takes effect at the first loopChecker poll after a pass ends.
                if(loopEnabled) {
                    loopButton.setBackgroundResource(R.drawable.btt_loop_style);
                    loopEnabled = false;
                }
                else {
                    loopButton.setBackgroundResource(R.drawable.btt_loop_enabled_style);
                    loopEnabled = true;
                }
            }
        });

        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback first, so no player built for the old list outlives the removal.
                // With an empty registry, stopping is all the tap does.
                stopPlayback();
                if(CardRegistry.getInstance().getItems().size() > 0) {
                    // Index size-1 is the newest card, so repeated taps undo scans in reverse
                    // order.
                    CardRegistry.getInstance().removeItem(CardRegistry.getInstance().getItems().size() - 1);
                    CardListFragment.refreshList();
                }
            }
        });

        // The registry is a singleton that outlives this activity, so a fresh start clears cards
        // left from an earlier visit. On recreation, such as after a configuration change, the
        // cards and the restored fragment are kept.
        if (savedInstanceState == null) {
            CardRegistry.getInstance().getItems().clear();
            showFragment(CardListFragment.newInstance());
        }

        // Ask for the camera permission if it is not granted yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the code onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Without extras, soundType keeps its initial value, so scanned cards take the
            // non-neutral sound branch.
            soundType = extras.getString("tipoSomEscolhido");
        }
    }

    /**
     * Returning true shows the inflated training_menu. Its flash item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.training_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and flash are handled here and return true; any other item returns whatever the
        // superclass answers.
        boolean returnSuper = true;

        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.flash:
                // Flips the camera flash and switches the icon to match. onPrepareOptionsMenu
                // reads the same flag when the menu is rebuilt.
                flashOn = !flashOn;
                scannerView.setFlash(flashOn);
                if(flashOn)
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
                else
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
                break;

            default:
                returnSuper = super.onOptionsItemSelected(item);
                break;
        }
        return returnSuper;
    }
    /**
     * Releases the camera and all players and removes both queued runnables, so no sound and no
     * restart happen while the screen is hidden. onResume starts the camera and the poll again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();           // Stop camera on pause
        stopPlayback();
        // Without this the poll would keep reposting itself, and each onResume would add another
        // copy. stopPlayback has already removed playbackStarter, so the next removal finds
        // nothing left to cancel.
        loopHandler.removeCallbacks(loopChecker);
        playHandler.removeCallbacks(playbackStarter);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the flash icon from flashOn each time the menu is prepared, so the icon matches the
        // flash state after the menu is rebuilt.
        MenuItem toggleFlash = menu.findItem(R.id.flash);
        if(flashOn)
            toggleFlash.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
        else
            toggleFlash.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the answer to the request made in onCreate with code 1. A grant needs no action
     * here, because onResume starts the camera. A denial, or an empty result from a cancelled
     * request, closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // Camera permission denied: close the screen.
                    finish();
                }
                // Any other request code is ignored.
                return;
            }

        }
    }
    /**
     * Registers this activity for scan results before starting the camera, then starts the loop
     * poll at once. onPause undoes the camera start and the poll.
     */
    @Override
    protected void onResume() {
        super.onResume();

        scannerView.setResultHandler(this);     // Register ourselves as a handler for scan results.
        scannerView.startCamera();         // Start camera on resume
        loopHandler.postDelayed(loopChecker, 0);
    }
}
