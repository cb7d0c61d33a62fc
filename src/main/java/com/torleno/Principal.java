/*
 * Main menu. It opens the game database, reads a start value from it and wires three buttons that
 * each play a short scroll sound before acting. Play goes to discipline selection when that value
 * is 1 or less and to the game otherwise, tutorial opens the tutorial screen, and exit finishes
 * the activity. The menu song is paused, stopped, prepared again and restarted across the
 * lifecycle, and its position is saved in instance state.
 */
package com.torleno;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.IOException;

public class Principal extends Activity{
	private MediaPlayer miMediaPlayer;
	private int estado;
	private Button jugar,tutorial,salir;
	private DataBaseSql Almacen;
	/**
	 * Read once in onCreate; lanzarJuego uses it to choose the next screen.
	 */
	private int inicio;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//inicializacion de la base de datos
		try{
			Almacen=new DataBaseSql(this);
			Almacen.createDataBase(this);
		}
		catch(IOException e){
			throw  new Error("Unable to create database"); 
		}
		// Read before the layout is set and never again, so Play acts on the database value from
		// creation time.
		inicio=Almacen.filaInicio();
		setContentView(R.layout.principal);
		
		jugar=(Button)findViewById(R.id.boton_principal_jugar);
		jugar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click creates its own player for the sound and starts it before the next
				// screen opens; the player is freed once the sound ends.
				MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(),R.raw.pergamino);
				sonidoPergamino.start();
				sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				lanzarJuego();
			}
		});
		
		tutorial=(Button)findViewById(R.id.boton_principal_tutorial);
		tutorial.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(),R.raw.pergamino);
				sonidoPergamino.start();
				sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				lanzarTutorial();
			}
		});
		
		salir=(Button)findViewById(R.id.boton_principal_salir);
		salir.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(),R.raw.pergamino);
				sonidoPergamino.start();
				sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				lanzarSalir();
			}
		});
		
		Typeface font=Typeface.createFromAsset(getAssets(), "fuente.ttf");
		jugar.setTypeface(font);
		tutorial.setTypeface(font);
		salir.setTypeface(font);
		
		miMediaPlayer = MediaPlayer.create(this,R.raw.cancion_principal);
		miMediaPlayer.start();
	}
	
	private void lanzarJuego(){//lanza la actividad donde se selecciona las disciplinas o se continua un juego
		// Example: inicio 0 or 1 opens disciplinas, and inicio 2 or more opens juego.
		if(inicio<=1){
			Intent i=new Intent(this,disciplinas.class);
			startActivity(i);
		}
		else{
			Intent i=new Intent(this,juego.class);
			startActivity(i);
		}
	}
	
	private void lanzarTutorial(){
		Intent i=new Intent(this,tutorial.class);
		startActivity(i);
	}
	
	private void lanzarSalir(){
		// Finishing leads to onDestroy, which stops and frees the menu song.
		finish();
	}
	
	@Override
	protected void onStop() {
		miMediaPlayer.stop();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Stops and then releases the player, so it cannot be used after this call.
		miMediaPlayer.stop();
		miMediaPlayer.release();
		super.onDestroy();

	}
	@Override
	protected void onPause(){
		super.onPause();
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
            estado=miMediaPlayer.getCurrentPosition();
            guardarEstado.putInt("guardarEstado", estado);
            super.onSaveInstanceState(guardarEstado);
    }
    @Override
    protected void onRestoreInstanceState(Bundle recuperarEstado){
            estado=recuperarEstado.getInt("guardarEstado");
            recuperarEstado.putInt("guardarEstado", estado);
            // Resumes the song from the saved millisecond position.
            miMediaPlayer.seekTo(estado);
            miMediaPlayer.start();
            super.onRestoreInstanceState(recuperarEstado);
    }

}
