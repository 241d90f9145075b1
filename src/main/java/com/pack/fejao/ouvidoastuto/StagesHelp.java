/*
 * Lays out a screen in which each of seven stages of a simple mode and a compound mode is drawn as
 * a stack of one-row card grids. Stage N has N rows, and row K shows the notes of stage K's list.
 * onCreate inflates the layout, binds the fifty-six GridView fields by id, and then calls
 * loadNotes and populateGrids in that order. loadNotes builds two master note lists and copies
 * chosen entries into fourteen per-stage list fields. populateGrids reads those lists to size
 * every grid and attach a CardImageAdapter, while the action bar's up button is routed back
 * through onOptionsItemSelected.
 */
package com.pack.fejao.ouvidoastuto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.GridView;

import com.pack.fejao.ouvidoastuto.games.CardImageAdapter;

import java.util.ArrayList;

/**
 * Activity whose state is two sets of fields: GridView references that stay null until onCreate
 * binds them, and per-stage note lists that start empty and are filled once by loadNotes. Nothing
 * reassigns either set afterwards, so populateGrids depends on both having been filled before it
 * runs.
 */
public class StagesHelp extends AppCompatActivity {

    /**
     * One grid per row of each simple-mode stage, named StageNRowK: stage N owns rows 1 to N, 28
     * grids in all. Each is bound in onCreate to the layout id gridSimplesEtapaNLinhaK and later
     * receives the notes of simpleStageKNotes, so row K is built from the same list in every stage
     * that has a row K.
     */
    GridView simpleStage1Row1Grid, simpleStage2Row1Grid, simpleStage2Row2Grid, simpleStage3Row1Grid, simpleStage3Row2Grid, simpleStage3Row3Grid,
     simpleStage4Row1Grid, simpleStage4Row2Grid, simpleStage4Row3Grid, simpleStage4Row4Grid, simpleStage5Row1Grid, simpleStage5Row2Grid,
     simpleStage5Row3Grid, simpleStage5Row4Grid, simpleStage5Row5Grid, simpleStage6Row1Grid, simpleStage6Row2Grid, simpleStage6Row3Grid,
     simpleStage6Row4Grid, simpleStage6Row5Grid, simpleStage6Row6Grid, simpleStage7Row1Grid, simpleStage7Row2Grid, simpleStage7Row3Grid,
     simpleStage7Row4Grid, simpleStage7Row5Grid, simpleStage7Row6Grid, simpleStage7Row7Grid;

    /**
     * Compound-mode counterpart of the grids above: again 28 grids, stage N owning rows 1 to N,
     * bound to gridCompostoEtapaNLinhaK ids and filled from compoundStageKNotes.
     */
    GridView compoundStage1Row1Grid, compoundStage2Row1Grid, compoundStage2Row2Grid, compoundStage3Row1Grid, compoundStage3Row2Grid, compoundStage3Row3Grid,
            compoundStage4Row1Grid, compoundStage4Row2Grid, compoundStage4Row3Grid, compoundStage4Row4Grid, compoundStage5Row1Grid, compoundStage5Row2Grid,
            compoundStage5Row3Grid, compoundStage5Row4Grid, compoundStage5Row5Grid, compoundStage6Row1Grid, compoundStage6Row2Grid, compoundStage6Row3Grid,
            compoundStage6Row4Grid, compoundStage6Row5Grid, compoundStage6Row6Grid, compoundStage7Row1Grid, compoundStage7Row2Grid, compoundStage7Row3Grid,
            compoundStage7Row4Grid, compoundStage7Row5Grid, compoundStage7Row6Grid, compoundStage7Row7Grid;

    /**
     * Notes of each simple stage, filled by loadNotes with references to Note objects from its
     * local simpleNotes list; the indices chosen there put no note into two stage lists. Each list
     * backs the last row of its own stage and one row in every later stage, so simpleStage1Notes
     * feeds row 1 of all seven stages.
     */
    ArrayList<Note> simpleStage1Notes = new ArrayList<>();
    ArrayList<Note> simpleStage2Notes = new ArrayList<>();
    ArrayList<Note> simpleStage3Notes = new ArrayList<>();
    ArrayList<Note> simpleStage4Notes = new ArrayList<>();
    ArrayList<Note> simpleStage5Notes = new ArrayList<>();
    ArrayList<Note> simpleStage6Notes = new ArrayList<>();
    ArrayList<Note> simpleStage7Notes = new ArrayList<>();

    /**
     * Compound-mode lists filled the same way from compoundNotes. compoundStage2Notes, with six
     * entries, is the longest of all fourteen lists, and populateGrids divides the display width
     * by its size to get the shared column width.
     */
    ArrayList<Note> compoundStage1Notes = new ArrayList<>();
    ArrayList<Note> compoundStage2Notes = new ArrayList<>();
    ArrayList<Note> compoundStage3Notes = new ArrayList<>();
    ArrayList<Note> compoundStage4Notes = new ArrayList<>();
    ArrayList<Note> compoundStage5Notes = new ArrayList<>();
    ArrayList<Note> compoundStage6Notes = new ArrayList<>();
    ArrayList<Note> compoundStage7Notes = new ArrayList<>();

