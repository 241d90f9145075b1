/*
 * Runs a rhythm-reading exercise screen. Grids show rows of note cards, and tapping a card appends
 * that Note to the shared CardRegistry singleton and redraws the CardListFragment held in
 * notesContainer; the play button then sounds the registry cards one after another. onCreate wires
 * the views and listeners and reads the deck type and sound type from the launching Intent. It
 * must then call loadNotes before fillSelection and the grid setup method chosen by deckType,
 * because those read the group lists that loadNotes fills. Playback state is shared by
 * playSequence, the play button and onPause through playingIndex and sequencePlayers, where a
 * playingIndex of -1 means nothing is sounding.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.cards.CardListFragment;
import com.pack.fejao.ouvidoastuto.games.CardImageAdapter;

import java.util.ArrayList;

/**
 * The cards built so far live in the CardRegistry singleton rather than in this activity, while
 * the group lists and grids are rebuilt from scratch in every onCreate from the fresh field
 * initialisers below.
 */
public class ReadingFrasesNormalActivity extends AppCompatActivity {

    /**
     * Found by R.id.notesContainer, the same id that showFragment replaces into, so this frame is
     * where the card list fragment is shown.
     */
    FrameLayout notesContainer;
    /**
     * simpleGrid1 to simpleGrid7 each display the simpleGroup list with the same number. A grid
     * gets a column layout and an adapter only when its number is at most level and deckType is 0
     * or 2; otherwise it keeps whatever the layout file gives it.
     */
    GridView simpleGrid1;
    GridView simpleGrid2;
    GridView simpleGrid3;
    GridView simpleGrid4;
    GridView simpleGrid5;
    GridView simpleGrid6;
    GridView simpleGrid7;

    /**
     * compoundGrid1 to compoundGrid7 each display the compoundGroup list with the same number.
     * They are filled only when deckType is 1 or 2 and their number is at most level.
     */
    GridView compoundGrid1;
    GridView compoundGrid2;
    GridView compoundGrid3;
    GridView compoundGrid4;
    GridView compoundGrid5;
    GridView compoundGrid6;
    GridView compoundGrid7;
    Button eraseButton;
    Button playButton;
    /**
     * Holds one player per registry card for the playback in progress, in registry order. A slot
     * becomes null once its player completes and is released, or when onPause frees it. The array
     * is null until the first playSequence call, and onPause only touches it while playingIndex is
     * not -1.
     */
    MediaPlayer[] sequencePlayers;

    /**
     * Rows of simple notes dealt by loadNotes: groups 1 to 4 hold three notes each, groups 5 and 6
     * four each, and group 7 five, so group 7 is the longest simple row. The lists are only ever
     * appended to, so loadNotes must run exactly once per activity instance or every row would
     * repeat its cards.
     */
    ArrayList<Note> simpleGroup1 = new ArrayList<>();
    ArrayList<Note> simpleGroup2 = new ArrayList<>();
    ArrayList<Note> simpleGroup3 = new ArrayList<>();
    ArrayList<Note> simpleGroup4 = new ArrayList<>();
    ArrayList<Note> simpleGroup5 = new ArrayList<>();
    ArrayList<Note> simpleGroup6 = new ArrayList<>();
    ArrayList<Note> simpleGroup7 = new ArrayList<>();

    /**
     * Rows of compound notes dealt by loadNotes, holding 5, 6, 5, 5, 5, 3 and 4 notes for groups 1
     * to 7. Group 2 is the longest row of either kind, which is why most compound and mixed
     * layouts size their columns from compoundGroup2.
     */
    ArrayList<Note> compoundGroup1 = new ArrayList<>();
    ArrayList<Note> compoundGroup2 = new ArrayList<>();
    ArrayList<Note> compoundGroup3 = new ArrayList<>();
    ArrayList<Note> compoundGroup4 = new ArrayList<>();
    ArrayList<Note> compoundGroup5 = new ArrayList<>();
    ArrayList<Note> compoundGroup6 = new ArrayList<>();
    ArrayList<Note> compoundGroup7 = new ArrayList<>();

    /**
     * Union of the groups allowed by level and deckType, rebuilt by fillSelection. At level 7 with
     * deckType 2 it holds 3 + 3 + 3 + 3 + 4 + 4 + 5 = 25 simple notes followed by 5 + 6 + 5 + 5 +
     * 5 + 3 + 4 = 33 compound ones, 58 in all.
     */
    ArrayList<Note> selectedNotes = new ArrayList<>();

