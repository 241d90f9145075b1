/*
 * Runs a one-minute timed round in which the player hears a short random phrase of notes and
 * rebuilds it by tapping note cards. onCreate reads the deck, sound type and stage from the
 * launching Intent, loads the note catalogue into per-stage groups, pools the groups the stage and
 * deck allow, draws a phrase from that pool and lays out the grids. onResume then starts a
 * three-second countdown, after which the grids are enabled, the phrase plays and a sixty-second
 * clock runs. Taps add notes to the shared CardRegistry shown by CardListFragment, the check
 * button compares that list with the phrase, and a right answer scores and draws a new phrase.
 * When the clock passes one minute, the score and counts go to GamesWinnerActivity and this screen
 * finishes.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance plays one timed round. The fields below carry the round's state between the timer
 * runnables, the click listeners and the media callbacks, so the methods depend on the setup order
 * that onCreate follows.
 */
public class ContraRelogioFrasesNormalActivity extends AppCompatActivity {

	/**
	 * Grid N shows the cards of stage group N. Only grids up to the current stage get an adapter
	 * in the setup methods. All fourteen start disabled and are enabled together when the
	 * countdown ends.
	 */
	GridView simpleGrid1, simpleGrid2, simpleGrid3, simpleGrid4, simpleGrid5, simpleGrid6, simpleGrid7;
	GridView compostoGrid1, compostoGrid2, compostoGrid3, compostoGrid4, compostoGrid5, compostoGrid6, compostoGrid7;
	/**
	 * Hosts CardListFragment, which lists the picked cards. It is also the view whose background
	 * flashes green or red after a check.
	 */
	FrameLayout notesContainer;
	Button eraseButton;
	AppCompatButton checkButton;
	Button playButton;
	/**
	 * timerText shows the countdown digits and then the M:SS clock. stageText and pointsText are
	 * rewritten after every check.
	 */
	TextView timerText, stageText, pointsText;

	MediaPlayer mediaPlayer;
	/**
	 * Holds one player per note of the current phrase, created in playSequence. A slot is released
	 * and set to null when its note finishes or when stopSequence runs, so a null slot means that
	 * note no longer holds a player.
	 */
	MediaPlayer[] soundPlayers;

	/**
	 * Notes of each stage for the simple deck, filled once by loadNotes. simpleGroupN belongs to
	 * stage N. The same lists are added to the pool and handed to the grid adapters.
	 */
	ArrayList<Note> simpleGroup1 = new ArrayList<>();
	ArrayList<Note> simpleGroup2 = new ArrayList<>();
	ArrayList<Note> simpleGroup3 = new ArrayList<>();
	ArrayList<Note> simpleGroup4 = new ArrayList<>();
	ArrayList<Note> simpleGroup5 = new ArrayList<>();
	ArrayList<Note> simpleGroup6 = new ArrayList<>();
	ArrayList<Note> simpleGroup7 = new ArrayList<>();

	/**
	 * Same per-stage grouping for the composto deck. The group sizes differ from the simple deck
	 * (five, six, five, five, five, three and four notes), which is why the composto layouts
	 * divide the screen width differently.
	 */
	ArrayList<Note> compostoGroup1 = new ArrayList<>();
	ArrayList<Note> compostoGroup2 = new ArrayList<>();
	ArrayList<Note> compostoGroup3 = new ArrayList<>();
	ArrayList<Note> compostoGroup4 = new ArrayList<>();
	ArrayList<Note> compostoGroup5 = new ArrayList<>();
	ArrayList<Note> compostoGroup6 = new ArrayList<>();
	ArrayList<Note> compostoGroup7 = new ArrayList<>();

	/**
	 * Every note the current stage and deck allow, rebuilt by buildStagePool. buildSequence
	 * samples from it uniformly by index, so each entry is equally likely on each draw.
	 */
	ArrayList<Note> stagePool = new ArrayList<>();
	/**
	 * The phrase the player must rebuild, in play order. playSequence plays it and the check
	 * button compares it position by position with the registry. The same note may appear more
	 * than once.
	 */
	ArrayList<Note> sequence = new ArrayList<>();
	ArrayList<Note> distinctNotes = new ArrayList<>();
	ArrayList<Note> stagePoolCopy = new ArrayList<>();

	/**
	 * Current stage, 1 to 7, set by readStage. It decides how many groups enter the pool and how
	 * many grids are laid out. Nothing here changes it after onCreate, so it stays fixed for the
	 * whole round.
	 */
	int stage = 1;
	int defaultStage = 1;
	/**
	 * Deck choice from the Intent: 0 uses only simple groups, 1 only composto groups, 2 both. Any
	 * other value leaves the pool empty and configures no grids, while buildSequence needs a
	 * non-empty pool.
	 */
	int deck = 0;
	/**
	 * Compared with the neutral sound-type string in loadNotes. Any other value, including this
	 * empty default when the Intent has no extras, selects the second set of sound resources.
	 */
	String soundType = "";
	/**
	 * Stage label from the Intent. readStage maps it to a number, and it is passed on unchanged to
	 * the winner screen.
	 */
	String stageOption = "";
	int stageLevel = 0;
	/**
	 * Score: +100 per right check, -50 per wrong check and -20 per replay, never allowed below
	 * zero.
	 */
	int points = 0;
	/**
	 * correctCount and wrongCount count checks, not notes, and both are sent to the winner screen.
	 */
	int correctCount = 0;
	int wrongCount = 0;
	/**
	 * Holds -1 when no phrase is sounding. Otherwise it is the position of the note now playing,
	 * advanced by each completion callback. The play button works only at -1.
	 */
	int playingIndex = -1;

	/**
	 * Both handlers are created with the activity on the main thread, so their runnables run there
	 * and may update views directly.
	 */
	Handler countdownHandler = new Handler();
	Handler clockHandler = new Handler();
	/**
	 * startTime is the wall-clock base of whichever timer is running. elapsedTime is refreshed on
	 * each tick, so restartTimer can rebuild startTime as now minus elapsedTime and resume where
	 * the last tick left off.
	 */
	long startTime = 0;
	long elapsedTime = 0;

