/*
 * Exercises the main menu Principal and the screens that own a song player. It checks the menu's
 * labels and buttons, the tutorial's texts, each screen's song after leaving and coming back, the
 * tutorial's player on destroy, and the song's position across a configuration change, which is
 * carried by the saved state.
 */
package com.torleno;

import static com.torleno.Partida.reproductor;
import static com.torleno.Partida.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {
	@Before
	public void dispositivo() {
		Partida.dispositivo();
	}

	@Test
	public void menuMuestraSusTresBotones() {
		Principal menu = Robolectric.setupActivity(Principal.class);
		assertEquals("Jugar", texto(menu, R.id.boton_principal_jugar));
		assertEquals("Tutorial", texto(menu, R.id.boton_principal_tutorial));
		assertEquals("Salir", texto(menu, R.id.boton_principal_salir));
	}

	@Test
	public void tutorialMuestraSusCincoTextos() {
		Principal menu = Robolectric.setupActivity(Principal.class);
		menu.findViewById(R.id.boton_principal_tutorial).performClick();
		Intent i = shadowOf(menu).getNextStartedActivity();
		assertEquals(tutorial.class.getName(), i.getComponent().getClassName());
		tutorial ayuda = Robolectric.buildActivity(tutorial.class, i).setup().get();
		int[] ids = { R.id.tutorial_titulo, R.id.tutorial_1, R.id.tutorial_2, R.id.tutorial_3, R.id.tutorial_4 };
		for (int id : ids) {
			// Each of the five text views must have some text; the content itself is not checked.
			assertFalse(texto(ayuda, id).isEmpty());
		}
	}

	@Test
	public void cadaPantallaVuelveConSuCancionYElTutorialLaLiberaAlCerrar() throws Exception {
		Partida.nuevaPartida();
		Partida.volver(Robolectric.buildActivity(Principal.class).setup());
		Partida.volver(Robolectric.buildActivity(Personaje.class).setup());
		ActivityController<tutorial> ayuda = Robolectric.buildActivity(tutorial.class).setup();
		Partida.volver(ayuda);
		ayuda.pause().stop().destroy();
		// Once the tutorial is destroyed, its player must be in END, which means released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(reproductor(ayuda.get())).getState());
	}

	@Test
	public void salirCierraElMenu() {
		Principal menu = Robolectric.setupActivity(Principal.class);
		menu.findViewById(R.id.boton_principal_salir).performClick();
		// Salir only needs to finish the menu; no other screen is checked.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void cambioDeConfiguracionConservaLaCancion() throws Exception {
		ActivityController<Principal> c = Robolectric.buildActivity(Principal.class).setup();
		Bundle estado = new Bundle();
		// The seek to 4321 ms is followed by idling, so it completes before the state is saved.
		reproductor(c.get()).seekTo(4321);
		ShadowLooper.idleMainLooper();
		c.saveInstanceState(estado);
		// The position is saved under the key guardarEstado.
		assertEquals(4321, estado.getInt("guardarEstado"));
		// The new controller gets the saved bundle, as Android passes it to a recreated activity.
		ActivityController<Principal> nuevo = Robolectric.buildActivity(Principal.class).setup(estado);
		ShadowLooper.idleMainLooper();
		// The song goes on from there; a new start would be back near 0.
		int posicion = reproductor(nuevo.get()).getCurrentPosition();
		// The upper bound leaves room for the time the player moved on while idling.
		assertTrue(posicion >= 4321 && posicion < 5000);
	}
}
