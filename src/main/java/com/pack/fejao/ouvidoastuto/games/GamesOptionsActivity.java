package com.pack.fejao.ouvidoastuto.games;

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
import android.widget.Toast;

import com.pack.fejao.ouvidoastuto.R;
import com.pack.fejao.ouvidoastuto.StagesHelp;

/**
 * Screen where the player chooses game options. The choices are the deck from two checkboxes, the
 * sound type and stage from two radio groups, and time-attack or cards mode with figures or
 * phrases. The play button turns the deck boxes into a code and picks one of four game activities
 * from the two mode radios. It then starts that activity with the deck code and the visible labels
 * of the chosen sound type and stage as extras. If no deck is chosen, a toast is shown instead.
 * The help button opens StagesHelp, and the Up arrow acts as Back.
 */
public class GamesOptionsActivity extends AppCompatActivity {

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);

	        setContentView(R.layout.activity_games_options);
	        
	        // Shows the Up arrow, which onOptionsItemSelected handles.
	        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	        setTitle(R.string.z_games_options_title);
	        
	        final CheckBox chkSimples = (CheckBox) findViewById(R.id.checkBoxSimples);
	        final CheckBox chkCompostos = (CheckBox) findViewById(R.id.checkBoxComposto);
	        
	        final RadioGroup radioGroupTipoSom = (RadioGroup) findViewById(R.id.radioGroupTipoSom);
	        final RadioGroup radioGroupEtapa = (RadioGroup) findViewById(R.id.radioGroupEtapa);
	        
	        AppCompatButton btnHelp = (AppCompatButton) findViewById(R.id.bttStagesHelp);
	        btnHelp.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));
	        btnHelp.setOnClickListener(new View.OnClickListener() {
	        	public void onClick(View v) {
        		  
        		  Intent act = new Intent(GamesOptionsActivity.this, StagesHelp.class);
        		  startActivity(act);
	               }
	        });
	        
	        AppCompatButton btnJogar = (AppCompatButton) findViewById(R.id.bttJogar);
	        btnJogar.setSupportBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.colorPrimary));
	        btnJogar.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	            	
	            	int idDeck;
	            	Intent act = null;
	            	
	            	// Deck code: both boxes give 2, only compound gives 1, only simple gives 0 and
	            	// none gives -1. GamesWinnerActivity maps 0, 1 and 2 to the simple, compound
	            	// and both decks.
	            	if(chkSimples.isChecked() && chkCompostos.isChecked()){
	            		idDeck = 2;
	            	} else if(chkCompostos.isChecked()){
	            		idDeck = 1;
	            	} else if(chkSimples.isChecked()){
	            		idDeck = 0;
	            	} else {
	            		idDeck = -1; 
	            	}
	            	
	            	// With no deck chosen, only the toast appears and no game starts.
	            	if( idDeck == -1 ){
		            	  Toast toast = Toast.makeText(getBaseContext(), R.string.z_games_options_toast_choosedeck, Toast.LENGTH_SHORT);
		            	  toast.show();
		            } else {
		            	// get selected radio button from radioGroup
			            int selectedIdTipoSom = radioGroupTipoSom.getCheckedRadioButtonId();
			            // The checked button's label text is sent, not its id.
			            final RadioButton radioTipoSom = (RadioButton) findViewById(selectedIdTipoSom);
			            
			            int selectedIdEtapa = radioGroupEtapa.getCheckedRadioButtonId();
			            final RadioButton radioEtapa = (RadioButton) findViewById(selectedIdEtapa);
			            
			            // radioCR and radioFigs pick one of four activities. Figures with time
			            // attack opens the figures normal game, and figures otherwise opens the
			            // figures cards game. Phrases follow the same split.
			            RadioButton radioCR = (RadioButton)findViewById(R.id.radioContraRelogio);
			            
			            
			            RadioButton radioFigs = (RadioButton)findViewById(R.id.radioFiguras);
			            if(radioFigs.isChecked()){
			            	//modo de jogo contra relogio com figuras
			            	
			            	if(radioCR.isChecked()){
			            		act = new Intent(GamesOptionsActivity.this, ContraRelogioFigurasNormalActivity.class);
			            	} else{
			            		act = new Intent(GamesOptionsActivity.this, ContraRelogioFigurasCardsActivity.class);
			            	}
			            } else{
			            	//modo de jogo contra relogio com frases
			            	if(radioCR.isChecked()){
			            		act = new Intent(GamesOptionsActivity.this, ContraRelogioFrasesNormalActivity.class);
			            	} else{
			            		act = new Intent(GamesOptionsActivity.this, ContraRelogioFrasesCardsActivity.class);
			            	}
			            }

			            // Extras: "deckEscolhido" holds the int code, while "tipoSomEscolhido" and
			            // "etapaEscolhida" hold label text. GamesWinnerActivity compares the stage
			            // label with the stage string resources.
			            act.putExtra("deckEscolhido", idDeck);
			            act.putExtra("tipoSomEscolhido",radioTipoSom.getText());
			            act.putExtra("etapaEscolhida",radioEtapa.getText());
			            startActivity(act);
		            }
	            }
	    });
	        	        
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {

	     switch (item.getItemId()) {
	     case android.R.id.home:
	         // Up behaves like the Back key and returns to the previous screen.
	         onBackPressed();
	         return true;

	     default:
	         return super.onOptionsItemSelected(item);
	     }
	 }
}
