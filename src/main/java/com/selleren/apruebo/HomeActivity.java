/*
 * Collects the university, degree and minimum grade, saves them in the "MisPreferencias" file, and
 * opens CiclosGuardActivity with the grade once it is accepted. onCreate binds the views and sets
 * the activity as the click listener of the saved-cycles button. onStart fills the text fields
 * from preferences each time the screen becomes visible, and onResume applies the background image
 * and motif color from the same file. onClick writes the fields back before checking them, so the
 * next onStart shows what was typed even when it was rejected.
 */
package com.selleren.apruebo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selleren.localdata.CicloDataSource;
import com.selleren.utils.Validacion;

public class HomeActivity extends Activity implements View.OnClickListener {
	
	public CicloDataSource datasource; 
	public Button btn_entrar;
	public Button btn_cilguardados;
	
	public EditText txt_universidad;
	public EditText txt_carrera;
	public EditText txt_notamin;
	
	ImageView img_fondo;
	RelativeLayout motivo_home;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
	        System.out.println("Oncreate activity home");
	        
	        this.img_fondo=(ImageView)findViewById(R.id.imagen_fondo_home);
	        motivo_home = (RelativeLayout)findViewById(R.id.motivo_home);
	        
	        txt_universidad = (EditText)findViewById(R.id.txt_univr);
	        txt_carrera = (EditText)findViewById(R.id.txt_carrera);
	        txt_notamin = (EditText)findViewById(R.id.txt_nota);
	        
	        btn_cilguardados = (Button)findViewById(R.id.btn_cicguardados);
	        // Only this button gets the listener, so onClick only ever handles its id.
	        btn_cilguardados.setOnClickListener(this);
    }
    
    @Override
    protected void onStart() {
    	super.onStart(); 
    		System.out.println("Onstar activity home");
		    SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	 
			// The empty-string defaults mean the fields start blank on a first run.
			String universidad = prefs.getString("universidad", "");
			String carrera = prefs.getString("carrera", "");
			String nota = prefs.getString("nota_min", "");
			 
			txt_universidad.setText(universidad);
			txt_carrera.setText(carrera);
			txt_notamin.setText(nota);
			
			// The cursor is hidden only when a stored value has more than one character; an empty
			// or one-character value keeps it visible.
			if(universidad.length()>1){
				txt_universidad.setCursorVisible(false);
			}
			
			if(carrera.length()>1){
				txt_carrera.setCursorVisible(false);
			}
			
			if(nota.length()>1){
				txt_notamin.setCursorVisible(false);
			}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    		System.out.println("OnResume activity home");
    		
		    SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		    // These are read on each resume, so a change to valor_motivo or color_motivo made in
		    // another tab shows when Home is visible again.
		    int valor_motivo = prefs.getInt("valor_motivo", 1);
		    
		    //Color Motivo
	        int Color_Motivo=prefs.getInt("color_motivo", 10);
		    
		    // Values 1 to 4 choose their own drawable; anything else shows fondo_moti5.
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
		    
		    // Checked in order, so 12 takes the first branch; the default of 10 gives
		    // colormotivo1, and negative values or values above 88 give colormotivo9.
		    if (Color_Motivo >= 0 && Color_Motivo <=12){
				motivo_home.setBackgroundResource(R.color.colormotivo1);
			}
			else if (Color_Motivo > 11 && Color_Motivo <=21){
				motivo_home.setBackgroundResource(R.color.colormotivo2);
			}
			else if (Color_Motivo > 21 && Color_Motivo <=35){
				motivo_home.setBackgroundResource(R.color.colormotivo3);
			}
			else if (Color_Motivo > 35 && Color_Motivo <=45){
				motivo_home.setBackgroundResource(R.color.colormotivo4);
			}
			else if (Color_Motivo > 45 && Color_Motivo <=56){
				motivo_home.setBackgroundResource(R.color.colormotivo5);
			}
			else if (Color_Motivo > 56 && Color_Motivo <=69){
				motivo_home.setBackgroundResource(R.color.colormotivo6);
			}
			else if (Color_Motivo > 69 && Color_Motivo <=81){
				motivo_home.setBackgroundResource(R.color.colormotivo7);
			}
			else if (Color_Motivo > 81 && Color_Motivo <=88){
				motivo_home.setBackgroundResource(R.color.colormotivo8);
			}
			else{
				motivo_home.setBackgroundResource(R.color.colormotivo9);
			}
    }
	
	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		
			case R.id.btn_cicguardados:
				
				String unv_usu = txt_universidad.getText().toString().trim();
				String car_usu = txt_carrera.getText().toString().trim();
				String nota_minimax = txt_notamin.getText().toString().trim();
				float nota_minimay = 0.0f;
				
				SharedPreferences prefs = this.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("universidad", unv_usu);
				editor.putString("carrera", car_usu);
				editor.putString("nota_min", nota_minimax);
				// commit writes synchronously and runs before the checks below, so input that is
				// later rejected is still stored.
				editor.commit();
							
				//Comprobamos que los datos sean correctos
				if(Validacion.Validar_Cadena(nota_minimax)){ 
					  // The text is parsed only after Validacion.Validar_Cadena has accepted it.
					  nota_minimay = Float.valueOf(nota_minimax); 
					  
					  // The accepted range is above 0 and up to 20: "11" passes, while "0" or
					  // "20.5" shows the incorrect-grade toast.
					  if(nota_minimay > 0 && nota_minimay <= 20){
						  
						 // The grade travels as a float extra under "nota_minima", so the
						 // receiving activity has to read it as a float.
						 Intent intent = new Intent(HomeActivity.this,CiclosGuardActivity.class);
     				     // Pasamos parametros a la otra ventana 
     				     intent.putExtra("nota_minima", nota_minimay);
     				     startActivity(intent);
   
					  }else{
						  Toast.makeText(this.getApplication(), "Nota minima incorrecta.", Toast.LENGTH_LONG).show();
					  }
				}else{
					// This is reached when validation rejects the grade text; the university and
					// degree fields are not checked here.
					Toast.makeText(this.getApplication(), "Ingrese Datos.", Toast.LENGTH_LONG).show();
				}
				
				break;
		
		
		default:
			break;
		}		
	}


}
