-- The game's database. The build turns this file into the asset Lobo_solitario_bd.sqlite with
-- sqlite3, and DataBaseSql copies that asset on first start. DataBaseSql reads several cells by
-- their position, so the order of the columns matters. An empty cell holds the text 'NULL'.

-- The current row of the story: column 1 (_id). Empty until DataBaseSql.filaInicio seeds it.
CREATE TABLE tabla_inicio (fila INTEGER, _id INTEGER);

-- One row of the story a line: its text, up to four buttons (label and target row) and whether
-- a fight starts there ('SI' or 'NO').
CREATE TABLE tabla_principal (
    _id INTEGER PRIMARY KEY,
    boton_izq2 TEXT,
    boton_der TEXT,
    boton_izq TEXT,
    texto TEXT,
    destino_izq TEXT,
    destino_der TEXT,
    destino_izq2 TEXT,
    boton_der2 TEXT,
    destino_der2 TEXT,
    combate TEXT
);

-- For every story row (_id, column 7): the wounds taken on arriving there (column 0) and the
-- enemy fought there (columns 8 and 9, and nombre). Columns 2 to 6 are unused; they keep _id
-- and the enemy's stats at the positions that DataBaseSql reads.
CREATE TABLE tabla_combates (
    heridas TEXT,
    nombre TEXT,
    sin_uso2 TEXT,
    sin_uso3 TEXT,
    sin_uso4 TEXT,
    sin_uso5 TEXT,
    sin_uso6 TEXT,
    _id INTEGER,
    destreza TEXT,
    resistencia TEXT
);

-- The character; DataBaseSql.iniciarPersonaje fills it at the start of a new game.
CREATE TABLE tabla_personaje (
    id INTEGER,
    heridas TEXT,
    destreza TEXT,
    resistencia TEXT,
    comidas TEXT,
    pocion TEXT,
    arma TEXT,
    armadura TEXT,
    bolsa TEXT,
    rangokai TEXT,
    mochila TEXT,
    disciplinaskai TEXT
);
INSERT INTO tabla_personaje VALUES (1, '0', '0', '0', '0', '0', 'NULL', 'NULL', '0', 'NULL', '', '');

-- The character's starting resistencia, the most that a potion restores.
CREATE TABLE tabla_resistencia (max_res TEXT);
INSERT INTO tabla_resistencia VALUES ('0');

-- The ten disciplines, in the order of the preference screen.
CREATE TABLE tabla_disciplinas (id INTEGER PRIMARY KEY, nombre TEXT);
INSERT INTO tabla_disciplinas VALUES
    (1, 'Sigilo'), (2, 'Caza'), (3, 'Intuición'), (4, 'Rastreo'), (5, 'Sanación'),
    (6, 'Esgrima'), (7, 'Voluntad férrea'), (8, 'Grito de guerra'), (9, 'Trato con bestias'),
    (10, 'Telequinesis');

-- The story. Columns: _id, boton_izq2, boton_der, boton_izq, texto, destino_izq, destino_der,
-- destino_izq2, boton_der2, destino_der2, combate.
INSERT INTO tabla_principal VALUES
    (1, 'Bajar a la cueva', 'Ir a la aldea', 'Seguir el río',
     'Despiertas junto a las brasas de una hoguera, en el linde del bosque de Brea. El maestro te mandó llevar una carta al monasterio del paso antes de la primera nevada. Oyes el río a tu izquierda, ves el humo de una aldea al frente y, entre las rocas, la boca de una cueva.',
     '2', '3', '4', 'NULL', 'NULL', 'NO'),
    (2, 'NULL', 'Buscar un puente', 'Vadear el río',
     'El río baja crecido y gris. Las piedras del vado asoman apenas entre la espuma. Río arriba crees ver los restos de un puente de madera.',
     '5', '6', 'NULL', 'NULL', 'NULL', 'NO'),
    (3, 'Volver al río', 'Cruzar el río', 'Tomar el camino del norte',
     'En la aldea una anciana te ofrece pan y te advierte de que un bandido vigila el paso. Puedes tomar el camino del norte, volver al río o preguntar por el atajo del molino.',
     '6', '5', '2', 'Preguntar por el atajo', '7', 'NO'),
    (4, 'NULL', 'NULL', 'Salir por el otro lado',
     'La cueva es estrecha y huele a humedad. Avanzas a tientas hasta ver una luz al fondo: la galería sale a la ladera, justo bajo el paso.',
     '7', 'NULL', 'NULL', 'NULL', 'NULL', 'NO'),
    (5, 'NULL', 'Subir hacia el paso', 'Descansar en la orilla',
     'La corriente te arrastra contra las rocas y sales a la otra orilla empapado y magullado.',
     '6', '7', 'NULL', 'NULL', 'NULL', 'NO'),
    (6, 'NULL', 'NULL', 'Seguir subiendo',
     'El camino del norte serpentea entre pinos. El viento trae olor a nieve y, más arriba, la silueta del paso.',
     '7', 'NULL', 'NULL', 'NULL', 'NULL', 'NO'),
    (7, 'NULL', 'Seguir hacia el monasterio', 'Registrar al bandido',
     'Un hombre armado con un garrote te cierra el paso y te exige la carta. No hay forma de evitarlo: tendrás que luchar.',
     '8', '9', 'NULL', 'NULL', 'NULL', 'SI'),
    (8, 'NULL', 'NULL', 'Continuar',
     'Entre las ropas del bandido encuentras una bolsa con monedas y un mapa del valle con el monasterio marcado en rojo.',
     '9', 'NULL', 'NULL', 'NULL', 'NULL', 'NO'),
    (9, 'NULL', 'NULL', 'Llamar a la puerta',
     'Las campanas del monasterio suenan al otro lado del paso. La nieve empieza a caer cuando llegas a la puerta.',
     '10', 'NULL', 'NULL', 'NULL', 'NULL', 'NO'),
    (10, 'NULL', 'NULL', 'NULL',
     'Un monje lee la carta y sonríe: el maestro te recomienda como novicio. Tu viaje ha terminado. Fin.',
     'NULL', 'NULL', 'NULL', 'NULL', 'NULL', 'NO');

-- Wounds on arriving at each row, and the enemy of the fight row.
INSERT INTO tabla_combates VALUES
    ('0', 'NULL', '', '', '', '', '', 1, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 2, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 3, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 4, 'NULL', 'NULL'),
    ('3', 'NULL', '', '', '', '', '', 5, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 6, 'NULL', 'NULL'),
    ('0', 'Bandido del paso', '', '', '', '', '', 7, '14', '18'),
    ('0', 'NULL', '', '', '', '', '', 8, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 9, 'NULL', 'NULL'),
    ('0', 'NULL', '', '', '', '', '', 10, 'NULL', 'NULL');
