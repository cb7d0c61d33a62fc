/*
 * Shows the character sheet. On creation it opens the game database and fills text views with the
 * character's stats, weapon, potions and chosen disciplines, gives them all one asset font and
 * plays the main song. Discipline numbers come from boolean preferences named disciplina1 to
 * disciplina10, and the database turns them into display rows. The song follows the lifecycle: it
 * is paused in onPause, stopped in onStop, prepared in onRestart and started in onResume, and its
 * position is kept across instance state saves. Destroying the activity opens the juego screen.
 */
package com.torleno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

public class Personaje extends Activity{
	/**
	 * Plays the main song while this screen is in use; it is created in onCreate and released only
	 * in onDestroy.
	 */
	private MediaPlayer miMediaPlayer;
	/**
	 * Opened in onCreate before asignarValores, which reads every stat shown from it.
	 */
	private DataBaseSql Almacen;//base de datos
	/**
	 * Song position in milliseconds, written when instance state is saved and read back when it is
	 * restored.
	 */
	private int estado;
	
	/**
	 * One flag per preference key, set the first time its key is found true, so that discipline's
	 * number is stored only once.
	 */
	boolean disciplina1=false,disciplina2=false,disciplina3=false,disciplina4=false,disciplina5=false;
	private boolean disciplina6=false,disciplina7=false,disciplina8=false,disciplina9=false,disciplina10=false;
	
