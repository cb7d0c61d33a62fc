package com.torleno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** What the tests share: the device's part (sound, accelerometer) and the way into a game. */
class Partida {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device: every sound lasts 100 s, and there is an accelerometer. */
	static void dispositivo() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100000, 0));
		shadowOf(sensores()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static SensorManager sensores() {
		return (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Strong readings of alternating sign in quick succession, as a shaken device sends them. */
	static void agitar() {
		for (int i = 0; i < 6; i++) {
			shadowOf(sensores()).sendSensorEventToListeners(lectura(i % 2 == 0 ? 15 : -15));
		}
	}

	/** One accelerometer reading along x. */
	static SensorEvent lectura(float x) {
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0, 0 }).setTimestamp(0).build();
	}

	static DataBaseSql almacen() throws Exception {
		DataBaseSql almacen = new DataBaseSql(app());
		almacen.createDataBase(app());
		return almacen;
	}

	static juego nuevaPartida() {
		return Robolectric.setupActivity(juego.class);
	}

	static String texto(Activity pantalla, int id) {
		return ((TextView) pantalla.findViewById(id)).getText().toString();
	}
}
