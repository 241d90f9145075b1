/*
 * Runs a one-minute timed listening game. After a three-second countdown it plays a random phrase
 * of note sounds. The player then scans printed note cards with the camera into the shared
 * CardRegistry list, and the check button compares the scanned ids, in order, with the played
 * sequence. onCreate reads the chosen deck, sound type and stage from the intent, builds the
 * per-stage note lists, fills the card pool and draws the first sequence, and onResume starts the
 * camera and the clock. Two Handler tasks drive the clock: the countdown task hands over to the
 * minute task, which opens the results screen once a minute has passed. A correct answer clears
 * the scans and plays a new phrase, a wrong one costs points but keeps the scans, and onPause
 * halts camera, clock and sound until onResume restarts them from the saved elapsed time.
 */
package com.pack.fejao.ouvidoastuto.games;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;

import java.util.ArrayList;
import java.util.Random;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Scanner results reach this activity through handleResult, because onResume registers it as the
 * scanner view's result handler.
 */
public class ContraRelogioFrasesCardsActivity extends AppCompatActivity
        implements ZXingScannerView.ResultHandler
{

    private static final String TAG = ContraRelogioFrasesCardsActivity.class.getSimpleName();

    /**
     * Holds the card list fragment, since showFragment replaces R.id.notesContainer. Its
     * background is also animated green or red after each check.
     */
    FrameLayout notesContainer;
    /**
     * Shows the countdown digits 3, 2, 1 first, then the remaining game time as m:ss.
     */
    TextView timerText;
    TextView stageText;
    TextView pointsText;
    Button eraseButton;
    /**
     * Declared as AppCompatButton so that onCreate can call setSupportBackgroundTintList on it.
     */
    AppCompatButton checkButton;
    Button playButton;

    /**
     * Created in onCreate and released in onDestroy; the phrase playback uses mediaPlayers
     * instead.
     */
    MediaPlayer mediaPlayer;
    /**
     * One player per card of the current sequence, replaced by each playSequence call. A slot
     * becomes null once its player is released, either by its completion listener or by
     * stopSequence.
     */
    MediaPlayer[] mediaPlayers;

    /**
     * Added into R.id.content_frame in onCreate and set to report only Data Matrix codes.
     */
    private ZXingScannerView scannerView;
    /**
     * Passed to requestPermissions. onRequestPermissionsResult switches on the literal 1, so the
     * two values must stay equal.
     */
    final int requestCode = 1;

    /**
     * Filled once by loadCards from fixed indices of the simple note set. Stage n of the game uses
     * lists 1 to n.
     */
    ArrayList<Note> simpleStage1Notes = new ArrayList<>();
    ArrayList<Note> simpleStage2Notes = new ArrayList<>();
    ArrayList<Note> simpleStage3Notes = new ArrayList<>();
    ArrayList<Note> simpleStage4Notes = new ArrayList<>();
    ArrayList<Note> simpleStage5Notes = new ArrayList<>();
    ArrayList<Note> simpleStage6Notes = new ArrayList<>();
    ArrayList<Note> simpleStage7Notes = new ArrayList<>();

    /**
     * Filled once by loadCards from fixed indices of the compound note set, and used the same way
     * as the simple lists.
     */
    ArrayList<Note> compoundStage1Notes = new ArrayList<>();
    ArrayList<Note> compoundStage2Notes = new ArrayList<>();
    ArrayList<Note> compoundStage3Notes = new ArrayList<>();
    ArrayList<Note> compoundStage4Notes = new ArrayList<>();
    ArrayList<Note> compoundStage5Notes = new ArrayList<>();
    ArrayList<Note> compoundStage6Notes = new ArrayList<>();
    ArrayList<Note> compoundStage7Notes = new ArrayList<>();

    /**
     * Rebuilt by fillCardPool from the stage lists for the current stage and deck. drawSequence
     * picks from it by random index.
     */
    ArrayList<Note> cardPool = new ArrayList<>();
    /**
     * The ordered phrase that is played and must be scanned back in the same order. The same card
     * may appear more than once.
     */
    ArrayList<Note> sequence = new ArrayList<>();
    /**
     * Each distinct card of sequence once, in the order it was first drawn; it is written only by
     * drawSequence.
     */
    ArrayList<Note> uniqueSequence = new ArrayList<>();

    /**
     * Ranges from 1 to 7 and is set by setStageFromOption. It selects how many stage lists
     * fillCardPool merges and is shown in stageText.
     */
    int stage = 1;
    int baseStage = 1;
    /**
     * 0 means simple notes only, 1 compound only and 2 both, as fillCardPool reads it. It is read
     * from the "deckEscolhido" extra and sent back to the results screen.
     */
    int deckIndex = 0;
    /**
     * Chooses which set of raw sound resources loadCards assigns. When the intent has extras but
     * no such key, Bundle.getString returns null, and the equals call in loadCards then throws.
     */
    String soundType = "";
    /**
     * Matched against the stage option strings by setStageFromOption, and passed on unchanged to
     * the results screen.
     */
    String stageName = "";
    int stageIndex = 0;
    /**
     * Rises by 100 for each correct check and falls by 50 for each wrong one, never going below 0.
     */
    int score = 0;
    int correctCount = 0;
    int errorCount = 0;

    boolean flashEnabled = false;

    String pendingCode = "";

    /**
     * -1 means no phrase is playing. Otherwise it counts how many players of the current phrase
     * have completed. The play button acts only at -1.
     */
    int playingIndex = -1;

    /**
     * Created during activity construction on the main thread, so both timer tasks run on the UI
     * thread and may touch views directly.
     */
    Handler countdownHandler = new Handler();
    Handler minuteHandler = new Handler();
    /**
     * Wall-clock base chosen so that currentTimeMillis minus startTime equals the elapsed time of
     * the active phase.
     */
    long startTime = 0;
    /**
     * Refreshed on every tick of either task. After a pause, resumeTimer rebuilds startTime from
     * it, so time spent paused does not count.
     */
    long elapsedTime = 0;
    int penaltyTime = 0;
    /**
     * Stays true until the minute task first runs. resumeTimer uses it to pick which task to
     * restart.
     */
    boolean isCountingDown = true;

    /**
     * Counts 3, 2, 1 on the timer label, then starts the minute clock and the first playback.
     */
    Runnable countdownTask = new Runnable()
    {
        @Override
        public void run()
        {
            long millis = System.currentTimeMillis() - startTime;
            elapsedTime = millis;
            // Example: at 1.2 s seconds is 1, and |1 % 60 - 3| gives 2 on the label. At 0.4 s the
            // label shows 3, and at 3.0 s the result is 0, which ends the countdown.
            int seconds = (int) (millis / 1000);
            seconds = Math.abs(seconds % 60 - 3);

            if (seconds != 0)
            {
                timerText.setText(String.format("%d", seconds));
                // Reposted every half second, so the label keeps refreshing until 3 seconds have
                // passed.
                countdownHandler.postDelayed(this, 500);
            }
            else
            {
                // Resetting the base makes the minute task count from zero instead of including
                // the three countdown seconds.
                elapsedTime = 0;
                startTime = System.currentTimeMillis() - elapsedTime;
                // Posted with no delay, so the minute display takes over the label at once.
                minuteHandler.postDelayed(minuteTimerTask, 0);
                // The first phrase is drawn in onCreate but only heard here, once the countdown
                // ends.
                playSequence();
            }
        }
    };

    /**
     * Shows the time left in a one-minute round and ends the game when the minute is over.
     */
    Runnable minuteTimerTask = new Runnable()
    {
        @Override
        public void run()
        {
            // From now on a pause and resume restarts this task instead of the countdown.
            isCountingDown = false;
            long millis = System.currentTimeMillis() - startTime;
            elapsedTime = millis;
            int seconds = (int) (millis / 1000);
            // Example: at 15.2 s seconds is 15 and minutes 0, so the label reads 60 - 15 = 45 as
            // "0:45". At 60.0 s minutes becomes 1.
            int minutes = seconds / 60;
            seconds = 60 - seconds % 60;

            // A remainder of 0 gives 60, which would print as "0:60", so it is written as "1:00"
            // instead.
            if (seconds == 60)
            {
                timerText.setText("1:00");
            }
            else
            {
                timerText.setText(String.format("%d:%02d", minutes, seconds));
            }
            // Once a full minute has passed, the label is forced to 0:00 and the results screen
            // opens. The task is not reposted, so the clock stops.
            if (minutes > 0)
            {
                timerText.setText("0:00");
                openWinner();
            }
            else
            {
                // The task reposts itself every half second only while the minute is still
                // running.
                minuteHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Replaces whatever fragment the notes container holds, under the tag "fragment".
     */
    private void showFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction().replace(R.id.notesContainer, fragment, "fragment").commit();
    }

    /**
     * Passes game type, mode, deck, stage name, score and the two counts to GamesWinnerActivity.
     * It then finishes this screen, so Back does not return to a finished round.
     */
    private void openWinner()
    {
        Intent goWinnerWindow = new Intent(this, GamesWinnerActivity.class);
        goWinnerWindow.putExtra("tipoJogoEscolhido", getString(R.string.z_games_options_type_contrarelogio_cards));
        goWinnerWindow.putExtra("modoJogoEscolhido", getString(R.string.z_games_options_mode_frases));
        goWinnerWindow.putExtra("deckEscolhido", deckIndex);
        goWinnerWindow.putExtra("etapaEscolhida", stageName);
        goWinnerWindow.putExtra("pontuacao", score);
        goWinnerWindow.putExtra("corretos", correctCount);
        goWinnerWindow.putExtra("erros", errorCount);
        startActivity(goWinnerWindow);
        finish();
    }

    /**
     * Restarts whichever timer task was active, shifting startTime so the elapsed time carries on.
     * Example: paused with elapsedTime 1500 and resumed at 100000 ms, startTime becomes 98500, so
     * the next tick reads 1.5 s.
     */
    private void resumeTimer()
    {
        if (isCountingDown)
        {
            startTime = System.currentTimeMillis() - elapsedTime;
            countdownHandler.postDelayed(countdownTask, 0);
        }
        else
        {
            startTime = System.currentTimeMillis() - elapsedTime;
            minuteHandler.postDelayed(minuteTimerTask, 0);
        }
    }

    /**
     * Turns a scanned code into a Note appended to the shared registry. It then asks the scanner
     * to resume after one second.
     */
    @Override
    public void handleResult(Result result)
    {

        final String myResult = result.getText();

        // "S1" to "S30" map to ids 1 to 30, and "C1" to "C34" to ids 31 to 64, which are the same
        // ids loadCards gives. The check button compares only ids, so the weight of 1 and the
        // sound resource set here do not affect scoring.
        if (myResult.compareTo("S1") == 0)
        {
            // Each scan appends to the end of the registry, so the scan order is the answer order.
            // Scanning a card twice adds it twice.
            CardRegistry.getInstance().addItem(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S2") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S3") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S4") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S5") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S6") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S7") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S8") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S9") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S10") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S11") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S12") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S13") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S14") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S15") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S16") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S17") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S18") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S19") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S20") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S21") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S22") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S23") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S24") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S25") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S26") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S27") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S28") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S29") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("S30") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C1") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C2") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C3") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C4") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C5") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C6") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C7") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C8") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C9") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C10") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C11") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C12") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C13") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C14") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C15") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C16") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C17") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C18") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C19") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C20") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C21") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C22") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C23") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C24") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C25") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C26") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C27") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C28") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C29") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C30") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C31") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C32") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C33") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            CardListFragment.refreshList();
        }
        else if (myResult.compareTo("C34") == 0)
        {
            CardRegistry.getInstance().addItem(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
            CardListFragment.refreshList();
        }
        else
        {
            // Any other code text adds nothing to the registry, but the scanner is still resumed
            // below.
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }

        // Apenas um scan por segundo.
        Handler handler = new Handler();
        // After delivering a result the scanner view stops reporting until resumeCameraPreview is
        // called. Without this delayed call, no further cards would register.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scannerView.resumeCameraPreview(ContraRelogioFrasesCardsActivity.this);
            }
        }, 1000);
    }

    /**
     * Flashes the container green, scores the answer, and starts a fresh phrase from the same
     * stage and deck.
     */
    public void onCorrectAnswer()
    {
        //Green
        ObjectAnimator colorFade = ObjectAnimator.ofInt(notesContainer, "backgroundColor", Color.WHITE, Color.GREEN);
        // 250 ms forward plus one reversed repeat gives a 500 ms flash that ends on white again.
        colorFade.setDuration(250);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatCount(1);
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.start();

        score += 100;
        correctCount++;
        // The registry is emptied so the next phrase starts with no scanned cards. refreshList
        // then redraws the list.
        CardRegistry.getInstance().getItems().clear();
        CardListFragment.refreshList();
        pointsText.setText(getResources().getString(R.string.z_games_points)+": "+score);
        stageText.setText(getResources().getString(R.string.z_games_etapa)+": "+stage);
        // stage and deckIndex are unchanged here, so the pool has the same contents; only the
        // drawn sequence changes.
        fillCardPool();
        drawSequence();
        // A playback still running is stopped first, so its listeners leave the new players
        // alone, and the new sequence plays at once.
        stopSequence();
        playSequence();
    }

    /**
     * Flashes the container red and charges for the wrong answer. The scanned cards are kept, so
     * the player can erase and rescan them.
     */
    public void onWrongAnswer()
    {
        //Red
        ObjectAnimator colorFade = ObjectAnimator.ofInt(notesContainer, "backgroundColor", Color.WHITE, Color.RED);
        colorFade.setDuration(250);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatCount(1);
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.start();

        penaltyTime += 10;
        errorCount++;
        // Example: with a score of 30, subtracting 50 gives -20, which is clamped to 0.
        score -= 50;
        if (score < 0)
        {
            score = 0;
        }
        pointsText.setText(getResources().getString(R.string.z_games_points)+": "+score);
        stageText.setText(getResources().getString(R.string.z_games_etapa)+": "+stage);
    }

    /**
     * Maps the chosen stage label to its number. If no label matches, stage stays at its current
     * value, 1 on a fresh start, and stageIndex is left as it was. stageName must not be null
     * here.
     */
    public void setStageFromOption()
    {
        if (stageName.equals(getResources().getString(R.string.z_games_options_stage_1)))
        {
            stage = 1;
            stageIndex = 1;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_2)))
        {
            stage = 2;
            stageIndex = 2;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_3)))
        {
            stage = 3;
            stageIndex = 3;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_4)))
        {
            stage = 4;
            stageIndex = 4;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_5)))
        {
            stage = 5;
            stageIndex = 5;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_6)))
        {
            stage = 6;
            stageIndex = 6;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_7)))
        {
            stage = 7;
            stageIndex = 7;
        }
    }

    /**
     * Builds the pool cumulatively, so stage n takes the lists of stages 1 to n. deckIndex 0 uses
     * simple notes only, 1 compound notes only and 2 both. Any other stage or deckIndex leaves the
     * pool empty, which drawSequence cannot handle. For example, stage 3 with deck 0 gives 3 + 3 +
     * 3 = 9 cards, and stage 7 with deck 2 gives 25 simple plus 33 compound notes = 58.
     */
    public void fillCardPool()
    {
        // Clearing first matters because onCorrectAnswer calls this every round; otherwise the
        // cards would pile up on each call.
        cardPool.clear();

        switch (stage)
        {
            case 1:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(compoundStage1Notes);
                }
                break;
            case 2:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                }
                break;
            case 3:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                }
                break;
            case 4:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                }
                break;
            case 5:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                }
                break;
            case 6:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                    cardPool.addAll(simpleStage6Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                    cardPool.addAll(compoundStage6Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                    cardPool.addAll(simpleStage6Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                    cardPool.addAll(compoundStage6Notes);
                }
                break;
            case 7:
                if (deckIndex == 0)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                    cardPool.addAll(simpleStage6Notes);
                    cardPool.addAll(simpleStage7Notes);
                }
                else if (deckIndex == 1)
                {
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                    cardPool.addAll(compoundStage6Notes);
                    cardPool.addAll(compoundStage7Notes);
                }
                else if (deckIndex == 2)
                {
                    cardPool.addAll(simpleStage1Notes);
                    cardPool.addAll(simpleStage2Notes);
                    cardPool.addAll(simpleStage3Notes);
                    cardPool.addAll(simpleStage4Notes);
                    cardPool.addAll(simpleStage5Notes);
                    cardPool.addAll(simpleStage6Notes);
                    cardPool.addAll(simpleStage7Notes);
                    cardPool.addAll(compoundStage1Notes);
                    cardPool.addAll(compoundStage2Notes);
                    cardPool.addAll(compoundStage3Notes);
                    cardPool.addAll(compoundStage4Notes);
                    cardPool.addAll(compoundStage5Notes);
                    cardPool.addAll(compoundStage6Notes);
                    cardPool.addAll(compoundStage7Notes);
                }
                break;
        }
    }

    /**
     * Builds a new random phrase into sequence and uniqueSequence, using a new Random each call.
     */
    public void drawSequence()
    {
        // Both lists are emptied, so the new phrase does not append to the previous one.
        sequence.clear();
        uniqueSequence.clear();
        int weightTotal = 0;
        Random random = new Random();

        // Draws random cards until their weights add up to exactly 4. A card whose weight would
        // push the total past 4 is skipped and another is drawn, so the loop ends only if the pool
        // can reach exactly 4. An empty pool makes nextInt throw IllegalArgumentException. Every
        // stage list built in loadCards holds weights 1 or 2, so a sequence has 2 to 4 cards. An
        // all-weight-1 pool, such as stage 1 or any compound-only deck, always yields exactly 4.
        while (weightTotal != 4)
        {
            int index = random.nextInt(cardPool.size());
            Note newCard = cardPool.get(index);
            // Example with stage 4, deck 0: S1 (1) makes 1, then S10 (2) makes 3. S11 (2) would
            // make 5 and is rejected. S2 (1) then makes 4 and ends the loop with 3 cards.
            if (weightTotal + newCard.getDuration() < 5)
            {
                // The contains check runs before sequence.add, so only the first occurrence of a
                // card reaches uniqueSequence.
                if (!sequence.contains(newCard))
                {
                    uniqueSequence.add(newCard);
                }
                sequence.add(newCard);
                weightTotal = weightTotal + newCard.getDuration();
            }
        }
    }

    /**
     * Sets up the views and scanner, wires the three buttons, reads the game options, then
     * prepares the first phrase. The timer itself starts in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_contrarelogio_frases_cards);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The screen stays on for the whole round, since the player is handling cards and not
        // touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_games_contrarelogio_title);

        notesContainer = (FrameLayout) findViewById(R.id.notesContainer);

        timerText = (TextView) findViewById(R.id.txtTimer);
        stageText = (TextView) findViewById(R.id.txtEtapa);
        pointsText = (TextView) findViewById(R.id.txtPontos);
        eraseButton = (Button) findViewById(R.id.bttErase);
        checkButton = (AppCompatButton) findViewById(R.id.bttCheck);
        playButton = (Button) findViewById(R.id.bttPlay);

        mediaPlayer = new MediaPlayer();

        // The scanner view is created in code and placed into R.id.content_frame. Setting the
        // flash off matches flashEnabled starting as false.
        final ViewGroup scannerFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        scannerView.setFlash(false);

        // Only Data Matrix codes are decoded, so other barcode types are ignored.
        ArrayList<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.DATA_MATRIX);
        scannerView.setFormats(formats);
        scannerFrame.addView(scannerView);

        pointsText.setText(getResources().getString(R.string.z_games_points)+": "+score);

        // Erase removes the most recently scanned card and does nothing when the registry is
        // empty.
        eraseButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (CardRegistry.getInstance().getItems().size() > 0)
                {
                    CardRegistry.getInstance().removeItem(CardRegistry.getInstance().getItems().size() - 1);
                    CardListFragment.refreshList();
                }
            }
        });

        // A replay is allowed only while idle. Starting a new playSequence during playback would
        // replace mediaPlayers under the running listeners.
        playButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (playingIndex == -1)
                {
                    penaltyTime += 5;
                    playSequence();
                }
            }
        });

        checkButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));
        checkButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Wrong if the counts differ, or at the first position whose ids differ. Example:
                // played S1, S10, S2 but scanned S1, S2, S10 gives a mismatch at index 1, which is
                // wrong.
                boolean isWrong = false;
                if (sequence.size() == CardRegistry.getInstance().getItems().size())
                {
                    for (int i = 0; i < sequence.size(); i++)
                    {
                        // Registry items are read as Pairs whose second member is the scanned
                        // Note.
                        Note scannedCard = (Note) ((Pair) CardRegistry.getInstance().getItems().get(i)).second;
                        if (sequence.get(i).getId() != scannedCard.getId())
                        {
                            isWrong = true;
                            break;
                        }
                    }
                }
                else
                {
                    isWrong = true;
                }

                if (!isWrong)
                {
                    onCorrectAnswer();
                }
                else
                {
                    onWrongAnswer();
                }
            }
        });

        // On a fresh start, cards left in the singleton registry are dropped and the list fragment
        // is added. On recreation the restored fragment and the registry contents are kept.
        if (savedInstanceState == null)
        {
            CardRegistry.getInstance().getItems().clear();
            showFragment(CardListFragment.newInstance());
        }

        // Extras are read before setStageFromOption and loadCards because both depend on them.
        // Without extras, deckIndex stays 0 and the name fields keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            deckIndex = extras.getInt("deckEscolhido");
            soundType = extras.getString("tipoSomEscolhido");
            stageName = extras.getString("etapaEscolhida");
        }

        // The request runs asynchronously; onCreate carries on, and a denial finishes the activity
        // in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, requestCode);
        }

        setStageFromOption();
        stageText.setText(getResources().getString(R.string.z_games_etapa)+": "+stage);

        // loadCards must run exactly once and before fillCardPool, and drawSequence needs the
        // filled pool.
        loadCards();

        fillCardPool();
        drawSequence();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the menu that holds the flash toggle item.
        getMenuInflater().inflate(R.menu.training_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean myValue = false;
        switch(item.getItemId())
        {
            // Toggles the torch and swaps the icon to match the new state.
            case R.id.flash:
                flashEnabled = !flashEnabled;
                scannerView.setFlash(flashEnabled);
                if(flashEnabled)
                {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
                }
                else
                {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
                }
                myValue = true;
                break;

            // The Up arrow behaves like Back.
            case android.R.id.home:
                myValue = true;
                onBackPressed();
                break;

            default:
                myValue = super.onOptionsItemSelected(item);
                break;
        }
        return myValue;
    }

    /**
     * Stops the camera, both timer tasks and any playing phrase. elapsedTime keeps the last tick
     * so onResume can continue from it.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        scannerView.stopCamera();
        // Both callbacks are removed, because either task may be pending depending on the phase.
        minuteHandler.removeCallbacks(minuteTimerTask);
        countdownHandler.removeCallbacks(countdownTask);

        stopSequence();
    }

    @Override
    protected void onDestroy()
    {
        // Releases the single player created in onCreate. The phrase players are already released
        // in onPause.
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Stops and releases the player now sounding and the later ones waiting in the chain. Players
     * that already finished were released and set to null in their completion listener. The
     * state is always left idle.
     */
    public void stopSequence()
    {
        // While idle, mediaPlayers may still be null if nothing has played yet, so the loop is
        // skipped.
        if( playingIndex != -1)
        {
            for (int i = 0; i < mediaPlayers.length; i++)
            {
                if (mediaPlayers[i] != null)
                {
                    // Each remaining player is stopped before release, and its slot nulled so
                    // later code skips it.
                    mediaPlayers[i].stop();
                    mediaPlayers[i].release();
                    mediaPlayers[i] = null;
                }
            }
        }
        playingIndex = -1;
    }

    /**
     * Keeps the flash icon in step with flashEnabled whenever the menu is prepared again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem menuItem = menu.findItem(R.id.flash);
        if(flashEnabled)
        {
            menuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
        }
        else
        {
            menuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Finishes the activity if the camera permission is refused, because the game cannot take
     * answers without scanning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1:
            {
                // grantResults is empty when the request is interrupted, and that case is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    //permission was granted!
                }
                else
                {
                    //permission denied!
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * Registers the handler before starting the camera, then resumes the timer. On the first
     * resume elapsedTime is 0, so the countdown starts from 3.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        resumeTimer();
    }

    /**
     * Plays the current sequence as one gapless chain of MediaPlayers and tracks progress in
     * playingIndex.
     */
    public void playSequence()
    {
        // playingIndex is set before the size check, which blocks the play button until playback
        // finishes.
        playingIndex = 0;
        if (sequence.size() > 0)
        {
            // A new array replaces the previous one, and the completion listeners index it through
            // the field.
            mediaPlayers = new MediaPlayer[sequence.size()];

            for (int i = 0; i < sequence.size(); i++)
            {
                // MediaPlayer.create returns an already prepared player for the card's raw
                // resource.
                mediaPlayers[i] = MediaPlayer.create(getBaseContext(), sequence.get(i).getSoundResource());
            }

            // setNextMediaPlayer makes each player start the next one on completion. Example: for
            // three cards, players 0 and 1 hand off to 1 and 2.
            for (int i = 1; i < sequence.size(); i++)
            {
                mediaPlayers[i - 1].setNextMediaPlayer(mediaPlayers[i]);
            }

            for (int i = 0; i < sequence.size(); i++)
            {
                final int index = i;
                // Each listener releases its own player and advances the count. Example with 3
                // cards: after the third completion playingIndex reaches 3, equals the size, and
                // returns to -1.
                mediaPlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer)
                    {
                        playingIndex++;
                        mediaPlayers[index].release();
                        mediaPlayers[index] = null;
                        if (playingIndex == sequence.size())
                        {
                            playingIndex = -1;
                        }
                    }
                });
            }

            // Only the first player is started explicitly; the chain starts the rest.
            mediaPlayers[0].start();
        }
    }

    /**
     * Builds the simple and compound sets, then shares them out into the per-stage lists. It must
     * run once, after soundType is read and before fillCardPool, because the stage lists are only
     * appended to, never cleared. Ids must stay in step with the scan codes in the result handler.
     */
    public void loadCards()
    {
        // Ids 1 to 30 with weights 1, 2 or 4. Both branches give the same ids, images and weights
        // and differ only in the sound resource.
        ArrayList<Note> simpleNotes = new ArrayList<Note>();
        // The neutral option picks the raw sounds without the s suffix; any other value picks the
        // s-suffixed set.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro)))
        {
            simpleNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            simpleNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            simpleNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            simpleNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            simpleNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            simpleNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            simpleNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            simpleNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            simpleNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            simpleNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            simpleNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            simpleNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            simpleNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            simpleNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            simpleNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            simpleNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            simpleNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            simpleNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            simpleNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            simpleNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            simpleNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            simpleNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            simpleNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            simpleNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            simpleNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            simpleNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            simpleNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            simpleNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            simpleNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            simpleNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        }
        else
        {
            simpleNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            simpleNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            simpleNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            simpleNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            simpleNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            simpleNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            simpleNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            simpleNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            simpleNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            simpleNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            simpleNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            simpleNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            simpleNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            simpleNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            simpleNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            simpleNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            simpleNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            simpleNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            simpleNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            simpleNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            simpleNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            simpleNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            simpleNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            simpleNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            simpleNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            simpleNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            simpleNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            simpleNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            simpleNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            simpleNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // Ids 31 to 64, all of weight 1. Both branches again differ only in sound resource.
        ArrayList<Note> compoundNotes = new ArrayList<Note>();
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro)))
        {
            compoundNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            compoundNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            compoundNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            compoundNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            compoundNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            compoundNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            compoundNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            compoundNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            compoundNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            compoundNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            compoundNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            compoundNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            compoundNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            compoundNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            compoundNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            compoundNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            compoundNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            compoundNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            compoundNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            compoundNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            compoundNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            compoundNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            compoundNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            compoundNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            compoundNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            compoundNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            compoundNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            compoundNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            compoundNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            compoundNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            compoundNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            compoundNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            compoundNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            compoundNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        }
        else
        {
            compoundNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            compoundNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            compoundNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            compoundNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            compoundNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            compoundNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            compoundNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            compoundNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            compoundNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            compoundNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            compoundNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            compoundNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            compoundNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            compoundNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            compoundNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            compoundNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            compoundNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            compoundNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            compoundNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            compoundNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            compoundNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            compoundNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            compoundNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            compoundNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            compoundNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            compoundNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            compoundNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            compoundNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            compoundNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            compoundNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            compoundNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            compoundNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            compoundNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            compoundNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }

        // Stage lists take cards by index in simpleNotes, not by id, so index 0 is S1. Note stages
        // hold 3, 3, 3, 3, 4, 4 and 5 cards. Indices 25 to 29 (S26 to S30) are in no stage, so the
        // weight-4 notes never reach the pool.
        simpleStage1Notes.add(simpleNotes.get(0));
        simpleStage1Notes.add(simpleNotes.get(1));
        simpleStage1Notes.add(simpleNotes.get(2));

        simpleStage2Notes.add(simpleNotes.get(3));
        simpleStage2Notes.add(simpleNotes.get(4));
        simpleStage2Notes.add(simpleNotes.get(5));

        simpleStage3Notes.add(simpleNotes.get(6));
        simpleStage3Notes.add(simpleNotes.get(7));
        simpleStage3Notes.add(simpleNotes.get(8));

        simpleStage4Notes.add(simpleNotes.get(9));
        simpleStage4Notes.add(simpleNotes.get(10));
        simpleStage4Notes.add(simpleNotes.get(11));

        // The order inside a stage list does not matter, since drawSequence picks from the pool by
        // random index.
        simpleStage5Notes.add(simpleNotes.get(14));
        simpleStage5Notes.add(simpleNotes.get(12));
        simpleStage5Notes.add(simpleNotes.get(13));
        simpleStage5Notes.add(simpleNotes.get(19));

        simpleStage6Notes.add(simpleNotes.get(17));
        simpleStage6Notes.add(simpleNotes.get(15));
        simpleStage6Notes.add(simpleNotes.get(16));
        simpleStage6Notes.add(simpleNotes.get(18));

        simpleStage7Notes.add(simpleNotes.get(20));
        simpleStage7Notes.add(simpleNotes.get(21));
        simpleStage7Notes.add(simpleNotes.get(22));
        simpleStage7Notes.add(simpleNotes.get(23));
        simpleStage7Notes.add(simpleNotes.get(24));

        // Compound stages hold 5, 6, 5, 5, 5, 3 and 4 cards, all of weight 1. Index 28 (C29) is in
        // no stage list.
        compoundStage1Notes.add(compoundNotes.get(0));
        compoundStage1Notes.add(compoundNotes.get(1));
        compoundStage1Notes.add(compoundNotes.get(2));
        compoundStage1Notes.add(compoundNotes.get(3));
        compoundStage1Notes.add(compoundNotes.get(4));

        compoundStage2Notes.add(compoundNotes.get(5));
        compoundStage2Notes.add(compoundNotes.get(6));
        compoundStage2Notes.add(compoundNotes.get(7));
        compoundStage2Notes.add(compoundNotes.get(8));
        compoundStage2Notes.add(compoundNotes.get(9));
        compoundStage2Notes.add(compoundNotes.get(10));

        compoundStage3Notes.add(compoundNotes.get(11));
        compoundStage3Notes.add(compoundNotes.get(12));
        compoundStage3Notes.add(compoundNotes.get(13));
        compoundStage3Notes.add(compoundNotes.get(14));
        compoundStage3Notes.add(compoundNotes.get(15));

        compoundStage4Notes.add(compoundNotes.get(16));
        compoundStage4Notes.add(compoundNotes.get(17));
        compoundStage4Notes.add(compoundNotes.get(18));
        compoundStage4Notes.add(compoundNotes.get(19));
        compoundStage4Notes.add(compoundNotes.get(20));

        compoundStage5Notes.add(compoundNotes.get(21));
        compoundStage5Notes.add(compoundNotes.get(22));
        compoundStage5Notes.add(compoundNotes.get(23));
        compoundStage5Notes.add(compoundNotes.get(24));
        compoundStage5Notes.add(compoundNotes.get(25));

        compoundStage6Notes.add(compoundNotes.get(26));
        // Index 29 before 27 only changes the list order; the stage still holds C27, C28 and C30.
        compoundStage6Notes.add(compoundNotes.get(29));
        compoundStage6Notes.add(compoundNotes.get(27));

        compoundStage7Notes.add(compoundNotes.get(31));
        compoundStage7Notes.add(compoundNotes.get(30));
        compoundStage7Notes.add(compoundNotes.get(32));
        compoundStage7Notes.add(compoundNotes.get(33));
    }
}
