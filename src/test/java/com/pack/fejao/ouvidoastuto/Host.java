package com.pack.fejao.ouvidoastuto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** The host's part for the screens under test: sound lengths, the camera, time, taps and scans. */
public final class Host {

    private Host() {
    }

    /** Every sound lasts 200 ms, and the camera permission is granted. */
    public static void start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The extras an options screen sends; a null stage is left out. */
    public static Intent intent(Class<?> screen, int deck, String soundType, String stage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("deckEscolhido", deck);
        intent.putExtra("tipoSomEscolhido", soundType);
        if (stage != null) {
            intent.putExtra("etapaEscolhida", stage);
        }
        return intent;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets a started phrase sound to its end, starting each chained player as the platform does. */
    public static void playToTheEnd(MediaPlayer[] players) {
        for (int i = 1; i < players.length; i++) {
            idle(250);
            players[i].start();
        }
        idle(250);
    }

    /** Delivers a code as the scanner does, then lets one frame pass. */
    public static void scan(ZXingScannerView.ResultHandler screen, String code) {
        screen.handleResult(new Result(code, null, null, BarcodeFormat.DATA_MATRIX));
        idle(20);
    }

    /** Taps the card with this id in whichever grid shows it; false when no grid does. */
    public static boolean tap(int id, GridView... grids) {
        for (GridView grid : grids) {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                if (((Note) grid.getAdapter().getItem(i)).getId() == id) {
                    grid.performItemClick(null, i, 0);
                    shadowOf(Looper.getMainLooper()).idle();
                    return true;
                }
            }
        }
        return false;
    }

    /** Checks the radio button at this place in its group. */
    public static void check(ViewGroup group, int index) {
        ((RadioButton) group.getChildAt(index)).setChecked(true);
    }

    public static int totalDuration(List<Note> phrase) {
        int total = 0;
        for (Note note : phrase) {
            total += note.getDuration();
        }
        return total;
    }
}
