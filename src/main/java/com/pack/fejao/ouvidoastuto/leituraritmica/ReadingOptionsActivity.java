/*
 * Lets the user set up a reading session and then starts one of four activities. A RadioGroup
 * listener shows the deck check boxes and their label for radioReadingNormal and hides them for
 * radioReadingCards. The start button turns the two check boxes into a deck code and blocks normal
 * reading with no deck by showing a toast. Otherwise it picks the target from whether radioFiguras
 * and radioReadingNormal are checked, and passes the sound type label and, for the Normal targets,
 * the deck code. The ActionBar up arrow acts as the back button.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pack.fejao.ouvidoastuto.R;

public class ReadingOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_options);

        // Mostra o botão "Voltar" na ActionBar, dando-lhe alguma funcionalidade
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.z_reading_options_title);

        // Declared final so the anonymous listeners below can read these views after onCreate
        // returns.
        final RadioButton RButton_ReadingNormal;
        final CheckBox CheckBoxSimples, CheckBoxComposto;
        final RadioGroup R_g_ReadingOptions, R_g_Tipo_Som;
        final ScrollView ScView_options;
        final TextView Txt_tipo_deck;

        RButton_ReadingNormal = (RadioButton) findViewById(R.id.radioReadingNormal);
        CheckBoxSimples =(CheckBox) findViewById(R.id.checkBoxSimples);
        CheckBoxComposto =(CheckBox) findViewById(R.id.checkBoxComposto);
        R_g_ReadingOptions = (RadioGroup) findViewById(R.id.radioGroupReadingType);
        R_g_Tipo_Som = (RadioGroup) findViewById(R.id.radioGroupTipoSom);
        ScView_options = (ScrollView) findViewById(R.id.reading_options_scroll);
        Txt_tipo_deck = (TextView) findViewById(R.id.txtTipoDeck);

        View View_reading_options_layout = findViewById(R.id.reading_options_layout);


        // Only visibility changes here. Hidden check boxes keep their checked state, and the start
        // button still reads them. A checked id other than the two handled ones leaves visibility
        // as it is.
        R_g_ReadingOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The starting visibility comes from the layout, since this listener runs only
                // when the selection changes.
                if (checkedId == R.id.radioReadingNormal) {
                    CheckBoxSimples.setVisibility(View.VISIBLE);
                    CheckBoxComposto.setVisibility(View.VISIBLE);
                    Txt_tipo_deck.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.radioReadingCards) {
                    CheckBoxSimples.setVisibility(View.GONE);
                    CheckBoxComposto.setVisibility(View.GONE);
                    Txt_tipo_deck.setVisibility(View.GONE);
                }
            }
        });

        AppCompatButton bttStartLeitura = (AppCompatButton) findViewById(R.id.bttStart);
        bttStartLeitura.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.getBaseContext(), R.color.colorPrimary));
        bttStartLeitura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // -1 means no deck. Both boxes give 2, only Composto gives 1, and only Simples
                // gives 0. The both-checked test must come first, or a single-box test would match
                // before it.
                int deck_escolhido = -1;

                if (CheckBoxSimples.isChecked() && CheckBoxComposto.isChecked())
                    deck_escolhido = 2; //Deck misto
                else if (CheckBoxComposto.isChecked())
                    deck_escolhido = 1; //Deck compostos
                else if (CheckBoxSimples.isChecked())
                    deck_escolhido = 0; //Deck simples

                // Only normal reading requires a deck. With cards selected, -1 passes this check,
                // and the Cards targets never receive the deck code.
                if (deck_escolhido == -1 && RButton_ReadingNormal.isChecked() == true) { //Nenhum deck escolhido (somente pra leitura normal)
                    //Mostrar uma mensagem pro usuário escolher um deck
                    Toast.makeText(getBaseContext(),R.string.z_games_options_toast_choosedeck,Toast.LENGTH_SHORT).show();
                } else {
                    //Algum deck escolhido
                    RadioButton getSelectedTipoSom = (RadioButton) findViewById(R_g_Tipo_Som.getCheckedRadioButtonId());

                    RadioButton RButton_ReadingFiguras = (RadioButton) findViewById(R.id.radioFiguras);

                    // radioFiguras chooses between the Figuras and Frases activities, and
                    // radioReadingNormal then chooses between Normal and Cards. For example, if
                    // both are checked, ReadingFigurasNormalActivity starts with the deck code and
                    // the sound type.
                    if (RButton_ReadingFiguras.isChecked()){
                        if (RButton_ReadingNormal.isChecked()){
                            intent = new Intent(ReadingOptionsActivity.this, ReadingFigurasNormalActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);
                            // getText() sends the visible label of the chosen sound button, not
                            // its id. The sound type group must have a checked button, because
                            // getCheckedRadioButtonId() returns -1 with no selection and
                            // findViewById(-1) returns null.
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            startActivity(intent);
                        } else{ //normal ou cards
                            // Cards targets receive only tipoSomEscolhido, with no deckEscolhido
                            // extra.
                            intent = new Intent(ReadingOptionsActivity.this, ReadingFigurasCardsActivity.class);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            startActivity(intent);
                        }
                    } else{ //figuras/frases
                        if (RButton_ReadingNormal.isChecked()){

                            intent = new Intent(ReadingOptionsActivity.this, ReadingFrasesNormalActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);

                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());

                            startActivity(intent);

                        } else{ //normal ou cards
                            intent = new Intent(ReadingOptionsActivity.this, ReadingFrasesCardsActivity.class);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            startActivity(intent);
                        }

                    }

                }
            }
        });

    }

    //Possibilita que o botão de voltar (backwards button) funcione corretamente na ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Starts as true so the home item counts as handled. Any other item returns the
        // superclass's answer.
        boolean returnVal = true;

        if (item.getItemId() == android.R.id.home) {
            // Treats the up arrow as a back press, which returns to the screen that started this
            // activity.
            onBackPressed();
        } else
        {
            returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }
}
