/*
 * Runs a one-minute timed round of a listening game: a clip is played and the player taps the card
 * that matches it. onCreate reads deck, sound type and stage from the launching Intent, loadNotes
 * builds the note groups, fillPool gathers the groups the stage unlocks, and pickNewNote draws the
 * target and lays those groups out as card grids. onResume starts a three-second countdown that
 * enables the grids, plays the first clip and hands over to a sixty-second clock, which opens the
 * results screen when it runs out. Each tap goes to onCorrectAnswer, which scores and draws a new
 * note, or to onWrongAnswer, which deducts points and replays the same clip.
 */
package com.pack.fejao.ouvidoastuto.games;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * The Activity moves through onCreate, which builds the data and the first layout, then onResume,
 * which starts or continues the timer. onPause stops the timer ticks and the audio, and the pair
 * may repeat many times before the clock ends the round.
 */
public class ContraRelogioFigurasNormalActivity extends AppCompatActivity {

    /**
     * There is one grid per note group: simpleGrid n shows simpleNotes n and compositeGrid n shows
     * compositeNotes n. Only the grids that the layout methods fill for the current stage and deck
     * receive an adapter. All fourteen start disabled and are enabled together when the countdown
     * ends.
     */
    GridView simpleGrid1, simpleGrid2, simpleGrid3, simpleGrid4, simpleGrid5, simpleGrid6, simpleGrid7, compositeGrid1, compositeGrid2, compositeGrid3, compositeGrid4, compositeGrid5, compositeGrid6, compositeGrid7;

    /**
     * timerText shows the countdown digits first and then the m:ss clock. stageText and pointsText
     * are rewritten after every answer.
     */
    TextView stageText, timerText, pointsText;

    /**
     * This is the container whose background flashes green or red after each answer.
     */
    RelativeLayout gridLayout;

    /**
     * The player is replaced on every playback by playCurrentNote. onPause sets it to null after
     * stopping a clip that is playing, and onDestroy releases whatever player is left.
     */
    MediaPlayer player;

    /**
     * These are the seven groups of simple notes, each filled once by loadNotes. Groups 1 to 5
     * hold three notes, group 6 holds four and group 7 holds five. Stage n unlocks groups 1
     * through n, and each group always appears in the simple grid with the same number.
     */
    ArrayList<Note> simpleNotes1 = new ArrayList<>();

    ArrayList<Note> simpleNotes2 = new ArrayList<>();

    ArrayList<Note> simpleNotes3 = new ArrayList<>();

    ArrayList<Note> simpleNotes4 = new ArrayList<>();

    ArrayList<Note> simpleNotes5 = new ArrayList<>();

    ArrayList<Note> simpleNotes6 = new ArrayList<>();

    ArrayList<Note> simpleNotes7 = new ArrayList<>();

    /**
     * These are the seven composite groups, filled by loadNotes from the second note list. Group 1
     * holds five notes, group 2 six, groups 3 to 5 five each, and groups 6 and 7 three each. The
     * six notes of group 2 set the column width that most composite and mixed layouts use.
     */
    ArrayList<Note> compositeNotes1 = new ArrayList<>();

    ArrayList<Note> compositeNotes2 = new ArrayList<>();

    ArrayList<Note> compositeNotes3 = new ArrayList<>();

    ArrayList<Note> compositeNotes4 = new ArrayList<>();

    ArrayList<Note> compositeNotes5 = new ArrayList<>();

    ArrayList<Note> compositeNotes6 = new ArrayList<>();

    ArrayList<Note> compositeNotes7 = new ArrayList<>();

    /**
     * The pool holds every note that can become the target in this round. It is the union of the
     * groups that the stage and deck unlock, and fillPool rebuilds it from scratch before each
     * draw.
     */
    ArrayList<Note> pool = new ArrayList<>();

    /**
     * pickNewNote refills this list with the same notes as pool, in the same order, each time a
     * note is drawn.
     */
    ArrayList<Note> poolCopy = new ArrayList<>();

    /**
     * The stage runs from 1 to 7 and is set from stageOption. It selects how many groups are
     * cumulatively shown and pooled. It stays at 1 when stageOption matches none of the stage
     * strings.
     */
    int stage = 1;

    int level = 1;

    int deck = 0; // 0 = simples, 1 = compostos, 2 = misto

    /**
     * The sound type comes from the Intent extra "tipoSomEscolhido". loadNotes compares it with
     * the neutro string to choose which of the two sets of raw clips each Note plays.
     */
    String soundType = "";

    /**
     * This is the stage label exactly as received from the Intent. setStageFromOption matches it
     * against the stage resource strings, and openWinnerScreen passes it on unchanged.
     */
    String stageOption = "";

    /**
     * setStageFromOption sets this to the same number as stage.
     */
    int stageIndex = 0;

    /**
     * This is the note the player must identify. Click listeners compare a tapped card against it
     * by id, and playCurrentNote plays its sound resource. It is null until the first pickNewNote
     * in onCreate.
     */
    Note currentNote;

    /**
     * Points change by +100 for each correct tap and -50 for each wrong one, and they never drop
     * below zero.
     */
    int points = 0;
    /**
     * These counts are reported to the results screen, along with points.
     */
    int correctCount = 0;
    int errorCount = 0;