	int wrongPenalty = 0;

	/**
	 * True until clockTick first runs. It tells restartTimer whether to resume the countdown or
	 * the minute clock.
	 */
	boolean inCountdown = true;

	/**
	 * Shows 3, 2, 1 before the round. The shown value is the distance of the elapsed whole seconds
	 * from 3: at 0.4 s it is |0 - 3| = 3, at 1.2 s it is |1 - 3| = 2, at 2.7 s it is 1, and
	 * anywhere from 3.0 to 3.99 s it is 0, which starts the round. Reposting every half second
	 * lands inside that one-second window.
	 */
	Runnable countdownTick = new Runnable() {

		@Override
		public void run() {
			// Stored on every tick, so a pause during the countdown resumes from the same point.
			long millis = System.currentTimeMillis() - startTime;
			elapsedTime = millis;
			int seconds = (int) (millis / 1000);
			seconds = Math.abs(seconds % 60 - 3);

			if (seconds != 0) {
				//Update only elapsed seconds
				timerText.setText(String.format("%d", seconds));
				// Reposted every half second, so the text keeps refreshing until 3 seconds have
				// passed.
				countdownHandler.postDelayed(this, 500);
			} else {
				//Reset timer
				elapsedTime = 0;
				// Starts the clock from zero. elapsedTime was just set to 0, so startTime becomes
				// now and clockTick's first tick shows 1:00. The countdown seconds are not charged
				// to the minute.
				startTime = System.currentTimeMillis() - elapsedTime;
				// The clock takes over here. countdownTick does not repost itself in this branch,
				// so the two runnables do not run together after this point.
				clockHandler.postDelayed(clockTick, 0);
				//Enable notes
				simpleGrid1.setEnabled(true);
				simpleGrid2.setEnabled(true);
				simpleGrid3.setEnabled(true);
				simpleGrid4.setEnabled(true);
				simpleGrid5.setEnabled(true);
				simpleGrid6.setEnabled(true);
				simpleGrid7.setEnabled(true);
				compostoGrid1.setEnabled(true);
				compostoGrid2.setEnabled(true);
				compostoGrid3.setEnabled(true);
				compostoGrid4.setEnabled(true);
				compostoGrid5.setEnabled(true);
				compostoGrid6.setEnabled(true);
				compostoGrid7.setEnabled(true);
				// Grids are enabled before the phrase starts, so the player can tap while
				// listening. playSequence sets playingIndex, which blocks the play button until
				// the last note ends.
				playSequence();
			}
		}
	};

	/**
	 * Counts one minute down from 1:00. Each tick turns elapsed time into remaining seconds as 60
	 * minus the seconds in the current minute: after 15.3 s it shows 0:45, and at 0 s the raw
	 * value 60 is shown as 1:00. Once a full minute has passed, minutes becomes 1 and the round
	 * ends.
	 */
	Runnable clockTick = new Runnable() {
		@Override
		public void run() {

			// Set on each tick. After the first tick, a pause and resume restarts this clock
			// instead of the countdown.
			inCountdown = false;

			// Measured from startTime, which was reset when the countdown ended or rebuilt by
			// restartTimer after a pause.
			long millis = System.currentTimeMillis() - startTime;
			elapsedTime = millis;
			int seconds = (int) (millis / 1000);
			// minutes is 0 for the whole round and becomes 1 only after 60 s. That is the end
			// condition checked below.
			int minutes = seconds / 60;

			seconds = seconds % 60;
			//Invert seconds
			seconds = 60 - seconds;
			//Avoid 00:60 display
			if (seconds == 60) {
                timerText.setText("1:00");
            } else {
                // During the round minutes is 0, so this shows 0:59 down to 0:01.
                timerText.setText(String.format("%d:%02d", minutes, seconds));
            }


			// Past one minute, whatever was just drawn is replaced by 0:00 before the winner
			// screen opens. No further tick is posted, and openWinner finishes the activity.
			if (minutes > 0) {
				timerText.setText("0:00");
				openWinner();
			} else {
				// Half-second ticks keep the display within half a second of the true remaining
				// time.
				clockHandler.postDelayed(this, 500);
			}
		}
	};

