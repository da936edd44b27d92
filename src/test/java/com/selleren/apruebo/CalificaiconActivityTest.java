/*
 * Grades the courses of a fresh cycle through CalificaiconActivity and checks both what the screen
 * shows and what it stores in tb_curso. Each test builds its own cycle through App.calificacion.
 * curso reads the stored course back through CursoDataSource to check the saved grade texts.
 * abiertas counts the databases open at a given moment, which shows that an edit leaves no extra
 * one open.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.selleren.beans.CursoDTO;
import com.selleren.localdata.CursoDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Grading a cycle's courses. */
@RunWith(RobolectricTestRunner.class)
public class CalificaiconActivityTest {

	@Test
	public void showsTheAverageAndWhatIsStillNeededAndStoresIt() {
		CalificaiconActivity calificacion = App.calificacion("10.5", "Fisica", "4");
		App.addEval(calificacion, "Parcial", "60", "12");
		assertEquals("Agregar Evaluaci\u00f3n", App.dialog().getWindow().getAttributes().getTitle().toString());

		assertEquals("Parcial", App.text(calificacion, 0, R.id.lbl_tipo_item));
		assertEquals("60.0", App.text(calificacion, 0, R.id.lbl_peso_item));
		assertEquals("12.0", App.text(calificacion, 0, R.id.lbl_nota_item));
		assertEquals("12 Al 60%", calificacion.lblnotaactual.getText().toString());
		// With a minimum of 10.5 and a 12 at 60%, the student has earned 12 × 0.6 = 7.2 points.
		// That leaves 10.5 − 7.2 = 3.3 points still needed, which is 3.3 / 0.4 = 8.25 on the
		// remaining 40%.
		assertEquals("Nota = 8.25\nPuntos = 3.3", calificacion.lblCuantoFalta.getText().toString());
		CursoDTO curso = curso(calificacion.codigo_ciclo, 0);
		// The stored grade is followed by space padding, the same shape as the tb_curso default,
		// so only its start is compared.
		assertTrue(curso.getNot_act().startsWith("12    "));
		assertEquals("8.25", curso.getFalta());
		assertEquals("3.3", curso.getPuntos());

		calificacion.btn_sig_calif.performClick();
		App.next(calificacion, PromediosActivity.class);
	}

	@Test
	public void keepsUngradedWeightBlankAndWithinOneHundred() {
		CalificaiconActivity calificacion = App.calificacion("10.5", "Fisica", "4");
		App.addEval(calificacion, "Final", "60", "");
		assertEquals("", App.text(calificacion, 0, R.id.lbl_nota_item));
		// An ungraded evaluation adds neither grade nor weight to the current grade, yet its 60%
		// still counts against the 100% limit checked next.
		assertEquals("0 Al 0%", calificacion.lblnotaactual.getText().toString());

		App.addEval(calificacion, "Parcial", "50", "14");
		assertEquals("Excedio el total de 100% de peso", ShadowToast.getTextOfLatestToast());
		// The 40% would fit, since 60 + 40 = 100, so this refusal comes from the blank type.
		App.addEval(calificacion, "", "40", "14");
		assertEquals("Datos Incorrectos", ShadowToast.getTextOfLatestToast());
		assertEquals(1, App.rows(calificacion));
	}

	@Test
	public void decidesPassOrFailAndUpdatesOnEdit() {
		CalificaiconActivity calificacion = App.calificacion("10.5", "Fisica", "4");
		App.addEval(calificacion, "Parcial", "90", "20");
		// A 20 at 90% gives 18 points, which is above 10.5.
		assertEquals("Aprobado!", calificacion.lblCuantoFalta.getText().toString());

		int abiertas = abiertas();
		edit(calificacion, "90", "0");
		// A grade of 0 at 90% leaves all 10.5 points to come from the last 10%.
		assertEquals("Desaprobado", calificacion.lblCuantoFalta.getText().toString());
		assertEquals(abiertas, abiertas());

		edit(calificacion, "100", "15");
		assertEquals("Aprobado!", calificacion.lblCuantoFalta.getText().toString());
		// At 100% no weight is left, so 15 passes and 10 fails outright, and the stored falta
		// becomes the verdict instead of a number.
		edit(calificacion, "100", "10");
		assertEquals("Desaprobado", calificacion.lblCuantoFalta.getText().toString());
		assertEquals("Desaprobado", curso(calificacion.codigo_ciclo, 0).getFalta());
	}

	@Test
	public void movesBetweenCoursesAndDeletesAnEvaluation() {
		CalificaiconActivity calificacion = App.calificacion("10.5", "Fisica", "4", "Quimica", "3");
		App.addEval(calificacion, "Parcial", "30", "12");

		calificacion.btn_sig_curso.performClick();
		assertEquals("Quimica", calificacion.lblcursos.getText().toString());
		assertEquals(0, App.rows(calificacion));
		calificacion.btn_sig_curso.performClick();
		// Pressing next on the last course stays on that course instead of wrapping around.
		assertEquals("Quimica", calificacion.lblcursos.getText().toString());
		calificacion.btn_atras_curso.performClick();
		assertEquals("Fisica", calificacion.lblcursos.getText().toString());
		// Going back lists Fisica's evaluation again.
		assertEquals(1, App.rows(calificacion));

		App.row(calificacion, 0).findViewById(R.id.btn_cerrar_evaluacion).performClick();
		App.confirmDelete();
		assertEquals(0, App.rows(calificacion));
	}

	static void edit(CalificaiconActivity calificacion, String peso, String nota) {
		App.row(calificacion, 0).performLongClick();
		App.fill(R.id.btnSave_eva, R.id.txt_peso, peso, R.id.txt_nota, nota);
	}

	/** Databases that are open now. */
	static int abiertas() {
		// getActiveDatabases is not public, so it is called through reflection. The size of its
		// result is the number of databases open at that moment.
		List<?> abiertas = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
		return abiertas.size();
	}

	/**
	 * Opens and closes its own CursoDataSource, and position follows the order of the list
	 * returned for the cycle.
	 */
	static CursoDTO curso(int ciclo, int position) {
		CursoDataSource db = new CursoDataSource(RuntimeEnvironment.getApplication());
		db.open();
		CursoDTO curso = db.ObtenerCursosxCiclo(ciclo).get(position);
		db.close();
		return curso;
	}
}
