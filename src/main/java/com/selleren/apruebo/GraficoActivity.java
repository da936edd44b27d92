/*
 * Shows a bar chart for the courses of the most recently saved cycle and colors its screen from
 * shared preferences. onCreate looks up the views, asks CicloDataSource for the last cycle, loads
 * that cycle's courses through CursoDataSource, and draws one bar per course whose height is the
 * value EvalDataSource.Total_de_Peso returns for that course code. onResume runs after onCreate
 * and again each time the activity comes back to the foreground. It reads integer settings from
 * the "MisPreferencias" file and picks background resources for the title image, the bar area, the
 * motif area and the background image, all of them views found in onCreate.
 */
package com.selleren.apruebo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.selleren.beans.CicloDTO;
import com.selleren.beans.CursoDTO;
import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;
import com.selleren.localdata.EvalDataSource;

import java.util.ArrayList;

public class GraficoActivity extends Activity{
	ImageView lblTitulo;
	ImageView img_fondo;
	RelativeLayout motivo_grafico;
	RelativeLayout Barragrafica;
	/**
	 * Courses of the last saved cycle; it is filled only when a cycle exists and stays null
	 * otherwise.
	 */
	public ArrayList<CursoDTO> cursos;
	public CursoDataSource dataSource;
	public EvalDataSource evaldatasource;
	public CicloDataSource ciclodatasource;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grafico);
		
		System.out.println("oncreate del grafico activity");
		
		lblTitulo = (ImageView)findViewById(R.id.tit_grafico);
		
		Barragrafica = (RelativeLayout)findViewById(R.id.Barragrafico);
		motivo_grafico = (RelativeLayout)findViewById(R.id.motivo_grafico);
		
		this.img_fondo=(ImageView)findViewById(R.id.img_fondo);
		
		// Obtenemos los cursos del ultimo ciclo guardado
		ciclodatasource = new CicloDataSource(this);
		// Each data source is opened before its query and closed right after it, so the cycle
		// source is released before the course source is opened.
		ciclodatasource.open();
		CicloDTO ciclo = ciclodatasource.Ultimo_ciclo();
		ciclodatasource.close();
		
		// If there is no saved cycle, or the cycle has no courses, no chart is added and graph2
		// stays empty.
		if(ciclo != null){
		
			dataSource = new CursoDataSource(this);
			dataSource.open();
			cursos = dataSource.ObtenerCursosxCiclo(ciclo.getCodigo());
			dataSource.close();
			
			if(cursos.size()>0){
				evaldatasource = new EvalDataSource(this);
		        evaldatasource.open();
				
				// The array has one slot more than the courses because index 0 holds a zero bar at
				// x=0, which places course i at x=i+1; with two courses the points are (0,0),
				// (1,t0) and (2,t1).
				GraphView.GraphViewData[] data = new GraphView.GraphViewData[cursos.size()+1];
				data[0] = new GraphView.GraphViewData(0, 0);
				
	       		for( int i=0;i< cursos.size(); i++) {
	       				// The evaluation source stays open for the whole loop and is closed only
	       				// after the chart has been added to the layout.
	       				float calf_total = evaldatasource.Total_de_Peso(cursos.get(i).getCodigo());
	       				data[i+1] = new GraphView.GraphViewData(i+1 , calf_total);
	       		}
		        
				GraphView.GraphViewSeries series = new GraphView.GraphViewSeries("", new GraphView.GraphViewStyle(Color.rgb(189, 189, 189), 3), data);
				
				GraphView graphView = new BarGraphView(
						this // context
						, " Avances por Cursos % " // heading
				);
				
				// Labels line up with the data points, so index 0 gets a blank label under the
				// zero bar.
				String[] nombres_cursos = new String[cursos.size()+1];
				nombres_cursos[0]="";				
				int j = 1;
				// Adding nine dots before cutting to five characters keeps substring from failing
				// on short names: "Mat" becomes "Mat......" and then "Mat..", while "Fisica"
				// becomes "Fisic".
				for(CursoDTO i : cursos){ nombres_cursos[j] = (i.getNombre()+".........").substring(0, 5); j++; }
				
				graphView.setHorizontalLabels(nombres_cursos);
				
				graphView.setBackgroundResource(R.drawable.transparencia1);		
				graphView.addSeries(series); // data
				
				// graph2 must be a LinearLayout in R.layout.grafico, or this cast throws.
				LinearLayout layout = (LinearLayout) findViewById(R.id.graph2);
				
				layout.addView(graphView);
				
				evaldatasource.close();
			}
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("onresume del grafico activity");
		// Preferences are read on every resume, so settings saved while another tab was showing
		// take effect when this tab is seen again; the defaults apply to keys that were never
		// written.
		SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		 
		// Leemos los valores de colores y fondo guardados
		int Valor_Titulo = prefs.getInt("valor_titulo", 75);
		int Valor_Barra = prefs.getInt("valor_barras", 40);
		int Color_Motivo=prefs.getInt("color_motivo", 10);
		int valor_motivo = prefs.getInt("valor_motivo", 1);
		
			// The branches are tested in order, so the shared bound at 12 goes to the first one,
			// and negative values or values above 88 fall through to the last resource; the
			// default of 10 selects colormotivo1.
			if (Color_Motivo >= 0 && Color_Motivo <=12){
				motivo_grafico.setBackgroundResource(R.color.colormotivo1);
			}
			else if (Color_Motivo > 11 && Color_Motivo <=21){
				motivo_grafico.setBackgroundResource(R.color.colormotivo2);
			}
			else if (Color_Motivo > 21 && Color_Motivo <=35){
				motivo_grafico.setBackgroundResource(R.color.colormotivo3);
			}
			else if (Color_Motivo > 35 && Color_Motivo <=45){
				motivo_grafico.setBackgroundResource(R.color.colormotivo4);
			}
			else if (Color_Motivo > 45 && Color_Motivo <=56){
				motivo_grafico.setBackgroundResource(R.color.colormotivo5);
			}
			else if (Color_Motivo > 56 && Color_Motivo <=69){
				motivo_grafico.setBackgroundResource(R.color.colormotivo6);
			}
			else if (Color_Motivo > 69 && Color_Motivo <=81){
				motivo_grafico.setBackgroundResource(R.color.colormotivo7);
			}
			else if (Color_Motivo > 81 && Color_Motivo <=88){
				motivo_grafico.setBackgroundResource(R.color.colormotivo8);
			}
			else{
				motivo_grafico.setBackgroundResource(R.color.colormotivo9);
			}
		
		// Only 1 to 4 pick their own drawable; any other number, 0 included, shows fondo_moti5.
		if (valor_motivo == 1)
			img_fondo.setBackgroundResource(R.drawable.fondo_moti1);
		else if (valor_motivo == 2)
			img_fondo.setBackgroundResource(R.drawable.fondo_moti2);
		else if (valor_motivo == 3)
			img_fondo.setBackgroundResource(R.drawable.fondo_moti3);
		else if (valor_motivo == 4)
			img_fondo.setBackgroundResource(R.drawable.fondo_mati4);
		else
			img_fondo.setBackgroundResource(R.drawable.fondo_moti5);
		
		// Uses the same ranges as the motif color; the default of 75 falls in 70 to 81 and selects
		// gra7.
		if (Valor_Titulo >= 0 && Valor_Titulo <=12){
			lblTitulo.setBackgroundResource(R.drawable.gra1);
		}
		else if (Valor_Titulo > 11 && Valor_Titulo <= 21){
			lblTitulo.setBackgroundResource(R.drawable.gra2);
		}
		else if (Valor_Titulo > 21 && Valor_Titulo <= 35){
			lblTitulo.setBackgroundResource(R.drawable.gra3);
		}
		else if (Valor_Titulo > 35 && Valor_Titulo <= 45){
			lblTitulo.setBackgroundResource(R.drawable.gra4);
		}
		else if (Valor_Titulo > 45 && Valor_Titulo <= 56){
			lblTitulo.setBackgroundResource(R.drawable.gra5);
		}
		else if (Valor_Titulo > 56 && Valor_Titulo <= 69){
			lblTitulo.setBackgroundResource(R.drawable.gra6);
		}
		else if (Valor_Titulo > 69 && Valor_Titulo <= 81){
			lblTitulo.setBackgroundResource(R.drawable.gra7);
		}
		else if (Valor_Titulo > 81 && Valor_Titulo <= 88){
			lblTitulo.setBackgroundResource(R.drawable.gra8);
		}
		else {
			lblTitulo.setBackgroundResource(R.drawable.gra9);
		}
		
		// Uses the same ranges again, but the last two bands map to white and black; the default
		// of 40 falls in 36 to 45 and selects color4.
		if (Valor_Barra >= 0 && Valor_Barra <=12){
			Barragrafica.setBackgroundResource(R.color.color1);
		}
		else if (Valor_Barra > 11 && Valor_Barra <= 21){
			Barragrafica.setBackgroundResource(R.color.color2);
		}
		else if (Valor_Barra > 21 && Valor_Barra <= 35){
			Barragrafica.setBackgroundResource(R.color.color3);
		}
		else if (Valor_Barra > 35 && Valor_Barra <= 45){
			Barragrafica.setBackgroundResource(R.color.color4);
		}
		else if (Valor_Barra > 45 && Valor_Barra <= 56){
			Barragrafica.setBackgroundResource(R.color.color5);
		}
		else if (Valor_Barra > 56 && Valor_Barra <= 69){
			Barragrafica.setBackgroundResource(R.color.color6);
		}
		else if (Valor_Barra > 69 && Valor_Barra <= 81){
			Barragrafica.setBackgroundResource(R.color.color7);
		}
		else if (Valor_Barra > 81 && Valor_Barra <= 88){
			Barragrafica.setBackgroundResource(R.color.white);
		}
		else {
			Barragrafica.setBackgroundResource(R.color.black);
		}
	}
}
