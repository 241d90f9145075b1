/*
 * Runs an ear-training drill: the sound of a randomly drawn target figure is played, and the user
 * taps the matching card in up to fourteen GridViews, seven for simple figures and seven for
 * compound ones. onCreate reads the deck, sound type and stage from the intent extras, then runs
 * selectStageFromOption, loadFigures, buildSelectedFigures and prepareRound in that order, each
 * relying on state the one before it left in the fields. loadFigures fills the fourteen group
 * lists, buildSelectedFigures joins groups 1 to stage of the chosen deck, and prepareRound draws
 * the target and lays out the grids. onResume plays the target, and each grid's click listener
 * compares ids and calls onCorrectAnswer (new target) or onWrongAnswer (same target replayed). The
 * fields stage, deckChoice, the group lists, targetFigure and player are shared by all of these
 * methods.
 */
package com.pack.fejao.ouvidoastuto.training;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.games.CardImageAdapter;

import java.util.ArrayList;
import java.util.Random;

// Treino de figuras: o som de uma figura alvo é tocado e o usuário
// escolhe a figura correspondente nas grades da etapa escolhida.
public class TrainingFigurasNormalActivity extends AppCompatActivity {
    /**
     * Container whose background flashes green or red after each answer; it is looked up in
     * onCreate, so the animations in onCorrectAnswer and onWrongAnswer depend on onCreate having
     * run first.
     */
    RelativeLayout gridContainer;

    // Listas das figuras do deck de figuras SIMPLES
    // Uma lista para cada grade de cartas que será montada no grid da tela
    // Haverá 7 listas, porque é possível ter até 7 etapas no treinamento
    ArrayList<Note> simpleGroup1 = new ArrayList<>();
    /**
     * After loadFigures runs, the seven simple groups hold 3, 3, 3, 3, 3, 4 and 5 figures, 24 in
     * all. Until then each list is empty, and the grid setup methods divide by some group sizes,
     * so they must not run before loadFigures. loadFigures assigns a new list object to each of
     * these fields on every call rather than clearing the old one.
     */
    ArrayList<Note> simpleGroup2 = new ArrayList<>();
    ArrayList<Note> simpleGroup3 = new ArrayList<>();
    ArrayList<Note> simpleGroup4 = new ArrayList<>();
    ArrayList<Note> simpleGroup5 = new ArrayList<>();
    ArrayList<Note> simpleGroup6 = new ArrayList<>();
    ArrayList<Note> simpleGroup7 = new ArrayList<>();

    // Listas das figuras do deck de figuras COMPOSTAS
    // Uma lista para cada grade de cartas que será montada no grid da tela
    // Haverá 7 listas, porque é possível ter até 7 etapas no treinamento
    ArrayList<Note> compoundGroup1 = new ArrayList<>();
    /**
     * After loadFigures the seven compound groups hold 5, 6, 5, 5, 5, 3 and 3 figures, 32 in all.
     * The second group, with 6 figures, is the largest of all fourteen groups, which is why most
     * compound and mixed layout branches divide the screen width by its size.
     */
    ArrayList<Note> compoundGroup2 = new ArrayList<>();
    ArrayList<Note> compoundGroup3 = new ArrayList<>();
    ArrayList<Note> compoundGroup4 = new ArrayList<>();
    ArrayList<Note> compoundGroup5 = new ArrayList<>();
    ArrayList<Note> compoundGroup6 = new ArrayList<>();
    ArrayList<Note> compoundGroup7 = new ArrayList<>();

    // Lista com figuras para a etapa selecionada
    ArrayList<Note> selectedFigures = new ArrayList<>();
    // Cópia das figuras da etapa selecionada para a rodada
    ArrayList<Note> shuffledFigures = new ArrayList<>();

    // Atributos da sessão de treinamento
    int stage = 1;                      // Etapa (lida com IDs correspondentes nas opções do menu)
    /**
     * The stage field above is read by setupSimpleGrids, setupCompoundGrids, setupMixedGrids and
     * buildSelectedFigures; each of them handles only the values 1 to 7, so any other value leaves
     * the grids unchanged and selectedFigures empty.
     */
    int defaultStage = 1;               // Etapa padrão
    /**
     * deckChoice picks which lists are used: 0 only simple groups, 1 only compound groups, 2 both.
     * Any other value leaves selectedFigures empty, and prepareRound then calls Random.nextInt
     * with 0, which throws IllegalArgumentException.
     */
    int deckChoice = 0;                 // Deck de figuras (0: simples; 1: compostas; 2: ambos)
    /**
     * loadFigures compares soundType with the neutro option string; any other value selects the
     * alternate raw sound resources. Because equals is called on it, soundType must be non-null
     * when loadFigures runs.
     */
    String soundType = "";              // Tipo de som
    /**
     * Expected to hold one of the seven stage option strings from resources; selectStageFromOption
     * turns it into the number stored in stage.
     */
    String stageOption = "";            // Etapa escolhida como STRING (definida a partir das opções do menu)
    /**
     * Set to the same number as stage whenever selectStageFromOption finds a match.
     */
    int stageIndex = 0;                 // Etapa escolhida (definida a partir da STRING escolhida anteriormente)

    // Outros atributos de progressão do jogo
    int correctCount = 0;               // Contagem de acertos
    /**
     * Score rises by 100 on each correct tap and falls by 50 on each wrong one, with a floor of 0:
     * from 0, one hit then three misses give 100, 50, 0 and 0.
     */
    int score = 0;                      // Pontuação
    /**
     * Both counters only ever grow in this code; nothing here resets them while the activity
     * lives.
     */
    int errorCount = 0;                 // Contagem de erros

