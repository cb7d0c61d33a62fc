/*
 * Shows a title and four tutorial text views in the fuente.ttf asset font while a song plays. The
 * song's MediaPlayer follows the activity lifecycle. It is paused in onPause and stopped in
 * onStop, prepared again in onRestart, started in onResume and released in onDestroy. Its playback
 * position is saved in the instance state under "guardarEstado" and restored by seeking to it.
 */
package com.torleno;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import java.io.IOException;

public class tutorial extends Activity {
	private TextView caja_texto;
	private TextView caja_texto1;
	private TextView caja_texto2;
	private TextView caja_texto3;
	private TextView caja_texto4;

	private MediaPlayer miMediaPlayer;
	/**
	 * Playback position in milliseconds, copied to and from the saved state.
	 */
	private int estado;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		//cancion de fondo
		miMediaPlayer = MediaPlayer.create(this, R.raw.cancion_combate);
		// onResume, which runs right after onCreate, calls start again on the already playing
		// player.
		miMediaPlayer.start();
		caja_texto=(TextView)findViewById(R.id.tutorial_titulo);
		caja_texto1=(TextView)findViewById(R.id.tutorial_1);
		caja_texto2=(TextView)findViewById(R.id.tutorial_2);
		caja_texto3=(TextView)findViewById(R.id.tutorial_3);
		caja_texto4=(TextView)findViewById(R.id.tutorial_4);
		// One Typeface is created and shared by all five views.
		Typeface font = Typeface.createFromAsset(getAssets(), "fuente.ttf");
		caja_texto.setTypeface(font);
		caja_texto1.setTypeface(font);
		caja_texto2.setTypeface(font);
		caja_texto3.setTypeface(font);
		caja_texto4.setTypeface(font);
	}

	@Override
	protected void onStop() {
		miMediaPlayer.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		miMediaPlayer.stop();
		// After release the player must not be used again.
		miMediaPlayer.release();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		miMediaPlayer.pause();

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop stopped the song: it is prepared again so that onResume can start it.
		try {
			miMediaPlayer.prepare();
		} catch (IOException e) { }
	}
	@Override
	protected void onResume() {
		super.onResume();
		miMediaPlayer.start();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onSaveInstanceState(Bundle guardarEstado){
		estado = miMediaPlayer.getCurrentPosition();
		guardarEstado.putInt("guardarEstado", estado);
		super.onSaveInstanceState(guardarEstado);
	}
	@Override
	protected void onRestoreInstanceState(Bundle recuperarEstado){
		estado = recuperarEstado.getInt("guardarEstado");
		recuperarEstado.putInt("guardarEstado", estado);
		// Seeks to the saved position, so the song goes on from where it was when the state was
		// saved.
		miMediaPlayer.seekTo(estado);
		miMediaPlayer.start();
		super.onRestoreInstanceState(recuperarEstado);
	}
}