    ArrayList<Note> spareList1 = new ArrayList<>();
    ArrayList<Note> spareList2 = new ArrayList<>();
    ArrayList<Note> spareList3 = new ArrayList<>();

    /**
     * Created empty in onCreate and released in onDestroy, so it exists for the whole life of the
     * activity.
     */
    MediaPlayer idlePlayer;

    /**
     * Number of groups shown, expected in the range 1 to 7. Every switch and if-chain on it lacks
     * a branch for other values, so any other level leaves selectedNotes empty and the grids
     * without adapters. Nothing in this class assigns it, so the level 7 branches are the ones
     * that run here.
     */
    int level = 7;
    /**
     * Selects the deck: 0 shows simple rows, 1 compound rows and 2 both kinds interleaved. It is
     * read from the Intent extra deckEscolhido in onCreate.
     */
    int deckType = 0;
    /**
     * Compared in loadNotes with the z_games_options_soundtype_neutro string resource to choose
     * between two sets of raw sound resources. It is replaced by the Intent extra tipoSomEscolhido
     * whenever the Intent carries extras.
     */
    String soundType = "";

    /**
     * Is -1 while idle. Otherwise it counts the sequence players that have completed, starting at
     * 0 when playSequence begins. Because the play button only starts playback while this is -1, a
     * second sequence can never be started on top of a running one.
     */
    int playingIndex = -1;

    /**
     * Replaces whatever fragment currently sits in notesContainer with the given one, under the
     * tag fragment. commit only schedules the transaction, so the fragment is attached on a later
     * pass of the main thread, not before this method returns.
     */
    private void showFragment(Fragment fragment) {
        this.getSupportFragmentManager().beginTransaction().replace(R.id.notesContainer, fragment, "fragment").commit();
    }

    /**
     * Clears selectedNotes, then appends groups 1 up to level in ascending order, with all simple
     * groups before all compound ones when deckType is 2. For example, level 2 with deckType 2
     * gives simpleGroup1, simpleGroup2, compoundGroup1, compoundGroup2, which is 3 + 3 + 5 + 6 =
     * 17 notes. A deckType outside 0 to 2 adds nothing. It copies the groups as they stand, so it
     * must run after loadNotes.
     */
    public void fillSelection() {
        selectedNotes.clear();
        switch(level) {
            case 1:
                // Within each level, deckType 0 takes only simple groups, 1 only compound groups
                // and 2 both, simple first.
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(compoundGroup1);
                }
                break;

            // Each higher level repeats the previous case and adds one more group of each kind in
            // use. Level 2 with deckType 0, for instance, yields 3 + 3 = 6 simple notes.
            case 2:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                }
                break;

