/*
 * Exercises the four timed games, the games options screen and the result screen under
 * Robolectric. Each game test builds its activity from Host.intent extras and runs countdown to
 * reach the one-minute round. It then plays taps or scans, and endOfMinute moves the clock past
 * the minute and returns the Intent sent to GamesWinnerActivity. assertResult checks that Intent
 * field by field. The last test gives GamesWinnerActivity hand-made results and reads back what it
 * stored, both from the preferences and through HighScoreActivity.
 */
package com.pack.fejao.ouvidoastuto.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Host;
import com.pack.fejao.ouvidoastuto.HighScoreActivity;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.StagesHelp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The games time themselves with System.currentTimeMillis: instrumenting them puts that on
// Robolectric's clock, which the tests drive forward.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pack.fejao.ouvidoastuto.games")
public class GamesTest {

    @Before
    public void setUp() {
        // Runs before every test, because each test builds new players that take their 200 ms
        // length, and the card screens their camera grant, from here.
        Host.start();
    }

    /** Runs the 3-2-1 countdown, which already shows the chosen stage: the timer shows 3, then the minute starts. */
    private static void countdown(Activity game, int stage) {
        assertEquals("Etapa: " + stage, ((TextView) game.findViewById(R.id.txtEtapa)).getText().toString());
        TextView timer = (TextView) game.findViewById(R.id.txtTimer);
        assertEquals("3", timer.getText().toString());
        // Advancing 3600 ms carries the clock past the 3-2-1 countdown, so the timer must then
        // show the full minute as 1:00.
        Host.idle(3600);
        assertEquals("1:00", timer.getText().toString());
    }

    /** Lets the minute run out and returns what the game hands to the result screen. */
    private static Intent endOfMinute(Activity game) {
        // 61000 ms is the minute plus one second, so the round is over, the game is finishing and
        // it has started the result screen.
        Host.idle(61000);
        assertTrue(game.isFinishing());
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GamesWinnerActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    /**
     * Type and mode are compared against the app's string resources rather than fixed text. The -1
     * defaults make a missing int extra fail instead of matching a real 0.
     */
    private static void assertResult(Intent result, int typeId, int modeId, int deck, String stage, int points, int right, int wrong) {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(typeId), result.getStringExtra("tipoJogoEscolhido"));
        assertEquals(app.getString(modeId), result.getStringExtra("modoJogoEscolhido"));
        assertEquals(deck, result.getIntExtra("deckEscolhido", -1));
        assertEquals(stage, result.getStringExtra("etapaEscolhida"));
        assertEquals(points, result.getIntExtra("pontuacao", -1));
        assertEquals(right, result.getIntExtra("corretos", -1));
        assertEquals(wrong, result.getIntExtra("erros", -1));
    }

    private static int wrongId(Note target) {
        // Any id other than the target's is a wrong answer: card 1, or card 2 when the target is
        // card 1.
        return target.getId() == 1 ? 2 : 1;
    }

