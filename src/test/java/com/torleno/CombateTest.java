/*
 * Plays the fight screen, combate, from a real game. alCombate walks the story from row 1 to the
 * fight row and starts combate with the intent that juego produced. fijarDestrezas rewrites the
 * stored stats, and asalto measures one press of Combatir through the database. The tests then
 * check what combate shows, what a round takes from each side, and where victory, death or a fall
 * of both sides leads. dispositivo runs before each test, so sounds have a length and an
 * accelerometer exists.
 */
package com.torleno;

import static com.torleno.Partida.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.View;

import java.util.Arrays;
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
public class CombateTest {
	/**
	 * The tests rely on combate reading these same tables, so writes made through this handle
	 * change what the screen computes.
	 */
	private DataBaseSql almacen;
	/**
	 * Kept in a field so combateVuelveConSuCancion can pause and resume the screen that alCombate
	 * started.
	 */
	private ActivityController<combate> pantalla;

	@Before
	public void dispositivo() throws Exception {
		Partida.dispositivo();
		almacen = Partida.almacen();
	}

	/** A new game, the way to the story's fight row (1, 4, 7), and the 10 s before the fight. */
	private combate alCombate() {
		juego partida = Partida.nuevaPartida();
		partida.findViewById(R.id.boton_izq2).performClick();
		partida.findViewById(R.id.boton_izq).performClick();
		// juego starts combate only after ten seconds on the main looper. Idling the looper that
		// long fires the delayed start without real waiting.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		// getNextStartedActivity also removes the intent from juego's queue.
		Intent i = shadowOf(partida).getNextStartedActivity();
		pantalla = Robolectric.buildActivity(combate.class, i).setup();
		return pantalla.get();
	}

	/** Gives both sides these destrezas and more resistencia than any exchange can take. */
	private void fijarDestrezas(int lobo, int enemigo) {
		SQLiteDatabase db = almacen.getWritableDatabase();
		// Every player row gets the new destreza, but on the enemy side only row _id=7 changes,
		// the fight this path reaches.
		db.execSQL("UPDATE tabla_personaje SET destreza=?", new Object[] { lobo });
		db.execSQL("UPDATE tabla_combates SET destreza=? WHERE _id=7", new Object[] { enemigo });
		db.close();
		// actualizaHeridas subtracts its argument, so -100000 adds that much resistencia to each
		// side.
		almacen.actualizaHeridasPersonaje(-100000);
		almacen.actualizaHeridasEnemigos(-100000);
	}

	/** One press of Combatir: the wounds dealt, as "enemy/player". */
	private String asalto(combate pelea) {
		// Both values are read from the database before and after the click, not from the screen.
		// The difference is what combate wrote, e.g. 18 before and 14 after gives 4.
		int enemigo = Integer.parseInt(almacen.resistenciaEnemigo());
		int lobo = Integer.parseInt(almacen.resistenciaPersonaje());
		pelea.findViewById(R.id.combatir).performClick();
		return (enemigo - Integer.parseInt(almacen.resistenciaEnemigo())) + "/"
				+ (lobo - Integer.parseInt(almacen.resistenciaPersonaje()));
	}

	@Test
	public void combateMuestraAmbosLados() {
		combate pelea = alCombate();
		assertEquals(almacen.destrezaPersonaje(), texto(pelea, R.id.lobo_destreza));
		assertEquals(almacen.resistenciaPersonaje(), texto(pelea, R.id.lobo_resistencia));
		assertEquals("Bandido del paso", texto(pelea, R.id.enemigo_nombre));
		// These are row 7's stored values, untouched because this test never calls fijarDestrezas.
		assertEquals("14", texto(pelea, R.id.enemigo_destreza));
		assertEquals("18", texto(pelea, R.id.enemigo_resistencia));
	}

	@Test
	public void combatirQuitaLoQueDaLaTabla() {
		combate pelea = alCombate();
		// Equal destrezas give a difference of 0 (16 − 16).
		fijarDestrezas(16, 16);
		// The list is set up before the click so the players made for the round's sounds are
		// caught.
		List<MediaPlayer> sonidos = Partida.nuevosReproductores();
		// These are the ten enemy/player pairs that the table allows at a difference of 0. Any
		// other pair fails.
		assertTrue(Arrays.asList("3/5", "4/4", "5/4", "6/3", "7/2", "8/2", "9/1", "10/0", "11/0", "12/0")
				.contains(asalto(pelea)));
		// The screen must show the values written by the round, not the ones it had at setup.
		assertEquals(almacen.resistenciaEnemigo(), texto(pelea, R.id.enemigo_resistencia));
		assertEquals(almacen.resistenciaPersonaje(), texto(pelea, R.id.lobo_resistencia));
		Partida.liberados(sonidos);
	}

