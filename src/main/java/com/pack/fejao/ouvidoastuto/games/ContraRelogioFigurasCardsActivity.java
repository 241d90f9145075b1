/*
 * Runs a timed card game in which the camera reads Data Matrix codes on cards and each code is
 * scored against a card whose sound was just played. onCreate reads the chosen deck type, sound
 * option and stage from the intent, fills the simple and compound batches, builds the active deck
 * from the batches up to that stage and draws the first card. onResume starts the camera and a
 * three-second countdown, followed by a 60-second game clock. Every decoded code goes to
 * handleResult, which flashes the image background, shows the scanned card's picture for 1.5
 * seconds and, on a match, draws and plays a new card. The two clock runnables, onPause and
 * onResume share startTime, elapsedTime and inCountdown, so a paused round continues from its last
 * tick. When the clock runs out, the score and counts go to GamesWinnerActivity and this activity
 * finishes.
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;

import java.util.ArrayList;
import java.util.Random;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * onResume registers this class with scannerView as its result handler, so each decoded code
 * arrives in handleResult. All game state lives in plain fields that the lifecycle callbacks, the
 * runnables and the scoring methods read and write in turn. All of this work runs on the main
 * thread's handlers.
 */
public class ContraRelogioFigurasCardsActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    // ImageView the card image and Runnable to remove it.
    ImageView cardImageView;
    /**
     * Posts clearImageRunnable. Because both the handler and the runnable are fields,
     * scheduleImageClear and a correct scan can cancel a clear that is still pending. That way
     * only the latest scan's 1.5-second delay blanks the image.
     */
    Handler clearHandler;
    /**
     * Milliseconds measured in the running phase, countdown or game clock, at its last tick.
     * resumeTimer back-dates startTime by this amount, so a resumed phase goes on where the last
     * tick left it. For example, 20,000 ms into the game resumes with the clock showing 0:40.
     */
    long elapsedTime;
    /**
     * Number of wrong scans in this round, sent to the winner screen under the key erros.
     */
    int errorCount;
    /**
     * Grows by 10 with each wrong scan, starting from 0 in the constructor.
     */
    int errorPenalty;
    /**
     * Torch state. The flash menu item flips it and passes it to scannerView. Both
     * onOptionsItemSelected and onPrepareOptionsMenu choose the item's icon from it, so the icon
     * stays in step with the torch when the menu is rebuilt.
     */
    private boolean flashOn;
    // Points
    int points;
    // This layout is the image's background. Will change color to indicate success or wrong.
    RelativeLayout backgroundLayout;
    // Main timer control.
    TextView timerText;
    // Keeps track of current stage.
    TextView stageText;
    // Holds the points total value.
    TextView pointsText;
    /**
     * Built and added to the layout in onCreate, started in onResume and stopped in onPause. After
     * handing a result to handleResult, the view keeps its preview paused and delivers nothing
     * more until resumeCameraPreview is called, which handleResult schedules one second later.
     */
    private ZXingScannerView scannerView;
    /**
     * Runs countdownRunnable, the three-second countdown; onPause removes any post still pending.
     */
    Handler countdownHandler;
    /**
     * Runs timerRunnable, the game clock; onPause removes any post still pending.
     */
    Handler tickHandler;
    private static final String LOG_TAG = ContraRelogioFigurasCardsActivity.class.getSimpleName();

    /**
     * Seven simple batches. Stage n plays with batches 1 to n together. buildCardLists fills them
     * once from the simple set.
     */
    ArrayList<Note> simpleBatch1;
    ArrayList<Note> simpleBatch2;
    ArrayList<Note> simpleBatch3;
    ArrayList<Note> simpleBatch4;
    ArrayList<Note> simpleBatch5;
    ArrayList<Note> simpleBatch6;
    ArrayList<Note> simpleBatch7;

    /**
     * Compound counterparts of the simple batches. buildActiveDeck adds them in the same
     * cumulative way when deckType is 1 or 2.
     */
    ArrayList<Note> compoundBatch1;
    ArrayList<Note> compoundBatch2;
    ArrayList<Note> compoundBatch3;
    ArrayList<Note> compoundBatch4;
    ArrayList<Note> compoundBatch5;
    ArrayList<Note> compoundBatch6;
    ArrayList<Note> compoundBatch7;

    /**
     * Cards eligible for the next draw. buildActiveDeck clears and refills it, and pickRandomCard
     * draws from it, so it must hold at least one card when a card is drawn.
     */
    ArrayList<Note> activeDeck;
    /**
     * pickRandomCard refills it with every card of activeDeck, in the same order.
     */
    ArrayList<Note> shuffledDeck;

    // Current card.
    Note currentCard;

    /**
     * Player for the current card's sound. playCardSound replaces it for every sound, onPause may
     * leave it null, and onDestroy releases whatever player is left.
     */
    MediaPlayer mediaPlayer;

    // Keeps track of game stage.
    int stage = 1;
    // Quais os níveis de dificuldade e etapas a serem jogadas
    int baseStage = 1;
    // 0: simple cards only, 1: compound cards only, 2: simple and compound cards.
    int deckType = 0;
    /**
     * Sound option taken from the intent. buildCardLists compares it with the
     * z_games_options_soundtype_neutro text. An equal value selects the first set of raw sounds,
     * and any other value, including this empty default, selects the second set.
     */
    String soundType = "";
    /**
     * Text of the chosen stage option from the intent. setStageFromOption maps it to a number, and
     * openWinnerScreen sends it back unchanged.
     */
    String stageName = "";
    /**
     * setStageFromOption sets it to the same number as stage, 1 to 7. It stays 0 when stageName
     * matches no option.
     */
    int stageIndex = 0;

    final int mode = 1;
    /**
     * Number of correct scans in this round, sent to the winner screen under the key corretos.
     */
    int correctCount = 0;
    // Timers and Objects used to track running time.
    Runnable countdownRunnable;

    /**
     * True until timerRunnable first runs. resumeTimer checks it to decide whether a resume
     * restarts the countdown runnable or the game clock runnable.
     */
    boolean inCountdown;
    /**
     * startTime is the wall-clock time, in milliseconds, from which the running phase is measured.
     * Each tick subtracts it from the current time to get the elapsed time.
     */
    Runnable timerRunnable;    long startTime;

    // Ensures image doesn't linger forever.
    Runnable clearImageRunnable;
    int ignoredIndex;
    int lastIndex;

    /**
     * Allocates every list and handler and defines the three runnables. Nothing here reads
     * resources or views, because the activity's context is not attached yet. The views are looked
     * up in onCreate before any runnable is posted, since resumeTimer first runs in onResume.
     */
    public ContraRelogioFigurasCardsActivity(){
        // Instantiate all the card lists
        simpleBatch1 = new ArrayList<>();
        simpleBatch2 = new ArrayList<>();
        simpleBatch3 = new ArrayList<>();
        simpleBatch4 = new ArrayList<>();
        simpleBatch5 = new ArrayList<>();
        simpleBatch6 = new ArrayList<>();
        simpleBatch7 = new ArrayList<>();
         compoundBatch1 = new ArrayList<>();
        compoundBatch2 = new ArrayList<>();
        compoundBatch3 = new ArrayList<>();
        compoundBatch4 = new ArrayList<>();
        compoundBatch5 = new ArrayList<>();
        compoundBatch6 = new ArrayList<>();
        compoundBatch7 = new ArrayList<>();

        activeDeck = new ArrayList<>();
        shuffledDeck = new ArrayList<>();

        // Keeps track of current stage.
        stage = 1;
        // Quais os níveis de dificuldade e etapas a serem jogadas
        baseStage = 1;
        // These repeat the field initialisers. A new instance therefore starts with simple cards
        // only, stage 1 and empty option texts until onCreate reads the intent.
        deckType = 0;
        soundType = "";
        stageName = "";
        stageIndex = 0;

// Points
        points = 0;
        correctCount = 0;
        errorCount = 0;

        // Handlers to schedule countdowns.
        countdownHandler = new Handler();
        // Handlers made with no Looper argument bind to the thread that constructs the activity,
        // the main thread. That is why the runnables they post may update views directly.
        tickHandler = new Handler();
        clearHandler = new Handler();
        // Both times start at zero. resumeTimer sets startTime before either runnable reads it.
        startTime = 0;
        elapsedTime = 0;

        errorPenalty = 0;
        // Starting true makes the first resumeTimer call run the countdown before the game clock.
        inCountdown = true;

        // Continuously update the TextView with the remaining countdown seconds
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Calculate elapsed time in milliseconds
                long millisElapsed = System.currentTimeMillis() - startTime;
                // Saving progress here lets a pause resume the countdown part-way. Paused after a
                // tick at 1,500 ms, the resume back-dates startTime by 1,500 ms, and the next tick
                // computes 1 s and shows 2 again.
                elapsedTime = millisElapsed;
                // Convert milliseconds to seconds
                int secondsElapsed = (int) (millisElapsed / 1000) % 60;
                // Turns whole elapsed seconds into the digit shown. From 0 to 999 ms it gives |0 -
                // 3| = 3, up to 1,999 ms it gives 2, and up to 2,999 ms it gives 1. At 3,000 ms
                // the result is 0, which ends the countdown. With ticks every half second, each
                // digit appears about twice.
                secondsElapsed = Math.abs(secondsElapsed - 3);

                // Update the TextView with the remaining seconds
                if (secondsElapsed != 0) {
                    // The countdown digit goes to the same TextView the game clock writes later.
                    timerText.setText(String.format("%d", secondsElapsed));
                    countdownHandler.postDelayed(this, 500); // Update every half second
                }
                else{
                    elapsedTime = 0;   // Reset elapsed time.
                    // elapsedTime was just set to 0, so startTime becomes the current time. The
                    // game clock therefore measures from the moment the countdown ends.
                    startTime = System.currentTimeMillis() - elapsedTime;
                    // The countdown is not posted again in this branch, so it stops here and the
                    // game clock takes over at once.
                    tickHandler.postDelayed(timerRunnable, 0);
                    // The first card was drawn in onCreate, but its sound is heard only now, as
                    // the clock starts.
                    playCardSound();
                }
            }
        };

        // Continuously update the TextView with the remaining game time
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Once this is false, a later pause and resume continues the game clock instead of
                // replaying the countdown.
                inCountdown = false;
                // Calculate elapsed time in milliseconds
                long millisElapsed = System.currentTimeMillis() - startTime;
                // Stored on each tick so that onPause leaves the last measured game time for
                // resumeTimer.
                elapsedTime = millisElapsed;
                // Convert milliseconds to seconds
                int secondsElapsed = (int) (millisElapsed / 1000);
                // Whole minutes elapsed: 0 for the first 59,999 ms and 1 from 60,000 ms, which
                // ends the round below.
                int minutes = Math.abs(secondsElapsed / 60);
                // Seconds left in the minute, as |s % 60 - 60|. It gives 60 at 0 s, 45 at 15 s and
                // 1 at 59 s.
                int seconds = Math.abs(secondsElapsed % 60 - 60);
                // The value is 60 only when s % 60 is 0, that is at 0 s and again at 60 s.
                // Formatting it would give 0:60, so 1:00 is written instead.
                if (seconds == 60){
                    timerText.setText("1:00");
                }else {
                    // At 15 s elapsed this shows 0:45. At 55 s it shows 0:05, because %02d pads
                    // the seconds to two digits.
                    timerText.setText(String.format("%d:%02d", minutes, seconds));
                }
                // minutes reaches 1 after 60 s, the length of a round. The clock then shows 0:00
                // and the results are sent on. The runnable is not posted again, which stops the
                // clock.
                if (minutes > 0) {
                    timerText.setText("0:00");
                    openWinnerScreen();
                }
                else{
                    tickHandler.postDelayed(this, 500); // Update every half second
                }
            }
        };

        // One shared runnable. Because it is a single object, removeCallbacks cancels a pending
        // clear no matter which scan scheduled it.
        clearImageRunnable = new Runnable() {
            @Override
            public void run() {
                // Setting the transparent colour as the image resource blanks the card picture
                // until the next scan sets another one.
                cardImageView.setImageResource(android.R.color.transparent);
            }
        };

        // ignoredIndex and lastIndex start at -1. flashOn starts false, so the torch is off when
        // onCreate first configures scannerView.
        ignoredIndex = -1;
        lastIndex = -1;
        flashOn = false;  // variable for handling flash
    }

    /**
     * Hands the round's results to GamesWinnerActivity. finish() takes this activity off the back
     * stack, so Back on the winner screen cannot return to a finished round. Finishing also runs
     * onPause, which stops the camera and both timers.
     */
    private void openWinnerScreen() {
        Intent intent = new Intent(this, GamesWinnerActivity.class);
        // The game type and mode go as text from string resources. The receiving activity must
        // read the same extra keys used here.
        intent.putExtra("tipoJogoEscolhido", getString(R.string.z_games_options_type_contrarelogio_cards));
        intent.putExtra("modoJogoEscolhido", getString(R.string.z_games_options_mode_figuras));
        // deckType goes as the int read from the intent, and stageName as the option text chosen
        // earlier.
        intent.putExtra("deckEscolhido", deckType);
        intent.putExtra("etapaEscolhida", stageName);
        // The final score, which is never below 0 because onWrongAnswer floors it.
        intent.putExtra("pontuacao", points);
        intent.putExtra("corretos", correctCount);
        intent.putExtra("erros", errorCount);
        startActivity(intent);
        finish();
    }

    /**
     * Restarts whichever phase was running when the activity paused. Both branches set startTime
     * to now minus elapsedTime, so the next tick's measurement continues from the last saved tick.
     * On the first resume elapsedTime is 0, and the countdown starts from 3.
     */
    private void resumeTimer(){
        if (inCountdown == true) {
            startTime = System.currentTimeMillis() - elapsedTime;
            countdownHandler.postDelayed(countdownRunnable, 0);
        } else {
            startTime = System.currentTimeMillis() - elapsedTime;
            tickHandler.postDelayed(timerRunnable, 0);
        }
    }

    /**
     * Called for each decoded code. A match with the current card scores a correct answer. Any
     * other known simple or compound code scores a wrong answer, and anything else only shows a
     * toast.
     */
    @Override
    public void handleResult(Result rawResult) {
        // Text of the decoded Data Matrix code, the only format scannerView is set to read.
        String readCode = rawResult.getText();
        // compareTo returns 0 only for strings equal character by character, so the test is
        // case-sensitive. The current card is tested first. Its code therefore counts as correct
        // even though the same code also appears among the wrong-answer branches below.
        if ( readCode.compareTo(currentCard.getCode()) == 0){

            // Cancels a clear still pending from an earlier scan right away, before the posted
            // runnable shows the new image.
            clearHandler.removeCallbacks(clearImageRunnable);
            // The image is set before onCorrectAnswer runs because onCorrectAnswer replaces
            // currentCard. Swapping the two calls would show the next card instead of the one just
            // scanned.
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(currentCard.getImageResource());
                    onCorrectAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S1") == 0){
            // Every other known simple code (S1 to S30) or compound code (C1 to C34) is a wrong
            // answer. The scanned card's image is shown, points are deducted and the current
            // card's sound is played again. This includes codes of cards that buildCardLists never
            // puts into a batch.
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s001);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S2") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s002);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S3") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s003);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S4") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s004);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S5") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s005);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S6") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s006);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S7") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s007);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S8") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s008);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S9") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s009);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S10") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s010);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S11") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s011);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S12") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s012);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S13") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s013);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S14") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s014);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S15") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s015);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S16") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s016);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S17") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s017);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S18") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s018);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S19") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s019);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S20") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s020);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S21") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s021);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S22") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s022);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S23") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s023);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S24") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s024);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S25") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s025);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S26") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s026);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S27") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s027);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S28") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s028);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S29") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s029);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("S30") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_s030);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }

        else if ( readCode.compareTo("C1") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c001);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C2") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c002);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C3") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c003);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C4") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c004);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C5") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c005);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C6") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c006);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C7") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c007);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C8") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c008);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C9") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c009);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C10") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c010);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C11") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c011);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C12") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c012);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C13") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c013);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C14") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c014);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C15") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c015);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C16") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c016);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C17") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c017);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C18") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c018);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C19") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c019);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C20") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c020);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C21") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c021);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C22") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c022);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C23") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c023);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C24") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c024);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C25") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c025);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C26") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c026);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C27") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c027);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C28") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c028);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C29") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c029);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C30") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c030);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C31") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c031);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C32") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c032);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C33") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c033);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else if ( readCode.compareTo("C34") == 0){
            cardImageView.post(new Runnable() {
                @Override
                public void run() {
                    cardImageView.setImageResource(R.drawable.nota_c034);
                    onWrongAnswer();
                    scheduleImageClear();
                }
            });
        }
        else{
            // Codes outside S1 to S30 and C1 to C34 change no score and replay no sound. Only this
            // toast appears.
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }
        // Resume the camera preview after one second.
        Handler handler = new Handler();
        // Runs after every branch, so the scanner takes no new result for one second after each
        // decoded code. A card still held in front of the camera after that second is decoded and
        // scored again, against whichever card is current by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scannerView.resumeCameraPreview(ContraRelogioFigurasCardsActivity.this); // Resume the scanner activity
            }
        }, 1000);
    }

    /**
     * Scores a correct scan by flashing the background green, adding 100 points, then drawing and
     * playing a new card. The draw uses the whole active deck again, so the card just answered can
     * come up again.
     */
    public void onCorrectAnswer() {
        // Creates a color animator that shifts from white to green and back.
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(backgroundLayout, "backgroundColor", Color.WHITE, Color.GREEN);
        colorAnimation.setDuration(250);  //small animation.
        // ArgbEvaluator blends each colour channel separately. Without it, ofInt would interpolate
        // the packed colour integers and pass through unrelated colours on the way.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        // One reverse repeat plays white to green and back to white, 500 ms in all, so the
        // background ends white.
        colorAnimation.setRepeatCount(1);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

        // For example, ten correct scans with no errors give 1,000 points.
        points += 100;
        correctCount += 1;
        pointsText.setText(getResources().getString(R.string.z_games_points) + ": "  + points);
        // The stage does not change during a round, so this rewrites the same stage text.
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);
        // Stage and deckType are unchanged, so this refills activeDeck with the same cards before
        // the draw.
        buildActiveDeck();
        pickRandomCard();
        playCardSound();
    }

    /**
     * Scores a wrong scan. It flashes red, counts the error and removes 50 points with a floor of
     * 0. Then it replays the current card's sound. currentCard stays the same, so the player keeps
     * trying for that card.
     */
    public void onWrongAnswer() {
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(backgroundLayout, "backgroundColor", Color.WHITE, Color.RED);
        colorAnimation.setDuration(250);  //small animation.
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setRepeatCount(1);
        colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimation.start();

        errorPenalty += 10;
        errorCount += 1;
        // With the floor applied, 120 points drop to 70, while 30 points would reach -20 and are
        // set to 0.
        points -= 50;
        if (points < 0){
            points = 0;
        }
        pointsText.setText(getResources().getString(R.string.z_games_points) + ": "  + points);
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);
        // playCardSound builds a new player, so the sound restarts from its beginning.
        playCardSound();
    }

    /**
     * Blanks the card image 1.5 seconds after a scan. A clear still pending from an earlier scan
     * is dropped first.
     */
    public void scheduleImageClear(){
        // Visual indicator
        clearHandler.removeCallbacks(clearImageRunnable);
        clearHandler.postDelayed(clearImageRunnable, 1500); //Makes image linger for 1.5 seconds.
    }

    /**
     * Maps the chosen stage text to stage and stageIndex, 1 to 7, by comparing it with the seven
     * option strings in turn. A text that matches none leaves stage at its current value, which is
     * 1 on a new instance. stageName must not be null here, because equals is called on it.
     */
    public void setStageFromOption(){
        if (stageName.equals(getResources().getString(R.string.z_games_options_stage_1))){
            stage = 1;
            stageIndex = 1;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_2))){
            stage = 2;
            stageIndex = 2;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_3))){
            stage = 3;
            stageIndex = 3;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_4))){
            stage = 4;
            stageIndex = 4;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_5))){
            stage = 5;
            stageIndex = 5;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_6))){
            stage = 6;
            stageIndex = 6;
        }
        else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_7))){
            stage = 7;
            stageIndex = 7;
        }
    }
    /**
     * Rebuilds activeDeck from scratch. Stage n adds batches 1 to n of the kind deckType selects,
     * with simple cards first for deckType 2. Running it again with the same stage and deckType
     * gives the same contents. A stage outside 1 to 7 or a deckType outside 0 to 2 leaves
     * activeDeck empty.
     */
    public void buildActiveDeck( ){
        activeDeck.clear();
        // At stage 1 the deck holds 3 simple, 5 compound or 8 mixed cards.
        if( stage == 1 ){
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
            }
            else if (deckType == 2){
                // deckType 2 adds simple cards first, then compound cards. Example: at stage 3
                // that is 3 + 3 + 3 = 9 simple plus 5 + 6 + 5 = 16 compound cards, 25 in all.
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(compoundBatch1);
            }
        }
        else if( stage == 2 ) {
            // Stage 2 adds the second batches: 6 simple, 11 compound or 17 mixed cards.
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
            }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
            }
        }
        else if( stage == 3 ) {
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
            }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
            }
        }
        else if( stage == 4 ) {
            // Stage 4 holds 12 simple, 21 compound or 33 mixed cards.
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
             }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
             }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
             }
        }
        else if(stage == 5){
            // Stage 5 holds 15 simple, 26 compound or 41 mixed cards.
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
            }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
            }
        }
        else if(stage == 6){
            // Stage 6 holds 19 simple, 29 compound or 48 mixed cards.
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
                activeDeck.addAll(simpleBatch6);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
                activeDeck.addAll(compoundBatch6);
            }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
                activeDeck.addAll(simpleBatch6);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
                activeDeck.addAll(compoundBatch6);
            }
        }
        else if(stage == 7){
            // Stage 7 takes every batch: 24 simple, 32 compound or 56 mixed cards.
            if (deckType == 0){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
                activeDeck.addAll(simpleBatch6);
                activeDeck.addAll(simpleBatch7);
            }
            else if (deckType == 1){
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
                activeDeck.addAll(compoundBatch6);
                activeDeck.addAll(compoundBatch7);
            }
            else if (deckType == 2){
                activeDeck.addAll(simpleBatch1);
                activeDeck.addAll(simpleBatch2);
                activeDeck.addAll(simpleBatch3);
                activeDeck.addAll(simpleBatch4);
                activeDeck.addAll(simpleBatch5);
                activeDeck.addAll(simpleBatch6);
                activeDeck.addAll(simpleBatch7);
                activeDeck.addAll(compoundBatch1);
                activeDeck.addAll(compoundBatch2);
                activeDeck.addAll(compoundBatch3);
                activeDeck.addAll(compoundBatch4);
                activeDeck.addAll(compoundBatch5);
                activeDeck.addAll(compoundBatch6);
                activeDeck.addAll(compoundBatch7);
            }
        }
    }


    /**
     * Sets up the screen and the scanner, reads the options and prepares the first card. The
     * camera and the timers start later, in onResume, which follows this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold the timer, stage, points and image views and the content_frame that
        // receives the scanner.
        setContentView(R.layout.activity_games_contrarelogio_figuras_cards);
        // The Up arrow arrives in onOptionsItemSelected as android.R.id.home, which is handled
        // like Back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display awake while this window is visible. A round takes no touch input, so
        // the screen could otherwise time out during play.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setTitle(R.string.z_games_contrarelogio_title);

        // Associate the View's elements.
        timerText = (TextView) findViewById(R.id.txtTimer);
        stageText = (TextView) findViewById(R.id.txtEtapa);
        pointsText = (TextView) findViewById(R.id.txtPontos);

        backgroundLayout = (RelativeLayout) findViewById(R.id.layoutImageView);

        // A player that exists before any sound, so the field is not null. playCardSound releases
        // it before the first real sound.
        mediaPlayer = new MediaPlayer();

        // Shows the starting score of 0 before any scan.
        pointsText.setText(getResources().getString(R.string.z_games_points) + ": "  + points);


        //Initialize main elements for scanner.
        // -------------------------------------------------------------------------------------
        cardImageView = (ImageView) findViewById(R.id.figuraRitmicaImageView);
        // The scanner view is built in code and added to this frame, not declared in the layout.
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);

        // prepare scanning view.
        scannerView = new ZXingScannerView(this);

        // set value of flash into scanning view.
        scannerView.setFlash(flashOn);

        // specified formats.
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        // Only Data Matrix is decoded. Codes in other formats produce no result at all, not even
        // the invalid-code toast.
        formats.add(BarcodeFormat.DATA_MATRIX);
        scannerView.setFormats(formats);
        contentFrame.addView(scannerView);

        // Check camera permission before launching camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) { // we don't have the permission, request it...
            // The answer comes back asynchronously in onRequestPermissionsResult under request
            // code 1. onCreate carries on meanwhile.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        // Retrieve extras
        Bundle data = getIntent().getExtras();
        // Without extras, the defaults stay in place: simple cards only, the non-neutral sounds,
        // and stage 1.
        if (data != null){
            // Bundle.getInt returns 0 for a missing key, which means the simple-only deck.
            this.deckType = data.getInt("deckEscolhido");
            // Bundle.getString returns null for a missing key. buildCardLists and
            // setStageFromOption call equals on soundType and stageName, so whenever extras are
            // sent, both of these must be present.
            this.soundType = data.getString("tipoSomEscolhido");
            this.stageName = data.getString("etapaEscolhida");
        }

        // Set the stage, build the card lists and pick the first card.
        setStageFromOption();
        // stage was set just above, so the chosen stage shows before play begins.
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);
        // Order matters here. The batches need soundType from the extras, buildActiveDeck needs
        // both the batches and stage, and pickRandomCard needs a non-empty activeDeck.
        buildCardLists();
        buildActiveDeck();
        // Only the card is chosen here. Its sound waits until the countdown reaches zero.
        pickRandomCard();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.training_menu, menu); // Menu Resource, Menu
        // Returning true makes the menu, with its flash item, appear in the action bar.
        return true;
    }

    /**
     * Called whenever an item in the options menu is selected.
     * @param item The menu item that was selected.
     * @return True if the selection has been consumed, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu options.
        boolean consumed = true;
        // consumed stays true for the two items handled here. Other items use the superclass
        // result.
        switch (item.getItemId()) {
            // Each press flips the torch and swaps the icon at once, without rebuilding the menu.
            case R.id.flash:
                // turn on/off flash.
                flashOn = !flashOn;
                // notify to scanner view.
                scannerView.setFlash(flashOn);
                // configure the nav menu item.
                if(flashOn){
                    item.setIcon(ContextCompat.getDrawable(this,R.drawable.flash_on));
                }else{
                    item.setIcon(ContextCompat.getDrawable(this,R.drawable.flash));
                }
                break;
            // The Up arrow acts like Back, so it leaves the round without reaching the winner
            // screen.
            case android.R.id.home:
                // handle back button
                onBackPressed();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }


    /**
     * Freezes the round. Removing both timer runnables keeps elapsedTime at its value from the
     * last tick, which is at most about half a second old. For example, if the last tick recorded
     * 31,200 ms and the pause came at 31,400 ms, the game resumes from 31,200 ms.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Stop all timers
        tickHandler.removeCallbacks(timerRunnable); // Stop the timer
        // Only one of the two runnables is pending at any time. Removing both means there is no
        // need to check inCountdown first.
        countdownHandler.removeCallbacks(countdownRunnable);

        // stop scanner camera
        scannerView.stopCamera();

        // Stop the sound if playing.
        // -------------------------------------------------------------------------------------
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The player is released only if it was still playing, and the field is cleared so a
            // later pause does not ask the released player. playCardSound makes a new one on the
            // next card, and onDestroy releases one that finished.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player left from the last sound, unless onPause already released it and set the
     * field to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Runs before the menu is shown and again whenever it is rebuilt, so the flash icon keeps
     * matching flashOn. The menu must contain the flash item inflated from training_menu.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.flash);
        if(flashOn){
            item.setIcon(ContextCompat.getDrawable(this,R.drawable.flash_on));
        }else{
            item.setIcon(ContextCompat.getDrawable(this,R.drawable.flash));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles the answer to the camera request made in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty results array, which comes back when the request is interrupted, counts
                // as a refusal just like a denial. Both close the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // camera permission granted.
                } else {
                    // no permission, exit activity.
                    finish();
                }
                return;
            }
        }
    }


    /**
     * Runs after onCreate and after every return from a pause. The result handler is set before
     * the camera starts, so the first decoded code already reaches handleResult.
     */
    @Override
    public void onResume() {
        super.onResume();

        // register the event for handle the scanning result.
        scannerView.setResultHandler(this);

        // start camera.
        scannerView.startCamera();

        // On the first resume this starts the countdown from 3. Later resumes continue the phase
        // that was paused.
        resumeTimer();

    }

    /**
     * Draws the next currentCard uniformly from activeDeck and copies activeDeck into
     * shuffledDeck. Each call makes a new Random.
     */
    public void pickRandomCard( ){
        // First, clear any previous deck.
        this.shuffledDeck.clear();
        // Handles random choice.
        Random random = new Random();

        // Pick a random card.
        int listItems = activeDeck.size();
        // nextInt throws when its bound is 0, so activeDeck must hold at least one card. Every
        // card is equally likely, and the same card can be drawn twice in a row. With stage 7 and
        // deckType 2 the deck holds 24 simple and 32 compound cards, so a compound card comes up
        // 32 times in 56.
        int randIndex = random.nextInt(listItems);
        currentCard = activeDeck.get(randIndex);

        // Copy all the cards from the active deck.
        for (int index = 0; index < activeDeck.size(); index++){
            // The copy runs after the draw and has no effect on which card was chosen.
            shuffledDeck.add(activeDeck.get(index));
        }

    }
    /**
     * Plays currentCard's sound on a fresh player each time, so a replay after a wrong scan starts
     * from the beginning.
     */
    public void playCardSound( ) {
        // Frees the previous player's resources before a new one is created for each card. The
        // field is null after a pause that stopped a sound.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;

        // Get the resource ID of the sound file
        // -------------------------------------------------------------------------------------
        mediaPlayer = MediaPlayer.create(getBaseContext(), currentCard.getSoundResource());
        mediaPlayer.start();
    }

    /**
     * Builds the simple and compound sets and splits them into the seven batches of each kind. It
     * must run only once per activity, because the batches are appended to, never cleared.
     */
    public void buildCardLists(){
        // Both sets are local and serve only to fill the batches. The Note objects live on in the
        // batches and in activeDeck.
        ArrayList<Note> simpleSet = new ArrayList<Note>();
        // soundType must not be null, since equals is called on it. When it equals the
        // z_games_options_soundtype_neutro text, the sound resources named without a trailing s
        // are used.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // The second argument is the text handleResult compares with the scanned code. Simple
            // ids run from 1 to 30 and compound ids continue from 31 to 64.
            simpleSet.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            simpleSet.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            simpleSet.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            simpleSet.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            simpleSet.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            simpleSet.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            simpleSet.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            simpleSet.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            simpleSet.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            simpleSet.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            simpleSet.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            simpleSet.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            simpleSet.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            simpleSet.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            simpleSet.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            simpleSet.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            simpleSet.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            simpleSet.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            simpleSet.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            simpleSet.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            simpleSet.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            simpleSet.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            simpleSet.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            simpleSet.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            simpleSet.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            simpleSet.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            simpleSet.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            simpleSet.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            simpleSet.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            simpleSet.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        }
        else {
            // Any other soundType, including the empty default, uses the sound resources whose
            // names end in s. Ids, codes, images and the last argument match the first branch
            // entry for entry.
            simpleSet.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            simpleSet.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            simpleSet.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            simpleSet.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            simpleSet.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            simpleSet.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            simpleSet.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            simpleSet.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            simpleSet.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            simpleSet.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            simpleSet.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            simpleSet.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            simpleSet.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            simpleSet.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            simpleSet.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            simpleSet.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            simpleSet.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            simpleSet.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            simpleSet.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            simpleSet.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            simpleSet.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            simpleSet.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            simpleSet.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            simpleSet.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            simpleSet.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            simpleSet.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            simpleSet.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            simpleSet.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            simpleSet.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            simpleSet.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // Built the same way as the simple set, with the codes C1 to C34.
        ArrayList<Note> compoundSet = new ArrayList<Note>();
        // Same test as for the simple set, so both sets always take their sounds from the same
        // family.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // Initialize the compound set
            compoundSet.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            compoundSet.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            compoundSet.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            compoundSet.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            compoundSet.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            compoundSet.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            compoundSet.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            compoundSet.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            compoundSet.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            compoundSet.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            compoundSet.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            compoundSet.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            compoundSet.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            compoundSet.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            compoundSet.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            compoundSet.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            compoundSet.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            compoundSet.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            compoundSet.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            compoundSet.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            compoundSet.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            compoundSet.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            compoundSet.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            compoundSet.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            compoundSet.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            compoundSet.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            compoundSet.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            compoundSet.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            compoundSet.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            compoundSet.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            compoundSet.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            compoundSet.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            compoundSet.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            compoundSet.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        }
        else {
            // Initialize the compound set
            compoundSet.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            compoundSet.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            compoundSet.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            compoundSet.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            compoundSet.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            compoundSet.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            compoundSet.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            compoundSet.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            compoundSet.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            compoundSet.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            compoundSet.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            compoundSet.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            compoundSet.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            compoundSet.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            compoundSet.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            compoundSet.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            compoundSet.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            compoundSet.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            compoundSet.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            compoundSet.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            compoundSet.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            compoundSet.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            compoundSet.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            compoundSet.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            compoundSet.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            compoundSet.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            compoundSet.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            compoundSet.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            compoundSet.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            compoundSet.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            compoundSet.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            compoundSet.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            compoundSet.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            compoundSet.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }


        // Simple batches for grouping.
        simpleBatch1.add(simpleSet.get(0));
        // Simple batch sizes are 3, 3, 3, 3, 3, 4 and 5, so stage 7 holds 24 simple cards. Indexes
        // 19 and 25 to 29 (S20 and S26 to S30) are never placed in a batch, so those cards are
        // never dealt.
        simpleBatch1.add(simpleSet.get(1));
        simpleBatch1.add(simpleSet.get(2));

        // Batches take cards from the set by position, and index i holds code S(i+1). Batch 2
        // therefore gets S4 to S6.
        simpleBatch2.add(simpleSet.get(3));
        simpleBatch2.add(simpleSet.get(4));
        simpleBatch2.add(simpleSet.get(5));

        simpleBatch3.add(simpleSet.get(6));
        simpleBatch3.add(simpleSet.get(7));
        simpleBatch3.add(simpleSet.get(8));

        // Batch 4 gets S10 to S12.
        simpleBatch4.add(simpleSet.get(9));
        simpleBatch4.add(simpleSet.get(10));
        simpleBatch4.add(simpleSet.get(11));

        // Batch 5 gets S15, S13 and S14. Order inside a batch has no effect, because each card in
        // the deck is drawn with equal chance.
        simpleBatch5.add(simpleSet.get(14));
        simpleBatch5.add(simpleSet.get(12));
        simpleBatch5.add(simpleSet.get(13));

        // Batch 6 gets S16 to S19.
        simpleBatch6.add(simpleSet.get(17));
        simpleBatch6.add(simpleSet.get(15));
        simpleBatch6.add(simpleSet.get(16));
        simpleBatch6.add(simpleSet.get(18));

        // Batch 7 gets S21 to S25.
        simpleBatch7.add(simpleSet.get(20));
        simpleBatch7.add(simpleSet.get(21));
        simpleBatch7.add(simpleSet.get(22));
        simpleBatch7.add(simpleSet.get(23));
        simpleBatch7.add(simpleSet.get(24));

        // Compound batches for grouping.
        compoundBatch1.add(compoundSet.get(0));
        // Compound batch sizes are 5, 6, 5, 5, 5, 3 and 3, so stage 7 holds 32 compound cards.
        // Indexes 28 and 31 (C29 and C32) are never placed in a batch.
        compoundBatch1.add(compoundSet.get(1));
        compoundBatch1.add(compoundSet.get(2));
        compoundBatch1.add(compoundSet.get(3));
        compoundBatch1.add(compoundSet.get(4));

        // Compound index i holds code C(i+1). Batch 2 is C6 to C11, six cards.
        compoundBatch2.add(compoundSet.get(5));
        compoundBatch2.add(compoundSet.get(6));
        compoundBatch2.add(compoundSet.get(7));
        compoundBatch2.add(compoundSet.get(8));
        compoundBatch2.add(compoundSet.get(9));
        compoundBatch2.add(compoundSet.get(10));

        // Batch 3 is C12 to C16.
        compoundBatch3.add(compoundSet.get(11));
        compoundBatch3.add(compoundSet.get(12));
        compoundBatch3.add(compoundSet.get(13));
        compoundBatch3.add(compoundSet.get(14));
        compoundBatch3.add(compoundSet.get(15));

        // Batch 4 is C17 to C21.
        compoundBatch4.add(compoundSet.get(16));
        compoundBatch4.add(compoundSet.get(17));
        compoundBatch4.add(compoundSet.get(18));
        compoundBatch4.add(compoundSet.get(19));
        compoundBatch4.add(compoundSet.get(20));

        // Batch 5 is C22 to C26.
        compoundBatch5.add(compoundSet.get(21));
        compoundBatch5.add(compoundSet.get(22));
        compoundBatch5.add(compoundSet.get(23));
        compoundBatch5.add(compoundSet.get(24));
        compoundBatch5.add(compoundSet.get(25));

        // Batch 6 gets C27, C30 and C28.
        compoundBatch6.add(compoundSet.get(26));
        compoundBatch6.add(compoundSet.get(29));
        compoundBatch6.add(compoundSet.get(27));

        // Batch 7 gets C31, C33 and C34.
        compoundBatch7.add(compoundSet.get(30));
        compoundBatch7.add(compoundSet.get(32));
        compoundBatch7.add(compoundSet.get(33));
    }
}