    @Test
    public void optionsOpenTheChosenGameWithItsExtras() {
        GamesOptionsActivity options = Robolectric.buildActivity(GamesOptionsActivity.class).setup().get();
        View play = options.findViewById(R.id.bttJogar);
        // With no deck box checked, Play only shows the choose-deck toast and starts nothing.
        play.performClick();
        assertEquals(options.getString(R.string.z_games_options_toast_choosedeck), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(options).getNextStartedActivity());

        // Checking both the simple and the compound box sends deck 2; elsewhere 0 is simple only
        // and 1 is compound only.
        options.findViewById(R.id.checkBoxSimples).performClick();
        options.findViewById(R.id.checkBoxComposto).performClick();
        // Index 4 of the stage group is sent as "Etapa 5", and the second button of the mode and
        // type groups picks the phrase game played with cards.
        Host.check((ViewGroup) options.findViewById(R.id.radioGroupEtapa), 4);
        Host.check((ViewGroup) options.findViewById(R.id.radioFiguras).getParent(), 1);
        Host.check((ViewGroup) options.findViewById(R.id.radioContraRelogio).getParent(), 1);
        play.performClick();
        Intent opened = shadowOf(options).getNextStartedActivity();
        assertEquals(ContraRelogioFrasesCardsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("deckEscolhido", -1));
        assertEquals("Neutro", opened.getStringExtra("tipoSomEscolhido"));
        assertEquals("Etapa 5", opened.getStringExtra("etapaEscolhida"));

        ((RadioButton) options.findViewById(R.id.radioFiguras)).setChecked(true);
        ((RadioButton) options.findViewById(R.id.radioContraRelogio)).setChecked(true);
        // With the first button of each group checked again, Play opens the figures game played by
        // tapping.
        play.performClick();
        assertEquals(ContraRelogioFigurasNormalActivity.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());

        // The stages help button opens StagesHelp.
        options.findViewById(R.id.bttStagesHelp).performClick();
        assertEquals(StagesHelp.class.getName(), shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void figurasNormalScoresTapsForOneMinute() {
        ContraRelogioFigurasNormalActivity game = Robolectric.buildActivity(ContraRelogioFigurasNormalActivity.class,
                Host.intent(ContraRelogioFigurasNormalActivity.class, 0, "Neutro", "Etapa 2")).setup().get();
        // Tap searches both simple grids, because the target may sit in either one.
        GridView[] grids = {game.simpleGrid1, game.simpleGrid2};
        countdown(game, 2);
        Note target = game.currentNote;
        // The player is loaded with the sound of currentNote, the card to find.
        assertEquals(target.getSoundResource(), shadowOf(game.player).getSourceResId());

        // A wrong tap at 0 points leaves the score at 0, but it still counts as a wrong answer.
        assertTrue(Host.tap(wrongId(target), grids));
        assertEquals("never below 0", 0, game.points);
        assertTrue(Host.tap(target.getId(), grids));
        assertTrue(Host.tap(game.currentNote.getId(), grids));
        assertTrue(Host.tap(wrongId(game.currentNote), grids));
        // Two right and two wrong taps end at 150, and the result must carry those counts: 2 right
        // and 2 wrong, including the wrong tap made at 0.
        assertEquals(150, game.points);
        // After a right tap the player holds the sound of the new currentNote.
        assertEquals(game.currentNote.getSoundResource(), shadowOf(game.player).getSourceResId());

        assertResult(endOfMinute(game), R.string.z_games_options_type_contrarelogio, R.string.z_games_options_mode_figuras,
                0, "Etapa 2", 150, 2, 2);
    }

    @Test
    public void figurasCardsScoresScansForOneMinute() {
        ActivityController<ContraRelogioFigurasCardsActivity> controller = Robolectric.buildActivity(ContraRelogioFigurasCardsActivity.class,
                Host.intent(ContraRelogioFigurasCardsActivity.class, 1, "Neutro", "Etapa 2")).setup();
        ContraRelogioFigurasCardsActivity game = controller.get();
        countdown(game, 2);
        Note target = game.currentCard;
        assertEquals(target.getSoundResource(), shadowOf(game.mediaPlayer).getSourceResId());

        // The next card sounds long enough to be still sounding when the game is left.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        // Scanning the target's printed code is a right answer, and the card's image is shown.
        Host.scan(game, target.getCode());
        assertEquals(target.getImageResource(), shadowOf(game.cardImageView.getDrawable()).getCreatedFromResId());
        // Leaving while it sounds, coming back and leaving again asks no released player: as on a
        // device, a released player throws when asked.
        shadowOf(game.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().resume().pause().resume();
        // Scanning C34, or C33 when the current card is C34, is a wrong answer for this compound
        // deck.
        Host.scan(game, game.currentCard.getCode().equals("C34") ? "C33" : "C34");
        // S31 lies outside the simple range 1-30, so the code is rejected with a toast and counts
        // neither way; points stay at 50 after one right and one wrong answer.
        Host.scan(game, "S31");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());
        assertEquals(50, game.points);

        // Toggling the flash during the round leaves the result unchanged, as the check below
        // shows.
        shadowOf(game).clickMenuItem(R.id.flash);
        assertResult(endOfMinute(game), R.string.z_games_options_type_contrarelogio_cards, R.string.z_games_options_mode_figuras,
                1, "Etapa 2", 50, 1, 1);

        // A fresh game whose camera request is refused finishes itself.
        game = Robolectric.buildActivity(ContraRelogioFigurasCardsActivity.class,
                Host.intent(ContraRelogioFigurasCardsActivity.class, 1, "Neutro", "Etapa 2")).setup().get();
        game.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(game.isFinishing());
    }

    @Test
    public void frasesNormalScoresCheckedPhrasesAndStoresTheRecord() {
        ContraRelogioFrasesNormalActivity game = Robolectric.buildActivity(ContraRelogioFrasesNormalActivity.class,
                Host.intent(ContraRelogioFrasesNormalActivity.class, 2, "Neutro", "Etapa 2")).setup().get();
        // Deck 2 fills the simple and compound grids, so Tap searches all four.
        GridView[] grids = {game.simpleGrid1, game.simpleGrid2, game.compostoGrid1, game.compostoGrid2};
        countdown(game, 2);
        List<Note> phrase = game.sequence;
        // At Etapa 2 the durations of the phrase's cards add up to 4 beats.
        assertEquals(4, Host.totalDuration(phrase));
        for (Note note : phrase) {
            assertTrue(Host.tap(note.getId(), grids));
        }
        // Tapping every card of the phrase and then its first card again leaves one card too many,
        // so the first Check is wrong and scores nothing.
        assertTrue(Host.tap(phrase.get(0).getId(), grids));
        game.checkButton.performClick();
        assertEquals(0, game.points);
        // Erase drops the last card and leaves exactly the phrase, so the next Check is right.
        game.eraseButton.performClick();
        // soundPlayers[1] is the second player of the current phrase, still waiting for its turn
        // when Check moves on.
        MediaPlayer waiting = game.soundPlayers[1];
        game.checkButton.performClick();
        assertEquals(100, game.points);
        // A right Check empties the card registry for the next phrase.
        assertEquals(0, CardRegistry.getInstance().getItems().size());
        // The phrase still sounding stops, and the new one plays at once and to its end.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.soundPlayers[0]).getState());
        Host.playToTheEnd(game.soundPlayers);
        // Play after the new phrase has sounded costs 20, so 100 becomes 80.
        game.playButton.performClick();
        assertEquals("a replay costs 20", 80, game.points);

        Intent result = endOfMinute(game);
        // The result holds 80 points, one right Check and one wrong one.
        assertResult(result, R.string.z_games_options_type_contrarelogio, R.string.z_games_options_mode_frases,
                2, "Etapa 2", 80, 1, 1);
        // Building GamesWinnerActivity with that Intent stores the score under a key made from
        // type, mode, deck (2 is "ambos") and stage.
        Robolectric.buildActivity(GamesWinnerActivity.class, result).setup();
        assertEquals(80, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("contrarelogio_frases_ambos_etapa2", 0));
    }

    @Test
    public void frasesCardsScoresScannedPhrases() {
        ContraRelogioFrasesCardsActivity game = Robolectric.buildActivity(ContraRelogioFrasesCardsActivity.class,
                Host.intent(ContraRelogioFrasesCardsActivity.class, 0, "Neutro", "Etapa 3")).setup().get();
        countdown(game, 3);
        // One scan of S30 followed by Check gives the wrong answer that the result counts. Erase
        // then lets the registry end up holding exactly the scanned phrase.
        Host.scan(game, "S30");
        game.checkButton.performClick();
        game.eraseButton.performClick();
        for (Note note : game.sequence) {
            Host.scan(game, note.getCode());
        }
        assertEquals(game.sequence.size(), CardRegistry.getInstance().getItems().size());
        MediaPlayer waiting = game.mediaPlayers[1];
        game.checkButton.performClick();
        // A right Check here raises score from 0 to 100.
        assertEquals(100, game.score);
        // The phrase still sounding stops, and the new one plays at once; Play waits for its end.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(waiting).getState());
        MediaPlayer[] players = game.mediaPlayers;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players[0]).getState());
        Host.playToTheEnd(players);
        game.playButton.performClick();
        // Play after the phrase has ended builds a new array of players instead of restarting the
        // old ones.
        assertNotSame(players, game.mediaPlayers);
        // X is not a card code, so it is rejected with a toast and not counted.
        Host.scan(game, "X");
        assertEquals("Invalid Code.", ShadowToast.getTextOfLatestToast());

        assertResult(endOfMinute(game), R.string.z_games_options_type_contrarelogio_cards, R.string.z_games_options_mode_frases,
                0, "Etapa 3", 100, 1, 1);
    }