            case 3:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                }
                break;

            case 4:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                }

                break;

            // From level 5 the simple rows grow: simpleGroup5 adds four notes, so level 5 with
            // deckType 0 yields 3 × 4 + 4 = 16 notes.
            case 5:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                }

                break;

            case 6:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                    selectedNotes.addAll(simpleGroup6);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                    selectedNotes.addAll(compoundGroup6);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                    selectedNotes.addAll(simpleGroup6);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                    selectedNotes.addAll(compoundGroup6);
                }

                break;

            // With level left at 7, this is the case that runs. It takes all seven groups of each
            // kind in use: 25 simple notes, 33 compound notes, or 58 for both.
            case 7:
                if (deckType == 0) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                    selectedNotes.addAll(simpleGroup6);
                    selectedNotes.addAll(simpleGroup7);
                }
                else if (deckType == 1) {
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                    selectedNotes.addAll(compoundGroup6);
                    selectedNotes.addAll(compoundGroup7);
                } else if (deckType == 2) {
                    selectedNotes.addAll(simpleGroup1);
                    selectedNotes.addAll(simpleGroup2);
                    selectedNotes.addAll(simpleGroup3);
                    selectedNotes.addAll(simpleGroup4);
                    selectedNotes.addAll(simpleGroup5);
                    selectedNotes.addAll(simpleGroup6);
                    selectedNotes.addAll(simpleGroup7);
                    selectedNotes.addAll(compoundGroup1);
                    selectedNotes.addAll(compoundGroup2);
                    selectedNotes.addAll(compoundGroup3);
                    selectedNotes.addAll(compoundGroup4);
                    selectedNotes.addAll(compoundGroup5);
                    selectedNotes.addAll(compoundGroup6);
                    selectedNotes.addAll(compoundGroup7);
                }

                break;

            // Levels outside 1 to 7 fall here, leaving selectedNotes empty after the clear at the
            // top.
            default:
                break;
        }

    }

    /**
     * Lays out the simple rows for deckType 0. For each group up to level it sets the column
     * width, sets one column per note so the whole group fits on one row, marks the grid for a new
     * layout and attaches a CardImageAdapter over the group list. The group sizes feed the
     * divisions and column counts, so loadNotes must run first.
     */
    public void setupSimpleGrids() {
        if (level == 1) {
            // Groups 1 to 4 each hold three notes, so giving each column a third of the screen
            // width makes a row span the screen exactly. On a 1080 pixel screen each column is 360
            // pixels. In levels 1 to 4 the grid's own width is not set, so it stays as the layout
            // file defines it.
            int width = getResources().getDisplayMetrics().widthPixels;
            width /= 3;
            simpleGrid1.setColumnWidth(width);
            // One column per note keeps the whole group on a single row instead of wrapping onto a
            // second one.
            simpleGrid1.setNumColumns(simpleGroup1.size());
            // forceLayout marks the grid as needing measure and layout on the next pass, so the
            // new column width and count are applied rather than the old ones.
            simpleGrid1.forceLayout();
            // Each setup call builds a new adapter over the live group list, replacing any adapter
            // the grid had before.
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));
        } else if (level == 2) {
            // Levels 2 to 4 repeat the level 1 steps for each extra row, using the same one-third
            // column width because every group up to 4 has three notes. Level 4, for example,
            // fills simpleGrid1 to simpleGrid4 with 360 pixel columns on a 1080 pixel screen.
            int width = getResources().getDisplayMetrics().widthPixels;
            width /= 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));
        } else if (level == 3) {
            int width = getResources().getDisplayMetrics().widthPixels;
            width /= 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));
        } else if (level == 4) {
            int width = getResources().getDisplayMetrics().widthPixels;
            width /= 3;
            simpleGrid1.setColumnWidth(width);
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(width);
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(width);
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(width);
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));
        } else if (level == 5) {
            // From level 5 the rows differ in length. The column width becomes the screen width
            // divided by the longest row shown, the four-note simpleGroup5, and each grid is sized
            // to its own note count times that width, so cards keep one size across rows. A group
            // of size zero would make this division throw ArithmeticException.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= simpleGroup5.size();
            int width = 0;
            simpleGrid1.setColumnWidth(itemWidth);
            // width is recomputed for each row from that row's note count. At level 5 on a 1080
            // pixel screen, columns are 1080 / 4 = 270 pixels and this three-note row becomes 3 ×
            // 270 = 810 pixels wide.
            width = itemWidth * simpleGroup1.size();
            // Writing into the existing layout params changes the width used at the next layout,
            // and forceLayout below makes sure that layout happens. This depends on the grid
            // already carrying layout params from the inflated layout.
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            // simpleGroup5 is the divisor row, so its grid comes out at 4 × 270 = 1080 pixels on a
            // 1080 pixel screen and spans the full width.
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));
        } else if (level == 6) {
            // simpleGroup6 also holds four notes, so the divisor is the same as at level 5 and
            // columns stay at a quarter of the screen width.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= simpleGroup6.size();
            int width = 0;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            simpleGrid6.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup6.size();
            simpleGrid6.getLayoutParams().width = width;
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));


        } else if (level == 7) {
            // simpleGroup7, with five notes, is now the longest row, so each column is a fifth of
            // the screen. On a 1080 pixel screen that is 216 pixels, giving 648 pixels for
            // three-note rows, 864 for four-note rows and 1080 for group 7. Integer division drops
            // any remainder: on a 1082 pixel screen, 1082 / 5 = 216 still, leaving 2 pixels unused
            // at the end of the longest row.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= simpleGroup7.size();
            int width = 0;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            simpleGrid6.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup6.size();
            simpleGrid6.getLayoutParams().width = width;
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            simpleGrid7.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup7.size();
            simpleGrid7.getLayoutParams().width = width;
            simpleGrid7.setNumColumns(simpleGroup7.size());
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));
        }
    }

    /**
     * Applies the same per-row steps as setupSimpleGrids to the compound groups, for deckType 1.
     * Level 1 divides the screen by compoundGroup1 and leaves the grid width from the layout.
     * Every higher level divides by the six-note compoundGroup2 and sets each grid's width to its
     * note count times that column width.
     */
    public void setupCompoundGrids() {
        if (level == 1) {
            // compoundGroup1 holds five notes, so on a 1080 pixel screen each column is 216 pixels
            // and the five columns fill the width.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup1.size();
            compoundGrid1.setColumnWidth(itemWidth);
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));
        } else if (level == 2) {
            // compoundGroup2 has six notes against five in group 1, so columns become a sixth of
            // the screen. On a 1080 pixel screen that is 180 pixels, making compoundGrid1 900
            // pixels wide and compoundGrid2 the full 1080.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width = 0;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));
        } else if (level == 3) {
            // The divisor stays compoundGroup2 as more rows are added, because no later compound
            // group has more than six notes. At 180 pixels per column on a 1080 pixel screen, the
            // five-note compoundGrid3 is 900 pixels wide.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width = 0;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

        } else if (level == 4) {
            // Adds compoundGrid4 with the same 180 pixel columns; its five notes give a 900 pixel
            // grid on a 1080 pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

        } else if (level == 5) {
            // Level 5 adds compoundGrid5, another five-note row, so it too comes out at 900 pixels
            // on a 1080 pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

        } else if (level == 6) {
            // Level 6 adds the three-note compoundGroup6, whose grid is only 3 × 180 = 540 pixels
            // wide on a 1080 pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            compoundGrid6.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup6.size();
            compoundGrid6.getLayoutParams().width = width;
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

        } else if (level == 7) {
            // With 180 pixel columns on a 1080 pixel screen, group 6 gets 540 pixels and the
            // four-note group 7 gets 720 pixels, while only group 2 fills the whole width.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            compoundGrid6.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup6.size();
            compoundGrid6.getLayoutParams().width = width;
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            compoundGrid7.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup7.size();
            compoundGrid7.getLayoutParams().width = width;
            compoundGrid7.setNumColumns(compoundGroup7.size());
            compoundGrid7.forceLayout();
            compoundGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));

        }
    }

    /**
     * Lays out simple and compound rows together for deckType 2. It interleaves them as simple row
     * N then compound row N for each N up to level, all sharing one column width so cards match in
     * size. Level 1 divides the screen by compoundGroup1's five notes. Levels 2 to 7 divide by
     * compoundGroup2's six notes, the longest row of either kind. Unlike the other two setup
     * methods, every level here sets each grid's width explicitly.
     */
    public void setupMixedGrids() {
        if (level == 1) {
            // On a 1080 pixel screen columns are 216 pixels, so simpleGrid1 becomes 3 × 216 = 648
            // pixels and compoundGrid1 5 × 216 = 1080.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup1.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));
        } else if (level == 2) {
            // The six-note compoundGroup2 sets 180 pixel columns on a 1080 pixel screen. The
            // three-note simple rows become 540 pixels and compoundGrid1 900.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));
        } else if (level == 3) {
            // Level 3 adds the third simple and compound pair with the same 180 pixel column,
            // giving 540 and 900 pixels on a 1080 pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

        } else if (level == 4) {
            // Level 4 adds the fourth pair; the three-note simpleGroup4 and five-note
            // compoundGroup4 come out at 540 and 900 pixels on a 1080 pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

        } else if (level == 5) {
            // The rows still share the sixth-of-the-screen column from compoundGroup2, so on a
            // 1080 pixel screen the four-note simpleGroup5 becomes 720 pixels and compoundGroup5
            // 900.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

        } else if (level == 6) {
            // Level 6 adds simpleGroup6 and compoundGroup6 as the sixth pair. The three-note
            // compound row gets 3 × 180 = 540 pixels and the four-note simple row 720 on a 1080
            // pixel screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            simpleGrid6.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup6.size();
            simpleGrid6.getLayoutParams().width = width;
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            compoundGrid6.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup6.size();
            compoundGrid6.getLayoutParams().width = width;
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

        } else if (level == 7) {
            // All fourteen grids share the 180 pixel column from compoundGroup2 on a 1080 pixel
            // screen. No simple group has more than five notes, so the widest simple row is 5 ×
            // 180 = 900 pixels and never exceeds the screen.
            int itemWidth = getResources().getDisplayMetrics().widthPixels;
            itemWidth /= compoundGroup2.size();
            int width = 0;
            simpleGrid1.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup1.size();
            simpleGrid1.getLayoutParams().width = width;
            simpleGrid1.setNumColumns(simpleGroup1.size());
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            compoundGrid1.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup1.size();
            compoundGrid1.getLayoutParams().width = width;
            compoundGrid1.setNumColumns(compoundGroup1.size());
            compoundGrid1.forceLayout();
            compoundGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            simpleGrid2.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup2.size();
            simpleGrid2.getLayoutParams().width = width;
            simpleGrid2.setNumColumns(simpleGroup2.size());
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            compoundGrid2.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup2.size();
            compoundGrid2.getLayoutParams().width = width;
            compoundGrid2.setNumColumns(compoundGroup2.size());
            compoundGrid2.forceLayout();
            compoundGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            simpleGrid3.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup3.size();
            simpleGrid3.getLayoutParams().width = width;
            simpleGrid3.setNumColumns(simpleGroup3.size());
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            compoundGrid3.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup3.size();
            compoundGrid3.getLayoutParams().width = width;
            compoundGrid3.setNumColumns(compoundGroup3.size());
            compoundGrid3.forceLayout();
            compoundGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            simpleGrid4.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup4.size();
            simpleGrid4.getLayoutParams().width = width;
            simpleGrid4.setNumColumns(simpleGroup4.size());
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            compoundGrid4.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup4.size();
            compoundGrid4.getLayoutParams().width = width;
            compoundGrid4.setNumColumns(compoundGroup4.size());
            compoundGrid4.forceLayout();
            compoundGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            simpleGrid5.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup5.size();
            simpleGrid5.getLayoutParams().width = width;
            simpleGrid5.setNumColumns(simpleGroup5.size());
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            compoundGrid5.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup5.size();
            compoundGrid5.getLayoutParams().width = width;
            compoundGrid5.setNumColumns(compoundGroup5.size());
            compoundGrid5.forceLayout();
            compoundGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            simpleGrid6.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup6.size();
            simpleGrid6.getLayoutParams().width = width;
            simpleGrid6.setNumColumns(simpleGroup6.size());
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            compoundGrid6.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup6.size();
            compoundGrid6.getLayoutParams().width = width;
            compoundGrid6.setNumColumns(compoundGroup6.size());
            compoundGrid6.forceLayout();
            compoundGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            // simpleGroup7's five notes make this the widest simple grid, at 900 pixels on a 1080
            // pixel screen.
            simpleGrid7.setColumnWidth(itemWidth);
            width = itemWidth * simpleGroup7.size();
            simpleGrid7.getLayoutParams().width = width;
            simpleGrid7.setNumColumns(simpleGroup7.size());
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));

            // compoundGrid7 is the last row laid out; its four notes at 180 pixels give a 720
            // pixel grid.
            compoundGrid7.setColumnWidth(itemWidth);
            width = itemWidth * compoundGroup7.size();
            compoundGrid7.getLayoutParams().width = width;
            compoundGrid7.setNumColumns(compoundGroup7.size());
            compoundGrid7.forceLayout();
            compoundGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));
        }
    }

    /**
     * Plays every card in CardRegistry in order. Each registry item is a Pair whose second element
     * is a Note. A MediaPlayer is built for each card from that card's sound resource. The players are built from the registry
     * as it is at this call, so cards added or erased during playback do not change the sequence
     * already playing.
     */
    public void playSequence() {
        // The count is read once. The completion listeners compare against this captured value,
        // not the live registry size, so cards added mid-playback do not delay the reset to idle.
        int limit = CardRegistry.getInstance().getItems().size();

        // An empty registry starts nothing and leaves playingIndex at -1, so the play button stays
        // usable.
        if (limit > 0) {
            playingIndex = 0;
            // A fresh array is made for each playback. By the time playback can start again, every
            // slot of the previous array has been released, either by its completion listener or
            // by onPause.
            sequencePlayers = new MediaPlayer[limit];
            for (int i = 0; i < limit; i++) {
                // MediaPlayer.create builds a ready-to-start player from the card's raw sound
                // resource. All players are made up front so that the chain below can link them
                // before the first one starts.
                sequencePlayers[i] = MediaPlayer.create(this.getBaseContext(), CardRegistry.getInstance().getItems().get(i).second.getSoundResource());
            }

            // Encadeia os players para tocar a sequencia sem pausas
            for (int i = 1; i < limit; i++) {
                // setNextMediaPlayer makes player i start when player i-1 completes, so only
                // player 0 has to be started by hand. With a single card this loop runs zero
                // times.
                sequencePlayers[i-1].setNextMediaPlayer(sequencePlayers[i]);
            }

            for (int i = 0; i < limit; i++) {
                // index is copied into a final local so that each anonymous listener releases its
                // own slot; the loop variable i cannot be captured because it changes.
                final int index = i;
                sequencePlayers[i].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        // With three cards, playingIndex goes 0 → 1 → 2 → 3 as the players finish
                        // in turn. Reaching limit resets it to -1, which lets the play button
                        // start a new sequence.
                        playingIndex++;
                        // Releasing and nulling the slot frees the finished player, and tells
                        // onPause to skip this slot instead of stopping or releasing it a second
                        // time.
                        sequencePlayers[index].release();
                        sequencePlayers[index] = null;
                        if (playingIndex == limit) {
                            playingIndex = -1;
                        }
                    }
                });
            }

            // Starting only the first player is enough; each later player is started by the chain
            // when the one before it completes.
            sequencePlayers[0].start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which look up the grids and buttons in
        // this layout.
        setContentView(R.layout.activity_reading_frases_normal);
        // Shows the up arrow in the action bar; onOptionsItemSelected turns a tap on it into a
        // back press.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this window is visible, so the screen does not turn off
        // between taps or during playback.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_reading_frases_title);

        notesContainer = (FrameLayout) findViewById(R.id.notesContainer);

        // Each cast expects the view under that id in activity_reading_frases_normal to be a
        // GridView; a view of another type under one of these ids would throw ClassCastException
        // here.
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

        // The two buttons that edit and play the sequence; their listeners are set further down.
        eraseButton = (Button) findViewById(R.id.bttErase);
        playButton = (Button) findViewById(R.id.bttPlay);

        idlePlayer = new MediaPlayer();

        // Each grid listener reads the Note at the tapped position, appends it to the shared
        // CardRegistry and asks CardListFragment to redraw. Registry order is the order in which
        // playSequence will later sound the cards.
        simpleGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // getItemAtPosition returns the item the grid's adapter holds at that position.
                // The cast expects a Note, matching the Note lists that the setup methods hand to
                // CardImageAdapter.
                Note item =  (Note) simpleGrid1.getItemAtPosition(position);

                // Because the registry is a singleton, the card stays recorded when this activity
                // is recreated, as long as the process keeps the singleton.
                CardRegistry.getInstance().addItem(item);
                // refreshList is called on the CardListFragment class itself, so this activity
                // needs no reference to the fragment instance in notesContainer.
                CardListFragment.refreshList();
            }
        });

        simpleGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid2.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        simpleGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid3.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        simpleGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid4.getItemAtPosition(position);
                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        simpleGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid5.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        simpleGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid6.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        // simpleGrid7 only receives taps when level is 7 and deckType is 0 or 2, since otherwise
        // it is given no adapter.
        simpleGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) simpleGrid7.getItemAtPosition(position);
                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        // Compound grids append to the same registry as the simple ones, so with deckType 2 one
        // sequence can mix both kinds in tap order.
        compoundGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid1.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid2.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid3.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid4.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid5.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid6.getItemAtPosition(position);

                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });
        compoundGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Note item =  (Note) compoundGrid7.getItemAtPosition(position);


                CardRegistry.getInstance().addItem(item);
                CardListFragment.refreshList();
            }
        });

        // Removes only the most recently added card, at index size - 1. The size check stops an
        // empty registry from being asked to remove index -1. The list is redrawn only when
        // something was actually removed.
        eraseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CardRegistry.getInstance().getItems().size() > 0) {
                    CardRegistry.getInstance().removeItem(CardRegistry.getInstance().getItems().size() - 1);
                    CardListFragment.refreshList();
                }
            }
        });

        // Taps are ignored while a sequence plays, because playingIndex is -1 only when idle.
        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (playingIndex == -1) {
                    playSequence();
                }
            }
        });

        // Only on a fresh start is the registry emptied and the list fragment added. After a
        // recreation with saved state, the fragment manager restores the fragment itself and the
        // registry keeps the cards built so far.
        if (savedInstanceState == null) {
            CardRegistry.getInstance().getItems().clear();
            showFragment(CardListFragment.newInstance());
        }

        // The extras are read before loadNotes because soundType picks the sound resources and
        // deckType picks which setup method runs below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent, which selects the simple deck.
            deckType = extras.getInt("deckEscolhido");
            soundType = extras.getString("tipoSomEscolhido");
        }

        // The order matters. loadNotes fills the groups that fillSelection copies and the setup
        // methods measure; calling a setup method first would divide by a group size of zero.
        loadNotes();
        fillSelection();
        // Any deckType other than 0, 1 or 2 leaves every grid without an adapter, so no cards
        // appear to tap.
        if (deckType == 0) {
            setupSimpleGrids();
        }
        else if (deckType == 1) {
            setupCompoundGrids();
        }
        else if (deckType == 2) {
            setupMixedGrids();
        }
    }

    /**
     * Routes the action bar up arrow, android.R.id.home, through onBackPressed so it behaves like
     * the system back key; other items get the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees the player now sounding and the later ones waiting in the chain, each
        // whose slot has not already been cleared by its completion listener.
        if (playingIndex != -1) {
            for (int i = 0; i < sequencePlayers.length; i++) {
                if (sequencePlayers[i] != null) {
                    sequencePlayers[i].stop();
                    sequencePlayers[i].release();
                    sequencePlayers[i] = null;
                }
            }
        }
        // Reset in every case so the play button works again when the activity returns. The
        // released players cannot be resumed, so the next play restarts the sequence from the
        // first card.
        playingIndex = -1;
    }

    /**
     * Releases the player created in onCreate; a released MediaPlayer must not be used again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        idlePlayer.release();
    }

    /**
     * Only defers to the superclass. Playback is not restarted here, so a sequence stopped in
     * onPause stays stopped until the play button is tapped again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the full lists of 30 simple and 34 compound notes, then deals them into the fourteen
     * group lists. The sound type chooses between two parallel sets of raw resources, while the
     * numbers, labels, drawables and last argument match in both sets. Groups are only appended
     * to, so this must run once on empty lists, and before fillSelection and the grid setup
     * methods.
     */
    public void loadNotes() {
        ArrayList<Note> rawSNotes = new ArrayList<Note>();

        // A soundType equal to the z_games_options_soundtype_neutro string picks the raw files
        // without a trailing s; any other value picks the ones ending in s.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // Each Note takes a number, a label, a drawable, a raw sound resource and a final int.
            // The numbers run 1 to 30 for simple notes and 31 to 64 for compound ones, so the two
            // lists never share a number.
            rawSNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            rawSNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            rawSNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            rawSNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            rawSNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            rawSNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            rawSNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            rawSNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            rawSNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            rawSNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            rawSNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            rawSNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            rawSNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            rawSNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            rawSNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            rawSNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            rawSNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            rawSNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            rawSNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            rawSNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            rawSNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            rawSNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            rawSNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            rawSNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            rawSNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            rawSNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            rawSNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            rawSNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            rawSNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            rawSNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));

        } else {
            // These are the same notes as above with only the sound resource swapped, so the
            // groups dealt below hold the same cards whichever sound type is chosen.
            rawSNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            rawSNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            rawSNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            rawSNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            rawSNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            rawSNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            rawSNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            rawSNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            rawSNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            rawSNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            rawSNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            rawSNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            rawSNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            rawSNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            rawSNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            rawSNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            rawSNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            rawSNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            rawSNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            rawSNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            rawSNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            rawSNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            rawSNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            rawSNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            rawSNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            rawSNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            rawSNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            rawSNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            rawSNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            rawSNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        ArrayList<Note> rawCNotes = new ArrayList<Note>();

        // The same sound type test picks between the two sets of compound sound files, so simple
        // and compound notes always use matching sets.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            rawCNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            rawCNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            rawCNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            rawCNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            rawCNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            rawCNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            rawCNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            rawCNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            rawCNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            rawCNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            rawCNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            rawCNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            rawCNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            rawCNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            rawCNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            rawCNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            rawCNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            rawCNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            rawCNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            rawCNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            rawCNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            rawCNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            rawCNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            rawCNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            rawCNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            rawCNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            rawCNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            rawCNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            rawCNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            rawCNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            rawCNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            rawCNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            rawCNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            rawCNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        } else {
            rawCNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            rawCNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            rawCNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            rawCNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            rawCNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            rawCNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            rawCNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            rawCNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            rawCNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            rawCNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            rawCNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            rawCNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            rawCNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            rawCNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            rawCNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            rawCNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            rawCNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            rawCNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            rawCNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            rawCNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            rawCNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            rawCNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            rawCNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            rawCNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            rawCNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            rawCNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            rawCNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            rawCNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            rawCNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            rawCNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            rawCNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            rawCNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            rawCNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            rawCNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }

        // Simple groups 1 to 4 take consecutive index runs from rawSNotes: 0–2, 3–5, 6–8 and 9–11.
        simpleGroup1.add(rawSNotes.get(0));
        simpleGroup1.add(rawSNotes.get(1));
        simpleGroup1.add(rawSNotes.get(2));

        simpleGroup2.add(rawSNotes.get(3));
        simpleGroup2.add(rawSNotes.get(4));
        simpleGroup2.add(rawSNotes.get(5));

        simpleGroup3.add(rawSNotes.get(6));
        simpleGroup3.add(rawSNotes.get(7));
        simpleGroup3.add(rawSNotes.get(8));

        simpleGroup4.add(rawSNotes.get(9));
        simpleGroup4.add(rawSNotes.get(10));
        simpleGroup4.add(rawSNotes.get(11));

        // Groups 5 and 6 take indices out of order: group 5 is 14, 12, 13, 19 and group 6 is 17,
        // 15, 16, 18. The order added here is the order of the list given to each grid's adapter
        // and copied by fillSelection.
        simpleGroup5.add(rawSNotes.get(14));
        simpleGroup5.add(rawSNotes.get(12));
        simpleGroup5.add(rawSNotes.get(13));
        simpleGroup5.add(rawSNotes.get(19));

        simpleGroup6.add(rawSNotes.get(17));
        simpleGroup6.add(rawSNotes.get(15));
        simpleGroup6.add(rawSNotes.get(16));
        simpleGroup6.add(rawSNotes.get(18));

        // simpleGroup7 takes the consecutive run 20–24, making it the only five-note simple row
        // and so the divisor for simple layouts at level 7.
        simpleGroup7.add(rawSNotes.get(20));
        simpleGroup7.add(rawSNotes.get(21));
        simpleGroup7.add(rawSNotes.get(22));
        simpleGroup7.add(rawSNotes.get(23));
        simpleGroup7.add(rawSNotes.get(24));

        // Compound groups 1 and 2 take the runs 0–4 and 5–10. The second run holds six notes,
        // which makes compoundGroup2 the longest row used for column sizing.
        compoundGroup1.add(rawCNotes.get(0));
        compoundGroup1.add(rawCNotes.get(1));
        compoundGroup1.add(rawCNotes.get(2));
        compoundGroup1.add(rawCNotes.get(3));
        compoundGroup1.add(rawCNotes.get(4));

        compoundGroup2.add(rawCNotes.get(5));
        compoundGroup2.add(rawCNotes.get(6));
        compoundGroup2.add(rawCNotes.get(7));
        compoundGroup2.add(rawCNotes.get(8));
        compoundGroup2.add(rawCNotes.get(9));
        compoundGroup2.add(rawCNotes.get(10));

        // Groups 3, 4 and 5 take the five-note runs 11–15, 16–20 and 21–25.
        compoundGroup3.add(rawCNotes.get(11));
        compoundGroup3.add(rawCNotes.get(12));
        compoundGroup3.add(rawCNotes.get(13));
        compoundGroup3.add(rawCNotes.get(14));
        compoundGroup3.add(rawCNotes.get(15));

        compoundGroup4.add(rawCNotes.get(16));
        compoundGroup4.add(rawCNotes.get(17));
        compoundGroup4.add(rawCNotes.get(18));
        compoundGroup4.add(rawCNotes.get(19));
        compoundGroup4.add(rawCNotes.get(20));

        compoundGroup5.add(rawCNotes.get(21));
        compoundGroup5.add(rawCNotes.get(22));
        compoundGroup5.add(rawCNotes.get(23));
        compoundGroup5.add(rawCNotes.get(24));
        compoundGroup5.add(rawCNotes.get(25));

        // compoundGroup6 takes indices 26, 29, 27 and compoundGroup7 takes 31, 30, 32, 33, each in
        // that order.
        compoundGroup6.add(rawCNotes.get(26));
        compoundGroup6.add(rawCNotes.get(29));
        compoundGroup6.add(rawCNotes.get(27));

        compoundGroup7.add(rawCNotes.get(31));
        compoundGroup7.add(rawCNotes.get(30));
        compoundGroup7.add(rawCNotes.get(32));
        compoundGroup7.add(rawCNotes.get(33));

    }

}
