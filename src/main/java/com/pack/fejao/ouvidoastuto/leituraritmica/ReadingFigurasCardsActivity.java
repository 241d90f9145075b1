/*
 * Turns the camera into a reader for printed rhythm cards: a ZXing scanner view that decodes only
 * Data Matrix symbols hands each decoded text to handleResult. handleResult maps the codes S1 to
 * S30 and C1 to C34 to a picture in noteImageView and a sound played through mediaPlayer. Each
 * code's sound comes in two variants, chosen by the soundType extra from the launching intent.
 * mediaPlayer is shared state: onResume fills it with an empty player, every scan and play press
 * replaces it through playSound, and onPause stops, releases and clears it. The looping flag is
 * read by the loop button and by the completion listener that playSound attaches.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pack.fejao.ouvidoastuto.R;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Receives decoded scans from mScannerView through the ResultHandler interface. onResume registers
 * this activity as the receiver each time the screen resumes, and onPause stops the camera again,
 * so scanning follows the screen's visible life.
 */
public class ReadingFigurasCardsActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final String TAG = ReadingFigurasCardsActivity.class.getSimpleName();

    /**
     * Player for the card being heard. It is null before the first onResume and after onPause.
     * Right after onResume it holds an unprepared player, and after a scan or a play press it
     * holds the player built by playSound. The loop button and the release calls in handleResult
     * use it between onResume and onPause and expect it to be non-null then.
     */
    MediaPlayer mediaPlayer;

    /**
     * Drawable id of the card last recognised, or -1 before any card. The runnables posted in
     * handleResult read this field when they run, not when they are posted, so the view ends up
     * showing the card stored last.
     */
    int currentImageResId = -1;
    /**
     * Raw sound id of the card last recognised, or -1 before any card. playSound does nothing
     * while it is -1, so a play press before the first scan only calls stop on the player that
     * onResume created. Example: after scanning C3 with the neutral sound type this holds
     * R.raw.c003, and every play press rebuilds a player from it.
     */
    int currentSoundResId = -1;

    boolean active = true;
    /**
     * Whether a finished sound starts again. It starts true, so a freshly scanned card repeats
     * until the loop button turns this off. The completion listener in playSound checks it when a
     * sound ends, so a toggle also affects the player already sounding.
     */
    boolean looping = true;
    /**
     * Torch state, off at start. onOptionsItemSelected flips it and passes it to the scanner, and
     * onPrepareOptionsMenu reads it so the menu icon matches the torch whenever the menu is
     * prepared.
     */
    boolean flashOn = false;

    /**
     * Shows the picture of the card last recognised; handleResult changes it through post rather
     * than directly.
     */
    ImageView noteImageView;
    Button playButton;
    Button loopButton;

    /**
     * Request code for the camera permission prompt. onRequestPermissionsResult matches it with
     * the literal case 1, so the two values must change together.
     */
    final int requestCode = 1;

    /**
     * Sound variant passed by the launching screen under the key tipoSomEscolhido. handleResult
     * compares it with the z_games_options_soundtype_neutro string: equal selects the plain
     * resource, for example R.raw.s001, and any other value selects the one whose name ends in s,
     * R.raw.s001s.
     */
    String soundType = "";

    /**
     * Created in onCreate in code rather than taken from the layout, then inserted into
     * content_frame. Its camera is started in onResume and stopped in onPause.
     */
    private ZXingScannerView mScannerView;

    /**
     * Builds the screen in this order: layout, action bar and window flags, scanner view, buttons,
     * camera permission check, then the sound type extra. The scanner is only attached here; its
     * camera starts in onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_reading_figuras_cards);

        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        // getSupportActionBar needs the activity theme to provide an action bar for this call to
        // work.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display on while this screen is in front, so the screen does not time out
        // between cards held up to the camera.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_reading_figuras_title);

        noteImageView = (ImageView)findViewById(R.id.readingFiguraRitmicaImageView);

        ViewGroup contentFrame = (ViewGroup)findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        // Applies the initial torch state, off, so the scanner agrees with the icon that
        // onPrepareOptionsMenu draws from the same flag.
        mScannerView.setFlash(flashOn);
        // With Data Matrix as the only format, symbols of other kinds, such as QR codes, are not
        // decoded and produce no call to handleResult.
        List<BarcodeFormat> format = new ArrayList<>();
        format.add(BarcodeFormat.DATA_MATRIX);
        mScannerView.setFormats(format);
        // The scanner becomes a child of content_frame, the area the layout sets aside for the
        // camera preview.
        contentFrame.addView(mScannerView);

        playButton = (Button) findViewById(R.id.bttPlay);
        loopButton = (Button) findViewById(R.id.bttLoop);

        // Only the play button gets a background here. The loop button keeps the layout's
        // background until its first press, which switches it to the not-looping style because
        // looping starts true.
        playButton.setBackgroundResource(R.drawable.btt_play_style);

        // Replays the last recognised card from the start. stop is called first, then playSound
        // builds a new player from currentSoundResId. If no card has been read yet, playSound
        // returns without building one and the old player stays stopped.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check skips the press whenever the field holds no player, as after onPause
                // has cleared it.
                if(mediaPlayer != null) {
                    // As a scan does, the sounding player stops before a new one takes the field.
                    mediaPlayer.stop();
                    // Because playSound rebuilds from currentSoundResId, a press replays the card
                    // stored by the last valid scan, even after invalid scans that only showed the
                    // toast.
                    playSound();
                }
            }
        });

        // Toggles repetition and mirrors it in three places: the button background, the looping
        // flag read by playSound's completion listener, and setLooping on the player currently
        // held. Example: with looping true, a press sets the background to btt_loop_style, the
        // flag to false and the current player to not loop, so the sound stops at its end.
        loopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(looping) {
                    loopButton.setBackgroundResource(R.drawable.btt_loop_style);
                    looping = false;
                    mediaPlayer.setLooping(false);
                }
                else {
                    // Turning looping back on affects the current player at once through
                    // setLooping. Players built later by playSound get no setLooping call and
                    // repeat only through the completion listener.
                    loopButton.setBackgroundResource(R.drawable.btt_loop_enabled_style);
                    looping = true;
                    mediaPlayer.setLooping(true);
                }
            }
        });

        // Without camera access the system prompt appears, and the answer comes back in
        // onRequestPermissionsResult with requestCode 1. When access is already granted, nothing
        // is requested and the method goes on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
        }

        /**
         * Verficar tipo de som escolhido
         */
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The value is read once here and used for every scan while this screen lives; no
            // other code assigns soundType.
            this.soundType = extras.getString("tipoSomEscolhido");
        }
    }

    /**
     * Releases the player in mediaPlayer, builds a fresh one for currentSoundResId, stores it in
     * mediaPlayer and starts it. Each call replaces the field, so later calls to stop or
     * setLooping act on the newest player.
     */
    private void playSound() {
        // A value of -1 means no card has been read, and the method then leaves the player
        // untouched.
        if(currentSoundResId != -1) {
            // When called from handleResult, this releases the player that handleResult has just
            // created. When called from the play button, it releases the player stopped there. A
            // released object cannot be used again, so only the player assigned on the next line
            // is touched afterwards.
            mediaPlayer.release();
            // MediaPlayer.create returns a player already prepared from the raw resource, so start
            // can follow without a separate prepare call.
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            // Restarts playback when a sound ends, provided looping is true at that moment.
            // Example: a two-second card sound with looping true is heard again every two seconds,
            // until looping turns false or the player is released by the next scan.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(looping) {
                        mediaPlayer.start();
                    }
                }
            });
            // Playback starts at once and the call returns while the sound plays, so the scan
            // callback is not held up by the sound's length.
            mediaPlayer.start();
        }
    }

    /**
     * Handles the torch and up items itself and returns true for them. Any other id goes to the
     * superclass, and its answer is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ret starts true and is overwritten only in the default branch.
        boolean ret = true;

        switch (item.getItemId()) {
            case R.id.flash:
                // Flipping the flag and then passing it on keeps the scanner torch and flashOn
                // equal. The icon is swapped here as well, so the user sees the new state without
                // waiting for onPrepareOptionsMenu.
                flashOn = !flashOn;
                mScannerView.setFlash(flashOn);
                if(flashOn) {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
                }
                else {
                    item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
                }
                break;

            case android.R.id.home:
                // The up arrow acts like the back key and closes this screen; onPause then stops
                // the camera and releases the player.
                onBackPressed();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * Inflates training_menu, which has to contain the flash item that onPrepareOptionsMenu and
     * onOptionsItemSelected look up. Returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.training_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // findItem returns null if the inflated menu has no item with this id, so this method
        // needs training_menu to define flash.
        MenuItem item = menu.findItem(R.id.flash);

        // Sets the icon from flashOn each time the menu is prepared, so a rebuilt menu shows the
        // torch state stored in the field.
        if(flashOn) {
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash_on));
        }
        else {
            item.setIcon(ContextCompat.getDrawable(this, R.drawable.flash));
        }

        // The superclass result decides whether the menu is shown and is returned unchanged.
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The parameter hides the field of the same name, so the switch reads the code passed in by
     * the system. Only code 1 is handled, and other codes fall through the switch with no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // When access is granted, this method does nothing more; a refusal, or a cancelled
            // prompt with its empty arrays, closes the activity.
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    // Camera permission denied: close the screen.
                    finish();
                }
            }
        }
    }

    /**
     * Called by the scanner with each decoded Data Matrix text. An exact match against one of the
     * card codes shows that card's drawable, picks its sound variant from soundType and plays it
     * through playSound. Any other text shows a short toast and leaves picture and sound as they
     * were. In both cases the preview is resumed one second later, because the scanner waits for
     * resumeCameraPreview before delivering another result.
     */
    @Override
    public void handleResult(final Result result) {
        // The branches compare this text with compareTo equal to zero, which is exact,
        // case-sensitive equality. Example: S2 enters only the S2 block, while s2, or S2 followed
        // by a space, falls through to the toast.
        String text = result.getText();

        // The chain holds 64 distinct codes, 30 starting with S and 34 with C. Order only decides
        // how many comparisons a text passes: an unknown text passes all 64 before reaching the
        // toast.
        if(text.compareTo("S1") == 0) {
            // The drawable id is stored before the runnable is posted, because the runnable reads
            // the field rather than a copy of the id.
            currentImageResId = R.drawable.nota_s001;
            // post queues the image change on the view's UI thread instead of setting the image
            // directly from this callback.
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    // Replaces whatever picture the previous card left in the view.
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            // The neutral label is resolved from resources on each scan and compared with
            // soundType through equals, so soundType has to hold a value when a card code is
            // scanned.
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s001;
            } else {
                // Any soundType other than the neutral label selects the variant whose resource
                // name ends in s.
                currentSoundResId = R.raw.s001s;
            }
            // The sound of the previous card stops and its player is released before a new player
            // takes over the field, so the two do not overlap. This depends on onResume having
            // set a non-null player.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            // playSound releases that player, builds its own from currentSoundResId, attaches the
            // loop listener and starts it. The field ends up holding that player.
            playSound();
        }
        else if(text.compareTo("S2") == 0) {
            // Worked case: text S2 with soundType equal to the neutral label gives the picture
            // R.drawable.nota_s002 and currentSoundResId = R.raw.s002. With any other soundType,
            // the sound becomes R.raw.s002s while the picture stays the same.
            currentImageResId = R.drawable.nota_s002;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s002;
            } else {
                currentSoundResId = R.raw.s002s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S3") == 0) {
            // After this block both id fields describe card S3, so a later play press replays S3's
            // sound while its picture may still be waiting in the view's queue.
            currentImageResId = R.drawable.nota_s003;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s003;
            } else {
                currentSoundResId = R.raw.s003s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S4") == 0) {
            // Scanning the same card twice, for example S4 and then S4 again, runs this block
            // again and restarts S4's sound from the beginning with a new player.
            currentImageResId = R.drawable.nota_s004;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s004;
            } else {
                currentSoundResId = R.raw.s004s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S5") == 0) {
            // Card numbers map to zero-padded resource names: S5 uses nota_s005, s005 and s005s.
            currentImageResId = R.drawable.nota_s005;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s005;
            } else {
                currentSoundResId = R.raw.s005s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S6") == 0) {
            currentImageResId = R.drawable.nota_s006;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s006;
            } else {
                currentSoundResId = R.raw.s006s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S7") == 0) {
            // soundType is fixed for the life of this screen, so every card scanned during one
            // visit uses the same sound variant.
            currentImageResId = R.drawable.nota_s007;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s007;
            } else {
                currentSoundResId = R.raw.s007s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S8") == 0) {
            currentImageResId = R.drawable.nota_s008;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s008;
            } else {
                currentSoundResId = R.raw.s008s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S9") == 0) {
            currentImageResId = R.drawable.nota_s009;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s009;
            } else {
                currentSoundResId = R.raw.s009s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S10") == 0) {
            // Two-digit codes follow the same padding: S10 maps to nota_s010, s010 and s010s.
            currentImageResId = R.drawable.nota_s010;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s010;
            } else {
                currentSoundResId = R.raw.s010s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S11") == 0) {
            currentImageResId = R.drawable.nota_s011;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s011;
            } else {
                currentSoundResId = R.raw.s011s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S12") == 0) {
            currentImageResId = R.drawable.nota_s012;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s012;
            } else {
                currentSoundResId = R.raw.s012s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S13") == 0) {
            currentImageResId = R.drawable.nota_s013;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s013;
            } else {
                currentSoundResId = R.raw.s013s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S14") == 0) {
            currentImageResId = R.drawable.nota_s014;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s014;
            } else {
                currentSoundResId = R.raw.s014s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S15") == 0) {
            currentImageResId = R.drawable.nota_s015;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s015;
            } else {
                currentSoundResId = R.raw.s015s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S16") == 0) {
            currentImageResId = R.drawable.nota_s016;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s016;
            } else {
                currentSoundResId = R.raw.s016s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S17") == 0) {
            currentImageResId = R.drawable.nota_s017;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s017;
            } else {
                currentSoundResId = R.raw.s017s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S18") == 0) {
            currentImageResId = R.drawable.nota_s018;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s018;
            } else {
                currentSoundResId = R.raw.s018s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S19") == 0) {
            currentImageResId = R.drawable.nota_s019;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s019;
            } else {
                currentSoundResId = R.raw.s019s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S20") == 0) {
            // S20 is matched here and not by the S2 block earlier, because compareTo compares the
            // whole strings rather than a prefix.
            currentImageResId = R.drawable.nota_s020;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s020;
            } else {
                currentSoundResId = R.raw.s020s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S21") == 0) {
            currentImageResId = R.drawable.nota_s021;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s021;
            } else {
                currentSoundResId = R.raw.s021s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S22") == 0) {
            currentImageResId = R.drawable.nota_s022;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s022;
            } else {
                currentSoundResId = R.raw.s022s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S23") == 0) {
            currentImageResId = R.drawable.nota_s023;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s023;
            } else {
                currentSoundResId = R.raw.s023s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S24") == 0) {
            currentImageResId = R.drawable.nota_s024;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s024;
            } else {
                currentSoundResId = R.raw.s024s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S25") == 0) {
            currentImageResId = R.drawable.nota_s025;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s025;
            } else {
                currentSoundResId = R.raw.s025s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S26") == 0) {
            currentImageResId = R.drawable.nota_s026;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s026;
            } else {
                currentSoundResId = R.raw.s026s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S27") == 0) {
            currentImageResId = R.drawable.nota_s027;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s027;
            } else {
                currentSoundResId = R.raw.s027s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S28") == 0) {
            currentImageResId = R.drawable.nota_s028;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s028;
            } else {
                currentSoundResId = R.raw.s028s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S29") == 0) {
            currentImageResId = R.drawable.nota_s029;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s029;
            } else {
                currentSoundResId = R.raw.s029s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("S30") == 0) {
            // S30 is the last S code; S31 and higher pass every C comparison as well and end at
            // the toast.
            currentImageResId = R.drawable.nota_s030;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.s030;
            } else {
                currentSoundResId = R.raw.s030s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C1") == 0) {
            // The C codes use their own set of resources, starting with nota_c001, c001 and c001s.
            // The letter must be an upper-case C for the text to match.
            currentImageResId = R.drawable.nota_c001;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c001;
            } else {
                currentSoundResId = R.raw.c001s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C2") == 0) {
            currentImageResId = R.drawable.nota_c002;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c002;
            } else {
                currentSoundResId = R.raw.c002s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C3") == 0) {
            currentImageResId = R.drawable.nota_c003;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c003;
            } else {
                currentSoundResId = R.raw.c003s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C4") == 0) {
            currentImageResId = R.drawable.nota_c004;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c004;
            } else {
                currentSoundResId = R.raw.c004s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C5") == 0) {
            currentImageResId = R.drawable.nota_c005;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c005;
            } else {
                currentSoundResId = R.raw.c005s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C6") == 0) {
            currentImageResId = R.drawable.nota_c006;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c006;
            } else {
                currentSoundResId = R.raw.c006s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C7") == 0) {
            currentImageResId = R.drawable.nota_c007;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c007;
            } else {
                currentSoundResId = R.raw.c007s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C8") == 0) {
            currentImageResId = R.drawable.nota_c008;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c008;
            } else {
                currentSoundResId = R.raw.c008s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C9") == 0) {
            currentImageResId = R.drawable.nota_c009;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c009;
            } else {
                currentSoundResId = R.raw.c009s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C10") == 0) {
            currentImageResId = R.drawable.nota_c010;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c010;
            } else {
                currentSoundResId = R.raw.c010s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C11") == 0) {
            currentImageResId = R.drawable.nota_c011;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c011;
            } else {
                currentSoundResId = R.raw.c011s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C12") == 0) {
            currentImageResId = R.drawable.nota_c012;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c012;
            } else {
                currentSoundResId = R.raw.c012s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C13") == 0) {
            currentImageResId = R.drawable.nota_c013;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c013;
            } else {
                currentSoundResId = R.raw.c013s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C14") == 0) {
            currentImageResId = R.drawable.nota_c014;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c014;
            } else {
                currentSoundResId = R.raw.c014s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C15") == 0) {
            currentImageResId = R.drawable.nota_c015;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c015;
            } else {
                currentSoundResId = R.raw.c015s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C16") == 0) {
            currentImageResId = R.drawable.nota_c016;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c016;
            } else {
                currentSoundResId = R.raw.c016s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C17") == 0) {
            currentImageResId = R.drawable.nota_c017;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c017;
            } else {
                currentSoundResId = R.raw.c017s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C18") == 0) {
            currentImageResId = R.drawable.nota_c018;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c018;
            } else {
                currentSoundResId = R.raw.c018s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C19") == 0) {
            currentImageResId = R.drawable.nota_c019;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c019;
            } else {
                currentSoundResId = R.raw.c019s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C20") == 0) {
            currentImageResId = R.drawable.nota_c020;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c020;
            } else {
                currentSoundResId = R.raw.c020s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C21") == 0) {
            currentImageResId = R.drawable.nota_c021;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c021;
            } else {
                currentSoundResId = R.raw.c021s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C22") == 0) {
            currentImageResId = R.drawable.nota_c022;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c022;
            } else {
                currentSoundResId = R.raw.c022s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C23") == 0) {
            currentImageResId = R.drawable.nota_c023;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c023;
            } else {
                currentSoundResId = R.raw.c023s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C24") == 0) {
            currentImageResId = R.drawable.nota_c024;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c024;
            } else {
                currentSoundResId = R.raw.c024s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C25") == 0) {
            currentImageResId = R.drawable.nota_c025;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c025;
            } else {
                currentSoundResId = R.raw.c025s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C26") == 0) {
            currentImageResId = R.drawable.nota_c026;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c026;
            } else {
                currentSoundResId = R.raw.c026s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C27") == 0) {
            currentImageResId = R.drawable.nota_c027;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c027;
            } else {
                currentSoundResId = R.raw.c027s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C28") == 0) {
            currentImageResId = R.drawable.nota_c028;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c028;
            } else {
                currentSoundResId = R.raw.c028s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C29") == 0) {
            currentImageResId = R.drawable.nota_c029;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c029;
            } else {
                currentSoundResId = R.raw.c029s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C30") == 0) {
            currentImageResId = R.drawable.nota_c030;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c030;
            } else {
                currentSoundResId = R.raw.c030s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C31") == 0) {
            // C31 to C34 have no S counterpart. An S31 scan is not in the chain at all, while C31
            // is.
            currentImageResId = R.drawable.nota_c031;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c031;
            } else {
                currentSoundResId = R.raw.c031s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C32") == 0) {
            currentImageResId = R.drawable.nota_c032;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c032;
            } else {
                currentSoundResId = R.raw.c032s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C33") == 0) {
            currentImageResId = R.drawable.nota_c033;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c033;
            } else {
                currentSoundResId = R.raw.c033s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else if(text.compareTo("C34") == 0) {
            // C34 is the last code in the chain; after it only the toast branch remains.
            currentImageResId = R.drawable.nota_c034;
            noteImageView.post(new Runnable() {
                @Override
                public void run() {
                    noteImageView.setImageResource(currentImageResId);
                }
            });
            if (this.soundType.equals(this.getString(R.string.z_games_options_soundtype_neutro))) {
                //Som neutro está sendo utilizado
                currentSoundResId = R.raw.c034;
            } else {
                currentSoundResId = R.raw.c034s;
            }
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getBaseContext(), currentSoundResId);
            playSound();
        }
        else {
            // Text that matches no card only shows this toast. currentImageResId,
            // currentSoundResId and the playing sound stay as they were, so the play button still
            // replays the last valid card.
            Toast.makeText(this, "Invalid Code.", Toast.LENGTH_SHORT).show();
        }

        // new Handler() binds to the Looper of the thread that calls handleResult, and the delayed
        // resume runs on that thread.
        Handler handler = new Handler();
        // The one-second delay holds off the next read, so the same card, still in front of the
        // camera, cannot be handled again before a second has passed. After the resume, the
        // scanner passes the next decoded text to handleResult.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(ReadingFigurasCardsActivity.this); // Resume the preview after one second.
            }
        }, 1000);
    }

    /**
     * Registers the activity for results, starts the camera and puts an unprepared player in
     * mediaPlayer. The empty player gives the first scan's release call and the play button's stop
     * call an object to act on, and the first scan replaces it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
        // Each resume creates a new player, since onPause has released and cleared the previous
        // one.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Gives up both camera and player, and onResume rebuilds them, so a screen in the background
     * neither scans nor plays.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();          // Stop camera on pause
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field after release marks the player as gone; the null check in the
            // play button's listener relies on this.
            mediaPlayer = null;
        }
    }
}
