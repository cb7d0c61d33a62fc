/*
 * Shows the discipline preference screen and, once five disciplines are chosen, closes it and
 * opens the juego screen. A worker thread keeps reading the boolean keys disciplina1 to
 * disciplina10 from the shared preferences and counts each key the first time it reads true. The
 * existe flags stop a key from being counted twice. onDestroy clears corriendo, which ends the
 * loop.
 */
package com.torleno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Toast;

public class disciplinas extends PreferenceActivity {
	/**
	 * Opened in onCreate and read only by the worker thread.
	 */
	SharedPreferences getPref;



	/**
	 * Number of distinct keys seen true; it only grows, so a key unchecked after being counted
	 * stays counted.
	 */
	private int cont;
	/**
	 * Volatile so that the main thread's write in onDestroy is seen by the worker thread's loop.
	 */
	private volatile boolean corriendo=true;
	/**
	 * One flag per disciplina key, set the first time that key is counted.
	 */
	private boolean existe1=false;
	private boolean existe2=false;
	private boolean existe3=false;
	private boolean existe4=false;
	private boolean existe5=false;
	private boolean existe6=false;
	private boolean existe7=false;
	private boolean existe8=false;
	private boolean existe9=false;
	private boolean existe10=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.disciplinas);
		
		// Texto inicial
		Toast.makeText(this, R.string.eleccion_disciplina, Toast.LENGTH_LONG).show();
		
		
		// Must name the file the preference screen writes to, or no key ever reads true.
		getPref = getSharedPreferences("com.torleno_preferences",Context.MODE_PRIVATE);
		// Background loop that polls the preferences instead of listening for changes; it runs
		// until five disciplines are counted or the screen is destroyed.
		new Thread( 
				new Runnable() { 
					public synchronized void run(){
						//Constantemente se chequea el valor de la variable mientras el hilo este corriendo
						while(corriendo){
							if (getPref.getBoolean("disciplina1", false)&&(existe1==false)){
								cont++;
								existe1=true;	
							}
							if (getPref.getBoolean("disciplina2", false)&&(existe2==false)){
								cont++;
								existe2=true;
							}
							if (getPref.getBoolean("disciplina3", false)&&(existe3==false)){
								cont++;
								existe3=true;
							}
							if (getPref.getBoolean("disciplina4", false)&&(existe4==false)){
								cont++;
								existe4=true;
							}
							if (getPref.getBoolean("disciplina5", false)&&(existe5==false)){
								cont++;
								existe5=true;

							}	
							if (getPref.getBoolean("disciplina6", false)&&(existe6==false)){
								cont++;
								existe6=true;

							}	
							if (getPref.getBoolean("disciplina7", false)&&(existe7==false)){
								cont++;
								existe7=true;

							}	
							if (getPref.getBoolean("disciplina8", false)&&(existe8==false)){
								cont++;
								existe8=true;

							}	
							if (getPref.getBoolean("disciplina9", false)&&(existe9==false)){
								cont++;
								existe9=true;

							}	
							if (getPref.getBoolean("disciplina10", false)&&(existe10==false)){
								cont++;
								existe10=true;

							}	
							// For example, checking disciplina2, 4, 5, 7 and 9 brings cont to 5 on
							// the pass that reads the fifth key, and this pass ends the loop.
							if(cont>=5){
								finish();
								lanzarJuego();
								corriendo=false;
							}
						}
					} 
				} 
				).start(); 
	}
	@Override
	protected void onDestroy() {
		corriendo=false;
		super.onDestroy();
	}
	/**
	 * Called from the worker thread, not the main thread.
	 */
	private void lanzarJuego() {
    	Intent i = new Intent(this, juego.class);
        startActivity(i);
    }
}
