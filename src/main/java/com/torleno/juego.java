package com.torleno;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Main game screen: shows the text of the current database row and up to four buttons that lead to
 * other rows.
 */
public class juego extends Activity {
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;
	private Button boton_izq;
	private Button boton_izq2;
	private Button boton_der2;
	private TextView caja_texto;
	private Button boton_der;
	/**
	 * Row read from the database; asignar reads slots 1 to 10, so a shorter row breaks it.
	 */
	private String valores[]=new String [11];
	private DataBaseSql Almacen; //Puntero a clase DataBase donde se guarda todo el historial de nuestro juego
	private int numero_de_boton =0;
	private boolean visibilidad=false;
	private int inicio;
	private int digito_texto_boton_izq;
	private int digito_texto_boton_der;
	private int digito_texto_boton_der2;
	private int digito_texto_boton_izq2;
	private int visible;
	private int herida=0;
	private Handler espera=new Handler();

	
	//método boolean

	public boolean isVisibilidad() {
		return visibilidad;
	}

	//Establecer la visibilidad que por defecto será falso
	public void setVisibilidad(boolean visibilidad) {
		this.visibilidad = visibilidad; 
		
	}
	//Para la música
	private MediaPlayer miMediaPlayer;
	private int estado;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_juego);

		
		// Creado para poder utilizar la base de datos
		try {
		  Almacen = new DataBaseSql(this);
		  // A database that cannot be created ends the activity with an Error, as the game cannot
		  // run without it.
		  Almacen.createDataBase(this);
		} catch (IOException e) {
		  throw new Error("Unable to create database");
		}

		// Se obtiene la fila de inicio de la base de datos
		inicio=Almacen.filaInicio();


		//Si es el primer inicio se establecen los datos en la base de datos
		if(inicio<=1){
			// An inicio of 1 or less counts as a first start, so the character is set up only
			// then.
			Almacen.iniciarPersonaje();

			// Se avisa al usuario que su personaje ya se ha cargado con las respuestas
			Toast.makeText(this, R.string.eleccion_terminada, Toast.LENGTH_LONG).show();
		}
		caja_texto = (TextView)findViewById(R.id.caja_texto);
		caja_texto.scrollTo(0, 0);
		boton_izq=(Button)findViewById(R.id.boton_izq);
		//declaramos el onclick del botón 1.
		boton_izq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// A sound that fails to load or play is ignored so the button still moves the
				// story on.
				try {
					//Este sonido se oye al pasar un texto a otro
					MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(), R.raw.pergamino);
					sonidoPergamino.start();
					sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				} catch (Exception e) { }
				//Actualizar número de botón
				numero_de_boton =1;
				//llamada al método asignar que establecerá las operaciones para cada botón
				asignar(numero_de_boton);
			}
		});
		boton_der=(Button)findViewById(R.id.boton_der);
		boton_der.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(), R.raw.pergamino);
					sonidoPergamino.start();
					sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				} catch (Exception e) { }
				//Actualizar número de botón
				numero_de_boton =2;
				//llamada al método asignar que establecerá las operaciones para cada botón
				asignar(numero_de_boton);
			}
		});
		boton_izq2=(Button)findViewById(R.id.boton_izq2);
		boton_izq2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(), R.raw.pergamino);
					sonidoPergamino.start();
					sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				} catch (Exception e) { }
				numero_de_boton =3;
				//llamada al método asignar que establecerá las operaciones para cada botón
				asignar(numero_de_boton);
			}
		});
		boton_der2=(Button)findViewById(R.id.boton_der2);
		boton_der2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				try {
					MediaPlayer sonidoPergamino = MediaPlayer.create(getBaseContext(), R.raw.pergamino);
					sonidoPergamino.start();
					sonidoPergamino.setOnCompletionListener(MediaPlayer::release);
				} catch (Exception e) { }
				//Actualizar número de botón
				numero_de_boton =4;
				//llamada al método asignar que establecerá las operaciones para cada botón
				asignar(numero_de_boton);
			}
		});

		// Muestra la fila guardada sin pulsar ningún botón
		asignar(0);

		mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		mSensorListener = new ShakeEventListener();  

		// Shaking the phone works as a dice roll: (int)(Math.random()*9) gives a whole number from
		// 0 to 8.
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
			//Se desarrolla las acciones a ejercutar tras detectar el agito
			public void onShake() {
				
				MediaPlayer sonidoDados = MediaPlayer.create(getBaseContext(), R.raw.dados);
				sonidoDados.start();
				sonidoDados.setOnCompletionListener(MediaPlayer::release);

				//Toast que mostrará un número aleatorio de 0 a 8
				Toast.makeText(getBaseContext(), String.valueOf((int) (Math.random()*9) ), Toast.LENGTH_LONG).show();
			}
		});
		//Asignar la fuente
		Typeface font = Typeface.createFromAsset(getAssets(), "fuente.ttf");
		caja_texto.setTypeface(font);
		boton_izq.setTypeface(font);
		boton_der.setTypeface(font);
		boton_izq2.setTypeface(font);
		boton_der2.setTypeface(font);

		//cancion de fondo
		miMediaPlayer = MediaPlayer.create(this, R.raw.cancion_fondo);
		miMediaPlayer.start();
	}
	/**
	 * Loads the row for inicio, then swaps in the target row of the pressed button (1 to 4), fills
	 * the screen and applies wounds. Each call with a combat row schedules another switch to
	 * combat.
	 */
	public void asignar(int numero_de_boton){
        // Se obtiene valores de la base de datos (String) para cada numero_de_botón
		valores=Almacen.selectFila(inicio);
		
		// A target of 0 means no row has been read yet, so the first press goes to row 1.
		if(digito_texto_boton_izq==0){
			digito_texto_boton_izq=1;
		}
		if(digito_texto_boton_der==0){
			digito_texto_boton_der=1;
		}
		if(digito_texto_boton_izq2==0){
			digito_texto_boton_izq2=1;
		}
		if(digito_texto_boton_der2==0){
			digito_texto_boton_der2=1;
		}
		//Condiciones para cada numero_de_botón
		//caso número botón 1
		if(numero_de_boton ==1){
			valores=Almacen.selectFila(digito_texto_boton_izq);
		}
		//caso número botón 2
		if(numero_de_boton ==2){
			valores=Almacen.selectFila(digito_texto_boton_der);
		}
		//caso número botón 3
		if(numero_de_boton ==3){
			valores=Almacen.selectFila(digito_texto_boton_izq2);
		}
		//caso número botón 4
		if(numero_de_boton ==4){
			valores=Almacen.selectFila(digito_texto_boton_der2);
		}
		
		//Colocacion de los datos en las cajas de texto correspondientes
		caja_texto.setText(valores[4]);
		caja_texto.scrollTo(0, 0);
		// Columns: 4 is the main text, 3, 2, 1 and 8 are the button labels, and 5, 6, 7 and 9 are
		// the rows they lead to.
		boton_izq.setText(valores[3]);
		boton_der.setText(valores[2]);
		boton_izq2.setText(valores[1]);
		boton_der2.setText(valores[8]);
		//Se llama al método botones visible
		//Este método establece la visibildad de los botones en función de la casilla de la base de datos
		botonesVisibles();
		//Pasar String a numero para que el programa pueda entenderlo
		digito_texto_boton_izq= Integer.parseInt(valores[5]);
		// The target columns must hold whole numbers; any other text throws NumberFormatException
		// and stops the game.
		digito_texto_boton_der= Integer.parseInt(valores[6]);
		digito_texto_boton_izq2= Integer.parseInt(valores[7]);
		digito_texto_boton_der2= Integer.parseInt(valores[9]);
		
		//Condición para establecer si estamos ante un combate en función de la ultima columna de la base de datos
		if(valores[10].equals("SI")){
			// Column 10 holds "SI" for a combat row; botonesVisibles hides every button then, so
			// the wait cannot be skipped.
			Toast.makeText(this, "El combate empezará en unos instantes", Toast.LENGTH_LONG).show();
			// 10000 ms, so the combat screen opens 10 seconds after the row is shown, unless this
			// screen is destroyed first.
			espera.postDelayed(new Runnable() {

	            public void run() {

	            	combate(visible);

	            }

	        }, 10000);

		}
		//Se llama al método heridas que se encarga de restarle a la resistencia las heridas
		heridas();

	}
	//Método heridas
	private void heridas(){
		//Se obtienen las heridas del personaje
		herida=  Integer.parseInt(Almacen.heridaPersonaje());

		//Si el personaje tiene heridas, se actualiza su resistencia
		if(herida!=0){
             
			//Actualización de la resistencia del jugador en la base de datos
			Almacen.actualizaHeridasPersonaje(herida);
			
			// Muestra resistencia que se ha perdido
			Toast.makeText(this, "Recibes "+ herida +" heridas",Toast.LENGTH_LONG).show();
			
		}
	}
	//Hacer invisible los botones en función de la base de datos
	public void botonesVisibles(){
       caja_texto.scrollTo(0, 0);

		// Any value other than "NO" hides all four buttons.
		if(valores[10].equals("NO")){

			// A single space marks an unused option. INVISIBLE keeps the button's space, so the
			// layout does not shift.
			if(" ".equals(valores[3])){
				boton_izq.setVisibility(View.INVISIBLE);
			}
			else
			{
				boton_izq.setVisibility(View.VISIBLE);
			}
			if(" ".equals(valores[2])){
				boton_der.setVisibility(View.INVISIBLE);
			}
			else
			{
				boton_der.setVisibility(View.VISIBLE);
			}
			if(" ".equals(valores[1])){
				boton_izq2.setVisibility(View.INVISIBLE);
			}
			else
			{
				boton_izq2.setVisibility(View.VISIBLE);
			}
			if(" ".equals(valores[8])){
				boton_der2.setVisibility(View.INVISIBLE);
			}
			else
			{
				boton_der2.setVisibility(View.VISIBLE);
			}
		}
		else{
			boton_izq.setVisibility(View.INVISIBLE);
			boton_der.setVisibility(View.INVISIBLE);
			boton_izq2.setVisibility(View.INVISIBLE);
			boton_der2.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Listens to the accelerometer only while the screen is in front; onPause removes the
		// listener.
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		miMediaPlayer.start();
	}  
	@Override
	protected void onRestart(){
		super.onRestart();
		// onStop stopped the song: it is prepared again so that onResume can start it.
		try {
			miMediaPlayer.prepare();
		} catch (IOException e) { }
	}
	//Para cuando paramos el juego
	@Override
	protected void onStop() {
		miMediaPlayer.stop();
		super.onStop();
		mSensorManager.unregisterListener(mSensorListener); 
	}
	//Para cuando destruimos el juego
	@Override
	protected void onDestroy() {
		finish();
		espera.removeCallbacksAndMessages(null);
		miMediaPlayer.stop();
		miMediaPlayer.release();
		super.onDestroy();
		mSensorManager.unregisterListener(mSensorListener); 
	}
	//cuando el juego no es el objeto de atención
	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(mSensorListener); 
		super.onPause();
		miMediaPlayer.pause();
	}
	//Transición para lanzar la actividad combate
	public void combate(int visible){
		// The game screen is closed before combat opens.
		finish();
		Intent i = new Intent(this, combate.class);
		startActivity(i);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	//Método para guardar la posición de la música
	@Override
	protected void onSaveInstanceState(Bundle guardarEstado){
		// Keeps the music position so a rebuilt screen can carry on from the same point.
		estado = miMediaPlayer.getCurrentPosition();
		guardarEstado.putInt("guardarEstado", estado);
		super.onSaveInstanceState(guardarEstado);
	}
	//Método para restaurar la posición de la música
	@Override
	protected void onRestoreInstanceState(Bundle recuperarEstado){
		// Jumps back to the saved position and starts playing again.
		estado = recuperarEstado.getInt("guardarEstado");
		recuperarEstado.putInt("guardarEstado", estado);
		miMediaPlayer.seekTo(estado);
		miMediaPlayer.start();
		super.onRestoreInstanceState(recuperarEstado);
	}
	//se asignan las acciones de los botones del menú
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.juego, menu);
		return true;
	}
	//se asignan las acciones de los botones del menú
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean devuelta=false;
		switch (item.getItemId()) {
		// Empezar la actividad Personaje
		case R.id.personaje:
			// This screen is closed before the character screen opens.
			finish();
			Intent i = new Intent(this, Personaje.class);
			startActivity(i);
			devuelta = true;
			break;
		case R.id.pocion:
			//llamada al método actualizarPocion
			Almacen.actualizarPocion();

			// The resistance shown is read after the potion has been applied.
			Toast.makeText(this, "Has usado una poción, tienes "+Almacen.resistenciaPersonaje()+" puntos de resistencia!", Toast.LENGTH_LONG).show();
			devuelta=true;
			break;
		case R.id.mapa:
			// Toast personalizado para el mapa
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.mapa,(ViewGroup) findViewById(R.id.mapa));

			// A Toast built on the map layout shows the map for a moment without leaving the game.
			Toast toast = new Toast(getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);


			toast.setView(layout);
			toast.show();
			devuelta=true;
			break;
		default:
			//Devuelta teorica
			devuelta= super.onOptionsItemSelected(item);
		}
		return devuelta;
	}
}
