/*
 * Runs a listening exercise: the user hears a random sequence of note sounds and rebuilds it by
 * tapping cards in grids. onCreate reads the chosen deck, sound type and stage from the launching
 * Intent. It then runs loadNotes, buildCandidates and pickSequence in that order, to split the
 * card catalogue into groups, pool the groups the stage allows, draw a sequence whose durations
 * add up to 4 and fill the grids. onResume plays the sequence through a chain of MediaPlayers, and
 * playingIndex tells the play button, the completion listeners and stopSequence whether a chain is
 * sounding. Tapped cards collect in the CardRegistry singleton shown by CardListFragment, and the
 * check button compares them with the sequence to score the round.
 */
package com.pack.fejao.ouvidoastuto.training;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;
import com.pack.fejao.ouvidoastuto.games.CardImageAdapter;

import java.util.ArrayList;
import java.util.Random;

/**
 * Keeps all round state in fields: the group lists and their grids, the candidate pool, the target
 * sequence, the player chain and the counters. A new round replaces the lists and the sequence but
 * keeps score, attempts and errors, which start again only with a new instance of the activity.
 */
public class TrainingFrasesNormalActivity extends AppCompatActivity {

    /**
     * Grid N of each kind shows group N of the same kind, and a stage uses the grids up to its
     * number, so stage 3 uses grids 1 to 3. Grids above the stage, and grids of the kind the deck
     * leaves out, are never given an adapter by this class.
     */
    GridView simpleGrid1, simpleGrid2, simpleGrid3, simpleGrid4, simpleGrid5,
            simpleGrid6, simpleGrid7;

    GridView compoundGrid1, compoundGrid2, compoundGrid3, compoundGrid4,
            compoundGrid5, compoundGrid6, compoundGrid7;

    /**
     * The container CardListFragment is placed into; its background is what flashes green or red
     * after a check.
     */
    FrameLayout notesFrame;
    Button eraseButton;
    /**
     * Typed as AppCompatButton so onCreate can call setSupportBackgroundTintList on it.
     */
    AppCompatButton checkButton;
    Button playButton;

    /**
     * Created in onCreate and released in onDestroy; the sequence itself is played through
     * sequencePlayers.
     */
    MediaPlayer mediaPlayer;

    /**
     * Simple-card groups 1 to 7, with 3, 3, 3, 3, 4, 4 and 5 cards after loadNotes;
     * showSimpleGrids divides the screen width by these sizes. loadNotes assigns new lists on each
     * call, so an adapter built from an earlier list keeps its own list until pickSequence sets a
     * new adapter.
     */
    ArrayList<Note> simpleGroup1 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup2 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup3 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup4 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup5 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup6 = new ArrayList<Note>();
    ArrayList<Note> simpleGroup7 = new ArrayList<Note>();


    /**
     * Compound-card groups 1 to 7, with 5, 6, 5, 5, 5, 3 and 4 cards after loadNotes.
     * showCompoundGrids and showMixedGrids divide the screen width by the size of group 1 or group
     * 2, and group 2 is the largest of them.
     */
    ArrayList<Note> compoundGroup1 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup2 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup3 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup4 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup5 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup6 = new ArrayList<Note>();
    ArrayList<Note> compoundGroup7 = new ArrayList<Note>();

    /**
     * The pool the sequence is drawn from: the groups allowed by stage and deck, joined in group
     * order. buildCandidates rebuilds it for each round.
     */
    ArrayList<Note> candidates = new ArrayList<Note>();
    /**
     * The target the user must rebuild, in play order. The durations of its notes add up to
     * exactly 4, and the same note may appear more than once.
     */
    ArrayList<Note> sequence = new ArrayList<Note>();
    /**
     * Notes of sequence in order of first appearance, one entry each, as judged by List.contains
     * when the note was drawn.
     */
    ArrayList<Note> uniqueNotes = new ArrayList<Note>();
    /**
     * A copy of candidates taken at the end of pickSequence, in the same order.
     */
    ArrayList<Note> poolCopy = new ArrayList<Note>();

    /**
     * One player per sequence entry, at the same index. A slot becomes null when its player
     * finishes or is stopped, so a non-null slot holds a player that has not yet been released.
     */
    MediaPlayer[] sequencePlayers;

    /**
     * Stage from 1 to 7, set from stageName by readStageOption; it stays 1 when the name matches
     * none of the stage strings. Stage n uses groups 1 to n of the chosen deck.
     */
    int stage = 1;
    /**
     * 0 selects the simple groups, 1 the compound groups and 2 both. Taken from the Intent extras,
     * and 0 when the extra is absent, since Bundle.getInt returns 0 for a missing key.
     */
    int deck = 0;

    /**
     * Filled from the Intent extras in onCreate and compared against string resources in
     * loadNotes.
     */
    String soundType = "";
    /**
     * Filled from the Intent extras and turned into stage by readStageOption.
     */
    String stageName = "";