    //Timer
    Handler timerHandler = new Handler();
    /**
     * Both Handlers are created during Activity construction on the main thread, so they post to
     * the main looper. The Runnables they run can therefore update views directly. timerHandler
     * drives the three-second countdown and clockHandler drives the sixty-second clock.
     */
    Handler clockHandler = new Handler();
    /**
     * startTime is the wall-clock base that the current phase measures from. resumeTimer rebases
     * it to now minus elapsedTime, so time spent paused is not counted.
     */
    long startTime = 0L;
    /**
     * Each tick records the milliseconds elapsed in the current phase here. resumeTimer uses that
     * value to continue where the last tick left off. countdownTask resets it to 0 when the clock
     * phase begins.
     */
    long elapsedTime = 0L;
    /**
     * The penalty grows by 10 for each wrong answer.
     */
    int penalty = 0;

    /**
     * This flag is true until clockTask first runs. It tells resumeTimer which of the two phases
     * to restart after a pause.
     */
    boolean countingDown = true;

    /**
     * Hands the round's settings and results to GamesWinnerActivity through Intent extras, and
     * then finishes this Activity so that back does not return to a round that has ended. It is
     * called only from clockTask, once the minute has run out.
     */
    private void openWinnerScreen() {
        Intent intent = new Intent(this, GamesWinnerActivity.class);
        intent.putExtra("tipoJogoEscolhido", getString(R.string.z_games_options_type_contrarelogio));
        intent.putExtra("modoJogoEscolhido", getString(R.string.z_games_options_mode_figuras));
        // The numeric deck code (0, 1 or 2) is passed through as it arrived from the launching
        // Intent.
        intent.putExtra("deckEscolhido", deck);
        intent.putExtra("etapaEscolhida", stageOption);
        intent.putExtra("pontuacao", points);
        intent.putExtra("corretos", correctCount);
        intent.putExtra("erros", errorCount);
        // startActivity comes before finish so that the results screen is already queued when this
        // Activity is torn down. The resulting onPause also removes any pending timer callbacks.
        startActivity(intent);
        finish();
    }

    /**
     * Shows a 3-2-1 countdown and re-posts itself every half second until the whole-second count
     * reaches 3. At that point it starts the clock phase from zero, enables every grid, and plays
     * the first clip. Example: 1200 ms after startTime, seconds is 1 and the display shows 2. At
     * 3100 ms, seconds is 3, remainingTime is 0, and the else-branch runs.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            // The elapsed time is stored on every tick so that a pause part-way through can resume
            // from the same point. Example: a pause at 1700 ms resumes showing 2, not 3.
            long millis = System.currentTimeMillis() - startTime;
            elapsedTime = millis;
            int seconds = (int) (millis / 1000);
            seconds = seconds % 60;

            // This maps elapsed whole seconds 0, 1, 2 and 3 to the displayed values 3, 2, 1 and 0.
            int remainingTime = Math.abs(seconds - 3);

            if (remainingTime != 0) {
                timerText.setText(String.format("%d", remainingTime));

                // Polling every 500 ms instead of every 1000 ms keeps the shown digit at most half
                // a second behind the real second boundary.
                timerHandler.postDelayed(this, 500);
            } else {
                // The clock phase measures from this instant. Zeroing elapsedTime first means
                // startTime becomes exactly the current time, so the sixty seconds start counting
                // after the countdown, not from its beginning.
                elapsedTime = 0L;
                startTime = System.currentTimeMillis() - elapsedTime;

                // With a delay of 0, clockTask runs on the next pass of the main looper. Its first
                // tick sets countingDown to false and replaces the final countdown digit with
                // 1:00.
                clockHandler.postDelayed(clockTask, 0);

                // The grids were disabled in onCreate so that taps made during the countdown do
                // nothing. They are enabled together here, including grids the current layout did
                // not fill, which stay empty.
                simpleGrid1.setEnabled(true);
                simpleGrid2.setEnabled(true);
                simpleGrid3.setEnabled(true);
                simpleGrid4.setEnabled(true);
                simpleGrid5.setEnabled(true);
                simpleGrid6.setEnabled(true);
                simpleGrid7.setEnabled(true);
                compositeGrid1.setEnabled(true);
                compositeGrid2.setEnabled(true);
                compositeGrid3.setEnabled(true);
                compositeGrid4.setEnabled(true);
                compositeGrid5.setEnabled(true);
                compositeGrid6.setEnabled(true);
                compositeGrid7.setEnabled(true);

                // currentNote was drawn in onCreate, so the first clip plays as soon as answering
                // becomes possible.
                playCurrentNote();
            }
        }
    };

    /**
     * This is the sixty-second round clock. It shows the remaining time as m:ss, re-posts itself
     * every half second, and opens the results screen once a full minute has elapsed since the
     * countdown ended. Its first run also marks the countdown phase as finished for resumeTimer.
     */
    Runnable clockTask = new Runnable() {
        public void run() {
            // This is set on every tick. Once it is false, a pause followed by a resume restarts
            // clockTask rather than the countdown.
            countingDown = false;

            long millis = System.currentTimeMillis() - startTime;
            elapsedTime = millis;
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            // This turns elapsed seconds into remaining seconds within the minute. Example: 15300
            // ms gives seconds 15 and minutes 0, so seconds becomes 45 and the display reads 0:45.
            // From 0 to 999 ms the result is 60, which the next branch shows as 1:00.
            seconds = 60 - seconds % 60;

            // A remaining value of 60 occurs only in the first second of the minute, and again at
            // a full minute, where the next check overwrites it. Printing it literally would read
            // 0:60, so it is written as 1:00.
            if (seconds == 60) {
                 timerText.setText("1:00");
                 } else {
                timerText.setText(String.format("%d:%02d", minutes, seconds));
            }

            // minutes first becomes 1 when 60000 ms have elapsed. At that point the display is
            // forced to 0:00, no further tick is posted, and the results screen opens. Before
            // that, minutes is always 0, so the m:ss format always shows a leading 0.
            if (minutes > 0) {
                timerText.setText("0:00");
                openWinnerScreen();
            } else {
                clockHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Called from onResume, including the first resume right after onCreate. In that first call
     * countingDown is true and elapsedTime is 0, so the countdown starts fresh. Later calls
     * restart whichever phase was running, rebased so that the saved elapsedTime carries over.
     */
    private void resumeTimer() {
        if (countingDown) {
            // Example: paused at elapsedTime 1700. On resume, startTime becomes now minus 1700, so
            // the next tick computes 1700 ms or more, and the display shows 2 again.
            startTime = System.currentTimeMillis() - elapsedTime;
            timerHandler.postDelayed(countdownTask, 0);
        } else {
            // In the clock phase the same rebasing keeps the remaining seconds as they were at the
            // pause. Example: elapsedTime 42000 resumes at 0:18.
            startTime = System.currentTimeMillis() - elapsedTime;
            clockHandler.postDelayed(clockTask, 0);
        }
    }

    /**
     * Flashes green, adds 100 points and one correct answer, refreshes the labels, and starts a
     * new round. The new round redraws the target from a freshly rebuilt pool, lays out the grids
     * again, and plays the new clip. The clock keeps running throughout.
     */
    public void onCorrectAnswer() {
        // Mudar background
        ValueAnimator colorAnim = ObjectAnimator.ofInt(gridLayout, "backgroundColor", Color.WHITE, Color.GREEN);
        colorAnim.setDuration(250);
        colorAnim.setEvaluator(new ArgbEvaluator());
        // One repeat in REVERSE mode runs white to green and back to white, 500 ms in all, so the
        // background ends white again.
        colorAnim.setRepeatCount(1);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);

        colorAnim.start();

        points = points + 100;
        correctCount++;

        //Novos textos
        pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);

        //Nova rodada
        fillPool();
        // pickNewNote also recreates the grid adapters, so the cards are rebuilt after every
        // correct answer.
        pickNewNote();

        // The previous player is released inside playCurrentNote before the new clip starts.
        playCurrentNote();
    }

    /**
     * Flashes red, records the error, deducts points and replays the clip of the unchanged
     * currentNote. The player must still find the same note, and no new note is drawn.
     */
    public void onWrongAnswer() {
        // Mudar background
        ValueAnimator colorAnim = ObjectAnimator.ofInt(gridLayout, "backgroundColor", Color.WHITE, Color.RED);
        colorAnim.setDuration(250);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(1);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);

        colorAnim.start();

        penalty = penalty + 10;
        errorCount++;

        //Novos textos
        points = points - 50;
        if (points < 0)
            points = 0;
        pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);

