/*
 * Feeds alternating x readings straight to ShakeEventListener and counts shakes. lecturas builds a
 * new detector for each series, resets the counter and returns how many times the callback fired.
 */
package com.torleno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShakeEventListenerTest {
	private int agitados;

	/** Sends readings of alternating sign and the given strength, with a pause (ms) before each. */
	private int lecturas(int cuantas, float fuerza, long pausa) throws InterruptedException {
		ShakeEventListener detector = new ShakeEventListener();
		agitados = 0;
		detector.setOnShakeListener(() -> agitados++);
		for (int i = 0; i < cuantas; i++) {
			Thread.sleep(pausa);
			detector.onSensorChanged(Partida.lectura(i % 2 == 0 ? fuerza : -fuerza));
		}
		return agitados;
	}

	@Test
	public void soloUnaSerieRapidaDeMovimientosFuertesEsUnAgitado() throws InterruptedException {
		// The first strong reading only resets; the next four make one shake.
		assertEquals(1, lecturas(5, 15, 0));
		// Four readings fall one short of a shake.
		assertEquals(0, lecturas(4, 15, 0));
		// A 250 ms pause before each reading breaks the series, so strength alone does not make a
		// shake.
		assertEquals(0, lecturas(5, 15, 250));
		// A strength of 3 is too weak to count.
		assertEquals(0, lecturas(5, 3, 0));
	}
}
