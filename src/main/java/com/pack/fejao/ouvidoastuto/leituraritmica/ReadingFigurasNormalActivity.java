/*
 * Shows notes as tappable cards in up to seven rows of simple notes and seven rows of composite
 * ones, and plays a note's sound when its card is tapped. onCreate reads the chosen deck and sound
 * type from the intent extras. loadNotes then builds the notes and splits them into one list per
 * row, and buildDisplayList gathers the chosen deck's rows into one list. One of three setup
 * methods then sizes each row's GridView and gives it an adapter over that row's list. Each grid's
 * click listener stores the tapped Note and calls playSelectedNote, which shares one MediaPlayer
 * field with onPause and onDestroy.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.games.CardImageAdapter;

import java.util.ArrayList;

/**
 * The activity keeps all its state in package-private fields: the fourteen grids, the fourteen row
 * lists they display, the chosen deck and sound type, the tapped note and the single player. Rows
 * are numbered 1 to 7 in each deck, and list N feeds grid N of the same deck. stageCount says how
 * many of those rows the build and setup methods use; at its initial 7 they use all of them.
 */
public class ReadingFigurasNormalActivity extends AppCompatActivity {

    /**
     * Row grids for the simple deck, found by id in onCreate; simpleGridN shows simpleListN. A
     * grid whose deck or row is not set up gets no adapter and shows no cards.
     */
    GridView simpleGrid1, simpleGrid2, simpleGrid3, simpleGrid4, simpleGrid5, simpleGrid6, simpleGrid7;
    /**
     * Row grids for the composite deck, paired with compositeList1 to compositeList7 by number. In
     * the mixed deck, row N of both sets is filled together.
     */
    GridView compositeGrid1, compositeGrid2, compositeGrid3, compositeGrid4, compositeGrid5, compositeGrid6, compositeGrid7;

    RelativeLayout gridLayout;
    /**
     * Written by a grid's click listener just before playSelectedNote reads it, so it holds the
     * last tapped card; it stays null until the first tap.
     */
    Note selectedNote;
    /**
     * The one player shared by playSelectedNote, onPause and onDestroy. It starts as an idle
     * player created in onCreate, is replaced on each tap, and is null after a pause that stopped
     * a sounding note.
     */
    MediaPlayer mediaPlayer;

    // Inicializa a variável com o número de divisões de compasso\etapas
    int stageCount = 7;

    // 0 = Simples; 1 = Composto; 2 = Misto
    int deck = 0;

    /**
     * Sound type chosen on the previous screen, read from the tipoSomEscolhido extra. loadNotes
     * compares it with the neutral option's string resource to choose between two sets of sound
     * resources. It must therefore be set before loadNotes runs, and must not be null then, since
     * equals is called on it.
     */
    String soundType = "";


    // Array Lists das notas simples
    ArrayList<Note> simpleList1 = new ArrayList<>();
    ArrayList<Note> simpleList2 = new ArrayList<>();
    ArrayList<Note> simpleList3 = new ArrayList<>();
    ArrayList<Note> simpleList4 = new ArrayList<>();
    ArrayList<Note> simpleList5 = new ArrayList<>();
    ArrayList<Note> simpleList6 = new ArrayList<>();
    ArrayList<Note> simpleList7 = new ArrayList<>();

    // Array Lists das notas compostas
    ArrayList<Note> compositeList1 = new ArrayList<>();
    ArrayList<Note> compositeList2 = new ArrayList<>();
    ArrayList<Note> compositeList3 = new ArrayList<>();
    ArrayList<Note> compositeList4 = new ArrayList<>();
    ArrayList<Note> compositeList5 = new ArrayList<>();
    ArrayList<Note> compositeList6 = new ArrayList<>();
    ArrayList<Note> compositeList7 = new ArrayList<>();

    // ArrayList com todos os elementos do deck escolhido
    ArrayList<Note> displayList = new ArrayList<>();