	TextView personaje_disciplina1,personaje_disciplina2,personaje_disciplina3,personaje_disciplina4,personaje_disciplina5,personaje_disciplina6,personaje_disciplina7,personaje_disciplina8,personaje_disciplina9;
	TextView personaje_arma1,personaje_arma2,personaje_bolsa;
	TextView personaje_rango_kai,personaje_destreza,personaje_resistencia,personaje_comidas;
	TextView personaje_especial1,personaje_especial2,personaje_especial3;
	TextView personaje_mochila1,personaje_mochila2,personaje_mochila3,personaje_mochila4,personaje_mochila5,personaje_mochila6,personaje_mochila7,personaje_mochila8;
	String disciplina_nombre;
	SharedPreferences getPref;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personaje);
		
		//inicializacion de la base de datos
		try{
			Almacen=new DataBaseSql(this);
			// An IOException here becomes an Error, so the screen never goes on without a database
			// that the later reads depend on.
			Almacen.createDataBase(this);		}
		catch(IOException e){
			throw  new Error("Unable to create database"); 
		}
		// The views are filled before the song is created, so a failing database read stops the
		// screen before any sound plays.
		asignarValores();
		miMediaPlayer = MediaPlayer.create(this,R.raw.cancion_principal);
		miMediaPlayer.start();
	}

	private void asignarValores() {
		personaje_disciplina1=(TextView)findViewById(R.id.personaje_disciplica1);
		personaje_disciplina2=(TextView)findViewById(R.id.personaje_disciplica2);
		personaje_disciplina3=(TextView)findViewById(R.id.personaje_disciplica3);
		personaje_disciplina4=(TextView)findViewById(R.id.personaje_disciplica4);
		personaje_disciplina5=(TextView)findViewById(R.id.personaje_disciplica5);
		personaje_disciplina6=(TextView)findViewById(R.id.personaje_disciplica6);
		personaje_disciplina7=(TextView)findViewById(R.id.personaje_disciplica7);
		personaje_disciplina8=(TextView)findViewById(R.id.personaje_disciplica8);
		personaje_disciplina9=(TextView)findViewById(R.id.personaje_disciplica9);
		
		personaje_arma1=(TextView)findViewById(R.id.personaje_arma1);
		personaje_arma2=(TextView)findViewById(R.id.personaje_arma2);

		personaje_mochila1=(TextView)findViewById(R.id.personaje_mochila1);
		personaje_mochila2=(TextView)findViewById(R.id.personaje_mochila2);
		personaje_mochila3=(TextView)findViewById(R.id.personaje_mochila3);
		personaje_mochila4=(TextView)findViewById(R.id.personaje_mochila4);
		personaje_mochila5=(TextView)findViewById(R.id.personaje_mochila5);
		personaje_mochila6=(TextView)findViewById(R.id.personaje_mochila6);
		personaje_mochila7=(TextView)findViewById(R.id.personaje_mochila7);
		personaje_mochila8=(TextView)findViewById(R.id.personaje_mochila8);
		
		personaje_rango_kai=(TextView)findViewById(R.id.personaje_rango_kai);
		personaje_bolsa=(TextView)findViewById(R.id.personaje_bolsa);
		personaje_comidas=(TextView)findViewById(R.id.personaje_comidas);
		personaje_destreza=(TextView)findViewById(R.id.personaje_destreza);
		personaje_resistencia=(TextView)findViewById(R.id.personaje_resistencia);
		
		personaje_especial1=(TextView)findViewById(R.id.personaje_especial1);
		personaje_especial2=(TextView)findViewById(R.id.personaje_especial2);
		personaje_especial3=(TextView)findViewById(R.id.personaje_especial3);
		
		// Each stat is read from the database on every creation; nothing here keeps an earlier
		// copy.
		personaje_destreza.setText(Almacen.destrezaPersonaje());
		personaje_resistencia.setText(Almacen.resistenciaPersonaje());
		personaje_comidas.setText(Almacen.comidaPersonaje());
		personaje_bolsa.setText(Almacen.bolsaPersonaje());
		personaje_rango_kai.setText(Almacen.rangoPersonaje());
		
		// Uses the name Android gives the default preferences file for package com.torleno, so
		// these are the app-wide settings values.
		getPref=getSharedPreferences("com.torleno_preferences", Context.MODE_PRIVATE);
		
		
		// Holds discipline numbers in ascending order as they are found; slots that are not filled
		// stay 0.
		int[] disciplinas=new int[5];
		int cont=0;
		// The ten passes repeat the same checks, and each flag is set on its first hit, so only
		// the first pass adds numbers and the rest change nothing. Example: with disciplina2 and
		// disciplina7 true, the array ends as {2, 7, 0, 0, 0} and cont as 2.
		for(int i=1;i<11;i++){
			if(getPref.getBoolean("disciplina1", false)&&disciplina1==false){
		       disciplina1=true;
		       disciplinas[cont]=1;
		       cont++;
		    }
			if(getPref.getBoolean("disciplina2", false)&&disciplina2==false){
			       disciplina2=true;
			       disciplinas[cont]=2;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina3", false)&&disciplina3==false){
			       disciplina3=true;
			       disciplinas[cont]=3;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina4", false)&&disciplina4==false){
			       disciplina4=true;
			       disciplinas[cont]=4;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina5", false)&&disciplina5==false){
			       disciplina5=true;
			       disciplinas[cont]=5;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina6", false)&&disciplina6==false){
			       disciplina6=true;
			       disciplinas[cont]=6;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina7", false)&&disciplina7==false){
			       disciplina7=true;
			       disciplinas[cont]=7;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina8", false)&&disciplina8==false){
			       disciplina8=true;
			       disciplinas[cont]=8;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina9", false)&&disciplina9==false){
			       disciplina9=true;
			       disciplinas[cont]=9;
			       cont++;
			    }
			if(getPref.getBoolean("disciplina10", false)&&disciplina10==false){
			       disciplina10=true;
			       disciplinas[cont]=10;
			       cont++;
			    }
		}
		// The database turns the numbers into display strings; only the first five entries are
		// shown, so the views for disciplines 6 to 9 keep their layout text.
		String[] mostrar_disciplinas=Almacen.filasDisciplina(disciplinas);
		personaje_disciplina1.setText(mostrar_disciplinas[0]);
		personaje_disciplina2.setText(mostrar_disciplinas[1]);
		personaje_disciplina3.setText(mostrar_disciplinas[2]);
		personaje_disciplina4.setText(mostrar_disciplinas[3]);
		personaje_disciplina5.setText(mostrar_disciplinas[4]);
		
		
		personaje_arma1.setText(Almacen.armaPersonaje());
		// The map and the first two backpack slots show fixed string resources, not database
		// values.
		personaje_especial1.setText(R.string.mapa_personaje);
		personaje_mochila1.setText(R.string.mochila1);
		personaje_mochila2.setText(R.string.mochila2);
		// The potion count from the database is shown followed by the word Pociones.
		personaje_mochila3.setText(Almacen.pocionesPersonaje()+" Pociones");
		
		
		// The font is loaded from assets once and shared by every view, including those that get
		// no text here.
		Typeface font=Typeface.createFromAsset(getAssets(), "fuente.ttf");
		personaje_disciplina1.setTypeface(font);
		personaje_disciplina2.setTypeface(font);
		personaje_disciplina3.setTypeface(font);
		personaje_disciplina4.setTypeface(font);
		personaje_disciplina5.setTypeface(font);
		personaje_disciplina6.setTypeface(font);
		personaje_disciplina7.setTypeface(font);
		personaje_disciplina8.setTypeface(font);
		personaje_disciplina9.setTypeface(font);
		
		personaje_rango_kai.setTypeface(font);
		
		personaje_arma1.setTypeface(font);
		personaje_arma2.setTypeface(font);
		
		personaje_mochila1.setTypeface(font);
		personaje_mochila2.setTypeface(font);
		personaje_mochila3.setTypeface(font);
		personaje_mochila4.setTypeface(font);
		personaje_mochila5.setTypeface(font);
		personaje_mochila6.setTypeface(font);
		personaje_mochila7.setTypeface(font);
		personaje_mochila8.setTypeface(font);
		
		personaje_destreza.setTypeface(font);
		personaje_resistencia.setTypeface(font);
		personaje_comidas.setTypeface(font);
		personaje_bolsa.setTypeface(font);
		
		personaje_especial1.setTypeface(font);
		personaje_especial2.setTypeface(font);
		personaje_especial3.setTypeface(font);
	}
	@Override
	protected void onStop() {
		// A stopped player must be prepared before it can play again, which onRestart does.
		miMediaPlayer.stop();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Each time this activity is destroyed it opens the juego screen, and only then stops and
		// frees the song.
		Intent i=new Intent(this,juego.class);
		startActivity(i);
		miMediaPlayer.stop();
		miMediaPlayer.release();
		super.onDestroy();

	}
	@Override
	protected void onPause(){
		super.onPause();
		// Pausing keeps the position, so onResume continues the song where it was.
		miMediaPlayer.pause();
	}
	@Override
	protected void onRestart(){
		super.onRestart();
		// onStop stopped the song: it is prepared again so that onResume can start it.
		try {
			miMediaPlayer.prepare();
		} catch (IOException e) { }
	}
	@Override
	protected void onResume(){
		super.onResume();
		miMediaPlayer.start();
	}
    @Override
    public void onConfigurationChanged(Configuration newConfig){
            super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onSaveInstanceState(Bundle guardarEstado){
            // Saves the current song position in milliseconds under the key guardarEstado.
            estado=miMediaPlayer.getCurrentPosition();
            guardarEstado.putInt("guardarEstado", estado);
            super.onSaveInstanceState(guardarEstado);
    }
    @Override
    protected void onRestoreInstanceState(Bundle recuperarEstado){
            estado=recuperarEstado.getInt("guardarEstado");
            // Jumps back to the saved position and plays from there.
            miMediaPlayer.seekTo(estado);
            miMediaPlayer.start();
            super.onRestoreInstanceState(recuperarEstado);
    }
	

}
