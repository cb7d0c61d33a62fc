package com.torleno;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper over a prebuilt SQLite file shipped in assets. Missing cells are stored as the text
 * "NULL", and the game state sits in tabla_inicio, tabla_personaje, tabla_combates and
 * tabla_resistencia. Each method opens the database, runs its queries and closes it again.
 */
public class DataBaseSql extends SQLiteOpenHelper {

	private static final String DB_NAME = "Lobo_solitario_bd.sqlite";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	/**
	 * Constructor Se toma el contexto, para poder acceder a las carpetas assets
	 * y databases
	 * 
	 * @param contexto
	 */
	public DataBaseSql(Context contexto) {

		super(contexto, DB_NAME, null, 1);
		this.myContext = contexto;
	}

	/**
	 * Crea la base de datos En caso de no existir, copia la almacenada en
	 * assets
	 */
	public void createDataBase(Context contexto) throws IOException {
		// The database counts as installed once the file at the context's database path opens.
		// Otherwise the bundled asset is copied over it.
		boolean dbExist = checkDataBase();

		if (dbExist) { // No hacemos nada, ya existe la base de datos
		} else {

			// Se llama a este método, para que se cree la base de datos
			this.getReadableDatabase();

			try {
				// Intenta copiar la base de datos desde la carpeta assets
				copyDataBase();
			} catch (IOException e) {
				// A failed copy is raised as an Error rather than IOException, so callers catching
				// IOException won't see it.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Válida si el archivo es asequible (si la ruta existe), que simboliza, que
	 * la base de datos ya está copiada.
	 * 
	 * @return true si existe, false, si no existe aún
	 */
	private boolean checkDataBase() {

		// Opening read-only is used as an existence test. A SQLiteException means the file is
		// missing or unreadable and yields false.
		SQLiteDatabase checkDB = null;

		try {
			String myPath = myContext.getDatabasePath(DB_NAME).getPath();
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {

			// Base de datos no existente
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copia nuestra base de datos desde la carpeta assets, hacia la ruta donde
	 * Android por defecto busca las bases de datos
	 * */
	private void copyDataBase() throws IOException {

		// Abrimos el archivo de base de datos como entrada
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Ruta de la base de datos vacia recién creada
		String outFileName = myContext.getDatabasePath(DB_NAME).getPath();

		// Abrimos la base de datos vacia como salida
		OutputStream myOutput = new FileOutputStream(outFileName);

		// Se transfiere byte a byte el contenido del archivo
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop. The last chunk may be shorter
		// than 1024, hence writing only length bytes.
		while ((length = myInput.read(buffer)) > 0) {

			myOutput.write(buffer, 0, length);
		}

		// Cerramos los flujos de los Streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * Asigna la base de datos a una variable, abriéndola
	 */

	public void openDataBase() throws SQLException {

		// Opened read-only; the game methods below do their writes through getWritableDatabase
		// instead.
		String myPath = myContext.getDatabasePath(DB_NAME).getPath();
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READONLY);

	}

	/**
	 * Evento que se lanza, cuando se cierra la clase
	 */
	@Override
	public synchronized void close() {

		// myDataBase is only set by openDataBase, so it may be null here. super.close() then
		// closes the helper's own connection.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * The schema and data come from the copied asset, so nothing is created here. The version
	 * passed to the constructor stays 1 and onUpgrade is never triggered by a change.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Comandos a ejecutar cuando se crea la base de datos

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Metodos para aceder a la base de datos
	public String[] selectFila(int i) {// Selecciona la fila

		String[] CAMPO = new String[] { "1" };
		// Eleven slots, one per column 0 to 10 of tabla_principal. Cells holding the text "NULL"
		// are replaced: "" for the text, " " for the options, "0" for destinations and combat.
		String resultado[] = new String[11];

		SQLiteDatabase db = this.getWritableDatabase();
		// The bound "1" makes the ? condition true for every row, so only _id decides the match.
		// If no row has that _id, the getString calls below throw.
		Cursor c = db.rawQuery("SELECT * FROM tabla_principal WHERE ? AND _id="
				+ i, CAMPO);

		c.moveToFirst();

		// Seleccionamos la fila
		db.execSQL("DELETE FROM tabla_inicio WHERE fila=1");
		// Deleting the fila=1 entry first leaves a single start record. The methods that read
		// tabla_inicio with moveToLast pick up this one.
		db.execSQL("INSERT INTO tabla_inicio (_id,fila) VALUES('" + i + "',1)");

		// Rellenamos texto
		if (c.getString(0).equals("NULL")) {
			resultado[0] = "";
		} else {
			resultado[0] = c.getString(0);
		}

		// Rellenamos opcion 1
		if (c.getString(1).equals("NULL")) {
			resultado[1] = " ";
		} else {
			resultado[1] = c.getString(1);
		}

		// Rellenamos opcion 2
		if (c.getString(2).equals("NULL")) {
			resultado[2] = " ";
		} else {
			resultado[2] = c.getString(2);
		}

		// Rellenamos opcion 3
		if (c.getString(3).equals("NULL")) {
			resultado[3] = " ";
		} else {
			resultado[3] = c.getString(3);
		}

		// Rellenamos opcion 4
		if (c.getString(4).equals("NULL")) {
			resultado[4] = " ";
		} else {
			resultado[4] = c.getString(4);
		}

		// Rellenamos fila destino 1
		if (c.getString(5).equals("NULL")) {
			resultado[5] = "0";
		} else {
			resultado[5] = c.getString(5);
		}

		// Rellenamos fila destino 2
		if (c.getString(6).equals("NULL")) {
			resultado[6] = "0";
		} else {
			resultado[6] = c.getString(6);
		}

		// Rellenamos fila destino 3
		if (c.getString(7).equals("NULL")) {
			resultado[7] = "0";
		} else {
			resultado[7] = c.getString(7);
		}

		// Rellenamos fila destino 4
		if (c.getString(8).equals("NULL")) {
			resultado[8] = " ";
		} else {
			resultado[8] = c.getString(8);
		}

		// Comprobamos si hay combate en esta fila
		if (c.getString(9).equals("NULL")) {
			resultado[9] = "0";
		} else {
			resultado[9] = c.getString(9);
		}

		// Comprobamos Final
		if (c.getString(10).equals("NO")) {
			resultado[10] = "NO";
		} else {
			resultado[10] = c.getString(10);
		}

		c.close();
		db.close();

		return resultado;

	}

	public void actualizaTablaPrincipalCombate() {

		int fila;
		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		// The current row number is column 1 of the last tabla_inicio row, with "NULL" read as 0.
		// The same read appears in the enemy methods below.
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();

		SQLiteStatement stmt;

		stmt = db
				.compileStatement("UPDATE tabla_principal SET combate='NO' WHERE _id='"
						+ fila + "' AND ?");
		stmt.clearBindings();

		// Pasamos los valores a la sentencia SQL
		stmt.bindString(1, "1");

		// Actualizamos
		stmt.execute();
		// Cerramos Sentencia
		stmt.close();

		db.close();
	}

	public int filaInicio() {

		int fila = 0;
		int i = 1;

		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT _id,fila FROM tabla_inicio WHERE ?", CAMPO);

		// Seeds a row when the table is empty, because the moveToLast and getString below need at
		// least one row.
		if (cursor.getCount() == 0) {
			//Creamos a primera fila una tabla inicio
			db.execSQL("INSERT INTO tabla_inicio (_id,fila) VALUES(" + i
					+ ", 1)");
		}
		cursor.close();

		cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);

		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {

			// Throws NumberFormatException if the cell is neither "NULL" nor numeric.
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();
		db.close();

		return fila;

	}

	public void reiniciarFilaInicio() {
		SQLiteDatabase db = this.getWritableDatabase();

		// Clears the start record; the next filaInicio call seeds it again.
		db.execSQL("DELETE FROM tabla_inicio WHERE fila=1");

		db.close();
	}

	public String[] rellenarPersonaje() {
		// Es como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// personaje
		String[] CAMPO = new String[] { "1" };

		String[] resultado = new String[8];

		SQLiteDatabase db = this.getWritableDatabase();
		// Reads the first eight columns of the last tabla_personaje row, with "NULL" shown as " ".
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();

		for (int i = 0; i < resultado.length; i++) {
			if (cursor.getString(i).equals("NULL")) {
				resultado[i] = " ";
			} else {
				resultado[i] = cursor.getString(i);
			}

		}

		cursor.close();
		db.close();

		return resultado;
	}

	public String[] rellenarEnemigo() {

		int fila;
		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();
		db.close();

		// Seleccinamos los valores
		String[] resultado = new String[3]; // Guarda sus resultados

		// Sacamos destreza, resistencia y nombre de la tabla combates
		SQLiteDatabase db1 = this.getWritableDatabase();
		// Looks up the combat by _id equal to the current row and returns destreza, resistencia
		// and nombre in that order, with "NULL" as "".
		Cursor cursor1 = db1
				.rawQuery(
						"SELECT destreza, resistencia, nombre FROM tabla_combates WHERE _id= '"
								+ fila + "' AND ? ", CAMPO);
		cursor1.moveToLast();
		for (int i = 0; i < resultado.length; i++) {
			if (cursor1.getString(i).equals("NULL")) {
				resultado[i] = "";
			} else {
				resultado[i] = cursor1.getString(i);
			}

		}

		cursor1.close();
		db1.close();

		return resultado;
	}

	public void iniciarPersonaje() {// Inicia el personaje

		// Inicializamos variables
		int des = 0;
		int com = 0;
		int pocion = 0;
		String arma = "";
		String armadura = "";
		String mochila = "";
		String oro = "";
		String rango = "";
		String disciplinas = "";

		// Damos valores
		des = (int) ((Math.random() * 9) + 1) + 14;
		// Resistencia is 21 to 29 by the same roll. It is also saved as max_res, which is the cap
		// actualizarPocion heals up to.
		int res = (int) ((Math.random() * 9) + 1) + 20;
		com = 2;
		pocion = 2;
		arma = "Hacha";
		armadura = "Cota de mallas";
		mochila = "";
		oro = "12";
		rango = "Iniciado";
		disciplinas = "";

		SQLiteDatabase db = this.getWritableDatabase();

		// Guardamos la resistencia maxima
		SQLiteStatement stmt1;

		// This must run before the character update, so that the cap matches the starting
		// resistance.
		stmt1 = db.compileStatement("UPDATE tabla_resistencia SET max_res='"
				+ res + "'");
		stmt1.clearBindings();

		// Actualizamos
		stmt1.execute();
		// Cerramos Sentencia
		stmt1.close();

		SQLiteStatement stmt;

		stmt = db
				.compileStatement("UPDATE tabla_personaje SET destreza='"
						+ des + "',heridas='0', resistencia='" + res
						+ "', comidas='" + com + "', pocion='" + pocion
						+ "', arma='" + arma + "', armadura='" + armadura
						+ "',bolsa='" + oro + "', rangokai='" + rango
						+ "',mochila='" + mochila + "',disciplinaskai='"
						+ disciplinas + "'  WHERE id='1' AND ?");
		stmt.clearBindings();

		// Pasamos los valores a la sentencia SQL
		stmt.bindString(1, "1");

		// Actualizamos
		stmt.execute();
		// Cerramos Sentencia
		stmt.close();

		db.close();

	}

	public String pocionesPersonaje() {

		// Inicializamos variables
		String res;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db
				.rawQuery("SELECT pocion FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		res = cursor.getString(0);
		cursor.close();
		db.close();

		return res;

	}

	public void actualizarPocion() {

		// Inicializamos variables
		int res;
		int resistencia;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db
				.rawQuery("SELECT pocion FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		res = Integer.parseInt(cursor.getString(0));
		cursor.close();

		// With zero potions nothing is written, so neither count nor resistance changes.
		if (res > 0) { // Si hay mínimo 1 poción actualizamos
			// Actualizamos la nueva poción
			SQLiteStatement stmt;

			stmt = db
					.compileStatement("UPDATE tabla_personaje SET pocion='"
							+ (res - 1) + "' WHERE id='1' AND ?");
			stmt.clearBindings();

			// Pasamos los valores a la sentencia SQL
			stmt.bindString(1, "1");

			// Actualizamos
			stmt.execute();
			// Cerramos Sentencia
			stmt.close();

			// Actualizamos resistencia
			Cursor cursor1 = db.rawQuery(
					"SELECT resistencia FROM tabla_personaje WHERE ?", CAMPO);
			cursor1.moveToLast();
			resistencia = Integer.parseInt(cursor1.getString(0));
			cursor1.close();

			// Obtenemos resistencia maxima
			int res_max;
			Cursor cursor_max = db.rawQuery(
					"SELECT max_res FROM tabla_resistencia WHERE ?", CAMPO);
			cursor_max.moveToLast();
			res_max = Integer.parseInt(cursor_max.getString(0));
			cursor_max.close();

			// Comprobamos que no se pase del máximo aportado el añadir puntos
			if ((resistencia + 4) > res_max) { // Lo limitamos a la
												// resistencia máxima
				SQLiteStatement stmt1;

				stmt1 = db
						.compileStatement("UPDATE tabla_personaje SET resistencia='"
								+ res_max + "' WHERE id='1' AND ?");
				stmt1.clearBindings();

				// Pasamos los valores a la sentencia SQL
				stmt1.bindString(1, "1");

				// Actualizamos
				stmt1.execute();
				// Cerramos Sentencia
				stmt1.close();
			} else {
				SQLiteStatement stmt1;

				stmt1 = db
						.compileStatement("UPDATE tabla_personaje SET resistencia='"
								+ (resistencia + 4) + "' WHERE id='1' AND ?");
				stmt1.clearBindings();

				// Pasamos los valores a la sentencia SQL
				stmt1.bindString(1, "1");

				// Actualizamos
				stmt1.execute();
				// Cerramos Sentencia
				stmt1.close();
			}
		}
		db.close();

	}

	public String resistenciaPersonaje() {

		// Inicializamos variables
		String res;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT resistencia FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		res = cursor.getString(0);
		cursor.close();
		db.close();

		return res;

	}

	public String destrezaPersonaje() {

		// Inicializamos variables
		String des;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT destreza FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		des = cursor.getString(0);
		cursor.close();
		db.close();

		return des;

	}

	public String bolsaPersonaje() {

		// Inicializamos variables
		String bolsa;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db
				.rawQuery("SELECT bolsa FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		bolsa = cursor.getString(0);
		cursor.close();
		db.close();

		return bolsa;

	}

	public String rangoPersonaje() {

		// Inicializamos variables
		String rango;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT rangokai FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		rango = cursor.getString(0);
		cursor.close();
		db.close();

		return rango;

	}

	public String comidaPersonaje() {

		// Inicializamos variables
		String com;

		// Como seleccionar filas pero en este caso seleccionaurlas de la tabla
		// tabla_personaje
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"SELECT comidas FROM tabla_personaje WHERE ?", CAMPO);
		cursor.moveToLast();
		com = cursor.getString(0);
		cursor.close();
		db.close();

		return com;

	}

	public String destrezaEnemigo() {

		int fila;
		String[] CAMPO = new String[] { "1" };
		String dest = "";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();
		db.close();

		SQLiteDatabase db1 = this.getWritableDatabase();
		Cursor cursor1 = db1.rawQuery("SELECT * FROM tabla_combates WHERE ?",
				CAMPO);

		// Combats are matched on column 7, not _id. The last match is used, and "" is returned if
		// none matches.
		while (cursor1.moveToNext()) { // Buscamos la fila con el combate
			if (cursor1.getString(7).equals(String.valueOf(fila))) {
				dest = cursor1.getString(8);

			}

		}
		cursor1.close();
		db1.close();

		return dest;

	}

	public String resistenciaEnemigo() {

		int fila;
		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();
		db.close();

		SQLiteDatabase db1 = this.getWritableDatabase();
		String res = "";

		Cursor cursor1 = db1.rawQuery("SELECT * FROM tabla_combates WHERE ?",
				CAMPO);

		// Same column 7 lookup as destrezaEnemigo, reading column 9. The result is "" when no row
		// matches.
		while (cursor1.moveToNext()) { // Buscamos la fila con el combate
			if (cursor1.getString(7).equals(String.valueOf(fila))) {
				res = cursor1.getString(9);

			}

		}
		cursor1.close();
		db1.close();

		return res;

	}

	public void actualizaHeridasPersonaje(int heridas) {
		int res;

		// Recogemos la resistencia
		String[] CAMPO = new String[] { "1" };

		SQLiteDatabase db2 = this.getWritableDatabase();
		Cursor cursor3 = db2
				.rawQuery("SELECT resistencia FROM tabla_personaje WHERE ?",
						CAMPO);
		cursor3.moveToLast();
		res = Integer.parseInt(cursor3.getString(0));
		cursor3.close();
		db2.close();

		// Actualizamos resistencia
		SQLiteDatabase db = this.getWritableDatabase();
		SQLiteStatement stmt;

		// There is no lower bound here. A hit larger than the current resistance stores a negative
		// value, and negative heridas raise it.
		stmt = db.compileStatement("UPDATE tabla_personaje SET resistencia='"
				+ (res - heridas) + "' WHERE id='1' AND ?");
		stmt.clearBindings();

		// Pasamos los valores a la sentencia SQL
		stmt.bindString(1, "1");

		// Actualizamos
		stmt.execute();
		// Cerramos Sentencia
		stmt.close();
		db.close();

	}

	public void actualizaHeridasEnemigos(int heridas) {

		int fila;
		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();

		int res = 0;

		Cursor cursor1 = db.rawQuery("SELECT * FROM tabla_combates WHERE ?",
				CAMPO);

		// Every row is scanned and the last one whose column 7 equals the current fila wins. If
		// none matches, res stays 0, so the stored resistance becomes -heridas.
		while (cursor1.moveToNext()) { // Buscamos la fila con el combate
			if (cursor1.getString(7).equals(String.valueOf(fila))) {
				res = Integer.parseInt(cursor1.getString(9));

			}

		}
		cursor1.close();

		// Actualizamos las heridas del enemigo
		SQLiteStatement stmt;

		stmt = db
				.compileStatement("UPDATE tabla_combates SET resistencia='"
						+ (res - heridas) + "' WHERE _id='" + fila
						+ "' AND ?");
		stmt.clearBindings();

		// Pasamos los valores a la sentencia SQL
		stmt.bindString(1, "1");

		// Actualizamos
		stmt.execute();
		// Cerramos Sentencia
		stmt.close();

		db.close();

	}

	public String heridaPersonaje() {

		int fila;
		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (cursor.getString(1).equals("NULL")) {
			fila = 0;
		} else {
			fila = Integer.parseInt(cursor.getString(1));
		}
		cursor.close();

		String resultado = "";

		Cursor cursor1 = db.rawQuery("SELECT * FROM tabla_combates WHERE ?",
				CAMPO);

		while (cursor1.moveToNext()) { // Buscamos la fila con el combate
			// "0" is returned when the matched row has an empty column 0, and "" when no combat
			// row matches at all.
			if (cursor1.getString(7).equals(String.valueOf(fila))) {
				// Comprobamos que no esté vacía
				if (cursor1.getString(0) != null && !cursor1.getString(0).equals("")) {
					resultado = cursor1.getString(0);
				} else {
					resultado = "0";
				}

			}

		}
		cursor1.close();
		db.close();

		return resultado;

	}

	public String[] filasDisciplina(int[] id) {

		String[] CAMPO = new String[] { "1" };
		String[] discip = new String[5];

		int j = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_disciplinas WHERE ?",
				CAMPO);

		// The ids are matched in the order the cursor returns rows. j only advances on a match,
		// so id must list them in that order. At most five names are kept, and slots with no
		// match stay null.
		while (cursor.moveToNext()) {
			if (id[j] == Integer.parseInt(cursor.getString(0))) {
				discip[j] = cursor.getString(1);
				// j stops at 4 so discip never goes past index 4. Any later match overwrites slot
				// 4.
				if (j < 4) {
					j++;
				}

			}
		}

		cursor.close();
		db.close();

		return discip;

	}

	public String armaPersonaje() {

		String[] CAMPO = new String[] { "1" };
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tabla_inicio WHERE ?", CAMPO);
		cursor.moveToLast();
		if (!cursor.getString(1).equals("NULL")) {
			Integer.parseInt(cursor.getString(1));
		}
		cursor.close();
		db.close();

		SQLiteDatabase db2 = this.getWritableDatabase();
		String resultado = "";

		Cursor cursor2 = db2.rawQuery("SELECT * FROM tabla_personaje WHERE ?",
				CAMPO); // Buscamos en la tabla del personaje
		cursor2.moveToLast();
		// Returns column 6 of the last tabla_personaje row.
		resultado = cursor2.getString(6);
		cursor2.close();
		db2.close();

		return resultado;

	}

}
