/*
 * Maintains the evaluations of each course in tb_evaluacion, linked to a course by cod_curso. open
 * must run before any other call, because it sets the database field that all of them share. Rows
 * come back as EvaluacionDTO objects built by column position: code, type, weight, grade and
 * course code. Weights of one course are summed in SQL, and Borrar_Evaluaciones clears every
 * evaluation of a course in one statement.
 */
package com.selleren.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.selleren.beans.EvaluacionDTO;

import java.io.IOException;
import java.util.ArrayList;

public class EvalDataSource {

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;
	public static final String COLUMN_CODEVAL = "cod_eval";
	public static final String COLUMN_TIPO = "tipo_eval";
	public static final String COLUMN_PESO = "peso_eval";
	public static final String COLUMN_NOTA = "nota_eval";
	public static final String COLUMN_CODCURSO = "cod_curso";

	public EvalDataSource(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDataBase();
		// Until this assignment runs, database is null and every query or update below would fail.
		database = dbHelper.myDataBase;
	}

	/**
	 * cierre conexion bd
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 *Actualizar la evaluacion
	 * @param tipo
	 * @param peso
	 * @param nota
	 * @param codigo_eva
	 */
	public void Update_Evaluacion(String tipo, float peso, float nota,
			int codigo_eva) {

		ContentValues valores = new ContentValues();
		valores.put("tipo_eval", tipo);
		valores.put("peso_eval", peso);
		valores.put("nota_eval", nota);
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_eva);
		// The course link is not rewritten; only type, weight and grade change for the matching
		// cod_eval.
		database.update("tb_evaluacion", valores, " cod_eval = ? ", args);

	}

	/**
	 * Obtener el total de peso de un curso
	 * @param cod_curso
	 * @return
	 */
	public float Total_de_Peso(int cod_curso) {
		String[] args = new String[1];
		args[0] = String.valueOf(cod_curso);
		float total_peso = 0.00f;
		// Sums the weights of the course: for example 0.3, 0.3 and 0.4 give 1.0. With no
		// evaluations SUM yields NULL, which getFloat reads as 0.
		Cursor c = database
				.rawQuery(
						" SELECT SUM(peso_eval) FROM tb_evaluacion where cod_curso = ? ",
						args);

		if (c != null) {
			c.moveToFirst();
			if (c.moveToFirst()) {
				total_peso = c.getFloat(0);
				c.close();
				return total_peso;
			}
			// Reached only when moveToFirst finds no row; on the normal path the cursor was
			// already closed before returning.
			c.close();
		}
		return total_peso;
	}

	/**
	 * devuelve un array de evaluacion por curso
	 * @param cod_curso
	 * @return
	 */
	public ArrayList<EvaluacionDTO> Obtiene_Evaluaciones(int cod_curso) {

		ArrayList<EvaluacionDTO> elements = new ArrayList<EvaluacionDTO>();

		String[] args = new String[1];
		args[0] = String.valueOf(cod_curso);
		// SELECT * relies on the table's column order matching the positions 0 to 4 read in
		// cursorToElement.
		Cursor c = database.rawQuery(
				" SELECT * FROM tb_evaluacion WHERE cod_curso = ? ", args);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			EvaluacionDTO element = cursorToElement(c);
			elements.add(element);
			c.moveToNext();
		}
		c.close();
		return elements;
	}

	/**
	 * inserta una evaluacion
	 * @param tipo
	 * @param peso
	 * @param nota
	 * @param codigo_curso
	 */
	public boolean Inserta_Evaluaciones(String tipo, float peso, float nota,
			int codigo_curso) {

		ContentValues newValues = new ContentValues();

		newValues.put(COLUMN_TIPO, tipo);
		newValues.put(COLUMN_PESO, peso);
		newValues.put(COLUMN_NOTA, nota);
		newValues.put(COLUMN_CODCURSO, codigo_curso);

		// insert returns -1 on failure, so the result is true only when a row id was created.
		return database.insert("tb_evaluacion", null, newValues) >= 0;

	}

	/**
	 * Borrar una evaluacion
	 * @param cod_evaluacion
	 */
	public void Borrar_Evaluacion(int cod_evaluacion) {
		String[] args = new String[1];
		args[0] = String.valueOf(cod_evaluacion);
		database.execSQL("DELETE FROM tb_evaluacion WHERE cod_eval = ? ", args);

	}

	/**
	 * Borrar todas las evaluaciones
	 * @param cod_curso
	 */
	public void Borrar_Evaluaciones(int cod_curso) {
		String[] args = new String[1];
		args[0] = String.valueOf(cod_curso);
		// Removes every evaluation of the course at once; a course with none simply deletes
		// nothing.
		database.execSQL("DELETE FROM tb_evaluacion WHERE cod_curso = ? ", args);

	}

	/**
	 * solo se usa dentro de la clase, para retornar la evaluacion
	 * @param cursor
	 * @return
	 */
	private EvaluacionDTO cursorToElement(Cursor cursor) {
		EvaluacionDTO element = new EvaluacionDTO();
		// Positions follow the table's column order: cod_eval, tipo_eval, peso_eval, nota_eval,
		// cod_curso.
		element.setCodigoEval(cursor.getInt(0));
		element.setTipoEval(cursor.getString(1));
		element.setPeso(cursor.getFloat(2));
		element.setNota(cursor.getFloat(3));
		element.setCodCurso(cursor.getInt(4));
		return element;
	}

}
