/*
 * Runs a listening drill: the sound of a randomly drawn card plays, and the user answers by
 * showing a Data Matrix card to the camera. onCreate reads the deck, sound type and stage from the
 * intent extras. It then calls parseStage, buildCardLists, fillActiveCards and pickRandomCard in
 * that order to set the stage, build the groups, pool them and draw currentCard. handleResult
 * compares each scan with currentCard. A match flashes the frame green and draws and plays a new
 * card; any other known code flashes red and replays the same sound. The camera starts in onResume
 * and stops in onPause, and every resume replays the sound.
 */
package com.pack.fejao.ouvidoastuto.training;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;

import java.util.ArrayList;
import java.util.Random;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Serves as the scanner's result handler, which onResume registers. handleResult ends by
 * scheduling resumeCameraPreview, which lets the view report the next code.
 */
public class TrainingFigurasCardsActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final String TAG = TrainingFigurasCardsActivity.class.getSimpleName();

    /**
     * Built in code in onCreate and added to content_frame rather than inflated from the layout.
     * The flash toggle, the result handler and the camera lifecycle all go through this one
     * instance.
     */
    private ZXingScannerView scannerView;
    /**
     * Frame behind the card picture. animateCorrect and animateWrong animate its backgroundColor
     * property, and each flash ends with it back on white.
     */
    RelativeLayout imageLayout;
    /**
     * Replaced on every playCardSound, which releases the old player before creating the next. The
     * instance made in onCreate is the one the first playCardSound releases.
     */
    MediaPlayer mediaPlayer;
    /**
     * Set only by handleResult's posted runnables, to the picture of the scanned card, and blanked
     * again by clearImageTask.
     */
    ImageView figureImage;
    /**
     * The card the user must find. pickRandomCard sets it in onCreate, before onResume first reads
     * it. A correct scan replaces it; a wrong scan leaves it as it is.
     */
    Note currentCard;

    /**
     * Fourteen group lists, seven per deck. Every buildCardLists call replaces them with new
     * lists, and fillActiveCards reads groups 1 up to stage. The empty lists made here are
     * replaced before first use, because onCreate calls buildCardLists before fillActiveCards.
     */
    ArrayList<Note> simpleGroup1 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup2 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup3 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup4 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup5 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup6 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup7 = new ArrayList<Note>();
    /**
     * The compound groups hold cards taken from C1 to C34 by buildCardLists. A group's number is
     * the first stage at which fillActiveCards includes it when deckChoice is 1 or 2.
     */
    ArrayList<Note> compoundGroup1 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup2 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup3 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup4 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup5 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup6 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup7 = new ArrayList<Note>();

    /**
     * The pool that pickRandomCard draws from, refilled from the groups by fillActiveCards.
     * animateWrong rebuilds the groups without refilling this list, so it keeps the Note objects
     * of the earlier build until the next correct answer.
     */
    ArrayList<Note> activeCards = new ArrayList<>();
    /**
     * A copy of activeCards in the same order, taken by pickRandomCard at each draw.
     */
    ArrayList<Note> sessionCards = new ArrayList<>();

    /**
     * Holds 1 to 7 and is set by parseStage. It is the number of groups per deck that
     * fillActiveCards pools. It keeps its value when stageName matches no stage string.
     */
    int stage = 1;
    int difficulty = 1;
    /**
     * 0 selects simple cards only, 1 compound cards only, 2 both. Any other value leaves
     * activeCards empty.
     */
    int deckChoice = 0;
    /**
     * Selects the sound set in buildCardLists. A value equal to the neutro option string gives the
     * plain raw files; any other value gives the raw files whose names end in s.
     */
    String soundType = "";
    /**
     * Stage option string taken from the intent. parseStage turns it into a number by comparing it
     * with the seven stage option strings.
     */
    String stageName = "";
    /**
     * parseStage sets this together with stage and to the same number. It stays 0 if no stage
     * string ever matches.
     */
    int stageNumber = 0;

    int extraCounterJ = 0;
    int extraCounterK = 0;
    int extraCounterL = 0;


    /**
     * Created while the activity is constructed, so its posts run on that thread's looper. Keeping
     * one Handler in a field lets clearImageDelayed and handleResult cancel a pending clear before
     * a new one is scheduled.
     */
    Handler handler = new Handler();

    /**
     * Kept in one field so that removeCallbacks can find and cancel this same instance. A new
     * Runnable object each time could not be cancelled that way.
     */
    Runnable clearImageTask = new Runnable() {
        @Override
        public void run() {
            // Sets a transparent color resource on the ImageView, so the frame's background shows
            // through where the picture was.
            figureImage.setImageResource(android.R.color.transparent);
        }
    };

    int lastIndex = -1;
    int previousIndex = -1;
    /**
     * Torch state, starting off. onOptionsItemSelected flips it and passes it to the scanner, and
     * onPrepareOptionsMenu picks the menu icon from it.
     */
    boolean flashOn = false;

    final int initialValue = 1;

    /**
     * Checks one scanned text against currentCard's code and then gives feedback. Every other code
     * from S1 to S30 and C1 to C34 shows that code's own picture and counts as wrong, even when
     * the card is in the active pool. Text that matches none of these only raises a toast.
     * Whatever the branch, scanning resumes 1000 ms later.
     */
    @Override
    public void handleResult(Result rawResult) {
        // Every compareTo(...) == 0 test below holds exactly when the two strings are equal. Each
        // branch is therefore an exact, case-sensitive match, so lowercase s1 matches nothing.
        final String result = rawResult.getText();

        // Tested first, so a code that is both current and listed below takes this branch and
        // never the wrong one. For example, if S5 was drawn, scanning S5 lands here.
        if (result.compareTo(currentCard.getCode()) == 0) {
            // Cancels a pending blank left by an earlier scan. This covers the gap until the
            // posted runnable shows the new picture and calls clearImageDelayed, which schedules a
            // fresh blank.
            handler.removeCallbacks(clearImageTask);
            // The feedback is queued on the view's thread. currentCard is read when the runnable
            // runs, not when it is posted.
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    // currentCard is still the card just matched at this point, because
                    // animateCorrect on the next line replaces it. Swapping the two lines would
                    // show the newly drawn card instead of the one scanned.
                    figureImage.setImageResource(currentCard.getImageResource());
                    // Besides the green flash, this draws the next card and starts its sound, so
                    // the next scan is checked against the new currentCard.
                    animateCorrect();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S1") == 0) {
            // Wrong answer with card S1. Its own picture is shown so the user sees which card was
            // scanned, followed by a red flash and a replay of currentCard's sound. Each branch
            // from S2 to S30 and C1 to C34 below repeats this with its own picture. These branches
            // do not cancel the pending clear before posting; clearImageDelayed still cancels it
            // before rescheduling.
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s001);
                    // animateWrong keeps currentCard, so the next scan is checked against the same
                    // card and the same sound plays again.
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S2") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s002);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S3") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s003);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S4") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s004);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S5") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s005);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S6") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s006);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S7") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s007);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S8") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s008);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S9") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s009);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S10") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s010);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S11") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s011);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S12") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s012);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S13") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s013);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S14") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s014);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S15") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s015);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S16") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s016);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S17") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s017);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S18") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s018);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S19") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s019);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S20") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s020);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S21") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s021);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S22") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s022);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S23") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s023);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S24") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s024);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S25") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s025);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S26") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s026);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S27") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s027);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S28") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s028);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S29") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s029);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("S30") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_s030);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C1") == 0) {
            // The compound deck's codes start here and are checked the same way. The chain depends
            // neither on deckChoice nor on stage. A compound card scanned while deckChoice is 0,
            // or a card from a group above the current stage, also lands in one of these branches.
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c001);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C2") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c002);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C3") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c003);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C4") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c004);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C5") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c005);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C6") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c006);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C7") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c007);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C8") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c008);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C9") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c009);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C10") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c010);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C11") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c011);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C12") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c012);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C13") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c013);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C14") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c014);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C15") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c015);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C16") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c016);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C17") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c017);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C18") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c018);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C19") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c019);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C20") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c020);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C21") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c021);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C22") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c022);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C23") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c023);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C24") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c024);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C25") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c025);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C26") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c026);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C27") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c027);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C28") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c028);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C29") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c029);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C30") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c030);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C31") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c031);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C32") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c032);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C33") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c033);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else if (result.compareTo("C34") == 0) {
            figureImage.post(new Runnable() {
                @Override
                public void run() {
                    figureImage.setImageResource(R.drawable.nota_c034);
                    animateWrong();
                    clearImageDelayed();
                }
            });
        } else {
            // Reached for text that is none of the 64 listed codes, for example S31 or s1. There
            // is no flash and no sound, and neither currentCard nor the picture changes.
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }

        // This local Handler hides the field of the same name inside this method. It is created on
        // the thread that calls handleResult, and its single post resumes the camera preview after
        // 1000 ms. During that second no further result is handled, so a card held in view is not
        // counted again at once.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // rescan results
                scannerView.resumeCameraPreview(TrainingFigurasCardsActivity.this);
            }
        }, 1000);

    }

    /**
     * Green feedback and a move to the next card. The rebuild, refill and draw re-create the pool
     * from the current soundType, deckChoice and stage, and then playCardSound starts the new
     * card.
     */
    public void animateCorrect() {
        // ofInt on "backgroundColor" calls the layout's setBackgroundColor on each frame.
        // ArgbEvaluator blends the alpha, red, green and blue channels separately; plain int
        // interpolation between two packed colors would pass through unrelated colors.
        ValueAnimator coloAnim = ObjectAnimator.ofInt(imageLayout, "backgroundColor", Color.WHITE, Color.GREEN);
        coloAnim.setDuration(250);
        coloAnim.setEvaluator(new ArgbEvaluator());
        // One repeat in REVERSE mode goes from white to green in 250 ms and back to white in 250
        // ms, 500 ms in all, so the background ends white.
        coloAnim.setRepeatCount(1);
        coloAnim.setRepeatMode(ValueAnimator.REVERSE);
        coloAnim.start();

        // The order matters. The groups must exist before fillActiveCards copies them, and the
        // pool must be filled before pickRandomCard draws from it, since nextInt(0) on an empty
        // pool throws IllegalArgumentException. playCardSound comes last so that it plays the
        // newly drawn card.
        buildCardLists();
        fillActiveCards();
        pickRandomCard();
        playCardSound();
    }

    /**
     * Red feedback using the same 500 ms white-to-color-and-back flash as animateCorrect, with red
     * as the far color.
     */
    public void animateWrong() {
        ValueAnimator coloAnim = ObjectAnimator.ofInt(imageLayout, "backgroundColor", Color.WHITE, Color.RED);
        coloAnim.setDuration(250);
        coloAnim.setEvaluator(new ArgbEvaluator());
        coloAnim.setRepeatCount(1);
        coloAnim.setRepeatMode(ValueAnimator.REVERSE);
        coloAnim.start();

        // Rebuilds the groups but neither refills activeCards nor draws. currentCard and its sound
        // therefore stay the same, and playCardSound replays that sound from the beginning with a
        // new player.
        buildCardLists();
        playCardSound();
    }

    /**
     * Clears the picture 1500 ms after it is shown, which is after the 500 ms flash has ended. A
     * clear still pending from an earlier scan is dropped first.
     */
    public void clearImageDelayed() {
        handler.removeCallbacks(clearImageTask);
        handler.postDelayed(clearImageTask, 1500);
    }

    /**
     * Maps the stage option string to 1 to 7 by comparing it with the seven stage strings in turn;
     * the first equal one wins. With no match, stage and stageNumber keep their current values,
     * which are 1 and 0 on first use. stageName must not be null here, since equals is called on
     * it.
     */
    public void parseStage() {
        if (stageName.equals(getResources().getString(R.string.z_games_options_stage_1))){
            stage = 1;
            stageNumber = 1;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_2))){
            stage = 2;
            stageNumber = 2;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_3))){
            stage = 3;
            stageNumber = 3;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_4))){
            stage = 4;
            stageNumber = 4;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_5))){
            stage = 5;
            stageNumber = 5;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_6))){
            stage = 6;
            stageNumber = 6;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_7))){
            stage = 7;
            stageNumber = 7;
        }
    }

    /**
     * Fills activeCards with groups 1 to stage from the chosen deck, simple before compound.
     * Example: stage 3 with deckChoice 2 gives 3 + 3 + 3 simple cards and 5 + 6 + 5 compound
     * cards, 25 in all.
     * Stage 7 with both decks gives 24 + 32 = 56.
     */
    public void fillActiveCards(){
        // Cleared first so that repeated calls, one per correct answer, replace the pool instead
        // of adding to it. Without the clear, stage 1 with deckChoice 0 would hold 6 cards after
        // the second correct answer and 9 after the third.
        activeCards.clear();
        // stage only ever holds 1 to 7, because parseStage assigns nothing else and the field
        // starts at 1. Each case ends in break.
        switch (stage){
            // Stage 1 with deckChoice 0 pools S1, S2 and S3, so pickRandomCard chooses among three
            // cards, each with a chance of one in three.
            case 1:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(compoundGroup1);
                }
                break;
            case 2:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                }
                break;
            case 3:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                }
                break;
            case 4:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                }
                break;
            case 5:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);
                }
                break;
            case 6:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                    activeCards.addAll(simpleGroup6);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);
                    activeCards.addAll(compoundGroup6);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                    activeCards.addAll(simpleGroup6);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);
                    activeCards.addAll(compoundGroup6);
                }
                break;
            // Stage 7 with deckChoice 0 pools 24 simple cards, every simple card placed in a
            // group. With deckChoice 1 it pools all 32 grouped compound cards.
            case 7:
                if (deckChoice == 0){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                    activeCards.addAll(simpleGroup6);
                    activeCards.addAll(simpleGroup7);
                } else if (deckChoice == 1){
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);
                    activeCards.addAll(compoundGroup6);
                    activeCards.addAll(compoundGroup7);

                } else if (deckChoice == 2){
                    activeCards.addAll(simpleGroup1);
                    activeCards.addAll(simpleGroup2);
                    activeCards.addAll(simpleGroup3);
                    activeCards.addAll(simpleGroup4);
                    activeCards.addAll(simpleGroup5);
                    activeCards.addAll(simpleGroup6);
                    activeCards.addAll(simpleGroup7);
                    activeCards.addAll(compoundGroup1);
                    activeCards.addAll(compoundGroup2);
                    activeCards.addAll(compoundGroup3);
                    activeCards.addAll(compoundGroup4);
                    activeCards.addAll(compoundGroup5);
                    activeCards.addAll(compoundGroup6);
                    activeCards.addAll(compoundGroup7);
                }
                break;
        }
    }

    /**
     * Sets up the views, the scanner and the first draw. No sound plays here: onResume, which
     * follows onCreate, calls playCardSound, so currentCard must be drawn before this method
     * returns.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_training_figuras_cards);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the screen on while this window is shown, so the display stays lit between scans
        // while the camera is in use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_training_figuras_title);
        imageLayout = (RelativeLayout) findViewById(R.id.layoutImageView);
        // Gives playCardSound a player to release on its first call. If the field were still null
        // there, that release would throw a NullPointerException.
        mediaPlayer = new MediaPlayer();
        figureImage = (ImageView) findViewById(R.id.figuraRitmicaImageView);

        // The scanner view is created here and added to the content_frame container from the
        // layout. It is attached before any permission result arrives.
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scannerView = new ZXingScannerView(this);
        // flashOn is false at this point, so the torch starts off and matches the flash icon set
        // by onPrepareOptionsMenu.
        scannerView.setFlash(flashOn);
        // Restricts decoding to Data Matrix, so QR codes and other barcode formats are not passed
        // to handleResult.
        ArrayList<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(BarcodeFormat.DATA_MATRIX);
        scannerView.setFormats(formats);
        contentFrame.addView(scannerView);

        // Asks for the camera with request code 1, the code that onRequestPermissionsResult
        // checks. A refusal there closes the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        // getInt returns 0 when its key is absent, which selects the simple deck, and getString
        // returns null for an absent key. Without any extras, the three fields keep their initial
        // values.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deckChoice = extras.getInt("deckEscolhido");
            soundType = extras.getString("tipoSomEscolhido");
            stageName = extras.getString("etapaEscolhida");
        }

        // For example, stage 2 with deckChoice 1 gives a pool of C1 to C11 here, 5 + 6 = 11 cards,
        // and currentCard is one of them.
        parseStage();
        buildCardLists();
        fillActiveCards();
        pickRandomCard();
    }

    /**
     * Inflates the menu that holds the flash item. Returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.training_menu, menu);

        return true;
    }

    /**
     * Handles the flash toggle and the up arrow. Other items go to the superclass, and its answer
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two items handled here, which tells the system the selection was
        // consumed.
        boolean boolval = true;

        switch (item.getItemId()) {
            case R.id.flash:
                // The new state goes to the scanner first and the icon follows. flash_on is shown
                // while flashOn is true, and the plain flash icon otherwise.
                flashOn = !flashOn;
                scannerView.setFlash(flashOn);
                if (flashOn) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
                }
                break;
            // The up arrow enabled in onCreate behaves like the back button and leaves this
            // screen.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                boolval = super.onOptionsItemSelected(item);
        }

        return boolval;
    }

    /**
     * Frees the camera while paused. The player is stopped and released only if it is still
     * playing. A player that already finished is released by the next playCardSound, or by
     * onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Releases the player held in mediaPlayer as the activity goes away. After a playCardSound,
     * that is the player of the last card played.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Sets the flash icon from flashOn each time the menu is prepared. A rebuilt menu starts from
     * the inflated icon, and this keeps it matching the torch state.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem itemFlash = menu.findItem(R.id.flash);
        if (flashOn) {
            itemFlash.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
        } else {
            itemFlash.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Closes the screen unless the camera request came back granted. An empty grantResults, which
     * the platform gives when the request is interrupted, counts as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    finish();
                }
            // case 1 has no break and runs on into default, which only breaks, so the result is
            // the same.
            default:
                break;
        }
    }

    /**
     * Registers this activity as the result handler before starting the camera, so the first code
     * found is delivered to handleResult. It then replays currentCard's sound, so coming back to
     * this screen repeats the prompt.
     */
    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        // Runs on every resume, the first time right after onCreate's draw. If onPause released a
        // playing player, this creates a new one.
        playCardSound();
    }

    /**
     * Draws currentCard uniformly from activeCards, independently of the previous draw. The same
     * card can therefore come twice in a row: with three cards the chance is one in three. An
     * empty activeCards makes nextInt throw IllegalArgumentException.
     */
    public void pickRandomCard() {
        sessionCards.clear();
        Random r = new Random();
        // nextInt(n) returns 0 to n - 1. With 25 cards in the pool, it picks an index from 0 to
        // 24.
        int cardChoice = r.nextInt(activeCards.size());
        currentCard = activeCards.get(cardChoice);
        // Copies the pool into sessionCards in the same order. For stage 3 with both decks that is
        // 25 entries.
        for (int i = 0; i < activeCards.size(); i++){
            sessionCards.add(activeCards.get(i));
        }
    }

    /**
     * Swaps in a new player for currentCard's sound and starts it, so a second call restarts the
     * sound from the beginning. Releasing first frees the earlier player before the next is made,
     * so the activity holds at most one player.
     */
    public void playCardSound() {
        mediaPlayer.release();
        mediaPlayer = null;
        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once. The base context supplies the raw resource.
        mediaPlayer = MediaPlayer.create(getBaseContext(), currentCard.getSoundResource());
        // Playback runs in the background and this call returns at once. The next playCardSound
        // cuts the sound off by releasing this player.
        mediaPlayer.start();
    }

    /**
     * Builds new Note objects for the 30 simple and 34 compound cards, choosing the raw sound
     * files by soundType. It then splits the cards into each deck's seven groups by index. Every
     * call makes new lists for all 14 groups; lists already copied into activeCards are separate
     * and are not changed.
     */
    public void buildCardLists(){
        ArrayList<Note> simpleCards = new ArrayList<>();
        // Only the sound resource differs between the two branches. The numbers, code strings,
        // pictures and last arguments are the same, so which card is drawn and how a scan is
        // judged do not depend on soundType.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {

            // The code strings S1 to S30 here are the strings handleResult tests. Each Note is
            // given the same drawable that handleResult shows in its branch for that code.
            simpleCards.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            simpleCards.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            simpleCards.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            simpleCards.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            simpleCards.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            simpleCards.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            simpleCards.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            simpleCards.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            simpleCards.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            simpleCards.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            simpleCards.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            simpleCards.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            simpleCards.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            simpleCards.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            simpleCards.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            simpleCards.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            simpleCards.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            simpleCards.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            simpleCards.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            simpleCards.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            simpleCards.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            simpleCards.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            simpleCards.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            simpleCards.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            simpleCards.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            simpleCards.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            simpleCards.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            simpleCards.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            simpleCards.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            simpleCards.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));

        } else {

            // The same 30 simple cards with the raw files whose names end in s. Every other
            // argument has the same value per card as in the neutro branch.
            simpleCards.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            simpleCards.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            simpleCards.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            simpleCards.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            simpleCards.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            simpleCards.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            simpleCards.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            simpleCards.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            simpleCards.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            simpleCards.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            simpleCards.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            simpleCards.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            simpleCards.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            simpleCards.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            simpleCards.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            simpleCards.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            simpleCards.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            simpleCards.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            simpleCards.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            simpleCards.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            simpleCards.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            simpleCards.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            simpleCards.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            simpleCards.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            simpleCards.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            simpleCards.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            simpleCards.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            simpleCards.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            simpleCards.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            simpleCards.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));

        }

        ArrayList<Note> compoundCards = new ArrayList<>();
        // The same soundType test as for the simple deck, evaluated again, so both decks use the
        // same sound set.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {

            // Compound cards are numbered 31 to 64, after the simple deck's 1 to 30, and carry the
            // codes C1 to C34. The last argument is 1 for every compound card in both branches.
            compoundCards.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            compoundCards.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            compoundCards.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            compoundCards.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            compoundCards.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            compoundCards.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            compoundCards.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            compoundCards.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            compoundCards.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            compoundCards.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            compoundCards.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            compoundCards.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            compoundCards.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            compoundCards.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            compoundCards.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            compoundCards.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            compoundCards.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            compoundCards.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            compoundCards.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            compoundCards.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            compoundCards.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            compoundCards.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            compoundCards.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            compoundCards.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            compoundCards.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            compoundCards.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            compoundCards.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            compoundCards.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            compoundCards.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            compoundCards.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            compoundCards.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            compoundCards.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            compoundCards.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            compoundCards.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));

        } else {

            compoundCards.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            compoundCards.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            compoundCards.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            compoundCards.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            compoundCards.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            compoundCards.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            compoundCards.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            compoundCards.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            compoundCards.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            compoundCards.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            compoundCards.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            compoundCards.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            compoundCards.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            compoundCards.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            compoundCards.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            compoundCards.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            compoundCards.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            compoundCards.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            compoundCards.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            compoundCards.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            compoundCards.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            compoundCards.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            compoundCards.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            compoundCards.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            compoundCards.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            compoundCards.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            compoundCards.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            compoundCards.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            compoundCards.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            compoundCards.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            compoundCards.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            compoundCards.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            compoundCards.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            compoundCards.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));

        }

        // Making new lists is what stops repeated calls, one per answer, from stacking cards into
        // a group. If the old lists were kept, simpleGroup1 would hold six cards after the second
        // call: S1 to S3 from each build.
        simpleGroup1 = new ArrayList<>();
        simpleGroup2 = new ArrayList<>();
        simpleGroup3 = new ArrayList<>();
        simpleGroup4 = new ArrayList<>();
        simpleGroup5 = new ArrayList<>();
        simpleGroup6 = new ArrayList<>();
        simpleGroup7 = new ArrayList<>();
        compoundGroup1 = new ArrayList<>();
        compoundGroup2 = new ArrayList<>();
        compoundGroup3 = new ArrayList<>();
        compoundGroup4 = new ArrayList<>();
        compoundGroup5 = new ArrayList<>();
        compoundGroup6 = new ArrayList<>();
        compoundGroup7 = new ArrayList<>();


        // Each group takes cards by position in simpleCards, where index 0 is S1 and index 14 is
        // S15. S20 and S26 to S30 are in no group, so they are never the current card, and
        // scanning them always counts as wrong.
        simpleGroup1.add(simpleCards.get(0));
        simpleGroup1.add(simpleCards.get(1));
        simpleGroup1.add(simpleCards.get(2));
        simpleGroup2.add(simpleCards.get(3));
        simpleGroup2.add(simpleCards.get(4));
        simpleGroup2.add(simpleCards.get(5));
        simpleGroup3.add(simpleCards.get(6));
        simpleGroup3.add(simpleCards.get(7));
        simpleGroup3.add(simpleCards.get(8));
        simpleGroup4.add(simpleCards.get(9));
        simpleGroup4.add(simpleCards.get(10));
        simpleGroup4.add(simpleCards.get(11));
        // Group 5 is filled out of index order, with S15 before S13 and S14. pickRandomCard draws
        // uniformly, so order within a group only changes positions in activeCards, not the chance
        // of any card.
        simpleGroup5.add(simpleCards.get(14));
        simpleGroup5.add(simpleCards.get(12));
        simpleGroup5.add(simpleCards.get(13));
        // Group 6 has four cards, S18, S16, S17 and S19, and group 7 has five, S21 to S25. The
        // simple pool therefore grows 3, 6, 9, 12, 15, 19, 24 over stages 1 to 7.
        simpleGroup6.add(simpleCards.get(17));
        simpleGroup6.add(simpleCards.get(15));
        simpleGroup6.add(simpleCards.get(16));
        simpleGroup6.add(simpleCards.get(18));
        simpleGroup7.add(simpleCards.get(20));
        simpleGroup7.add(simpleCards.get(21));
        simpleGroup7.add(simpleCards.get(22));
        simpleGroup7.add(simpleCards.get(23));
        simpleGroup7.add(simpleCards.get(24));

        // Compound groups hold 5, 6, 5, 5, 5, 3 and 3 cards, 32 in all. C29 and C32 are in no
        // group, so they are never drawn, and scanning them always counts as wrong.
        compoundGroup1.add(compoundCards.get(0));
        // The compound pool grows 5, 11, 16, 21, 26, 29, 32 over stages 1 to 7.
        compoundGroup1.add(compoundCards.get(1));
        compoundGroup1.add(compoundCards.get(2));
        compoundGroup1.add(compoundCards.get(3));
        compoundGroup1.add(compoundCards.get(4));
        compoundGroup2.add(compoundCards.get(5));
        compoundGroup2.add(compoundCards.get(6));
        compoundGroup2.add(compoundCards.get(7));
        compoundGroup2.add(compoundCards.get(8));
        compoundGroup2.add(compoundCards.get(9));
        compoundGroup2.add(compoundCards.get(10));
        compoundGroup3.add(compoundCards.get(11));
        compoundGroup3.add(compoundCards.get(12));
        compoundGroup3.add(compoundCards.get(13));
        compoundGroup3.add(compoundCards.get(14));
        compoundGroup3.add(compoundCards.get(15));
        compoundGroup4.add(compoundCards.get(16));
        compoundGroup4.add(compoundCards.get(17));
        compoundGroup4.add(compoundCards.get(18));
        compoundGroup4.add(compoundCards.get(19));
        compoundGroup4.add(compoundCards.get(20));
        compoundGroup5.add(compoundCards.get(21));
        compoundGroup5.add(compoundCards.get(22));
        compoundGroup5.add(compoundCards.get(23));
        compoundGroup5.add(compoundCards.get(24));
        compoundGroup5.add(compoundCards.get(25));
        compoundGroup6.add(compoundCards.get(26));
        // Group 6 holds C27, C30 and C28 in that order.
        compoundGroup6.add(compoundCards.get(29));
        compoundGroup6.add(compoundCards.get(27));
        // Group 7 holds C31, C33 and C34, the three compound cards added only at stage 7.
        compoundGroup7.add(compoundCards.get(30));
        compoundGroup7.add(compoundCards.get(32));
        compoundGroup7.add(compoundCards.get(33));


    }
}
