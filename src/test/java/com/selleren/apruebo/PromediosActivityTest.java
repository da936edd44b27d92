package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J6: the credit-weighted average of a cycle and what each course still needs. */
@RunWith(RobolectricTestRunner.class)
public class PromediosActivityTest {

	@Test
	public void averagesByCreditsAndShowsPointsOrGradeStillNeeded() {
		CursosActivity cursos = App.cursos("10.5");
		App.addCurso(cursos, "Fisica", "4");
		App.addCurso(cursos, "Quimica", "2");
		App.addCurso(cursos, "Historia", "1");
		CalificaiconActivity calificacion = App.calificacion(cursos);
		App.addEval(calificacion, "Parcial", "60", "12");
		calificacion.btn_sig_curso.performClick();
		App.addEval(calificacion, "Final", "100", "15");
		calificacion.btn_sig_calif.performClick();

		PromediosActivity promedios = App.next(calificacion, PromediosActivity.class);
		ShadowLooper.idleMainLooper();
		// (12 * 4 + 15 * 2 + 0 * 1) / 7, the never graded Historia counting as 0
		assertEquals("11.14", promedios.lblponderado.getText().toString());
		assertEquals("Fisica", text(promedios, 0, R.id.txt_nombrecur_itemco));
		assertEquals("12 al 60 %", text(promedios, 0, R.id.txt_notaact_itemco));
		assertEquals("3.3", text(promedios, 0, R.id.txt_falta_itemcom));
		assertEquals("0 al 0 %", text(promedios, 2, R.id.txt_notaact_itemco));

		promedios.array.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("8.25", text(promedios, 0, R.id.txt_falta_itemcom));
		assertEquals("Aprobado!", text(promedios, 1, R.id.txt_falta_itemcom));
	}

	static String text(PromediosActivity promedios, int position, int id) {
		return ((TextView) App.row(promedios, position).findViewById(id)).getText().toString();
	}
}
