/*
 * Walks the story screen juego and its neighbours through their intents. It covers entering from
 * the menu, ticking five disciplines, moving between rows, wounds, the timed hand-off to combate,
 * the menu's potion, map and character sheet, and a shake roll. Most tests start from
 * Partida.nuevaPartida and follow each started intent into the next screen. dispositivo runs
 * before each test, so sounds have a length and an accelerometer exists.
 */
package com.torleno;

import static com.torleno.Partida.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {
	@Before
	public void dispositivo() {
		Partida.dispositivo();
	}

	@Test
	public void jugarAbreDisciplinasYElQuintoTickAbreJuego() throws Exception {
		Principal menu = Robolectric.setupActivity(Principal.class);
		menu.findViewById(R.id.boton_principal_jugar).performClick();
		// With no row saved yet, Jugar opens disciplinas before juego.
		Intent i = shadowOf(menu).getNextStartedActivity();
		assertEquals(disciplinas.class.getName(), i.getComponent().getClassName());
		disciplinas eleccion = Robolectric.buildActivity(disciplinas.class, i).setup().get();
		for (int pos = 0; pos < 5; pos++) {
			// Five item clicks on positions 0 to 4, so every choice is ticked once.
			eleccion.getListView().performItemClick(null, pos, pos);
		}
		Intent siguiente = null;
		// The start of juego is awaited in real time: up to 100 polls, 20 ms apart, each one
		// idling the main looper to deliver anything posted.
		for (int espera = 0; espera < 100 && siguiente == null; espera++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			siguiente = shadowOf(eleccion).peekNextStartedActivity();
		}
		assertEquals(juego.class.getName(), siguiente.getComponent().getClassName());
		assertTrue(eleccion.isFinishing());
	}

	@Test
	public void dejarLasDisciplinasAntesDeCincoParaSuHilo() throws Exception {
		ActivityController<disciplinas> eleccion = Robolectric.buildActivity(disciplinas.class).setup();
		// The screen is destroyed before any tick, and then all five keys are written straight to
		// the preferences.
		eleccion.pause().stop().destroy();
		SharedPreferences.Editor ticks =
				Partida.app().getSharedPreferences("com.torleno_preferences", Context.MODE_PRIVATE).edit();
		for (int d = 1; d <= 5; d++) {
			ticks.putBoolean("disciplina" + d, true);
		}
		ticks.commit();
		// After 300 ms of real time a start would have shown up; the test expects none from a
		// destroyed screen.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(eleccion.get()).peekNextStartedActivity());
	}

	@Test
	public void nuevaPartidaCreaElPersonajeYMuestraLaFila1() throws Exception {
		juego partida = Partida.nuevaPartida();
		DataBaseSql almacen = Partida.almacen();
		int destreza = Integer.parseInt(almacen.destrezaPersonaje());
		int resistencia = Integer.parseInt(almacen.resistenciaPersonaje());
		// A new character's destreza must lie in 15–23 and its resistencia in 21–29.
		assertTrue(destreza >= 15 && destreza <= 23);
		assertTrue(resistencia >= 21 && resistencia <= 29);
		assertEquals(partida.getString(R.string.eleccion_terminada), ShadowToast.getTextOfLatestToast());
		assertTrue(texto(partida, R.id.caja_texto).contains("hoguera"));
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_izq).getVisibility());
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_der).getVisibility());
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_izq2).getVisibility());
		// Row 1 offers three choices, so the fourth button stays invisible.
		assertEquals(View.INVISIBLE, partida.findViewById(R.id.boton_der2).getVisibility());
	}

	@Test
	public void botonLlevaASuFilaYLaGuarda() throws Exception {
		juego partida = Partida.nuevaPartida();
		List<MediaPlayer> sonidos = Partida.nuevosReproductores();
		// boton_izq2 leads from row 1 to row 4, and boton_izq from row 4 to row 7. Each move saves
		// its row as the start row.
		partida.findViewById(R.id.boton_izq2).performClick();
		assertTrue(texto(partida, R.id.caja_texto).contains("cueva es estrecha"));
		assertEquals(4, Partida.almacen().filaInicio());
		partida.findViewById(R.id.boton_izq).performClick();
		assertEquals(7, Partida.almacen().filaInicio());
		Partida.liberados(sonidos);
	}

	@Test
	public void jugarConFilaGuardadaContinuaEnEsaFila() {
		// A row reached from row 1 is saved, so a later Jugar must skip disciplinas and reopen
		// juego at that row.
		Partida.nuevaPartida().findViewById(R.id.boton_der).performClick();
		Principal menu = Robolectric.setupActivity(Principal.class);
		menu.findViewById(R.id.boton_principal_jugar).performClick();
		Intent i = shadowOf(menu).getNextStartedActivity();
		assertEquals(juego.class.getName(), i.getComponent().getClassName());
		juego partida = Robolectric.buildActivity(juego.class, i).setup().get();
		assertTrue(texto(partida, R.id.caja_texto).contains("anciana"));
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_der2).getVisibility());
	}

	@Test
	public void filaConHeridasBajaLaResistencia() throws Exception {
		juego partida = Partida.nuevaPartida();
		partida.findViewById(R.id.boton_izq).performClick();
		int antes = Integer.parseInt(Partida.almacen().resistenciaPersonaje());
		partida.findViewById(R.id.boton_izq).performClick();
		// The first move reaches a row with no wounds and the second one deals 3, seen both as a
		// drop of 3 and as the toast.
		assertEquals(antes - 3, Integer.parseInt(Partida.almacen().resistenciaPersonaje()));
		assertEquals("Recibes 3 heridas", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void filaDeCombateOcultaLosBotonesYAbreCombateTrasDiezSegundos() {
		juego partida = Partida.nuevaPartida();
		partida.findViewById(R.id.boton_izq2).performClick();
		partida.findViewById(R.id.boton_izq).performClick();
		// On a fight row all four buttons are hidden, so no choice can be made during the wait.
		for (int id : new int[] { R.id.boton_izq, R.id.boton_der, R.id.boton_izq2, R.id.boton_der2 }) {
			assertEquals(View.INVISIBLE, partida.findViewById(id).getVisibility());
		}
		// At 9 s nothing has started; the tenth second starts combate and finishes juego.
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertEquals(null, shadowOf(partida).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(combate.class.getName(),
				shadowOf(partida).getNextStartedActivity().getComponent().getClassName());
		assertTrue(partida.isFinishing());
	}

	@Test
	public void salirDuranteLaEsperaNoAbreElCombate() {
		ActivityController<juego> partida = Robolectric.buildActivity(juego.class).setup();
		partida.get().findViewById(R.id.boton_izq2).performClick();
		partida.get().findViewById(R.id.boton_izq).performClick();
		// The sheet is opened during the wait and juego is then destroyed, which must cancel the
		// pending start of combate.
		shadowOf(partida.get()).clickMenuItem(R.id.personaje);
		partida.pause().stop().destroy();
		// The sheet's intent is taken off the queue first, so the later null check sees only what
		// the timer would have started.
		assertEquals(Personaje.class.getName(),
				shadowOf(partida.get()).getNextStartedActivity().getComponent().getClassName());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertNull(shadowOf(partida.get()).getNextStartedActivity());
	}

	@Test
	public void agitarMuestraUnaTiradaDe0a8() {
		Partida.nuevaPartida();
		List<MediaPlayer> sonidos = Partida.nuevosReproductores();
		Partida.agitar();
		// A shake on juego shows the roll, one digit from 0 to 8, as a toast.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("[0-8]"));
		Partida.liberados(sonidos);
	}

	@Test
	public void pocionSumaResistenciaYSinPocionesNoHaceNada() throws Exception {
		juego partida = Partida.nuevaPartida();
		DataBaseSql almacen = Partida.almacen();
		int maximo = Integer.parseInt(almacen.resistenciaPersonaje());
		almacen.actualizaHeridasPersonaje(10);
		// After 10 wounds, each of the two potions adds 4 (max − 6, then max − 2). The third press
		// has no potion left and keeps max − 2.
		int[] esperada = { maximo - 6, maximo - 2, maximo - 2 };
		for (int vez = 0; vez < 3; vez++) {
			shadowOf(partida).clickMenuItem(R.id.pocion);
			assertEquals(String.valueOf(esperada[vez]), almacen.resistenciaPersonaje());
		}
		assertEquals("0", almacen.pocionesPersonaje());
	}

	@Test
	public void mapaSeMuestraEnUnToast() {
		juego partida = Partida.nuevaPartida();
		shadowOf(partida).clickMenuItem(R.id.mapa);
		// The map toast carries a custom view whose id is R.id.mapa.
		assertEquals(R.id.mapa, ShadowToast.getLatestToast().getView().getId());
	}

	@Test
	public void personajeMuestraLaHojaYAlSalirVuelveAlJuego() throws Exception {
		// Ticks disciplines 2, 5, 6, 8 and 10, whose names the sheet must list, Caza in slot 1 and
		// Telequinesis in slot 5.
		Partida.app().getSharedPreferences("com.torleno_preferences", Context.MODE_PRIVATE).edit()
				.putBoolean("disciplina2", true).putBoolean("disciplina5", true).putBoolean("disciplina6", true)
				.putBoolean("disciplina8", true).putBoolean("disciplina10", true).commit();
		juego partida = Partida.nuevaPartida();
		shadowOf(partida).clickMenuItem(R.id.personaje);
		assertTrue(partida.isFinishing());
		Intent i = shadowOf(partida).getNextStartedActivity();
		ActivityController<Personaje> hoja = Robolectric.buildActivity(Personaje.class, i).setup();
		DataBaseSql almacen = Partida.almacen();
		assertEquals(almacen.destrezaPersonaje(), texto(hoja.get(), R.id.personaje_destreza));
		assertEquals(almacen.resistenciaPersonaje(), texto(hoja.get(), R.id.personaje_resistencia));
		assertEquals("Caza", texto(hoja.get(), R.id.personaje_disciplica1));
		assertEquals("Telequinesis", texto(hoja.get(), R.id.personaje_disciplica5));
		assertEquals("Hacha", texto(hoja.get(), R.id.personaje_arma1));
		assertEquals("2 Pociones", texto(hoja.get(), R.id.personaje_mochila3));
		hoja.pause().stop().destroy();
		// Destroying the sheet must start juego again.
		Intent vuelta = shadowOf(hoja.get()).getNextStartedActivity();
		assertNotNull(vuelta);
		assertEquals(juego.class.getName(), vuelta.getComponent().getClassName());
	}
}
