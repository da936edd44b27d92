/*
 * Stores the courses of each cycle in tb_curso, linked to a cycle by cod_ciclo. As in the other
 * data sources, open must be called first to set the shared database handle. A course is inserted
 * with only name, credits and cycle, and Update_NotaActual_Falta later fills in its current grade,
 * remaining grade and points as text. Credits of a cycle are summed in SQL, and course lists are
 * built row by row through cursorToElement.
 */
package com.selleren.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.selleren.beans.CursoDTO;

import java.io.IOException;
import java.util.ArrayList;

public class CursoDataSource {

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;
	/**
	 * The order of this array fixes the positions 0 to 6 that cursorToElement reads, so reordering
	 * it breaks that mapping.
	 */
	private String[] allColumnsCurso = { COLUMN_COD_CUR, COLUMN_NOM_CUR,
			COLUMN_CRE_CUR, COLUMN_CODCICLO, COLUMN_NOTACT, COLUMN_CUANTO,
			COLUMN_PUN };
	public static final String COLUMN_COD_CUR = "cod_cur";
	public static final String COLUMN_NOM_CUR = "nom_cur";
	public static final String COLUMN_CRE_CUR = "cred_cur";
	public static final String COLUMN_CODCICLO = "cod_ciclo";
	public static final String COLUMN_NOTACT = "not_act";
	public static final String COLUMN_CUANTO = "cuan_fal";
	public static final String COLUMN_PUN = "pun";

	public CursoDataSource(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDataBase();
		database = dbHelper.myDataBase;
	}

	/**
	 * cierre conexion bd
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Actualizar un curso
	 * @param codigo_curso
	 * @param nombre
	 * @param cre_cur
	 */
	public void Update_Curso(int codigo_curso, String nombre, float cre_cur) {

		ContentValues valores = new ContentValues();
		valores.put("nom_cur", nombre);
		valores.put("cred_cur", cre_cur);
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_curso);
		// Only name and credits change; the cycle link and the three computed columns are left as
		// they are.
		database.update("tb_curso", valores, " cod_cur = ? ", args);
	}

	/**
	 *Actualizar la nota actual, lo que falta y los puntos
	 * @param cod_curso
	 * @param nota_act
	 * @param falta
	 * @param puntos
	 */
	public void Update_NotaActual_Falta(int cod_curso, String nota_act,
			String falta, String puntos) {

		ContentValues valores = new ContentValues();
		valores.put("not_act", nota_act);
		valores.put("cuan_fal", falta);
		valores.put("pun", puntos);
		String[] args = new String[1];
		args[0] = String.valueOf(cod_curso);
		// The values are stored as strings, matching how cursorToElement reads columns 4 to 6 back
		// with getString.
		database.update("tb_curso", valores, " cod_cur = ? ", args);

	}

	/**
	 * Obtener el total de creditos por ciclo
	 * @param cod_ciclo
	 */
	public float Total_de_Creditos(int cod_ciclo) {

		float total_creditos = 0;
		String[] args = new String[1];
		args[0] = String.valueOf(cod_ciclo);
		// SUM adds the credits of every course in the cycle: for example 3, 4 and 2.5 give 9.5.
		// With no matching courses SUM yields NULL, which getFloat reads as 0.
		Cursor c = database
				.rawQuery(
						" SELECT SUM( cred_cur ) FROM tb_curso where cod_ciclo = ? ",
						args);

		if (c != null) {
			c.moveToFirst();
			if (c.moveToFirst()) {

				total_creditos = c.getFloat(0);
			}
		}
		c.close();
		return total_creditos;
	}

	/**
	 * Borrar un curso
	 * @param cod_curso
	 */
	public void Borrar_Curso(int cod_curso) {
		String[] args = new String[1];
		args[0] = String.valueOf(cod_curso);
		// Deletes only the course row; rows in tb_evaluacion that carry this course code are not
		// removed here.
		database.execSQL("DELETE FROM tb_curso WHERE cod_cur = ? ", args);
	}

	/**
	 * inserta un curso
	 * @param nom_cur
	 * @param cre_cur
	 * @param cod_ciclo
	 */
	public boolean insertar_Curso(String nom_cur, float cre_cur, int cod_ciclo) {

		ContentValues newValues = new ContentValues();

		newValues.put(COLUMN_NOM_CUR, nom_cur);
		newValues.put(COLUMN_CRE_CUR, cre_cur);
		newValues.put(COLUMN_CODCICLO, cod_ciclo);

		// A new course has no not_act, cuan_fal or pun values; those columns keep the table
		// default until Update_NotaActual_Falta writes them.
		return database.insert("tb_curso", null, newValues) >= 0;

	}

	/**
	 * devuelve todos los cursos por ciclo
	 * @param codigo_ciclo
	 * @return
	 */
	public ArrayList<CursoDTO> ObtenerCursosxCiclo(int codigo_ciclo) {

		ArrayList<CursoDTO> elements = new ArrayList<CursoDTO>();

		Cursor cursor = database.query("tb_curso", allColumnsCurso,
				"cod_ciclo = ? ",
				new String[] { String.valueOf(codigo_ciclo) }, null, null, null);
		// With no courses in the cycle the cursor starts past the end, so the loop is skipped and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CursoDTO element = cursorToElement(cursor);
			elements.add(element);
			cursor.moveToNext();
		}
		cursor.close();
		return elements;
	}

	/**
	 * solo se usa dentro de la clase, para retornar el curso
	 * @param cursor
	 * @return
	 */
	private CursoDTO cursorToElement(Cursor cursor) {
		CursoDTO element = new CursoDTO();
		element.setCodigo(cursor.getInt(0));
		element.setNombre(cursor.getString(1));
		element.setCreditos(cursor.getFloat(2));
		element.setCod_ciclo(cursor.getInt(3));
		element.setNot_act(cursor.getString(4));
		element.setFalta(cursor.getString(5));
		element.setPuntos(cursor.getString(6));
		return element;
	}

}
