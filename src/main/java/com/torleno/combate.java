/*
 * An Android activity that runs a fight between the character and the current enemy, whose stats
 * live in a DataBaseSql store. onCreate opens the store, shows both stat rows through actualizar,
 * wires an accelerometer shake to show two random numbers, wires the button to combatir and starts
 * looping-free background music. Each combatir call reads skill and endurance from the store,
 * picks a wound pair from a table by skill difference and a 1 to 10 draw, writes the wounds back,
 * refreshes the screen and calls compruebaMuerte. When either endurance reaches zero,
 * compruebaMuerte updates the store, opens the juego activity and finishes this one. The lifecycle
 * methods pause, stop, re-prepare and release the music and register or unregister the shake
 * listener.
 */
package com.torleno;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class combate extends Activity {
	
	/**
	 * Store shared by every method here; all stats are read from it and all wound results are
	 * written to it, so the screen never keeps its own copy of the stats.
	 */
	DataBaseSql almacen;
	
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	
	/**
	 * These initial arrays are replaced by whatever the store returns on the first actualizar
	 * call, so their sizes only matter until onCreate runs.
	 */
	String[] filaPersonaje = new String[8];
	String[] filaEnemigo = new String[3];
	
	/**
	 * Per-round values, overwritten on every combatir call; enem_res and lobo_res are reloaded
	 * from the store in compruebaMuerte after the wounds are applied.
	 */
	private int enem_res, lobo_res, enem_des, lobo_des, lobo_heridas, enem_heridas, puntuacion_combate, azar;
	private Button boton_comb;
	
	private MediaPlayer miMediaPlayer;
	/**
	 * Music playback position in milliseconds, carried through the saved-instance Bundle.
	 */
	private int estado;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combate);

		//Creamos la base de datos y cargamos las estadísticas
		try{
			// The store must be created before actualizar, which reads both rows from it.
			almacen = new DataBaseSql(this);
			almacen.createDataBase(this);
		}catch (IOException e){ 
			// An IOException becomes an Error, so a store that cannot be created ends the activity
			// instead of leaving almacen unusable.
			throw new Error("Unable to create database");
		}
		
		// Fills the stat views before the listeners exist, so the first screen already shows the
		// stored values.
		actualizar();
		
		//Gestionamos el sensor que detecta movimientos para los dados
		try{
			// Any exception while setting up the shake listener is swallowed; the listener itself
			// is only registered later, in onResume.
			mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
	    
			mSensorListener = new ShakeEventListener();
	    
			mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
				public void onShake() {
					TextView lobo_dado = (TextView) findViewById(R.id.lobo_dados);
					TextView enem_dado = (TextView) findViewById(R.id.enemigo_dados);
			
					try{
						MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.dados);
						mp.start();
						// Each shake creates its own player, and it is released when the sound
						// finishes so repeated shakes do not hold players open.
						mp.setOnCompletionListener(MediaPlayer::release);
					}catch (Exception e){
					}
					
					// Each value is 0 to 8, since Math.random() is below 1; these numbers are only
					// displayed and are not used by combatir, which draws its own value.
					int numero_lobo = (int) (Math.random() *9) ;
					int numero_enemigo= (int) (Math.random() *9);
			
					lobo_dado.setText(String.valueOf(numero_lobo));
					enem_dado.setText(String.valueOf(numero_enemigo));
				}
			});
		}catch (Exception e){}
		
		// Every tap on this button runs one full round through combatir.
		boton_comb = (Button)findViewById(R.id.combatir);
        
		boton_comb.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				combatir();
			}
		});
		
		// Background song for the screen; onPause, onStop, onRestart and onResume all act on this
		// same player.
		miMediaPlayer = MediaPlayer.create(this, R.raw.cancion_combate);
	    miMediaPlayer.start();	    
	}
	
	/**
	 * Reloads both rows from the store and writes them into the views, so it is called again after
	 * each change to the stored stats.
	 */
	private void actualizar(){
		filaPersonaje = almacen.rellenarPersonaje();
        filaEnemigo = almacen.rellenarEnemigo();
        
		TextView lobo_des = (TextView) findViewById(R.id.lobo_destreza);
		TextView lobo_res = (TextView) findViewById(R.id.lobo_resistencia);
		TextView enem_des = (TextView) findViewById(R.id.enemigo_destreza);
		TextView enem_res = (TextView) findViewById(R.id.enemigo_resistencia);
		TextView enem_nom = (TextView) findViewById(R.id.enemigo_nombre);
		
		// The character row must hold skill at index 2 and endurance at index 3, and the enemy row
		// skill at 0, endurance at 1 and name at 2; a shorter array throws here.
		lobo_des.setText(filaPersonaje[2]);
		lobo_res.setText(filaPersonaje[3]);
		enem_nom.setText(filaEnemigo[2]);
		enem_des.setText(filaEnemigo[0]);
		enem_res.setText(filaEnemigo[1]);
		
		//Cargamos la fuente que utilizaremos para presentar los combates
		Typeface font = Typeface.createFromAsset(getAssets(), "fuente.ttf"); 
		// The font is loaded from assets on every call and applied to both the value views and the
		// label views.
		lobo_des.setTypeface(font);
		lobo_res.setTypeface(font);
		enem_des.setTypeface(font);
		enem_res.setTypeface(font);
		enem_nom.setTypeface(font);
        
		// Label views beside the values; they only receive the font, never text.
		TextView lobo_nom = (TextView) findViewById(R.id.lobo_nombre);
		TextView lobo_des2 = (TextView) findViewById(R.id.textView1);
		TextView lobo_res2 = (TextView) findViewById(R.id.textView2);
		TextView enem_des2 = (TextView) findViewById(R.id.textView3);
		TextView enem_res2 = (TextView) findViewById(R.id.textView4);
		
		lobo_des2.setTypeface(font);
		lobo_res2.setTypeface(font);
		enem_des2.setTypeface(font);
		enem_res2.setTypeface(font);
		lobo_nom.setTypeface(font);
	}
	
	/**
	 * Plays a sword sound, computes one round of wounds and stores them before checking for the
	 * end of the fight.
	 */
	private void combatir(){
		
		//Sonido de espada
		MediaPlayer mp = MediaPlayer.create(getBaseContext(), R.raw.espada);
		mp.start();
		// Released on completion, so every round gets its own short-lived player.
		mp.setOnCompletionListener(MediaPlayer::release);
		
		// The store returns text; a value that is not a plain integer throws NumberFormatException
		// and the round stops before any wounds are written.
		lobo_des = Integer.parseInt (almacen.destrezaPersonaje());
		lobo_res = Integer.parseInt (almacen.resistenciaPersonaje());
		enem_des = Integer.parseInt (almacen.destrezaEnemigo());
		enem_res = Integer.parseInt (almacen.resistenciaEnemigo());
		
		// Positive when the character's skill is higher; for example skill 15 against an enemy's
		// 18 gives -3.
		puntuacion_combate = lobo_des - enem_des;
		
		//Obtenemos un numero aleatorio para conocer el resultado del combate (del 1 al 10)
	    azar = (int) (Math.random() * 10 + 1); 
		
	    //Se calculan las heridas segun la tabla probabilistica
	    if (puntuacion_combate == -10 || puntuacion_combate < -10){
			// The draw azar is always 1 to 10 because Math.random() * 10 + 1 lies in [1, 11)
			// before truncation, so every switch below sets both wound values.
			switch (azar){
		    	case 1:
		    		enem_heridas = 0;
		    		lobo_heridas = 1000;
		    		break;
		    	case 2:
		    		enem_heridas = 0;
		    		lobo_heridas = 1000;
		    		break;
		    	case 3:
		    		enem_heridas = 0;
		    		lobo_heridas = 8;
		    		break;
		    	case 4:
		    		enem_heridas = 0;
		    		lobo_heridas = 8;
		    		break;
		    	case 5:
		    		enem_heridas = 1;
		    		lobo_heridas = 7;
		    		break;
		    	case 6:
		    		enem_heridas = 2;
		    		lobo_heridas = 6;
		    		break;	
		    	case 7:
		    		enem_heridas = 3;
		    		lobo_heridas = 5;
		    		break;
		    	case 8:
		    		enem_heridas = 4;
		    		lobo_heridas = 4;
		    		break;
		    	case 9:
		    		enem_heridas = 5;
		    		lobo_heridas = 3;
		    		break;
		    	case 10:
		    		enem_heridas = 6;
		    		lobo_heridas = 0;
		    		break;
			}
		}
	    // A difference of exactly -10 matches both this block and the previous one; this block
	    // runs later and overwrites the values, so the previous table only stands for differences
	    // below -10 and the order of the blocks matters.
	    if (puntuacion_combate == -9 || puntuacion_combate == -10){
			switch (azar){
			    case 1:
			    	enem_heridas = 0;
			    	lobo_heridas = 1000;
			    	break;
			    case 2:
			    	enem_heridas = 0;
			    	lobo_heridas = 8;
			    	break;
			    case 3:
			    	enem_heridas = 0;
			    	lobo_heridas = 7;
			    	break;
			    case 4:
			    	enem_heridas = 1;
			        lobo_heridas = 7;
			        break;
			    case 5:
			        enem_heridas = 2;
			        lobo_heridas = 6;
			        break;
			    case 6:
			        enem_heridas = 3;
			        lobo_heridas = 6;
			        break;
			    case 7:
			        enem_heridas = 4;
			        lobo_heridas = 5;
			        break;
			    case 8:
			        enem_heridas = 5;
			        lobo_heridas = 4;
			        break;
			    case 9:
			        enem_heridas = 6;
			        lobo_heridas = 3;
			        break;
			    case 10:
			        enem_heridas = 7;
			        lobo_heridas = 0;
			        break;
			}
		}
		// The bands cover every integer difference, from below -10 through 11 and above, so each
		// round lands in at least one block.
		if (puntuacion_combate == -8 || puntuacion_combate == -7){
			switch (azar){
			    case 1:
			    	enem_heridas = 0;
			    	lobo_heridas = 8;
			    	break;
			    case 2:
			    	enem_heridas = 0;
			    	lobo_heridas = 7;
			    	break;
			    case 3:
			    	enem_heridas = 1;
			        lobo_heridas = 6;
			        break;
			    case 4:
			        enem_heridas = 2;
			    	lobo_heridas = 6;
			    	break;
			    case 5:
			        enem_heridas = 3;
			        lobo_heridas = 5;
			        break;
			    case 6:
			    	enem_heridas = 4;
			        lobo_heridas = 5;
			        break;
			    case 7:
			        enem_heridas = 5;
			        lobo_heridas = 4;
			        break;
			    case 8:
			        enem_heridas = 6;
			        lobo_heridas = 3;
			        break;
			    case 9:
			    	enem_heridas = 7;
			    	lobo_heridas = 2;
			        break;
			    case 10:
			    	enem_heridas = 8;
			    	lobo_heridas = 0;
			        break;
		    }
		}
		if (puntuacion_combate == -6 || puntuacion_combate == -5){
		   	switch (azar){
			    case 1:
			    	enem_heridas = 0;
			    	lobo_heridas = 6;
			    	break;
			    case 2:
			    	enem_heridas = 1;
			    	lobo_heridas = 6;
			    	break;
				case 3:
					enem_heridas = 2;
					lobo_heridas = 5;
					break;
				case 4:
				    enem_heridas = 3;
				    lobo_heridas = 5;
				    break;
				case 5:
				    enem_heridas = 4;
				    lobo_heridas = 4;
				    break;
				case 6:
				    enem_heridas = 5;
				    lobo_heridas = 4;
				    break;
				case 7:
				    enem_heridas = 6;
				    lobo_heridas = 3;
				    break;
				case 8:
				    enem_heridas = 7;
				    lobo_heridas = 2;
				    break;
				case 9:
				    enem_heridas = 8;
				    lobo_heridas = 0;
				    break;
				case 10:
				    enem_heridas = 9;
				    lobo_heridas = 0;
				    break;
			}
		}
		if (puntuacion_combate == -4 || puntuacion_combate == -3){
			switch (azar){
			    case 1:
			    	enem_heridas = 1;
			    	lobo_heridas = 6;
			    	break;
		    	case 2:
		    		enem_heridas = 2;
		    		lobo_heridas = 5;
		    		break;
		    	case 3:
		    		enem_heridas = 3;
		    		lobo_heridas = 5;
		    		break;
		    	case 4:
		    		enem_heridas = 4;
		    		lobo_heridas = 4;
		    		break;
		    	case 5:
		    		enem_heridas = 5;
		    		lobo_heridas = 4;
		    		break;
		    	case 6:
		    		enem_heridas = 6;
		    		lobo_heridas = 3;
		    		break;
		    	case 7:
		    		enem_heridas = 7;
		    		lobo_heridas = 2;
		    		break;
		    	case 8:
		    		enem_heridas = 8;
		    		lobo_heridas = 2;
		    		break;
		    	case 9:
		    		enem_heridas = 9;
		    		lobo_heridas = 1;
		    		break;
		    	case 10:
		    		enem_heridas = 10;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		// Example: skills 12 and 14 give -2; a draw of 5 gives the enemy 6 wounds and the
		// character 3.
		if (puntuacion_combate == -2 || puntuacion_combate == -1){
			switch (azar){
		    	case 1:
		    		enem_heridas = 2;
		    		lobo_heridas = 5;
		    		break;
		    	case 2:
		    		enem_heridas = 3;
		    		lobo_heridas = 5;
		    		break;
		    	case 3:
		    		enem_heridas = 4;
		    		lobo_heridas = 4;
		    		break;
		    	case 4:
		    		enem_heridas = 5;
		    		lobo_heridas = 4;
		    		break;
		    	case 5:
		    		enem_heridas = 6;
		    		lobo_heridas = 3;
		    		break;
		    	case 6:
		    		enem_heridas = 7;
		    		lobo_heridas = 2;
		    		break;
		    	case 7:
		    		enem_heridas = 8;
		    		lobo_heridas = 2;
		    		break;
		    	case 8:
		    		enem_heridas = 9;
		    		lobo_heridas = 1;
		    		break;
		    	case 9:
		    		enem_heridas = 10;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 11;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		// Within each band, a higher draw gives more enemy wounds and fewer character wounds, as
		// in this row where 1 gives 3 and 5, and 10 gives 12 and 0.
		if (puntuacion_combate == 0){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 3;
		    		lobo_heridas = 5;
		    		break;
		    	case 2:
		    		enem_heridas = 4;
		    		lobo_heridas = 4;
		    		break;
		    	case 3:
		    		enem_heridas = 5;
		    		lobo_heridas = 4;
		    		break;
		    	case 4:
		    		enem_heridas = 6;
		    		lobo_heridas = 3;
		    		break;
		    	case 5:
		    		enem_heridas = 7;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 8;
		    		lobo_heridas = 2;
		    		break;
		    	case 7:
		    		enem_heridas = 9;
		    		lobo_heridas = 1;
		    		break;
		    	case 8:
		    		enem_heridas = 10;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 11;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 12;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		if (puntuacion_combate == 1 || puntuacion_combate == 2){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 4;
		    		lobo_heridas = 5;
		    		break;
		    	case 2:
		    		enem_heridas = 5;
		    		lobo_heridas = 4;
		    		break;
		    	case 3:
		    		enem_heridas = 6;
		    		lobo_heridas = 3;
		    		break;
		    	case 4:
		    		enem_heridas = 7;
		    		lobo_heridas = 3;
		    		break;
		    	case 5:
		    		enem_heridas = 8;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 9;
		    		lobo_heridas = 2;
		    		break;
		    	case 7:
		    		enem_heridas = 10;
		    		lobo_heridas = 1;
		    		break;
		    	case 8:
		    		enem_heridas = 11;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 12;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 14;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		if (puntuacion_combate == 3 || puntuacion_combate == 4){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 5;
		    		lobo_heridas = 4;
		    		break;
		    	case 2:
		    		enem_heridas = 6;
		    		lobo_heridas = 3;
		    		break;
		    	case 3:
		    		enem_heridas = 7;
		    		lobo_heridas = 3;
		    		break;
		    	case 4:
		    		enem_heridas = 8;
		    		lobo_heridas = 2;
		    		break;
		    	case 5:
		    		enem_heridas = 9;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 10;
		    		lobo_heridas = 2;
		    		break;
		    	case 7:
		    		enem_heridas = 11;
		    		lobo_heridas = 1;
		    		break;
		    	case 8:
		    		enem_heridas = 12;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 14;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 16;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		if (puntuacion_combate == 5 || puntuacion_combate == 6){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 6;
		    		lobo_heridas = 4;
		    		break;
		    	case 2:
		    		enem_heridas = 7;
		    		lobo_heridas = 3;
		    		break;
		    	case 3:
		    		enem_heridas = 8;
		    		lobo_heridas = 3;
		    		break;
		    	case 4:
		    		enem_heridas = 9;
		    		lobo_heridas = 2;
		    		break;
		    	case 5:
		    		enem_heridas = 10;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 11;
		    		lobo_heridas = 1;
		    		break;
		    	case 7:
		    		enem_heridas = 12;
		    		lobo_heridas = 0;
		    		break;
		    	case 8:
		    		enem_heridas = 14;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 16;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 18;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		if (puntuacion_combate == 7 || puntuacion_combate == 8){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 7;
		    		lobo_heridas = 4;
		    		break;
		    	case 2:
		    		enem_heridas = 8;
		    		lobo_heridas = 3;
		    		break;
		    	case 3:
		    		enem_heridas = 9;
		    		lobo_heridas = 2;
		    		break;
		    	case 4:
		    		enem_heridas = 10;
		    		lobo_heridas = 2;
		    		break;
		    	case 5:
		    		enem_heridas = 11;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 12;
		    		lobo_heridas = 1;
		    		break;
		    	case 7:
		    		enem_heridas = 14;
		    		lobo_heridas = 0;
		    		break;
		    	case 8:
		    		enem_heridas = 16;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 18;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		if (puntuacion_combate == 9 || puntuacion_combate == 10){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 8;
		    		lobo_heridas = 3;
		    		break;
		    	case 2:
		    		enem_heridas = 9;
		    		lobo_heridas = 3;
		    		break;
		    	case 3:
		    		enem_heridas = 10;
		    		lobo_heridas = 2;
		    		break;
		    	case 4:
		    		enem_heridas = 11;
		    		lobo_heridas = 2;
		    		break;
		    	case 5:
		    		enem_heridas = 12;
		    		lobo_heridas = 2;
		    		break;
		    	case 6:
		    		enem_heridas = 14;
		    		lobo_heridas = 1;
		    		break;
		    	case 7:
		    		enem_heridas = 16;
		    		lobo_heridas = 0;
		    		break;
		    	case 8:
		    		enem_heridas = 18;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		// Last band, for a difference of 11 or more; with the earlier bands it closes the cover of
		// all integers.
		if (puntuacion_combate == 11 || puntuacion_combate > 11){			
			switch (azar){
		    	case 1:
		    		enem_heridas = 9;
		    		lobo_heridas = 3;
		    		break;
		    	case 2:
		    		enem_heridas = 10;
		    		lobo_heridas = 2;
		    		break;
		    	case 3:
		    		enem_heridas = 11;
		    		lobo_heridas = 2;
		    		break;
		    	case 4:
		    		enem_heridas = 12;
		    		lobo_heridas = 2;
		    		break;
		    	case 5:
		    		enem_heridas = 14;
		    		lobo_heridas = 1;
		    		break;
		    	case 6:
		    		enem_heridas = 16;
		    		lobo_heridas = 1;
		    		break;
		    	case 7:
		    		enem_heridas = 18;
		    		lobo_heridas = 0;
		    		break;
		    	case 8:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
		    	case 9:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
		    	case 10:
		    		enem_heridas = 1000;
		    		lobo_heridas = 0;
		    		break;
			}
		}
		
		//Actualizamos las tablas de personaje y enemigo
		almacen.actualizaHeridasEnemigos(enem_heridas);
		// Both wound values are handed to the store, and the new endurance values are read back
		// from it rather than computed here.
		almacen.actualizaHeridasPersonaje(lobo_heridas);
		// Refreshes the screen from the store so the reduced endurance is visible before the
		// end-of-fight check.
		actualizar();
		
		//Comprobamos si se ha alcanzado un final
		compruebaMuerte();
	}
	
	public void compruebaMuerte(){
		
		// Endurance is re-read after the wounds were stored, so the check sees the result of this
		// round.
		enem_res = Integer.parseInt(almacen.resistenciaEnemigo());
		lobo_res = Integer.parseInt(almacen.resistenciaPersonaje());
		
		//Comprobamos si el enemigo ha muerto despues de ser herido
		// If the same exchange also fells the player, only the player's defeat below counts.
		if (enem_res <= 0 && lobo_res > 0){
			Toast.makeText(this, R.string.enemigo_muerto, Toast.LENGTH_LONG).show();
			// Both outcomes call this update; only the defeat path below also calls
			// reiniciarFilaInicio.
			almacen.actualizaTablaPrincipalCombate();
			juego();
			// Finishing after starting juego removes this screen from the back stack, so Back does
			// not return to a finished fight.
			finish();
		}
		
		//Comprobamos si nuestro lobo ha muerto despues de ser herido
		if (lobo_res <= 0){
			Toast.makeText(this, R.string.lobo_muerto, Toast.LENGTH_LONG).show();
			almacen.actualizaTablaPrincipalCombate();
			// Runs only when the character's endurance is 0 or less.
			almacen.reiniciarFilaInicio();
			juego();
			finish();
		}
	}
	
	//Cargamos el juego si hemos acabado un combate!
	public void juego(){
		// Called only from compruebaMuerte, which finishes this activity right after.
		Intent i = new Intent(combate.this, juego.class);
		startActivity(i);
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		//Cargamos el fichero 'juego.xml'
		MenuInflater inflater = getMenuInflater();
	    // Shares the menu resource named juego; only the pocion and mapa items are handled below,
	    // and any other item goes to the superclass.
	    inflater.inflate(R.menu.juego, menu);
	    
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case R.id.pocion:

	    	//Al pulsar en la pocion la usamos y mostramos la resistencia actual
	    	almacen.actualizarPocion();
	        // Shows the endurance read from the store after actualizarPocion has run, so the
	        // message reflects the potion's effect.
	        Toast.makeText(this, "Has usado una poción, tienes " + almacen.resistenciaPersonaje() + " puntos de resistencia!" , Toast.LENGTH_LONG).show();
	        // Refreshes the stat views; the end-of-fight check is not run after a potion.
	        actualizar();
	        return true;
	        
		case R.id.mapa:
		        
			LayoutInflater inflater = getLayoutInflater();
		    // The map layout is inflated and used as the custom view of a Toast rather than shown
		    // in the activity's own layout.
		    View layout = inflater.inflate(R.layout.mapa, (ViewGroup) findViewById(R.id.mapa));

		    //Lanzamos el toast del mapa
		    Toast toast = new Toast(getApplicationContext()); 
		    // Centered vertically with no offset, shown for Toast.LENGTH_LONG.
		    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		    toast.setDuration(Toast.LENGTH_LONG);
		    toast.setView(layout);
		    toast.show();
		    return true;
	    default:
	            return super.onOptionsItemSelected(item);
		}
	}
	
	@Override 
	protected void onPause(){
		super.onPause();
		// Pause keeps the position, so onResume continues the song from where it stopped.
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
		// The shake listener only receives accelerometer events while the activity is in the
		// foreground, at the UI delay rate; onStop unregisters it.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
		miMediaPlayer.start();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		// After stop the player needs prepare before it can start again, which is why onRestart
		// calls prepare before onResume calls start.
		miMediaPlayer.stop();
		mSensorManager.unregisterListener(mSensorListener);
	}
	
	@Override
	protected void onDestroy(){
		miMediaPlayer.stop();
		// After release the player cannot be used again; a new activity instance creates its own
		// in onCreate.
		miMediaPlayer.release();
		super.onDestroy();
		// Unregistering again here is harmless if onStop already did it.
		mSensorManager.unregisterListener(mSensorListener);
	}
	
	//Guardamos el estado
	@Override
	protected void onSaveInstanceState(Bundle guardarEstado){
		// Stores the song position under the key that onRestoreInstanceState reads back.
		estado =  miMediaPlayer.getCurrentPosition();
		guardarEstado.putInt("guardarEstado" , estado);
		super.onSaveInstanceState(guardarEstado);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle recuperarEstado){
		estado = recuperarEstado.getInt("guardarEstado");
		recuperarEstado.putInt("guardarEstado" , estado);
		// Resumes the song at the saved position after the activity was recreated.
		miMediaPlayer.seekTo(estado);
		miMediaPlayer.start();
		super.onRestoreInstanceState(recuperarEstado);
	}
}
