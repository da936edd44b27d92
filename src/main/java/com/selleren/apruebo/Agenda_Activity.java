/*
 * Shows the notes stored for one date in a list and lets the user add, edit and delete them
 * through dialogs. onCreate reads the date from the launching intent's "fecha" extra and applies
 * the background image and colour saved in the shared preferences. onStart then loads that date's
 * notes from AgendaDAO and installs a fresh AgendaAdapter. Every insert, update or delete opens a
 * new AgendaDAO, writes, closes it and calls onStart again, so the list is rebuilt from storage
 * rather than edited in place. The date string in fecha_cadena is the key that loading and
 * inserting share.
 */
package com.selleren.apruebo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selleren.beans.AgendaDTO;
import com.selleren.localdata.AgendaDAO;

import java.util.ArrayList;

/**
 * Esta clase es una actividad que muestra los estudios que tiene el usuariio pendientes, para un dia
 * seleccionado. Ademas de eso es posible modificar o agregar cualquier evento a un dia determinado.
 */
public class Agenda_Activity extends ListActivity implements View.OnClickListener {

    public ListView lista_agendas;
    /**
     * Date text taken from the intent. It stays null when the activity is started without extras,
     * and that null is then passed to the load and insert calls.
     */
    String fecha_cadena;
    /**
     * Replaced by a new AgendaDAO before each database operation and closed right after, so no
     * connection stays open between calls.
     */
    public AgendaDAO agendadatasource;
    public ArrayList<AgendaDTO> agendas;
    public Button btn_agregarNota;
    /**
     * dialog is shared by the add dialog and the long-press edit dialog, while dialog1 holds the
     * delete confirmation. The button listeners read these fields only when clicked, so they refer
     * to whichever dialog was created last.
     */
    private Dialog dialog, dialog1;
    RelativeLayout motivo_agenda;
    ImageView img_fondo;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detalle_agenda);
        motivo_agenda=(RelativeLayout)findViewById(R.id.motivo_agenda);
        img_fondo=(ImageView)findViewById(R.id.img_fondo);
        btn_agregarNota=(Button)findViewById(R.id.btn_agregarDetalle);
        btn_agregarNota.setOnClickListener(this);
        TextView titulo=(TextView)findViewById(R.id.tit_detalleAgenda);
        lista_agendas=getListView();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fecha_cadena = extras.getString("fecha");
            titulo.setText(fecha_cadena);
        }

        // Defaults apply when the keys were never saved: motivo 1 gives fondo_moti1, and colour 10
        // falls in the 0 to 12 range, giving colormotivo1.
        SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        int valor_motivo=prefs.getInt("valor_motivo",1);
        Cambiar_Motivo(valor_motivo);

        int Color_Motivo=prefs.getInt("color_motivo",10);
        Cambiar_color(Color_Motivo);



    }


    /**
     * Maps a colour value to one of nine colours by range, testing the ranges top to bottom so the
     * first match wins. 12 therefore lands in the first range, the second branch only sees 13 to
     * 21, and a value of 50 gives colormotivo5. Negative values and anything above 88 fall to
     * colormotivo9.
     */
    public void Cambiar_color(int Color_Motivo){
        if(Color_Motivo>=0&&Color_Motivo<=12){
            motivo_agenda.setBackgroundResource(R.color.colormotivo1);
        }else if(Color_Motivo>11&&Color_Motivo<=21){
            motivo_agenda.setBackgroundResource(R.color.colormotivo2);
        }else if(Color_Motivo>21&&Color_Motivo<=35){
            motivo_agenda.setBackgroundResource(R.color.colormotivo3);
        }else if(Color_Motivo>35&&Color_Motivo<=45){
            motivo_agenda.setBackgroundResource(R.color.colormotivo4);
        }else if(Color_Motivo>45&&Color_Motivo<=56){
            motivo_agenda.setBackgroundResource(R.color.colormotivo5);
        }else if(Color_Motivo>56&&Color_Motivo<=69){
            motivo_agenda.setBackgroundResource(R.color.colormotivo6);
        }else if(Color_Motivo>69&&Color_Motivo<=81){
            motivo_agenda.setBackgroundResource(R.color.colormotivo7);
        }else if(Color_Motivo>81&&Color_Motivo<=88){
            motivo_agenda.setBackgroundResource(R.color.colormotivo8);
        }else {
            motivo_agenda.setBackgroundResource(R.color.colormotivo9);
        }
    }


    /**
     * Values 1 to 4 each pick their own drawable; any other value, including 0 or a negative, gets
     * fondo_moti5.
     */
    public void Cambiar_Motivo(int valor_motivo){

        if(valor_motivo==1){
            img_fondo.setBackgroundResource(R.drawable.fondo_moti1);
        }else if(valor_motivo==2){
            img_fondo.setBackgroundResource(R.drawable.fondo_moti2);
        }else if(valor_motivo==3){
            img_fondo.setBackgroundResource(R.drawable.fondo_moti3);
        }else if(valor_motivo==4){
            img_fondo.setBackgroundResource(R.drawable.fondo_mati4);
        }else {
            img_fondo.setBackgroundResource(R.drawable.fondo_moti5);
        }


    }

    /**
     * metodo que actualiza la lista
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and is also called by hand after each edit, so the query uses the
        // current fecha_cadena and the list is reloaded from storage each time.
        agendadatasource=new AgendaDAO(this);
        agendadatasource.open();
        agendas=agendadatasource.DameAgenda(fecha_cadena);
        agendadatasource.close();
        // A new adapter is set rather than notifying the old one, because agendas has just been
        // reassigned to the list returned by DameAgenda.
        lista_agendas.setAdapter(new AgendaAdapter(this,R.layout.item_detalle,agendas));


    }

    /**
     * Evento onclick que abre dialog para ingersar una nota para un dia
     * @param v
     */

    @Override
    public void onClick(View v) {

        // Only the add button is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()){

            case R.id.btn_agregarDetalle:
                dialog=new Dialog(this);
                dialog.setContentView(R.layout.dialog_agregarnota);
                dialog.setTitle("Agregar Nota");
                Button buttonSave = (Button) dialog.findViewById(R.id.btnSave_agenda);
                buttonSave.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void onClick(View v) {
                        EditText txt_nota=(EditText)dialog.findViewById(R.id.txt_nota);
                        String nota=txt_nota.getText().toString();
                        // An empty note shows a toast and leaves the dialog open so the user can
                        // keep typing. Text made only of spaces is not empty and is inserted under
                        // the current date.
                        if(nota.equals("")){
                            Toast.makeText(Agenda_Activity.this,"Agregar nota",Toast.LENGTH_SHORT).show();
                        }else{
                            agendadatasource=new AgendaDAO(getApplicationContext());
                            agendadatasource.open();
                            agendadatasource.insertar_Nota(nota,fecha_cadena);
                            // The DAO is closed before onStart, which opens its own connection to
                            // reload the list.
                            agendadatasource.close();
                            dialog.dismiss();
                            onStart();
                        }

                    }
                });
                Button btn_cancel=(Button)dialog.findViewById(R.id.btnCancel_agenda);
                btn_cancel.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }

                });

                dialog.show();

                break;
        }
    }


    /**
     * Adapter utilizado para mostrar los estudios correspondientes al dia. En este se cumple la
     * funcion de borrar o modificar la nota. Esta lista solo aparecera cuando hayan notas en un
     * dia correspondiente.
     */
    private class AgendaAdapter extends ArrayAdapter<AgendaDTO>{
        ArrayList<AgendaDTO> datos;


        /**
         * datos is the same list handed to the superclass, so datos.get(position) matches the
         * row the adapter shows.
         */
        public AgendaAdapter(Context context, int textViewResourceId, ArrayList<AgendaDTO> items) {
            super(context, textViewResourceId, items);
            datos=items;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent){
            View v=convertView;

            // convertView is a row the ListView is recycling. A new row is inflated only when none
            // is offered, and the text and listeners below are set again for the row's current
            // position.
            if(v==null){
                LayoutInflater vi=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v=vi.inflate(R.layout.item_detalle,null);
            }

            AgendaDTO agenda=datos.get(position);
            // A null entry leaves the row without new text or listeners.
            if(agenda!=null){
                TextView detalle=(TextView)v.findViewById(R.id.txt_agenda_item);
                Button btn_borrar=(Button)v.findViewById(R.id.btn_borrarAgenda);

                detalle.setText(agenda.getDetalle());

                btn_borrar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Deletion asks for confirmation first; the id is read from datos only
                        // when the user confirms.
                        dialog1=new Dialog(Agenda_Activity.this);
                        dialog1.setContentView(R.layout.dialog_eliminacion);
                        dialog1.setTitle("\u00bfEst\u00e1 seguro que desea eliminar esto ?");
                        Button buttonSave = (Button) dialog1.findViewById(R.id.btnSave_eliminacion);
                        buttonSave.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                agendadatasource=new AgendaDAO(getApplication());
                                agendadatasource.open();
                                // position was captured when the row was bound. It still matches
                                // datos here because the onStart call right after replaces the
                                // adapter and every row is bound again.
                                agendadatasource.Borrar_Agenda(datos.get(position).getId());
                                agendadatasource.close();
                                onStart();
                                dialog1.dismiss();
                            }
                        });
                        Button btn_cancel=(Button)dialog1.findViewById(R.id.btnCancel_eliminacion);
                        btn_cancel.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                dialog1.dismiss();


                            }

                        });

                        dialog1.show();

                    }
                });

                // A long press opens the same note layout used for adding, filled with this note's
                // text, so the note can be edited in place.
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        dialog=new Dialog(Agenda_Activity.this);
                        dialog.setContentView(R.layout.dialog_agregarnota);
                        dialog.setTitle("Agregar Nota");
                        EditText txt_nota=(EditText)dialog.findViewById(R.id.txt_nota);
                        txt_nota.setText(datos.get(position).getDetalle());

                        Button buttonSave = (Button) dialog.findViewById(R.id.btnSave_agenda);
                        buttonSave.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                EditText txt_nota=(EditText)dialog.findViewById(R.id.txt_nota);
                                String nota=txt_nota.getText().toString();

                                // Unlike adding, there is no empty check here, so clearing the
                                // text saves an empty note. The note keeps its own date from
                                // getFecha rather than fecha_cadena.
                                agendadatasource=new AgendaDAO(getApplicationContext());
                                agendadatasource.open();
                                agendadatasource.Update_Nota(datos.get(position).getId(),nota,datos.get(position).getFecha());
                                agendadatasource.close();
                                dialog.dismiss();
                                onStart();

                            }
                        });
                        Button btn_cancel=(Button)dialog.findViewById(R.id.btnCancel_agenda);
                        btn_cancel.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        // Returning true consumes the long press so no normal click follows it.
                        return true;
                    }
                });
            }

            return v;
        }

    }
}
