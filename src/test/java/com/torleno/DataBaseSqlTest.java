/*
 * Checks DataBaseSql directly: the saved start row, how selectFila reads and records a row,
 * potions, wounds on each side and discipline names. Each test opens its handle through
 * Partida.almacen before any call.
 */
package com.torleno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseSqlTest {
	private DataBaseSql almacen;

	@Before
	public void abrir() throws Exception {
		almacen = Partida.almacen();
	}

	@Test
	public void filaInicioSiembraLaFila1YLuegoDevuelveLaGuardada() {
		// Both calls must return 1; the first one seeds the row and the second reads it back.
		assertEquals(1, almacen.filaInicio());
		assertEquals(1, almacen.filaInicio());
		// Reading a row also records it as the start row; the returned cells are ignored here.
		almacen.selectFila(6);
		assertEquals(6, almacen.filaInicio());
		almacen.reiniciarFilaInicio();
		assertEquals(1, almacen.filaInicio());
	}

	@Test
	public void selectFilaCambiaLasCeldasNullYGuardaLaFila() {
		String[] fila = almacen.selectFila(4);
		// NULL cells come back as a single space, while numeric cells keep their digits.
		assertEquals(" ", fila[1]);
		assertEquals(" ", fila[2]);
		assertEquals(" ", fila[8]);
		assertEquals("7", fila[5]);
		assertEquals("0", fila[6]);
		assertEquals("0", fila[7]);
		assertEquals("0", fila[9]);
		assertEquals("NO", fila[10]);
		assertEquals(4, almacen.filaInicio());
	}

	@Test
	public void pocionSumaCuatroHastaElMaximoYSinPocionesNoHaceNada() {
		almacen.iniciarPersonaje();
		int maximo = Integer.parseInt(almacen.resistenciaPersonaje());
		almacen.actualizaHeridasPersonaje(6);
		almacen.actualizarPocion();
		// Six wounds and one potion give max − 6 + 4 = max − 2, and one of the two potions is
		// left.
		assertEquals(String.valueOf(maximo - 2), almacen.resistenciaPersonaje());
		assertEquals("1", almacen.pocionesPersonaje());
		almacen.actualizarPocion();
		// The second potion is capped: max − 2 + 4 would pass the maximum, so the value stops at
		// max.
		assertEquals(String.valueOf(maximo), almacen.resistenciaPersonaje());
		assertEquals("0", almacen.pocionesPersonaje());
		almacen.actualizaHeridasPersonaje(6);
		almacen.actualizarPocion();
		// With no potions left nothing changes, and the value stays at max − 6.
		assertEquals(String.valueOf(maximo - 6), almacen.resistenciaPersonaje());
		assertEquals("0", almacen.pocionesPersonaje());
	}

	@Test
	public void heridasBajanLaResistenciaDeCadaLado() {
		almacen.iniciarPersonaje();
		int lobo = Integer.parseInt(almacen.resistenciaPersonaje());
		// Row 7's enemy starts at 18, so 4 wounds give 14, which both resistenciaEnemigo and
		// rellenarEnemigo must report.
		almacen.selectFila(7);
		almacen.actualizaHeridasPersonaje(5);
		almacen.actualizaHeridasEnemigos(4);
		assertEquals(String.valueOf(lobo - 5), almacen.resistenciaPersonaje());
		assertEquals("14", almacen.resistenciaEnemigo());
		assertEquals("14", almacen.rellenarEnemigo()[1]);
	}

	@Test
	public void filasDisciplinaDevuelveLosNombresEnOrden() {
		// Each index maps to its name, and the names keep the order of the indices.
		assertArrayEquals(new String[] { "Caza", "Sanación", "Esgrima", "Grito de guerra", "Telequinesis" },
				almacen.filasDisciplina(new int[] { 2, 5, 6, 8, 10 }));
	}
}