        // A fresh MediaPlayer plays the same clip from its beginning.
        playCurrentNote();
    }

    /**
     * Matches stageOption against the seven stage labels from resources and sets stage and
     * stageIndex to the position of the match. The comparison is by string equality, so the labels
     * must match the strings of the launching screen exactly. With no match, both keep their
     * current values, which start at 1.
     */
    public void setStageFromOption() {
        // getResources is called on each comparison. The lookups run only once per onCreate.
        if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_1))) {
            stage = 1;
            stageIndex = 1;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_2))) {
            stage = 2;
            stageIndex = 2;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_3))) {
            stage = 3;
            stageIndex = 3;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_4))) {
            stage = 4;
            stageIndex = 4;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_5))) {
            stage = 5;
            stageIndex = 5;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_6))) {
            stage = 6;
            stageIndex = 6;
        } else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_7))) {
            stage = 7;
            stageIndex = 7;
        }
    }

    /**
     * Clears pool and appends the groups for stages 1 through stage, taken from the simple lists
     * (deck 0), the composite lists (deck 1), or both with all simple groups first (deck 2).
     * Example: deck 2 at stage 3 gives 3+3+3 simple plus 5+6+5 composite, 25 notes in all. With a
     * deck outside 0 to 2, or a stage outside 1 to 7, the pool stays empty.
     */
    public void fillPool() {
        // Clearing first stops repeated calls after correct answers from stacking copies of the
        // same groups.
        pool.clear();

        // Each case is cumulative: stage n adds groups 1 to n, so earlier groups stay in play at
        // higher stages. At stage 7 the pool has 24 notes for deck 0, 32 for deck 1 and 56 for
        // deck 2.
        switch (stage) {
            case 1:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(compositeNotes1);
                }
                break;
            case 2:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                }
                break;
            case 3:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                }
                break;
            case 4:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                }
                break;
            case 5:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                }
                break;
            case 6:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                    pool.addAll(simpleNotes6);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                    pool.addAll(compositeNotes6);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                    pool.addAll(simpleNotes6);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                    pool.addAll(compositeNotes6);
                }
                break;
            case 7:
                if (deck == 0) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                    pool.addAll(simpleNotes6);
                    pool.addAll(simpleNotes7);
                } else if (deck == 1) {
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                    pool.addAll(compositeNotes6);
                    pool.addAll(compositeNotes7);
                } else if (deck == 2) {
                    pool.addAll(simpleNotes1);
                    pool.addAll(simpleNotes2);
                    pool.addAll(simpleNotes3);
                    pool.addAll(simpleNotes4);
                    pool.addAll(simpleNotes5);
                    pool.addAll(simpleNotes6);
                    pool.addAll(simpleNotes7);
                    pool.addAll(compositeNotes1);
                    pool.addAll(compositeNotes2);
                    pool.addAll(compositeNotes3);
                    pool.addAll(compositeNotes4);
                    pool.addAll(compositeNotes5);
                    pool.addAll(compositeNotes6);
                    pool.addAll(compositeNotes7);
                }
                // loadNotes must already have filled the group lists, or every addAll here adds
                // nothing.
                break;
        }
    }

    /**
     * Draws the round's target uniformly from pool, copies pool into poolCopy, and then lays out
     * the grids for the deck. It relies on fillPool having just run: nextInt requires a positive
     * bound, so an empty pool raises IllegalArgumentException before any layout happens.
     */
    public void pickNewNote() {
        poolCopy.clear();

        Random randomGenerator = new Random();
        // nextInt(size) returns 0 to size-1. Example: a 25-note pool gives positions 0 to 24, each
        // with equal chance.
        int notePosition = randomGenerator.nextInt(pool.size());

        // The draw takes no account of the previous target, so the same note can come up twice in
        // a row.
        currentNote = pool.get(notePosition);

        for (int i = 0; i < pool.size(); i++) {
            poolCopy.add(pool.get(i));
        }

        // The layout follows the same deck codes as fillPool, so the grids show exactly the groups
        // the target can come from. A deck outside 0 to 2 lays out nothing.
        if (deck == 0)
            layoutSimpleGrids();
        else if (deck == 1)
            layoutCompositeGrids();
        else if (deck == 2)
            layoutMixedGrids();
    }

    /**
     * Wires views and listeners, reads the launch options, and sets up the first round. The order
     * matters: stage and soundType must be known before loadNotes and fillPool run, and
     * currentNote must exist before any grid is enabled. The timer starts later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must define all fourteen grids and the three text views looked up below,
        // because every one of them is dereferenced without a null check.
        setContentView(R.layout.activity_games_contrarelogio_figuras_normal);

        // The up arrow is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This keeps the display from dimming during the timed minute while this window is
        // visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_games_contrarelogio_title);

        timerText = (TextView) findViewById(R.id.txtTimer);
        stageText = (TextView) findViewById(R.id.txtEtapa);
        pointsText = (TextView) findViewById(R.id.txtPontos);

        gridLayout = (RelativeLayout) findViewById(R.id.gridRelativeLayout);
        simpleGrid1 = (GridView) findViewById(R.id.gridSimplesEtapa1);
        simpleGrid2 = (GridView) findViewById(R.id.gridSimplesEtapa2);
        simpleGrid3 = (GridView) findViewById(R.id.gridSimplesEtapa3);
        simpleGrid4 = (GridView) findViewById(R.id.gridSimplesEtapa4);
        simpleGrid5 = (GridView) findViewById(R.id.gridSimplesEtapa5);
        simpleGrid6 = (GridView) findViewById(R.id.gridSimplesEtapa6);
        simpleGrid7 = (GridView) findViewById(R.id.gridSimplesEtapa7);
        compositeGrid1 = (GridView) findViewById(R.id.gridCompostoEtapa1);
        compositeGrid2 = (GridView) findViewById(R.id.gridCompostoEtapa2);
        compositeGrid3 = (GridView) findViewById(R.id.gridCompostoEtapa3);
        compositeGrid4 = (GridView) findViewById(R.id.gridCompostoEtapa4);
        compositeGrid5 = (GridView) findViewById(R.id.gridCompostoEtapa5);
        compositeGrid6 = (GridView) findViewById(R.id.gridCompostoEtapa6);
        compositeGrid7 = (GridView) findViewById(R.id.gridCompostoEtapa7);

        // This initial player has no data source. It only gives the first playCurrentNote, or a
        // pause, a non-null object to release or query.
        player = new MediaPlayer();

        pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);

        // Each grid starts disabled and gets the same listener logic. The tapped item is fetched
        // from that grid's adapter, and its id is compared with the current target's id.
        simpleGrid1.setEnabled(false);
        simpleGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast expects the adapter to return the Note objects of the group list it was
                // built from.
                Note selectedNote = (Note) simpleGrid1.getItemAtPosition(position);
                // The double negation reduces to equal ids. Ids are unique across both note lists
                // (1 to 30 and 31 to 64), so equal ids mean the tapped card is the target.
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        // simpleGrid2 to simpleGrid7 and compositeGrid1 to compositeGrid7 repeat the same pattern,
        // each reading the item from its own grid.
        simpleGrid2.setEnabled(false);
        simpleGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Note selectedNote = (Note) simpleGrid2.getItemAtPosition(position);
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        simpleGrid3.setEnabled(false);
        simpleGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Note selectedNote = (Note) simpleGrid3.getItemAtPosition(position);
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        simpleGrid4.setEnabled(false);
        simpleGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Note selectedNote = (Note) simpleGrid4.getItemAtPosition(position);
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        simpleGrid5.setEnabled(false);
        simpleGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) simpleGrid5.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        simpleGrid6.setEnabled(false);
        simpleGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Note selectedNote = (Note) simpleGrid6.getItemAtPosition(position);
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        simpleGrid7.setEnabled(false);
        simpleGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Note selectedNote = (Note) simpleGrid7.getItemAtPosition(position);
                if (!((selectedNote.getId() != currentNote.getId()))) {
                    onCorrectAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });

        compositeGrid1.setEnabled(false);
        compositeGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid1.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid2.setEnabled(false);
        compositeGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid2.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid3.setEnabled(false);
        compositeGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid3.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid4.setEnabled(false);
        compositeGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid4.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid5.setEnabled(false);
        compositeGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid5.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid6.setEnabled(false);
        compositeGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid6.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        compositeGrid7.setEnabled(false);
        compositeGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Note selectedNote = (Note) compositeGrid7.getItemAtPosition(position);
            if (!((selectedNote.getId() != currentNote.getId()))) {
                onCorrectAnswer();
            } else {
                onWrongAnswer();
            }
            }
        });

        // getExtras is null when the Intent carries no extras. In that case deck, soundType and
        // stageOption keep their field defaults: simple deck, stage 1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects the simple deck.
            deck = bundle.getInt("deckEscolhido");
            // soundType is the only input to the choice of clip set in loadNotes, so it must be
            // read before that call.
            soundType = bundle.getString("tipoSomEscolhido");
            // The stage label is kept as text. It is turned into a number by setStageFromOption
            // and forwarded unchanged to the results screen.
            stageOption = bundle.getString("etapaEscolhida");
        }

        // The stage must be resolved before fillPool and the layout methods read it. The label
        // below shows the resolved number.
        setStageFromOption();
        stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);

        // loadNotes fills the fourteen group lists that fillPool draws from. fillPool then builds
        // the pool for the stage and deck, and pickNewNote draws the first target and builds the
        // grids. No clip plays yet; countdownTask plays the first one when it finishes.
        loadNotes();

        //Encher pool
        fillPool();
        //Selecionar primeira nota
        pickNewNote();
    }

    /**
     * Handles the action-bar up arrow enabled in onCreate. Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;

        // Treating up as back finishes this Activity the same way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            returnValue = true;
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing both Runnables freezes the timer at the last saved elapsedTime. resumeTimer
        // reposts the right one later. Removing a Runnable that is not queued has no effect, so
        // both calls can run in either phase.
        clockHandler.removeCallbacks(clockTask);
        timerHandler.removeCallbacks(countdownTask);

        // Playback is stopped and released only when a clip is actually playing. The player field
        // is then cleared, so a later pause does not ask the released player; playCurrentNote
        // makes a new one, and onDestroy releases one that finished.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Releases the last player created by playCurrentNote if onPause did not already release it
     * and clear the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * Every resume, including the first one after onCreate, restarts the timer through
     * resumeTimer.
     */
    @Override
    public void onResume() {
        super.onResume();

        resumeTimer();
    }

    /**
     * Builds one row per unlocked simple group. Each grid gets one column per note, a shared
     * column width, and a new adapter over its group. For stages 1 to 5 every group has three
     * notes, so the width is a third of the screen. Example: on 1080 px each card column is 360 px
     * wide and each grid fills the screen width.
     */
    public void layoutSimpleGrids() {
        if (stage == 1) {
            // Integer division drops the remainder. Example: 1081 / 3 gives 360, leaving 1 px
            // unused.
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            simpleGrid1.setColumnWidth(width);
            // With as many columns as notes, a group always sits in a single row.
            simpleGrid1.setNumColumns(simpleNotes1.size());
            // forceLayout marks the grid to be measured again on the next layout pass, after its
            // column settings change.
            simpleGrid1.forceLayout();
            // A new adapter is built on every call, so each new round rebuilds the grid's cards.
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);
        } else if (stage == 2) {
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);
        } else if (stage == 3) {
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);
        } else if (stage == 4) {
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);
        } else if (stage == 5) {
            int width = getResources().getDisplayMetrics().widthPixels / 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);
        } else if (stage == 6) {
            // Stage 6 adds the four-note group, so the width is the screen divided by 4. Every
            // grid is also narrowed to its own notes times that width, which keeps all cards the
            // same size. Example: 1080 px gives 270 px columns, three-note grids 810 px wide, and
            // simpleGrid6 1080 px.
            int width = getResources().getDisplayMetrics().widthPixels / simpleNotes6.size();
            simpleGrid1.setColumnWidth(width);
            // Changing the layout params in place takes effect at the next layout pass, which
            // forceLayout requests.
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.getLayoutParams().width = width * simpleNotes5.size();
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);

            simpleGrid6.setColumnWidth(width);
            simpleGrid6.getLayoutParams().width = width * simpleNotes6.size();
            simpleGrid6.setNumColumns(simpleNotes6.size());
            simpleGrid6.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes6);
            simpleGrid6.setAdapter(adapter6);
        } else if (stage == 7) {
            // Stage 7's widest group, simpleNotes7, has five notes. Example: 1080 px gives 216 px
            // columns, so simpleGrid1 is 648 px wide, simpleGrid6 864 px and simpleGrid7 1080 px.
            int width = getResources().getDisplayMetrics().widthPixels / simpleNotes7.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.getLayoutParams().width = width * simpleNotes5.size();
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);

            simpleGrid6.setColumnWidth(width);
            simpleGrid6.getLayoutParams().width = width * simpleNotes6.size();
            simpleGrid6.setNumColumns(simpleNotes6.size());
            simpleGrid6.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes6);
            simpleGrid6.setAdapter(adapter6);

            simpleGrid7.setColumnWidth(width);
            simpleGrid7.getLayoutParams().width = width * simpleNotes7.size();
            simpleGrid7.setNumColumns(simpleNotes7.size());
            simpleGrid7.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes7);
            simpleGrid7.setAdapter(adapter7);
        }
    }

    /**
     * Builds one row per unlocked composite group, with shared column widths so that every card
     * has the same size. Stage 1 divides the screen by 5, the size of compositeNotes1. Stages 2 to
     * 7 divide by 6, the size of compositeNotes2, which stays the largest group at every later
     * stage.
     */
    public void layoutCompositeGrids() {
        if (stage == 1) {
            // At stage 1 only compositeGrid1 is filled, and its five columns share the full screen
            // width. Example: 1080 px gives 216 px per card.
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes1.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);
        } else if (stage == 2) {
            // Example: 1080 px / 6 gives 180 px columns. compositeGrid1 is then 900 px wide and
            // compositeGrid2 1080 px.
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            // The grid's width is set to exactly its columns times the shared width, so a
            // five-card row does not stretch its cards to fill the screen.
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);
        } else if (stage == 3) {
            // Stages 3 to 7 keep the divisor of 6. The three-note groups 6 and 7 become 540 px
            // wide on a 1080 px screen.
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter3);
        } else if (stage == 4) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter3);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter4);
        } else if (stage == 5) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter3);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter4);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter5);
        } else if (stage == 6) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter3);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter4);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter5);

            compositeGrid6.setColumnWidth(width);
            compositeGrid6.getLayoutParams().width = width * compositeNotes6.size();
            compositeGrid6.setNumColumns(compositeNotes6.size());
            compositeGrid6.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes6);
            compositeGrid6.setAdapter(adapter6);
        } else if (stage == 7) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter2);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter3);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter4);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter5);

            compositeGrid6.setColumnWidth(width);
            compositeGrid6.getLayoutParams().width = width * compositeNotes6.size();
            compositeGrid6.setNumColumns(compositeNotes6.size());
            compositeGrid6.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes6);
            compositeGrid6.setAdapter(adapter6);

            compositeGrid7.setColumnWidth(width);
            compositeGrid7.getLayoutParams().width = width * compositeNotes7.size();
            compositeGrid7.setNumColumns(compositeNotes7.size());
            compositeGrid7.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes7);
            compositeGrid7.setAdapter(adapter7);
        }
    }

    /**
     * Builds the simple and composite grids for every unlocked stage, interleaved simple then
     * composite for each group number. All of them share one column width so that cards of both
     * kinds have the same size. Stage 1 divides the screen by 5 (compositeNotes1). Later stages
     * divide by 6 (compositeNotes2), the largest group in either list.
     */
    public void layoutMixedGrids() {
        if (stage == 1) {
            // Example: 1080 px / 5 gives 216 px columns. simpleGrid1 is 648 px wide and
            // compositeGrid1 1080 px.
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes1.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            // Each grid gets its own adapter over its own group, so taps on a row resolve to that
            // row's notes.
            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);
        } else if (stage == 2) {
            // From stage 2 onward, 1080 px / 6 gives 180 px columns. Three-note simple rows become
            // 540 px wide and six-note composite rows 1080 px.
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);
        } else if (stage == 3) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter8 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter8);
        } else if (stage == 4) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter8 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter8);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter9 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter9);
        } else if (stage == 5) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter8 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter8);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter9 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter9);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.getLayoutParams().width = width * simpleNotes5.size();
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter10 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter10);
        } else if (stage == 6) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter8 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter8);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter9 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter9);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.getLayoutParams().width = width * simpleNotes5.size();
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter10 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter10);

            simpleGrid6.setColumnWidth(width);
            simpleGrid6.getLayoutParams().width = width * simpleNotes6.size();
            simpleGrid6.setNumColumns(simpleNotes6.size());
            simpleGrid6.forceLayout();
            CardImageAdapter adapter6_6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes6);
            simpleGrid6.setAdapter(adapter6_6);

            compositeGrid6.setColumnWidth(width);
            compositeGrid6.getLayoutParams().width = width * compositeNotes6.size();
            compositeGrid6.setNumColumns(compositeNotes6.size());
            compositeGrid6.forceLayout();
            CardImageAdapter adapter11 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes6);
            compositeGrid6.setAdapter(adapter11);
        } else if (stage == 7) {
            int width = getResources().getDisplayMetrics().widthPixels / compositeNotes2.size();
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.getLayoutParams().width = width * simpleNotes1.size();
            simpleGrid1.setNumColumns(simpleNotes1.size());
            simpleGrid1.forceLayout();
            CardImageAdapter adapter = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes1);
            simpleGrid1.setAdapter(adapter);

            compositeGrid1.setColumnWidth(width);
            compositeGrid1.getLayoutParams().width = width * compositeNotes1.size();
            compositeGrid1.setNumColumns(compositeNotes1.size());
            compositeGrid1.forceLayout();
            CardImageAdapter adapter6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes1);
            compositeGrid1.setAdapter(adapter6);

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.getLayoutParams().width = width * simpleNotes2.size();
            simpleGrid2.setNumColumns(simpleNotes2.size());
            simpleGrid2.forceLayout();
            CardImageAdapter adapter2 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes2);
            simpleGrid2.setAdapter(adapter2);

            compositeGrid2.setColumnWidth(width);
            compositeGrid2.getLayoutParams().width = width * compositeNotes2.size();
            compositeGrid2.setNumColumns(compositeNotes2.size());
            compositeGrid2.forceLayout();
            CardImageAdapter adapter7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes2);
            compositeGrid2.setAdapter(adapter7);

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.getLayoutParams().width = width * simpleNotes3.size();
            simpleGrid3.setNumColumns(simpleNotes3.size());
            simpleGrid3.forceLayout();
            CardImageAdapter adapter3 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes3);
            simpleGrid3.setAdapter(adapter3);

            compositeGrid3.setColumnWidth(width);
            compositeGrid3.getLayoutParams().width = width * compositeNotes3.size();
            compositeGrid3.setNumColumns(compositeNotes3.size());
            compositeGrid3.forceLayout();
            CardImageAdapter adapter8 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes3);
            compositeGrid3.setAdapter(adapter8);

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.getLayoutParams().width = width * simpleNotes4.size();
            simpleGrid4.setNumColumns(simpleNotes4.size());
            simpleGrid4.forceLayout();
            CardImageAdapter adapter4 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes4);
            simpleGrid4.setAdapter(adapter4);

            compositeGrid4.setColumnWidth(width);
            compositeGrid4.getLayoutParams().width = width * compositeNotes4.size();
            compositeGrid4.setNumColumns(compositeNotes4.size());
            compositeGrid4.forceLayout();
            CardImageAdapter adapter9 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes4);
            compositeGrid4.setAdapter(adapter9);

            simpleGrid5.setColumnWidth(width);
            simpleGrid5.getLayoutParams().width = width * simpleNotes5.size();
            simpleGrid5.setNumColumns(simpleNotes5.size());
            simpleGrid5.forceLayout();
            CardImageAdapter adapter5 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes5);
            simpleGrid5.setAdapter(adapter5);

            compositeGrid5.setColumnWidth(width);
            compositeGrid5.getLayoutParams().width = width * compositeNotes5.size();
            compositeGrid5.setNumColumns(compositeNotes5.size());
            compositeGrid5.forceLayout();
            CardImageAdapter adapter10 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes5);
            compositeGrid5.setAdapter(adapter10);

            simpleGrid6.setColumnWidth(width);
            simpleGrid6.getLayoutParams().width = width * simpleNotes6.size();
            simpleGrid6.setNumColumns(simpleNotes6.size());
            simpleGrid6.forceLayout();
            CardImageAdapter adapter6_6 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes6);
            simpleGrid6.setAdapter(adapter6_6);

            compositeGrid6.setColumnWidth(width);
            compositeGrid6.getLayoutParams().width = width * compositeNotes6.size();
            compositeGrid6.setNumColumns(compositeNotes6.size());
            compositeGrid6.forceLayout();
            CardImageAdapter adapter11 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes6);
            compositeGrid6.setAdapter(adapter11);

            simpleGrid7.setColumnWidth(width);
            simpleGrid7.getLayoutParams().width = width * simpleNotes7.size();
            simpleGrid7.setNumColumns(simpleNotes7.size());
            simpleGrid7.forceLayout();
            CardImageAdapter adapter7_7 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, simpleNotes7);
            simpleGrid7.setAdapter(adapter7_7);

            compositeGrid7.setColumnWidth(width);
            compositeGrid7.getLayoutParams().width = width * compositeNotes7.size();
            compositeGrid7.setNumColumns(compositeNotes7.size());
            compositeGrid7.forceLayout();
            CardImageAdapter adapter12 = new CardImageAdapter(ContraRelogioFigurasNormalActivity.this, compositeNotes7);
            compositeGrid7.setAdapter(adapter12);
        }
    }

    /**
     * Each playback gets a fresh MediaPlayer, so a replay after a wrong answer always starts the
     * clip from the beginning. The previous player is released first, so only one clip plays at a
     * time. Precondition: currentNote has been set by pickNewNote. player is null after a pause
     * that stopped a clip.
     */
    public void playCurrentNote() {
        if (player != null) {
            player.release();
        }

        player = null;

        // MediaPlayer.create prepares the player before returning, so start can follow at once.
        // The resource is the Note's sound, which loadNotes took from the clip set chosen by
        // soundType.
        player = MediaPlayer.create(getBaseContext(), currentNote.getSoundResource());
        player.start();
    }

    /**
     * Builds two master lists, 30 simple notes with ids 1 to 30 and 34 composite notes with ids 31
     * to 64, and deals selected entries into the fourteen group lists. Entries are appended
     * without clearing the groups, so the method is meant to run once, as onCreate does. The order
     * of adds inside a group is the order in which the cards appear in its grid.
     */
    public void loadNotes() {
        ArrayList<Note> notes = new ArrayList<>();
        // Both branches give each note the same id, label and image. Only the raw clip differs:
        // the neutro set uses the plain names and any other soundType uses the names ending in s.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // The Note arguments are the id, label, image drawable, raw clip and a fifth int. The
            // id is what the click listeners compare, so the ids must stay unique across both
            // lists.
            notes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            notes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            notes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            notes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            notes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            notes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            notes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            notes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            notes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            notes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            notes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            notes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            notes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            notes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            notes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            notes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            notes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            notes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            notes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            notes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            notes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            notes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            notes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            notes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            notes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            notes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            notes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            notes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            notes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            notes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        } else {
            notes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            notes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            notes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            notes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            notes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            notes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            notes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            notes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            notes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            notes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            notes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            notes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            notes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            notes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            notes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            notes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            notes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            notes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            notes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            notes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            notes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            notes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            notes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            notes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            notes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            notes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            notes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            notes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            notes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            notes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // The composite list repeats the neutro test with its own clip names. Its ids start at 31,
        // after the simple ids, so a simple card can never match a composite target.
        ArrayList<Note> notes2 = new ArrayList<>();
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            notes2.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            notes2.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            notes2.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            notes2.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            notes2.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            notes2.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            notes2.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            notes2.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            notes2.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            notes2.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            notes2.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            notes2.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            notes2.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            notes2.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            notes2.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            notes2.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            notes2.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            notes2.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            notes2.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            notes2.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            notes2.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            notes2.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            notes2.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            notes2.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            notes2.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            notes2.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            notes2.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            notes2.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            notes2.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            notes2.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            notes2.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            notes2.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            notes2.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            notes2.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        } else {
            notes2.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            notes2.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            notes2.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            notes2.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            notes2.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            notes2.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            notes2.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            notes2.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            notes2.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            notes2.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            notes2.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            notes2.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            notes2.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            notes2.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            notes2.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            notes2.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            notes2.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            notes2.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            notes2.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            notes2.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            notes2.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            notes2.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            notes2.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            notes2.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            notes2.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            notes2.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            notes2.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            notes2.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            notes2.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            notes2.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            notes2.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            notes2.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            notes2.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            notes2.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }

        // The groups are dealt by index into the master list, where index i holds id i+1. Example:
        // simpleNotes1 gets ids 1, 2 and 3.
        simpleNotes1.add(notes.get(0));
        simpleNotes1.add(notes.get(1));
        simpleNotes1.add(notes.get(2));

        simpleNotes2.add(notes.get(3));
        simpleNotes2.add(notes.get(4));
        simpleNotes2.add(notes.get(5));

        simpleNotes3.add(notes.get(6));
        simpleNotes3.add(notes.get(7));
        simpleNotes3.add(notes.get(8));

        simpleNotes4.add(notes.get(9));
        simpleNotes4.add(notes.get(10));
        simpleNotes4.add(notes.get(11));

        // Group 5 lists index 14 first, so its grid shows ids 15, 13 and 14 in that order.
        simpleNotes5.add(notes.get(14));
        simpleNotes5.add(notes.get(12));
        simpleNotes5.add(notes.get(13));

        // Group 6 is the only four-note simple group. Its size sets the column divisor for simple
        // stage 6, and it shows ids 18, 16, 17 and 19.
        simpleNotes6.add(notes.get(17));
        simpleNotes6.add(notes.get(15));
        simpleNotes6.add(notes.get(16));
        simpleNotes6.add(notes.get(18));

        // Group 7 holds ids 21 to 25. With five notes it sets the divisor for simple stage 7.
        simpleNotes7.add(notes.get(20));
        simpleNotes7.add(notes.get(21));
        simpleNotes7.add(notes.get(22));
        simpleNotes7.add(notes.get(23));
        simpleNotes7.add(notes.get(24));

        // Composite indices map to ids 31 and up, so index i holds id i+31. Group 1 gets ids 31 to
        // 35.
        compositeNotes1.add(notes2.get(0));
        compositeNotes1.add(notes2.get(1));
        compositeNotes1.add(notes2.get(2));
        compositeNotes1.add(notes2.get(3));
        compositeNotes1.add(notes2.get(4));

        // Group 2 holds six notes, ids 36 to 41. The layout methods divide the screen width by
        // this size at every composite and mixed stage after the first.
        compositeNotes2.add(notes2.get(5));
        compositeNotes2.add(notes2.get(6));
        compositeNotes2.add(notes2.get(7));
        compositeNotes2.add(notes2.get(8));
        compositeNotes2.add(notes2.get(9));
        compositeNotes2.add(notes2.get(10));

        compositeNotes3.add(notes2.get(11));
        compositeNotes3.add(notes2.get(12));
        compositeNotes3.add(notes2.get(13));
        compositeNotes3.add(notes2.get(14));
        compositeNotes3.add(notes2.get(15));

        compositeNotes4.add(notes2.get(16));
        compositeNotes4.add(notes2.get(17));
        compositeNotes4.add(notes2.get(18));
        compositeNotes4.add(notes2.get(19));
        compositeNotes4.add(notes2.get(20));

        compositeNotes5.add(notes2.get(21));
        compositeNotes5.add(notes2.get(22));
        compositeNotes5.add(notes2.get(23));
        compositeNotes5.add(notes2.get(24));
        compositeNotes5.add(notes2.get(25));

        // Group 6 holds ids 57, 60 and 58, in that display order.
        compositeNotes6.add(notes2.get(26));
        compositeNotes6.add(notes2.get(29));
        compositeNotes6.add(notes2.get(27));

        // Group 7 holds ids 61, 63 and 64. Groups 6 and 7 hold three notes each, the smallest
        // composite rows.
        compositeNotes7.add(notes2.get(30));
        compositeNotes7.add(notes2.get(32));
        compositeNotes7.add(notes2.get(33));
    }
}
