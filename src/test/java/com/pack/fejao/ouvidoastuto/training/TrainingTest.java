/*
 * Robolectric tests for the training screens: the options screen that starts the chosen game, the
 * stages help grids, and four game screens that judge taps or scanned card codes against a sound
 * or phrase. Each game test builds its activity from an intent made by Host, answers wrong and
 * then right, and checks the red or green flash through assertFlash, the counters, and the
 * resource the shadowed MediaPlayer was given. The phrase tests share the CardRegistry singleton,
 * which holds the notes entered so far.
 */
package com.pack.fejao.ouvidoastuto.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Host;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.StagesHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of pausing the choreographer.
        Host.start();
        // Frames follow the clock, so the green and red flashes can be seen half way through.
        ShadowChoreographer.setPaused(true);
    }

    /** Follows the background for the 500 ms flash: it must come close to the colour. */
    static void assertFlash(int color, View view) {
        // Smallest colour distance seen so far, summed over the three channels; pure red against
        // pure green gives 255 + 255 = 510.
        int closest = Integer.MAX_VALUE;
        // Sixty steps of 10 ms cover 600 ms, longer than the 500 ms flash, so its peak falls
        // between two samples.
        for (int t = 0; t < 60; t++) {
            Host.idle(10);
            // The cast requires the background to be a ColorDrawable at every sample; any other
            // drawable throws ClassCastException.
            int seen = ((ColorDrawable) view.getBackground()).getColor();
            closest = Math.min(closest, Math.abs(Color.red(seen) - Color.red(color))
                    + Math.abs(Color.green(seen) - Color.green(color)) + Math.abs(Color.blue(seen) - Color.blue(color)));
        }
        // Below 60 counts as close: 0xFFF01010 against red gives 15 + 16 + 16 = 47 and passes,
        // while 0xFFE01010 gives 31 + 16 + 16 = 63 and fails.
        assertTrue("flash " + Integer.toHexString(color), closest < 60);
    }

    @Test
    public void optionsOpenTheChosenScreenAndTheStagesHelp() {
        // setup() drives the activity through create, start and resume, so its listeners are wired
        // before the clicks.
        TrainingOptionsActivity options = Robolectric.buildActivity(TrainingOptionsActivity.class).setup().get();
        View start = options.findViewById(R.id.bttJogar);
        // With nothing chosen yet, start shows the choose-deck toast and opens nothing.
        start.performClick();
        assertEquals(options.getString(R.string.z_games_options_toast_choosedeck), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());

        // Per the asserts below, these choices open the phrase cards screen with deck 1, stage
        // index 2 as "Etapa 3", and "Neutro" sound.
        options.findViewById(R.id.checkBoxComposto).performClick();
        Host.check((ViewGroup) options.findViewById(R.id.radioGroupEtapa), 2);
        Host.check((ViewGroup) options.findViewById(R.id.radioFiguras).getParent(), 1);
        Host.check((ViewGroup) options.findViewById(R.id.radioGroupTrainingType), 1);
        start.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // help intent.
        Intent opened = shadowOf(options).getNextStartedActivity();
        assertEquals(TrainingFrasesCardsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("deckEscolhido", -1));
        assertEquals("Neutro", opened.getStringExtra("tipoSomEscolhido"));
        assertEquals("Etapa 3", opened.getStringExtra("etapaEscolhida"));

        options.findViewById(R.id.bttStagesHelp).performClick();
        assertEquals(StagesHelp.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stagesHelpShowsEachStageRowByRow() {
        StagesHelp help = Robolectric.buildActivity(StagesHelp.class).setup().get();
        // Lets layout run so the grids' layout params hold their set widths.
        Host.idle(100);
        // Each card column is a sixth of the screen width; on a 480 px screen that is 80 px, so a
        // 5-card row is 400 px wide.
        int columnWidth = help.getResources().getDisplayMetrics().widthPixels / 6;
        // Cards per row, indexed by row - 1; stage s shows rows 1 to s, so only stage 7 shows the
        // seventh row.
        int[] simple = {3, 3, 3, 3, 3, 4, 5};
        int[] compound = {5, 6, 5, 5, 5, 3, 3};
        for (int stage = 1; stage <= 7; stage++) {
            for (int row = 1; row <= stage; row++) {
                for (String deck : new String[]{"Simples", "Composto"}) {
                    // Grids are found by built names such as gridSimplesEtapa3Linha2.
                    int id = help.getResources().getIdentifier("grid" + deck + "Etapa" + stage + "Linha" + row, "id", help.getPackageName());
                    GridView grid = (GridView) help.findViewById(id);
                    int cards = (deck.equals("Simples") ? simple : compound)[row - 1];
                    String where = deck + " stage " + stage + " row " + row;
                    assertEquals(where, cards, grid.getAdapter().getCount());
                    assertEquals(where, cards, grid.getNumColumns());
                    assertEquals(where, cards * columnWidth, grid.getLayoutParams().width);
                    int firstId = ((Note) grid.getAdapter().getItem(0)).getId();
                    // The first note id of a row depends only on the row, the same in every stage
                    // that shows it.
                    assertEquals(where, deck.equals("Simples") ? new int[]{1, 4, 7, 10, 15, 18, 21}[row - 1]
                            : new int[]{31, 36, 42, 47, 52, 57, 61}[row - 1], firstId);
                }
            }
        }
    }

    @Test
    public void figurasNormalJudgesTapsAgainstTheTargetSound() {
        // Deck 2 with instrument sound at stage 2.
        ActivityController<TrainingFigurasNormalActivity> controller = Robolectric.buildActivity(TrainingFigurasNormalActivity.class,
                Host.intent(TrainingFigurasNormalActivity.class, 2, "Instrumento", "Etapa 2")).setup();
        TrainingFigurasNormalActivity screen = controller.get();
        GridView[] grids = {screen.simpleStageGrid1, screen.simpleStageGrid2, screen.simpleStageGrid3,
                screen.compoundStageGrid1, screen.compoundStageGrid2, screen.compoundStageGrid3};
        // Stage 2 leaves the third simple grid without an adapter.
        assertNull(screen.simpleStageGrid3.getAdapter());
        assertEquals(6, screen.compoundStageGrid2.getAdapter().getCount());
        assertEquals(17, screen.selectedFigures.size());
        Note target = screen.targetFigure;
        MediaPlayer before = screen.player;
        assertEquals(target.getSoundResource(), shadowOf(before).getSourceResId());

        // Chooses id 2 when the target is 1, otherwise 1, so the tap can never match the target.
        int wrong = target.getId() == 1 ? 2 : 1;
        assertTrue(Host.tap(wrong, grids));
        assertFlash(Color.RED, screen.gridContainer);
        assertEquals(1, screen.errorCount);
        assertEquals(0, screen.score);
        assertEquals(target.getId(), screen.targetFigure.getId());
        // A wrong answer keeps the target but plays its sound again through a new player.
        assertNotSame("the same sound plays again", before, screen.player);
        assertEquals(target.getSoundResource(), shadowOf(screen.player).getSourceResId());

        before = screen.player;
        assertTrue(Host.tap(target.getId(), grids));
        assertFlash(Color.GREEN, screen.gridContainer);
        assertEquals(1, screen.correctCount);
        // One right answer raises the score from 0 to 100 and draws a new target from the selected
        // figures.
        assertEquals(100, screen.score);
        assertNotSame(before, screen.player);
        assertEquals(screen.targetFigure.getSoundResource(), shadowOf(screen.player).getSourceResId());
        assertTrue(screen.selectedFigures.contains(screen.targetFigure));

        // Leaving after the sound has ended releases its player.
        Host.idle(250);
        // Runs the pause, stop and destroy callbacks in order.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.player).getState());
    }

    @Test
    public void figurasCardsJudgesScansAgainstTheTargetSound() {
        // Deck 0 with neutral sound at stage 1, which gives three active cards.
        TrainingFigurasCardsActivity screen = Robolectric.buildActivity(TrainingFigurasCardsActivity.class,
                Host.intent(TrainingFigurasCardsActivity.class, 0, "Neutro", "Etapa 1")).setup().get();
        assertEquals(3, screen.activeCards.size());
        Note target = screen.currentCard;
        assertEquals(target.getSoundResource(), shadowOf(screen.mediaPlayer).getSourceResId());

        // Same choice as in the tap test, using codes S1 and S2.
        String wrong = target.getCode().equals("S1") ? "S2" : "S1";
        Host.scan(screen, wrong);
        // The scanned card's figure is shown even when it is wrong.
        assertEquals(wrong.equals("S1") ? R.drawable.nota_s001 : R.drawable.nota_s002,
                shadowOf(screen.figureImage.getDrawable()).getCreatedFromResId());
        assertFlash(Color.RED, screen.imageLayout);
        assertEquals(target, screen.currentCard);

        Host.scan(screen, target.getCode());
        assertEquals(target.getImageResource(), shadowOf(screen.figureImage.getDrawable()).getCreatedFromResId());
        assertFlash(Color.GREEN, screen.imageLayout);
        assertEquals(screen.currentCard.getSoundResource(), shadowOf(screen.mediaPlayer).getSourceResId());

        // "S01" is rejected with a toast, so a code must match its exact written form.
        Host.scan(screen, "S01");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());
        // The flash menu item turns flashOn on.
        shadowOf(screen).clickMenuItem(R.id.flash);
        assertTrue(screen.flashOn);
        // A denied camera result for request code 1 finishes the screen.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void frasesNormalChecksThePhraseBuiltByTaps() {
        ActivityController<TrainingFrasesNormalActivity> controller = Robolectric.buildActivity(TrainingFrasesNormalActivity.class,
                Host.intent(TrainingFrasesNormalActivity.class, 0, "Neutro", "Etapa 4")).setup();
        TrainingFrasesNormalActivity screen = controller.get();
        // Stage 4 shows four simple grids.
        GridView[] grids = {screen.simpleGrid1, screen.simpleGrid2, screen.simpleGrid3, screen.simpleGrid4};
        List<Note> phrase = screen.sequence;
        // The phrase's note durations add up to 4, and its first player holds the first note's
        // sound.
        assertEquals(4, Host.totalDuration(phrase));
        assertEquals(phrase.get(0).getSoundResource(), shadowOf(screen.sequencePlayers[0]).getSourceResId());

        for (Note note : phrase) {
            assertTrue(Host.tap(note.getId(), grids));
        }
        // One extra note beyond the phrase; the first erase removes it and the second drops the
        // phrase's last note, so the check fails.
        assertTrue(Host.tap(phrase.get(0).getId(), grids));
        screen.eraseButton.performClick();
        assertEquals(phrase.size(), CardRegistry.getInstance().getItems().size());
        screen.eraseButton.performClick();
        screen.checkButton.performClick();
        assertFlash(Color.RED, screen.notesFrame);
        assertEquals(1, screen.errors);
        // A failed check keeps the notes entered so far.
        assertEquals(phrase.size() - 1, CardRegistry.getInstance().getItems().size());

        // Entering the last note again completes the phrase.
        assertTrue(Host.tap(phrase.get(phrase.size() - 1).getId(), grids));
        // The second player has not started yet while the first note sounds.
        MediaPlayer waiting = screen.sequencePlayers[1];
        screen.checkButton.performClick();
        // The phrase still sounding stops, and the new one plays at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.sequencePlayers[0]).getState());
        assertFlash(Color.GREEN, screen.notesFrame);
        // attempts is 1 after one failed and one passed check, and a passed check empties the
        // registry.
        assertEquals(1, screen.attempts);
        assertEquals(0, CardRegistry.getInstance().getItems().size());
        assertEquals(4, Host.totalDuration(screen.sequence));

        // Leaving while the phrase plays again on return releases the players still to come.
        controller.pause().resume();
        waiting = screen.sequencePlayers[1];
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
    }

    @Test
    public void frasesCardsChecksThePhraseBuiltByScans() {
        // Deck 1 with instrument sound at stage 2.
        TrainingFrasesCardsActivity screen = Robolectric.buildActivity(TrainingFrasesCardsActivity.class,
                Host.intent(TrainingFrasesCardsActivity.class, 1, "Instrumento", "Etapa 2")).setup().get();
        List<Note> phrase = screen.playlist;
        assertEquals(4, Host.totalDuration(phrase));
        assertEquals(phrase.get(0).getSoundResource(), shadowOf(screen.notePlayers[0]).getSourceResId());

        // A single scanned card that does not make up the phrase.
        Host.scan(screen, "C34");
        screen.checkButton.performClick();
        assertFlash(Color.RED, screen.notesContainer);
        assertEquals("a wrong answer is kept", 1, CardRegistry.getInstance().getItems().size());
        screen.eraseButton.performClick();
        assertEquals(0, CardRegistry.getInstance().getItems().size());

        // Scans the phrase's own codes in order, which the check then accepts.
        for (Note note : phrase) {
            Host.scan(screen, note.getCode());
        }
        MediaPlayer waiting = screen.notePlayers[1];
        screen.checkButton.performClick();
        // The phrase still sounding stops, and the new one plays at once.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.notePlayers[0]).getState());
        assertFlash(Color.GREEN, screen.notesContainer);
        assertEquals(0, CardRegistry.getInstance().getItems().size());
        assertEquals(4, Host.totalDuration(screen.playlist));

        // Lowercase "c1" is rejected the same way as any unknown code.
        Host.scan(screen, "c1");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());
        // flashOn stays off because the flash menu item was never chosen in this test.
        assertFalse(screen.flashOn);
    }
}
