/*
 * Lists the saved cycles, lets the user add, rename or delete one, and opens a cycle's courses
 * when its row is tapped. onCreate wires the views, fills the header from the MisPreferencias
 * store, applies four look settings from that store and keeps the nota_minima float from the
 * launching intent. onStart loads every cycle through CicloDataSource into CiclosAdapter. Each
 * add, rename or delete handler writes through a data source it opens and closes itself, then
 * calls onStart again, so the list is rebuilt from storage rather than patched in memory.
 */
package com.selleren.apruebo;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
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
import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;
import com.selleren.localdata.EvalDataSource;

import java.util.ArrayList;
import java.util.List;

public class CiclosGuardActivity extends ListActivity implements OnClickListener{
	/**
	 * Cycles from the latest onStart load; the adapter holds this same list, and each reload
	 * replaces it with a new one instead of editing it.
	 */
	public ArrayList<CicloDTO> ciclos;
	public ListView listaciclos;
	/**
	 * Reassigned by onStart and by the add and rename handlers; each of them opens it, does its
	 * work and closes it before returning.
	 */
	public CicloDataSource datasource;
	ImageView lblTitulo;
	Button btn_agregarCiclo;
	TextView txt_cicloregistrados;
	TextView txt_titulo_univ;
	TextView txt_titulo_carr;
	/**
	 * Shared by the add and rename dialogs; their save and cancel handlers read this field only
	 * when clicked, so they act on whichever of the two dialogs was created last.
	 */
	private Dialog dialog;
	/**
	 * Delete confirmation dialog, created anew on each press of a row's delete button.
	 */
	private Dialog dialog1;
	/**
	 * Value read from the launching intent in onCreate and stored with every cycle the add dialog
	 * inserts.
	 */
	float nota_minimaz;
	/**
	 * Courses of the cycle being deleted, reloaded by the delete handler on each confirmation just
	 * before they are removed.
	 */
	ArrayList<CursoDTO> cursos;
	ImageView img_fondo;
	RelativeLayout Barra_ciclo;
	RelativeLayout ciclos_motivos;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ciclosguardados);

		img_fondo=(ImageView)findViewById(R.id.imagen_fondo_ciclos);
		ciclos_motivos=(RelativeLayout)findViewById(R.id.motivo_ciclosguardados);
		Barra_ciclo=(RelativeLayout)findViewById(R.id.barra_ciclos);
				
		lblTitulo =(ImageView) findViewById(R.id.tit_ciclos);
		listaciclos=getListView();
		
		// University and career names default to empty text when not yet stored, leaving the
		// header labels blank.
		SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		String universidad=prefs.getString("universidad", "");
		String carrera = prefs.getString("carrera", "");
		
		txt_cicloregistrados=(TextView)findViewById(R.id.no_existen_ciclos);
		txt_titulo_univ=(TextView)findViewById(R.id.txt_univ_titulo);
		txt_titulo_carr=(TextView)findViewById(R.id.txt_car_titulo);
		btn_agregarCiclo=(Button)findViewById(R.id.btn_agregarCiclo);
		btn_agregarCiclo.setOnClickListener(this);

		txt_titulo_univ.setText(universidad);		
		txt_titulo_carr.setText(carrera);
		// The launching intent must carry extras; if it has them but no nota_minima key, getFloat
		// returns 0.
		nota_minimaz=getIntent().getExtras().getFloat("nota_minima");
		
		//Personalizacion
		int Valor_Barra=prefs.getInt("valor_barras", 40);
		// Each stored number picks a background for one part of the screen; with the defaults, 40
		// selects color4, 1 selects fondo_moti1, 75 selects cicl7 and 10 selects colormotivo1.
		Cambiar_Barra(Valor_Barra);
		int valor_motivo=prefs.getInt("valor_motivo", 1);
		Cambiar_Motivo(valor_motivo);
		int Valor_Titulo=prefs.getInt("valor_titulo", 75);
		Cambiar_Titulo(Valor_Titulo);
		int Color_Motivo=prefs.getInt("color_motivo", 10);
		Cambiar_color(Color_Motivo);
	}

	/**
	 * Maps the stored number to one of nine title images by range: 0–12, 13–21 (12 is caught by
	 * the first test), 22–35, 36–45, 46–56, 57–69, 70–81, 82–88. Anything else, including
	 * negatives and values above 88, falls through to cicl9. For example, 75 fails every test up
	 * to 69 and lands in 70–81, giving cicl7.
	 */
	public void Cambiar_Titulo(int Valor_Titulo){
		if(Valor_Titulo>=0&&Valor_Titulo<=12){
			lblTitulo.setBackgroundResource(R.drawable.cicl1);
		}else{
			if(Valor_Titulo>11&&Valor_Titulo<=21){
				lblTitulo.setBackgroundResource(R.drawable.cicl2);
			}else{
				if(Valor_Titulo>21&&Valor_Titulo<=35){
					lblTitulo.setBackgroundResource(R.drawable.cicl3);
				}else{
					if(Valor_Titulo>35&&Valor_Titulo<=45){
						lblTitulo.setBackgroundResource(R.drawable.cicl4);
					}else{
						if(Valor_Titulo>45&&Valor_Titulo<=56){
							lblTitulo.setBackgroundResource(R.drawable.cicl5);
						}else{
							if(Valor_Titulo>56&&Valor_Titulo<=69){
								lblTitulo.setBackgroundResource(R.drawable.cicl6);
							}else{
								if(Valor_Titulo>69&&Valor_Titulo<=81){
									lblTitulo.setBackgroundResource(R.drawable.cicl7);
								}else{
									if(Valor_Titulo>81&&Valor_Titulo<=88){
										lblTitulo.setBackgroundResource(R.drawable.cicl8);
									}else{
										lblTitulo.setBackgroundResource(R.drawable.cicl9);
									}									
								}															
							}													
						}										
					}												
				}									
			}					
		}		
	}
	
	/**
	 * Uses the same ranges as Cambiar_Titulo to colour the bar: the first seven ranges give color1
	 * to color7, 82–88 gives white, and every other value, including negatives, gives black.
	 */
	public void Cambiar_Barra(int Valor_Barra){
		if(Valor_Barra>=0&&Valor_Barra<=12){
			Barra_ciclo.setBackgroundResource(R.color.color1);
		}else{
			if(Valor_Barra>11&&Valor_Barra<=21){
				Barra_ciclo.setBackgroundResource(R.color.color2);
			}else{
				if(Valor_Barra>21&&Valor_Barra<=35){
					Barra_ciclo.setBackgroundResource(R.color.color3);
				}else{
					if(Valor_Barra>35&&Valor_Barra<=45){
						Barra_ciclo.setBackgroundResource(R.color.color4);
					}else{
						if(Valor_Barra>45&&Valor_Barra<=56){
							Barra_ciclo.setBackgroundResource(R.color.color5);
						}else{
							if(Valor_Barra>56&&Valor_Barra<=69){
								Barra_ciclo.setBackgroundResource(R.color.color6);
							}else{
								if(Valor_Barra>69&&Valor_Barra<=81){
									Barra_ciclo.setBackgroundResource(R.color.color7);
								}else{
									if(Valor_Barra>81&&Valor_Barra<=88){
										Barra_ciclo.setBackgroundResource(R.color.white);
									}else{
										Barra_ciclo.setBackgroundResource(R.color.black);
									}									
								}															
							}													
						}										
					}												
				}									
			}					
		}
	}
	
	/**
	 * Same ranges again for the pattern area's colour, giving colormotivo1 to colormotivo8, with
	 * colormotivo9 for any value outside 0–88.
	 */
	public void Cambiar_color(int Color_Motivo){
if(Color_Motivo>=0&&Color_Motivo<=12){
			
			ciclos_motivos.setBackgroundResource(R.color.colormotivo1);
		}else{
			if(Color_Motivo>11&&Color_Motivo<=21){
				
				ciclos_motivos.setBackgroundResource(R.color.colormotivo2);
			}else{
				if(Color_Motivo>21&&Color_Motivo<=35){
				
					ciclos_motivos.setBackgroundResource(R.color.colormotivo3);
				}else{
					if(Color_Motivo>35&&Color_Motivo<=45){
						
						ciclos_motivos.setBackgroundResource(R.color.colormotivo4);
					}else{
						if(Color_Motivo>45&&Color_Motivo<=56){
							
							ciclos_motivos.setBackgroundResource(R.color.colormotivo5);
						}else{
							if(Color_Motivo>56&&Color_Motivo<=69){
							
								 ciclos_motivos.setBackgroundResource(R.color.colormotivo6);
							}else{
								if(Color_Motivo>69&&Color_Motivo<=81){
								
									ciclos_motivos.setBackgroundResource(R.color.colormotivo7);
								}else{
									if(Color_Motivo>81&&Color_Motivo<=88){
										
										ciclos_motivos.setBackgroundResource(R.color.colormotivo8);
									}else{
										
										ciclos_motivos.setBackgroundResource(R.color.colormotivo9);
									}									
								}															
							}													
						}										
					}												
				}									
			}					
		}
	}
	
	
	/**
	 * Only the exact values 1 to 4 choose their own background; 0, negatives and anything above 4
	 * all show fondo_moti5.
	 */
	public void Cambiar_Motivo(int valor_motivo){
		if(valor_motivo==1){
			img_fondo.setBackgroundResource(R.drawable.fondo_moti1);
		}else{
			if(valor_motivo==2){
				img_fondo.setBackgroundResource(R.drawable.fondo_moti2);
			}else{
				if(valor_motivo==3){
					img_fondo.setBackgroundResource(R.drawable.fondo_moti3);
				}else{
					if(valor_motivo==4){
						img_fondo.setBackgroundResource(R.drawable.fondo_mati4);
					}else{
						img_fondo.setBackgroundResource(R.drawable.fondo_moti5);
					}
				}
			}
		}
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		 
	// Runs on every return to the screen and after each dialog action, so the list always reflects
	// what is in storage.
	datasource=new CicloDataSource(this);
	datasource.open();
	
	ciclos= datasource.Todos_Ciclo();
	// The adapter gets the freshly loaded list; CiclosAdapter casts it back to ArrayList for its
	// own lookups.
	CiclosAdapter ciclosAdapter =new CiclosAdapter(this, R.layout.ciclo_item, 0, ciclos);
	setListAdapter(ciclosAdapter);
	// Closing here is fine because the adapter works only from the in-memory list.
	datasource.close();
	
	
	 // The label doubles as the empty-state message and is cleared whenever at least one cycle
	 // exists.
	 if(ciclos.size()>0){
		 txt_cicloregistrados.setText("");
		   
		    
	   }else{
		   txt_cicloregistrados.setText("No existen ciclos");
	   }
	
	
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_agregarCiclo:
			  // A new dialog is built on each press, so no text is left over from an earlier
			  // entry.
			  dialog = new Dialog(this);
	            dialog.setContentView(R.layout.dialog_agregarciclo);
	            dialog.setTitle("Agregar Ciclo");	            
	            Button buttonSave = (Button)dialog.findViewById(R.id.btnSave_ciclo);
	            buttonSave.setOnClickListener(new Button.OnClickListener() {
	                public void onClick(View v) {
	                	EditText txt_ciclo=(EditText)dialog.findViewById(R.id.txt_ciclo);	        	   
	                	String ciclo = txt_ciclo.getText().toString().trim();
	                	// Blank or whitespace-only input shows a toast and leaves the dialog open
	                	// for another try.
	                	if(ciclo.length()<=0){
	                		Toast.makeText(getBaseContext(), "Ingrese ciclo . ", Toast.LENGTH_SHORT).show();
	                	}else{	                	
	        				datasource= new CicloDataSource(getApplicationContext());
		        			datasource.open();			        				        			       			 
		        			// Looked up by name: an existing cycle with the same trimmed name
		        			// blocks the insert and shows a toast, but the dialog still closes.
		        			CicloDTO ciclox = datasource.Obtiene_ciclo(ciclo);
		        			if(ciclox==null){
		        			datasource.insertar_Ciclo(ciclo, nota_minimaz);
		        			}else{
		        				Toast.makeText(getApplication(), "Ciclo Existe", Toast.LENGTH_LONG).show();  
		        			}
	        				datasource.close();	
	                	dialog.dismiss();
	                	}
	                	// Reloads the list in every case, including after blank input, when
	                	// nothing was written.
	                	onStart();
	                }
	            });	            	
	            Button btn_cancel = (Button)dialog.findViewById(R.id.btnCancel_ciclo);
	            btn_cancel.setOnClickListener(new Button.OnClickListener() {
	                public void onClick(View v) {
	                	dialog.dismiss();
	                }
	            });	     	            
	            dialog.show();
			break;

		
		
		}		
	}
	/**
	 * Row adapter; datos is the same list handed to the superclass, so it must be an ArrayList or the
	 * cast fails.
	 */
	public class CiclosAdapter extends ArrayAdapter<CicloDTO> {
		public ArrayList<CicloDTO> datos ;
		
		public CiclosAdapter(Context context, int resource,
				int textViewResourceId, List<CicloDTO> objects) {
			super(context, resource, textViewResourceId, objects);
			datos = (ArrayList<CicloDTO>) objects;
			
		}

		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A recycled row view is reused and only new rows are inflated; every listener below
			// is set again so the row acts on its current position.
			if(v==null){
				LayoutInflater vi= (LayoutInflater) CiclosGuardActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v=vi.inflate(R.layout.ciclo_item, null);
			}
			// position is final so the listeners below can capture it; they read datos again when
			// clicked rather than using this snapshot.
			final CicloDTO ciclo= datos.get(position);
			if(ciclo!=null){
				final TextView txt_nombre=(TextView)v.findViewById(R.id.txt_cicloitem);
				final Button btn_ex = (Button)v.findViewById(R.id.btn_compuertaitemci);
				if(txt_nombre!=null){
					txt_nombre.setText(ciclo.getCiclo());
					// The delete button's listener is set only when the name view is found in the
					// row layout.
					btn_ex.setOnClickListener(new OnClickListener() {					
						@Override
						public void onClick(View v) {
							dialog1 = new Dialog(CiclosGuardActivity.this);
				            dialog1.setContentView(R.layout.dialog_eliminacion);
				            dialog1.setTitle("Esta Seguro que desea eliminar ?");	            
				            Button buttonSave = (Button)dialog1.findViewById(R.id.btnSave_eliminacion);
				            buttonSave.setOnClickListener(new Button.OnClickListener() {
				                public void onClick(View v) {
				                	// Borra las evaluaciones y los cursos del ciclo antes del ciclo mismo
				                	CursoDataSource cursodatasource = new CursoDataSource(getApplication());
				            		cursodatasource.open();
				            		// Courses are read by the cycle's code before anything is
				            		// deleted, because the evaluation and course deletions below
				            		// need their codes.
				            		cursos = cursodatasource.ObtenerCursosxCiclo(datos.get(position).getCodigo());
				            		cursodatasource.close();
				            		
				            		// Both branches end by deleting the cycle the same way; an
				            		// empty course list only skips the evaluation and course
				            		// passes.
				            		if(cursos.size()>0){
				            			
				            			EvalDataSource evaldatasource=new EvalDataSource(getApplication());
				            			evaldatasource.open();
				            			for(CursoDTO i : cursos){
				            				evaldatasource.Borrar_Evaluaciones(i.getCodigo());
				            			}
				            			evaldatasource.close();				            			
				            			
				            			CursoDataSource cursodatasource2= new CursoDataSource(getApplication());
				            			cursodatasource2.open();
				            			for(CursoDTO i:cursos){
				            				cursodatasource2.Borrar_Curso(i.getCodigo());
				            			}
				            			cursodatasource2.close();
				            			
				            			CicloDataSource ciclodatasource=new CicloDataSource(getApplication());
					            		ciclodatasource.open();
					                	ciclodatasource.Borrar_Ciclo(datos.get(position).getCodigo());
					                	ciclodatasource.close();
				            		}else{				            			
				            			CicloDataSource ciclodatasource=new CicloDataSource(getApplication());
					            		ciclodatasource.open();
					                	ciclodatasource.Borrar_Ciclo(datos.get(position).getCodigo());
					                	ciclodatasource.close();
				            		}				            			

				                	dialog1.dismiss();
				                	// Reloads from storage so the deleted row disappears and the
				                	// empty-state message updates.
				                	onStart();
				                }
				            });	            	
				            Button btn_cancel = (Button)dialog1.findViewById(R.id.btnCancel_eliminacion);
				            btn_cancel.setOnClickListener(new Button.OnClickListener() {
				                public void onClick(View v) {
				                	dialog1.dismiss();
				                }
				            });	     	            
				            dialog1.show();
							
						}
					});
				
				}
				// Tapping a row opens the courses screen and passes the cycle's code as cod_ciclo.
				v.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View v) {						
						Intent intent = new Intent(getApplication(),CursosActivity.class);
						intent.putExtra("cod_ciclo", datos.get(position).getCodigo());
						startActivity(intent);
						
					}
				});	
				
				// A long press opens the add dialog's layout in rename mode; returning true
				// consumes the press so the tap handler above does not also fire.
				v.setOnLongClickListener(new OnLongClickListener() {
					
					@Override
					public boolean onLongClick(View v) {
						dialog = new Dialog(CiclosGuardActivity.this);
	 		            dialog.setContentView(R.layout.dialog_agregarciclo);
	 		            dialog.setTitle("Modificar Ciclo");	            
	 		            EditText txt_ciclo=(EditText)dialog.findViewById(R.id.txt_ciclo);	        	   
	                	// The field starts with the current name, so saving it unchanged finds
	                	// this same cycle by name and passes the code check.
	                	txt_ciclo.setText(datos.get(position).getCiclo());
	 		            Button buttonSave = (Button)dialog.findViewById(R.id.btnSave_ciclo);
	 		            buttonSave.setOnClickListener(new Button.OnClickListener() {
	 		                public void onClick(View v) {
	 		                	EditText txt_ciclo=(EditText)dialog.findViewById(R.id.txt_ciclo);	        	   
	 		                	String ciclo = txt_ciclo.getText().toString().trim();
	 		                	if(ciclo.length()<=0){
	 		                		Toast.makeText(getBaseContext(), "Ingrese ciclo . ", Toast.LENGTH_SHORT).show();
	 		                	}else{	                	
	 		        				datasource= new CicloDataSource(getApplicationContext());
	 		        				datasource.open();
	 		        				// Renames by code, so the cycle keeps its courses and
	 		        				// evaluations. Another cycle's name is refused, as when adding.
	 		        				CicloDTO ciclox = datasource.Obtiene_ciclo(ciclo);
	 		        				if(ciclox==null || ciclox.getCodigo()==datos.get(position).getCodigo()){
	 		        				datasource.Update_Ciclo(datos.get(position).getCodigo(), ciclo);
	 		        				}else{
	 		        					Toast.makeText(getApplication(), "Ciclo Existe", Toast.LENGTH_LONG).show();
	 		        				}
	 		        				datasource.close();
	 		                	dialog.dismiss();
	 		                	}
	 		                	// As with adding, the list reloads even when blank input kept the
	 		                	// dialog open.
	 		                	onStart();
	 		                }
	 		            });	            	
	 		            Button btn_cancel = (Button)dialog.findViewById(R.id.btnCancel_ciclo);
	 		            btn_cancel.setOnClickListener(new Button.OnClickListener() {
	 		                public void onClick(View v) {
	 		                	dialog.dismiss();
	 		                }
	 		            });	     	            
		                dialog.show();
						return true;
					}
				});
				}
			// A null cycle entry is returned without new text or listeners being set.
			return v;
		}

	
	}
}
