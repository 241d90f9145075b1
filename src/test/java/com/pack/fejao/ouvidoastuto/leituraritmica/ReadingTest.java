/*
 * Exercises the rhythm-reading options screen and its four reading screens under Robolectric.
 * Tapping or scanning a card shows it and plays its sound. On the phrase screens, cards are
 * collected in CardRegistry, Erase removes the last card and Play sounds them as a chain of
 * players. The card screens can loop their sound. Several tests pause, resume or rescan while a
 * sound is playing and check that replaced players reach END.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Host;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Returns the raw resource a shadow player was loaded from, so tests can tell which card it
     * plays.
     */
    private static int source(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void optionsOpenTheChosenScreenWithItsExtras() {
        ReadingOptionsActivity options = Robolectric.buildActivity(ReadingOptionsActivity.class).setup().get();
        View start = options.findViewById(R.id.bttStart);

        // With no deck box checked, Start only shows the choose-deck toast and opens nothing.
        start.performClick();
        assertEquals(options.getString(R.string.z_games_options_toast_choosedeck), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());

        // Simple only sends deck 0 to the figures tap screen, and Neutro is sent when no sound
        // type was chosen.
        options.findViewById(R.id.checkBoxSimples).performClick();
        start.performClick();
        Intent opened = shadowOf(options).getNextStartedActivity();
        assertEquals(ReadingFigurasNormalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("deckEscolhido", -1));
        assertEquals("Neutro", opened.getStringExtra("tipoSomEscolhido"));

        // Unchecking simple and choosing cards hides both deck boxes and their label, and the
        // intent then carries no deck extra.
        options.findViewById(R.id.checkBoxSimples).performClick();
        ((RadioButton) options.findViewById(R.id.radioReadingCards)).setChecked(true);
        assertEquals(View.GONE, options.findViewById(R.id.checkBoxSimples).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.checkBoxComposto).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.txtTipoDeck).getVisibility());
        Host.check((ViewGroup) options.findViewById(R.id.radioFiguras).getParent(), 1);
        start.performClick();
        opened = shadowOf(options).getNextStartedActivity();
        assertEquals(ReadingFrasesCardsActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(opened.hasExtra("deckEscolhido"));

        ((RadioButton) options.findViewById(R.id.radioReadingNormal)).setChecked(true);
        // Back in normal mode the boxes show again; checking compound and then simple sends deck
        // 2, and the phrase mode still chosen opens the phrase tap screen.
        assertEquals(View.VISIBLE, options.findViewById(R.id.checkBoxSimples).getVisibility());
        options.findViewById(R.id.checkBoxComposto).performClick();
        options.findViewById(R.id.checkBoxSimples).performClick();
        start.performClick();
        opened = shadowOf(options).getNextStartedActivity();
        assertEquals(ReadingFrasesNormalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("deckEscolhido", -1));
    }

    @Test
    public void figurasNormalShowsTheDeckAndPlaysTheTappedCard() {
        ActivityController<ReadingFigurasNormalActivity> controller = Robolectric.buildActivity(ReadingFigurasNormalActivity.class,
                Host.intent(ReadingFigurasNormalActivity.class, 1, "Instrumento", null)).setup();
        ReadingFigurasNormalActivity screen = controller.get();
        // Deck 1 is compound only, so the simple grids get no adapter; compositeGrid1 holds 5
        // cards and compositeGrid7 holds 3.
        assertNull(screen.simpleGrid1.getAdapter());
        assertEquals(5, screen.compositeGrid1.getAdapter().getCount());
        assertEquals(3, screen.compositeGrid7.getAdapter().getCount());

        screen.compositeGrid2.performItemClick(null, 0, 0);
        // With the Instrumento sound type the raw names end in s, as in c006s; Neutro names such
        // as s025 below do not.
        assertEquals(R.raw.c006s, source(screen.mediaPlayer));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
        // Leaving while the card sounds, coming back and leaving again asks no released player: as
        // on a device, a released player throws when asked.
        shadowOf(screen.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().resume().pause().resume();

        // Deck 2 fills both grid sets: 3 cards in simpleGrid1, 5 in simpleGrid7 and 3 in
        // compositeGrid7.
        screen = Robolectric.buildActivity(ReadingFigurasNormalActivity.class,
                Host.intent(ReadingFigurasNormalActivity.class, 2, "Neutro", null)).setup().get();
        assertEquals(3, screen.simpleGrid1.getAdapter().getCount());
        assertEquals(5, screen.simpleGrid7.getAdapter().getCount());
        assertEquals(3, screen.compositeGrid7.getAdapter().getCount());
        // Item 4, the last of simpleGrid7's five, plays s025.
        screen.simpleGrid7.performItemClick(null, 4, 0);
        assertEquals(R.raw.s025, source(screen.mediaPlayer));
    }

    @Test
    public void figurasCardsShowsAndLoopsTheScannedCard() {
        ActivityController<ReadingFigurasCardsActivity> controller = Robolectric.buildActivity(ReadingFigurasCardsActivity.class,
                Host.intent(ReadingFigurasCardsActivity.class, 0, "Neutro", null)).setup();
        ReadingFigurasCardsActivity screen = controller.get();
        Host.scan(screen, "S7");
        assertEquals(R.drawable.nota_s007, shadowOf(screen.noteImageView.getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.s007, source(screen.mediaPlayer));
        // After 250 ms the 200 ms sound has ended, but the player is STARTED again because loop is
        // on from the start.
        Host.idle(250);
        assertEquals("looping replays the card", ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());

        // Turning loop off gives the button btt_loop_style, and the sound then stops in
        // PLAYBACK_COMPLETED until Play starts it again.
        screen.loopButton.performClick();
        assertEquals(R.drawable.btt_loop_style, shadowOf(screen.loopButton.getBackground()).getCreatedFromResId());
        Host.idle(250);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(screen.mediaPlayer).getState());
        screen.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mediaPlayer).getState());
        screen.loopButton.performClick();
        // Turning loop back on restores btt_loop_enabled_style.
        assertEquals(R.drawable.btt_loop_enabled_style, shadowOf(screen.loopButton.getBackground()).getCreatedFromResId());

        // Each click of the flash item flips flashOn.
        shadowOf(screen).clickMenuItem(R.id.flash);
        assertTrue(screen.flashOn);
        shadowOf(screen).clickMenuItem(R.id.flash);
        assertFalse(screen.flashOn);

        // Codes are case sensitive: lower-case s7 is rejected and the current sound stays s007.
        Host.scan(screen, "s7");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.s007, screen.currentSoundResId);

        // A scan and Play while the card sounds release the player they replace; then leave: no
        // earlier player may go on and restart a player that is gone.
        MediaPlayer replaced = screen.mediaPlayer;
        // Scanning C9 while s007 plays releases the old player to END.
        Host.scan(screen, "C9");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        replaced = screen.mediaPlayer;
        screen.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replaced).getState());
        controller.pause();
        Host.idle(250);

        // A refused camera request makes the screen finish.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void frasesNormalBuildsErasesAndPlaysThePhrase() throws Exception {
        ActivityController<ReadingFrasesNormalActivity> controller = Robolectric.buildActivity(
                ReadingFrasesNormalActivity.class, Host.intent(ReadingFrasesNormalActivity.class, 0, "Neutro", null)).setup();
        ReadingFrasesNormalActivity screen = controller.get();
        View play = screen.findViewById(R.id.bttPlay);
        View erase = screen.findViewById(R.id.bttErase);

        play.performClick();
        // playingIndex -1 means nothing is playing; Play on an empty phrase leaves it there, and
        // pause-resume then finds no players.
        assertEquals("an empty phrase leaves Play ready", -1, screen.playingIndex);
        controller.pause().resume();

        screen.simpleGrid1.performItemClick(null, 0, 0);
        screen.simpleGrid2.performItemClick(null, 1, 0);
        screen.simpleGrid3.performItemClick(null, 2, 0);
        // Item 0 of grid 1, item 1 of grid 2 and item 2 of grid 3 add three cards; idling lets the
        // drag list show them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, CardRegistry.getInstance().getItems().size());
        assertEquals(3, ((DragListView) screen.findViewById(R.id.drag_list_view)).getAdapter().getItemCount());
        erase.performClick();
        assertEquals(2, CardRegistry.getInstance().getItems().size());
        // Erase removed the grid 3 card, so S5 from grid 2 is now the second card.
        assertEquals("S5", CardRegistry.getInstance().getItems().get(1).second.getCode());

        // Play loads one player per card, in order, and starts only the first.
        play.performClick();
        assertEquals(R.raw.s001, source(screen.sequencePlayers[0]));
        assertEquals(R.raw.s005, source(screen.sequencePlayers[1]));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.sequencePlayers[0]).getState());
        Host.idle(250);
        // After the first 200 ms sound ends, playingIndex moves to 1, the next player.
        assertEquals(1, screen.playingIndex);
        // The platform starts the chained next player; here the host does.
        screen.sequencePlayers[1].start();
        Host.idle(250);
        // Once the last player ends, playingIndex is back at -1.
        assertEquals(-1, screen.playingIndex);

        // A card dragged to the front, an erase and a new tap: the ids of the list stay unique.
        screen.simpleGrid1.performItemClick(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        DragItemAdapter<?, ?> list = ((DragListView) screen.findViewById(R.id.drag_list_view)).getAdapter();
        list.changeItemPosition(2, 0);
        erase.performClick();
        screen.simpleGrid1.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getItemCount());
        // Moving item 2 to the front, erasing and tapping again must still leave three distinct
        // item ids.
        assertEquals(3, new HashSet<>(Arrays.asList(list.getItemId(0), list.getItemId(1), list.getItemId(2))).size());

        // The closed screen's list is let go.
        controller.pause().stop().destroy();
        Field listView = CardListFragment.class.getDeclaredField("listView");
        listView.setAccessible(true);
        // The private static listView is read by reflection and must be null once the screen is
        // destroyed.
        assertNull(listView.get(null));
    }

    @Test
    public void frasesCardsBuildsThePhraseFromScansAndLoopsIt() {
        ReadingFrasesCardsActivity screen = Robolectric.buildActivity(ReadingFrasesCardsActivity.class,
                Host.intent(ReadingFrasesCardsActivity.class, 0, "Instrumento", null)).setup().get();
        for (String code : new String[]{"S1", "C2", "S30"}) {
            Host.scan(screen, code);
        }
        // Three scans add three cards; Erase then leaves S1 and C2.
        assertEquals(3, CardRegistry.getInstance().getItems().size());
        screen.eraseButton.performClick();
        assertEquals(2, CardRegistry.getInstance().getItems().size());

        screen.playButton.performClick();
        MediaPlayer[] firstRun = screen.players;
        // Instrumento loads the raw files ending in s, one player per card.
        assertEquals(R.raw.s001s, source(firstRun[0]));
        assertEquals(R.raw.c002s, source(firstRun[1]));
        Host.idle(250);
        firstRun[1].start();
        Host.idle(250);
        // After the last player ends, playIndex is -2 while the loop waits to start again.
        assertEquals(-2, screen.playIndex);
        // Another 1600 ms lets the loop start the phrase again with a new player array.
        Host.idle(1600);
        assertNotSame("Loop plays the phrase again", firstRun, screen.players);
        assertTrue(screen.playIndex >= 0);

        // A scan while the phrase plays stops and releases all of its players.
        Host.scan(screen, "S2");
        screen.playButton.performClick();
        MediaPlayer waiting = screen.players[1];
        Host.scan(screen, "S3");
        // The second player, still waiting when S3 is scanned, has been released to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());

        // An erase while the loop waits to restart cancels the restart.
        screen.playButton.performClick();
        MediaPlayer[] thirdRun = screen.players;
        Host.playToTheEnd(thirdRun);
        Host.idle(500);
        screen.eraseButton.performClick();
        Host.idle(1100);
        // Erasing 500 ms into the wait cancels the restart: 1100 ms later the players are the same
        // array and playIndex is -1.
        assertSame(thirdRun, screen.players);
        assertEquals(-1, screen.playIndex);

        // X1 is not a card code, so it is rejected with a toast.
        Host.scan(screen, "X1");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());
    }
}
