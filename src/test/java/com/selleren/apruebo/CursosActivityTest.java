/*
 * Works the course list of one new cycle: adding courses, totalling credits, editing, deleting a
 * course with its evaluations, and handing the courses to grading. The same CursosActivity stays
 * in use after grading is opened from it, so deletes and totals are checked on the screen that
 * started grading.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.selleren.beans.CursoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The courses of a cycle. */
@RunWith(RobolectricTestRunner.class)
public class CursosActivityTest {

	@Test
	public void addsCoursesSumsTheirCreditsAndHandsThemToGrading() {
		CursosActivity cursos = App.cursos("11");
		// The typed 11 is shown as a float, 11.0.
		assertEquals("11.0", cursos.lblnotaminia.getText().toString());
		assertEquals("0", cursos.lblcreditos.getText().toString());

		App.addCurso(cursos, "Fisica", "4");
		App.addCurso(cursos, "Quimica", "3.5");
		// The total is 4 + 3.5 = 7.5. With no courses the total shows 0, not 0.0.
		assertEquals("7.5", cursos.lblcreditos.getText().toString());
		assertEquals(2, App.rows(cursos));
		assertEquals("Quimica", App.text(cursos, 1, R.id.txt_nombre_item));
		assertEquals("3.5", App.text(cursos, 1, R.id.txt_cred_item));

		CalificaiconActivity calificacion = App.calificacion(cursos);
		@SuppressWarnings("unchecked")
		ArrayList<CursoDTO> lista = (ArrayList<CursoDTO>) calificacion.getIntent().getSerializableExtra("lista_cursos");
		assertEquals(2, lista.size());
		assertEquals("Fisica", calificacion.lblcursos.getText().toString());
	}

	@Test
	public void refusesEmptyDataCreditsOfTenAndGradingWithoutCourses() {
		CursosActivity cursos = App.cursos("11");
		App.addCurso(cursos, "", "4");
		assertEquals("Datos Incorrecto", ShadowToast.getTextOfLatestToast());
		App.addCurso(cursos, "Fisica", "10");
		// Ten credits is refused by leaving the dialog open with no row added.
		assertTrue(App.dialog().isShowing());
		assertEquals(0, App.rows(cursos));

		cursos.btn_sig_cursos.performClick();
		assertEquals("No existen cursos", ShadowToast.getTextOfLatestToast());
		// Null means no screen was started.
		assertNull(shadowOf(cursos).getNextStartedActivity());
	}

	@Test
	public void editsOnLongPressAndDeletesWithTheEvaluations() {
		CursosActivity cursos = App.cursos("11");
		App.addCurso(cursos, "Fisica", "4");
		App.row(cursos, 0).performLongClick();
		// The stored credits come back formatted as a float, 4.0.
		assertEquals("4.0", ((TextView) App.dialog().findViewById(R.id.txt_creditos)).getText().toString());
		App.fill(R.id.btnSave, R.id.txt_curso, "Fisica I", R.id.txt_creditos, "5");
		assertEquals("Fisica I", App.text(cursos, 0, R.id.txt_nombre_item));
		assertEquals("5.0", cursos.lblcreditos.getText().toString());

		CalificaiconActivity calificacion = App.calificacion(cursos);
		App.addEval(calificacion, "Parcial", "30", "12");
		int codigo = calificacion.cursodto.getCodigo();

		// The course is deleted from the course list even though grading was opened from that list
		// after the edit.
		App.row(cursos, 0).findViewById(R.id.btn_borrar).performClick();
		App.confirmDelete();
		assertEquals(0, App.rows(cursos));
		assertEquals("0", cursos.lblcreditos.getText().toString());
		// The course's evaluation was removed with it.
		assertEquals(0, App.evaluaciones(codigo));
	}
}
