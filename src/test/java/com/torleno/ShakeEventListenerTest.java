package com.torleno;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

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
			detector.onSensorChanged(SensorEventBuilder.newBuilder()
					.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
					.setValues(new float[] { i % 2 == 0 ? fuerza : -fuerza, 0, 0 }).setTimestamp(0).build());
		}
		return agitados;
	}

	@Test
	public void soloUnaSerieRapidaDeMovimientosFuertesEsUnAgitado() throws InterruptedException {
		// The first strong reading only resets; the next four make one shake.
		assertEquals(1, lecturas(5, 15, 0));
		assertEquals(0, lecturas(4, 15, 0));
		assertEquals(0, lecturas(5, 15, 250));
		assertEquals(0, lecturas(5, 3, 0));
	}
}