	/**
	 * Puts the given fragment into notesContainer under the tag "fragment", replacing anything
	 * already there.
	 */
	private void showFragment(Fragment Fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.notesContainer, Fragment, "fragment").commit();
	}

	/**
	 * Hands the result to GamesWinnerActivity: the mode strings, the deck number, the stage label,
	 * the score and the right and wrong counts. It then finishes, so Back from the winner screen
	 * does not return to an ended round.
	 */
	private void openWinner() {
		Intent it = new Intent(this, GamesWinnerActivity.class);
		it.putExtra("tipoJogoEscolhido", getString(R.string.z_games_options_type_contrarelogio));
		it.putExtra("modoJogoEscolhido", getString(R.string.z_games_options_mode_frases));
		it.putExtra("deckEscolhido", deck);
		it.putExtra("etapaEscolhida", stageOption);
		it.putExtra("pontuacao", points);
		it.putExtra("corretos", correctCount);
		it.putExtra("erros", wrongCount);
		startActivity(it);
		finish();
	}

	/**
	 * Resumes whichever timer was running at the last pause and keeps the time already used. If
	 * the clock had reached 20 s, elapsedTime is 20000, startTime is set 20 s in the past, and the
	 * next tick shows 0:40. It is called from onResume, so it also starts the countdown on first
	 * launch, when elapsedTime is 0.
	 */
	private void restartTimer() {
		if (inCountdown) {
			startTime = System.currentTimeMillis() - elapsedTime;
			countdownHandler.postDelayed(countdownTick, 0);
		} else {
			startTime = System.currentTimeMillis() - elapsedTime;
			clockHandler.postDelayed(clockTick, 0);
		}
	}

	/**
	 * Handles a correct check. It flashes the card area, scores, empties the picked cards, then
	 * draws and plays a new phrase from the same stage. The stage does not change, so
	 * buildStagePool rebuilds the same pool, and buildSequence also resets the grid adapters.
	 */
	public void onRightAnswer() {
		// Animates the container's background from white to green over 250 ms and back again. One
		// repeat in REVERSE mode makes about half a second in all. ArgbEvaluator blends the colour
		// channels; without it the packed colour int would be interpolated as a plain number.
		ValueAnimator rightAnswerAnim = ObjectAnimator.ofInt(notesContainer, "backgroundColor", new int[]{Color.WHITE, Color.GREEN});
		rightAnswerAnim.setDuration(250);
		rightAnswerAnim.setEvaluator(new ArgbEvaluator());
		rightAnswerAnim.setRepeatCount(1);
		rightAnswerAnim.setRepeatMode(ValueAnimator.REVERSE);
		rightAnswerAnim.start();

		// Example: from 250 points a right check gives 350, and correctCount goes up by one.
		points += 100;
		correctCount += 1;

		// The shared registry is emptied and the list refreshed, so the next attempt starts with
		// no cards.
		CardRegistry.getInstance().getItems().clear();
		CardListFragment.refreshList();

		pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);
		stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);

		// buildSequence clears the old phrase itself and reconfigures the grids for the current
		// deck.
		buildStagePool();
		buildSequence();

		// A sequence still sounding is stopped first, so its listeners leave the new players
		// alone, and the new sequence plays right away.
		stopSequence();
		playSequence();
	}

	/**
	 * Handles a failed check. It flashes red, counts the error and takes 50 points. The picked
	 * cards and the phrase stay in place, so the player can erase and try again.
	 */
	public void onWrongAnswer() {
		ValueAnimator wrongAnswerAnim = ObjectAnimator.ofInt(notesContainer, "backgroundColor", new int[]{Color.WHITE, Color.RED});
		wrongAnswerAnim.setDuration(250);
		wrongAnswerAnim.setEvaluator(new ArgbEvaluator());
		wrongAnswerAnim.setRepeatCount(1);
		wrongAnswerAnim.setRepeatMode(ValueAnimator.REVERSE);
		wrongAnswerAnim.start();

		wrongPenalty += 10;
		wrongCount += 1;

		// Clamped at zero: from 30 points a wrong check gives -20, which is raised to 0.
		points -= 50;
		if (points < 0) {
			points = 0;
		}

		pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);
		stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);

	}

	/**
	 * Maps the stage label from the Intent to a number by comparing it with the seven stage
	 * strings in turn. When nothing matches, for example with the empty default when the Intent
	 * had no extras, stage keeps its earlier value, which is 1 at creation.
	 */
	public void readStage() {
		if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_1))) {
			stage = 1;
			stageLevel = 1;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_2))) {
			stage = 2;
			stageLevel = 2;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_3))) {
			stage = 3;
			stageLevel = 3;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_4))) {
			stage = 4;
			stageLevel = 4;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_5))) {
			stage = 5;
			stageLevel = 5;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_6))) {
			stage = 6;
			stageLevel = 6;
		} else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_7))) {
			stage = 7;
			stageLevel = 7;
		}
	}

	/**
	 * Rebuilds the pool from scratch. Stage N takes groups 1 through N from the simple deck, the
	 * composto deck or both, so later stages keep the notes of earlier ones and add more. Example:
	 * stage 3 with deck 2 adds simple groups 1–3 and composto groups 1–3, 3+3+3+5+6+5 = 25 notes.
	 */
	public void buildStagePool() {
		// Cleared first, because this runs again after each right answer and would otherwise keep
		// adding the same groups.
		stagePool.clear();
		// A stage outside 1–7 matches no case and leaves the pool empty.
		switch(stage) {
		case 1:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(compostoGroup1);
			}
			break;
		case 2:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
			}
			break;
		case 3:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
			}
			break;
		case 4:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
			}
			break;
		case 5:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
			}
			break;
		case 6:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
				stagePool.addAll(simpleGroup6);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
				stagePool.addAll(compostoGroup6);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
				stagePool.addAll(simpleGroup6);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
				stagePool.addAll(compostoGroup6);
			}
			break;
		case 7:
			if(deck == 0){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
				stagePool.addAll(simpleGroup6);
				stagePool.addAll(simpleGroup7);
			}
			else if(deck == 1){
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
				stagePool.addAll(compostoGroup6);
				stagePool.addAll(compostoGroup7);
			}
			else if(deck == 2){
				stagePool.addAll(simpleGroup1);
				stagePool.addAll(simpleGroup2);
				stagePool.addAll(simpleGroup3);
				stagePool.addAll(simpleGroup4);
				stagePool.addAll(simpleGroup5);
				stagePool.addAll(simpleGroup6);
				stagePool.addAll(simpleGroup7);
				stagePool.addAll(compostoGroup1);
				stagePool.addAll(compostoGroup2);
				stagePool.addAll(compostoGroup3);
				stagePool.addAll(compostoGroup4);
				stagePool.addAll(compostoGroup5);
				stagePool.addAll(compostoGroup6);
				stagePool.addAll(compostoGroup7);
			}
			break;
		}
	}

	/**
	 * Draws a random phrase whose note lengths add up to exactly 4, then lays out the grids for
	 * the deck. Notes are drawn with replacement, so a note can repeat. The pool must not be
	 * empty, because Random.nextInt(0) throws IllegalArgumentException.
	 */
	public void buildSequence() {
		sequence.clear();
		distinctNotes.clear();
		stagePoolCopy.clear();

		// A new Random on each call uses its default seed, so phrases do not come from a fixed
		// seed.
		Random r = new Random();
		int seqSize = 0;
		//Stops once the lengths of the sampled notes add up to exactly 4
		while (seqSize != 4) {
			// Draws are uniform over the pool. In a 25-note pool each entry has a 1 in 25 chance
			// per draw, so larger groups make up more of the mix.
			int index = r.nextInt(stagePool.size());
			Note sampledNote = stagePool.get(index);
			// A note is kept only if it still fits. With 3 already used, a length-2 note would
			// give 5 and is skipped, while a length-1 note gives 4 and ends the loop. Every pool
			// includes group 1 of its deck, whose notes have length 1, so a fitting note is always
			// present.
			if (sampledNote.getDuration() + seqSize < 5) {
				if (!sequence.contains(sampledNote)) {
					distinctNotes.add(sampledNote);
				}
				sequence.add(sampledNote);
				// Example: draws of lengths 2, 4, 1, 2, 1 keep 2 (total 2), skip 4 (6), keep 1
				// (3), skip 2 (5) and keep 1 (4). The result is a three-note phrase.
				seqSize += sampledNote.getDuration();
			}
		}

		for (int i = 0; i < stagePool.size(); i++) {
			stagePoolCopy.add(stagePool.get(i));
		}

		// The grids are rebuilt on every call, so each new phrase also resets the adapters of the
		// stage grids.
		if (deck == 0) {
			setupSimpleGrids();
		} else if (deck == 1) {
			setupCompostoGrids();
		} else if (deck == 2) {
			setupMixedGrids();
		}

	}

	/**
	 * Wires the views and listeners, then reads the Intent and prepares the first phrase. Order
	 * matters: the Intent must set soundType and stage before loadNotes and buildStagePool run,
	 * and buildSequence needs both the pool and the grid views. Nothing plays here; onResume
	 * starts the countdown, and the countdown starts the first playback.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_games_contrarelogio_frases_normal);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Keep screen awake
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setTitle(R.string.z_games_contrarelogio_title);

		notesContainer = (FrameLayout) findViewById(R.id.notesContainer);

		timerText = (TextView) findViewById(R.id.txtTimer);
		stageText = (TextView) findViewById(R.id.txtEtapa);
		pointsText = (TextView) findViewById(R.id.txtPontos);

		// All seven simple and seven composto grids are looked up whatever the chosen stage and
		// deck.
		simpleGrid1 = (GridView) findViewById(R.id.gridSimplesEtapa1);
		simpleGrid2 = (GridView) findViewById(R.id.gridSimplesEtapa2);
		simpleGrid3 = (GridView) findViewById(R.id.gridSimplesEtapa3);
		simpleGrid4 = (GridView) findViewById(R.id.gridSimplesEtapa4);
		simpleGrid5 = (GridView) findViewById(R.id.gridSimplesEtapa5);
		simpleGrid6 = (GridView) findViewById(R.id.gridSimplesEtapa6);
		simpleGrid7 = (GridView) findViewById(R.id.gridSimplesEtapa7);

		compostoGrid1 = (GridView) findViewById(R.id.gridCompostoEtapa1);
		compostoGrid2 = (GridView) findViewById(R.id.gridCompostoEtapa2);
		compostoGrid3 = (GridView) findViewById(R.id.gridCompostoEtapa3);
		compostoGrid4 = (GridView) findViewById(R.id.gridCompostoEtapa4);
		compostoGrid5 = (GridView) findViewById(R.id.gridCompostoEtapa5);
		compostoGrid6 = (GridView) findViewById(R.id.gridCompostoEtapa6);
		compostoGrid7 = (GridView) findViewById(R.id.gridCompostoEtapa7);

		eraseButton = (Button) findViewById(R.id.bttErase);
		checkButton = (AppCompatButton) findViewById(R.id.bttCheck);
		playButton = (Button) findViewById(R.id.bttPlay);

		// Released in onDestroy. The phrase itself plays through the players in soundPlayers.
		mediaPlayer = new MediaPlayer();

		// Shows the starting score of 0 at once. The stage label is written later, after
		// readStage.
		pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);

		// Disabled until countdownTick reaches zero, so the grid stays inactive during the
		// countdown.
		simpleGrid1.setEnabled(false);
		simpleGrid1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItemAtPosition asks the grid's adapter for the item. The cast relies on that
				// adapter holding the Note at each position.
				Note nt = (Note) simpleGrid1.getItemAtPosition(position);
				// Adds the card to the shared registry and redraws the list. The check reads the
				// registry by position, and the erase button removes its last entry.
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid2.setEnabled(false);
		simpleGrid2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid2.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid3.setEnabled(false);
		simpleGrid3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid3.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid4.setEnabled(false);
		simpleGrid4.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid4.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid5.setEnabled(false);
		simpleGrid5.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid5.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid6.setEnabled(false);
		simpleGrid6.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid6.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		simpleGrid7.setEnabled(false);
		simpleGrid7.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) simpleGrid7.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});


		// Composto grids add cards the same way, so with deck 2 simple and composto cards can be
		// mixed in one answer.
		compostoGrid1.setEnabled(false);
		compostoGrid1.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid1.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid2.setEnabled(false);
		compostoGrid2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid2.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid3.setEnabled(false);
		compostoGrid3.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid3.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid4.setEnabled(false);
		compostoGrid4.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid4.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid5.setEnabled(false);
		compostoGrid5.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid5.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid6.setEnabled(false);
		compostoGrid6.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid6.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		compostoGrid7.setEnabled(false);
		compostoGrid7.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Note nt = (Note) compostoGrid7.getItemAtPosition(position);
				CardRegistry.getInstance().addItem(nt);
				CardListFragment.refreshList();
			}
		});

		// Removes only the most recent card, like a backspace. On an empty list it does nothing.
		eraseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (CardRegistry.getInstance().getItems().size() > 0) {
					CardRegistry.getInstance().removeItem(CardRegistry.getInstance().getItems().size() - 1);
					CardListFragment.refreshList();
				}
			}
		});

		// A replay is allowed only when no phrase is sounding, and it costs 20 points clamped at
		// zero: from 10 points a replay leaves 0. Presses during playback are ignored and cost
		// nothing.
		playButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (playingIndex == -1) {
					points -= 20;
					if (points < 0) {
						points = 0;
					}
					pointsText.setText(getResources().getString(R.string.z_games_points) + ": " + points);
					playSequence();
				}
			}
		});

		// Tints the check button with the app's primary colour through the support-library tint
		// list.
		checkButton.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));
		checkButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Assumes a right answer and looks for the first mismatch.
				boolean wrong = false;
				// Only compare note by note when both sequences have the same size
				if (sequence.size() == CardRegistry.getInstance().getItems().size()) {
					for (int i = 0; i < sequence.size(); i++) {
						// The cast expects each registry entry to be a Pair holding the Note as
						// its second element. Notes are matched by getId, so two Note objects with
						// the same id count as the same card.
						if (sequence.get(i).getId() != ((Note) ((Pair) CardRegistry.getInstance()
								.getItems().get(i)).second).getId()) {
							wrong = true;
							break;
						}
					}
				} else {
					// A length mismatch fails outright, including an empty answer. A three-note
					// phrase against two picked cards fails without comparing any of them.
					wrong = true;
				}
				if (wrong == false) {
					onRightAnswer();
				} else {
					onWrongAnswer();
				}
			}
		});


		// Only on a fresh start: the singleton registry, which may still hold cards from an
		// earlier round, is emptied and a new list fragment is shown. After recreation the
		// fragment manager brings back the existing fragment.
		if (savedInstanceState == null) {
			CardRegistry.getInstance().getItems().clear();
			this.showFragment(CardListFragment.newInstance());
		}

		//Receber dados do Intent
		Bundle extras = getIntent().getExtras();

		// Without extras, deck stays 0 and soundType and stageOption stay empty. The round then
		// runs as stage 1 of the simple deck with the second sound set.
		if (extras != null) {
			// Bundle.getInt returns 0 when the key is missing, which selects the simple deck.
			deck = extras.getInt("deckEscolhido");
			soundType = extras.getString("tipoSomEscolhido");
			stageOption = extras.getString("etapaEscolhida");
		}

		readStage();
		// Written once here. Later updates come from the check handlers.
		stageText.setText(getResources().getString(R.string.z_games_etapa) + ": " + stage);
		// Fills the groups once. A second call would append the same notes again, because the
		// group lists are never cleared.
		loadNotes();
		buildStagePool();
		buildSequence();
	}

	/**
	 * The action-bar Up arrow acts as Back and leaves the round without opening the winner screen.
	 * Other items get the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			this.onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
	
	/**
	 * Freezes the round while the activity is hidden: both timers stop posting and the phrase
	 * stops. elapsedTime keeps the last tick's value, which onResume uses to continue.
	 */
	@Override
	public void onPause() {
		super.onPause();
		//Remove callbacks from main thread
		clockHandler.removeCallbacks(clockTick);
		// Both are removed though only one is active; removing a runnable that is not queued does
		// nothing.
		countdownHandler.removeCallbacks(countdownTick);
		//Stop and release the players of the sequence
		stopSequence();
	}

	/**
	 * Releases the spare player made in onCreate. The phrase players are released in onPause
	 * through stopSequence.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}

	/**
	 * Stops and releases the player of the note being played and the later ones waiting in the
	 * chain.
	 */
	public void stopSequence() {
		// When idle, the slots are already null, or soundPlayers has not been created before the
		// first playback, so the loop is skipped.
		if (playingIndex != -1) {
			for (int i = 0; i < soundPlayers.length; i++) {
				if (soundPlayers[i] != null) {
					soundPlayers[i].stop();
					soundPlayers[i].release();
					soundPlayers[i] = null;
				}
			}
		}
		// Reset even when nothing was playing. Then the play button works after returning.
		playingIndex = -1;
	}

	/**
	 * Runs after onCreate on launch and after every pause. The countdown starts here the first
	 * time, and later returns resume the clock. The phrase is not replayed on resume; the player
	 * uses the play button, which stopSequence has re-enabled.
	 */
	@Override
	public void onResume() {
		super.onResume();
		restartTimer();
	}

	/**
	 * Sizes and fills the simple-deck grids for stages 1 through the current stage. Stages 1–4
	 * give each column a third of the screen width, matching the three notes in each of groups
	 * 1–4. Stages 5–7 divide the width by the largest group in play and shrink each grid to its
	 * own notes, so every card has the same width.
	 */
	public void setupSimpleGrids() {
		//Simple Deck
		if (stage == 1) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Example: on a 1080 px wide screen each column is 360 px, so three cards span the
			// full width.
			int newWidth =  gridWidth / 3;
			simpleGrid1.setColumnWidth(newWidth);
			// One column per note puts the whole group in a single row.
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			// A new adapter over the group list is made on each call, which happens after every
			// right answer.
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

		} else if (stage == 2) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / 3;
			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

		} else if (stage == 3) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / 3;
			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

		} else if (stage == 4) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / 3;
			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

		} else if (stage == 5) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Group 5 has four notes, so each column gets a quarter of the width. On a 1080 px
			// screen that is 270 px, giving 810 px grids for the three-note groups and 1080 px for
			// group 5.
			int newWidth =  gridWidth / simpleGroup5.size();

			simpleGrid1.setColumnWidth(newWidth);
			// The grid's own width is set to exactly its columns, so a shorter group gets a
			// narrower grid and its cards do not stretch.
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

		} else if (stage == 6) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Group 6 also holds four notes, so stage 6 keeps the quarter-width columns of stage
			// 5.
			int newWidth =  gridWidth / simpleGroup6.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

			simpleGrid6.setColumnWidth(newWidth);
			simpleGrid6.getLayoutParams().width = newWidth * simpleGroup6.size();
			simpleGrid6.setNumColumns(simpleGroup6.size());
			simpleGrid6.forceLayout();
			simpleGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup6));

		} else if (stage == 7) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Group 7 holds five notes. On a 1080 px screen each column is 216 px, so three-note
			// groups take 648 px, four-note groups 864 px and group 7 the full 1080 px.
			int newWidth =  gridWidth / simpleGroup7.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

			simpleGrid6.setColumnWidth(newWidth);
			simpleGrid6.getLayoutParams().width = newWidth * simpleGroup6.size();
			simpleGrid6.setNumColumns(simpleGroup6.size());
			simpleGrid6.forceLayout();
			simpleGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup6));

			simpleGrid7.setColumnWidth(newWidth);
			simpleGrid7.getLayoutParams().width = newWidth * simpleGroup7.size();
			simpleGrid7.setNumColumns(simpleGroup7.size());
			simpleGrid7.forceLayout();
			simpleGrid7.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup7));
		}
	}

	/**
	 * Sizes and fills the composto-deck grids for stages 1 through the current stage. Stage 1
	 * divides the width by the five notes of group 1. Stages 2–7 divide it by the six notes of
	 * group 2, the largest composto group, and shrink each grid to its own notes.
	 */
	public void setupCompostoGrids() {
		//Composto Deck
		if (stage == 1) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Example: 1080 px over five notes gives 216 px columns. Here the grid's own width is
			// left as the layout sets it.
			int newWidth =  gridWidth / compostoGroup1.size();
			compostoGrid1.setColumnWidth(newWidth);
			// Five columns, one row of five cards.
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

		} else if (stage == 2) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// 1080 px over six notes gives 180 px columns, so group 1 becomes 900 px wide and
			// group 2 1080 px.
			int newWidth =  gridWidth / compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

		} else if (stage == 3) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

		} else if (stage == 4) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

		} else if (stage == 5) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth/ compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

		} else if (stage == 6) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Group 6 holds three notes, so its grid is 540 px wide on a 1080 px screen, half the
			// width of group 2.
			int newWidth =  gridWidth / compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

			compostoGrid6.setColumnWidth(newWidth);
			compostoGrid6.getLayoutParams().width = newWidth * compostoGroup6.size();
			compostoGrid6.setNumColumns(compostoGroup6.size());
			compostoGrid6.forceLayout();
			compostoGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup6));

		} else if (stage == 7) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Group 7's four notes make a 720 px grid at 180 px per column on a 1080 px screen.
			int newWidth =  gridWidth / compostoGroup2.size();

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

			compostoGrid6.setColumnWidth(newWidth);
			compostoGrid6.getLayoutParams().width = newWidth * compostoGroup6.size();
			compostoGrid6.setNumColumns(compostoGroup6.size());
			compostoGrid6.forceLayout();
			compostoGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup6));

			compostoGrid7.setColumnWidth(newWidth);
			compostoGrid7.getLayoutParams().width = newWidth * compostoGroup7.size();
			compostoGrid7.setNumColumns(compostoGroup7.size());
			compostoGrid7.forceLayout();
			compostoGrid7.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup7));
		}
	}

	/**
	 * Lays out both decks for deck 2, each stage's simple grid followed by its composto grid. All
	 * use the same column width, so simple and composto cards line up. Stage 1 divides the width
	 * by the five notes of composto group 1. Later stages divide by the six notes of composto
	 * group 2, the largest group of either deck.
	 */
	public void setupMixedGrids() {
		//Mixed
		if (stage == 1) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Example: 1080 px / 5 = 216 px, so simple group 1 takes 648 px and composto group 1
			// the full 1080 px.
			int newWidth =  gridWidth / compostoGroup1.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

		} else if (stage == 2) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// 1080 px / 6 = 180 px, so three-note simple grids become 540 px and composto group 2
			// fills 1080 px.
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

		} else if (stage == 3) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

		} else if (stage == 4) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

		} else if (stage == 5) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

		} else if (stage == 6) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// Simple group 6 and composto group 6 both get 180 px columns here: 720 px and 540 px
			// wide on a 1080 px screen.
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

			simpleGrid6.setColumnWidth(newWidth);
			simpleGrid6.getLayoutParams().width = newWidth * simpleGroup6.size();
			simpleGrid6.setNumColumns(simpleGroup6.size());
			simpleGrid6.forceLayout();
			simpleGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup6));

			compostoGrid6.setColumnWidth(newWidth);
			compostoGrid6.getLayoutParams().width = newWidth * compostoGroup6.size();
			compostoGrid6.setNumColumns(compostoGroup6.size());
			compostoGrid6.forceLayout();
			compostoGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup6));

		} else if (stage == 7) {
			final int gridWidth = getResources().getDisplayMetrics().widthPixels;
			// At 180 px per column on a 1080 px screen, simple group 7's five notes give 900 px
			// and composto group 7's four give 720 px.
			int newWidth =  gridWidth / compostoGroup2.size();

			simpleGrid1.setColumnWidth(newWidth);
			simpleGrid1.getLayoutParams().width = newWidth * simpleGroup1.size();
			simpleGrid1.setNumColumns(simpleGroup1.size());
			simpleGrid1.forceLayout();
			simpleGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup1));

			compostoGrid1.setColumnWidth(newWidth);
			compostoGrid1.getLayoutParams().width = newWidth * compostoGroup1.size();
			compostoGrid1.setNumColumns(compostoGroup1.size());
			compostoGrid1.forceLayout();
			compostoGrid1.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup1));

			simpleGrid2.setColumnWidth(newWidth);
			simpleGrid2.getLayoutParams().width = newWidth * simpleGroup2.size();
			simpleGrid2.setNumColumns(simpleGroup2.size());
			simpleGrid2.forceLayout();
			simpleGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup2));

			compostoGrid2.setColumnWidth(newWidth);
			compostoGrid2.getLayoutParams().width = newWidth * compostoGroup2.size();
			compostoGrid2.setNumColumns(compostoGroup2.size());
			compostoGrid2.forceLayout();
			compostoGrid2.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup2));

			simpleGrid3.setColumnWidth(newWidth);
			simpleGrid3.getLayoutParams().width = newWidth * simpleGroup3.size();
			simpleGrid3.setNumColumns(simpleGroup3.size());
			simpleGrid3.forceLayout();
			simpleGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup3));

			compostoGrid3.setColumnWidth(newWidth);
			compostoGrid3.getLayoutParams().width = newWidth * compostoGroup3.size();
			compostoGrid3.setNumColumns(compostoGroup3.size());
			compostoGrid3.forceLayout();
			compostoGrid3.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup3));

			simpleGrid4.setColumnWidth(newWidth);
			simpleGrid4.getLayoutParams().width = newWidth * simpleGroup4.size();
			simpleGrid4.setNumColumns(simpleGroup4.size());
			simpleGrid4.forceLayout();
			simpleGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup4));

			compostoGrid4.setColumnWidth(newWidth);
			compostoGrid4.getLayoutParams().width = newWidth * compostoGroup4.size();
			compostoGrid4.setNumColumns(compostoGroup4.size());
			compostoGrid4.forceLayout();
			compostoGrid4.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup4));

			simpleGrid5.setColumnWidth(newWidth);
			simpleGrid5.getLayoutParams().width = newWidth * simpleGroup5.size();
			simpleGrid5.setNumColumns(simpleGroup5.size());
			simpleGrid5.forceLayout();
			simpleGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup5));

			compostoGrid5.setColumnWidth(newWidth);
			compostoGrid5.getLayoutParams().width = newWidth * compostoGroup5.size();
			compostoGrid5.setNumColumns(compostoGroup5.size());
			compostoGrid5.forceLayout();
			compostoGrid5.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup5));

			simpleGrid6.setColumnWidth(newWidth);
			simpleGrid6.getLayoutParams().width = newWidth * simpleGroup6.size();
			simpleGrid6.setNumColumns(simpleGroup6.size());
			simpleGrid6.forceLayout();
			simpleGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup6));

			compostoGrid6.setColumnWidth(newWidth);
			compostoGrid6.getLayoutParams().width = newWidth * compostoGroup6.size();
			compostoGrid6.setNumColumns(compostoGroup6.size());
			compostoGrid6.forceLayout();
			compostoGrid6.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup6));

			simpleGrid7.setColumnWidth(newWidth);
			simpleGrid7.getLayoutParams().width = newWidth * simpleGroup7.size();
			simpleGrid7.setNumColumns(simpleGroup7.size());
			simpleGrid7.forceLayout();
			simpleGrid7.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, simpleGroup7));

			compostoGrid7.setColumnWidth(newWidth);
			compostoGrid7.getLayoutParams().width = newWidth * compostoGroup7.size();
			compostoGrid7.setNumColumns(compostoGroup7.size());
			compostoGrid7.forceLayout();
			compostoGrid7.setAdapter(new CardImageAdapter(
					ContraRelogioFrasesNormalActivity.this, compostoGroup7));
		}
	}

	/**
	 * Plays the whole sequence once, with one MediaPlayer per note. playingIndex stays
	 * non-negative until the last note ends. That blocks the play button.
	 */
	public void playSequence() {
		// Set first, so the play button is blocked from the moment playback is requested.
		playingIndex = 0;
		if (sequence.size() > 0) {
			// MediaPlayer.create returns prepared players, so every note is ready before the first
			// starts. A three-note phrase makes three players.
			soundPlayers = new MediaPlayer[sequence.size()];
			for (int i = 0; i < sequence.size(); i++) {
				soundPlayers[i] = MediaPlayer.create(getBaseContext(), sequence.get(i).getSoundResource());
			}
			for (int i = 1; i < sequence.size(); i++) {
				// Chains each player to the next, so when one finishes the platform starts the
				// next with no call from here.
				soundPlayers[i - 1].setNextMediaPlayer(soundPlayers[i]);
			}
			for (int i = 0; i < sequence.size(); i++) {
				final int index = i;
				// Each listener knows its own slot through the final copy of i, because an
				// anonymous class can only capture effectively final locals.
				soundPlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						//Advance to the next note
						playingIndex += 1;
						//Release from memory
						soundPlayers[index].release();
						// The slot is cleared after release, so stopSequence skips it and does not
						// touch a released player.
						soundPlayers[index] = null;

						// Example with three notes: the completions move playingIndex 0→1→2→3. At
						// 3, the phrase length, it returns to -1, which re-enables replay.
						if (playingIndex == sequence.size()) {
							playingIndex = -1;
						}
					}
				});
			}
			// Only the first player is started here; the chain set above plays the rest.
			soundPlayers[0].start();
		}
	}

	/**
	 * Builds the full note catalogue, 30 simple and 34 composto notes, choosing one of two
	 * sound-resource sets by soundType. It then places selected notes into the seven groups of
	 * each deck. The card images are the same for both sound sets; only the raw sound resource
	 * changes.
	 */
	public void loadNotes() {
		//Array com todas as notas simples
		ArrayList<Note> simples = new ArrayList<>();
		// Any soundType other than the neutral string, including the empty default, takes the else
		// branch.
		if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
			// The first argument runs 1 to 30 for simple notes and 31 to 64 for composto notes, so
			// no number repeats across the two decks.
			simples.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
			simples.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
			simples.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
			simples.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));

			simples.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
			simples.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
			simples.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
			simples.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
			simples.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));

			simples.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
			simples.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
			simples.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
			simples.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
			simples.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
			simples.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
			simples.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
			simples.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
			simples.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
			simples.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
			simples.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
			simples.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
			simples.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
			simples.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
			simples.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
			simples.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
			simples.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
			simples.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
			simples.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
			simples.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
			simples.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));


		} else {
			simples.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
			simples.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
			simples.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
			simples.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));

			simples.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
			simples.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
			simples.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
			simples.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
			simples.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));

			simples.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
			simples.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
			simples.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
			simples.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
			simples.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
			simples.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
			simples.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
			simples.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
			simples.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
			simples.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
			simples.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
			simples.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
			simples.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
			simples.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
			simples.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
			simples.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
			simples.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
			simples.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
			simples.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
			simples.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
			simples.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));

		}
		//Array com todas as notas compostas
		ArrayList<Note> compostos = new ArrayList<>();
		if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
			compostos.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
			compostos.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
			compostos.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
			compostos.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
			compostos.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));

			compostos.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
			compostos.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
			compostos.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
			compostos.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
			compostos.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));

			compostos.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
			compostos.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
			compostos.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
			compostos.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
			compostos.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));

			compostos.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
			compostos.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
			compostos.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
			compostos.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
			compostos.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));

			compostos.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
			compostos.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
			compostos.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
			compostos.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
			compostos.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));

			compostos.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
			compostos.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
			compostos.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
			compostos.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
			compostos.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));

			compostos.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
			compostos.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
			compostos.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
			compostos.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));

		} else {
			compostos.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
			compostos.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
			compostos.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
			compostos.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
			compostos.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));

			compostos.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
			compostos.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
			compostos.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
			compostos.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
			compostos.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));

			compostos.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
			compostos.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
			compostos.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
			compostos.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
			compostos.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));

			compostos.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
			compostos.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
			compostos.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
			compostos.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
			compostos.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));

			compostos.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
			compostos.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
			compostos.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
			compostos.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
			compostos.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));

			compostos.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
			compostos.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
			compostos.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
			compostos.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
			compostos.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));

			compostos.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
			compostos.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
			compostos.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
			compostos.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));


		}

		//Deck Simples
		//ETAPA 1
		simpleGroup1.add(simples.get(0));
		// Positions count from 0, so group 1 holds S1, S2 and S3.
		simpleGroup1.add(simples.get(1));
		simpleGroup1.add(simples.get(2));
		//ETAPA 2
		simpleGroup2.add(simples.get(3));
		simpleGroup2.add(simples.get(4));
		simpleGroup2.add(simples.get(5));
		//ETAPA 3
		simpleGroup3.add(simples.get(6));
		simpleGroup3.add(simples.get(7));
		simpleGroup3.add(simples.get(8));
		//ETAPA 4
		simpleGroup4.add(simples.get(9));
		simpleGroup4.add(simples.get(10));
		simpleGroup4.add(simples.get(11));
		//ETAPA 5
		simpleGroup5.add(simples.get(14));
		// Group 5 is not in catalogue order: S15 comes first, then S13, S14 and S20. This list
		// order is the order handed to the grid adapter.
		simpleGroup5.add(simples.get(12));
		simpleGroup5.add(simples.get(13));
		simpleGroup5.add(simples.get(19));
		//ETAPA 6
		simpleGroup6.add(simples.get(17));
		// Likewise group 6 starts with S18, then S16, S17 and S19.
		simpleGroup6.add(simples.get(15));
		simpleGroup6.add(simples.get(16));
		simpleGroup6.add(simples.get(18));
		//ETAPA 7
		simpleGroup7.add(simples.get(20));
		// Group 7 takes S21 to S25 in order, the largest simple group, whose size sets the stage 7
		// column width.
		simpleGroup7.add(simples.get(21));
		simpleGroup7.add(simples.get(22));
		simpleGroup7.add(simples.get(23));
		simpleGroup7.add(simples.get(24));

		//Deck Compostos
		//ETAPA 1
		compostoGroup1.add(compostos.get(0));
		// Composto group 1 holds C1–C5. Group 2 below holds the six notes C6–C11, the largest
		// group, whose size sets the composto column width from stage 2 on.
		compostoGroup1.add(compostos.get(1));
		compostoGroup1.add(compostos.get(2));
		compostoGroup1.add(compostos.get(3));
		compostoGroup1.add(compostos.get(4));
		//ETAPA 2
		compostoGroup2.add(compostos.get(5));
		compostoGroup2.add(compostos.get(6));
		compostoGroup2.add(compostos.get(7));
		compostoGroup2.add(compostos.get(8));
		compostoGroup2.add(compostos.get(9));
		compostoGroup2.add(compostos.get(10));
		//ETAPA 3
		compostoGroup3.add(compostos.get(11));
		compostoGroup3.add(compostos.get(12));
		compostoGroup3.add(compostos.get(13));
		compostoGroup3.add(compostos.get(14));
		compostoGroup3.add(compostos.get(15));
		//ETAPA 4
		compostoGroup4.add(compostos.get(16));
		compostoGroup4.add(compostos.get(17));
		compostoGroup4.add(compostos.get(18));
		compostoGroup4.add(compostos.get(19));
		compostoGroup4.add(compostos.get(20));
		//ETAPA 5
		compostoGroup5.add(compostos.get(21));
		compostoGroup5.add(compostos.get(22));
		compostoGroup5.add(compostos.get(23));
		compostoGroup5.add(compostos.get(24));
		compostoGroup5.add(compostos.get(25));
		//ETAPA 6
		compostoGroup6.add(compostos.get(26));
		// Group 6 is C27, C30 and C28, in that order.
		compostoGroup6.add(compostos.get(29));
		compostoGroup6.add(compostos.get(27));
		//ETAPA 7
		compostoGroup7.add(compostos.get(31));
		// Group 7 is C32, C31, C33 and C34, in that order.
		compostoGroup7.add(compostos.get(30));
		compostoGroup7.add(compostos.get(32));
		compostoGroup7.add(compostos.get(33));

	}
}
