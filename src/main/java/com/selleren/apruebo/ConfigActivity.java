/*
 * Settings screen where three seek bars choose a title image, a bar colour and a motif colour, and
 * five buttons choose a background motif. Each choice is stored as an int in the "MisPreferencias"
 * shared preferences. Each bar saves its position on every change. Releasing a bar calls onStart,
 * which rereads all four stored values and repaints the preview views from them. The restore
 * button writes the defaults and then runs onStart the same way, so onStart depends on the views
 * found in onCreate.
 */
package com.selleren.apruebo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * The activity is its own click listener, so every motif button and the restore button end up in
 * onClick.
 */
public class ConfigActivity extends Activity implements OnClickListener {

	ImageView lblTitulo;
	SeekBar seekTitulos, seekBarras, seekMotivos;
	RelativeLayout Barraconfig, MotivoConf_color;
	/**
	 * Last progress seen by each bar; each is set only in its own listener just before being
	 * stored, and nothing else reads them.
	 */
	int valorTitulo;
	int valorBarras;
	int colorMotivo;

	ImageView img_config;
	Button btn_restaurar, motivo1, motivo2, motivo3, motivo4, motivo5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.configuracion);

		// Starting positions come from the same preferences; when nothing is stored, 75, 41 and 10
		// are used, the same values the restore button writes.
		SharedPreferences prefs = getSharedPreferences("MisPreferencias",
				Context.MODE_PRIVATE);
		int Valor_Titulo = prefs.getInt("valor_titulo", 75);
		int Valor_Barras = prefs.getInt("valor_barras", 41);
		int Color_Motivo = prefs.getInt("color_motivo", 10);

		lblTitulo = (ImageView) findViewById(R.id.tit_config);
		Barraconfig = (RelativeLayout) findViewById(R.id.barra_config);
		MotivoConf_color = (RelativeLayout) findViewById(R.id.motivo_config);
		img_config = (ImageView) findViewById(R.id.img_fondo_config);

		motivo1 = (Button) findViewById(R.id.img_fondoconf1);
		motivo1.setOnClickListener(this);
		motivo2 = (Button) findViewById(R.id.img_fondoconf2);
		motivo2.setOnClickListener(this);
		motivo3 = (Button) findViewById(R.id.img_fondoconf3);
		motivo3.setOnClickListener(this);
		motivo4 = (Button) findViewById(R.id.img_fondoconf4);
		motivo4.setOnClickListener(this);
		motivo5 = (Button) findViewById(R.id.img_fondoconf5);
		motivo5.setOnClickListener(this);

		btn_restaurar = (Button) findViewById(R.id.btn_restaurar);
		btn_restaurar.setOnClickListener(this);

		seekTitulos = (SeekBar) findViewById(R.id.seekBarTitulos);
		seekBarras = (SeekBar) findViewById(R.id.seekBarBarras);
		seekMotivos = (SeekBar) findViewById(R.id.seekBarMotivo);

		// Progress is set before any listener is attached, so these first calls write nothing back
		// to preferences.
		seekTitulos.setProgress(Valor_Titulo);
		seekBarras.setProgress(Valor_Barras);
		seekMotivos.setProgress(Color_Motivo);

		seekTitulos.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Releasing the bar calls onStart directly to refresh the preview; the value itself
			// was already saved by onProgressChanged.
			public void onStopTrackingTouch(SeekBar seekBar) {
				onStart();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			// Runs on user drags and also on setProgress calls from onStart, so the stored key
			// follows the bar position.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				valorTitulo = progress;

				SharedPreferences prefs = getSharedPreferences("MisPreferencias",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("valor_titulo", valorTitulo);
				editor.commit();
			}
		});

		seekBarras.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				onStart();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				valorBarras = progress;

				SharedPreferences prefs = getSharedPreferences("MisPreferencias",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("valor_barras", valorBarras);
				editor.commit();
			}
		});

		seekMotivos.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				onStart();
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				colorMotivo = progress;

				SharedPreferences prefs = getSharedPreferences("MisPreferencias",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("color_motivo", colorMotivo);
				editor.commit();
			}
		});
	}

	/**
	 * Reads the four stored values and applies them to the bars and preview views. Besides the
	 * lifecycle call, it runs after each bar release and after restore.
	 */
	protected void onStart() {
		super.onStart();
		int Valor_Titulo;
		int Valor_Barra;
		int Color_Motivo;
		int valor_motivo;

		SharedPreferences prefs = getSharedPreferences("MisPreferencias",
				Context.MODE_PRIVATE);
		Valor_Titulo = prefs.getInt("valor_titulo", 75);
		// The fallback here is 40 while onCreate uses 41; both fall in the 36 to 45 band, so the
		// bar colour is color4 either way.
		Valor_Barra = prefs.getInt("valor_barras", 40);
		Color_Motivo = prefs.getInt("color_motivo", 10);
		valor_motivo = prefs.getInt("valor_motivo", 1);

		// When a position actually changes, these calls fire the listeners attached in onCreate,
		// which store the same value again.
		seekTitulos.setProgress(Valor_Titulo);
		seekBarras.setProgress(Valor_Barra);
		seekMotivos.setProgress(Color_Motivo);

		// Each earlier branch already takes its upper bound, so the bands are effectively 0–12,
		// 13–21, 22–35, 36–45, 46–56, 57–69, 70–81 and 82–88. Anything above 88 or below 0 falls
		// to the last case. For example, the default 75 selects conf7.
		if (Valor_Titulo >= 0 && Valor_Titulo <= 12) {
			lblTitulo.setBackgroundResource(R.drawable.conf1);
		} else if (Valor_Titulo > 11 && Valor_Titulo <= 21) {
			lblTitulo.setBackgroundResource(R.drawable.conf2);
		} else if (Valor_Titulo > 21 && Valor_Titulo <= 35) {
			lblTitulo.setBackgroundResource(R.drawable.conf3);
		} else if (Valor_Titulo > 35 && Valor_Titulo <= 45) {
			lblTitulo.setBackgroundResource(R.drawable.conf4);
		} else if (Valor_Titulo > 45 && Valor_Titulo <= 56) {
			lblTitulo.setBackgroundResource(R.drawable.conf5);
		} else if (Valor_Titulo > 56 && Valor_Titulo <= 69) {
			lblTitulo.setBackgroundResource(R.drawable.conf6);
		} else if (Valor_Titulo > 69 && Valor_Titulo <= 81) {
			lblTitulo.setBackgroundResource(R.drawable.conf7);
		} else if (Valor_Titulo > 81 && Valor_Titulo <= 88) {
			lblTitulo.setBackgroundResource(R.drawable.conf8);
		} else {
			lblTitulo.setBackgroundResource(R.drawable.conf9);
		}

		// Same bands as the title; the default 10 lands in 0 to 12 and picks colormotivo1.
		if (Color_Motivo >= 0 && Color_Motivo <= 12) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo1);
		} else if (Color_Motivo > 11 && Color_Motivo <= 21) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo2);
		} else if (Color_Motivo > 21 && Color_Motivo <= 35) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo3);
		} else if (Color_Motivo > 35 && Color_Motivo <= 45) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo4);
		} else if (Color_Motivo > 45 && Color_Motivo <= 56) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo5);
		} else if (Color_Motivo > 56 && Color_Motivo <= 69) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo6);
		} else if (Color_Motivo > 69 && Color_Motivo <= 81) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo7);
		} else if (Color_Motivo > 81 && Color_Motivo <= 88) {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo8);
		} else {
			MotivoConf_color.setBackgroundResource(R.color.colormotivo9);
		}

		// Same bands again, but the last two map to white and black rather than numbered colours.
		if (Valor_Barra >= 0 && Valor_Barra <= 12) {
			Barraconfig.setBackgroundResource(R.color.color1);
		} else if (Valor_Barra > 11 && Valor_Barra <= 21) {
			Barraconfig.setBackgroundResource(R.color.color2);
		} else if (Valor_Barra > 21 && Valor_Barra <= 35) {
			Barraconfig.setBackgroundResource(R.color.color3);
		} else if (Valor_Barra > 35 && Valor_Barra <= 45) {
			Barraconfig.setBackgroundResource(R.color.color4);
		} else if (Valor_Barra > 45 && Valor_Barra <= 56) {
			Barraconfig.setBackgroundResource(R.color.color5);
		} else if (Valor_Barra > 56 && Valor_Barra <= 69) {
			Barraconfig.setBackgroundResource(R.color.color6);
		} else if (Valor_Barra > 69 && Valor_Barra <= 81) {
			Barraconfig.setBackgroundResource(R.color.color7);
		} else if (Valor_Barra > 81 && Valor_Barra <= 88) {
			Barraconfig.setBackgroundResource(R.color.white);
		} else {
			Barraconfig.setBackgroundResource(R.color.black);
		}

		// Motif numbers 1 to 4 pick their own drawable; 5 and any other stored number use
		// fondo_moti5, and a missing key counts as 1.
		if (valor_motivo == 1) {
			img_config.setBackgroundResource(R.drawable.fondo_moti1);
		} else if (valor_motivo == 2) {
			img_config.setBackgroundResource(R.drawable.fondo_moti2);
		} else if (valor_motivo == 3) {
			img_config.setBackgroundResource(R.drawable.fondo_moti3);
		} else if (valor_motivo == 4) {
			img_config.setBackgroundResource(R.drawable.fondo_mati4);
		} else {
			img_config.setBackgroundResource(R.drawable.fondo_moti5);
		}

	}

	/**
	 * Motif buttons store their number under valor_motivo and set the preview image themselves
	 * instead of going through onStart, so the bars are left untouched.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.img_fondoconf1:
			SharedPreferences prefs = getSharedPreferences("MisPreferencias",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("valor_motivo", 1);
			editor.commit();
			img_config.setBackgroundResource(R.drawable.fondo_moti1);
			break;

		case R.id.img_fondoconf2:
			SharedPreferences prefs2 = getSharedPreferences("MisPreferencias",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor2 = prefs2.edit();
			editor2.putInt("valor_motivo", 2);
			editor2.commit();
			img_config.setBackgroundResource(R.drawable.fondo_moti2);
			break;

		case R.id.img_fondoconf3:
			SharedPreferences prefs3 = getSharedPreferences("MisPreferencias",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor3 = prefs3.edit();
			editor3.putInt("valor_motivo", 3);
			editor3.commit();
			img_config.setBackgroundResource(R.drawable.fondo_moti3);
			break;

		// Case order does not affect the switch; button 5 is simply listed before 4.
		case R.id.img_fondoconf5:
			SharedPreferences prefs5 = getSharedPreferences("MisPreferencias",
			Context.MODE_PRIVATE);
			SharedPreferences.Editor editor5 = prefs5.edit();
			editor5.putInt("valor_motivo", 5);
			editor5.commit();
			img_config.setBackgroundResource(R.drawable.fondo_moti5);
			break;

		case R.id.img_fondoconf4:
			SharedPreferences prefs4 = getSharedPreferences("MisPreferencias",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor4 = prefs4.edit();
			editor4.putInt("valor_motivo", 4);
			editor4.commit();
			img_config.setBackgroundResource(R.drawable.fondo_mati4);
			break;

		// Writes the same defaults onCreate reads with, then onStart moves all three bars and
		// repaints every preview view from them.
		case R.id.btn_restaurar:

			System.out.println("RESTAURAR");
			SharedPreferences prefs_r = getSharedPreferences("MisPreferencias",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor_r = prefs_r.edit();
			editor_r.putInt("valor_motivo", 1);
			editor_r.putInt("valor_titulo", 75);
			editor_r.putInt("valor_barras", 41);
			editor_r.putInt("color_motivo", 10);
			// commit writes synchronously, so onStart reads the restored values right after.
			editor_r.commit();

			onStart();

			break;

		default:
			break;
		}
	}

}
