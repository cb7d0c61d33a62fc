/*
 * Test helpers shared by the suites. They fake the device (sound lengths, an accelerometer and
 * shake readings), open the database, start a game screen, and read views and a screen's private
 * song player. The tests call dispositivo before creating any screen. nuevosReproductores is
 * called before an action that plays sounds, and liberados after it.
 */
package com.torleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** What the tests share: the device's part (sound, accelerometer) and the way into a game. */
class Partida {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device: every sound lasts 100 s, and there is an accelerometer. */
	static void dispositivo() {
		// Each sound lasts 100000 ms with no preparation delay, and liberados idles exactly that
		// long.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		shadowOf(sensores()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static SensorManager sensores() {
		return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Strong readings of alternating sign in quick succession, as a shaken device sends them. */
	static void agitar() {
		for (int i = 0; i < 6; i++) {
			// Six readings alternate 15, −15, 15…; ShakeEventListenerTest shows that five such
			// readings already make one shake.
			shadowOf(sensores()).sendSensorEventToListeners(lectura(i % 2 == 0 ? 15 : -15));
		}
	}

	/** One accelerometer reading along x. */
	static SensorEvent lectura(float x) {
		// Every reading carries timestamp 0, so the 250 ms pause case in ShakeEventListenerTest
		// depends on the detector's own clock, not on the event.
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 0 }).setTimestamp(0).build();
	}

	static DataBaseSql almacen() throws Exception {
		DataBaseSql almacen = new DataBaseSql(app());
		almacen.createDataBase(app());
		return almacen;
	}

	static juego nuevaPartida() {
		// setupActivity takes juego through create, start, resume and visible with a default
		// intent.
		return Robolectric.setupActivity(juego.class);
	}

	static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}

	/** The screen's song player. */
	static MediaPlayer reproductor(Object pantalla) throws Exception {
		// Reads the private field miMediaPlayer by reflection; a class without that field throws
		// NoSuchFieldException.
		java.lang.reflect.Field f = pantalla.getClass().getDeclaredField("miMediaPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(pantalla);
	}

	/** Leaving a started screen and coming back to it plays its song again. */
	static void volver(ActivityController<?> pantalla) throws Exception {
		// As on a device, a call that the player's state does not allow puts it in error.
		shadowOf(reproductor(pantalla.get())).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// A full leave-and-return cycle. Under EMULATE, a call the player's state forbids puts it
		// in error, so isPlaying would fail the check.
		pantalla.pause().stop().restart().resume();
		assertTrue(reproductor(pantalla.get()).isPlaying());
	}

	/** The players made from now on. */
	static List<MediaPlayer> nuevosReproductores() {
		List<MediaPlayer> creados = new ArrayList<>();
		// This replaces any earlier create listener, so only the list from the latest call
		// collects players.
		ShadowMediaPlayer.setCreateListener((mp, sombra) -> creados.add(mp));
		return creados;
	}

	/** Once its sound has played to the end, each of these players is freed. */
	static void liberados(List<MediaPlayer> creados) {
		assertFalse(creados.isEmpty());
		// Idling 100 s matches the sound length set in dispositivo, so every sound reaches its end
		// before the check.
		ShadowLooper.idleMainLooper(100, TimeUnit.SECONDS);
		for (MediaPlayer mp : creados) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
		}
	}
}