    /**
     * Sizes every grid to a single row of equal cells and attaches an adapter. All cells share one
     * width: the display width divided by the size of compoundStage2Notes. A row of n notes is
     * therefore n cells wide, and shorter rows end before the screen edge. This must run after
     * loadNotes: with compoundStage2Notes empty the division throws ArithmeticException, and with
     * empty stage lists every grid would be given zero columns and zero width. Each grid goes
     * through the same five steps, explained on stage 1.
     */
    public void populateGrids() {
        // Both start at zero only as placeholders; each is assigned below before it is first read.
        int colWidth = 0;
        int rowWidth = 0;
        // The widest row (compound stage 2) sets the column width
        int numCol = compoundStage2Notes.size();
        // The display width in raw pixels. It is the full screen width, so any padding or margin
        // around the grids is not subtracted.
        rowWidth = getResources().getDisplayMetrics().widthPixels; // number of pixels we must fit on the screen
        // Integer division drops the remainder. On a 1080-pixel display with six notes in
        // compoundStage2Notes, colWidth is 180: a three-note row is 540 pixels and the six-note
        // row fills all 1080. On a 1000-pixel display colWidth is 166, and the six-note row is 996
        // pixels, leaving 4 unused. If any other list grows past compoundStage2Notes, its rows
        // become wider than the display.
        colWidth = rowWidth / numCol;

        // Etapa 1 do modo Simples
        simpleStage1Row1Grid.setColumnWidth(colWidth);
        // Width is exactly the column count times colWidth, so with three notes in
        // simpleStage1Notes and colWidth 180 this grid is 540 pixels wide. Writing the width field
        // of the existing LayoutParams triggers nothing by itself; the new value is picked up on
        // the grid's next measure.
        simpleStage1Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size();
        // Column count and the width above come from the same list size, so the grid holds exactly
        // one row of colWidth-wide cells; when editing a row, change both from the same list.
        simpleStage1Row1Grid.setNumColumns(simpleStage1Notes.size());
        // Marks the grid so that its next layout pass measures it again with the new width instead
        // of keeping an earlier measurement.
        simpleStage1Row1Grid.forceLayout();
        // A new CardImageAdapter is created for every grid, even where grids share a list:
        // simpleStage1Notes alone is handed to seven separate adapters, one per stage.
        simpleStage1Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));

        // Etapa 1 do modo Composto
        compoundStage1Row1Grid.setColumnWidth(colWidth);
        // Compound stage 1 holds five notes, so at colWidth 180 this row is 900 pixels wide with
        // five columns.
        compoundStage1Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size();
        compoundStage1Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage1Row1Grid.forceLayout();
        compoundStage1Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));

        // Etapa 2 do modo Simples
        simpleStage2Row1Grid.setColumnWidth(colWidth);
        // Stage 2 repeats stage 1's row above its own new row, so row 1 of every later stage is
        // configured identically to this grid.
        simpleStage2Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage2Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage2Row1Grid.forceLayout();
        simpleStage2Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage2Row2Grid.setColumnWidth(colWidth);
        // simpleStage2Notes also holds three notes, so both rows of simple stage 2 are the same
        // width.
        simpleStage2Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size();
        simpleStage2Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage2Row2Grid.forceLayout();
        simpleStage2Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));

        // Etapa 2 do modo Composto
        compoundStage2Row1Grid.setColumnWidth(colWidth);
        // Row 1 again uses the five compound stage-1 notes, while row 2 below uses the six notes
        // of compound stage 2. At colWidth 180 these rows are 900 and 1080 pixels wide.
        compoundStage2Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage2Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage2Row1Grid.forceLayout();
        compoundStage2Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage2Row2Grid.setColumnWidth(colWidth);
        // This six-note list is the one that set colWidth, so rows built from it span numCol times
        // colWidth, the display width minus the division remainder.
        compoundStage2Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size();
        compoundStage2Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage2Row2Grid.forceLayout();
        compoundStage2Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));

        // Etapa 3 do modo Simples
        simpleStage3Row1Grid.setColumnWidth(colWidth);
        // Every stage N follows this pattern: rows 1 to N-1 repeat the lists of the earlier stages
        // in order, and only row N uses stage N's own list.
        simpleStage3Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage3Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage3Row1Grid.forceLayout();
        simpleStage3Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage3Row2Grid.setColumnWidth(colWidth);
        simpleStage3Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size(); // Uses the same simpleStageNotes as stage 2
        simpleStage3Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage3Row2Grid.forceLayout();
        simpleStage3Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));
        simpleStage3Row3Grid.setColumnWidth(colWidth);
        // The new row of stage 3 comes from simpleStage3Notes, three notes, 540 pixels at colWidth
        // 180.
        simpleStage3Row3Grid.getLayoutParams().width = colWidth * simpleStage3Notes.size();
        simpleStage3Row3Grid.setNumColumns(simpleStage3Notes.size());
        simpleStage3Row3Grid.forceLayout();
        simpleStage3Row3Grid.setAdapter(new CardImageAdapter(this, simpleStage3Notes));

        // Etapa 3 do modo Composto
        compoundStage3Row1Grid.setColumnWidth(colWidth);
        compoundStage3Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage3Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage3Row1Grid.forceLayout();
        compoundStage3Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage3Row2Grid.setColumnWidth(colWidth);
        compoundStage3Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size(); // Uses the same compoundStageNotes as stage 2
        compoundStage3Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage3Row2Grid.forceLayout();
        compoundStage3Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));
        compoundStage3Row3Grid.setColumnWidth(colWidth);
        // Compound stage 3 has five notes, one fewer than stage 2, so its new row is narrower than
        // the row directly above it.
        compoundStage3Row3Grid.getLayoutParams().width = colWidth * compoundStage3Notes.size();
        compoundStage3Row3Grid.setNumColumns(compoundStage3Notes.size());
        compoundStage3Row3Grid.forceLayout();
        compoundStage3Row3Grid.setAdapter(new CardImageAdapter(this, compoundStage3Notes));

        // Etapa 4 do modo Simples
        simpleStage4Row1Grid.setColumnWidth(colWidth);
        simpleStage4Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage4Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage4Row1Grid.forceLayout();
        simpleStage4Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage4Row2Grid.setColumnWidth(colWidth);
        simpleStage4Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size(); // Uses the same simpleStageNotes as stage 2
        simpleStage4Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage4Row2Grid.forceLayout();
        simpleStage4Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));
        simpleStage4Row3Grid.setColumnWidth(colWidth);
        simpleStage4Row3Grid.getLayoutParams().width = colWidth * simpleStage3Notes.size(); // Uses the same simpleStageNotes as stage 3
        simpleStage4Row3Grid.setNumColumns(simpleStage3Notes.size());
        simpleStage4Row3Grid.forceLayout();
        simpleStage4Row3Grid.setAdapter(new CardImageAdapter(this, simpleStage3Notes));
        simpleStage4Row4Grid.setColumnWidth(colWidth);
        // simpleStage4Notes holds the notes at simpleNotes indices 9 to 11, so this row is again
        // three columns.
        simpleStage4Row4Grid.getLayoutParams().width = colWidth * simpleStage4Notes.size();
        simpleStage4Row4Grid.setNumColumns(simpleStage4Notes.size());
        simpleStage4Row4Grid.forceLayout();
        simpleStage4Row4Grid.setAdapter(new CardImageAdapter(this, simpleStage4Notes));

        // Etapa 4 do modo Composto
        compoundStage4Row1Grid.setColumnWidth(colWidth);
        compoundStage4Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage4Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage4Row1Grid.forceLayout();
        compoundStage4Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage4Row2Grid.setColumnWidth(colWidth);
        compoundStage4Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size(); // Uses the same compoundStageNotes as stage 2
        compoundStage4Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage4Row2Grid.forceLayout();
        compoundStage4Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));
        compoundStage4Row3Grid.setColumnWidth(colWidth);
        compoundStage4Row3Grid.getLayoutParams().width = colWidth * compoundStage3Notes.size(); // Uses the same compoundStageNotes as stage 3
        compoundStage4Row3Grid.setNumColumns(compoundStage3Notes.size());
        compoundStage4Row3Grid.forceLayout();
        compoundStage4Row3Grid.setAdapter(new CardImageAdapter(this, compoundStage3Notes));
        compoundStage4Row4Grid.setColumnWidth(colWidth);
        // Compound stage 4's own row, built from its five notes, 900 pixels at colWidth 180.
        compoundStage4Row4Grid.getLayoutParams().width = colWidth * compoundStage4Notes.size();
        compoundStage4Row4Grid.setNumColumns(compoundStage4Notes.size());
        compoundStage4Row4Grid.forceLayout();
        compoundStage4Row4Grid.setAdapter(new CardImageAdapter(this, compoundStage4Notes));

        // Etapa 5 do modo Simples
        simpleStage5Row1Grid.setColumnWidth(colWidth);
        simpleStage5Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage5Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage5Row1Grid.forceLayout();
        simpleStage5Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage5Row2Grid.setColumnWidth(colWidth);
        simpleStage5Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size(); // Uses the same simpleStageNotes as stage 2
        simpleStage5Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage5Row2Grid.forceLayout();
        simpleStage5Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));
        simpleStage5Row3Grid.setColumnWidth(colWidth);
        simpleStage5Row3Grid.getLayoutParams().width = colWidth * simpleStage3Notes.size(); // Uses the same simpleStageNotes as stage 3
        simpleStage5Row3Grid.setNumColumns(simpleStage3Notes.size());
        simpleStage5Row3Grid.forceLayout();
        simpleStage5Row3Grid.setAdapter(new CardImageAdapter(this, simpleStage3Notes));
        simpleStage5Row4Grid.setColumnWidth(colWidth);
        simpleStage5Row4Grid.getLayoutParams().width = colWidth * simpleStage4Notes.size(); // Uses the same simpleStageNotes as stage 4
        simpleStage5Row4Grid.setNumColumns(simpleStage4Notes.size());
        simpleStage5Row4Grid.forceLayout();
        simpleStage5Row4Grid.setAdapter(new CardImageAdapter(this, simpleStage4Notes));
        simpleStage5Row5Grid.setColumnWidth(colWidth);
        // simpleStage5Notes keeps the order in which loadNotes appended its notes, which is not
        // ascending by id.
        simpleStage5Row5Grid.getLayoutParams().width = colWidth * simpleStage5Notes.size();
        simpleStage5Row5Grid.setNumColumns(simpleStage5Notes.size());
        simpleStage5Row5Grid.forceLayout();
        simpleStage5Row5Grid.setAdapter(new CardImageAdapter(this, simpleStage5Notes));

        // Etapa 5 do modo Composto
        compoundStage5Row1Grid.setColumnWidth(colWidth);
        compoundStage5Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage5Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage5Row1Grid.forceLayout();
        compoundStage5Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage5Row2Grid.setColumnWidth(colWidth);
        compoundStage5Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size(); // Uses the same compoundStageNotes as stage 2
        compoundStage5Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage5Row2Grid.forceLayout();
        compoundStage5Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));
        compoundStage5Row3Grid.setColumnWidth(colWidth);
        compoundStage5Row3Grid.getLayoutParams().width = colWidth * compoundStage3Notes.size(); // Uses the same compoundStageNotes as stage 3
        compoundStage5Row3Grid.setNumColumns(compoundStage3Notes.size());
        compoundStage5Row3Grid.forceLayout();
        compoundStage5Row3Grid.setAdapter(new CardImageAdapter(this, compoundStage3Notes));
        compoundStage5Row4Grid.setColumnWidth(colWidth);
        compoundStage5Row4Grid.getLayoutParams().width = colWidth * compoundStage4Notes.size(); // Uses the same compoundStageNotes as stage 4
        compoundStage5Row4Grid.setNumColumns(compoundStage4Notes.size());
        compoundStage5Row4Grid.forceLayout();
        compoundStage5Row4Grid.setAdapter(new CardImageAdapter(this, compoundStage4Notes));
        compoundStage5Row5Grid.setColumnWidth(colWidth);
        // Compound stage 5 also has five notes, so its new row matches the width of rows 1, 3 and
        // 4 of this stage.
        compoundStage5Row5Grid.getLayoutParams().width = colWidth * compoundStage5Notes.size();
        compoundStage5Row5Grid.setNumColumns(compoundStage5Notes.size());
        compoundStage5Row5Grid.forceLayout();
        compoundStage5Row5Grid.setAdapter(new CardImageAdapter(this, compoundStage5Notes));

        // Etapa 6 do modo Simples
        simpleStage6Row1Grid.setColumnWidth(colWidth);
        simpleStage6Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage6Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage6Row1Grid.forceLayout();
        simpleStage6Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage6Row2Grid.setColumnWidth(colWidth);
        simpleStage6Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size(); // Uses the same simpleStageNotes as stage 2
        simpleStage6Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage6Row2Grid.forceLayout();
        simpleStage6Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));
        simpleStage6Row3Grid.setColumnWidth(colWidth);
        simpleStage6Row3Grid.getLayoutParams().width = colWidth * simpleStage3Notes.size(); // Uses the same simpleStageNotes as stage 3
        simpleStage6Row3Grid.setNumColumns(simpleStage3Notes.size());
        simpleStage6Row3Grid.forceLayout();
        simpleStage6Row3Grid.setAdapter(new CardImageAdapter(this, simpleStage3Notes));
        simpleStage6Row4Grid.setColumnWidth(colWidth);
        simpleStage6Row4Grid.getLayoutParams().width = colWidth * simpleStage4Notes.size(); // Uses the same simpleStageNotes as stage 4
        simpleStage6Row4Grid.setNumColumns(simpleStage4Notes.size());
        simpleStage6Row4Grid.forceLayout();
        simpleStage6Row4Grid.setAdapter(new CardImageAdapter(this, simpleStage4Notes));
        simpleStage6Row5Grid.setColumnWidth(colWidth);
        simpleStage6Row5Grid.getLayoutParams().width = colWidth * simpleStage5Notes.size(); // Uses the same simpleStageNotes as stage 5
        simpleStage6Row5Grid.setNumColumns(simpleStage5Notes.size());
        simpleStage6Row5Grid.forceLayout();
        simpleStage6Row5Grid.setAdapter(new CardImageAdapter(this, simpleStage5Notes));
        simpleStage6Row6Grid.setColumnWidth(colWidth);
        // simpleStage6Notes is the first simple list with four notes, so this row is 720 pixels at
        // colWidth 180, wider than the three-note rows above it.
        simpleStage6Row6Grid.getLayoutParams().width = colWidth * simpleStage6Notes.size();
        simpleStage6Row6Grid.setNumColumns(simpleStage6Notes.size());
        simpleStage6Row6Grid.forceLayout();
        simpleStage6Row6Grid.setAdapter(new CardImageAdapter(this, simpleStage6Notes));

        // Etapa 6 do modo Composto
        compoundStage6Row1Grid.setColumnWidth(colWidth);
        compoundStage6Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage6Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage6Row1Grid.forceLayout();
        compoundStage6Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage6Row2Grid.setColumnWidth(colWidth);
        compoundStage6Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size(); // Uses the same compoundStageNotes as stage 2
        compoundStage6Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage6Row2Grid.forceLayout();
        compoundStage6Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));
        compoundStage6Row3Grid.setColumnWidth(colWidth);
        compoundStage6Row3Grid.getLayoutParams().width = colWidth * compoundStage3Notes.size(); // Uses the same compoundStageNotes as stage 3
        compoundStage6Row3Grid.setNumColumns(compoundStage3Notes.size());
        compoundStage6Row3Grid.forceLayout();
        compoundStage6Row3Grid.setAdapter(new CardImageAdapter(this, compoundStage3Notes));
        compoundStage6Row4Grid.setColumnWidth(colWidth);
        compoundStage6Row4Grid.getLayoutParams().width = colWidth * compoundStage4Notes.size(); // Uses the same compoundStageNotes as stage 4
        compoundStage6Row4Grid.setNumColumns(compoundStage4Notes.size());
        compoundStage6Row4Grid.forceLayout();
        compoundStage6Row4Grid.setAdapter(new CardImageAdapter(this, compoundStage4Notes));
        compoundStage6Row5Grid.setColumnWidth(colWidth);
        compoundStage6Row5Grid.getLayoutParams().width = colWidth * compoundStage5Notes.size(); // Uses the same compoundStageNotes as stage 5
        compoundStage6Row5Grid.setNumColumns(compoundStage5Notes.size());
        compoundStage6Row5Grid.forceLayout();
        compoundStage6Row5Grid.setAdapter(new CardImageAdapter(this, compoundStage5Notes));
        compoundStage6Row6Grid.setColumnWidth(colWidth);
        // compoundStage6Notes has only three notes, so this row is 540 pixels at colWidth 180,
        // narrower than every earlier row of the same stage.
        compoundStage6Row6Grid.getLayoutParams().width = colWidth * compoundStage6Notes.size();
        compoundStage6Row6Grid.setNumColumns(compoundStage6Notes.size());
        compoundStage6Row6Grid.forceLayout();
        compoundStage6Row6Grid.setAdapter(new CardImageAdapter(this, compoundStage6Notes));

        // Etapa 7 do modo Simples
        simpleStage7Row1Grid.setColumnWidth(colWidth);
        // Stage 7 has seven rows, the most of any stage, and repeats all six earlier simple lists
        // before its own.
        simpleStage7Row1Grid.getLayoutParams().width = colWidth * simpleStage1Notes.size(); // Uses the same simpleStageNotes as stage 1
        simpleStage7Row1Grid.setNumColumns(simpleStage1Notes.size());
        simpleStage7Row1Grid.forceLayout();
        simpleStage7Row1Grid.setAdapter(new CardImageAdapter(this, simpleStage1Notes));
        simpleStage7Row2Grid.setColumnWidth(colWidth);
        simpleStage7Row2Grid.getLayoutParams().width = colWidth * simpleStage2Notes.size(); // Uses the same simpleStageNotes as stage 2
        simpleStage7Row2Grid.setNumColumns(simpleStage2Notes.size());
        simpleStage7Row2Grid.forceLayout();
        simpleStage7Row2Grid.setAdapter(new CardImageAdapter(this, simpleStage2Notes));
        simpleStage7Row3Grid.setColumnWidth(colWidth);
        simpleStage7Row3Grid.getLayoutParams().width = colWidth * simpleStage3Notes.size(); // Uses the same simpleStageNotes as stage 3
        simpleStage7Row3Grid.setNumColumns(simpleStage3Notes.size());
        simpleStage7Row3Grid.forceLayout();
        simpleStage7Row3Grid.setAdapter(new CardImageAdapter(this, simpleStage3Notes));
        simpleStage7Row4Grid.setColumnWidth(colWidth);
        simpleStage7Row4Grid.getLayoutParams().width = colWidth * simpleStage4Notes.size(); // Uses the same simpleStageNotes as stage 4
        simpleStage7Row4Grid.setNumColumns(simpleStage4Notes.size());
        simpleStage7Row4Grid.forceLayout();
        simpleStage7Row4Grid.setAdapter(new CardImageAdapter(this, simpleStage4Notes));
        simpleStage7Row5Grid.setColumnWidth(colWidth);
        simpleStage7Row5Grid.getLayoutParams().width = colWidth * simpleStage5Notes.size(); // Uses the same simpleStageNotes as stage 5
        simpleStage7Row5Grid.setNumColumns(simpleStage5Notes.size());
        simpleStage7Row5Grid.forceLayout();
        simpleStage7Row5Grid.setAdapter(new CardImageAdapter(this, simpleStage5Notes));
        simpleStage7Row6Grid.setColumnWidth(colWidth);
        simpleStage7Row6Grid.getLayoutParams().width = colWidth * simpleStage6Notes.size(); // Uses the same simpleStageNotes as stage 6
        simpleStage7Row6Grid.setNumColumns(simpleStage6Notes.size());
        simpleStage7Row6Grid.forceLayout();
        simpleStage7Row6Grid.setAdapter(new CardImageAdapter(this, simpleStage6Notes));
        simpleStage7Row7Grid.setColumnWidth(colWidth);
        // Simple stage 7's own five notes make this the widest simple row, 900 pixels at colWidth
        // 180, one column short of the six-note compound row.
        simpleStage7Row7Grid.getLayoutParams().width = colWidth * simpleStage7Notes.size();
        simpleStage7Row7Grid.setNumColumns(simpleStage7Notes.size());
        simpleStage7Row7Grid.forceLayout();
        simpleStage7Row7Grid.setAdapter(new CardImageAdapter(this, simpleStage7Notes));

        // Etapa 7 do modo Composto
        compoundStage7Row1Grid.setColumnWidth(colWidth);
        // Rows 1 to 6 of compound stage 7 repeat the six earlier compound lists, so row 2 here is
        // again the full-width six-note row.
        compoundStage7Row1Grid.getLayoutParams().width = colWidth * compoundStage1Notes.size(); // Uses the same compoundStageNotes as stage 1
        compoundStage7Row1Grid.setNumColumns(compoundStage1Notes.size());
        compoundStage7Row1Grid.forceLayout();
        compoundStage7Row1Grid.setAdapter(new CardImageAdapter(this, compoundStage1Notes));
        compoundStage7Row2Grid.setColumnWidth(colWidth);
        compoundStage7Row2Grid.getLayoutParams().width = colWidth * compoundStage2Notes.size(); // Uses the same compoundStageNotes as stage 2
        compoundStage7Row2Grid.setNumColumns(compoundStage2Notes.size());
        compoundStage7Row2Grid.forceLayout();
        compoundStage7Row2Grid.setAdapter(new CardImageAdapter(this, compoundStage2Notes));
        compoundStage7Row3Grid.setColumnWidth(colWidth);
        compoundStage7Row3Grid.getLayoutParams().width = colWidth * compoundStage3Notes.size(); // Uses the same compoundStageNotes as stage 3
        compoundStage7Row3Grid.setNumColumns(compoundStage3Notes.size());
        compoundStage7Row3Grid.forceLayout();
        compoundStage7Row3Grid.setAdapter(new CardImageAdapter(this, compoundStage3Notes));
        compoundStage7Row4Grid.setColumnWidth(colWidth);
        compoundStage7Row4Grid.getLayoutParams().width = colWidth * compoundStage4Notes.size(); // Uses the same compoundStageNotes as stage 4
        compoundStage7Row4Grid.setNumColumns(compoundStage4Notes.size());
        compoundStage7Row4Grid.forceLayout();
        compoundStage7Row4Grid.setAdapter(new CardImageAdapter(this, compoundStage4Notes));
        compoundStage7Row5Grid.setColumnWidth(colWidth);
        compoundStage7Row5Grid.getLayoutParams().width = colWidth * compoundStage5Notes.size(); // Uses the same compoundStageNotes as stage 5
        compoundStage7Row5Grid.setNumColumns(compoundStage5Notes.size());
        compoundStage7Row5Grid.forceLayout();
        compoundStage7Row5Grid.setAdapter(new CardImageAdapter(this, compoundStage5Notes));
        compoundStage7Row6Grid.setColumnWidth(colWidth);
        compoundStage7Row6Grid.getLayoutParams().width = colWidth * compoundStage6Notes.size(); // Uses the same compoundStageNotes as stage 6
        compoundStage7Row6Grid.setNumColumns(compoundStage6Notes.size());
        compoundStage7Row6Grid.forceLayout();
        compoundStage7Row6Grid.setAdapter(new CardImageAdapter(this, compoundStage6Notes));
        compoundStage7Row7Grid.setColumnWidth(colWidth);
        // The last grid, compound stage 7 row 7, is built from three notes, 540 pixels at colWidth
        // 180.
        compoundStage7Row7Grid.getLayoutParams().width = colWidth * compoundStage7Notes.size();
        compoundStage7Row7Grid.setNumColumns(compoundStage7Notes.size());
        compoundStage7Row7Grid.forceLayout();
        compoundStage7Row7Grid.setAdapter(new CardImageAdapter(this, compoundStage7Notes));
    }

    /**
     * Builds two master lists of Note objects and copies selected entries into the fourteen stage
     * lists by index. It only appends and never clears, so a second call would add the same notes
     * again and double every stage list that populateGrids uses for column counts; onCreate calls
     * it once. Every index used lies within the 30 simple and 34 compound entries created here.
     */
    public void loadNotes() {

        // Position i of this local list holds the note with id i+1 and label S(i+1), so
        // simpleNotes.get(14) is S15; the stage selections below depend on this ordering. Only the
        // references copied into stage fields outlive this method.
        ArrayList<Note> simpleNotes = new ArrayList<Note>();
        // Each entry pairs a drawable and a raw resource numbered like its label, so S1 uses
        // nota_s001 and s001.
        simpleNotes.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
        simpleNotes.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
        simpleNotes.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
        simpleNotes.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
        simpleNotes.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
        simpleNotes.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
        simpleNotes.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
        simpleNotes.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
        simpleNotes.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
        // From this note on, the last constructor argument is 2 for some notes and 4 for S27 and
        // S30 instead of 1; the values are passed to Note as written.
        simpleNotes.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
        simpleNotes.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
        simpleNotes.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
        simpleNotes.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
        simpleNotes.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
        simpleNotes.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
        simpleNotes.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
        simpleNotes.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
        simpleNotes.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
        simpleNotes.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
        simpleNotes.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
        simpleNotes.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
        simpleNotes.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
        simpleNotes.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
        simpleNotes.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
        simpleNotes.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
        simpleNotes.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
        simpleNotes.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
        simpleNotes.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
        simpleNotes.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
        simpleNotes.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));

        // Position i holds id 31+i and label C(i+1), so compoundNotes.get(29) is C30 with id 60.
        // These ids continue after the simple ids 1 to 30, so the two lists do not overlap.
        ArrayList<Note> compoundNotes = new ArrayList<Note>();
        // Every compound note is built with 1 as its final argument.
        compoundNotes.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
        compoundNotes.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
        compoundNotes.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
        compoundNotes.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
        compoundNotes.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
        compoundNotes.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
        compoundNotes.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
        compoundNotes.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
        compoundNotes.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
        compoundNotes.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
        compoundNotes.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
        compoundNotes.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
        compoundNotes.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
        compoundNotes.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
        compoundNotes.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
        compoundNotes.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
        compoundNotes.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
        compoundNotes.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
        compoundNotes.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
        compoundNotes.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
        compoundNotes.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
        compoundNotes.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
        compoundNotes.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
        compoundNotes.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
        compoundNotes.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
        compoundNotes.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
        compoundNotes.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
        compoundNotes.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
        compoundNotes.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
        compoundNotes.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
        compoundNotes.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
        compoundNotes.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
        compoundNotes.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
        compoundNotes.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));

        // Loading simple notes for simple stage 1
        simpleStage1Notes.add(simpleNotes.get(0));
        // With the previous line, stage 1 receives indices 0 to 2, that is S1 to S3, so its rows
        // have three columns.
        simpleStage1Notes.add(simpleNotes.get(1));
        simpleStage1Notes.add(simpleNotes.get(2));
        // Compound stage 1
        compoundStage1Notes.add(compoundNotes.get(0));
        // Compound stage 1 takes indices 0 to 4, C1 to C5, five notes.
        compoundStage1Notes.add(compoundNotes.get(1));
        compoundStage1Notes.add(compoundNotes.get(2));
        compoundStage1Notes.add(compoundNotes.get(3));
        compoundStage1Notes.add(compoundNotes.get(4));
        // Simple stage 2
        simpleStage2Notes.add(simpleNotes.get(3));
        // Simple stage 2 continues with indices 3 to 5, S4 to S6.
        simpleStage2Notes.add(simpleNotes.get(4));
        simpleStage2Notes.add(simpleNotes.get(5));
        // Compound stage 2
        compoundStage2Notes.add(compoundNotes.get(5));
        // Indices 5 to 10 give C6 to C11. At six notes this is the longest list, and it sets
        // numCol in populateGrids, so growing any other list past six would make its rows overflow
        // the display.
        compoundStage2Notes.add(compoundNotes.get(6));
        compoundStage2Notes.add(compoundNotes.get(7));
        compoundStage2Notes.add(compoundNotes.get(8));
        compoundStage2Notes.add(compoundNotes.get(9));
        compoundStage2Notes.add(compoundNotes.get(10));
        // Simple stage 3
        simpleStage3Notes.add(simpleNotes.get(6));
        // Indices 6 to 8, S7 to S9.
        simpleStage3Notes.add(simpleNotes.get(7));
        simpleStage3Notes.add(simpleNotes.get(8));
        // Compound stage 3
        compoundStage3Notes.add(compoundNotes.get(11));
        // Indices 11 to 15, C12 to C16.
        compoundStage3Notes.add(compoundNotes.get(12));
        compoundStage3Notes.add(compoundNotes.get(13));
        compoundStage3Notes.add(compoundNotes.get(14));
        compoundStage3Notes.add(compoundNotes.get(15));
        // Simple stage 4
        simpleStage4Notes.add(simpleNotes.get(9));
        // Indices 9 to 11, S10 to S12.
        simpleStage4Notes.add(simpleNotes.get(10));
        simpleStage4Notes.add(simpleNotes.get(11));
        // Compound stage 4
        compoundStage4Notes.add(compoundNotes.get(16));
        // Indices 16 to 20, C17 to C21.
        compoundStage4Notes.add(compoundNotes.get(17));
        compoundStage4Notes.add(compoundNotes.get(18));
        compoundStage4Notes.add(compoundNotes.get(19));
        compoundStage4Notes.add(compoundNotes.get(20));
        // Simple stage 5
        simpleStage5Notes.add(simpleNotes.get(14));
        // Stage 5 takes indices 14, 12 and 13 in that order, so its list reads S15, S13, S14
        // rather than ascending.
        simpleStage5Notes.add(simpleNotes.get(12));
        simpleStage5Notes.add(simpleNotes.get(13));
        // Compound stage 5
        compoundStage5Notes.add(compoundNotes.get(21));
        // Indices 21 to 25, C22 to C26.
        compoundStage5Notes.add(compoundNotes.get(22));
        compoundStage5Notes.add(compoundNotes.get(23));
        compoundStage5Notes.add(compoundNotes.get(24));
        compoundStage5Notes.add(compoundNotes.get(25));
        // Simple stage 6
        simpleStage6Notes.add(simpleNotes.get(17));
        // Four notes appended as indices 17, 15, 16 and 18, giving S18, S16, S17, S19 in that
        // order.
        simpleStage6Notes.add(simpleNotes.get(15));
        simpleStage6Notes.add(simpleNotes.get(16));
        simpleStage6Notes.add(simpleNotes.get(18));
        // Compound stage 6
        compoundStage6Notes.add(compoundNotes.get(26));
        // Indices 26, 29 and 27 give C27, C30, C28 in that order, so compound stage 6 has three
        // notes, fewer than stages 1 to 5.
        compoundStage6Notes.add(compoundNotes.get(29));
        compoundStage6Notes.add(compoundNotes.get(27));
        // Simple stage 7
        simpleStage7Notes.add(simpleNotes.get(20));
        // Indices 20 to 24, S21 to S25, five notes.
        simpleStage7Notes.add(simpleNotes.get(21));
        simpleStage7Notes.add(simpleNotes.get(22));
        simpleStage7Notes.add(simpleNotes.get(23));
        simpleStage7Notes.add(simpleNotes.get(24));
        // Compound stage 7
        compoundStage7Notes.add(compoundNotes.get(30));
        // With the line above, indices 30, 32 and 33 give C31, C33 and C34.
        compoundStage7Notes.add(compoundNotes.get(32));
        compoundStage7Notes.add(compoundNotes.get(33));
    }

    /**
     * Builds the screen in a fixed order: inflate the layout, configure the action bar, bind all
     * grids, then load notes and size the grids. findViewById finds these views only after
     * setContentView. populateGrids dereferences every grid and reads every stage list. Moving a
     * step ahead of the one it depends on therefore leads to a NullPointerException, or to an
     * ArithmeticException from the column-width division.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stages_help);
        // Shows the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home. This
        // needs the activity's theme to provide an action bar, because getSupportActionBar returns
        // null without one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.z_stages_help_title);

        // Ids follow the pattern gridSimplesEtapaNLinhaK for stage N and row K. The cast requires
        // each such view in activity_stages_help to be a GridView, and an id absent from that
        // layout leaves the field null until populateGrids dereferences it.
        simpleStage1Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa1Linha1);
        simpleStage2Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa2Linha1);
        simpleStage2Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa2Linha2);
        simpleStage3Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa3Linha1);
        simpleStage3Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa3Linha2);
        simpleStage3Row3Grid = (GridView) findViewById(R.id.gridSimplesEtapa3Linha3);
        simpleStage4Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa4Linha1);
        simpleStage4Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa4Linha2);
        simpleStage4Row3Grid = (GridView) findViewById(R.id.gridSimplesEtapa4Linha3);
        simpleStage4Row4Grid = (GridView) findViewById(R.id.gridSimplesEtapa4Linha4);
        simpleStage5Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa5Linha1);
        simpleStage5Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa5Linha2);
        simpleStage5Row3Grid = (GridView) findViewById(R.id.gridSimplesEtapa5Linha3);
        simpleStage5Row4Grid = (GridView) findViewById(R.id.gridSimplesEtapa5Linha4);
        simpleStage5Row5Grid = (GridView) findViewById(R.id.gridSimplesEtapa5Linha5);
        simpleStage6Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha1);
        simpleStage6Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha2);
        simpleStage6Row3Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha3);
        simpleStage6Row4Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha4);
        simpleStage6Row5Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha5);
        simpleStage6Row6Grid = (GridView) findViewById(R.id.gridSimplesEtapa6Linha6);
        simpleStage7Row1Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha1);
        simpleStage7Row2Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha2);
        simpleStage7Row3Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha3);
        simpleStage7Row4Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha4);
        simpleStage7Row5Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha5);
        simpleStage7Row6Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha6);
        simpleStage7Row7Grid = (GridView) findViewById(R.id.gridSimplesEtapa7Linha7);

        // Compound grids are bound the same way, from gridCompostoEtapaNLinhaK ids.
        compoundStage1Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa1Linha1);
        compoundStage2Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa2Linha1);
        compoundStage2Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa2Linha2);
        compoundStage3Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa3Linha1);
        compoundStage3Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa3Linha2);
        compoundStage3Row3Grid = (GridView) findViewById(R.id.gridCompostoEtapa3Linha3);
        compoundStage4Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa4Linha1);
        compoundStage4Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa4Linha2);
        compoundStage4Row3Grid = (GridView) findViewById(R.id.gridCompostoEtapa4Linha3);
        compoundStage4Row4Grid = (GridView) findViewById(R.id.gridCompostoEtapa4Linha4);
        compoundStage5Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa5Linha1);
        compoundStage5Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa5Linha2);
        compoundStage5Row3Grid = (GridView) findViewById(R.id.gridCompostoEtapa5Linha3);
        compoundStage5Row4Grid = (GridView) findViewById(R.id.gridCompostoEtapa5Linha4);
        compoundStage5Row5Grid = (GridView) findViewById(R.id.gridCompostoEtapa5Linha5);
        compoundStage6Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha1);
        compoundStage6Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha2);
        compoundStage6Row3Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha3);
        compoundStage6Row4Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha4);
        compoundStage6Row5Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha5);
        compoundStage6Row6Grid = (GridView) findViewById(R.id.gridCompostoEtapa6Linha6);
        compoundStage7Row1Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha1);
        compoundStage7Row2Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha2);
        compoundStage7Row3Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha3);
        compoundStage7Row4Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha4);
        compoundStage7Row5Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha5);
        compoundStage7Row6Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha6);
        compoundStage7Row7Grid = (GridView) findViewById(R.id.gridCompostoEtapa7Linha7);

        // loadNotes must come first, because populateGrids divides by the size of
        // compoundStage2Notes and takes every grid's column count from the stage lists.
        loadNotes();
        // colWidth is computed from the display width at this moment; nothing in this class
        // recomputes it later.
        populateGrids();
    }

    /**
     * Handles the up arrow by running the normal back behaviour and returning true; any other item
     * is passed to AppCompatActivity, and its answer is returned unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches of the switch overwrite this, so the initial false is never what gets
        // returned.
        boolean rValue = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                rValue = true;
                break;
            default:
                // Unhandled items go to the superclass so that its own menu handling still
                // applies.
                rValue = super.onOptionsItemSelected(item);
        }

        return rValue;
    }
}
