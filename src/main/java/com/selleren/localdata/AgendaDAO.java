package com.selleren.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.selleren.beans.AgendaDTO;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Clase con metodos de Agenda DAO
 * */
public class AgendaDAO {

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;
	/**
	 * Order matters: cursorToElement reads index 0 as the code, 1 as the detail and 2 as the date.
	 */
	private String[] allsColumnsAgenda = { COLUMN_CODAG, COLUMN_DETALLE,
			COLUMN_FECHA };
	public static final String COLUMN_CODAG = "cod_agen";
	public static final String COLUMN_DETALLE = "detalle";
	public static final String COLUMN_FECHA = "fecha";

	public AgendaDAO(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	/**
	 * Must run before any other method, since database stays null until then. An IOException from
	 * createDataBase is only printed, and opening still goes ahead.
	 */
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
	 * actualizar una nota
	 * @param codigo_agenda
	 * @param nota
	 * @param fecha
	 */
	public void Update_Nota(int codigo_agenda, String nota, String fecha) {

		ContentValues valores = new ContentValues();
		valores.put("detalle", nota);
		valores.put("fecha", fecha);
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_agenda);
		// A code with no matching row updates nothing and raises no error.
		database.update("tb_agenda", valores, " cod_agen = ? ", args);
	}
	/**
	 * verifica si una fecha existe
	 * @param fecha
	 * @return boolean
	 */
	public boolean existeFecha(String fecha) {

		boolean existe = false;
		int num_registro = 0;
		String[] args = new String[1];
		args[0] = fecha;
		try {

			// A SQLiteException is swallowed, so a failed query also reports false, the same as a
			// date with no rows.
			Cursor cursor = database.rawQuery(
					"SELECT * FROM tb_agenda where fecha = ? ", args);
			num_registro = cursor.getCount();
			cursor.close();

			if (num_registro != 0) {
				existe = true;
			} else {
				existe = false;
			}

		} catch (SQLiteException e) {
		}
		return existe;
	}
	/**
	 * lista todas las noras de una agenda
	 * @param fecha
	 * @return ArrayList AgendaDTO 
	 */
	public ArrayList<AgendaDTO> DameAgenda(String fecha) {

		ArrayList<AgendaDTO> elements = new ArrayList<AgendaDTO>();

		Cursor cursor = database.query("tb_agenda", allsColumnsAgenda,
				"fecha = ? ",
				new String[] { String.valueOf(fecha) }, null, null, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			AgendaDTO element = cursorToElement(cursor);
			elements.add(element);
			cursor.moveToNext();
		}
		cursor.close();
		return elements;
	}

	/**
	 * solo se usa dentro de la clase, para retornar la nota de agenda
	 * @param cursor
	 * @return
	 */
	private AgendaDTO cursorToElement(Cursor cursor) {
		AgendaDTO element = new AgendaDTO();
		element.setId(cursor.getInt(0));
		element.setDetalle(cursor.getString(1));
		element.setFecha(cursor.getString(2));
		return element;
	}

	/**
	 * inserta una nota
	 * @param nota
	 * @param fecha
	 */
	public boolean insertar_Nota(String nota, String fecha) {

		ContentValues newValues = new ContentValues();

		newValues.put(COLUMN_DETALLE, nota);
		newValues.put(COLUMN_FECHA, fecha);

		// insert returns -1 on failure and the new row id otherwise, hence the >= 0 test.
		return database.insert("tb_agenda", null, newValues) >= 0;
	}

	/**
	 * borra una nota de una agenda
	 * @param codigo_agenda
	 */
	public void Borrar_Agenda(int codigo_agenda) {

		String[] args = new String[1];
		args[0] = String.valueOf(codigo_agenda);
		database.execSQL("DELETE FROM tb_agenda WHERE cod_agen = ? ", args);

	}

}
