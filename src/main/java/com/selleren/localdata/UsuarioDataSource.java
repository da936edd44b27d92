/*
 * Adds a user row with university, career and minimum grade to tb_usuario. open must run first,
 * because it sets the shared database handle that the insert uses; the class offers no read,
 * update or delete.
 */
package com.selleren.localdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

public class UsuarioDataSource {

	private SQLiteDatabase database;
	private DataBaseHelper dbHelper;

	public static final String COLUMN_COD_USU = "cod_usu";
	public static final String COLUMN_UNV_USU = "unv_usu";
	public static final String COLUMN_CAR_USU = "car_usu";
	public static final String COLUMN_NOTMIN_USU = "notmin_usu";

	public UsuarioDataSource(Context context) {
		dbHelper = new DataBaseHelper(context);
	}

	public void open() throws SQLException {
		try {
			dbHelper.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		dbHelper.openDataBase();
		// Without this assignment, insertar_Usuario would call insert on a null database.
		database = dbHelper.myDataBase;
	}

	/**
	 * cierre conexion bd
	 */
	public void close() {
		dbHelper.close();
	}

	/**
	 * inserta un usuario
	 * @param universidad
	 * @param carrera
	 * @param nota
	 */
	public boolean insertar_Usuario(String universidad, String carrera,
			Double nota) {

		ContentValues newValues = new ContentValues();

		newValues.put(COLUMN_UNV_USU, universidad);
		newValues.put(COLUMN_CAR_USU, carrera);
		// A null nota is stored as SQL NULL, because ContentValues accepts a null Double.
		newValues.put(COLUMN_NOTMIN_USU, nota);

		// insert returns -1 on failure, so the result is true only when a new row id was produced.
		return database.insert("tb_usuario", null, newValues) >= 0;

	}

}
