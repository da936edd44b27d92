package com.selleren.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.selleren.beans.CicloDTO;

import java.io.IOException;
import java.util.ArrayList;

public class CicloDataSource {

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;
	public static final String COLUMN_COD_CIC = "cod_cic";
	public static final String COLUMN_CICLO = "ciclo";
	public static final String COLUMN_NOTAMINIMA = "nota_min";

	public CicloDataSource(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {
		try {
			// An IOException while preparing the database file is only printed, so openDataBase
			// still runs afterwards.
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDataBase();
		// Takes the helper's open handle; until this runs, database is null and every other method
		// would fail on it.
		database = dbHelper.myDataBase;
	}

	/**
	 * cierre conexion bd
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Borrar el ciclo
	 * @param codigo_ciclo
	 */
	public void Borrar_Ciclo(int codigo_ciclo) {
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_ciclo);
		// Deletes by primary code only; rows in tb_curso that carry this cycle's code are not
		// touched here.
		database.execSQL("DELETE FROM tb_ciclos WHERE cod_cic = ? ", args);
	}

	/**
	 * Actualizar el ciclo
	 * @param codigo_ciclo
	 * @param nombre
	 */
	public void Update_Ciclo(int codigo_ciclo, String nombre) {

		ContentValues valores = new ContentValues();
		valores.put("ciclo", nombre);
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_ciclo);
		database.update("tb_ciclos", valores, " cod_cic = ? ", args);
	}

	/**
	 * Actualiza la nota minima
	 * @param codigo_ciclo
	 * @param nota_minima
	 */
	public void Update_NotaMinima(int codigo_ciclo, int nota_minima) {

		ContentValues valores = new ContentValues();
		// Takes an int, while insertar_Ciclo takes a float; both go into the same nota_min column,
		// which is read back with getFloat.
		valores.put("nota_min", nota_minima);
		String[] args = new String[1];
		args[0] = String.valueOf(codigo_ciclo);
		database.update("tb_ciclos", valores, " cod_cic = ? ", args);
	}

	/**
	 * inserta el ciclo
	 * @param ciclo
	 * @param nota_minima
	 */
	public boolean insertar_Ciclo(String ciclo, float nota_minima) {
		ContentValues newValues = new ContentValues();

		newValues.put(COLUMN_CICLO, ciclo);
		newValues.put(COLUMN_NOTAMINIMA, nota_minima);

		// insert returns the new row id, or -1 on failure, so the comparison turns success into
		// true and failure into false.
		return database.insert("tb_ciclos", null, newValues) >= 0;
	}

	/**
	 * obtiene el ultimo ciclo
	 */
	public CicloDTO Ultimo_ciclo() {

		CicloDTO ciclo_dto = null;

		// The highest cod_cic counts as the latest cycle, which matches insertion order only while
		// codes grow with each insert.
		Cursor c = database
				.rawQuery(
						" SELECT * FROM tb_ciclos order by cod_cic desc limit 1 ",
						null);

		if (c != null) {
			c.moveToFirst();
			// moveToFirst returns false for an empty result, so ciclo_dto stays null and the
			// caller must check for it.
			if (c.moveToFirst()) {

				ciclo_dto = new CicloDTO();
				ciclo_dto.setCodigo(c.getInt(0));
				ciclo_dto.setCiclo(c.getString(1));
				ciclo_dto.setNota_minima(c.getFloat(2));
				c.close();
				return ciclo_dto;
			}
		}
		c.close();
		return ciclo_dto;

	}

	/**
	 * obtiene el ciclo por nombre
	 * @param ciclo
	 * @return
	 */
	public CicloDTO Obtiene_ciclo(String ciclo) {

		CicloDTO ciclo_dto = null;

		String[] args = new String[1];
		args[0] = ciclo;

		// Matches the name exactly; if several cycles share it, only the first row returned is
		// used.
		Cursor c = database.rawQuery(
				" SELECT * FROM tb_ciclos WHERE ciclo = ? ", args);

		if (c != null) {
			c.moveToFirst();
			if (c.moveToFirst()) {

				ciclo_dto = new CicloDTO();
				ciclo_dto.setCodigo(c.getInt(0));
				ciclo_dto.setCiclo(c.getString(1));
				ciclo_dto.setNota_minima(c.getFloat(2));
				c.close();
				return ciclo_dto;
			}
		}
		c.close();
		return ciclo_dto;

	}

	/**
	 * obtiene el ciclo por codigo
	 * @param ciclo
	 * @return
	 */
	public CicloDTO Obtiene_ciclo(int ciclo) {

		CicloDTO ciclo_dto = null;

		String[] args = new String[1];
		args[0] = String.valueOf(ciclo);

		Cursor c = database.rawQuery(" SELECT * FROM tb_ciclos WHERE cod_cic = ? ", args);

		if (c != null) {
			c.moveToFirst();
			if (c.moveToFirst()) {

				ciclo_dto = new CicloDTO();
				ciclo_dto.setCodigo(c.getInt(0));
				ciclo_dto.setCiclo(c.getString(1));
				ciclo_dto.setNota_minima(c.getFloat(2));
				c.close();
				return ciclo_dto;
			}
		}
		c.close();
		return ciclo_dto;

	}

	/**
	 * devuelve todos los ciclos
	 * @return ArrayList CicloDTO
	 */
	public ArrayList<CicloDTO> Todos_Ciclo() {

		ArrayList<CicloDTO> elements = new ArrayList<CicloDTO>();

		Cursor c = database.rawQuery(" SELECT * FROM tb_ciclos ", null);
		// On an empty table the cursor is already past the last row, so the loop never runs and an
		// empty list is returned.
		c.moveToFirst();

		while (!c.isAfterLast()) {
			CicloDTO element = cursorToElement(c);
			elements.add(element);
			c.moveToNext();
		}
		c.close();

		return elements;
	}

	/**
	 * solo se usa dentro de la clase, para retornar el ciclo
	 * @param cursor
	 * @return
	 */
	private CicloDTO cursorToElement(Cursor cursor) {
		CicloDTO element = new CicloDTO();
		element.setCodigo(cursor.getInt(0));
		element.setCiclo(cursor.getString(1));
		element.setNota_minima(cursor.getFloat(2));
		return element;
	}
}