    /** The shown views whose text or description says there is a record. */
    private static List<View> recordWords(Activity winner) {
        // The whole window is searched for the record string, both as text and as content
        // description, so an image is found through its description.
        ArrayList<View> found = new ArrayList<>();
        winner.getWindow().getDecorView().findViewsWithText(found, winner.getString(R.string.z_games_winner_record),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found;
    }

    @Test
    public void winnerStoresOnlyABetterScoreAndHighScoresListRecords() {
        Application app = RuntimeEnvironment.getApplication();
        Intent result = new Intent(app, GamesWinnerActivity.class);
        result.putExtra("tipoJogoEscolhido", app.getString(R.string.z_games_options_type_contrarelogio_cards));
        result.putExtra("modoJogoEscolhido", app.getString(R.string.z_games_options_mode_figuras));
        result.putExtra("deckEscolhido", 1);
        result.putExtra("etapaEscolhida", "Etapa 7");
        result.putExtra("pontuacao", 300);
        result.putExtra("corretos", 4);
        result.putExtra("erros", 2);
        GamesWinnerActivity winner = Robolectric.buildActivity(GamesWinnerActivity.class, result).setup().get();
        // Deck 1 is shown as Composto, and the counts are shown as plain numbers.
        assertEquals("Composto", winner.txtDeck.getText().toString());
        assertEquals("300", winner.txtPontuacao.getText().toString());
        assertEquals("4", winner.txtNotasCertas.getText().toString());
        assertEquals("2", winner.txtNotasErradas.getText().toString());
        // A first score for a key is a record, and only imgRecord carries the record words.
        assertEquals(Collections.singletonList(winner.imgRecord), recordWords(winner));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The key is built from the cards type, figuras mode, composto deck and stage, with "Etapa
        // 7" stored as etapa7.
        assertEquals(300, prefs.getInt("contrarelogio_cards_figuras_composto_etapa7", 0));

        // A lower 200 for the same key shows no record and leaves 300 stored.
        result.putExtra("pontuacao", 200);
        winner = Robolectric.buildActivity(GamesWinnerActivity.class, result).setup().get();
        assertTrue(recordWords(winner).isEmpty());
        assertEquals(300, prefs.getInt("contrarelogio_cards_figuras_composto_etapa7", 0));

        // Changing the type, deck and stage gives a new key, so 200 is that key's first score and
        // is stored.
        result.putExtra("tipoJogoEscolhido", app.getString(R.string.z_games_options_type_contrarelogio));
        result.putExtra("deckEscolhido", 0);
        result.putExtra("etapaEscolhida", "Etapa 1");
        Robolectric.buildActivity(GamesWinnerActivity.class, result).setup();
        HighScoreActivity scores = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
        ListView list = (ListView) scores.findViewById(R.id.highscore_list);
        // Two keys are stored. HighScoreActivity sorts them by key, so "contrarelogio_c..." comes
        // before "contrarelogio_f...".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("contrarelogio_cards_figuras_composto_etapa7: 300", list.getAdapter().getItem(0));
        assertEquals("contrarelogio_figuras_simples_etapa1: 200", list.getAdapter().getItem(1));
    }
}
