package com.selleren.localdata;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The app's one database. The data sources read SELECT * by position, so each table keeps its
 * columns in this order.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "apruebo.db";
	private static final int DB_VERSION = 1;
	public SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Opening the file the first time runs onCreate, which creates the schema.
	 */
	public void createDataBase() throws IOException {
		getWritableDatabase();
	}

	public void openDataBase() throws SQLException {
		myDataBase = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tb_usuario (cod_usu INTEGER PRIMARY KEY AUTOINCREMENT, unv_usu TEXT, car_usu TEXT, notmin_usu REAL)");
		db.execSQL("CREATE TABLE tb_ciclos (cod_cic INTEGER PRIMARY KEY AUTOINCREMENT, ciclo TEXT, nota_min REAL)");
		// A course that was never graded shows grade 0 in the form CalificaiconActivity writes.
		db.execSQL("CREATE TABLE tb_curso (cod_cur INTEGER PRIMARY KEY AUTOINCREMENT, nom_cur TEXT, cred_cur REAL, cod_ciclo INTEGER, "
				+ "not_act TEXT DEFAULT '0              al 0 %', cuan_fal TEXT DEFAULT '', pun TEXT DEFAULT '')");
		db.execSQL("CREATE TABLE tb_evaluacion (cod_eval INTEGER PRIMARY KEY AUTOINCREMENT, tipo_eval TEXT, peso_eval REAL, nota_eval REAL, cod_curso INTEGER)");
		db.execSQL("CREATE TABLE tb_agenda (cod_agen INTEGER PRIMARY KEY AUTOINCREMENT, detalle TEXT, fecha TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