    // Prepara a exibição das figuras da etapa escolhida nas GridViews
    // correspondentes (deck simples).
    public void setupSimpleGrids(){
        // Each branch configures simple grids 1 through stage and leaves the higher-numbered grids
        // as they were. For every grid it sets the column width, sets the column count to the
        // group size so the figures form one row, flags a new layout and attaches a new
        // CardImageAdapter on that group. Stages 1 to 5 use a third of the screen width because
        // each of simple groups 1 to 5 has exactly 3 figures, so three columns fill the row.
        if (stage == 1){
            // Largura da tela dividida por 3
            int viewWidth = getResources().getDisplayMetrics().widthPixels/3;

            // Example: on a 1080-pixel-wide screen each column is 1080 / 3 = 360 pixels, and the
            // three figures of group 1 take all 1080 pixels. Integer division drops the remainder,
            // so a 1000-pixel screen gives 333-pixel columns and 999 pixels in total.
            simpleStageGrid1.setColumnWidth(viewWidth);

            // Column count equals the list size, so a group of 3 becomes a single row of 3 cells
            // instead of wrapping onto a second row.
            int columnsSimple1 = simpleGroup1.size();
            simpleStageGrid1.setNumColumns(columnsSimple1);
            // forceLayout only marks the grid as needing layout; the new column width and count
            // take effect on the next layout pass.
            simpleStageGrid1.forceLayout();
            // A new adapter is created on every call and bound to whatever list simpleGroup1
            // refers to at this moment, which is the list from the latest loadFigures call.
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));
        }
        else if (stage == 2){
            // Largura da tela dividida por 3
            int viewWidth = getResources().getDisplayMetrics().widthPixels/3;

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            // Stage 2 repeats the grid 1 steps and adds grid 2; both groups have 3 figures, so
            // with the 360-pixel example columns both rows span the full 1080 pixels.
            int columnsSimple2 = simpleGroup2.size();
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));
        }
        else if (stage == 3){
            // Largura da tela dividida por 3
            int viewWidth = getResources().getDisplayMetrics().widthPixels/3;

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 3
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));
        }
        else if (stage == 4){
            // Largura da tela dividida por 3
            int viewWidth = getResources().getDisplayMetrics().widthPixels/3;

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 3
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 4
            simpleStageGrid4.setColumnWidth(viewWidth);

            // Group 4 also has 3 figures, so at stage 4 all four grids have the same
            // width-over-three columns and the same full-width row.
            int columnsSimple4 = simpleGroup4.size();
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));
        }
        else if (stage == 5){
            // Largura da tela dividida por 3
            int viewWidth = getResources().getDisplayMetrics().widthPixels/3;

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 3
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 4
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 5
            simpleStageGrid5.setColumnWidth(viewWidth);

            // Group 5 is the last 3-figure simple group, so stage 5 is the last stage where the
            // fixed division by 3 matches every grid on screen.
            int columnsSimple5 = simpleGroup5.size();
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));
        }
        else if (stage == 6){
            // Colunas são dinâmicas
            int viewWidth = getResources().getDisplayMetrics().widthPixels / simpleGroup6.size();

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            // Stage 6 brings in group 6 with 4 figures, so the width is divided by 4 instead of 3.
            // On a 1080-pixel screen each column is 270 pixels, and grid 1, with 3 figures, gets a
            // total width of 810 pixels.
            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            // Setting the layout width to column count times column width makes each grid exactly
            // as wide as its cells, 810 pixels here; stages 1 to 5 leave the width from the layout
            // file in place.
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 3
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 4
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 5
            simpleStageGrid5.setColumnWidth(viewWidth);

            int columnsSimple5 = simpleGroup5.size();
            totalWidth = viewWidth * simpleGroup5.size();
            simpleStageGrid5.getLayoutParams().width = totalWidth;
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            // Grade 6
            simpleStageGrid6.setColumnWidth(viewWidth);

            int columnsSimple6 = simpleGroup6.size();
            totalWidth = viewWidth * simpleGroup6.size();
            // Group 6 has 4 figures, so this grid is 4 × 270 = 1080 pixels wide, the full screen
            // width in the example.
            simpleStageGrid6.getLayoutParams().width = totalWidth;
            simpleStageGrid6.setNumColumns(columnsSimple6);
            simpleStageGrid6.forceLayout();
            simpleStageGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));
        }
        else if (stage == 7){
            // Largura da tela dividida pelo número de elementos da etapa
            int viewWidth = getResources().getDisplayMetrics().widthPixels / simpleGroup7.size();

            // Grade 1
            simpleStageGrid1.setColumnWidth(viewWidth);

            // Stage 7 divides by the 5 figures of group 7, the largest simple group. On 1080
            // pixels each column is 216, grids 1 to 5 are 648 pixels wide, grid 6 is 864 and grid
            // 7 fills all 1080.
            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 2
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 3
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 4
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 5
            simpleStageGrid5.setColumnWidth(viewWidth);

            int columnsSimple5 = simpleGroup5.size();
            totalWidth = viewWidth * simpleGroup5.size();
            simpleStageGrid5.getLayoutParams().width = totalWidth;
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            // Grade 6
            simpleStageGrid6.setColumnWidth(viewWidth);

            int columnsSimple6 = simpleGroup6.size();
            totalWidth = viewWidth * simpleGroup6.size();
            simpleStageGrid6.getLayoutParams().width = totalWidth;
            simpleStageGrid6.setNumColumns(columnsSimple6);
            simpleStageGrid6.forceLayout();
            simpleStageGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            // Grade 7
            simpleStageGrid7.setColumnWidth(viewWidth);

            int columnsSimple7 = simpleGroup7.size();
            totalWidth = viewWidth * simpleGroup7.size();
            // Remainder pixels are lost here too: on a 1082-pixel screen the column is 1082 / 5 =
            // 216 pixels and this grid ends up 1080 pixels wide.
            simpleStageGrid7.getLayoutParams().width = totalWidth;
            simpleStageGrid7.setNumColumns(columnsSimple7);
            simpleStageGrid7.forceLayout();
            simpleStageGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));
        }
    }

    /**
     * Applies the same layout steps as setupSimpleGrids to the compound grids. The column width
     * comes from dividing the screen width by a group size: compoundGroup1 for stage 1 and
     * compoundGroup2 for stages 2 to 7. Those groups have 5 and 6 figures, the most of any group
     * in play at those stages, so no compound grid is wider than the screen.
     */
    public void setupCompoundGrids(){
        // Stage 1 shows only compound group 1 with 5 figures: on a 1080-pixel screen each column
        // is 216 pixels and the row fills the width, so the layout width is not set in this
        // branch.
        if (stage == 1){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup1.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Padrão de código empregado para exibir em uma
            // grade (uma para cada etapa) as respectivas figuras:
            // 1. Define-se o tamanho das colunas
            // 2. Define-se a QUANTIDADE DE COLUNAS de acordo com o
            // grupo de figuras da grade em questão
            // 3. forceLayout() força um novo layout da grade
            // 4. Define-se o adaptador que liga as figuras à grade
        }
        else if (stage == 2){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            // From stage 2 on, the divisor is the 6 figures of compoundGroup2. On 1080 pixels that
            // gives 180-pixel columns, so grid 1 with 5 figures is set to 900 pixels wide and grid
            // 2 to 1080.
            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));
        }
        else if (stage == 3){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            // Stage 3 keeps compoundGroup2 as the divisor, so all compound grids share one column
            // width, 180 pixels on a 1080-pixel screen.
            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3
            compoundStageGrid3.setColumnWidth(viewWidth);

            // Group 3 has 5 figures: 5 × 180 = 900 pixels in the example, the same as grids 1, 4
            // and 5.
            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));
        }
        else if (stage == 4){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));
        }
        else if (stage == 5){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));
        }
        else if (stage == 6){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            // Grade 6
            compoundStageGrid6.setColumnWidth(viewWidth);

            // Group 6 has only 3 figures, so this grid is 3 × 180 = 540 pixels wide in the
            // example, half the screen.
            int columnsCompound6 = compoundGroup6.size();
            totalWidth = viewWidth * compoundGroup6.size();
            compoundStageGrid6.getLayoutParams().width = totalWidth;
            compoundStageGrid6.setNumColumns(columnsCompound6);
            compoundStageGrid6.forceLayout();
            compoundStageGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));
        }
        else if (stage == 7){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            int totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            // Grade 6
            compoundStageGrid6.setColumnWidth(viewWidth);

            int columnsCompound6 = compoundGroup6.size();
            totalWidth = viewWidth * compoundGroup6.size();
            compoundStageGrid6.getLayoutParams().width = totalWidth;
            compoundStageGrid6.setNumColumns(columnsCompound6);
            compoundStageGrid6.forceLayout();
            compoundStageGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            // Grade 7
            compoundStageGrid7.setColumnWidth(viewWidth);

            // Grid 7 is configured only when stage is 7; its group also has 3 figures, 540 pixels
            // wide in the 180-pixel example.
            int columnsCompound7 = compoundGroup7.size();
            totalWidth = viewWidth * compoundGroup7.size();
            compoundStageGrid7.getLayoutParams().width = totalWidth;
            compoundStageGrid7.setNumColumns(columnsCompound7);
            compoundStageGrid7.forceLayout();
            compoundStageGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));
        }
        // Setup dos grids concluído
    }

    /**
     * Lays out the simple and compound grids together for deckChoice 2, configuring simple grid n
     * and then compound grid n for each n from 1 to stage. Every branch sets an explicit layout
     * width, including for the simple grids at stages 1 to 5, which the simple-only method leaves
     * at their layout-file width. The divisor is compoundGroup1 for stage 1 and compoundGroup2
     * afterwards, so simple and compound grids share one column width.
     */
    public void setupMixedGrids(){
        if (stage == 1){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup1.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            // Stage 1 example on 1080 pixels: columns are 1080 / 5 = 216 pixels, so simple grid 1
            // with 3 figures is 648 pixels wide and compound grid 1 with 5 figures fills 1080.
            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));
        }
        else if (stage == 2){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            // From stage 2 on, the 6-figure compoundGroup2 sets the divisor: 180-pixel columns on
            // 1080 pixels, making each 3-figure simple grid 540 pixels wide and compound grid 2
            // the full 1080.
            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));
        }
        else if (stage == 3){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3 (simples)
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 3 (composto)
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));
        }
        else if (stage == 4){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3 (simples)
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 3 (composto)
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4 (simples)
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 4 (composto)
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));
        }
        else if (stage == 5){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3 (simples)
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 3 (composto)
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4 (simples)
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 4 (composto)
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5 (simples)
            simpleStageGrid5.setColumnWidth(viewWidth);

            int columnsSimple5 = simpleGroup5.size();
            totalWidth = viewWidth * simpleGroup5.size();
            simpleStageGrid5.getLayoutParams().width = totalWidth;
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            // Grade 5 (composto)
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));
        }
        else if (stage == 6){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3 (simples)
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 3 (composto)
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4 (simples)
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 4 (composto)
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5 (simples)
            simpleStageGrid5.setColumnWidth(viewWidth);

            int columnsSimple5 = simpleGroup5.size();
            totalWidth = viewWidth * simpleGroup5.size();
            simpleStageGrid5.getLayoutParams().width = totalWidth;
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            // Grade 5 (composto)
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            // Grade 6 (simples)
            simpleStageGrid6.setColumnWidth(viewWidth);

            // Simple group 6 has 4 figures, 720 pixels wide with 180-pixel columns, while compound
            // group 6, configured next, has 3 figures and 540 pixels.
            int columnsSimple6 = simpleGroup6.size();
            totalWidth = viewWidth * simpleGroup6.size();
            simpleStageGrid6.getLayoutParams().width = totalWidth;
            simpleStageGrid6.setNumColumns(columnsSimple6);
            simpleStageGrid6.forceLayout();
            simpleStageGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            // Grade 6 (composto)
            compoundStageGrid6.setColumnWidth(viewWidth);

            int columnsCompound6 = compoundGroup6.size();
            totalWidth = viewWidth * compoundGroup6.size();
            compoundStageGrid6.getLayoutParams().width = totalWidth;
            compoundStageGrid6.setNumColumns(columnsCompound6);
            compoundStageGrid6.forceLayout();
            compoundStageGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));
        }
        else if (stage == 7){
            // Largura da tela dividida pelo número de elementos da etapa
            // O tamanho das colunas deve ser o mesmo em uma mesma grade
            int viewWidth = getResources().getDisplayMetrics().widthPixels/compoundGroup2.size();

            // Grade 1 (simples)
            simpleStageGrid1.setColumnWidth(viewWidth);

            int columnsSimple1 = simpleGroup1.size();
            int totalWidth = viewWidth * simpleGroup1.size();
            simpleStageGrid1.getLayoutParams().width = totalWidth;
            simpleStageGrid1.setNumColumns(columnsSimple1);
            simpleStageGrid1.forceLayout();
            simpleStageGrid1.setAdapter(new CardImageAdapter(this, simpleGroup1));

            // Grade 1 (composto)
            compoundStageGrid1.setColumnWidth(viewWidth);

            int columnsCompound1 = compoundGroup1.size();
            totalWidth = viewWidth * compoundGroup1.size();
            compoundStageGrid1.getLayoutParams().width = totalWidth;
            compoundStageGrid1.setNumColumns(columnsCompound1);
            compoundStageGrid1.forceLayout();
            compoundStageGrid1.setAdapter(new CardImageAdapter(this, compoundGroup1));

            // Grade 2 (simples)
            simpleStageGrid2.setColumnWidth(viewWidth);

            int columnsSimple2 = simpleGroup2.size();
            totalWidth = viewWidth * simpleGroup2.size();
            simpleStageGrid2.getLayoutParams().width = totalWidth;
            simpleStageGrid2.setNumColumns(columnsSimple2);
            simpleStageGrid2.forceLayout();
            simpleStageGrid2.setAdapter(new CardImageAdapter(this, simpleGroup2));

            // Grade 2 (composto)
            compoundStageGrid2.setColumnWidth(viewWidth);

            int columnsCompound2 = compoundGroup2.size();
            totalWidth = viewWidth * compoundGroup2.size();
            compoundStageGrid2.getLayoutParams().width = totalWidth;
            compoundStageGrid2.setNumColumns(columnsCompound2);
            compoundStageGrid2.forceLayout();
            compoundStageGrid2.setAdapter(new CardImageAdapter(this, compoundGroup2));

            // Grade 3 (simples)
            simpleStageGrid3.setColumnWidth(viewWidth);

            int columnsSimple3 = simpleGroup3.size();
            totalWidth = viewWidth * simpleGroup3.size();
            simpleStageGrid3.getLayoutParams().width = totalWidth;
            simpleStageGrid3.setNumColumns(columnsSimple3);
            simpleStageGrid3.forceLayout();
            simpleStageGrid3.setAdapter(new CardImageAdapter(this, simpleGroup3));

            // Grade 3 (composto)
            compoundStageGrid3.setColumnWidth(viewWidth);

            int columnsCompound3 = compoundGroup3.size();
            totalWidth = viewWidth * compoundGroup3.size();
            compoundStageGrid3.getLayoutParams().width = totalWidth;
            compoundStageGrid3.setNumColumns(columnsCompound3);
            compoundStageGrid3.forceLayout();
            compoundStageGrid3.setAdapter(new CardImageAdapter(this, compoundGroup3));

            // Grade 4 (simples)
            simpleStageGrid4.setColumnWidth(viewWidth);

            int columnsSimple4 = simpleGroup4.size();
            totalWidth = viewWidth * simpleGroup4.size();
            simpleStageGrid4.getLayoutParams().width = totalWidth;
            simpleStageGrid4.setNumColumns(columnsSimple4);
            simpleStageGrid4.forceLayout();
            simpleStageGrid4.setAdapter(new CardImageAdapter(this, simpleGroup4));

            // Grade 4 (composto)
            compoundStageGrid4.setColumnWidth(viewWidth);

            int columnsCompound4 = compoundGroup4.size();
            totalWidth = viewWidth * compoundGroup4.size();
            compoundStageGrid4.getLayoutParams().width = totalWidth;
            compoundStageGrid4.setNumColumns(columnsCompound4);
            compoundStageGrid4.forceLayout();
            compoundStageGrid4.setAdapter(new CardImageAdapter(this, compoundGroup4));

            // Grade 5 (simples)
            simpleStageGrid5.setColumnWidth(viewWidth);

            int columnsSimple5 = simpleGroup5.size();
            totalWidth = viewWidth * simpleGroup5.size();
            simpleStageGrid5.getLayoutParams().width = totalWidth;
            simpleStageGrid5.setNumColumns(columnsSimple5);
            simpleStageGrid5.forceLayout();
            simpleStageGrid5.setAdapter(new CardImageAdapter(this, simpleGroup5));

            // Grade 5 (composto)
            compoundStageGrid5.setColumnWidth(viewWidth);

            int columnsCompound5 = compoundGroup5.size();
            totalWidth = viewWidth * compoundGroup5.size();
            compoundStageGrid5.getLayoutParams().width = totalWidth;
            compoundStageGrid5.setNumColumns(columnsCompound5);
            compoundStageGrid5.forceLayout();
            compoundStageGrid5.setAdapter(new CardImageAdapter(this, compoundGroup5));

            // Grade 6 (simples)
            simpleStageGrid6.setColumnWidth(viewWidth);

            int columnsSimple6 = simpleGroup6.size();
            totalWidth = viewWidth * simpleGroup6.size();
            simpleStageGrid6.getLayoutParams().width = totalWidth;
            simpleStageGrid6.setNumColumns(columnsSimple6);
            simpleStageGrid6.forceLayout();
            simpleStageGrid6.setAdapter(new CardImageAdapter(this, simpleGroup6));

            // Grade 6 (composto)
            compoundStageGrid6.setColumnWidth(viewWidth);

            int columnsCompound6 = compoundGroup6.size();
            totalWidth = viewWidth * compoundGroup6.size();
            compoundStageGrid6.getLayoutParams().width = totalWidth;
            compoundStageGrid6.setNumColumns(columnsCompound6);
            compoundStageGrid6.forceLayout();
            compoundStageGrid6.setAdapter(new CardImageAdapter(this, compoundGroup6));

            // Grade 7 (simples)
            simpleStageGrid7.setColumnWidth(viewWidth);

            // Simple group 7 has 5 figures, 900 pixels wide in the 180-pixel example; compound
            // group 7, configured next, has 3 figures and 540 pixels.
            int columnsSimple7 = simpleGroup7.size();
            totalWidth = viewWidth * simpleGroup7.size();
            simpleStageGrid7.getLayoutParams().width = totalWidth;
            simpleStageGrid7.setNumColumns(columnsSimple7);
            simpleStageGrid7.forceLayout();
            simpleStageGrid7.setAdapter(new CardImageAdapter(this, simpleGroup7));

            // Grade 7 (composto)
            compoundStageGrid7.setColumnWidth(viewWidth);

            int columnsCompound7 = compoundGroup7.size();
            totalWidth = viewWidth * compoundGroup7.size();
            compoundStageGrid7.getLayoutParams().width = totalWidth;
            compoundStageGrid7.setNumColumns(columnsCompound7);
            compoundStageGrid7.forceLayout();
            compoundStageGrid7.setAdapter(new CardImageAdapter(this, compoundGroup7));
        }
        // Setup dos grids concluído
    }

    // MediaPlayer (para executar sons)
    MediaPlayer player;

    /**
     * Handles a tap on the target figure: flashes the container green, adds 100 to score and 1 to
     * correctCount, then starts a new round. The order of the calls after the counters matters:
     * loadFigures refills the groups, buildSelectedFigures gathers the stage's figures from them,
     * prepareRound draws a new target and rebuilds the grids, and only then is the new target's
     * sound played.
     */
    public void onCorrectAnswer(){
        // Feedback para acerto da questão
        // (Background fica verde)
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(gridContainer, "backgroundColor", Color.WHITE, Color.GREEN);
        // Each half of the flash lasts 250 ms; with one reversed repeat the color goes from white
        // to green and back to white in 500 ms.
        colorAnim.setDuration(250);
        // ofInt would otherwise interpolate the packed color ints as plain numbers, giving
        // unrelated colors midway; ArgbEvaluator blends alpha, red, green and blue separately.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(1);
        // REVERSE makes the single repeat run from green back to white, so the background ends up
        // white when the animation finishes.
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        // start returns at once, so the scoring and the next round below happen while the flash is
        // still running.
        colorAnim.start();

        // A pontuação aumenta
        score += 100;
        // O acerto é registrado
        correctCount += 1;

        // Recarrega as figuras e escolhe aleatoriamente uma nova
        // figura alvo dentre as da etapa
        loadFigures();
        // Must follow loadFigures: that call gives every group field a new list object, and
        // selectedFigures is rebuilt from those new lists.
        buildSelectedFigures();
        // The new target is drawn at random from all figures of the stage, so the same figure can
        // come up twice in a row.
        prepareRound();     // Nova figura para o alvo
        playTargetSound();  // Toca o som da figura alvo
    }

    /**
     * Handles a tap on any other figure: flashes red, counts the error and takes 50 points, then
     * replays the sound of the unchanged target so the user can try again. prepareRound is not
     * called, so targetFigure and the adapters on the grids stay as they were.
     */
    public void onWrongAnswer(){
        // Feedback para erro da questão
        // (Background fica vermelho)
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(gridContainer, "backgroundColor", Color.WHITE, Color.RED);
        colorAnim.setDuration(250);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(1);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

        // Erro é registrado
        errorCount += 1;

        // A pontuação é reduzida
        score -= 50;
        // Clamp at zero: a wrong tap at 0 points would give -50 and is reset to 0, while at 150
        // points it gives 100.
        if (score < 0){
            // Limitar a pontuação mínima a 0
            score = 0;
        }

        // Recarrega as figuras e repete o som da mesma figura alvo
        loadFigures();
        // targetFigure was not changed, so this replays the same sound. The group lists were just
        // replaced by loadFigures, but selectedFigures and the grid adapters were built from the
        // lists of an earlier call.
        playTargetSound();
    }

    /**
     * Maps stageOption to a stage number by comparing it with the seven stage option strings in
     * turn; the first match wins. With no match, stage and stageIndex keep their values, which are
     * 1 and 0 the first time onCreate calls this. It must run before buildSelectedFigures and
     * prepareRound, which read stage.
     */
    public void selectStageFromOption(){
        if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_1))){
            stage = 1;
            // Each branch sets stage and stageIndex to the same number.
            stageIndex = 1;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_2))){
            stage = 2;
            stageIndex = 2;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_3))){
            stage = 3;
            stageIndex = 3;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_4))){
            stage = 4;
            stageIndex = 4;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_5))){
            stage = 5;
            stageIndex = 5;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_6))){
            stage = 6;
            stageIndex = 6;
        }
        else if (stageOption.equals(getResources().getString(R.string.z_games_options_stage_7))){
            stage = 7;
            stageIndex = 7;
        }
    }

    /**
     * Fills selectedFigures with the figures of groups 1 through stage of the chosen deck, simple
     * groups first and then compound groups when deckChoice is 2. It copies the Note references
     * from the current group lists, so it must run after loadFigures. Example: stage 3 with
     * deckChoice 2 gives 3 + 3 + 3 simple plus 5 + 6 + 5 compound figures, 25 in all.
     */
    public void buildSelectedFigures(){
        // Emptying the list first keeps repeated calls, one per correct answer, from piling up
        // figures from earlier rounds.
        if (!selectedFigures.isEmpty()){
            selectedFigures.clear();
        }

        // Stage 1 takes only the first group; each higher stage takes one more group than the
        // stage below it, so stage n with a single deck gives groups 1 to n.
        if (stage == 1){
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                // Simple figures come before compound ones; prepareRound draws a random index from
                // this list, so the order does not change which figure can become the target.
                selectedFigures.addAll(compoundGroup1);
            }
        }
        else if (stage == 2){
            // Stage 2 sizes: 6 figures with the simple deck, 11 (5 + 6) with the compound deck, 17
            // with both.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
            }
        }
        else if (stage == 3){
            // Stage 3 sizes: simple 9, compound 16, both 25.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
            }
        }
        else if (stage == 4){
            // Stage 4 sizes: simple 12, compound 21, both 33.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
            }
        }
        else if (stage == 5){
            // Stage 5 sizes: simple 15, compound 26, both 41.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
            }
        }
        else if (stage == 6){
            // Stage 6 sizes: simple 19 because group 6 has 4 figures, compound 29 because group 6
            // has 3, both 48.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
                selectedFigures.addAll(simpleGroup6);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
                selectedFigures.addAll(compoundGroup6);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
                selectedFigures.addAll(simpleGroup6);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
                selectedFigures.addAll(compoundGroup6);
            }
        }
        else if (stage == 7){
            // Stage 7 sizes: simple 24, compound 32, both 56, which is every figure placed in a
            // group.
            if (deckChoice == 0){
                // Deck = SIMPLES
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
                selectedFigures.addAll(simpleGroup6);
                selectedFigures.addAll(simpleGroup7);
            }
            else if(deckChoice == 1){
                // Deck = COMPOSTO
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
                selectedFigures.addAll(compoundGroup6);
                selectedFigures.addAll(compoundGroup7);
            }
            else if(deckChoice == 2){
                // Deck = SIMPLES + COMPOSTO
                selectedFigures.addAll(simpleGroup1);
                selectedFigures.addAll(simpleGroup2);
                selectedFigures.addAll(simpleGroup3);
                selectedFigures.addAll(simpleGroup4);
                selectedFigures.addAll(simpleGroup5);
                selectedFigures.addAll(simpleGroup6);
                selectedFigures.addAll(simpleGroup7);
                selectedFigures.addAll(compoundGroup1);
                selectedFigures.addAll(compoundGroup2);
                selectedFigures.addAll(compoundGroup3);
                selectedFigures.addAll(compoundGroup4);
                selectedFigures.addAll(compoundGroup5);
                selectedFigures.addAll(compoundGroup6);
                selectedFigures.addAll(compoundGroup7);
            }
        }
    }

    /**
     * Starts a round: draws the target from selectedFigures, copies selectedFigures into
     * shuffledFigures and lays out the grids for the chosen deck. selectedFigures must not be
     * empty, because Random.nextInt(0) throws IllegalArgumentException; that happens when stage or
     * deckChoice is outside the values buildSelectedFigures handles.
     */
    public void prepareRound(){
        // Limpar lista de figuras possíveis para uma rodada
        if (!shuffledFigures.isEmpty()){
            // The copy list is emptied so it holds exactly one round's figures.
            shuffledFigures.clear();
        }

        // Definição do alvo
        int targetPosition = new Random().nextInt(selectedFigures.size());
        // nextInt(n) returns a value from 0 to n-1 with equal chance, so every figure of the stage
        // can be picked. Example: stage 2 with the simple deck gives S1, S2, S3, S4, S5, S6;
        // drawing 4 makes S5 the target.
        targetFigure = selectedFigures.get(targetPosition);

        // Cópia das figuras da etapa
        for (int i = 0; i < selectedFigures.size(); i++){
            // The copy keeps the order of selectedFigures; nothing in this method reorders it.
            shuffledFigures.add(selectedFigures.get(i));
        }

        // The grid layout follows deckChoice. Each of the three setup methods divides by a group
        // size in some branches, so the groups must already be filled by loadFigures.
        if (deckChoice == 0){
            // Deck = Simples
            setupSimpleGrids();
        }
        else if (deckChoice == 1){
            // Deck = Compostos
            setupCompoundGrids();
        }
        else if (deckChoice == 2){
            // Deck = Simples + Compostos
            setupMixedGrids();
        }
    }

    // Alvo
    Note targetFigure;

    // Grades para cada grupo de figuras simples na tela
    // (7 etapas => 7 grades)
    GridView simpleStageGrid1;
    /**
     * The grid fields are assigned in onCreate from the layout; the setup methods and the click
     * listeners use them, so neither may run before onCreate has looked them up. Simple grid n
     * shows simpleGroup n through the adapters set in the setup methods.
     */
    GridView simpleStageGrid2;
    GridView simpleStageGrid3;
    GridView simpleStageGrid4;
    GridView simpleStageGrid5;
    GridView simpleStageGrid6;
    GridView simpleStageGrid7;

    // Grades para cada grupo de figuras compostas na tela
    // (7 etapas => 7 grades)
    GridView compoundStageGrid1;
    /**
     * Compound grid n shows compoundGroup n in the same way; at stage n only grids 1 to n of the
     * chosen deck get an adapter.
     */
    GridView compoundStageGrid2;
    GridView compoundStageGrid3;
    GridView compoundStageGrid4;
    GridView compoundStageGrid5;
    GridView compoundStageGrid6;
    GridView compoundStageGrid7;

    // onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Work is done in this order: look up the views, attach a listener to each of the fourteen
        // grids, read the settings from the intent, then run selectStageFromOption, loadFigures,
        // buildSelectedFigures and prepareRound, each needing the state the one before it left. No
        // sound plays here; onResume, which Android calls after onCreate, plays the first target.
        super.onCreate(savedInstanceState);

        // The layout set here must contain the container and all fourteen grid ids looked up
        // below; findViewById returns null for an id it does not find, and the listener calls
        // below would then throw.
        setContentView(R.layout.activity_training_figuras_normal);

        // Botão de voltar na barra de ação
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Manter a tela do dispositivo ligada durante o treinamento
        final Window window = this.getWindow();
        // FLAG_KEEP_SCREEN_ON keeps the display on only while this window is visible, so it needs
        // no removal when the activity ends.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Título da janela de jogo (Activity)
        setTitle(R.string.z_training_figuras_title);

        // Recuperação dos objetos do grid
        // container
        gridContainer = (RelativeLayout) findViewById(R.id.gridRelativeLayout);

        // Grades simples
        simpleStageGrid1 = (GridView) findViewById(R.id.gridSimplesEtapa1);            // Grade 01
        simpleStageGrid2 = (GridView) findViewById(R.id.gridSimplesEtapa2);            // Grade 02
        simpleStageGrid3 = (GridView) findViewById(R.id.gridSimplesEtapa3);            // Grade 03
        simpleStageGrid4 = (GridView) findViewById(R.id.gridSimplesEtapa4);            // Grade 04
        simpleStageGrid5 = (GridView) findViewById(R.id.gridSimplesEtapa5);            // Grade 05
        simpleStageGrid6 = (GridView) findViewById(R.id.gridSimplesEtapa6);            // Grade 06
        simpleStageGrid7 = (GridView) findViewById(R.id.gridSimplesEtapa7);            // Grade 07

        // Grades compostas
        compoundStageGrid1 = (GridView) findViewById(R.id.gridCompostoEtapa1);         // Grade 01
        compoundStageGrid2 = (GridView) findViewById(R.id.gridCompostoEtapa2);         // Grade 02
        compoundStageGrid3 = (GridView) findViewById(R.id.gridCompostoEtapa3);         // Grade 03
        compoundStageGrid4 = (GridView) findViewById(R.id.gridCompostoEtapa4);         // Grade 04
        compoundStageGrid5 = (GridView) findViewById(R.id.gridCompostoEtapa5);         // Grade 05
        compoundStageGrid6 = (GridView) findViewById(R.id.gridCompostoEtapa6);         // Grade 06
        compoundStageGrid7 = (GridView) findViewById(R.id.gridCompostoEtapa7);         // Grade 07

        // An unprepared player is created so that playTargetSound, which begins by releasing the
        // current player, has an object to release the first time it runs.
        player = new MediaPlayer();

        // Listeners para o grid de figuras simples
        simpleStageGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid1.getItemAtPosition(position)).getId() != targetFigure.getId());
                // A tap counts as correct when the id of the tapped Note equals the id of
                // targetFigure. Comparing ids rather than object references keeps the check
                // independent of which loadFigures call created each Note.
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        // Every grid gets the same handler, differing only in which grid the item is read from;
        // getItemAtPosition returns the adapter's item, which is cast to Note, so the adapter must
        // return Note objects.
        simpleStageGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid2.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        simpleStageGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid3.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        simpleStageGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid4.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        simpleStageGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid5.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        simpleStageGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid6.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        simpleStageGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)simpleStageGrid7.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        // Listeners para o grid de figuras compostas
        compoundStageGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Compound grids use the identical check, so in the mixed deck a tap on any of the
            // fourteen grids is judged against the single target.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid1.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid2.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid3.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid4.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid5.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid6.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        compoundStageGrid7.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FEEDBACK PARA O USUÁRIO
                // VERDE: ACERTOU A FIGURA
                // VERMELHO: NÃO ACERTOU A FIGURA
                boolean error = (((Note)compoundStageGrid7.getItemAtPosition(position)).getId() != targetFigure.getId());
                if (error == false){
                    onCorrectAnswer();
                }
                else{
                    onWrongAnswer();
                }
            }
        });

        // Recuperação de informações iniciais
        Bundle extras = getIntent().getExtras();

        // Without extras, deckChoice stays 0, the simple deck, and stage stays 1 unless
        // stageOption matches an option string.
        if (extras != null){
            // Informações de configuração são obtidas da Activity anterior
            deckChoice = extras.getInt("deckEscolhido");            // Deck
            // getInt above yields 0, the simple deck, when its key is missing. getString without a
            // default returns null for a missing key, and loadFigures calls equals on soundType,
            // so the caller must supply this key.
            soundType = extras.getString("tipoSomEscolhido");       // Tipo de som
            // The two-argument getString falls back to the stage 7 option string when the key is
            // missing, so a launch without a stage uses all seven groups.
            stageOption = extras.getString("etapaEscolhida", getResources().getString(R.string.z_games_options_stage_7)); // Etapa escolhida (etapa 7 por padrão)
        }

        // Etapa de treinamento escolhida
        selectStageFromOption();

        // Carregamento das figuras
        loadFigures();

        // Carregamento da estrutura das fases
        // conforme a etapa e deck escolhidos
        buildSelectedFigures();

        // Preparação da sequência do jogo
        prepareRound();
    }

    /**
     * The action-bar home button, enabled in onCreate, acts like the back button; other items go
     * to the default handling, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;

        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
        }

        return success;
    }

    // onPause
    @Override
    public void onPause(){
        // Stops and releases the player only while a sound is still playing; a player whose sound
        // has finished is left for onDestroy or the next playTargetSound to release.
        super.onPause();

        // Limpar recursos de MediaPlayer
        if (player != null && player.isPlaying()){
            // After release this player object cannot be used again; the next playTargetSound
            // replaces it with a new one.
            player.stop();
            player.release();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // A player whose sound already finished is released here.
        player.release();
    }

    // onResume
    @Override
    public void onResume(){
        // onResume runs after onCreate and after each return from a pause, so the target sound
        // plays at the start of the session and again whenever the user comes back.
        super.onResume();

        // Executar som alvo ao retomar uso do aplicativo a partir da pausa
        playTargetSound();
    }

    // Métodos definidos pelo desenvolvedor para uso nos processos da atividade

    // Libera o player atual e toca o som da figura alvo
    public void playTargetSound(){
        // Needs targetFigure to be set, so prepareRound must have run. The current player is
        // released before a new one is created, so at most one player created here holds audio
        // resources at a time.
        player.release();
        player = null;
        // getSoundResource() supplies the raw resource id. MediaPlayer.create returns an already prepared
        // player, which is why start() follows directly without a prepare step.
        player = MediaPlayer.create(getBaseContext(), targetFigure.getSoundResource());
        // start returns at once while the sound plays; a tap during playback leads to
        // playTargetSound again, which releases this player and cuts the sound short.
        // MediaPlayer.create returns null when it cannot prepare the resource, and start would
        // then throw NullPointerException.
        player.start();
    }

    // Método para carregar as figuras do deck
    public void loadFigures(){
        // Figuras simples
        ArrayList<Note> simpleSonoras = new ArrayList<Note>();

        // Carregamento dos sons correspondentes aos tipos de figuras
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
            // Som do tipo NEUTRO
            simpleSonoras.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001, 1));
            // Builds all 30 simple and 34 compound Note objects anew on every call, then splits
            // them into the fourteen group fields. The first constructor argument runs from 1 to
            // 30 for simple figures, and the label and image follow the same number.
            simpleSonoras.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002, 1));
            simpleSonoras.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003, 1));
            simpleSonoras.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004, 1));
            simpleSonoras.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005, 1));
            simpleSonoras.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006, 1));
            simpleSonoras.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007, 1));
            simpleSonoras.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008, 1));
            simpleSonoras.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009, 1));
            simpleSonoras.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010, 2));
            simpleSonoras.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011, 2));
            simpleSonoras.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012, 2));
            simpleSonoras.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013, 1));
            simpleSonoras.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014, 1));
            simpleSonoras.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015, 1));
            simpleSonoras.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016, 1));
            simpleSonoras.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017, 1));
            simpleSonoras.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018, 1));
            simpleSonoras.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019, 1));
            simpleSonoras.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020, 1));
            simpleSonoras.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021, 2));
            simpleSonoras.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022, 2));
            simpleSonoras.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023, 2));
            simpleSonoras.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024, 2));
            simpleSonoras.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025, 2));
            simpleSonoras.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026, 2));
            simpleSonoras.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027, 4));
            simpleSonoras.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028, 1));
            simpleSonoras.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029, 2));
            simpleSonoras.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030, 4));
        }
        else {
            // Demais tipos de som
            simpleSonoras.add(new Note(1, "S1", R.drawable.nota_s001, R.raw.s001s, 1));
            // Same figures as the neutro branch, each paired with the raw resource whose name ends
            // in s; list positions are unchanged, so the grouping by position below works for both
            // sound types.
            simpleSonoras.add(new Note(2, "S2", R.drawable.nota_s002, R.raw.s002s, 1));
            simpleSonoras.add(new Note(3, "S3", R.drawable.nota_s003, R.raw.s003s, 1));
            simpleSonoras.add(new Note(4, "S4", R.drawable.nota_s004, R.raw.s004s, 1));
            simpleSonoras.add(new Note(5, "S5", R.drawable.nota_s005, R.raw.s005s, 1));
            simpleSonoras.add(new Note(6, "S6", R.drawable.nota_s006, R.raw.s006s, 1));
            simpleSonoras.add(new Note(7, "S7", R.drawable.nota_s007, R.raw.s007s, 1));
            simpleSonoras.add(new Note(8, "S8", R.drawable.nota_s008, R.raw.s008s, 1));
            simpleSonoras.add(new Note(9, "S9", R.drawable.nota_s009, R.raw.s009s, 1));
            simpleSonoras.add(new Note(10, "S10", R.drawable.nota_s010, R.raw.s010s, 2));
            simpleSonoras.add(new Note(11, "S11", R.drawable.nota_s011, R.raw.s011s, 2));
            simpleSonoras.add(new Note(12, "S12", R.drawable.nota_s012, R.raw.s012s, 2));
            simpleSonoras.add(new Note(13, "S13", R.drawable.nota_s013, R.raw.s013s, 1));
            simpleSonoras.add(new Note(14, "S14", R.drawable.nota_s014, R.raw.s014s, 1));
            simpleSonoras.add(new Note(15, "S15", R.drawable.nota_s015, R.raw.s015s, 1));
            simpleSonoras.add(new Note(16, "S16", R.drawable.nota_s016, R.raw.s016s, 1));
            simpleSonoras.add(new Note(17, "S17", R.drawable.nota_s017, R.raw.s017s, 1));
            simpleSonoras.add(new Note(18, "S18", R.drawable.nota_s018, R.raw.s018s, 1));
            simpleSonoras.add(new Note(19, "S19", R.drawable.nota_s019, R.raw.s019s, 1));
            simpleSonoras.add(new Note(20, "S20", R.drawable.nota_s020, R.raw.s020s, 1));
            simpleSonoras.add(new Note(21, "S21", R.drawable.nota_s021, R.raw.s021s, 2));
            simpleSonoras.add(new Note(22, "S22", R.drawable.nota_s022, R.raw.s022s, 2));
            simpleSonoras.add(new Note(23, "S23", R.drawable.nota_s023, R.raw.s023s, 2));
            simpleSonoras.add(new Note(24, "S24", R.drawable.nota_s024, R.raw.s024s, 2));
            simpleSonoras.add(new Note(25, "S25", R.drawable.nota_s025, R.raw.s025s, 2));
            simpleSonoras.add(new Note(26, "S26", R.drawable.nota_s026, R.raw.s026s, 2));
            simpleSonoras.add(new Note(27, "S27", R.drawable.nota_s027, R.raw.s027s, 4));
            simpleSonoras.add(new Note(28, "S28", R.drawable.nota_s028, R.raw.s028s, 1));
            simpleSonoras.add(new Note(29, "S29", R.drawable.nota_s029, R.raw.s029s, 2));
            simpleSonoras.add(new Note(30, "S30", R.drawable.nota_s030, R.raw.s030s, 4));
        }

        // Figuras compostas
        ArrayList<Note> compostoSonoras = new ArrayList<Note>();

        // Carregamento dos sons correspondentes aos tipos de figuras
        if (soundType.equals(getString(R.string.z_games_options_soundtype_neutro))){
            // Som do tipo NEUTRO
            compostoSonoras.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001, 1));
            // Compound figures continue the numbering from 31 to 64, so the first constructor
            // argument does not repeat between the simple and compound lists.
            compostoSonoras.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002, 1));
            compostoSonoras.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003, 1));
            compostoSonoras.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004, 1));
            compostoSonoras.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005, 1));
            compostoSonoras.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006, 1));
            compostoSonoras.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007, 1));
            compostoSonoras.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008, 1));
            compostoSonoras.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009, 1));
            compostoSonoras.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010, 1));
            compostoSonoras.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011, 1));
            compostoSonoras.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012, 1));
            compostoSonoras.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013, 1));
            compostoSonoras.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014, 1));
            compostoSonoras.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015, 1));
            compostoSonoras.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016, 1));
            compostoSonoras.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017, 1));
            compostoSonoras.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018, 1));
            compostoSonoras.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019, 1));
            compostoSonoras.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020, 1));
            compostoSonoras.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021, 1));
            compostoSonoras.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022, 1));
            compostoSonoras.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023, 1));
            compostoSonoras.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024, 1));
            compostoSonoras.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025, 1));
            compostoSonoras.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026, 1));
            compostoSonoras.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027, 1));
            compostoSonoras.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028, 1));
            compostoSonoras.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029, 1));
            compostoSonoras.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030, 1));
            compostoSonoras.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031, 1));
            compostoSonoras.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032, 1));
            compostoSonoras.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033, 1));
            compostoSonoras.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034, 1));
        }
        else{
            // Demais tipos de som
            compostoSonoras.add(new Note(31, "C1", R.drawable.nota_c001, R.raw.c001s, 1));
            compostoSonoras.add(new Note(32, "C2", R.drawable.nota_c002, R.raw.c002s, 1));
            compostoSonoras.add(new Note(33, "C3", R.drawable.nota_c003, R.raw.c003s, 1));
            compostoSonoras.add(new Note(34, "C4", R.drawable.nota_c004, R.raw.c004s, 1));
            compostoSonoras.add(new Note(35, "C5", R.drawable.nota_c005, R.raw.c005s, 1));
            compostoSonoras.add(new Note(36, "C6", R.drawable.nota_c006, R.raw.c006s, 1));
            compostoSonoras.add(new Note(37, "C7", R.drawable.nota_c007, R.raw.c007s, 1));
            compostoSonoras.add(new Note(38, "C8", R.drawable.nota_c008, R.raw.c008s, 1));
            compostoSonoras.add(new Note(39, "C9", R.drawable.nota_c009, R.raw.c009s, 1));
            compostoSonoras.add(new Note(40, "C10", R.drawable.nota_c010, R.raw.c010s, 1));
            compostoSonoras.add(new Note(41, "C11", R.drawable.nota_c011, R.raw.c011s, 1));
            compostoSonoras.add(new Note(42, "C12", R.drawable.nota_c012, R.raw.c012s, 1));
            compostoSonoras.add(new Note(43, "C13", R.drawable.nota_c013, R.raw.c013s, 1));
            compostoSonoras.add(new Note(44, "C14", R.drawable.nota_c014, R.raw.c014s, 1));
            compostoSonoras.add(new Note(45, "C15", R.drawable.nota_c015, R.raw.c015s, 1));
            compostoSonoras.add(new Note(46, "C16", R.drawable.nota_c016, R.raw.c016s, 1));
            compostoSonoras.add(new Note(47, "C17", R.drawable.nota_c017, R.raw.c017s, 1));
            compostoSonoras.add(new Note(48, "C18", R.drawable.nota_c018, R.raw.c018s, 1));
            compostoSonoras.add(new Note(49, "C19", R.drawable.nota_c019, R.raw.c019s, 1));
            compostoSonoras.add(new Note(50, "C20", R.drawable.nota_c020, R.raw.c020s, 1));
            compostoSonoras.add(new Note(51, "C21", R.drawable.nota_c021, R.raw.c021s, 1));
            compostoSonoras.add(new Note(52, "C22", R.drawable.nota_c022, R.raw.c022s, 1));
            compostoSonoras.add(new Note(53, "C23", R.drawable.nota_c023, R.raw.c023s, 1));
            compostoSonoras.add(new Note(54, "C24", R.drawable.nota_c024, R.raw.c024s, 1));
            compostoSonoras.add(new Note(55, "C25", R.drawable.nota_c025, R.raw.c025s, 1));
            compostoSonoras.add(new Note(56, "C26", R.drawable.nota_c026, R.raw.c026s, 1));
            compostoSonoras.add(new Note(57, "C27", R.drawable.nota_c027, R.raw.c027s, 1));
            compostoSonoras.add(new Note(58, "C28", R.drawable.nota_c028, R.raw.c028s, 1));
            compostoSonoras.add(new Note(59, "C29", R.drawable.nota_c029, R.raw.c029s, 1));
            compostoSonoras.add(new Note(60, "C30", R.drawable.nota_c030, R.raw.c030s, 1));
            compostoSonoras.add(new Note(61, "C31", R.drawable.nota_c031, R.raw.c031s, 1));
            compostoSonoras.add(new Note(62, "C32", R.drawable.nota_c032, R.raw.c032s, 1));
            compostoSonoras.add(new Note(63, "C33", R.drawable.nota_c033, R.raw.c033s, 1));
            compostoSonoras.add(new Note(64, "C34", R.drawable.nota_c034, R.raw.c034s, 1));
        }

        // RECONSTRUÇÃO DOS GRUPOS DE FIGURAS (Figuras simples)
        simpleGroup1 = new ArrayList<Note>();
        // New lists are assigned rather than clearing the old ones, so lists that adapters or
        // selectedFigures were built from are not modified by this call.
        simpleGroup2 = new ArrayList<Note>();
        simpleGroup3 = new ArrayList<Note>();
        simpleGroup4 = new ArrayList<Note>();
        simpleGroup5 = new ArrayList<Note>();
        simpleGroup6 = new ArrayList<Note>();
        simpleGroup7 = new ArrayList<Note>();

        // RECONSTRUÇÃO DOS GRUPOS DE FIGURAS (Figuras compostas)
        compoundGroup1 = new ArrayList<Note>();
        // The compound group fields are replaced the same way, so after this method every one of
        // the fourteen fields refers to a list filled only by this call.
        compoundGroup2 = new ArrayList<Note>();
        compoundGroup3 = new ArrayList<Note>();
        compoundGroup4 = new ArrayList<Note>();
        compoundGroup5 = new ArrayList<Note>();
        compoundGroup6 = new ArrayList<Note>();
        compoundGroup7 = new ArrayList<Note>();

        // Grupo de Figuras Simples
        // SET 1
        simpleGroup1.add(simpleSonoras.get(0));
        // Groups take figures by position in simpleSonoras: positions 0 to 2 for set 1, 3 to 5 for
        // set 2, 6 to 8 for set 3 and 9 to 11 for set 4. get throws IndexOutOfBoundsException if
        // the list is shorter than a position used.
        simpleGroup1.add(simpleSonoras.get(1));
        simpleGroup1.add(simpleSonoras.get(2));
        // SET 2
        simpleGroup2.add(simpleSonoras.get(3));
        simpleGroup2.add(simpleSonoras.get(4));
        simpleGroup2.add(simpleSonoras.get(5));
        // SET 3
        simpleGroup3.add(simpleSonoras.get(6));
        simpleGroup3.add(simpleSonoras.get(7));
        simpleGroup3.add(simpleSonoras.get(8));
        // SET 4
        simpleGroup4.add(simpleSonoras.get(9));
        simpleGroup4.add(simpleSonoras.get(10));
        simpleGroup4.add(simpleSonoras.get(11));
        // SET 5
        simpleGroup5.add(simpleSonoras.get(14));
        // Set 5 is added in the order of positions 14, 12, 13, that is S15, S13, S14; the list
        // keeps this order when it is handed to an adapter.
        simpleGroup5.add(simpleSonoras.get(12));
        simpleGroup5.add(simpleSonoras.get(13));
        // SET 6
        simpleGroup6.add(simpleSonoras.get(17));
        // Set 6 takes positions 17, 15, 16 and 18 (S18, S16, S17, S19); its 4 figures are why the
        // simple layout at stage 6 divides the screen width by 4.
        simpleGroup6.add(simpleSonoras.get(15));
        simpleGroup6.add(simpleSonoras.get(16));
        simpleGroup6.add(simpleSonoras.get(18));
        // SET 7
        simpleGroup7.add(simpleSonoras.get(20));
        // Set 7 takes positions 20 to 24 (S21 to S25); its 5 figures set the column divisor for
        // the simple deck at stage 7.
        simpleGroup7.add(simpleSonoras.get(21));
        simpleGroup7.add(simpleSonoras.get(22));
        simpleGroup7.add(simpleSonoras.get(23));
        simpleGroup7.add(simpleSonoras.get(24));

        // Grupo de Figuras Compostas
        // Set 1
        compoundGroup1.add(compostoSonoras.get(0));
        // Compound set 1 takes positions 0 to 4 (C1 to C5); its size, 5, is the divisor for the
        // compound and mixed layouts at stage 1.
        compoundGroup1.add(compostoSonoras.get(1));
        compoundGroup1.add(compostoSonoras.get(2));
        compoundGroup1.add(compostoSonoras.get(3));
        compoundGroup1.add(compostoSonoras.get(4));
        // Set 2
        compoundGroup2.add(compostoSonoras.get(5));
        // Set 2 takes positions 5 to 10, six figures, the largest group; the compound and mixed
        // layouts at stages 2 to 7 divide the screen width by its size.
        compoundGroup2.add(compostoSonoras.get(6));
        compoundGroup2.add(compostoSonoras.get(7));
        compoundGroup2.add(compostoSonoras.get(8));
        compoundGroup2.add(compostoSonoras.get(9));
        compoundGroup2.add(compostoSonoras.get(10));
        // Set 3
        compoundGroup3.add(compostoSonoras.get(11));
        // Sets 3, 4 and 5 each take five consecutive positions: 11 to 15, 16 to 20 and 21 to 25.
        compoundGroup3.add(compostoSonoras.get(12));
        compoundGroup3.add(compostoSonoras.get(13));
        compoundGroup3.add(compostoSonoras.get(14));
        compoundGroup3.add(compostoSonoras.get(15));
        // Set 4
        compoundGroup4.add(compostoSonoras.get(16));
        compoundGroup4.add(compostoSonoras.get(17));
        compoundGroup4.add(compostoSonoras.get(18));
        compoundGroup4.add(compostoSonoras.get(19));
        compoundGroup4.add(compostoSonoras.get(20));
        // Set 5
        compoundGroup5.add(compostoSonoras.get(21));
        compoundGroup5.add(compostoSonoras.get(22));
        compoundGroup5.add(compostoSonoras.get(23));
        compoundGroup5.add(compostoSonoras.get(24));
        compoundGroup5.add(compostoSonoras.get(25));
        // Set 6
        compoundGroup6.add(compostoSonoras.get(26));
        // Set 6 takes positions 26, 29 and 27 in that order (C27, C30, C28).
        compoundGroup6.add(compostoSonoras.get(29));
        compoundGroup6.add(compostoSonoras.get(27));
        // Set 7
        compoundGroup7.add(compostoSonoras.get(30));
        // Set 7, started just above with position 30 (C31), adds positions 32 and 33 (C33, C34),
        // giving 3 figures.
        compoundGroup7.add(compostoSonoras.get(32));
        compoundGroup7.add(compostoSonoras.get(33));
    }
}
