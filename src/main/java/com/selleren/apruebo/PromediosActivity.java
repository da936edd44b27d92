/*
 * Shows the courses of one cycle, picked by the "cod_ciclo" intent extra, as a list of name,
 * current grade and a third column that a spinner switches between getFalta() and getPuntos().
 * onCreate loads the courses through CursoDataSource and the cycle's minimum grade through
 * CicloDataSource, opening and closing each around its query. It then computes a credit-weighted
 * average into lbl_ponderado. Last, it reads saved preference values and passes them to the
 * Cambiar_ methods, which set background resources on views that onCreate must already have found.
 */
package com.selleren.apruebo;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selleren.beans.CursoDTO;
import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PromediosActivity extends ListActivity {
	

	CursoDataSource cursodatasource;
	/**
	 * Shared by both adapters and by the average loop; assigned once in onCreate from the cycle's
	 * courses.
	 */
	private ArrayList<CursoDTO> cursos;
	TextView lblponderado;
	CicloDataSource ciclodatasource;
	/**
	 * Minimum passing grade of the cycle, read from its CicloDataSource record in onCreate.
	 */
	float nota_minima;
	RelativeLayout motivo_promedio, Barra_promedio;
	Button btn_probar;
	ImageView lblTitulo, img_fondo;
	Spinner spinner_promedios;
	ListView lista_promedios;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promedios);
		

		spinner_promedios = (Spinner) findViewById(R.id.spinnerpromedios);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.opciones,
				android.R.layout.simple_spinner_dropdown_item);
		spinner_promedios.setAdapter(adapter);
		// The listener reads cursos and lista_promedios only when a selection event arrives, so
		// both must be assigned later in onCreate before any selection is delivered.
		spinner_promedios.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Spinner position 0 shows getPuntos() in the third column through CursoPuntosAdapter.
				// Every other position shows getFalta() through CursoFaltaAdapter.
				if (position == 0) {

					CursoPuntosAdapter adap = new CursoPuntosAdapter(getApplication(),
							R.layout.copiapromedio_item, 0, cursos);
					lista_promedios.setAdapter(adap);

				} else {

					CursoFaltaAdapter adap = new CursoFaltaAdapter(getApplication(),
							R.layout.copiapromedio_item, 0, cursos);
					lista_promedios.setAdapter(adap);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		motivo_promedio=(RelativeLayout) findViewById(R.id.motivo_promedio);
		img_fondo=(ImageView) findViewById(R.id.img_fondo_promedio);
		Barra_promedio =(RelativeLayout) findViewById(R.id.Barra_promedio);
		lblponderado = (TextView) this.findViewById(R.id.lbl_ponderado);
		lista_promedios = getListView();
		Bundle extras = getIntent().getExtras();
		// The caller must put the cycle code under "cod_ciclo"; Bundle.getInt returns 0 when the
		// key is absent.
		int codigo_ciclo = extras.getInt("cod_ciclo");
		cursodatasource = new CursoDataSource(this);
		// The source is opened just for this query and closed right after; the returned list stays
		// in use after close.
		cursodatasource.open();
		cursos = cursodatasource.ObtenerCursosxCiclo(codigo_ciclo);
		cursodatasource.close();

		ciclodatasource = new CicloDataSource(this);
		ciclodatasource.open();
		nota_minima = ciclodatasource.Obtiene_ciclo(codigo_ciclo)
				.getNota_minima();
		ciclodatasource.close();
		// Until the spinner reports a selection, the list shows the getFalta() column.
		CursoFaltaAdapter adaptador = new CursoFaltaAdapter(getApplication(),
				R.layout.copiapromedio_item, 0, cursos);
		lista_promedios.setAdapter(adaptador);


		// Credit-weighted average of the current grades
		DecimalFormat df = new DecimalFormat("#.##");
		// c holds one course's grade; s accumulates grade times credits.
		float c, s = 0;
		float screditos = 0;
		for (CursoDTO i : cursos) {
			// The first six characters of getNot_act() hold the grade, so the string must be at
			// least six characters long.
			String nota_actual = i.getNot_act().substring(0, 6).trim();
			// A blank grade counts as 0, but its credits still go into the denominator and pull
			// the average down.
			if (nota_actual.equals("")) {
				nota_actual = "0";
			}
			// A comma decimal separator is turned into a dot so Float.parseFloat accepts it, e.g.
			// "14,5" becomes 14.5.
			if (nota_actual.contains(",")) {
				nota_actual = nota_actual.replace(",", ".");
			}
			c = Float.parseFloat(nota_actual);
			s = s + (c * i.getCreditos());
			screditos = screditos + i.getCreditos();
		}
		// Example: 14.5 with 4 credits and 10 with 2 credits give s = 58 + 20 = 78 and screditos =
		// 6, so s1 = 13. With no courses, 0/0 yields NaN, which prints as "NaN" and is shown as
		// "0"; otherwise "#.##" keeps at most two decimals, so 13.0 shows "13".
		float s1 = s / screditos;
		if((""+s1).trim().equals("NaN"))lblponderado.setText("0");
		else lblponderado.setText("" + df.format(s1));
		lblTitulo=(ImageView) findViewById(R.id.tit_promedio);
		SharedPreferences prefs = getSharedPreferences("MisPreferencias",Context.MODE_PRIVATE);
		
		// The second arguments are defaults used when a key was never saved. With them the title
		// gets pro7, the bar color4, the color view colormotivo1 and the motif fondo_moti1.
		int Valor_Titulo=prefs.getInt("valor_titulo",75);
		int Valor_Barra=prefs.getInt("valor_barras",40);
		int valor_motivo=prefs.getInt("valor_motivo",1);
		int color_motivo=prefs.getInt("color_motivo",10);
		
		Cambiar_Titulo(Valor_Titulo);
		Cambiar_Barra(Valor_Barra);
		Cambiar_Color(color_motivo);
		Cambiar_Motivo(valor_motivo);
		
		
	}


	/**
	 * Shows name, split grade and getFalta(). It differs from CursoPuntosAdapter only in that third
	 * field.
	 */
	private class CursoFaltaAdapter extends ArrayAdapter<CursoDTO> {

		private ArrayList<CursoDTO> datos;

		public CursoFaltaAdapter(Context context, int resource,
				int textViewResourceId, List<CursoDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			// The cast requires the passed list to be an ArrayList, which cursos is; rows are read
			// from datos by position.
			this.datos = (ArrayList<CursoDTO>) objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;

			// Inflating only when there is no recycled view lets the list reuse row views while
			// scrolling.
			if (item == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				item = inflater.inflate(R.layout.copiapromedio_item, null);
			}

			CursoDTO curso = datos.get(position);

			if (curso != null) {

				TextView txt_nombre = (TextView) item
						.findViewById(R.id.txt_nombrecur_itemco);
				TextView txt_notact = (TextView) item
						.findViewById(R.id.txt_notaact_itemco);
				TextView txt_falta = (TextView) item
						.findViewById(R.id.txt_falta_itemcom);

				// A course with a null name leaves the row's text as it was, which on a recycled
				// view is the previous course's text.
				if (curso.getNombre() != null) {

					txt_nombre.setText(curso.getNombre());
					// The grade string is split into characters 0–5 and everything from index 7
					// on; index 6 is skipped, so the string needs at least seven characters. Both
					// parts are trimmed and joined with one space, e.g. " 12.5 " plus "  B" shows
					// "12.5 B".
					String aux = curso.getNot_act().substring(0, 6);

					String aux2 = curso.getNot_act().substring(7,
							curso.getNot_act().length());

					aux2 = aux2.trim();
					txt_notact.setText(aux.trim() + " " + aux2);
					txt_falta.setText(curso.getFalta());
				}
			}
			return item;

		}
	}

	/**
	 * Same row layout as CursoFaltaAdapter, but the third field shows getPuntos().
	 */
	private class CursoPuntosAdapter extends ArrayAdapter<CursoDTO> {

		private ArrayList<CursoDTO> datos;

		public CursoPuntosAdapter(Context context, int resource,
				int textViewResourceId, List<CursoDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			this.datos = (ArrayList<CursoDTO>) objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;

			
			if (item == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				item = inflater.inflate(R.layout.copiapromedio_item, null);
			}

			// Same slicing and null checks as CursoFaltaAdapter; only the third field differs.
			CursoDTO curso = datos.get(position);
			
			if (curso != null) {

				TextView txt_nombre = (TextView) item
						.findViewById(R.id.txt_nombrecur_itemco);
				TextView txt_notact = (TextView) item
						.findViewById(R.id.txt_notaact_itemco);
				TextView txt_falta = (TextView) item
						.findViewById(R.id.txt_falta_itemcom);

				if (curso.getNombre() != null) {

					txt_nombre.setText(curso.getNombre());
					String aux = curso.getNot_act().substring(0, 6);

					String aux2 = curso.getNot_act().substring(7,
							curso.getNot_act().length());

					
					aux2 = aux2.trim();
					txt_notact.setText(aux.trim() + " " + aux2);
					txt_falta.setText(curso.getPuntos());
				}
			}
			return item;

		}
	}
	  /**
	   * Branches are tested in order, so 12 lands in the first bucket and the second effectively
	   * covers 13–21. Negative values and values above 88 fall through to colormotivo9; e.g. 50
	   * gives colormotivo5.
	   */
	  public void Cambiar_Color(int Color_Motivo){
	    	if(Color_Motivo>=0 && Color_Motivo<=12)motivo_promedio.setBackgroundResource(R.color.colormotivo1);
	    	else if(Color_Motivo>11 && Color_Motivo<=21)motivo_promedio.setBackgroundResource(R.color.colormotivo2);
	    	else if(Color_Motivo>21 && Color_Motivo<=35)motivo_promedio.setBackgroundResource(R.color.colormotivo3);
	    	else if(Color_Motivo>35 && Color_Motivo<=45)motivo_promedio.setBackgroundResource(R.color.colormotivo4);
	    	else if(Color_Motivo>45 && Color_Motivo<=56)motivo_promedio.setBackgroundResource(R.color.colormotivo5);
	    	else if(Color_Motivo>56 && Color_Motivo<=69)motivo_promedio.setBackgroundResource(R.color.colormotivo6);
	    	else if(Color_Motivo>69 && Color_Motivo<=81)motivo_promedio.setBackgroundResource(R.color.colormotivo7);
	    	else if(Color_Motivo>81 && Color_Motivo<=88)motivo_promedio.setBackgroundResource(R.color.colormotivo8);
	    	else  motivo_promedio.setBackgroundResource(R.color.colormotivo9);
	    }
	    /**
	     * Values 1 to 4 pick their own drawable; any other value, including 0 or a negative, picks
	     * fondo_moti5.
	     */
	    public void Cambiar_Motivo(int valor_motivo){
	    	if(valor_motivo==1)img_fondo.setBackgroundResource(R.drawable.fondo_moti1);
	    	else if(valor_motivo==2)img_fondo.setBackgroundResource(R.drawable.fondo_moti2);
	    	else if(valor_motivo==3)img_fondo.setBackgroundResource(R.drawable.fondo_moti3);
	    	else if(valor_motivo==4)img_fondo.setBackgroundResource(R.drawable.fondo_mati4);
	    	else img_fondo.setBackgroundResource(R.drawable.fondo_moti5);
	    }
	    /**
	     * Uses the same thresholds as Cambiar_Color; the default 75 falls in 70–81 and gives pro7,
	     * and values outside 0–88 give pro9.
	     */
	    public void Cambiar_Titulo(int Valor_Titulo){
	    	if(Valor_Titulo>=0 && Valor_Titulo<=12)lblTitulo.setBackgroundResource(R.drawable.pro1);
	    	else if(Valor_Titulo>11 && Valor_Titulo<=21)lblTitulo.setBackgroundResource(R.drawable.pro2);
	    	else if(Valor_Titulo>21 && Valor_Titulo<=35)lblTitulo.setBackgroundResource(R.drawable.pro3);
	    	else if(Valor_Titulo>35 && Valor_Titulo<=45)lblTitulo.setBackgroundResource(R.drawable.pro4);
	    	else if(Valor_Titulo>45 && Valor_Titulo<=56)lblTitulo.setBackgroundResource(R.drawable.pro5);
	    	else if(Valor_Titulo>56 && Valor_Titulo<=69)lblTitulo.setBackgroundResource(R.drawable.pro6);
	    	else if(Valor_Titulo>69 && Valor_Titulo<=81)lblTitulo.setBackgroundResource(R.drawable.pro7);
	    	else if(Valor_Titulo>81 && Valor_Titulo<=88)lblTitulo.setBackgroundResource(R.drawable.pro8);
	    	else lblTitulo.setBackgroundResource(R.drawable.pro9);
	    }
	    /**
	     * Same thresholds again; 82–88 gives white and anything outside 0–88 gives black, while
	     * the default 40 falls in 36–45 and gives color4.
	     */
	    public void Cambiar_Barra(int Valor_Barra){
	    	if(Valor_Barra>=0 && Valor_Barra<=12)Barra_promedio.setBackgroundResource(R.color.color1);
	    	else if(Valor_Barra>11 && Valor_Barra<=21)Barra_promedio.setBackgroundResource(R.color.color2);
	    	else if(Valor_Barra>21 && Valor_Barra<=35)Barra_promedio.setBackgroundResource(R.color.color3);
	    	else if(Valor_Barra>35 && Valor_Barra<=45)Barra_promedio.setBackgroundResource(R.color.color4);
	    	else if(Valor_Barra>45 && Valor_Barra<=56)Barra_promedio.setBackgroundResource(R.color.color5);
	    	else if(Valor_Barra>56 && Valor_Barra<=69)Barra_promedio.setBackgroundResource(R.color.color6);
	    	else if(Valor_Barra>69 && Valor_Barra<=81)Barra_promedio.setBackgroundResource(R.color.color7);
	    	else if(Valor_Barra>81 && Valor_Barra<=88)Barra_promedio.setBackgroundResource(R.color.white);
	    	else Barra_promedio.setBackgroundResource(R.color.black);
	    }
	    
	    
}
