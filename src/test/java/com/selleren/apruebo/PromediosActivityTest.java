/*
 * Grades two of three courses and opens PromediosActivity. It checks the credit-weighted average,
 * each course's current grade, and the column of what is still needed in both spinner modes.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The credit-weighted average of a cycle and what each course still needs. */
@RunWith(RobolectricTestRunner.class)
public class PromediosActivityTest {

	@Test
	public void averagesByCreditsAndShowsPointsOrGradeStillNeeded() {
		CalificaiconActivity calificacion = App.calificacion("10.5", "Fisica", "4", "Quimica", "2", "Historia", "1");
		App.addEval(calificacion, "Parcial", "60", "12");
		calificacion.btn_sig_curso.performClick();
		App.addEval(calificacion, "Final", "100", "15");
		calificacion.btn_sig_calif.performClick();

		PromediosActivity promedios = App.next(calificacion, PromediosActivity.class);
		// Lets work queued on the main looper run before the labels are read.
		ShadowLooper.idleMainLooper();
		// (12 * 4 + 15 * 2 + 0 * 1) / 7, the never graded Historia counting as 0
		assertEquals("11.14", promedios.lblponderado.getText().toString());
		assertEquals("Fisica", App.text(promedios, 0, R.id.txt_nombrecur_itemco));
		assertEquals("12 al 60 %", App.text(promedios, 0, R.id.txt_notaact_itemco));
		assertEquals("3.3", App.text(promedios, 0, R.id.txt_falta_itemcom));
		// Historia was never graded, so it shows the tb_curso default grade.
		assertEquals("0 al 0 %", App.text(promedios, 2, R.id.txt_notaact_itemco));

		promedios.spinner_promedios.setSelection(1);
		ShadowLooper.idleMainLooper();
		// Selection 1 switches the column from points (3.3) to the grade still needed (8.25).
		// Quimica, at 15 with all of its weight graded, shows Aprobado!.
		assertEquals("8.25", App.text(promedios, 0, R.id.txt_falta_itemcom));
		assertEquals("Aprobado!", App.text(promedios, 1, R.id.txt_falta_itemcom));
	}
}
