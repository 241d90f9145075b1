/*
 * End-of-game screen that shows the results passed in the intent extras and marks a new record.
 * onCreate reads the game type, mode, deck code, stage, score and hit and miss counts. It then
 * calls loadBestScore, which builds a preferences key from type, mode, deck and stage and loads
 * the best score stored under it. Next, saveIfRecord compares the new score with that best score
 * and stores it if higher. loadBestScore must run first, because until then keyString is empty and
 * bestScore is 0. Whether the record badge is visible is saved in onSaveInstanceState, so the
 * badge survives recreation.
 */
package com.pack.fejao.ouvidoastuto.games;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pack.fejao.ouvidoastuto.R;

public class GamesWinnerActivity extends AppCompatActivity{

	TextView txtTipo;
    TextView txtModo;
    TextView txtDeck;
    TextView txtEtapa;
    TextView txtNotasCertas;
    TextView txtNotasErradas;
    TextView txtPontuacao;
    ImageView imgRecord;

    String str_tipo;
    String str_modo;
    int int_deck;
    String str_etapa;
    
    /**
     * With no stored value the best is 0, so any positive score on a new key counts as a record,
     * while a score of 0 never does.
     */
    int bestScore = 0;
    /**
     * The key is built by appending, so loadBestScore must run only once per instance or the parts
     * would repeat.
     */
    String keyString = "";
    
    /**
     * Only a strictly higher score is stored; a score equal to the best returns false. commit
     * writes the preferences before returning.
     */
    public boolean saveIfRecord(int score){
    	if(score > bestScore){
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

    		SharedPreferences.Editor ed = prefs.edit();
    		ed.putInt(keyString, score);
    		ed.commit();
    		    	
    		return true;
    	} else {
    		return false;
    	}
    }
    
    public void loadBestScore(){
    	// Example: time-attack type, figures mode, deck 1 and stage 2 give
    	// "contrarelogio_figuras_composto_etapa2". A type matching neither string adds nothing, so
    	// the key starts with "_".
    	if(str_tipo.equals(getResources().getString(R.string.z_games_options_type_contrarelogio))){
            keyString += "contrarelogio";
        } else if (str_tipo.equals(getResources().getString(R.string.z_games_options_type_contrarelogio_cards))) {
        	keyString += "contrarelogio_cards";
        }
        
        // Any mode other than figures is stored as phrases.
        if (str_modo.equals(getResources().getString(R.string.z_games_options_mode_figuras))){
        	keyString += "_figuras";
        } else{
        	keyString += "_frases";
        }
        
        if (int_deck == 0){
        	keyString += "_simples";
        } else if (int_deck == 1) {
        	keyString += "_composto";
        } else if (int_deck == 2) {
        	keyString += "_ambos";
        }
        
        // The stage label is compared with seven stage strings; a label matching none adds no
        // stage part.
        if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_1))){
        	keyString += "_etapa1";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_2))) {
        	keyString += "_etapa2";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_3))) {
        	keyString += "_etapa3";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_4))) {
        	keyString += "_etapa4";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_5))) {
        	keyString += "_etapa5";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_6))) {
        	keyString += "_etapa6";
        } else if (str_etapa.equals(getResources().getString(R.string.z_games_options_stage_7))) {
        	keyString += "_etapa7";
        }
  		
      	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);   
      	
      	// Returns 0 when nothing has been stored under this key yet.
      	bestScore = prefs.getInt(keyString, 0);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_winner);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.z_games_winner_title);
        
        txtTipo = (TextView) findViewById(R.id.txtTipoJogo);
        txtModo = (TextView) findViewById(R.id.txtModoJogo);
        txtDeck = (TextView) findViewById(R.id.txtDeck);
        txtEtapa = (TextView) findViewById(R.id.txtEtapa);
        txtNotasCertas = (TextView) findViewById(R.id.txtNotasCertas);
        txtNotasErradas = (TextView) findViewById(R.id.txtNotasErradas);
        txtPontuacao = (TextView) findViewById(R.id.txtPontuação);
        imgRecord = (ImageView) findViewById(R.id.imgRecord);
        
        Bundle bundle = getIntent().getExtras();       
        // Without extras, the fields stay blank and the record badge keeps its layout default.
        if(bundle != null){
        	str_tipo = bundle.getString("tipoJogoEscolhido");
        	str_modo = bundle.getString("modoJogoEscolhido");
        	// A missing deck code reads as 0, the simple deck.
        	int_deck = bundle.getInt("deckEscolhido");
        	str_etapa = bundle.getString("etapaEscolhida");
        	
        	int pontuacao = bundle.getInt("pontuacao");
        	int corretos = bundle.getInt("corretos");
        	int erros = bundle.getInt("erros");
        	
        	// Sets keyString and bestScore, which saveIfRecord needs.
        	loadBestScore();
        	
        	txtTipo.setText(str_tipo);
            txtModo.setText(str_modo);
            if (int_deck == 0){
            	txtDeck.setText(getString(R.string.z_games_options_deck_simples));
    	    } else if (int_deck == 1) {
    	    	txtDeck.setText(getString(R.string.z_games_options_deck_composto));
    	    } else if (int_deck == 2) {
    	    	txtDeck.setText(getString(R.string.z_games_options_deck_ambos));
    	    }
            txtEtapa.setText(str_etapa);
            
            txtNotasCertas.setText(String.valueOf(corretos));
            txtNotasErradas.setText(String.valueOf(erros));
            txtPontuacao.setText(String.valueOf(pontuacao));
	        
	        // After a rotation the score is already saved, so the badge shown before is kept.
	        if(saveIfRecord(pontuacao) || (savedInstanceState != null && savedInstanceState.getBoolean("recorde"))){
	        	imgRecord.setVisibility(View.VISIBLE);
	        } else {
	        	imgRecord.setVisibility(View.GONE);
	        }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this flag back when the activity is recreated.
        outState.putBoolean("recorde", imgRecord.getVisibility() == View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case android.R.id.home:
        	// Up closes this screen directly with finish.
        	this.finish();
            return true;

        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
}