    /**
     * Set to the same value as stage by readStageOption, but left at 0 when no stage name matches,
     * while stage keeps its initial 1.
     */
    int stageNumber = 0;
    /**
     * score rises by 100 per correct check and falls by 50 per wrong one, never below 0; attempts
     * counts correct checks and errors counts wrong ones.
     */
    int score = 0;
    int attempts = 0;
    int errors = 0;
    /**
     * -1 means no chain is sounding; otherwise it is the number of players in the current chain
     * that have finished. The play button starts playback only at -1, and stopSequence walks the
     * players only when it is not -1.
     */
    int playingIndex = -1;

    /**
     * Replaces whatever is in the notes container with the given fragment, under the tag
     * "fragment". commit schedules the transaction, so the fragment is not yet attached when this
     * method returns.
     */
    private void showFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.notesContainer, fragment, "fragment")
                .commit();
    }


    /**
     * Rewards a correct check and starts the next round: it flashes the frame, adds to the score,
     * empties the user's answer, then rebuilds the groups, pool and sequence and plays the new
     * sequence.
     */
    public void onCorrectAnswer(){

        // ObjectAnimator calls notesFrame's setBackgroundColor through the property name, starting
        // from white rather than from the frame's current colour.
        ValueAnimator animator = ObjectAnimator.ofInt(notesFrame, "backgroundColor", Color.WHITE, Color.GREEN);
        animator.setDuration(250);
        // Without ArgbEvaluator the packed ARGB ints would be interpolated as plain numbers,
        // passing through unrelated colours between white and green.
        animator.setEvaluator(new ArgbEvaluator());
        // One repeat in REVERSE mode plays the 250 ms run to green and then a 250 ms run back to
        // white, so the flash lasts 500 ms and leaves the frame white.
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        // score changes only in steps of 100 and 50, and the floor in onWrongAnswer is 0, so it
        // always stays a multiple of 50.
        score = score + 100;
        attempts++;

        // The user's cards are removed before the new round, so the next check starts from an
        // empty answer, and the fragment's list is refreshed to show that.
        CardRegistry.getInstance().getItems().clear();
        CardListFragment.refreshList();
        // loadNotes must run before buildCandidates, which copies the group lists, and
        // buildCandidates before pickSequence, which draws from candidates. pickSequence also
        // gives the grids new adapters on the new group lists; stage and deck are unchanged, so
        // the same grids are filled.
        loadNotes();
        buildCandidates();
        pickSequence();

        // A sequence still playing is stopped first, so its listeners leave the new players
        // alone, and the new sequence plays at once.
        stopSequence();
        playSequence();
    }

    /**
     * Marks a wrong check with a red flash timed like the green one in onCorrectAnswer, one more
     * error and 50 points off. The round is kept: the sequence and the user's cards stay as they
     * were, so the user can erase cards and check again.
     */
    public void onWrongAnswer(){
        ValueAnimator animator = ObjectAnimator.ofInt(notesFrame, "backgroundColor", Color.WHITE, Color.RED);
        animator.setDuration(250);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        errors++;
        // Example: from 100, two wrong checks give 50 and then 0; a third gives -50, which the
        // test below turns back into 0.
        score = score - 50;
        if(score < 0){
            score = 0;
        }
    }

    /**
     * Turns the stage label passed in the Intent into a number by comparing it with the seven
     * stage strings from resources, in order. equals is called on stageName, so it must not be
     * null. A label that matches none of them leaves stage and stageNumber unchanged.
     */
    public void readStageOption(){
        if(stageName.equals(getResources().getString(R.string.z_games_options_stage_1))){
            stage = 1;
            stageNumber = 1;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_2))){
            stage = 2;
            stageNumber = 2;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_3))){
            stage = 3;
            stageNumber = 3;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_4))){
            stage = 4;
            stageNumber = 4;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_5))){
            stage = 5;
            stageNumber = 5;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_6))){
            stage = 6;
            stageNumber = 6;
        }
        else if(stageName.equals(getResources().getString(R.string.z_games_options_stage_7))){
            stage = 7;
            stageNumber = 7;
        }
    }

    /**
     * Fills candidates with groups 1 to stage of the kind chosen by deck, with the simple groups
     * before the compound ones for deck 2. Example: stage 3 with deck 2 gives simple groups 1, 2
     * and 3, then compound groups 1, 2 and 3, which is 9 simple and 16 compound notes, 25 in all.
     * A deck outside 0 to 2, or a stage outside 1 to 7, leaves candidates empty.
     */
    public void buildCandidates(){

        // Cleared first because the method runs once per round and only appends. Without this the
        // notes of earlier rounds would stay in the pool and raise the odds of drawing them.
        candidates.clear();

        // Each case adds every group up to its stage number, so a higher stage's pool always
        // contains a lower stage's pool. For deck 0 the pool sizes by stage are 3, 6, 9, 12, 16,
        // 20 and 25; for deck 1 they are 5, 11, 16, 21, 26, 29 and 33.
        switch(stage){
            // Stage 1 uses group 1 only: 3 notes for deck 0, 5 for deck 1, 8 for deck 2.
            case 1:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(compoundGroup1);
                }

                break;
            // Stage 2 adds group 2: 6, 11 or 17 notes for deck 0, 1 or 2.
            case 2:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                }

                break;
            // Stage 3 adds group 3: 9, 16 or 25 notes.
            case 3:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                }

                break;
            // Stage 4 adds group 4: 12, 21 or 33 notes.
            case 4:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                }

                break;
            // Stage 5 adds group 5: 16, 26 or 42 notes.
            case 5:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                }

                break;
            // Stage 6 adds group 6: 20, 29 or 49 notes.
            case 6:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                    candidates.addAll(simpleGroup6);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                    candidates.addAll(compoundGroup6);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                    candidates.addAll(simpleGroup6);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                    candidates.addAll(compoundGroup6);
                }

                break;
            // Stage 7 uses all seven groups: 25, 33 or 58 notes.
            case 7:

                if(deck == 0){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                    candidates.addAll(simpleGroup6);
                    candidates.addAll(simpleGroup7);
                }else if(deck == 1){
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                    candidates.addAll(compoundGroup6);
                    candidates.addAll(compoundGroup7);
                }else if(deck == 2){
                    candidates.addAll(simpleGroup1);
                    candidates.addAll(simpleGroup2);
                    candidates.addAll(simpleGroup3);
                    candidates.addAll(simpleGroup4);
                    candidates.addAll(simpleGroup5);
                    candidates.addAll(simpleGroup6);
                    candidates.addAll(simpleGroup7);
                    candidates.addAll(compoundGroup1);
                    candidates.addAll(compoundGroup2);
                    candidates.addAll(compoundGroup3);
                    candidates.addAll(compoundGroup4);
                    candidates.addAll(compoundGroup5);
                    candidates.addAll(compoundGroup6);
                    candidates.addAll(compoundGroup7);
                }

                break;
        }

    }

    /**
     * Draws notes at random from candidates, with repetition, until their durations add up to
     * exactly 4. It then records the distinct notes and a copy of the pool, and fills the grids
     * for the deck. candidates must not be empty, since Random.nextInt throws
     * IllegalArgumentException for a bound of 0.
     */
    public void pickSequence(){

        // All three lists are cleared because this runs once per round and each is only appended
        // to below.
        sequence.clear();
        uniqueNotes.clear();
        poolCopy.clear();

        // No seed is given, so the drawn sequence differs from run to run and cannot be
        // reproduced.
        Random rNum = new Random();
        int rIndex;
        Note tmpNote;
        int duration = 0;

        // The loop ends only when the running sum equals 4; a draw that does not fit is thrown
        // away and another is drawn. Example: durations 2 and 1 bring the sum to 3; a further 2 is
        // rejected because 3 + 2 = 5, and a 1 then completes the sum at 4.
        while(duration != 4){

            // Each index from 0 to size - 1 is equally likely, and notes already used can be drawn
            // again, so a note that appears several times in the pool is proportionally more
            // likely.
            rIndex = rNum.nextInt(candidates.size());
            tmpNote = candidates.get(rIndex);

            /* only accept a note that keeps the total duration below 5,
             * so the sequence ends at exactly 4
             */

            if((duration + tmpNote.getDuration()) < 5){

                // Tested before the add below, so a note counts as new only on its first
                // appearance. List.contains compares with equals, so what counts as the same note
                // depends on Note's equals.
                if(!sequence.contains(tmpNote)){
                    uniqueNotes.add(tmpNote);
                }
                // The sequence keeps every accepted draw in order, repeats included, and that
                // order is what the check button compares against.
                sequence.add(tmpNote);
                duration += tmpNote.getDuration();
            }

        }

        // poolCopy is a separate list with the pool's order; clearing candidates in a later round
        // does not empty it, although both hold the same Note objects.
        for(int index = 0; index < candidates.size(); index++){
            poolCopy.add(candidates.get(index));
        }

        // The deck decides which kinds of grid are sized and given adapters; deck 2 fills both
        // kinds.
        if(deck == 0){
            showSimpleGrids();
        }else if(deck == 1){
            showCompoundGrids();
        }else if(deck == 2){
            showMixedGrids();
        }

    }

    /**
     * Sets up the window, looks up the views, hooks the grids and buttons, then prepares the first
     * round. Playback does not start here but in onResume, which Android calls after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_frases_normal);

        // put the button in the menu bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this window is visible, so the screen does not dim while the
        // user listens and taps cards.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setTitle(R.string.z_training_frases_title);

        // setting the fragment place for bind the fragment list
        notesFrame = (FrameLayout) findViewById(R.id.notesContainer);

        // All seven simple and seven compound grids are looked up whatever the stage, so the
        // layout must contain all fourteen ids; a missing one would give null and fail when its
        // listener is set below.
        simpleGrid1 = (GridView) findViewById(R.id.gridSimplesEtapa1);
        simpleGrid2 = (GridView) findViewById(R.id.gridSimplesEtapa2);
        simpleGrid3 = (GridView) findViewById(R.id.gridSimplesEtapa3);
        simpleGrid4 = (GridView) findViewById(R.id.gridSimplesEtapa4);
        simpleGrid5 = (GridView) findViewById(R.id.gridSimplesEtapa5);
        simpleGrid6 = (GridView) findViewById(R.id.gridSimplesEtapa6);
        simpleGrid7 = (GridView) findViewById(R.id.gridSimplesEtapa7);

        compoundGrid1 = (GridView) findViewById(R.id.gridCompostoEtapa1);
        compoundGrid2 = (GridView) findViewById(R.id.gridCompostoEtapa2);
        compoundGrid3 = (GridView) findViewById(R.id.gridCompostoEtapa3);
        compoundGrid4 = (GridView) findViewById(R.id.gridCompostoEtapa4);
        compoundGrid5 = (GridView) findViewById(R.id.gridCompostoEtapa5);
        compoundGrid6 = (GridView) findViewById(R.id.gridCompostoEtapa6);
        compoundGrid7 = (GridView) findViewById(R.id.gridCompostoEtapa7);

        // Three controls drive a round: erase undoes the last tap, check scores the answer and
        // play repeats the sequence.
        eraseButton = (Button) findViewById(R.id.bttErase);
        checkButton = (AppCompatButton) findViewById(R.id.bttCheck);
        playButton = (Button) findViewById(R.id.bttPlay);

        mediaPlayer = new MediaPlayer();

        // CLICKS THAT PUT THE NOTE CARD IN THE SOUND SEQUENCE
        simpleGrid1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // The adapter item is cast to Note; an adapter holding anything else would throw
                // ClassCastException here.
                Note tmpNote = (Note) simpleGrid1.getItemAtPosition(position);

                // Appends to the shared registry, so the answer is built in tap order. The same
                // card can be added any number of times, matching sequences that repeat a note.
                CardRegistry.getInstance().addItem(tmpNote);
                // Called after every change to the registry, here and in the erase and check
                // paths, so the fragment's list keeps up with the answer.
                CardListFragment.refreshList();

            }
        });

        simpleGrid2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Same as grid 1: the tapped card from simple grid 2 is appended to the answer.
                Note tmpNote = (Note) simpleGrid2.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        simpleGrid3.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Simple grid 3 adds its tapped card in the same way.
                Note tmpNote = (Note) simpleGrid3.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        simpleGrid4.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Simple grid 4 adds its tapped card in the same way.
                Note tmpNote = (Note) simpleGrid4.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        simpleGrid5.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Simple grid 5 adds its tapped card in the same way; this grid is filled only
                // from stage 5 on.
                Note tmpNote = (Note) simpleGrid5.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        simpleGrid6.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Simple grid 6 adds its tapped card in the same way; filled only from stage 6 on.
                Note tmpNote = (Note) simpleGrid6.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        simpleGrid7.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Simple grid 7 adds its tapped card in the same way; filled only at stage 7.
                Note tmpNote = (Note) simpleGrid7.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grids behave exactly like the simple ones; cards of both kinds go into
                // one answer, which deck 2 needs.
                Note tmpNote = (Note) compoundGrid1.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 2 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid2.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid3.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 3 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid3.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid4.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 4 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid4.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid5.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 5 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid5.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid6.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 6 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid6.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        compoundGrid7.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

                // Compound grid 7 adds its tapped card in the same way.
                Note tmpNote = (Note) compoundGrid7.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(tmpNote);
                CardListFragment.refreshList();

            }
        });

        // CLICK TO ERASE A CARD THAT WAS INSERTED IN THE SEQUENCE
        eraseButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Read on each press rather than kept, because grid taps and a correct check both
                // change the registry.
                int size = CardRegistry.getInstance().getItems().size();

                // if have cards in the sequence
                if(size > 0){
                    // Removes the last entry, undoing the most recent tap. The size test above
                    // keeps an empty answer untouched, since size - 1 would be -1.
                    CardRegistry.getInstance().removeItem(size - 1);
                    CardListFragment.refreshList();

                }
            }
        });

        // CLICK TO REPLAY THE SEQUENCE
        playButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Replays only when no chain is sounding. A second chain started mid-play would
                // replace sequencePlayers while the first still runs, and the old players'
                // completion listeners would then release slots of the new array.
                if(playingIndex == -1){
                    playSequence();
                }

            }
        });

        // Tints the check button with the primary colour through the support library method, which
        // also works on API levels without the framework background tint.
        checkButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));

        // CLICK TO CHECK THE SEQUENCE IN THE GRID
        checkButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Starts false, so an answer of the wrong length counts as wrong without comparing
                // any cards.
                boolean correct = false;

                // Example: a sequence of four notes against three tapped cards fails here at once;
                // four against four goes on to the card-by-card loop.
                if(sequence.size() == CardRegistry.getInstance().getItems().size()){
                    correct = true;

                    // Order matters: a sequence S1, S2 against taps S2, S1 fails at index 0, even
                    // though the same cards were used.
                    for(int index = 0; index < sequence.size(); index++){

                        // Each registry entry exposes the tapped Note as second, and the two notes
                        // are compared by id rather than as objects. The first difference ends the
                        // loop.
                        if(sequence.get(index).getId() !=
                                CardRegistry.getInstance().getItems().get(index).second.getId()){
                            correct = false;
                            break;
                        }
                    }
                }

                // A correct check moves straight to a new round; a wrong one keeps the current
                // sequence and answer.
                if(correct){
                    onCorrectAnswer();
                }else{
                    onWrongAnswer();
                }
            }
        });

        // Only on a fresh start is the registry emptied and the list fragment added. After
        // recreation the fragment manager restores the fragment and the registry keeps its cards,
        // while a new sequence is still drawn below.
        if(savedInstanceState == null){

            CardRegistry.getInstance().getItems().clear();
            showFragment(CardListFragment.newInstance());

        }

        //receives the chosen deck, sound type and stage
        Bundle extras = getIntent().getExtras();

        // The three keys must match those the launching screen puts in the Intent. getString
        // returns null for a missing key, which loadNotes and readStageOption would then call
        // equals on.
        if(extras != null) {
            deck = extras.getInt("deckEscolhido");
            soundType = extras.getString("tipoSomEscolhido");
            stageName = extras.getString("etapaEscolhida");
        }

        // Order matters: stage must be known before buildCandidates, the groups must exist before
        // buildCandidates copies them, and candidates must be filled before pickSequence draws
        // from them.
        readStageOption();
        loadNotes();
        buildCandidates();
        pickSequence();

    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
     * press; any other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The sequence's players are stopped and released when the screen leaves the foreground, and
     * the index is reset so playback can start again later.
     */
    @Override
    public void onPause(){
        // super.onPause runs first, then any chain still sounding is stopped, so no sound
        // continues after the screen is left.
        super.onPause();

        // if was playing the sound sequence, then stop and release the media players
        stopSequence();

    }

    /**
     * Releases the player created in onCreate. The sequence players are released by onPause, which
     * Android calls before onDestroy.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        mediaPlayer.release();
    }

    /**
     * Stops and releases the player now sounding and the later ones waiting in the chain; the
     * slots of finished players are already null.
     */
    public void stopSequence(){
        // When idle there is nothing to stop, and sequencePlayers may not exist yet if
        // playSequence has never run, so the loop is skipped.
        if(playingIndex != -1){
            for(int i = 0; i < sequencePlayers.length; i++){
                // Null slots belong to players that already finished and released themselves in
                // their completion listener.
                if(sequencePlayers[i] != null){
                    // stop comes before release, and the slot is set to null so nothing here
                    // touches a released player again.
                    sequencePlayers[i].stop();
                    sequencePlayers[i].release();
                    sequencePlayers[i] = null;
                }
            }
        }

        // Reset even when nothing was playing, so the play button and onResume can start a new
        // chain afterwards.
        playingIndex = -1;
    }

    /**
     * Plays the current sequence each time the screen comes back to the foreground, including
     * right after onCreate. onPause has already stopped any earlier chain, so playingIndex is -1
     * here.
     */
    @Override
    public void onResume(){
        super.onResume();
        playSequence();
    }

    /**
     * Sizes and fills simple grids 1 to stage, each with one column per card so its cards form a
     * single row. Column widths are a share of the screen width, so the cards of different grids
     * line up at the same size.
     */
    public void showSimpleGrids(){

        if(stage == 1){

            // Stages 1 to 4 give each column a third of the screen, matching the three cards in
            // each of groups 1 to 4. Example: a 1080 px wide screen gives 360 px columns, and a
            // three-card row is 1080 px. The grid's own width is left as the layout sets it.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            // forceLayout only marks this grid for a new measure and layout; it does not ask its
            // parent for one.
            simpleGrid1.forceLayout();
            // A new adapter on the current group list replaces the one from the previous round.
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

        }else if(stage == 2){

            int screenWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

        }else if(stage == 3){

            int screenWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

        }else if(stage == 4){

            int screenWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

        }else if(stage == 5){

            // From stage 5 on, the screen width is divided by the size of the largest simple group
            // shown, group 5 with 4 cards, and each grid's width becomes its column count times
            // that width. Example at 1080 px: 1080 / 4 = 270 px, so grid 1 with 3 cards is 810 px
            // wide and grid 5 with 4 cards is 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / simpleGroup5.size();

            simpleGrid1.setColumnWidth(screenWidth);
            // The layout params are changed in place; the new width takes effect at the next
            // layout pass, which setAdapter below requests.
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

        }else if(stage == 6){

            // Stage 6 divides by group 6, which also has 4 cards, so the columns stay 270 px on a
            // 1080 px screen; grids 5 and 6 fill the width and grids 1 to 4 take 810 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / simpleGroup6.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            simpleGrid6.setColumnWidth(screenWidth);
            simpleGrid6.getLayoutParams().width = screenWidth * simpleGroup6.size();
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

        }else if(stage == 7){

            // Stage 7 divides by group 7's 5 cards. At 1080 px that gives 216 px columns: grid 7
            // is 1080 px, grids 5 and 6 are 864 px and grids 1 to 4 are 648 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / simpleGroup7.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            simpleGrid6.setColumnWidth(screenWidth);
            simpleGrid6.getLayoutParams().width = screenWidth * simpleGroup6.size();
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            simpleGrid7.setColumnWidth(screenWidth);
            simpleGrid7.getLayoutParams().width = screenWidth * simpleGroup7.size();
            simpleGrid7.setNumColumns(simpleGroup7.size());
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));

        }

    }

    /**
     * Sizes and fills compound grids 1 to stage, one card per column, in the same way as
     * showSimpleGrids but with the compound group sizes.
     */
    public void showCompoundGrids(){

        if(stage == 1){

            // Stage 1 divides the screen by group 1's 5 cards, 216 px at 1080 px wide, and leaves
            // the grid's own width to the layout.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup1.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

        }else if(stage == 2){

            // From stage 2 on, the divisor is group 2, the largest compound group with 6 cards, so
            // no row is wider than the screen. At 1080 px each column is 180 px: grid 2 is 1080 px
            // and grid 1 is 900 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

        }else if(stage == 3){

            // Same 180 px columns at 1080 px; grid 3 with 5 cards is 900 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

        }else if(stage == 4){

            // Stage 4 adds grid 4, also 5 cards and 900 px at 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

        }else if(stage == 5){

            // Stage 5 adds grid 5, also 5 cards, under the same divisor.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

        }else if(stage == 6){

            // Stage 6 adds grid 6 with 3 cards, 540 px at 1080 px, so it is narrower than the rows
            // above it.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            compoundGrid6.setColumnWidth(screenWidth);
            compoundGrid6.getLayoutParams().width = screenWidth * compoundGroup6.size();
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

        }else if(stage == 7){

            // Stage 7 adds grid 7 with 4 cards, 720 px at 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            compoundGrid6.setColumnWidth(screenWidth);
            compoundGrid6.getLayoutParams().width = screenWidth * compoundGroup6.size();
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            compoundGrid7.setColumnWidth(screenWidth);
            compoundGrid7.getLayoutParams().width = screenWidth * compoundGroup7.size();
            compoundGrid7.setNumColumns(compoundGroup7.size());
            compoundGrid7.forceLayout();
            compoundGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));

        }

    }

    /**
     * Sizes and fills the simple and compound grids of each group up to stage, taking the simple
     * grid then the compound grid for each group. One column width is shared by both kinds so
     * their cards match in size.
     */
    public void showMixedGrids(){

        if(stage == 1){

            // Stage 1 divides by compound group 1's 5 cards. At 1080 px that gives 216 px: simple
            // grid 1 with 3 cards is 648 px and compound grid 1 is 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup1.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

        }else if(stage == 2){

            // From stage 2 on, the divisor is compound group 2's 6 cards, the largest group of
            // either kind, so every row fits the screen. At 1080 px each column is 180 px: simple
            // grids 1 and 2 are 540 px, compound grid 2 is 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

        }else if(stage == 3){

            // Stage 3 adds the pair for group 3 at the same 180 px columns: 540 px simple, 900 px
            // compound.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

        }else if(stage == 4){

            // Stage 4 adds the pair for group 4: 540 px simple, 900 px compound at 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

        }else if(stage == 5){

            // Stage 5 adds the pair for group 5: 4 simple cards take 720 px, 5 compound cards 900
            // px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

        }else if(stage == 6){

            // Stage 6 adds the pair for group 6: 720 px simple, 540 px compound.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            simpleGrid6.setColumnWidth(screenWidth);
            simpleGrid6.getLayoutParams().width = screenWidth * simpleGroup6.size();
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            compoundGrid6.setColumnWidth(screenWidth);
            compoundGrid6.getLayoutParams().width = screenWidth * compoundGroup6.size();
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

        }else if(stage == 7){

            // Stage 7 adds the pair for group 7: 5 simple cards take 900 px and 4 compound cards
            // 720 px at 1080 px.
            int screenWidth = getResources().getDisplayMetrics().widthPixels / compoundGroup2.size();

            simpleGrid1.setColumnWidth(screenWidth);
            simpleGrid1.getLayoutParams().width = screenWidth * simpleGroup1.size();
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(screenWidth);
            compoundGrid1.getLayoutParams().width = screenWidth * compoundGroup1.size();
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(screenWidth);
            simpleGrid2.getLayoutParams().width = screenWidth * simpleGroup2.size();
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(screenWidth);
            compoundGrid2.getLayoutParams().width = screenWidth * compoundGroup2.size();
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(screenWidth);
            simpleGrid3.getLayoutParams().width = screenWidth * simpleGroup3.size();
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(screenWidth);
            compoundGrid3.getLayoutParams().width = screenWidth * compoundGroup3.size();
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(screenWidth);
            simpleGrid4.getLayoutParams().width = screenWidth * simpleGroup4.size();
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(screenWidth);
            compoundGrid4.getLayoutParams().width = screenWidth * compoundGroup4.size();
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(screenWidth);
            simpleGrid5.getLayoutParams().width = screenWidth * simpleGroup5.size();
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(screenWidth);
            compoundGrid5.getLayoutParams().width = screenWidth * compoundGroup5.size();
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            simpleGrid6.setColumnWidth(screenWidth);
            simpleGrid6.getLayoutParams().width = screenWidth * simpleGroup6.size();
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            compoundGrid6.setColumnWidth(screenWidth);
            compoundGrid6.getLayoutParams().width = screenWidth * compoundGroup6.size();
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            simpleGrid7.setColumnWidth(screenWidth);
            simpleGrid7.getLayoutParams().width = screenWidth * simpleGroup7.size();
            simpleGrid7.setNumColumns(simpleGroup7.size());
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));

            compoundGrid7.setColumnWidth(screenWidth);
            compoundGrid7.getLayoutParams().width = screenWidth * compoundGroup7.size();
            compoundGrid7.setNumColumns(compoundGroup7.size());
            compoundGrid7.forceLayout();
            compoundGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));

        }

    }

    /**
     * Builds one prepared player per note and links them with setNextMediaPlayer, so the platform
     * starts each one as the previous one ends. Only the first is started here; the completion
     * listeners count progress and release each player as it finishes.
     */
    public void playSequence(){

        // Set before any player exists, so from this point the play button treats a chain as
        // running.
        playingIndex = 0;

        if(sequence.size() > 0){

            // A new array on each call; the players of any earlier array must already have been
            // released by stopSequence or their own completion listeners.
            sequencePlayers = new MediaPlayer[sequence.size()];

            for(int i = 0; i < sequence.size(); i++){
                // MediaPlayer.create returns a player that is already prepared, which
                // setNextMediaPlayer requires of the player it links to.
                sequencePlayers[i] = MediaPlayer.create(getBaseContext(), sequence.get(i).getSoundResource());
            }

            // Starts at 1 so that each player i - 1 is linked to player i and the last has no
            // successor. Example with four notes: 0 to 1, 1 to 2 and 2 to 3.
            for(int i = 1; i < sequence.size(); i++){
                sequencePlayers[i - 1].setNextMediaPlayer(sequencePlayers[i]);
            }

            for(int i = 0; i < sequence.size(); i++){
                // Copied into a final local so the anonymous listener can capture the slot of its
                // own player.
                final int index = i;

                sequencePlayers[i].setOnCompletionListener(new OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Counts finished players; with four notes it goes 1, 2, 3, 4 and is then
                        // reset to -1 below.
                        playingIndex++;
                        // The finished player releases itself and clears its slot, so stopSequence
                        // skips it later.
                        sequencePlayers[index].release();
                        sequencePlayers[index] = null;

                        // sequence.size() is read when the callback runs; reaching it means the
                        // whole chain has played, and -1 lets the play button start it again.
                        if(playingIndex == sequence.size()){
                            playingIndex = -1;
                        }

                    }
                });
            }

            // Only the head of the chain is started; the rest follow through the links made above.
            sequencePlayers[0].start();

        }

    }

    /**
     * Builds the full catalogue of simple and compound cards for the chosen sound type and splits
     * it into the fourteen groups. Each call creates new Note objects and new group lists, so
     * nothing from an earlier round is reused.
     */
    public void loadNotes(){

        //simple notes
        ArrayList<Note> simple1 = new ArrayList<Note>();
        //compound notes
        ArrayList<Note> compound1 = new ArrayList<Note>();

        // The neutro sound type takes the plain sound resources and any other value takes those
        // ending in s. The other arguments are the same in both branches. equals is called on
        // soundType, so it must not be null.
        if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){

            // The first arguments run from 1 to 30 in this list and from 31 to 64 in the compound
            // list, so no number appears in both lists.
            simple1.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            simple1.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            simple1.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            simple1.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            simple1.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            simple1.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            simple1.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            simple1.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            simple1.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            simple1.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            simple1.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            simple1.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            simple1.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            simple1.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            simple1.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            simple1.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            simple1.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            simple1.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            simple1.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            simple1.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            simple1.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            simple1.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            simple1.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            simple1.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            simple1.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            simple1.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            simple1.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            simple1.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            simple1.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            simple1.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));

        }else{

            // Same 30 cards, in the same order as the branch above, with only the sound resource
            // changed.
            simple1.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            simple1.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            simple1.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            simple1.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            simple1.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            simple1.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            simple1.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            simple1.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            simple1.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            simple1.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            simple1.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            simple1.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            simple1.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            simple1.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            simple1.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            simple1.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            simple1.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            simple1.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            simple1.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            simple1.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            simple1.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            simple1.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            simple1.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            simple1.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            simple1.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            simple1.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            simple1.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            simple1.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            simple1.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            simple1.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // The same test is repeated for the compound list, so both lists always follow one sound
        // type.
        if(soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){

            // All 34 compound cards take 1 as their last argument, while the simple list mixes 1,
            // 2 and 4.
            compound1.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            compound1.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            compound1.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            compound1.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            compound1.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            compound1.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            compound1.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            compound1.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            compound1.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            compound1.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            compound1.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            compound1.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            compound1.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            compound1.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            compound1.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            compound1.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            compound1.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            compound1.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            compound1.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            compound1.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            compound1.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            compound1.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            compound1.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            compound1.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            compound1.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            compound1.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            compound1.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            compound1.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            compound1.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            compound1.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            compound1.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            compound1.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            compound1.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            compound1.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));

        }else{

            // Same 34 cards as the branch above, with only the sound resource changed.
            compound1.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            compound1.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            compound1.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            compound1.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            compound1.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            compound1.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            compound1.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            compound1.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            compound1.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            compound1.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            compound1.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            compound1.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            compound1.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            compound1.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            compound1.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            compound1.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            compound1.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            compound1.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            compound1.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            compound1.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            compound1.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            compound1.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            compound1.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            compound1.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            compound1.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            compound1.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            compound1.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            compound1.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            compound1.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            compound1.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            compound1.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            compound1.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            compound1.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            compound1.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));

        }

        // New lists rather than clear(): adapters built in the previous round keep their own lists
        // untouched until pickSequence replaces them.
        simpleGroup1 = new ArrayList<Note>();
        simpleGroup2 = new ArrayList<Note>();
        simpleGroup3 = new ArrayList<Note>();
        simpleGroup4 = new ArrayList<Note>();
        simpleGroup5 = new ArrayList<Note>();
        simpleGroup6 = new ArrayList<Note>();
        simpleGroup7 = new ArrayList<Note>();

        compoundGroup1 = new ArrayList<Note>();
        compoundGroup2 = new ArrayList<Note>();
        compoundGroup3 = new ArrayList<Note>();
        compoundGroup4 = new ArrayList<Note>();
        compoundGroup5 = new ArrayList<Note>();
        compoundGroup6 = new ArrayList<Note>();
        compoundGroup7 = new ArrayList<Note>();

        // Groups take catalogue entries by index, position k holding the card whose first argument
        // is k + 1, so the trailing comments name the card each index picks. Example: get(0) is
        // S1.
        simpleGroup1.add(simple1.get(0));//s1
        simpleGroup1.add(simple1.get(1));//s2
        simpleGroup1.add(simple1.get(2));//s3

        // Groups 1 to 4 each take three consecutive cards, so S1 to S12 are split three at a time.
        simpleGroup2.add(simple1.get(3));//s4
        simpleGroup2.add(simple1.get(4));//s5
        simpleGroup2.add(simple1.get(5));//s6

        simpleGroup3.add(simple1.get(6));//s7
        simpleGroup3.add(simple1.get(7));//s8
        simpleGroup3.add(simple1.get(8));//s9

        simpleGroup4.add(simple1.get(9));//s10
        simpleGroup4.add(simple1.get(10));//s11
        simpleGroup4.add(simple1.get(11));//s12

        // Group 5 takes S15, S13, S14 and S20 in that order; the order given here is the order the
        // group list and candidates hold.
        simpleGroup5.add(simple1.get(14));//s15
        simpleGroup5.add(simple1.get(12));//s13
        simpleGroup5.add(simple1.get(13));//s14
        simpleGroup5.add(simple1.get(19));//s20

        // Group 6 takes S18, S16, S17 and S19, four cards, the same count as group 5, which is why
        // stages 5 and 6 share a column width.
        simpleGroup6.add(simple1.get(17));//s18
        simpleGroup6.add(simple1.get(15));//s16
        simpleGroup6.add(simple1.get(16));//s17
        simpleGroup6.add(simple1.get(18));//s19

        // Group 7 takes S21 to S25, five cards, the largest simple group and the divisor in
        // showSimpleGrids at stage 7.
        simpleGroup7.add(simple1.get(20));//s21
        simpleGroup7.add(simple1.get(21));//s22
        simpleGroup7.add(simple1.get(22));//s23
        simpleGroup7.add(simple1.get(23));//s24
        simpleGroup7.add(simple1.get(24));//s25

        // Compound group 1 takes C1 to C5; its 5 cards are the divisor at stage 1 in
        // showCompoundGrids and showMixedGrids.
        compoundGroup1.add(compound1.get(0));//c1
        compoundGroup1.add(compound1.get(1));//c2
        compoundGroup1.add(compound1.get(2));//c3
        compoundGroup1.add(compound1.get(3));//c4
        compoundGroup1.add(compound1.get(4));//c5

        // Compound group 2 takes C6 to C11, six cards, the largest group and the divisor from
        // stage 2 on.
        compoundGroup2.add(compound1.get(5));//c6
        compoundGroup2.add(compound1.get(6));//c7
        compoundGroup2.add(compound1.get(7));//c8
        compoundGroup2.add(compound1.get(8));//c9
        compoundGroup2.add(compound1.get(9));//c10
        compoundGroup2.add(compound1.get(10));//c11

        // Compound groups 3, 4 and 5 each take five consecutive cards: C12 to C16, C17 to C21 and
        // C22 to C26.
        compoundGroup3.add(compound1.get(11));//c12
        compoundGroup3.add(compound1.get(12));//c13
        compoundGroup3.add(compound1.get(13));//c14
        compoundGroup3.add(compound1.get(14));//c15
        compoundGroup3.add(compound1.get(15));//c16

        compoundGroup4.add(compound1.get(16));//c17
        compoundGroup4.add(compound1.get(17));//c18
        compoundGroup4.add(compound1.get(18));//c19
        compoundGroup4.add(compound1.get(19));//c20
        compoundGroup4.add(compound1.get(20));//c21

        compoundGroup5.add(compound1.get(21));//c22
        compoundGroup5.add(compound1.get(22));//c23
        compoundGroup5.add(compound1.get(23));//c24
        compoundGroup5.add(compound1.get(24));//c25
        compoundGroup5.add(compound1.get(25));//c26

        // Compound group 6 takes C27, C30 and C28 in that order, three cards.
        compoundGroup6.add(compound1.get(26));//c27
        compoundGroup6.add(compound1.get(29));//c30
        compoundGroup6.add(compound1.get(27));//c28

        // Compound group 7 takes C32, C31, C33 and C34 in that order, four cards.
        compoundGroup7.add(compound1.get(31));//c32
        compoundGroup7.add(compound1.get(30));//c31
        compoundGroup7.add(compound1.get(32));//c33
        compoundGroup7.add(compound1.get(33));//c34
    }
}
