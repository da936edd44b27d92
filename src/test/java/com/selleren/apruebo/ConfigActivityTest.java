/*
 * Sets the theme on the Configuración tab at index 3 and checks that each choice is stored in the
 * shared preferences right away. It also checks that the choice is drawn on the preview and on the
 * Home, Gráfico and cycle screens. Backgrounds are compared either by the drawable resource they
 * came from or by their plain color. Restaurar then brings back the default values.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme chosen on the Configuración tab, saved at once and shown on every screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	@Test
	public void savesAndPreviewsTheThemeThatTheOtherScreensShow() {
		PrimerActivity primer = App.start();
		ConfigActivity config = App.tab(primer, 3);
		// Each slide stores its value when the touch ends. Progress values 5, 50 and 90 are
		// expected to give conf1, color5 and colormotivo9.
		slide(config.seekTitulos, 5);
		slide(config.seekBarras, 50);
		slide(config.seekMotivos, 90);
		config.motivo3.performClick();
		assertEquals(5, HomeActivityTest.prefs().getInt("valor_titulo", -1));
		assertEquals(3, HomeActivityTest.prefs().getInt("valor_motivo", -1));
		assertEquals(R.drawable.conf1, drawable(config.lblTitulo));
		assertEquals(color(R.color.color5), color(config.Barraconfig));
		assertEquals(color(R.color.colormotivo9), color(config.MotivoConf_color));
		assertEquals(R.drawable.fondo_moti3, drawable(config.img_config));

		// The other screens show the same stored choice.
		HomeActivity home = App.tab(primer, 0);
		assertEquals(color(R.color.colormotivo9), color(home.motivo_home));
		assertEquals(R.drawable.fondo_moti3, drawable(home.img_fondo));
		GraficoActivity grafico = App.tab(primer, 1);
		assertEquals(R.drawable.gra1, drawable(grafico.lblTitulo));
		assertEquals(color(R.color.color5), color(grafico.Barragrafica));
		CiclosGuardActivity ciclos = App.ciclos("11");
		assertEquals(R.drawable.cicl1, drawable(ciclos.lblTitulo));
		assertEquals(color(R.color.color5), color(ciclos.Barra_ciclo));

		config = App.tab(primer, 3);
		config.btn_restaurar.performClick();
		assertEquals(75, config.seekTitulos.getProgress());
		assertEquals(41, HomeActivityTest.prefs().getInt("valor_barras", -1));
		assertEquals(R.drawable.conf7, drawable(config.lblTitulo));
		assertEquals(R.drawable.fondo_moti1, drawable(config.img_config));
	}

	/** Moves a seek bar as a drag does: progress, then the end of the touch. */
	static void slide(SeekBar bar, int progress) {
		bar.setProgress(progress);
		// setProgress alone does not end a touch, so onStopTrackingTouch is called the way the end
		// of a drag would call it.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	static int drawable(View view) {
		// Compares the resource id a background was loaded from, so it works only for backgrounds
		// loaded from a resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int color(View view) {
		// Throws ClassCastException unless the background is a plain ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static int color(int id) {
		return org.robolectric.RuntimeEnvironment.getApplication().getColor(id);
	}
}
