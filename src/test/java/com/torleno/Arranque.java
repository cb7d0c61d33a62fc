/*
 * Boots the app the way a device launcher would and prints every visible text, as a manual check
 * with no assertions. arrancar looks up the launcher intent in the package manager, builds that
 * activity through its whole start-up, and passes the window's decor view to imprimir, which walks
 * the view tree depth first.
 */
package com.torleno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as Android does: the MAIN/LAUNCHER activity of the manifest, run in the host
 * (Robolectric), then prints the text of each visible view. Surefire's default includes skip it:
 * mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {
	@Test
	public void arrancar() throws Exception {
		// The device plays the sounds; the host is told that each one lasts 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Context app = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity is declared as launcher, and the
		// next line would then throw a NullPointerException.
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> clase =
				Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the layout exists before
		// it is printed.
		Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().get();
		imprimir(pantalla.getWindow().getDecorView());
	}

	private static void imprimir(View v) {
		// A hidden or gone view returns before its children are visited, so nothing inside an
		// invisible group is printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons extend TextView, so their labels are printed as well.
		if (v instanceof TextView) {
			System.out.println(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				imprimir(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
