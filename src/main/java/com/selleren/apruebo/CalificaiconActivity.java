/*
 * Shows the evaluations of one course at a time, taken from a course list passed in the launching
 * intent, and lets the user add, edit and delete them. It also computes the current weighted grade
 * and what is still needed to pass. onCreate reads the cycle code and course list, wires the
 * buttons and applies saved theme values. onStart reloads the current course's evaluations from
 * EvalDataSource, fills the list through EvaluacionAdapter, then stores the grade and status texts
 * through CursoDataSource. Every add, edit or delete dialog writes to the database and then calls
 * onStart again to refresh, and a grade of -1 marks an evaluation that has no grade yet.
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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

import com.selleren.beans.CicloDTO;
import com.selleren.beans.CursoDTO;
import com.selleren.beans.EvaluacionDTO;
import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;
import com.selleren.localdata.EvalDataSource;
import com.selleren.utils.Validacion;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CalificaiconActivity extends ListActivity implements OnClickListener {

	ImageView img_fondo;

	TextView lblTitulo;

	/**
	 * dialog holds whichever add or edit dialog was opened last, and dialog1 the delete
	 * confirmation; the save listeners read their fields through these references, so opening a
	 * new dialog replaces what they point to.
	 */
	private Dialog dialog,dialog1;

	public TextView lblcursos;

	public TextView lblnotaactual;

	public TextView lblCuantoFalta;

	RelativeLayout subBarra, Motivo_calificaicon,Barra_califi;

	public Button btn_sig_calif;

	public Button btn_agregar_evalucion;

	public ListView lista_eva;

	public Button btn_sig_curso;

	public Button btn_atras_curso;

	/**
	 * Course list received under "lista_cursos"; contador indexes into it and cursodto is the
	 * element at that index, so all three must change together.
	 */
	public ArrayList<CursoDTO> cursos;

	/**
	 * Replaced on every onStart with the evaluations of cursodto; the adapter shows this list.
	 */
	public ArrayList<EvaluacionDTO> evaluaciones;

	EvalDataSource evaldatasource;

	/**
	 * Used in onStart to load the cycle's minimum grade and passed on to PromediosActivity.
	 */
	int codigo_ciclo;
	/**
	 * Kept between 0 and cursos.size() - 1 by the next and back buttons.
	 */
	int contador = 0;
	CursoDTO cursodto;
	CicloDTO ciclo;

	CicloDataSource ciclodatasource;
	CursoDataSource cursodatasource;
	float nota_minima;
	
	/**
	 * These three sums persist between refreshes, so onStart resets them before each pass;
	 * suma_dePesos_total is read later by the add dialog for its 100% check.
	 */
	float s;// suma de notas * sus pesos
	float suma_dePesos; // suma de pesos
	/**
	 * Unlike suma_dePesos, this total also counts the weights of evaluations that have no grade
	 * yet.
	 */
	float suma_dePesos_total; // suma de pesos

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calificacion);

		subBarra = (RelativeLayout) findViewById(R.id.sub_barra);

		img_fondo = (ImageView) findViewById(R.id.img_fondo_calif);
		
		Motivo_calificaicon = (RelativeLayout) findViewById(R.id.motivo_calificaicon);
		Barra_califi = (RelativeLayout) findViewById(R.id.Barra_califi);
		
		Bundle bolsa_recivida = getIntent().getExtras();
		codigo_ciclo = bolsa_recivida.getInt("cod_ciclo");
		// If the list is empty, cursodto stays null; onStart then skips all loading and the add
		// dialog rejects input through its null check.
		cursos = (ArrayList<CursoDTO>) bolsa_recivida.getSerializable("lista_cursos");

		lblTitulo = (TextView) findViewById(R.id.tit_calificacion);
		lblcursos = (TextView) findViewById(R.id.lbl_cursos);
		lblnotaactual = (TextView) findViewById(R.id.lbl_nota_actual);
		lblCuantoFalta = (TextView) findViewById(R.id.lbl_cuanto_falta);

		// primer curso
		if (cursos.size() > 0) {
			cursodto = cursos.get(contador);
			lblcursos.setText("" + cursodto.getNombre());
		}
		// --------------

		lista_eva = getListView();
		// -----------
		btn_sig_calif = (Button) findViewById(R.id.btn_sig_calificacion);
		btn_sig_calif.setOnClickListener(this);
		// -----------
		btn_agregar_evalucion = (Button) findViewById(R.id.btn_agregar_evalu);
		btn_agregar_evalucion.setOnClickListener(this);

		// ----------
		btn_sig_curso = (Button) findViewById(R.id.btn_sig_curso_eval);
		btn_sig_curso.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Stops at the last course; onStart is then called directly to reload the
				// evaluations and grade for the newly selected course.
				if (contador < cursos.size() - 1) {
					contador++;
					cursodto = cursos.get(contador);
					lblcursos.setText("" + cursodto.getNombre());
				}
				onStart();
			}
		});

		// --------
		btn_atras_curso = (Button) findViewById(R.id.btn_atras_curso_eval);
		btn_atras_curso.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Stops at the first course, mirroring the next button.
				if (contador != 0) {
					contador--;
					cursodto = cursos.get(contador);
					lblcursos.setText("" + cursodto.getNombre());
				}
				onStart();
			}
		});

		// Each stored value picks a range in the Cambiar_* methods; with the defaults, title 75
		// falls in 70..81 (cali7 and color7), bar 40 in 36..45 (color4), colour 10 in 0..12
		// (colormotivo1) and background 1 selects fondo_moti1.
		SharedPreferences Valores_guarados = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		int Valor_Titulo = Valores_guarados.getInt("valor_titulo", 75); 
		int Valor_Barra = Valores_guarados.getInt("valor_barras", 40); 
		int valor_motivo = Valores_guarados.getInt("valor_motivo", 1);
        int color_motivo = Valores_guarados.getInt("color_motivo", 10);
		
		Cambiar_Color(color_motivo);
		Cambiar_Motivo(valor_motivo);
		Cambiar_Titulo(Valor_Titulo);
		Cambiar_Barra(Valor_Barra);
	
	}

	//Cambio de Color de los componentes
	public void Cambiar_Color(int Color_Motivo) {

		// Because 12 is already taken by the first branch, the second branch covers 13..21; the
		// later ranges are 22..35, 36..45, 46..56, 57..69, 70..81 and 82..88, and any negative
		// value or any value above 88 reaches the last branch.
		if (Color_Motivo >= 0 && Color_Motivo <= 12) {

			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo1);

		} else if (Color_Motivo > 11 && Color_Motivo <= 21 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo2);

		} else if (Color_Motivo > 21 && Color_Motivo <= 35 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo3);

		} else if (Color_Motivo > 35 && Color_Motivo <= 45 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo4);

		} else if (Color_Motivo > 45 && Color_Motivo <= 56 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo5);

		} else if (Color_Motivo > 56 && Color_Motivo <= 69 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo6);

		} else if (Color_Motivo > 69 && Color_Motivo <= 81 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo7);

		} else if (Color_Motivo > 81 && Color_Motivo <= 88 ) {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo8);

		} else {
			Motivo_calificaicon.setBackgroundResource(R.color.colormotivo9);
		}
	}
	
		
		public void Cambiar_Titulo(int Valor_Titulo) {

			// Uses the same ranges as Cambiar_Color, setting both the title drawable and the sub
			// bar colour; 82..88 gives a white sub bar and anything outside 0..88 a black one.
			if (Valor_Titulo >= 0 && Valor_Titulo <= 12) {
				 
				lblTitulo.setBackgroundResource(R.drawable.cali1); 
				subBarra.setBackgroundResource(R.color.color1);

			} else if (Valor_Titulo > 11 && Valor_Titulo <= 21 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali2);
				subBarra.setBackgroundResource(R.color.color2);

			} else if (Valor_Titulo > 21 && Valor_Titulo <= 35 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali3); 
				subBarra.setBackgroundResource(R.color.color3);

			} else if (Valor_Titulo > 35 && Valor_Titulo <= 45 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali4); 
				subBarra.setBackgroundResource(R.color.color4);

			} else if (Valor_Titulo > 45 && Valor_Titulo <= 56 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali5); 
				subBarra.setBackgroundResource(R.color.color5);

			} else if (Valor_Titulo > 56 && Valor_Titulo <= 69 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali6); 
				subBarra.setBackgroundResource(R.color.color6);

			} else if (Valor_Titulo > 69 && Valor_Titulo <= 81 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali7); 
				subBarra.setBackgroundResource(R.color.color7);

			} else if (Valor_Titulo > 81 && Valor_Titulo <= 88 ) {
				lblTitulo.setBackgroundResource(R.drawable.cali8); 
				subBarra.setBackgroundResource(R.color.white);

			} else {
				lblTitulo.setBackgroundResource(R.drawable.cali9); 
				subBarra.setBackgroundResource(R.color.black);
			}
	}
	
	public void Cambiar_Barra(int Valor_Barra) {

		// Same ranges again, with 82..88 giving white and values outside 0..88 giving black.
		if (Valor_Barra >= 0 && Valor_Barra <= 12) {

			Barra_califi.setBackgroundResource(R.color.color1);

		} else if (Valor_Barra > 11 && Valor_Barra <= 21 ) {
			Barra_califi.setBackgroundResource(R.color.color2);

		} else if (Valor_Barra > 21 && Valor_Barra <= 35 ) {
			Barra_califi.setBackgroundResource(R.color.color3);

		} else if (Valor_Barra > 35 && Valor_Barra <= 45 ) {
			Barra_califi.setBackgroundResource(R.color.color4);

		} else if (Valor_Barra > 45 && Valor_Barra <= 56 ) {
			Barra_califi.setBackgroundResource(R.color.color5);

		} else if (Valor_Barra > 56 && Valor_Barra <= 69 ) {
			Barra_califi.setBackgroundResource(R.color.color6);

		} else if (Valor_Barra > 69 && Valor_Barra <= 81 ) {
			Barra_califi.setBackgroundResource(R.color.color7);

		} else if (Valor_Barra > 81 && Valor_Barra <= 88 ) {
			Barra_califi.setBackgroundResource(R.color.white);

		} else {
			Barra_califi.setBackgroundResource(R.color.black);
		}

	}
	
