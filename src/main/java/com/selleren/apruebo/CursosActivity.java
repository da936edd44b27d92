/*
 * Shows the courses of one study cycle, whose code comes from the launching intent's "cod_ciclo"
 * extra, with the cycle's minimum grade, the total credits and theme colours and images picked
 * from saved preferences. onStart reloads the course list from CursoDataSource each time and
 * installs a fresh CursoAdapter. The add dialog, each row's delete button and each row's
 * long-click edit dialog write to the database and then reload the list. The shared fields
 * dataSource, cursos and cursoAdapter are reassigned by all of these paths, and each database use
 * opens a new data source and closes it afterwards. The next button hands the loaded list and
 * cycle code to CalificaiconActivity.
 */
package com.selleren.apruebo;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selleren.beans.CursoDTO;
import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;
import com.selleren.localdata.EvalDataSource;
import com.selleren.utils.Validacion;

import java.util.ArrayList;
import java.util.List;

public class CursosActivity extends ListActivity implements View.OnClickListener {
	public ListView lista_curso;
	public Button btn_sig_cursos, btn_agregar_curso;
	public TextView lblcreditos;
	public TextView lblnotaminia;
	private Dialog dialog;
	public CursoDataSource dataSource;
	private EvalDataSource evaldatasource;
	int cod_ci;
	public ArrayList<CursoDTO> cursos;
	private CursoAdapter cursoAdapter;
	private Dialog dialog1;
	public CicloDataSource datasourceciclos;
	ImageView lblTitulo, img_fondo;
	RelativeLayout Motivo_cursos,Barra_curso;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cursos);
		// getExtras() is dereferenced directly, so this activity must be started with an extras
		// bundle carrying "cod_ciclo".
		cod_ci = this.getIntent().getExtras().getInt("cod_ciclo");

		img_fondo=(ImageView)findViewById(R.id.img_fondo);
		Motivo_cursos=(RelativeLayout)findViewById(R.id.motivo_cursos);
		Barra_curso=(RelativeLayout)findViewById(R.id.Barra_cursos);
		lblTitulo = (ImageView) findViewById(R.id.tit_cursos);
		lblcreditos = (TextView) findViewById(R.id.total_creditos);
		lblnotaminia = (TextView) findViewById(R.id.lbl_nota_minima);
		btn_sig_cursos = (Button) findViewById(R.id.btn_sig_cursos);
		btn_sig_cursos.setOnClickListener(this);
		btn_agregar_curso = (Button) findViewById(R.id.btn_agregar_curso);
		btn_agregar_curso.setOnClickListener(this);
		lista_curso = getListView();
		datasourceciclos = new CicloDataSource(this);
		datasourceciclos.open();
		// The cycle data source is opened only long enough to read the minimum grade and is closed
		// right after.
		float nota_min = datasourceciclos.Obtiene_ciclo(cod_ci).getNota_minima();
		lblnotaminia.setText(nota_min + "");

		datasourceciclos.close();
		// Each preference key has a default used when nothing is saved: title 75 falls in 70 to 81
		// and picks cursos7, bar 40 falls in 36 to 45 and picks color4, theme 1 picks fondo_moti1,
		// and colour 10 picks colormotivo1.
		SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				int Valor_Titulo=prefs.getInt("valor_titulo", 75);
				int Valor_Barra=prefs.getInt("valor_barras", 40);
				int valor_motivo=prefs.getInt("valor_motivo", 1);
				int color_motivo=prefs.getInt("color_motivo", 10);
				Cambiar_Motivo(valor_motivo);
				Cambiar_Titulo(Valor_Titulo);
				Cambiar_Barra(Valor_Barra);
				Cambiar_Color(color_motivo);
				
	}
	/**
	 * Maps a 0 to 88 colour value onto nine background colours by range. The first test already
	 * takes 12, so the second branch only sees 13 to 21. Negative values and values above 88 both
	 * fall to the last else and get colormotivo9.
	 */
	public void Cambiar_Color(int Color_Motivo)
	{
		
		if(Color_Motivo>=0 && Color_Motivo<=12)
		{
			Motivo_cursos.setBackgroundResource(R.color.colormotivo1);
		}
		else
			if(Color_Motivo>11 && Color_Motivo<=21)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo2);
			}
		else
			if(Color_Motivo>21 && Color_Motivo<=35)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo3);
			}
			else
				if(Color_Motivo>35 && Color_Motivo<=45)
				{
					Motivo_cursos.setBackgroundResource(R.color.colormotivo4);
				}
		else
			if(Color_Motivo>45 && Color_Motivo<=56)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo5);
			}	
		else
			if(Color_Motivo>56 && Color_Motivo<=69)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo6);
			}
		else
			if(Color_Motivo>69 && Color_Motivo<=81)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo7);
			}
		else
			if(Color_Motivo>81 && Color_Motivo<=88)
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo8);
			}
			else
			{
				Motivo_cursos.setBackgroundResource(R.color.colormotivo9);
			}	
}
	/**
	 * Uses the same ranges as Cambiar_Color to pick one of nine title images. For example, 50
	 * fails every test up to 45 and matches 46 to 56, giving cursos5.
	 */
	public void Cambiar_Titulo(int Valor_Titulo)
	{
		
		if(Valor_Titulo>=0 && Valor_Titulo<=12)
		{
			lblTitulo.setBackgroundResource(R.drawable.cursos1);
		}
		else
			if(Valor_Titulo>11 && Valor_Titulo<=21)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos2);
			}
		else
			if(Valor_Titulo>21 && Valor_Titulo<=35)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos3);
			}
			else
				if(Valor_Titulo>35 && Valor_Titulo<=45)
				{
					lblTitulo.setBackgroundResource(R.drawable.cursos4);
				}
		else
			if(Valor_Titulo>45 && Valor_Titulo<=56)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos5);
			}	
		else
			if(Valor_Titulo>56 && Valor_Titulo<=69)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos6);
			}
		else
			if(Valor_Titulo>69 && Valor_Titulo<=81)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos7);
			}
		else
			if(Valor_Titulo>81 && Valor_Titulo<=88)
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos8);
			}
			else
			{
				lblTitulo.setBackgroundResource(R.drawable.cursos9);
			}	
}
	/**
	 * Uses the same ranges again for the bar colour, with 82 to 88 giving white and anything
	 * outside 0 to 88 giving black.
	 */
	public void Cambiar_Barra(int Valor_Barra)
	{
		
		if(Valor_Barra>=0 && Valor_Barra<=12)
		{
			Barra_curso.setBackgroundResource(R.color.color1);
		}
		else
			if(Valor_Barra>11 && Valor_Barra<=21)
			{
				Barra_curso.setBackgroundResource(R.color.color2);
			}
		else
			if(Valor_Barra>21 && Valor_Barra<=35)
			{
				Barra_curso.setBackgroundResource(R.color.color3);
			}
			else
				if(Valor_Barra>35 && Valor_Barra<=45)
				{
					Barra_curso.setBackgroundResource(R.color.color4);
				}
		else
			if(Valor_Barra>45 && Valor_Barra<=56)
			{
				Barra_curso.setBackgroundResource(R.color.color5);
			}	
		else
			if(Valor_Barra>56 && Valor_Barra<=69)
			{
				Barra_curso.setBackgroundResource(R.color.color6);
			}
		else
			if(Valor_Barra>69 && Valor_Barra<=81)
			{
				Barra_curso.setBackgroundResource(R.color.color7);
			}
		else
			if(Valor_Barra>81 && Valor_Barra<=88)
			{
				Barra_curso.setBackgroundResource(R.color.white);
			}
			else
			{
				Barra_curso.setBackgroundResource(R.color.black);
			}	

}
	/**
	 * Only the values 1 to 4 select a specific background, and any other value, including 0, gets
	 * fondo_moti5.
	 */
	public void Cambiar_Motivo(int valor_motivo)
	{
		
		if(valor_motivo==1)
		{
			img_fondo.setBackgroundResource(R.drawable.fondo_moti1);
		}
		else
			if(valor_motivo==2)
			{
				img_fondo.setBackgroundResource(R.drawable.fondo_moti2);
			}
		else
			if(valor_motivo==3)
			{
				img_fondo.setBackgroundResource(R.drawable.fondo_moti3);
			}
			else
				if(valor_motivo==4)
				{
					img_fondo.setBackgroundResource(R.drawable.fondo_mati4);
				}
		else
		{
			img_fondo.setBackgroundResource(R.drawable.fondo_moti5);
		}	

}
	/**
	 * Runs on every start and is also called directly after the add and edit dialogs save, so the
	 * list and credit total always come from a fresh database read.
	 */
	public void onStart() {
		super.onStart();

		dataSource = new CursoDataSource(this);
		dataSource.open();
		cursos = dataSource.ObtenerCursosxCiclo(cod_ci);
		cursoAdapter = new CursoAdapter(this, R.layout.curso_item, 0,
				cursos);
		lista_curso.setAdapter(cursoAdapter);
		// Total_Creditos queries through dataSource, so it is called here before dataSource is
		// closed.
		Total_Creditos(cursos.size());
		dataSource.close();

	}

	@Override
	public void onClick(View v) {
		

		switch (v.getId()) {
		case R.id.btn_sig_cursos:
			// An empty list shows a message instead of opening the grading screen.
			if(cursos.size()==0)
			{
				Toast.makeText(getApplication(), "No existen cursos", Toast.LENGTH_SHORT).show();
			}
			else
			{
			Intent intent = new Intent(this, CalificaiconActivity.class);
			// The whole course list is passed as an extra, together with the cycle code, so the
			// next screen does not have to reload them.
			intent.putExtra("lista_cursos", cursos); // enviando lista de
													// cursos
			intent.putExtra("cod_ciclo", cod_ci);
			startActivity(intent);
				}

			break;
		case R.id.btn_agregar_curso:

			// The dialog is kept in the shared field dialog because the save and cancel listeners
			// read its views and dismiss it through that field.
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_agregarcurso);
			dialog.setTitle("Agregar Curso");
			Button buttonSave = (Button) dialog.findViewById(R.id.btnSave);
			buttonSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					EditText txtnombre = (EditText) dialog
							.findViewById(R.id.txt_curso);
					EditText txtcred = (EditText) dialog
							.findViewById(R.id.txt_creditos);

					String curso = txtnombre.getText().toString();
					String cred = txtcred.getText().toString().trim();

					// Both fields must pass Validar_Cadena before the credits text is parsed. The
					// credits must then pass Validar_Creditos for the course to be inserted.
					if (Validacion.Validar_Cadena(curso)
							&& Validacion.Validar_Cadena(cred)) {

						float creditos = Float.parseFloat(cred);
						if (Validacion.Validar_Creditos(creditos)) {

							dataSource = new CursoDataSource(getBaseContext());
							dataSource.open();
							dataSource.insertar_Curso(curso, creditos, cod_ci);

							dataSource.close();
							// The dialog closes only after a successful insert. When
							// Validar_Creditos rejects the number, it stays open with no message.
							dialog.dismiss();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Datos Incorrecto", Toast.LENGTH_SHORT).show();
					}
					// Reloads the list whatever the outcome, so a rejected entry leaves the list
					// unchanged while the dialog stays open for correction.
					onStart();
				}
			});
			Button btn_cancel = (Button) dialog.findViewById(R.id.btnCancel);
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();

				}
			});

			dialog.show();

			break;
		default:
			break;
		}

	}

	/**
	 * With no courses the label is set to "0" without a query. Otherwise the total comes from the
	 * database for the current cycle, not from summing the list in memory.
	 */
	public void Total_Creditos(int tamanio) {
		if (tamanio == 0) {
			lblcreditos.setText("0");
		} else {

			lblcreditos.setText(dataSource.Total_de_Creditos(cod_ci) + "");
		}
	}

	/**
	 * Builds each course row and attaches the delete and edit handlers. The handlers capture this
	 * adapter's datos list and the row position.
	 */
	private class CursoAdapter extends ArrayAdapter<CursoDTO> {

		private ArrayList<CursoDTO> datos;

		public CursoAdapter(Context context, int resource,
				int textViewResourceId, List<CursoDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			// Keeps the list as an ArrayList so the handlers can look up the course at a position.
			// The cast requires callers to pass an ArrayList, as both constructions in this
			// activity do.
			datos = (ArrayList<CursoDTO>) objects;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View v = convertView;
			// A recycled row view is reused as is, and only a null convertView is inflated from
			// curso_item.
			if (v == null) {
				LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = li.inflate(R.layout.curso_item, null);
			}

			CursoDTO curso = datos.get(position);

			if (curso != null) {

				TextView txt_nombre = (TextView) v
						.findViewById(R.id.txt_nombre_item);
				TextView txt_cred = (TextView) v.findViewById(R.id.txt_cred_item);
				// Name and credits are written only when the course has a name.
				if (curso.getNombre() != null) {
					txt_nombre.setText(curso.getNombre());
					txt_cred.setText(curso.getCreditos() + "");

				}
				 	
				Button btn_borrar = (Button) v.findViewById(R.id.btn_borrar);
				btn_borrar.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						// Deleting asks for confirmation in a second dialog, kept in dialog1 so it
						// does not overwrite the add or edit dialog held in dialog.
						dialog1 = new Dialog(CursosActivity.this);
						dialog1.setContentView(R.layout.dialog_eliminacion);
						dialog1.setTitle("Esta seguro que desea eliminar?");
						Button buttonSave = (Button) dialog1
								.findViewById(R.id.btnSave_eliminacion);
						buttonSave.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dataSource = new CursoDataSource(
										getApplication());
								dataSource.open();
								dataSource.Borrar_Curso(datos.get(position)
										.getCodigo());
								// After the delete, the list is reread and a new adapter is
								// installed, and the credit total is refreshed while dataSource is
								// still open.
								cursos = dataSource
										.ObtenerCursosxCiclo(cod_ci);
								cursoAdapter = new CursoAdapter(
										CursosActivity.this, R.layout.curso_item, 0,
										cursos);
								lista_curso.setAdapter(cursoAdapter);
								Total_Creditos(cursos.size());
								dataSource.close();
								evaldatasource = new EvalDataSource(getApplication());
								evaldatasource.open();
								// datos still belongs to the old adapter, so position still finds
								// the deleted course here and its code can be used to delete its
								// evaluations after the list was replaced.
								evaldatasource.Borrar_Evaluaciones(datos.get(position)
										.getCodigo());
								evaldatasource.close();
								dialog1.dismiss();

							}
						});
						Button btn_cancel = (Button) dialog1
								.findViewById(R.id.btnCancel_eliminacion);
						btn_cancel.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								dialog1.dismiss();

							}
						});

						dialog1.show();

					}
				});

				// A long press reuses the add-course layout as an edit form, prefilled with the
				// row's current name and credits.
				v.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						dialog = new Dialog(CursosActivity.this);
						dialog.setContentView(R.layout.dialog_agregarcurso);
						dialog.setTitle("Modificar Curso");

						EditText txtnombre = (EditText) dialog
								.findViewById(R.id.txt_curso);
						EditText txtcred = (EditText) dialog
								.findViewById(R.id.txt_creditos);
						txtnombre.setText(datos.get(position).getNombre());
						txtcred.setText(datos.get(position).getCreditos() + "");

						Button buttonSave = (Button) dialog
								.findViewById(R.id.btnSave);
						buttonSave
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {

										EditText txtnombre = (EditText) dialog
												.findViewById(R.id.txt_curso);
										EditText txtcred = (EditText) dialog
												.findViewById(R.id.txt_creditos);

										String curso = txtnombre.getText()
												.toString();
										String cred = txtcred.getText()
												.toString().trim();

										// Uses the same validation chain as adding. A valid entry
										// updates the existing course, found by its code, instead
										// of inserting a new one.
										if (Validacion.Validar_Cadena(curso)
												&& Validacion
														.Validar_Cadena(cred)) {

											float creditos = Float
													.parseFloat(cred);
											if (Validacion
													.Validar_Creditos(creditos)) {

												dataSource = new CursoDataSource(
														getBaseContext());
												dataSource.open();
												dataSource
														.Update_Curso(
																datos.get(position)
																		.getCodigo(),
																curso, creditos);

												dataSource.close();
												dialog.dismiss();
											}
										} else {
											Toast.makeText(
													getApplicationContext(),
													"Datos Incorrecto",
													Toast.LENGTH_LONG).show();
										}
										// Reloads the list through onStart whether or not the
										// update ran.
										onStart();
									}
								});
						Button btn_cancel = (Button) dialog
								.findViewById(R.id.btnCancel);
						btn_cancel
								.setOnClickListener(new View.OnClickListener() {
									public void onClick(View v) {
										dialog.dismiss();

									}
								});

						dialog.show();

						// Returning true marks the long press as handled.
						return true;
					}
				});
			}

			return v;
		}
	}

}