	@Test
	public void laTablaSoloDaHeridasDeLaBandaDeLaDiferencia() {
		List<String> bajo = Arrays.asList("0/1000", "0/8", "1/7", "2/6", "3/5", "4/4", "5/3", "6/0");
		List<String> medio = Arrays.asList("6/4", "7/3", "8/3", "9/2", "10/2", "11/1", "12/0", "14/0", "16/0", "18/0");
		List<String> alto = Arrays.asList("9/3", "10/2", "11/2", "12/2", "14/1", "16/1", "18/0", "1000/0");
		combate pelea = alCombate();
		// Player minus enemy gives −12, 5 and 12, which must land in the low, middle and high
		// bands in that order.
		int[][] destrezas = { { 10, 22 }, { 20, 15 }, { 30, 18 } };
		List<List<String>> bandas = Arrays.asList(bajo, medio, alto);
		for (int b = 0; b < 3; b++) {
			// Refilling resistencia before each band means thirty rounds can never end the fight.
			fijarDestrezas(destrezas[b][0], destrezas[b][1]);
			for (int vez = 0; vez < 30; vez++) {
				String heridas = asalto(pelea);
				// On failure, the message gives the difference and the pair that was dealt, e.g.
				// "-12: 2/6".
				assertTrue(destrezas[b][0] - destrezas[b][1] + ": " + heridas, bandas.get(b).contains(heridas));
			}
		}
	}

	@Test
	public void vencerMarcaLaFilaYVuelveAlJuegoConSusOpciones() {
		combate pelea = alCombate();
		// Row 7's enemy starts at 18, so 17 wounds leave it 1, and the test relies on the round
		// dealing at least one wound.
		almacen.actualizaHeridasEnemigos(17);
		pelea.findViewById(R.id.combatir).performClick();
		assertEquals(pelea.getString(R.string.enemigo_muerto), ShadowToast.getTextOfLatestToast());
		assertEquals("NO", almacen.selectFila(7)[10]);
		assertTrue(pelea.isFinishing());
		Intent i = shadowOf(pelea).getNextStartedActivity();
		juego partida = Robolectric.buildActivity(juego.class, i).setup().get();
		// The juego screen that comes back must show row 7's text, found by one of its words, and
		// both choice buttons.
		assertTrue(texto(partida, R.id.caja_texto).contains("garrote"));
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_izq).getVisibility());
		assertEquals(View.VISIBLE, partida.findViewById(R.id.boton_der).getVisibility());
	}

	@Test
	public void morirBorraLaPartidaYElJuegoEmpiezaDeNuevo() {
		combate pelea = alCombate();
		// The enemy gets a huge reserve and the player is left at 1 (resistencia − (resistencia −
		// 1)), so only the player's death can end the loop.
		almacen.actualizaHeridasEnemigos(-100000);
		almacen.actualizaHeridasPersonaje(Integer.parseInt(almacen.resistenciaPersonaje()) - 1);
		// The loop stops at 100 presses, so a round that never wounds the player fails on the
		// toast check instead of spinning forever.
		for (int vez = 0; vez < 100 && !pelea.isFinishing(); vez++) {
			pelea.findViewById(R.id.combatir).performClick();
		}
		assertEquals(pelea.getString(R.string.lobo_muerto), ShadowToast.getTextOfLatestToast());
		Intent i = shadowOf(pelea).getNextStartedActivity();
		juego partida = Robolectric.buildActivity(juego.class, i).setup().get();
		// Death sets the saved row back to 1, and the new juego shows that row's text together
		// with the toast that the choice is done.
		assertEquals(1, almacen.filaInicio());
		assertTrue(texto(partida, R.id.caja_texto).contains("hoguera"));
		assertEquals(partida.getString(R.string.eleccion_terminada), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void siCaenLosDosSoloCuentaLaMuerteDelLobo() {
		combate pelea = alCombate();
		fijarDestrezas(13, 16);
		do {
			// At -3 a roll of 10 spares the player; any other roll fells both sides.
			shadowOf(pelea).clearNextStartedActivities();
			almacen.actualizaHeridasEnemigos(Integer.parseInt(almacen.resistenciaEnemigo()) - 1);
			almacen.actualizaHeridasPersonaje(Integer.parseInt(almacen.resistenciaPersonaje()) - 1);
			pelea.findViewById(R.id.combatir).performClick();
		} while (Integer.parseInt(almacen.resistenciaPersonaje()) > 0);
		assertEquals(pelea.getString(R.string.lobo_muerto), ShadowToast.getTextOfLatestToast());
		assertEquals(1, almacen.filaInicio());
		// Exactly one activity is started when both sides fall, so the return after a victory is
		// not launched as well.
		assertNotNull(shadowOf(pelea).getNextStartedActivity());
		assertNull(shadowOf(pelea).getNextStartedActivity());
	}

	@Test
	public void combateVuelveConSuCancion() throws Exception {
		alCombate();
		// alCombate stores its controller in pantalla, which volver needs in order to drive the
		// lifecycle.
		Partida.volver(pantalla);
	}

	@Test
	public void agitarTiraLosDosDados() {
		combate pelea = alCombate();
		Partida.agitar();
		// A shake while combate is shown fills both dice fields, each with one digit from 0 to 8.
		assertTrue(texto(pelea, R.id.lobo_dados).matches("[0-8]"));
		assertTrue(texto(pelea, R.id.enemigo_dados).matches("[0-8]"));
	}

	@Test
	public void pocionEnCombateRefrescaLaResistencia() {
		combate pelea = alCombate();
		almacen.actualizaHeridasPersonaje(10);
		// Drinking a potion from the menu must refresh the shown resistencia to the stored value.
		shadowOf(pelea).clickMenuItem(R.id.pocion);
		assertEquals(almacen.resistenciaPersonaje(), texto(pelea, R.id.lobo_resistencia));
	}
}
