/*
 * Runs a listening drill in which a random sequence of card sounds plays and the player rebuilds
 * it by scanning printed cards with the camera. Intent extras choose the deck, the sound set and
 * the stage. onCreate then runs selectStage, loadCards, filterCards and shuffleCards in that
 * order, each reading what the one before it wrote, to build a playlist whose card durations add
 * up to four. onResume starts the camera and plays the playlist as a chain of MediaPlayers whose
 * progress is tracked in currentPlayIndex. Each scanned code appends a Note to the shared
 * CardRegistry, and the check button compares those Notes by id with the playlist. A match starts
 * a fresh round at once; a mismatch only flashes red.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Acts as the camera scanner's result handler, so decoded Data Matrix text arrives in handleResult
 * while the scanner view is running between onResume and onPause.
 */
public class TrainingFrasesCardsActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final String TAG = TrainingFrasesCardsActivity.class.getSimpleName();

    /**
     * Serves both as the fragment container for the scanned-card list and as the view whose
     * background the green and red flashes animate.
     */
    FrameLayout notesContainer;

    Button eraseButton;
    AppCompatButton checkButton;
    Button playButton;

    MediaPlayer mediaPlayer;
    /**
     * Holds one player per playlist entry for the sequence that is playing. A slot becomes null
     * once its note finishes or stopSequence releases it. The array itself is null until the first
     * playSequence call with a non-empty playlist.
     */
    MediaPlayer[] notePlayers;

    /**
     * Created in onCreate and added to the content frame. The flash menu item toggles its torch,
     * and it is started and stopped with the activity's resume and pause.
     */
    private ZXingScannerView scanner;

    /**
     * Simple groups hold the S cards and compound groups hold the C cards. loadCards replaces all
     * fourteen lists with new ones, so filterCards must run after it to see the current groups.
     */
    ArrayList<Note> simpleGroup1 = new ArrayList<>();
    ArrayList<Note> simpleGroup2 = new ArrayList<>();
    ArrayList<Note> simpleGroup3 = new ArrayList<>();
    ArrayList<Note> simpleGroup4 = new ArrayList<>();
    ArrayList<Note> simpleGroup5 = new ArrayList<>();
    ArrayList<Note> simpleGroup6 = new ArrayList<>();
    ArrayList<Note> simpleGroup7 = new ArrayList<>();

    ArrayList<Note> compoundGroup1 = new ArrayList<>();
    ArrayList<Note> compoundGroup2 = new ArrayList<>();
    ArrayList<Note> compoundGroup3 = new ArrayList<>();
    ArrayList<Note> compoundGroup4 = new ArrayList<>();
    ArrayList<Note> compoundGroup5 = new ArrayList<>();
    ArrayList<Note> compoundGroup6 = new ArrayList<>();
    ArrayList<Note> compoundGroup7 = new ArrayList<>();


    /**
     * Pool of cards allowed for the current stage and deck. filterCards rebuilds it, and
     * shuffleCards draws from it at random, so it must not be empty when shuffleCards runs.
     */
    ArrayList<Note> selectedCards = new ArrayList<>();
    /**
     * The ordered sequence the player must reproduce. It may hold the same card more than once,
     * and its durations always add up to exactly four. The check button compares it position by
     * position with the registry.
     */
    ArrayList<Note> playlist = new ArrayList<>();
    /**
     * Distinct cards of the playlist, in order of first appearance. For example, a playlist of S1,
     * S2, S1, S3 gives S1, S2, S3.
     */
    ArrayList<Note> uniqueCards = new ArrayList<>();

    int stage = 1; // Armazena a fase escolhida para que filterCards() filtre as cartas permitidas
    int defaultStage = 1;
    /**
     * Read from the intent extra; 0 means simple cards only, 1 compound only, 2 both. filterCards
     * reads it.
     */
    int deckChoice = 0;
    /**
     * Compared in loadCards with the neutral sound-type string; any other value selects the sound
     * resources with the trailing s.
     */
    String soundType = "";
    /**
     * Display text of the chosen stage, mapped to a number by selectStage by comparing it with the
     * stage string resources.
     */
    String stageName = "";
    int stageNumber = 0;

    int sequenceIndex = 0;

    int matchCount = 0;
    int errorCount = 0;

    /**
     * Define qual a nota que está sendo tocada atualmente
     * -1 significa não está tocando nenhuma nota, lockado
     * 0 = nota do playlist[0] ... 3 = nota do playlist[3]
     */
    int currentPlayIndex = -1;

    String lastCode = "";

    final int defaultFlag = 1;

    /**
     * Torch state. onOptionsItemSelected flips it, and onPrepareOptionsMenu redraws the icon from
     * it.
     */
    boolean flashOn = false;

    /**
     * Replaces whatever fragment is in notesContainer with the given one, under the tag fragment,
     * so that container always holds a single fragment.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notesContainer, fragment, "fragment")
                .commit();
    }

    /**
     * Maps the decoded text to a card Note and appends it to CardRegistry, then refreshes the list
     * fragment. Simple codes S1 to S30 get ids 1 to 30, and compound codes C1 to C34 get ids 31 to
     * 64, which is the code number plus 30. These match the ids loadCards gives, which is all the
     * check button compares.
     */
    @Override
    public void handleResult(Result result) {
        // compareTo returning 0 below means the texts are equal, so the match is exact and
        // case-sensitive; for example s1 or S01 fall through to Invalid Code.
        String scanned = result.getText();
        if (scanned.compareTo("S1") == 0) {
            // Every scanned Note gets duration 1 and the neutral sound, whatever loadCards
            // assigned. The check compares ids only, so a scanned S10 still matches the playlist's
            // S10 with duration 2.
            CardRegistry.getInstance().addItem(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S2") == 0) {
            CardRegistry.getInstance().addItem(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S3") == 0) {
            CardRegistry.getInstance().addItem(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S4") == 0) {
            CardRegistry.getInstance().addItem(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S5") == 0) {
            CardRegistry.getInstance().addItem(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S6") == 0) {
            CardRegistry.getInstance().addItem(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S7") == 0) {
            CardRegistry.getInstance().addItem(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S8") == 0) {
            CardRegistry.getInstance().addItem(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S9") == 0) {
            CardRegistry.getInstance().addItem(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S10") == 0) {
            CardRegistry.getInstance().addItem(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S11") == 0) {
            CardRegistry.getInstance().addItem(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S12") == 0) {
            CardRegistry.getInstance().addItem(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S13") == 0) {
            CardRegistry.getInstance().addItem(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S14") == 0) {
            CardRegistry.getInstance().addItem(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S15") == 0) {
            CardRegistry.getInstance().addItem(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S16") == 0) {
            CardRegistry.getInstance().addItem(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S17") == 0) {
            CardRegistry.getInstance().addItem(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S18") == 0) {
            CardRegistry.getInstance().addItem(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S19") == 0) {
            CardRegistry.getInstance().addItem(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S20") == 0) {
            CardRegistry.getInstance().addItem(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S21") == 0) {
            CardRegistry.getInstance().addItem(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S22") == 0) {
            CardRegistry.getInstance().addItem(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S23") == 0) {
            CardRegistry.getInstance().addItem(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S24") == 0) {
            CardRegistry.getInstance().addItem(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S25") == 0) {
            CardRegistry.getInstance().addItem(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S26") == 0) {
            CardRegistry.getInstance().addItem(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S27") == 0) {
            CardRegistry.getInstance().addItem(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S28") == 0) {
            CardRegistry.getInstance().addItem(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S29") == 0) {
            CardRegistry.getInstance().addItem(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("S30") == 0) {
            CardRegistry.getInstance().addItem(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C1") == 0) {
            // Compound ids continue after the 30 simple ones: C1 is 31 and C34 is 64.
            CardRegistry.getInstance().addItem(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C2") == 0) {
            CardRegistry.getInstance().addItem(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C3") == 0) {
            CardRegistry.getInstance().addItem(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C4") == 0) {
            CardRegistry.getInstance().addItem(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C5") == 0) {
            CardRegistry.getInstance().addItem(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C6") == 0) {
            CardRegistry.getInstance().addItem(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C7") == 0) {
            CardRegistry.getInstance().addItem(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C8") == 0) {
            CardRegistry.getInstance().addItem(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C9") == 0) {
            CardRegistry.getInstance().addItem(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C10") == 0) {
            CardRegistry.getInstance().addItem(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C11") == 0) {
            CardRegistry.getInstance().addItem(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C12") == 0) {
            CardRegistry.getInstance().addItem(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C13") == 0) {
            CardRegistry.getInstance().addItem(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C14") == 0) {
            CardRegistry.getInstance().addItem(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C15") == 0) {
            CardRegistry.getInstance().addItem(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C16") == 0) {
            CardRegistry.getInstance().addItem(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C17") == 0) {
            CardRegistry.getInstance().addItem(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C18") == 0) {
            CardRegistry.getInstance().addItem(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C19") == 0) {
            CardRegistry.getInstance().addItem(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C20") == 0) {
            CardRegistry.getInstance().addItem(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C21") == 0) {
            CardRegistry.getInstance().addItem(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C22") == 0) {
            CardRegistry.getInstance().addItem(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C23") == 0) {
            CardRegistry.getInstance().addItem(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C24") == 0) {
            CardRegistry.getInstance().addItem(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C25") == 0) {
            CardRegistry.getInstance().addItem(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            CardListFragment.refreshList();
        }else if (scanned.compareTo("C26") == 0) {
            CardRegistry.getInstance().addItem(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C27") == 0) {
            CardRegistry.getInstance().addItem(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C28") == 0) {
            CardRegistry.getInstance().addItem(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C29") == 0) {
            CardRegistry.getInstance().addItem(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C30") == 0) {
            CardRegistry.getInstance().addItem(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C31") == 0) {
            CardRegistry.getInstance().addItem(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C32") == 0) {
            CardRegistry.getInstance().addItem(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C33") == 0) {
            CardRegistry.getInstance().addItem(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            CardListFragment.refreshList();
        } else if (scanned.compareTo("C34") == 0) {
            CardRegistry.getInstance().addItem(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
            CardListFragment.refreshList();
        } else {
            // Unrecognised text adds nothing to the registry, but the preview is still resumed
            // below, so scanning continues.
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }

        // After a decode the scanner view stops delivering results until resumeCameraPreview is
        // called. Re-arming it here, for valid and invalid codes alike, keeps scanning going.
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                scanner.resumeCameraPreview(TrainingFrasesCardsActivity.this);
            }
        };

        // The one-second delay keeps a card held in front of the camera from being read again and
        // again; each read would append another copy to the registry.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Called when the scanned sequence matches. It flashes green, empties the registry so the next
     * round starts with no cards, deals a new playlist from the same stage and deck, and plays it
     * right away.
     */
    public void flashCorrect() {
        // ObjectAnimator drives the container's setBackgroundColor. ArgbEvaluator blends each
        // colour channel separately; interpolating the packed ints as plain numbers would pass
        // through unrelated colours.
        ValueAnimator colorAnim = ObjectAnimator.ofInt(notesContainer, "backgroundColor", Color.WHITE, Color.GREEN);
        colorAnim.setDuration(250);
        colorAnim.setEvaluator(new ArgbEvaluator());
        // One repeat in REVERSE mode runs white to green in 250 ms and back to white in another
        // 250 ms, so the flash lasts half a second and ends on white.
        colorAnim.setRepeatCount(1);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

        // Clearing the shared registry must come before refreshList, so the fragment shows an
        // empty list for the new round.
        CardRegistry.getInstance().getItems().clear();
        CardListFragment.refreshList();

        // Same order as in onCreate. loadCards rebuilds the groups, filterCards copies them into
        // selectedCards for the current stage, and shuffleCards draws the new playlist from that
        // pool.
        loadCards();
        filterCards();
        shuffleCards();

        // A sequence still playing is stopped first, so its listeners leave the new players
        // alone, and the new sequence starts at once.
        stopSequence();
        playSequence();
    }

    /**
     * Only the red flash happens. The registry and playlist stay as they are, so the player can
     * erase scans and try again on the same sequence.
     */
    public void flashWrong() {
        ValueAnimator colorAnim = ObjectAnimator.ofInt(notesContainer, "backgroundColor", Color.WHITE, Color.RED);
        colorAnim.setDuration(250);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(1);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();
    }

    /**
     * Turns the stage display name from the intent into a number from 1 to 7. If no stage string
     * matches, stage keeps its earlier value, which is 1 on first use. It must run before
     * filterCards, which switches on stage.
     */
    public void selectStage() {
        // The names are compared with localized string resources, so the extra must carry exactly
        // the text of one of those resources.
        if (stageName.equals(getResources().getString(R.string.z_games_options_stage_1))) {
            stage = 1;
            stageNumber = 1;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_2))) {
            stage = 2;
            stageNumber = 2;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_3))) {
            stage = 3;
            stageNumber = 3;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_4))) {
            stage = 4;
            stageNumber = 4;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_5))) {
            stage = 5;
            stageNumber = 5;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_6))) {
            stage = 6;
            stageNumber = 6;
        } else if (stageName.equals(getResources().getString(R.string.z_games_options_stage_7))) {
            stage = 7;
            stageNumber = 7;
        }
    }


    /**
     * Essa função recebe o int stage e filtra quais cartas devem ser jogadas no jogo
     */
    public void filterCards() {
        // Stage N includes groups 1 to N cumulatively. For example, stage 3 with deckChoice 2
        // gives simpleGroup1..3 (9 cards) plus compoundGroup1..3 (5 + 6 + 5 = 16 cards), 25 cards
        // in all.
        this.selectedCards.clear();
        // deckChoice 0 uses only simple groups, 1 only compound groups, and 2 both, simple first.
        // Any other deckChoice, or a stage outside 1..7, leaves selectedCards empty. The following
        // shuffleCards then throws, since Random.nextInt(0) throws IllegalArgumentException.
        switch (stage) {
            // Stage 1 with deckChoice 0 gives S1, S2 and S3, all of duration 1, so every playlist
            // at this stage has four cards.
            case 1:
                if (deckChoice == 0)
                {
                    this.selectedCards.addAll(simpleGroup1);
                } else if (deckChoice == 1)
                {
                    this.selectedCards.addAll(compoundGroup1);
                } else if (deckChoice == 2)
                {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(compoundGroup1);
                }
                break;
            case 2:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                }
                break;
            case 3:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                }
                break;
            // Stage 4 is the first to add cards of duration 2 to the simple pool (S10 to S12), so
            // a simple playlist here can be as short as two cards, such as S10 then S11.
            case 4:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                }
                break;

            case 5:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                }
                break;
            case 6:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                    this.selectedCards.addAll(simpleGroup6);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                    this.selectedCards.addAll(compoundGroup6);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                    this.selectedCards.addAll(simpleGroup6);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                    this.selectedCards.addAll(compoundGroup6);
                }
                break;
            // At stage 7 with deckChoice 0 the pool has 25 cards: 17 of duration 1 and 8 of
            // duration 2, the latter being S10 to S12 and S21 to S25.
            case 7:
                if (deckChoice == 0) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                    this.selectedCards.addAll(simpleGroup6);
                    this.selectedCards.addAll(simpleGroup7);
                } else if (deckChoice == 1) {
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                    this.selectedCards.addAll(compoundGroup6);
                    this.selectedCards.addAll(compoundGroup7);
                } else if (deckChoice == 2) {
                    this.selectedCards.addAll(simpleGroup1);
                    this.selectedCards.addAll(simpleGroup2);
                    this.selectedCards.addAll(simpleGroup3);
                    this.selectedCards.addAll(simpleGroup4);
                    this.selectedCards.addAll(simpleGroup5);
                    this.selectedCards.addAll(simpleGroup6);
                    this.selectedCards.addAll(simpleGroup7);
                    this.selectedCards.addAll(compoundGroup1);
                    this.selectedCards.addAll(compoundGroup2);
                    this.selectedCards.addAll(compoundGroup3);
                    this.selectedCards.addAll(compoundGroup4);
                    this.selectedCards.addAll(compoundGroup5);
                    this.selectedCards.addAll(compoundGroup6);
                    this.selectedCards.addAll(compoundGroup7);
                }
                break;
        }

    }

    /**
     * Esta função irá pegar todas as cartas permitidas após o filtro na stage escolhida
     * e montará uma sequência aleatória
     */
    public void shuffleCards() {
        // Both lists are emptied so the new sequence never adds to the last one.
        this.playlist.clear();
        this.uniqueCards.clear();

        // Each draw adds its card's duration. The loop ends when the sum is exactly four, so a
        // playlist has between one and four cards.
        int totalDuration = 0;
        Random rng = new Random();

        Note tempCard;
        int chosenNum;

        // Loops until the sum is exactly four. Every card in the groups has duration 1 or 2, and a
        // duration-1 card always fits, so with a non-empty pool the loop is sure to end.
        while (totalDuration != 4) {
            // Draws uniformly from the whole pool, so the same card can come up again. nextInt
            // throws when the pool is empty.
            chosenNum = rng.nextInt(this.selectedCards.size());
            tempCard = this.selectedCards.get(chosenNum);

            // A card is accepted only if the total stays at four or below; otherwise it is
            // discarded and another is drawn. For example, with the total at 3, a duration-2 card
            // gives 5 and is skipped, and a duration-1 card gives 4 and ends the loop.
            if (tempCard.getDuration() + totalDuration < 5) {
                // The contains test runs before the add below; if the order were swapped, the card
                // would always be found and uniqueCards would stay empty.
                if (!this.playlist.contains(tempCard))
                    this.uniqueCards.add(tempCard);
                this.playlist.add(tempCard);
                totalDuration += tempCard.getDuration();
            }
        }
    }

    /**
     * Sets up views, scanner and buttons, reads the chosen options and deals the first playlist.
     * Playback itself waits for onResume, which follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_frases_cards);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the screen awake while the activity is shown, so the display does not turn off
        // during a round.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setTitle(R.string.z_training_frases_title);

        notesContainer = (FrameLayout) findViewById(R.id.notesContainer);

        eraseButton = (Button)findViewById(R.id.bttErase);
        checkButton = (AppCompatButton)findViewById(R.id.bttCheck);
        playButton = (Button)findViewById(R.id.bttPlay);

        // This MediaPlayer is separate from the per-note players that playSequence creates;
        // onDestroy releases it.
        mediaPlayer = new MediaPlayer();

        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        scanner = new ZXingScannerView(this);
        // The torch starts off to match flashOn's initial false.
        scanner.setFlash(false);
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();

        // Only Data Matrix symbols are decoded, so other barcode types in view give no result.
        formats.add(BarcodeFormat.DATA_MATRIX);
        scanner.setFormats(formats);

        contentFrame.addView(scanner);

        // Undo for the last scan: removes the newest registry entry, the one at size minus one,
        // and refreshes the list. An empty registry is left alone so there is no index to go below
        // zero.
        this.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CardRegistry.getInstance().getItems().size() > 0) {
                    CardRegistry.getInstance().removeItem(CardRegistry.getInstance().getItems().size() - 1);
                    CardListFragment.refreshList();
                }
            }
        });

        // Replays the current playlist, but only when no sequence is sounding. Without the -1
        // test, a second press would build a new player array and leave the first chain playing
        // over it.
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPlayIndex == -1) {
                    playSequence();
                }
            }
        });

        // Tints the AppCompatButton background through its support tint API with the primary
        // colour list.
        this.checkButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));

        // Implementando o comportamento para o botão de validar
        this.checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Verificando se a cardRegistry possui a mesma sequência gerada pelo jogo
                boolean isWrong = false;
                // Comparing sizes first means the loop below never reads past the end of either
                // list.
                if (playlist.size() == CardRegistry.getInstance().getItems().size()) {
                    for (int i = 0; i < playlist.size(); i++) {
                        Note cardFromList = playlist.get(i);
                        // Each registry entry is a pair whose second element holds the scanned
                        // Note.
                        Note cardFromRegistry = CardRegistry.getInstance().getItems().get(i).second;
                        // Only ids are compared, so duration and sound resource differences
                        // between scanned and dealt Notes do not matter.
                        if (cardFromList.getId() != cardFromRegistry.getId()) {
                            isWrong = true;
                            break;
                        }
                    }
                } else {
                    isWrong = true;
                }

                if (!isWrong) {
                    flashCorrect();
                } else {
                    flashWrong();
                }
            }
        });

        // On a fresh start the shared registry is emptied, since it lives outside the activity and
        // may still hold cards from an earlier round, and the list fragment is added. On
        // re-creation the fragment manager restores the fragment on its own, so adding it again
        // would create a second one.
        if (savedInstanceState == null) {
            CardRegistry.getInstance().getItems().clear();
            showFragment(CardListFragment.newInstance());
        }

        // Guarda as opções escolhidas pelo usuário
        Bundle extras = this.getIntent().getExtras();
        // Without extras the fields keep their defaults: deckChoice 0, and empty soundType and
        // stageName, so the stage stays at 1 and the s-suffixed sounds are used.
        if (extras != null) {
            deckChoice = extras.getInt("deckEscolhido");
            soundType = extras.getString("tipoSomEscolhido");
            stageName = extras.getString("etapaEscolhida");
        }

        // Asks for the camera if it is not granted yet. Request code 1 is the code
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }

        // selectStage has to run before filterCards, and the extras have to be read before both
        // selectStage and loadCards, because those methods read fields that the extras set.
        selectStage();

        loadCards();
        filterCards();
        shuffleCards();
    }

    /**
     * Adds the training menu, which holds the flash toggle, to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.training_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Flips the torch on the scanner and swaps the icon so it shows the new state.
            case R.id.flash:
                flashOn = !flashOn;
                scanner.setFlash(flashOn);
                if (flashOn) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
                } else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
                }
                break;
            // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                break;
            // Items not handled here go to the superclass and return its result; the two handled
            // cases return true below.
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Frees the camera and silences any sequence that is sounding when the activity leaves the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        scanner.stopCamera();
        // Stopping here also resets currentPlayIndex to -1, so the playSequence call in onResume
        // starts from a clean state.
        stopSequence();
    }

    /**
     * Releases the MediaPlayer created in onCreate once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * The player that is currently sounding and the later ones waiting in the chain are stopped
     * and released, and their slots are set to null. When the index is -1, nothing is playing.
     */
    public void stopSequence() {
        // The -1 test also protects the first pause before anything has played, when notePlayers
        // is still null. Slots already finished were nulled by their completion listeners, so only
        // the notes still pending are stopped here.
        if (currentPlayIndex != -1) {
            for (int i = 0; i < notePlayers.length; i++) {
                if (notePlayers[i] != null) {
                    notePlayers[i].stop();
                    notePlayers[i].release();
                    notePlayers[i] = null;
                }
            }
        }
        // Reset even when nothing was playing, so the play button is unlocked afterwards.
        currentPlayIndex = -1;
    }

    /**
     * Redraws the flash icon from flashOn each time the menu is prepared, so a rebuilt menu shows
     * the torch's real state and not the default icon.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem flashMenu = menu.findItem(R.id.flash);
        if (flashOn) {
            flashMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
        } else {
            flashMenu.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The camera request uses code 1. An empty result array or a denial closes the activity, since
     * scanning cannot work without the camera; when the camera is granted, nothing else needs to
     * happen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * The result handler is set before startCamera so decodes have somewhere to go. Every resume,
     * including the first one after onCreate, plays the current playlist from the start.
     */
    @Override
    public void onResume() {
        super.onResume();
        scanner.setResultHandler(this);
        scanner.startCamera();
        playSequence();
    }

    /**
     * Builds one player per playlist card and chains them so they play back to back, then starts
     * the first one. The completion listeners count progress in currentPlayIndex and free each
     * player once its note ends.
     */
    public void playSequence() {
        // Set before the size check, so the lock is taken even when the playlist turns out to be
        // empty.
        currentPlayIndex = 0;

        if (playlist.size() > 0) {
            // A new array replaces the old one. Callers must stop any running chain first, or its
            // players are no longer reachable through notePlayers.
            notePlayers = new MediaPlayer[playlist.size()];

            // MediaPlayer.create returns a player already prepared for the card's raw sound
            // resource, so it can be started or chained without a separate prepare call.
            for (int i = 0; i < playlist.size(); i++)
                notePlayers[i] = MediaPlayer.create(getBaseContext(), playlist.get(i).getSoundResource());

            // Encadeia os players para tocar a sequência sem pausas
            for (int i = 1; i < playlist.size(); i++)
                notePlayers[i-1].setNextMediaPlayer(notePlayers[i]);

            for (int i = 0; i < playlist.size(); i++) {
                // The index is copied into a final local so each listener clears its own slot.
                final int index = i;
                notePlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(final MediaPlayer mp) {
                        // Counts finished notes. For a three-card playlist the value goes 0, 1, 2,
                        // 3, and on reaching the size it is set back to -1.
                        currentPlayIndex++;
                        // The player that just finished is released and nulled here; stopSequence
                        // relies on null slots to skip notes that already ended.
                        notePlayers[index].release();
                        notePlayers[index] = null;

                        if (currentPlayIndex == playlist.size())
                            currentPlayIndex = -1;
                    }
                });
            }

            // Only the first player is started by hand; the rest start through the chain.
            notePlayers[0].start();
        }
    }

    /**
     * Builds the 30 simple and 34 compound Notes for the chosen sound set, then deals them into
     * fresh group lists by position. Each call replaces every group list with a new one, so
     * callers must run filterCards again afterwards.
     */
    public void loadCards() {
        ArrayList<Note> cards = new ArrayList<>();

        // The neutral sound set uses the plain raw resources; every other soundType value takes
        // the branch below. Ids, names, images and durations are the same in both branches, and
        // only the sound differs.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            cards.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            cards.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            cards.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            cards.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            cards.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            cards.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            cards.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            cards.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            cards.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            // S10 to S12 last 2, so a playlist containing one of them needs fewer cards to reach
            // four.
            cards.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            cards.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            cards.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            cards.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            cards.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            cards.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            cards.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            cards.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            cards.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            cards.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            cards.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            cards.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            cards.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            cards.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            cards.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            cards.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            cards.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            // S27 and S30 last 4, so either one alone would fill a whole playlist.
            cards.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            cards.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            cards.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            cards.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        } else {
            // Same cards as the neutral branch, with each sound taken from the matching resource
            // with the trailing s.
            cards.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s  , 1));
            cards.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            cards.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            cards.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            cards.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            cards.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            cards.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            cards.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            cards.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            cards.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            cards.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            cards.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            cards.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            cards.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            cards.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            cards.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            cards.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            cards.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            cards.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            cards.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            cards.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            cards.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            cards.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            cards.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            cards.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            cards.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            cards.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            cards.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            cards.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            cards.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        ArrayList<Note> compoundCards = new ArrayList<>();

        // Every compound card has duration 1, in both branches.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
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
        } else{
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


        // New lists are made here, not cleared, so any list filterCards copied from earlier is not
        // changed.
        this.simpleGroup1 = new ArrayList<>();
        this.simpleGroup2 = new ArrayList<>();
        this.simpleGroup3 = new ArrayList<>();
        this.simpleGroup4 = new ArrayList<>();
        this.simpleGroup5 = new ArrayList<>();
        this.simpleGroup6 = new ArrayList<>();
        this.simpleGroup7 = new ArrayList<>();

        this.compoundGroup1 = new ArrayList<>();
        this.compoundGroup2 = new ArrayList<>();
        this.compoundGroup3 = new ArrayList<>();
        this.compoundGroup4 = new ArrayList<>();
        this.compoundGroup5 = new ArrayList<>();
        this.compoundGroup6 = new ArrayList<>();
        this.compoundGroup7 = new ArrayList<>();

        // A partir das cartas totais, será feita a separação em grupos em cada array list
        // Armazenamento dos grupos simples
        this.simpleGroup1.add(cards.get(0));
        // Positions 0 to 11 (S1 to S12) fill groups 1 to 4 three at a time. Simple group sizes are
        // 3, 3, 3, 3, 4, 4 and 5.
        this.simpleGroup1.add(cards.get(1));
        this.simpleGroup1.add(cards.get(2));
        this.simpleGroup2.add(cards.get(3));
        this.simpleGroup2.add(cards.get(4));
        this.simpleGroup2.add(cards.get(5));
        this.simpleGroup3.add(cards.get(6));
        this.simpleGroup3.add(cards.get(7));
        this.simpleGroup3.add(cards.get(8));
        this.simpleGroup4.add(cards.get(9));
        this.simpleGroup4.add(cards.get(10));
        this.simpleGroup4.add(cards.get(11));
        // Group 5 gets S15, S13, S14 and S20, in that order. The order inside a group changes only
        // positions in selectedCards, and shuffleCards draws uniformly, so it does not change
        // which card comes up.
        this.simpleGroup5.add(cards.get(14));
        this.simpleGroup5.add(cards.get(12));
        this.simpleGroup5.add(cards.get(13));
        this.simpleGroup5.add(cards.get(19));
        // Group 6 holds S18, S16, S17 and S19, all of duration 1.
        this.simpleGroup6.add(cards.get(17));
        this.simpleGroup6.add(cards.get(15));
        this.simpleGroup6.add(cards.get(16));
        this.simpleGroup6.add(cards.get(18));
        // Group 7 holds S21 to S25, each of duration 2, so two of them already make a full
        // playlist of two cards.
        this.simpleGroup7.add(cards.get(20));
        this.simpleGroup7.add(cards.get(21));
        this.simpleGroup7.add(cards.get(22));
        this.simpleGroup7.add(cards.get(23));
        this.simpleGroup7.add(cards.get(24));


        // Armazenamento dos agrupamentos modo composto
        this.compoundGroup1.add(compoundCards.get(0));
        // compoundCards.get(0) is C1. Group sizes are 5, 6, 5, 5, 5, 3 and 4. Every compound card
        // has duration 1, so a sequence drawn only from compound groups always has exactly four
        // cards.
        this.compoundGroup1.add(compoundCards.get(1));
        this.compoundGroup1.add(compoundCards.get(2));
        this.compoundGroup1.add(compoundCards.get(3));
        this.compoundGroup1.add(compoundCards.get(4));
        this.compoundGroup2.add(compoundCards.get(5));
        this.compoundGroup2.add(compoundCards.get(6));
        this.compoundGroup2.add(compoundCards.get(7));
        this.compoundGroup2.add(compoundCards.get(8));
        this.compoundGroup2.add(compoundCards.get(9));
        this.compoundGroup2.add(compoundCards.get(10));
        this.compoundGroup3.add(compoundCards.get(11));
        this.compoundGroup3.add(compoundCards.get(12));
        this.compoundGroup3.add(compoundCards.get(13));
        this.compoundGroup3.add(compoundCards.get(14));
        this.compoundGroup3.add(compoundCards.get(15));
        this.compoundGroup4.add(compoundCards.get(16));
        this.compoundGroup4.add(compoundCards.get(17));
        this.compoundGroup4.add(compoundCards.get(18));
        this.compoundGroup4.add(compoundCards.get(19));
        this.compoundGroup4.add(compoundCards.get(20));
        this.compoundGroup5.add(compoundCards.get(21));
        this.compoundGroup5.add(compoundCards.get(22));
        this.compoundGroup5.add(compoundCards.get(23));
        this.compoundGroup5.add(compoundCards.get(24));
        this.compoundGroup5.add(compoundCards.get(25));
        // Group 6 takes C27, C30 and C28, in that order.
        this.compoundGroup6.add(compoundCards.get(26));
        this.compoundGroup6.add(compoundCards.get(29));
        this.compoundGroup6.add(compoundCards.get(27));
        // Group 7 takes C32, C31, C33 and C34, which makes the four compound cards at the highest
        // stage.
        this.compoundGroup7.add(compoundCards.get(31));
        this.compoundGroup7.add(compoundCards.get(30));
        this.compoundGroup7.add(compoundCards.get(32));
        this.compoundGroup7.add(compoundCards.get(33));
    }

}
