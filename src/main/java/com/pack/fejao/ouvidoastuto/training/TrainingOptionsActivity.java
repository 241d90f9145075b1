/*
 * Collects training options and starts one of four training activities. A help button opens
 * StagesHelp. The bttJogar button turns the two deck check boxes into a deck code and shows a
 * toast when neither is checked, whatever the mode. Otherwise it reads the sound type and stage
 * groups and starts the activity chosen by whether radioFiguras and radioTrainingNormal are
 * checked. Unlike the reading options, there is no listener that hides the deck boxes, and each of
 * the four targets receives the deck code, the sound label and the stage label.
 */
package com.pack.fejao.ouvidoastuto.training;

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
import android.widget.Toast;

import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.StagesHelp;

public class TrainingOptionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_options);

        // Mostra o botão "Voltar" na ActionBar, dando-lhe alguma funcionalidade
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.z_training_options_title);

        // final so the click listeners created later in onCreate can use these views.
        final CheckBox CheckBoxSimples, CheckBoxComposto;
        final RadioGroup R_g_TrainingOptions, R_g_Tipo_Som, R_g_Etapa;
        final ScrollView ScView_options;

        CheckBoxSimples =(CheckBox) findViewById(R.id.checkBoxSimples);
        CheckBoxComposto =(CheckBox) findViewById(R.id.checkBoxComposto);
        R_g_TrainingOptions = (RadioGroup) findViewById(R.id.radioGroupTrainingType);
        R_g_Tipo_Som = (RadioGroup) findViewById(R.id.radioGroupTipoSom);
        R_g_Etapa = (RadioGroup) findViewById(R.id.radioGroupEtapa);
        ScView_options = (ScrollView) findViewById(R.id.training_options_scroll);

        View View_lv_training_options_layout = findViewById(R.id.training_options_layout);

        //Botão "Tutorial das Etapas"
        AppCompatButton bttStagesHelp = (AppCompatButton) findViewById(R.id.bttStagesHelp);
        // Tinted from the colorPrimary color state list, the same tint as bttJogar.
        bttStagesHelp.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.getBaseContext(), R.color.colorPrimary));
        bttStagesHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StagesHelp opens on top of this screen, so going back from it returns here with
                // the options unchanged.
                Intent intent2 = new Intent(TrainingOptionsActivity.this, StagesHelp.class);
                TrainingOptionsActivity.this.startActivity(intent2);
            }
        });

        AppCompatButton bttJogar = (AppCompatButton) findViewById(R.id.bttJogar);
        bttJogar.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.getBaseContext(), R.color.colorPrimary));
        bttJogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                // The deck code is -1 for none. Both boxes give 2, only Composto gives 1, and only
                // Simples gives 0. The both-checked test comes first so it is not masked by the
                // single-box tests.
                int deck_escolhido = -1;

                if (CheckBoxSimples.isChecked() && CheckBoxComposto.isChecked())
                    deck_escolhido = 2; //Deck misto
                else if (CheckBoxComposto.isChecked())
                    deck_escolhido = 1; //Deck compostos
                else if (CheckBoxSimples.isChecked())
                    deck_escolhido = 0; //Deck simples

                // Every training mode requires at least one deck; nothing below runs until one is
                // checked.
                if (deck_escolhido == -1) { //Nenhum deck escolhido
                    //Mostrar uma mensagem pro usuário escolher um deck
                    Toast.makeText(getBaseContext(),R.string.z_games_options_toast_choosedeck,Toast.LENGTH_SHORT).show();
                } else {
                    //Algum deck escolhido
                    final RadioButton getSelectedTipoSom = (RadioButton) findViewById(R_g_Tipo_Som.getCheckedRadioButtonId());
                    // Both the sound and stage groups need a checked button. With no selection,
                    // getCheckedRadioButtonId() returns -1, findViewById returns null, and
                    // getText() below would throw.
                    final RadioButton getSelectedEtapa = (RadioButton) findViewById(R_g_Etapa.getCheckedRadioButtonId());

                    // Looked up on each press, so the branch uses the checked state at that
                    // moment.
                    final RadioButton RButton_TrainingNormal = (RadioButton) findViewById(R.id.radioTrainingNormal);
                    RadioButton RButton_TrainingFiguras = (RadioButton) findViewById(R.id.radioFiguras);

                    // For example, radioFiguras checked and radioTrainingNormal unchecked starts
                    // TrainingFigurasCardsActivity. radioFiguras unchecked and radioTrainingNormal
                    // checked starts TrainingFrasesNormalActivity.
                    if (RButton_TrainingFiguras.isChecked()){
                        if (RButton_TrainingNormal.isChecked()){
                            intent = new Intent(TrainingOptionsActivity.this, TrainingFigurasNormalActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            // etapaEscolhida carries the visible label of the chosen stage button,
                            // not its id or position.
                            intent.putExtra("etapaEscolhida", getSelectedEtapa.getText());
                            startActivity(intent);
                        } else{
                            intent = new Intent(TrainingOptionsActivity.this, TrainingFigurasCardsActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            intent.putExtra("etapaEscolhida", getSelectedEtapa.getText());
                            startActivity(intent);

                        }
                    } else{
                        if (RButton_TrainingNormal.isChecked()){

                            intent = new Intent(TrainingOptionsActivity.this, TrainingFrasesNormalActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            intent.putExtra("etapaEscolhida", getSelectedEtapa.getText());
                            startActivity(intent);

                        } else{
                            intent = new Intent(TrainingOptionsActivity.this, TrainingFrasesCardsActivity.class);
                            intent.putExtra("deckEscolhido", deck_escolhido);
                            intent.putExtra("tipoSomEscolhido", getSelectedTipoSom.getText());
                            intent.putExtra("etapaEscolhida", getSelectedEtapa.getText());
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

        // true marks the home item as handled. Other items return whatever the superclass decides.
        boolean returnVal = true;

        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves as a back press, closing this activity and returning to the one
            // that started it.
            onBackPressed();
        } else
        {
            returnVal = super.onOptionsItemSelected(item);
        }

        return returnVal;
    }

}