    /**
     * Rebuilds displayList from scratch; the clear comes first, so calling it again after
     * stageCount or deck changes gives the new contents instead of appending. For rows 1 to
     * stageCount it appends the chosen deck's lists in row order. The mixed deck gets all simple
     * rows first and then all composite rows, not interleaved. With the lists from loadNotes and
     * stageCount 7, deck 0 yields 3+3+3+3+3+4+5 = 24 notes, deck 1 yields 5+6+5+5+5+3+3 = 32, and
     * deck 2 yields 56.
     */
    public void buildDisplayList() {
        displayList.clear();
        // Each case repeats the same pattern with one more row than the case before. A stageCount
        // outside 1 to 7 matches no case and leaves displayList empty.
        switch (stageCount) {
            case 1:
                // A deck value other than 0, 1 or 2 adds nothing in any case, so the list stays
                // empty.
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                } else if (deck == 2) {
                    // Mixed deck at one stage: the 3 simple notes come first, then the 5 composite
                    // ones, 8 in all.
                    displayList.addAll(simpleList1);
                    displayList.addAll(compositeList1);
                }
                break;
            case 2:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                }
                break;
            case 3:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                }
                break;
            case 4:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                }
                break;
            case 5:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                }
                break;
            case 6:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                    displayList.addAll(simpleList6);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                    displayList.addAll(compositeList6);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                    displayList.addAll(simpleList6);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                    displayList.addAll(compositeList6);
                }
                break;
            case 7:
                if (deck == 0) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                    displayList.addAll(simpleList6);
                    displayList.addAll(simpleList7);
                } else if (deck == 1) {
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                    displayList.addAll(compositeList6);
                    displayList.addAll(compositeList7);
                } else if (deck == 2) {
                    displayList.addAll(simpleList1);
                    displayList.addAll(simpleList2);
                    displayList.addAll(simpleList3);
                    displayList.addAll(simpleList4);
                    displayList.addAll(simpleList5);
                    displayList.addAll(simpleList6);
                    displayList.addAll(simpleList7);
                    displayList.addAll(compositeList1);
                    displayList.addAll(compositeList2);
                    displayList.addAll(compositeList3);
                    displayList.addAll(compositeList4);
                    displayList.addAll(compositeList5);
                    displayList.addAll(compositeList6);
                    displayList.addAll(compositeList7);
                }
                break;
        }
    }

    /**
     * Sizes and fills the simple grids for rows 1 to stageCount. Each row gets one column per
     * note, so a row is a single line of cards, and all rows share one column width so a card is
     * equally wide in every row. It must run after loadNotes: list sizes set the column counts
     * and, for six and seven rows, the divisor of the screen width. A zero divisor from an empty
     * list would make the integer division throw ArithmeticException.
     */
    public void setupSimpleGrids() {
        if (stageCount == 1) {
            int num1 = simpleList1.size();
            // For up to five rows each simple list holds three notes, and a column is a third of
            // the screen width in pixels, e.g. 1080 / 3 = 360. No layout width is set in these
            // branches, so each grid keeps the width its layout gives it.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.setNumColumns(num1);
            // forceLayout only marks the grid for a new layout. Because this runs from onCreate,
            // before the first layout pass, the column settings are applied when the window is
            // first measured.
            simpleGrid1.forceLayout();
            // The adapter is set last, after column count and width, and receives the row's own
            // list. The click listeners in onCreate read items back by position through this
            // adapter.
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));
        } else if (stageCount == 2) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            // Every later row repeats the same steps with its own grid, list and size, using the
            // one shared columnWidth.
            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));
        } else if (stageCount == 3) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));
        } else if (stageCount == 4) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));
        } else if (stageCount == 5) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));
        } else if (stageCount == 6) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int num6 = simpleList6.size();
            // From six rows on, the width is divided by the size of the last row, the longest one,
            // so that row spans the screen. With 1080 px and simpleList6 holding 4 notes, a column
            // is 1080 / 4 = 270 px. Grids 1 to 5 then get 3 × 270 = 810 px and grid 6 gets 4 × 270
            // = 1080 px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num6;

            simpleGrid1.setColumnWidth(columnWidth);
            // Setting the grid's own width to columns × column width makes shorter rows narrower
            // instead of leaving empty space in a full-width grid. The value is written straight
            // into the existing layout params object, which the first layout pass reads.
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.getLayoutParams().width = num5 * columnWidth;
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));

            simpleGrid6.setColumnWidth(columnWidth);
            simpleGrid6.getLayoutParams().width = num6 * columnWidth;
            simpleGrid6.setNumColumns(num6);
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleList6));
        } else if (stageCount == 7) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int num6 = simpleList6.size();
            int num7 = simpleList7.size();
            // Seven rows divide by simpleList7's 5 notes, the longest row: 1080 / 5 = 216 px, so
            // rows 1 to 5 are 648 px wide, row 6 is 864 px and row 7 fills 1080 px. Integer
            // division drops the remainder, so on a 1082 px screen the columns are still 216 px
            // and the longest row ends 2 px short of the edge.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num7;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.getLayoutParams().width = num5 * columnWidth;
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));

            simpleGrid6.setColumnWidth(columnWidth);
            simpleGrid6.getLayoutParams().width = num6 * columnWidth;
            simpleGrid6.setNumColumns(num6);
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleList6));

            simpleGrid7.setColumnWidth(columnWidth);
            simpleGrid7.getLayoutParams().width = num7 * columnWidth;
            simpleGrid7.setNumColumns(num7);
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleList7));
        }
    }

    /**
     * Same scheme as setupSimpleGrids for the composite rows: one column per note and one shared
     * column width. It also needs loadNotes to have run, because an empty divisor list would make
     * the integer division throw ArithmeticException.
     */
    public void setupCompositeGrids() {
        if (stageCount == 1) {
            int num = compositeList1.size();
            // One row: the width is split among compositeList1's 5 notes, 1080 / 5 = 216 px, and
            // the grid keeps the width its layout gives it.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.setNumColumns(num);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));
        } else if (stageCount == 2) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            // From two rows on, the divisor in every branch is compositeList2's size, 6 notes, the
            // longest composite row, so grid 2 spans the screen. With 1080 px, a column is 180 px,
            // grid 1 is 5 × 180 = 900 px and grid 2 is 1080 px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));
        } else if (stageCount == 3) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            int num3 = compositeList3.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num3 * columnWidth;
            compositeGrid3.setNumColumns(num3);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));
        } else if (stageCount == 4) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            int num3 = compositeList3.size();
            int num4 = compositeList4.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num3 * columnWidth;
            compositeGrid3.setNumColumns(num3);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num4 * columnWidth;
            compositeGrid4.setNumColumns(num4);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));
        } else if (stageCount == 5) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            int num3 = compositeList3.size();
            int num4 = compositeList4.size();
            int num5 = compositeList5.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num3 * columnWidth;
            compositeGrid3.setNumColumns(num3);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num4 * columnWidth;
            compositeGrid4.setNumColumns(num4);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num5 * columnWidth;
            compositeGrid5.setNumColumns(num5);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));
        } else if (stageCount == 6) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            int num3 = compositeList3.size();
            int num4 = compositeList4.size();
            int num5 = compositeList5.size();
            int num6 = compositeList6.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num3 * columnWidth;
            compositeGrid3.setNumColumns(num3);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num4 * columnWidth;
            compositeGrid4.setNumColumns(num4);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num5 * columnWidth;
            compositeGrid5.setNumColumns(num5);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));

            compositeGrid6.setColumnWidth(columnWidth);
            compositeGrid6.getLayoutParams().width = num6 * columnWidth;
            compositeGrid6.setNumColumns(num6);
            compositeGrid6.forceLayout();
            compositeGrid6.setAdapter(new CardImageAdapter(this, compositeList6));
        } else if (stageCount == 7) {
            int num1 = compositeList1.size();
            int num2 = compositeList2.size();
            int num3 = compositeList3.size();
            int num4 = compositeList4.size();
            int num5 = compositeList5.size();
            int num6 = compositeList6.size();
            int num7 = compositeList7.size();
            // Seven rows at 180 px per column: rows 1, 3, 4 and 5 are 900 px, row 2 is 1080 px,
            // and rows 6 and 7, with 3 notes each, are 540 px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num1 * columnWidth;
            compositeGrid1.setNumColumns(num1);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num2 * columnWidth;
            compositeGrid2.setNumColumns(num2);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num3 * columnWidth;
            compositeGrid3.setNumColumns(num3);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num4 * columnWidth;
            compositeGrid4.setNumColumns(num4);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num5 * columnWidth;
            compositeGrid5.setNumColumns(num5);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));

            compositeGrid6.setColumnWidth(columnWidth);
            compositeGrid6.getLayoutParams().width = num6 * columnWidth;
            compositeGrid6.setNumColumns(num6);
            compositeGrid6.forceLayout();
            compositeGrid6.setAdapter(new CardImageAdapter(this, compositeList6));

            compositeGrid7.setColumnWidth(columnWidth);
            compositeGrid7.getLayoutParams().width = num7 * columnWidth;
            compositeGrid7.setNumColumns(num7);
            compositeGrid7.forceLayout();
            compositeGrid7.setAdapter(new CardImageAdapter(this, compositeList7));
        }
    }

    /**
     * Fills simple row N and composite row N together for each row up to stageCount, with one
     * column width for all of them, so cards match in width across both decks. Like the other
     * setup methods, it relies on loadNotes for non-empty lists. The local counters are numbered
     * in declaration order, simple sizes first and composite sizes after. The same counter name
     * therefore refers to a different list from one stage branch to the next.
     */
    public void setupMixedGrids() {
        if (stageCount == 1) {
            int num1 = simpleList1.size();
            int num2 = compositeList1.size();
            // One row: the divisor num2 is compositeList1's size, 5, the longer of the two rows.
            // 1080 / 5 = 216 px, so simple row 1 is 3 × 216 = 648 px and composite row 1 is 1080
            // px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num2;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num2 * columnWidth;
            compositeGrid1.setNumColumns(num2);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));
        } else if (stageCount == 2) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = compositeList1.size();
            int num4 = compositeList2.size();
            // From two rows on, the divisor is compositeList2's size, 6 notes, the longest row of
            // either deck. It is held here in num4 and in later branches in num5 to num9. A column
            // of 1080 / 6 = 180 px makes composite row 2 span 1080 px and simple row 1 only 540
            // px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num4;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num3 * columnWidth;
            compositeGrid1.setNumColumns(num3);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num4 * columnWidth;
            compositeGrid2.setNumColumns(num4);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));
        } else if (stageCount == 3) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = compositeList1.size();
            int num5 = compositeList2.size();
            int num6 = compositeList3.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num5;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num4 * columnWidth;
            compositeGrid1.setNumColumns(num4);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num5 * columnWidth;
            compositeGrid2.setNumColumns(num5);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num6 * columnWidth;
            compositeGrid3.setNumColumns(num6);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));
        } else if (stageCount == 4) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = compositeList1.size();
            int num6 = compositeList2.size();
            int num7 = compositeList3.size();
            int num8 = compositeList4.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num6;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num5 * columnWidth;
            compositeGrid1.setNumColumns(num5);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num6 * columnWidth;
            compositeGrid2.setNumColumns(num6);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num7 * columnWidth;
            compositeGrid3.setNumColumns(num7);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num8 * columnWidth;
            compositeGrid4.setNumColumns(num8);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));
        } else if (stageCount == 5) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int num6 = compositeList1.size();
            int num7 = compositeList2.size();
            int num8 = compositeList3.size();
            int num9 = compositeList4.size();
            int num10 = compositeList5.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num7;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num6 * columnWidth;
            compositeGrid1.setNumColumns(num6);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num7 * columnWidth;
            compositeGrid2.setNumColumns(num7);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num8 * columnWidth;
            compositeGrid3.setNumColumns(num8);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num9 * columnWidth;
            compositeGrid4.setNumColumns(num9);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.getLayoutParams().width = num5 * columnWidth;
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num10 * columnWidth;
            compositeGrid5.setNumColumns(num10);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));
        } else if (stageCount == 6) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int num6 = simpleList6.size();
            int num7 = compositeList1.size();
            int num8 = compositeList2.size();
            int num9 = compositeList3.size();
            int num10 = compositeList4.size();
            int num11 = compositeList5.size();
            int num12 = compositeList6.size();
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num8;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num7 * columnWidth;
            compositeGrid1.setNumColumns(num7);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num8 * columnWidth;
            compositeGrid2.setNumColumns(num8);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num9 * columnWidth;
            compositeGrid3.setNumColumns(num9);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num10 * columnWidth;
            compositeGrid4.setNumColumns(num10);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.getLayoutParams().width = num5 * columnWidth;
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num11 * columnWidth;
            compositeGrid5.setNumColumns(num11);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));

            simpleGrid6.setColumnWidth(columnWidth);
            simpleGrid6.getLayoutParams().width = num6 * columnWidth;
            simpleGrid6.setNumColumns(num6);
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleList6));

            compositeGrid6.setColumnWidth(columnWidth);
            compositeGrid6.getLayoutParams().width = num12 * columnWidth;
            compositeGrid6.setNumColumns(num12);
            compositeGrid6.forceLayout();
            compositeGrid6.setAdapter(new CardImageAdapter(this, compositeList6));
        } else if (stageCount == 7) {
            int num1 = simpleList1.size();
            int num2 = simpleList2.size();
            int num3 = simpleList3.size();
            int num4 = simpleList4.size();
            int num5 = simpleList5.size();
            int num6 = simpleList6.size();
            int num7 = simpleList7.size();
            int num8 = compositeList1.size();
            int num9 = compositeList2.size();
            int num10 = compositeList3.size();
            int num11 = compositeList4.size();
            int num12 = compositeList5.size();
            int num13 = compositeList6.size();
            int num14 = compositeList7.size();
            // Seven rows: num9 is compositeList2's size, 6. At 180 px, simple rows 1 to 5 are 540
            // px, simple row 6 is 720 px and simple row 7 is 900 px. Composite rows 1, 3, 4 and 5
            // are 900 px, composite row 2 is 1080 px, and composite rows 6 and 7 are 540 px.
            int columnWidth = getResources().getDisplayMetrics().widthPixels / num9;

            simpleGrid1.setColumnWidth(columnWidth);
            simpleGrid1.getLayoutParams().width = num1 * columnWidth;
            simpleGrid1.setNumColumns(num1);
            simpleGrid1.forceLayout();
            simpleGrid1.setAdapter(new CardImageAdapter(this, simpleList1));

            compositeGrid1.setColumnWidth(columnWidth);
            compositeGrid1.getLayoutParams().width = num8 * columnWidth;
            compositeGrid1.setNumColumns(num8);
            compositeGrid1.forceLayout();
            compositeGrid1.setAdapter(new CardImageAdapter(this, compositeList1));

            simpleGrid2.setColumnWidth(columnWidth);
            simpleGrid2.getLayoutParams().width = num2 * columnWidth;
            simpleGrid2.setNumColumns(num2);
            simpleGrid2.forceLayout();
            simpleGrid2.setAdapter(new CardImageAdapter(this, simpleList2));

            compositeGrid2.setColumnWidth(columnWidth);
            compositeGrid2.getLayoutParams().width = num9 * columnWidth;
            compositeGrid2.setNumColumns(num9);
            compositeGrid2.forceLayout();
            compositeGrid2.setAdapter(new CardImageAdapter(this, compositeList2));

            simpleGrid3.setColumnWidth(columnWidth);
            simpleGrid3.getLayoutParams().width = num3 * columnWidth;
            simpleGrid3.setNumColumns(num3);
            simpleGrid3.forceLayout();
            simpleGrid3.setAdapter(new CardImageAdapter(this, simpleList3));

            compositeGrid3.setColumnWidth(columnWidth);
            compositeGrid3.getLayoutParams().width = num10 * columnWidth;
            compositeGrid3.setNumColumns(num10);
            compositeGrid3.forceLayout();
            compositeGrid3.setAdapter(new CardImageAdapter(this, compositeList3));

            simpleGrid4.setColumnWidth(columnWidth);
            simpleGrid4.getLayoutParams().width = num4 * columnWidth;
            simpleGrid4.setNumColumns(num4);
            simpleGrid4.forceLayout();
            simpleGrid4.setAdapter(new CardImageAdapter(this, simpleList4));

            compositeGrid4.setColumnWidth(columnWidth);
            compositeGrid4.getLayoutParams().width = num11 * columnWidth;
            compositeGrid4.setNumColumns(num11);
            compositeGrid4.forceLayout();
            compositeGrid4.setAdapter(new CardImageAdapter(this, compositeList4));

            simpleGrid5.setColumnWidth(columnWidth);
            simpleGrid5.getLayoutParams().width = num5 * columnWidth;
            simpleGrid5.setNumColumns(num5);
            simpleGrid5.forceLayout();
            simpleGrid5.setAdapter(new CardImageAdapter(this, simpleList5));

            compositeGrid5.setColumnWidth(columnWidth);
            compositeGrid5.getLayoutParams().width = num12 * columnWidth;
            compositeGrid5.setNumColumns(num12);
            compositeGrid5.forceLayout();
            compositeGrid5.setAdapter(new CardImageAdapter(this, compositeList5));

            simpleGrid6.setColumnWidth(columnWidth);
            simpleGrid6.getLayoutParams().width = num6 * columnWidth;
            simpleGrid6.setNumColumns(num6);
            simpleGrid6.forceLayout();
            simpleGrid6.setAdapter(new CardImageAdapter(this, simpleList6));

            compositeGrid6.setColumnWidth(columnWidth);
            compositeGrid6.getLayoutParams().width = num13 * columnWidth;
            compositeGrid6.setNumColumns(num13);
            compositeGrid6.forceLayout();
            compositeGrid6.setAdapter(new CardImageAdapter(this, compositeList6));

            simpleGrid7.setColumnWidth(columnWidth);
            simpleGrid7.getLayoutParams().width = num7 * columnWidth;
            simpleGrid7.setNumColumns(num7);
            simpleGrid7.forceLayout();
            simpleGrid7.setAdapter(new CardImageAdapter(this, simpleList7));

            compositeGrid7.setColumnWidth(columnWidth);
            compositeGrid7.getLayoutParams().width = num14 * columnWidth;
            compositeGrid7.setNumColumns(num14);
            compositeGrid7.forceLayout();
            compositeGrid7.setAdapter(new CardImageAdapter(this, compositeList7));

        }
    }

    /**
     * Plays the sound resource of selectedNote, which a click listener sets just before calling
     * this. The resource comes from the set loadNotes chose by soundType, so the same card plays
     * different audio under the two sound types.
     */
    public void playSelectedNote() {
        // The previous player is released before a new one is created. At most one player holds
        // audio resources, and a second tap cuts off a note that is still sounding. onCreate
        // assigns a fresh MediaPlayer so the first tap has something to release; after a pause
        // that stopped a note the field is null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // MediaPlayer.create builds a player from the raw resource and prepares it before
        // returning, so start can follow at once without a separate prepare call or listener.
        mediaPlayer = MediaPlayer.create(getBaseContext(), selectedNote.getSoundResource());
        // start returns at once while playback goes on in the background, so onPause may later
        // find this player still sounding.
        mediaPlayer.start();
    }

    /**
     * Wires the screen, then fills it, and the order of the steps matters. The layout must be
     * inflated before the grids are looked up, and the grids must exist before listeners are
     * attached or setup methods touch them. The extras must be read before loadNotes, and
     * loadNotes must run before the lists are built and laid out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds the grids; every findViewById below depends on it.
        setContentView(R.layout.activity_reading_figuras_normal);
        // Shows the up arrow in the action bar; its tap arrives as android.R.id.home in
        // onOptionsItemSelected. getSupportActionBar returns null when the theme has no action
        // bar, so this line needs a theme with one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display on while this window is visible, so the screen does not turn off while
        // the user listens to cards.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(R.string.z_reading_figuras_title);

        gridLayout = (RelativeLayout) findViewById(R.id.gridRelativeLayout);
        // All fourteen grid ids must exist in the inflated layout. findViewById returns null for a
        // missing id, and the listener and setup calls below would then throw
        // NullPointerException.
        simpleGrid1 = (GridView) findViewById(R.id.gridSimplesEtapa1);
        simpleGrid2 = (GridView) findViewById(R.id.gridSimplesEtapa2);
        simpleGrid3 = (GridView) findViewById(R.id.gridSimplesEtapa3);
        simpleGrid4 = (GridView) findViewById(R.id.gridSimplesEtapa4);
        simpleGrid5 = (GridView) findViewById(R.id.gridSimplesEtapa5);
        simpleGrid6 = (GridView) findViewById(R.id.gridSimplesEtapa6);
        simpleGrid7 = (GridView) findViewById(R.id.gridSimplesEtapa7);
        compositeGrid1 = (GridView) findViewById(R.id.gridCompostoEtapa1);
        compositeGrid2 = (GridView) findViewById(R.id.gridCompostoEtapa2);
        compositeGrid3 = (GridView) findViewById(R.id.gridCompostoEtapa3);
        compositeGrid4 = (GridView) findViewById(R.id.gridCompostoEtapa4);
        compositeGrid5 = (GridView) findViewById(R.id.gridCompostoEtapa5);
        compositeGrid6 = (GridView) findViewById(R.id.gridCompostoEtapa6);
        compositeGrid7 = (GridView) findViewById(R.id.gridCompostoEtapa7);

        mediaPlayer = new MediaPlayer();


        // Each of the fourteen listeners reads the tapped item from its own grid by position,
        // through the adapter set in a setup method, and casts it to Note. The cast requires that
        // adapter to return Note items. Listeners are attached to every grid, including those of
        // the deck not chosen, which get no adapter and so have nothing to tap.
        simpleGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid1.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid2.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid3.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid4.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid5.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid6.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        simpleGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) simpleGrid7.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        // Composite rows use the same listener body, so a tap on any card of either deck goes
        // through selectedNote and playSelectedNote.
        compositeGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid1.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid2.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid3.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid4.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid5.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid6.getItemAtPosition(position);
                playSelectedNote();
            }
        });
        compositeGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedNote = (Note) compositeGrid7.getItemAtPosition(position);
                playSelectedNote();
            }
        });

        // Recebe parâmetros da Activity anterior
        Bundle extras = getIntent().getExtras();

        // Sempre verifica se é nulo
        if (extras != null) {
            // Passa a variável deckEscolhido da Activity anterior p/ variável local deck
            deck = extras.getInt("deckEscolhido");

            // Read before loadNotes, which chooses the sound resources by comparing this value.
            // Bundle.getInt on the line above returns 0 for a missing deckEscolhido key, so an
            // absent deck choice means the simple deck.
            soundType = extras.getString("tipoSomEscolhido");
        }

        // Runs before building and setup, since both read the row lists it fills and the setup
        // methods divide by their sizes.
        loadNotes();

        // Reads stageCount and deck, so deck must already have been taken from the extras.
        buildDisplayList();

        // Only the chosen deck's grids get adapters; the other deck's grids stay empty. A deck
        // value outside 0 to 2 sets up no grid at all, leaving the screen without cards.
        if (deck == 0)
            setupSimpleGrids();
        else if (deck == 1)
            setupCompositeGrids();
        else if (deck == 2)
            setupMixedGrids();
    }

    /**
     * Maps the action bar's up arrow to the back action and returns true to mark the item as
     * handled; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            this.onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * super.onPause runs first; the note is cut afterwards so it does not keep sounding once the
     * activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Only a player that is still sounding is stopped and released here, and the field is
        // cleared so a later pause does not ask the released player. A player that finished or
        // never started is kept, and the next call to playSelectedNote or onDestroy releases it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Releases whatever player is left when the activity ends: the idle one from onCreate if no
     * card was tapped, or the last note's player if it was not sounding at the last pause. After a
     * pause that stopped a note, the field is null and nothing is released here. The field is not
     * cleared after this release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Restores nothing: a player dropped in onPause is not rebuilt here, and the next tap creates
     * a new one through playSelectedNote.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the full sets of 30 simple and 34 composite notes, then copies chosen ones into the
     * fourteen row lists by index. It appends without clearing, so it runs once per activity, from
     * onCreate; a second call would double every row and change the column counts. soundType
     * decides which sound resources the notes carry. Ids, labels, images and last integers are the
     * same in both branches.
     */
    public void loadNotes() {

        // Full set of simple notes, which the rows below pick from by zero-based index. Index i
        // holds the note with id i + 1, so index 14 is S15.
        ArrayList<Note> sNotes = new ArrayList<>();

        // A soundType equal to the neutral option's string selects the first set of raw resources.
        // Any other non-null value selects the second set, whose resource names end in s.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // Each Note takes an id, a label, the card image, the raw sound and a last integer,
            // which is 1, 2 or 4 in this set. playSelectedNote passes the note's getSoundResource
            // value to MediaPlayer.create.
            sNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            sNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            sNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            sNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            sNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            sNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            sNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            sNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            sNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            sNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            sNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            sNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            sNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            sNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            sNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            sNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            sNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            sNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            sNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            sNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            sNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            sNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            sNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            sNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            sNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            sNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            sNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            sNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            sNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            sNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        } else {
            // Same ids, labels, images and last integers as the branch above; only the raw sound
            // resource differs, so a card looks the same under either sound type.
            sNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            sNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            sNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            sNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            sNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            sNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            sNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            sNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            sNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            sNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            sNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            sNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            sNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            sNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            sNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            sNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            sNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            sNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            sNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            sNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            sNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            sNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            sNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            sNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            sNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            sNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            sNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            sNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            sNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            sNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // Composite ids continue from 31 to 64, so no composite id equals a simple one when both
        // decks are shown together. Index i holds id i + 31, e.g. index 29 is C30 with id 60.
        ArrayList<Note> cNotes = new ArrayList<>();

        // Same test as for the simple set, so both sets follow the same sound type.
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))) {
            // Each composite note has 1 as its last integer, unlike the simple set, which also
            // uses 2 and 4.
            cNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            cNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            cNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            cNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            cNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            cNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            cNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            cNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            cNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            cNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            cNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            cNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            cNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            cNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            cNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            cNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            cNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            cNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            cNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            cNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            cNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            cNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            cNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            cNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            cNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            cNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            cNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            cNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            cNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            cNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            cNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            cNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            cNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            cNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        } else {
            cNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            cNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            cNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            cNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            cNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            cNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            cNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            cNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            cNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            cNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            cNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            cNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            cNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            cNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            cNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            cNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            cNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            cNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            cNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            cNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            cNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            cNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            cNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            cNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            cNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            cNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            cNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            cNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            cNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            cNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            cNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            cNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            cNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            cNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }

        // The order of adds is the order of each row list, which the setup methods pass to the
        // grid's adapter. Row 1 holds indices 0 to 2, that is S1, S2 and S3, and rows 2 to 4 each
        // take the next three indices in turn.
        simpleList1.add(sNotes.get(0));
        simpleList1.add(sNotes.get(1));
        simpleList1.add(sNotes.get(2));

        simpleList2.add(sNotes.get(3));
        simpleList2.add(sNotes.get(4));
        simpleList2.add(sNotes.get(5));

        simpleList3.add(sNotes.get(6));
        simpleList3.add(sNotes.get(7));
        simpleList3.add(sNotes.get(8));

        simpleList4.add(sNotes.get(9));
        simpleList4.add(sNotes.get(10));
        simpleList4.add(sNotes.get(11));

        // Row 5 starts with index 14 (S15), followed by indices 12 and 13 (S13, S14), so its list
        // order differs from the note numbering.
        simpleList5.add(sNotes.get(14));
        simpleList5.add(sNotes.get(12));
        simpleList5.add(sNotes.get(13));

        // Row 6 holds four notes: S18 first, then S16, S17 and S19. As the longest of simple rows
        // 1 to 6, its size of 4 is the divisor in setupSimpleGrids for six rows.
        simpleList6.add(sNotes.get(17));
        simpleList6.add(sNotes.get(15));
        simpleList6.add(sNotes.get(16));
        simpleList6.add(sNotes.get(18));

        // Row 7 holds indices 20 to 24 (S21 to S25); its 5 notes make it the divisor for seven
        // simple rows. Index 24 is the highest simple index read, so sNotes needs at least 25
        // entries or get throws IndexOutOfBoundsException.
        simpleList7.add(sNotes.get(20));
        simpleList7.add(sNotes.get(21));
        simpleList7.add(sNotes.get(22));
        simpleList7.add(sNotes.get(23));
        simpleList7.add(sNotes.get(24));


        // Composite row 1 takes indices 0 to 4 (C1 to C5). Its size of 5 is the divisor for one
        // row in setupCompositeGrids and setupMixedGrids.
        compositeList1.add(cNotes.get(0));
        compositeList1.add(cNotes.get(1));
        compositeList1.add(cNotes.get(2));
        compositeList1.add(cNotes.get(3));
        compositeList1.add(cNotes.get(4));

        // Row 2 holds six notes, C6 to C11, the most of any row in either deck. That is why the
        // composite and mixed setups divide by its size from two rows on.
        compositeList2.add(cNotes.get(5));
        compositeList2.add(cNotes.get(6));
        compositeList2.add(cNotes.get(7));
        compositeList2.add(cNotes.get(8));
        compositeList2.add(cNotes.get(9));
        compositeList2.add(cNotes.get(10));

        // Rows 3, 4 and 5 each take five consecutive notes: C12 to C16 here, then C17 to C21 and
        // C22 to C26.
        compositeList3.add(cNotes.get(11));
        compositeList3.add(cNotes.get(12));
        compositeList3.add(cNotes.get(13));
        compositeList3.add(cNotes.get(14));
        compositeList3.add(cNotes.get(15));

        compositeList4.add(cNotes.get(16));
        compositeList4.add(cNotes.get(17));
        compositeList4.add(cNotes.get(18));
        compositeList4.add(cNotes.get(19));
        compositeList4.add(cNotes.get(20));

        compositeList5.add(cNotes.get(21));
        compositeList5.add(cNotes.get(22));
        compositeList5.add(cNotes.get(23));
        compositeList5.add(cNotes.get(24));
        compositeList5.add(cNotes.get(25));

        // Row 6 holds three notes in this order: C27, then C30 from index 29, then C28.
        compositeList6.add(cNotes.get(26));
        compositeList6.add(cNotes.get(29));
        compositeList6.add(cNotes.get(27));

        // Row 7 takes indices 30, 32 and 33 (C31, C33, C34). Index 33 is the last of the 34
        // composite entries, so cNotes must keep at least 34 notes or get throws
        // IndexOutOfBoundsException.
        compositeList7.add(cNotes.get(30));
        compositeList7.add(cNotes.get(32));
        compositeList7.add(cNotes.get(33));
    }
}