public void Cambiar_Motivo(int valor_motivo) {
	
	// Only 1 to 4 choose their own background; any other value, including 0 or a negative, uses
	// fondo_moti5.
	if(valor_motivo == 1){
		img_fondo.setBackgroundResource(R.drawable.fondo_moti1); 
		
	}else if(valor_motivo == 2){
		img_fondo.setBackgroundResource(R.drawable.fondo_moti2);

	}else if(valor_motivo == 3){
		img_fondo.setBackgroundResource(R.drawable.fondo_moti3);

	}else if(valor_motivo == 4){
		img_fondo.setBackgroundResource(R.drawable.fondo_mati4);

	}else{
		img_fondo.setBackgroundResource(R.drawable.fondo_moti5);

	}	
	
}

	@Override
	protected void onStart() {
		super.onStart();

		// With no courses, cursodto is null, so the whole reload and grade computation is skipped.
		if(cursos.size()!=0){
			// creando el fuente de datos
			evaldatasource = new EvalDataSource(this);
			// creando la conexion
			evaldatasource.open();
			// obteniendo las evaluaciones de la base de datos
			evaluaciones = evaldatasource.Obtiene_Evaluaciones(cursodto.getCodigo());
			// Cerrando la conexion
			evaldatasource.close();
	
			// Cargado el ListView con los datos del ArrayList
			lista_eva.setAdapter(new EvaluacionAdapter(this, R.layout.evaluacion_item, evaluaciones));
	
			// sf sums weight × grade / 100, the points already earned on the grade scale; for
			// example weight 30 with grade 14 adds 4.2.
			float sf = 0;
		     s = 0;// suma de notas * sus pesos
		      suma_dePesos = 0; // suma de pesos
		      suma_dePesos_total = 0; // suma de pesos
		    	  
		      DecimalFormat df = new DecimalFormat("#.##"); // dependiendo del idioma donde
															// se este hay que
															// cambiar el "." por la
															// "," para sacar dos
															// digitos en la nota
	          
		      
			for (EvaluacionDTO i : evaluaciones) {
	
				// A grade of -1 means not graded yet: its weight counts toward the total used for
				// the 100% limit but not toward the average or the earned points.
				if (i.getNota() == -1) {

					suma_dePesos_total = suma_dePesos_total + i.getPeso();
				} else {
					s = s + (i.getPeso() * i.getNota());
					sf = sf + ((i.getPeso()*i.getNota())/100);
					suma_dePesos = suma_dePesos + i.getPeso();
					suma_dePesos_total = suma_dePesos_total + i.getPeso();
				}
	
			}
	
			// Weighted average of graded evaluations only; for example weight 30 with grade 14 and
			// weight 20 with grade 10 give s = 620, suma_dePesos = 50, c = 12.4. With nothing
			// graded this is 0/0 and gives NaN.
			float c = s / suma_dePesos; //PROMEDIO	
			
			// The NaN case is detected from the formatted text, and the label shows 0 instead.
			if(df.format(c).trim().equals("NaN")){
				c=0;
				lblnotaactual.setText("0 Al " + df.format(suma_dePesos) + "%");
			}else{
	
			lblnotaactual.setText(df.format(c) + " Al " + df.format(suma_dePesos) + "%");
			}
			// _________________________________HASTA AKI TU NOTA ACTUAL
			
			
	
			// ////////////////////////////////////AQUI ES CUANTO LE FALTA Y QUE
			// NOTA DALE
			ciclodatasource = new CicloDataSource(this);
			ciclodatasource.open();
			ciclo= ciclodatasource.Obtiene_ciclo(codigo_ciclo);
			ciclodatasource.close();
	
			// The pass threshold comes from the cycle, so the status below changes whenever the
			// cycle's minimum changes.
			nota_minima = ciclo.getNota_minima(); // NOTA MINIMA DEFINIDA PARA APROBAR
													// EL CURSO
	
			cursodatasource = new CursoDataSource(this);
			cursodatasource.open();
	
			// suma_dePesos counts graded weight only, so this branch runs just when every
			// percentage point has a grade; otherwise the remaining-points branch runs.
			if (suma_dePesos == 100) {
	
				// Rounding is done by formatting and parsing back; in locales that write a comma
				// as the decimal separator the comma is swapped for a point so Float.valueOf can
				// read it, for example "12,46" becomes "12.46".
				String numero = df.format(c);
				// poner contro para el caso que sea NaN
				if (numero.contains(",")) {
					numero = numero.replace(",", ".");
				}
				float resultado = Float.valueOf(numero);
				
	
				if (resultado >= nota_minima) {
	
					// Saves the current-grade text, the status and "0" remaining points on the
					// course row so they can be read elsewhere.
					cursodatasource.Update_NotaActual_Falta(cursodto.getCodigo(), "" + df.format(c) + "              al " + df.format((suma_dePesos))
	
							+ " %", "Aprobado!", "0");
	
					lblCuantoFalta.setText("Aprobado!");
	
				} else {
	
					cursodatasource.Update_NotaActual_Falta(cursodto.getCodigo(), "" + df.format(c) + "              al " + df.format((suma_dePesos))
	
							+ " %", "Desaprobado", "0");
	
					lblCuantoFalta.setText("Desaprobado");
	
				}
	
			} else {
				// Points still missing to reach the minimum; with minimum 10.5 and sf 6.2, x is
				// 4.3.
				float x = nota_minima - sf ;
				String numero = df.format(x);
				// poner contro para el caso que sea NaN
				if (numero.contains(",")) {
					numero = numero.replace(",", ".");
				}
				float resultado = Float.parseFloat(numero);
				// A negative remainder means the earned points already exceed the minimum, so the
				// course is approved before the remaining evaluations are graded.
				if (resultado < 0) {
					cursodatasource.Update_NotaActual_Falta(cursodto.getCodigo(), "" + df.format(c) + "                al "+ df.format(suma_dePesos) + " %",
							"Aprobado!", "0");
					lblCuantoFalta.setText("Aprobado!");
				} else {
					// Grade needed on the ungraded share; with 4.3 points missing and 50% graded,
					// 4.3 × 100 / 50 = 8.6. A needed grade above 20 is reported as Desaprobado.
					float cuenta = ((resultado * 100) / (100 - suma_dePesos));
					if (cuenta > 20) {
						lblCuantoFalta.setText("Desaprobado");
						cursodatasource.Update_NotaActual_Falta(cursodto.getCodigo(), "" + df.format(c) + "             al "	+ df.format(suma_dePesos) + " %", "Desaprobado", "0");
					} else {
	
						// Shows both the needed grade and the missing points, for example "Nota =
						// 8.6" and "Puntos = 4.3", and stores the same numbers on the course.
						lblCuantoFalta.setText("Nota = " + df.format(cuenta) + "\nPuntos = " + df.format(resultado));
						cursodatasource.Update_NotaActual_Falta(cursodto.getCodigo(), "" + df.format(c) + "               al " + df.format(suma_dePesos) + " %", ""
								+ df.format(cuenta), ""	+ df.format(resultado));
					}
				}
	
			}
			// -------------
			cursodatasource.close();
		}
		
	}

	// ---------------

	@Override
	public void onClick(View v) {
		// The grade button opens PromediosActivity for the same cycle; the add button opens an
		// input dialog.
		switch (v.getId()) {
		case R.id.btn_sig_calificacion:
			Intent intent = new Intent(this, PromediosActivity.class);
			intent.putExtra("cod_ciclo", codigo_ciclo);
			startActivity(intent);

			break;
		case R.id.btn_agregar_evalu:

			// The new dialog replaces the field, so the save listener below always reads this
			// dialog's inputs.
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.dialog_agregarevaluacion);
			dialog.setTitle("Agregar Evaluaci\u00f3n");
			final Button buttonSave = (Button) dialog.findViewById(R.id.btnSave_eva);
			buttonSave.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// ///////////////////////////////////
					EditText txt_tipo = (EditText) dialog.findViewById(R.id.txt_tipo_evalucion);
					EditText txt_peso = (EditText) dialog.findViewById(R.id.txt_peso);
					EditText txt_nota = (EditText) dialog.findViewById(R.id.txt_nota);

					
					String tipo =txt_tipo.getText().toString().trim();
					String peso =txt_peso.getText().toString().trim();
					String nota =txt_nota.getText().toString().trim();
					
					// The cursodto check stops inserts when no course is loaded; the branch below
					// stores an empty grade as -1 (not graded).
					if (cursodto != null && Validacion.Validar_Cadena(tipo) 
							&& Validacion.Validar_Cadena(peso) 
							&& Validacion.Validar_CadenaNota(nota)) {

						if (nota.equals("")) {
							float Npeso = Float.valueOf(peso);
							
							if (Validacion.Validar_Peso(Npeso)) {
								// The limit uses suma_dePesos_total from the last onStart, which
								// includes ungraded weights; with 80% already used, a new weight
								// of 30 gives 110 and is refused.
								if ((suma_dePesos_total + Npeso) <= 100) {
									// Fuente de datos
									evaldatasource = new EvalDataSource(getBaseContext());
									// Abriendo la conexion
									evaldatasource.open();
		
									// Insertando un nuevo tipo de evaluacion
									evaldatasource.Inserta_Evaluaciones(tipo, Npeso, -1,
		
											cursodto.getCodigo());
		
									// cerrando la conexion
									evaldatasource.close();
									dialog.dismiss();
								} else {
									//Notificacion Destelloo
									Toast toast1 =Toast.makeText(getApplicationContext(),
											"Excedio el total de 100% de peso", Toast.LENGTH_LONG);
									toast1.show();
		
								}
								
							}else{
								//Notificacion Destelloo
								Toast toast1 =Toast.makeText(getApplicationContext(),
										" Error peso % ", Toast.LENGTH_SHORT);
								toast1.show();	
							}
						} else {
							
							// A filled grade must also pass Validar_Nota before the same 100%
							// check is made.
							float Npeso = Float.valueOf(peso);
							float Nnota = Float.valueOf(nota);
							
							if (Validacion.Validar_Peso(Npeso) && Validacion.Validar_Nota(Nnota)) {
		
								if ((suma_dePesos_total + Npeso) <= 100) {
									
									
									// Fuente de datos
									evaldatasource = new EvalDataSource(getBaseContext());
									// Abriendo la conexion
									evaldatasource.open();
		
									// Insertando un nuevo tipo de evaluacion
									evaldatasource.Inserta_Evaluaciones(tipo, Npeso,
											Nnota, cursodto.getCodigo());
		
									// cerrando la conexion
									evaldatasource.close();
									dialog.dismiss();
								} else {
									Toast toast1 =
									Toast.makeText(getApplicationContext(),
											"Excedio el total de 100% de peso", Toast.LENGTH_LONG);
									toast1.show();
		
								}
							}
		
						}
					
					
					//Notificacion Destelloo
					}else {
						Toast toast1 =
						Toast.makeText(getApplicationContext(),
								"Datos Incorrectos", Toast.LENGTH_LONG);
						toast1.show();
					}
					// Runs after every save attempt, including refused ones, so the list and grade
					// texts reflect the database.
					onStart();

				}

			});
			// --------------------------------

			final Button btn_cancel = (Button) dialog.findViewById(R.id.btnCancel_eva);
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
	 * Binds each EvaluacionDTO to a row and attaches the delete and edit actions for that row's
	 * position.
	 */
	private class EvaluacionAdapter extends ArrayAdapter<EvaluacionDTO> {
		/**
		 * Same list given to the superclass, so the positions passed to getView index it directly.
		 */
		private ArrayList<EvaluacionDTO> datos;

		public EvaluacionAdapter(Context context, int textViewResourceId, ArrayList<EvaluacionDTO> items) {
			super(context, textViewResourceId, items);
			datos = items;
		}

		/**
		 * Reuses convertView when given; the listeners are attached again on every call so a
		 * reused row acts on its current position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				v = vi.inflate(R.layout.evaluacion_item, null);

			}

			EvaluacionDTO eva = datos.get(position);

			if (eva != null) {

				TextView lbl_evaluacion = (TextView) v.findViewById(R.id.lbl_tipo_item);
				
				TextView lbl_peso = (TextView) v.findViewById(R.id.lbl_peso_item);
				TextView lbl_nota = (TextView) v.findViewById(R.id.lbl_nota_item);

				Button btn_eliminarEva = (Button) v.findViewById(R.id.btn_cerrar_evaluacion);
	

				
				
				btn_eliminarEva.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						
						
						dialog1 = new Dialog(CalificaiconActivity.this);
						dialog1.setContentView(R.layout.dialog_eliminacion);
						dialog1.setTitle("Esta Seguro que desea eliminar ?");
						final Button buttonSave = (Button) dialog1.findViewById(R.id.btnSave_eliminacion);
						buttonSave.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								
								// Deletes by the evaluation code of the row's position, then calls
								// onStart to reload the list and recompute the grade.
								evaldatasource=new EvalDataSource(getApplication());
								evaldatasource.open();
								evaldatasource.Borrar_Evaluacion(datos.get(position).getCodigoEval());
								evaldatasource.close();
								onStart();
								dialog1.dismiss();
								
								
								
							}
							});
						
						
						final Button btn_cancel = (Button) dialog1.findViewById(R.id.btnCancel_eliminacion);
						btn_cancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								dialog1.dismiss();

							}
						});
						dialog1.show();

					}
				});

				if (lbl_evaluacion != null) {
					lbl_evaluacion.setText("" + eva.getTipoEval());
					lbl_peso.setText("" + eva.getPeso());
					// Ungraded evaluations (-1) show an empty grade cell rather than -1.
					if (eva.getNota() == -1) {
						lbl_nota.setText("");
					} else {
						lbl_nota.setText("" + eva.getNota());
					}
				}
				// A long press opens the same input layout as adding, filled with this
				// evaluation's values, and saves with Update_Evaluacion instead of inserting.
				v.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View view) {
						dialog = new Dialog(CalificaiconActivity.this);
						dialog.setContentView(R.layout.dialog_agregarevaluacion);
						dialog.setTitle("Modificar Evaluaci\u00f3n");
						
						EditText txt_tipo = (EditText) dialog.findViewById(R.id.txt_tipo_evalucion);
						EditText txt_peso = (EditText) dialog.findViewById(R.id.txt_peso);
						EditText txt_nota = (EditText) dialog.findViewById(R.id.txt_nota);
						
						txt_tipo.setText(datos.get(position).getTipoEval());
						txt_peso.setText(""+datos.get(position).getPeso());
						
						// An ungraded evaluation leaves the grade field empty so that saving it
						// unchanged keeps it at -1.
						if (datos.get(position).getNota() == -1){
							
							txt_nota.setText("");

						}else{
							
							txt_nota.setText(""+datos.get(position).getNota());
							
						}
						
						
						
						final Button buttonSave = (Button) dialog.findViewById(R.id.btnSave_eva);
						buttonSave.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {

								// ///////////////////////////////////
								EditText txt_tipo2 = (EditText) dialog.findViewById(R.id.txt_tipo_evalucion);
								EditText txt_peso2 = (EditText) dialog.findViewById(R.id.txt_peso);
								txt_peso2.setEnabled(false);
								EditText txt_nota2 = (EditText) dialog.findViewById(R.id.txt_nota);
								
								String tipo =txt_tipo2.getText().toString().trim();
								String peso =txt_peso2.getText().toString().trim();
								String nota =txt_nota2.getText().toString().trim();
							
								if (Validacion.Validar_Cadena(tipo) 
										&& Validacion.Validar_Cadena(peso) 
										&& Validacion.Validar_CadenaNota(nota)) {
								
								// Fuente de datos
								evaldatasource = new EvalDataSource(getBaseContext());
								// Abriendo la conexion
								evaldatasource.open();
								// The course's stored weight total is read fresh from the
								// database; the check below subtracts this evaluation's old weight
								// so it is not counted twice, for example total 100, old 30 and
								// new 40 give 110 and are refused.
								float total_pesos=evaldatasource.Total_de_Peso(eva.getCodCurso());
								evaldatasource.close();
								
								
								
								float Npeso= Float.valueOf(peso);
								
								

								// An empty grade saves the evaluation as -1, the same marker the
								// add dialog uses.
								if (nota.equals("")) {
									
									if (Validacion.Validar_Peso(Npeso)) {
									
										if ((total_pesos-eva.getPeso() + Npeso) <= 100) {

											// Fuente de datos
											evaldatasource = new EvalDataSource(getBaseContext());
											// Abriendo la conexion
											evaldatasource.open();

											// Actualizando la evaluacion
											evaldatasource.Update_Evaluacion(tipo, Npeso, -1,
													datos.get(position).getCodigoEval());

											// cerrando la conexion
											evaldatasource.close();
											dialog.dismiss();
										} else {

											Toast toast1 =Toast.makeText(getBaseContext(),
													"Error porcentaje", Toast.LENGTH_SHORT);
											toast1.show();



										}
									}
								} else {
									
									float Nnota = Float.valueOf(nota);
									
									if (Validacion.Validar_Peso(Npeso) && Validacion.Validar_Nota(Nnota)) {
								
										// Same limit as the empty-grade branch, applied after the
										// weight and grade pass validation.
										if ((total_pesos - eva.getPeso() + Npeso) <= 100) {
											
											// Fuente de datos
											evaldatasource = new EvalDataSource(getBaseContext());
											// Abriendo la conexion
											evaldatasource.open();

											
											
											// Actualizando la evaluacion
											evaldatasource.Update_Evaluacion(tipo, Npeso, Nnota,
													 datos.get(position).getCodigoEval());

											// cerrando la conexion
											evaldatasource.close();
											dialog.dismiss();
										} else {

											Toast toast1 =Toast.makeText(getBaseContext(),
													"Error porcentaje", Toast.LENGTH_SHORT);
											toast1.show();


										}
									}
								
									
									
									
								}
								
								//Notificacion Destelloo
								}else {
									Toast toast1 =
									Toast.makeText(getApplicationContext(),
											"Datos Incorrectos", Toast.LENGTH_LONG);
									toast1.show();
								}
								// Refreshes after every save attempt so the list and the grade
								// texts match the database.
								onStart();

							}

						});
						// --------------------------------

						final Button btn_cancel = (Button) dialog.findViewById(R.id.btnCancel_eva);
						btn_cancel.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								dialog.dismiss();

							}
						});
						dialog.show();

						return true;
					}
				});

			}

			return v;
		}

	}

}
