/*
 * Checks the saved-cycles screen reached from Home. It covers adding a cycle with the profile's
 * minimum grade, opening a cycle's courses, refusing bad names, renaming, and deleting a cycle
 * together with its courses and their evaluations. The ciclo helper reads a stored cycle back by
 * name through CicloDataSource.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.selleren.localdata.CicloDataSource;
import com.selleren.localdata.CursoDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The saved cycles. */
@RunWith(RobolectricTestRunner.class)
public class CiclosGuardActivityTest {

	@Test
	public void addsACycleWithTheMinimumGradeAndOpensItsCourses() {
		CiclosGuardActivity ciclos = App.ciclos("11.5");
		assertEquals("UNI", ciclos.txt_titulo_univ.getText().toString());
		assertEquals("Sistemas", ciclos.txt_titulo_carr.getText().toString());
		assertEquals("No existen ciclos", ciclos.txt_cicloregistrados.getText().toString());

		App.addCiclo(ciclos, "2026-I");
		assertEquals(1, App.rows(ciclos));
		assertEquals("", ciclos.txt_cicloregistrados.getText().toString());
		assertEquals("2026-I", App.text(ciclos, 0, R.id.txt_cicloitem));
		// The minimum grade typed on Home is stored with the new cycle.
		assertEquals(11.5f, ciclo("2026-I").getNota_minima(), 0);

		App.row(ciclos, 0).performClick();
		Intent intent = shadowOf(ciclos).getNextStartedActivity();
		assertEquals(CursosActivity.class.getName(), intent.getComponent().getClassName());
		// The default of -1 makes a missing extra fail the comparison instead of matching by
		// chance.
		assertEquals(ciclo("2026-I").getCodigo(), intent.getIntExtra("cod_ciclo", -1));
	}

	@Test
	public void refusesABlankOrRepeatedNameAndRenamesOnLongPress() {
		CiclosGuardActivity ciclos = App.ciclos("11");
		// A name made only of spaces counts as blank.
		App.addCiclo(ciclos, "  ");
		assertEquals("Ingrese ciclo . ", ShadowToast.getTextOfLatestToast());
		App.addCiclo(ciclos, "2026-I");
		App.addCiclo(ciclos, "2026-I");
		assertEquals("Ciclo Existe", ShadowToast.getTextOfLatestToast());
		assertEquals(1, App.rows(ciclos));

		App.row(ciclos, 0).performLongClick();
		// A long press opens the dialog already filled with the current name.
		assertEquals("2026-I", ((TextView) App.dialog().findViewById(R.id.txt_ciclo)).getText().toString());
		App.fill(R.id.btnSave_ciclo, R.id.txt_ciclo, "2026-II");
		assertEquals("2026-II", App.text(ciclos, 0, R.id.txt_cicloitem));
	}

	@Test
	public void deletesTheCycleWithItsCoursesAndEvaluations() {
		CalificaiconActivity calificacion = App.calificacion("11", "Fisica", "4");
		App.addEval(calificacion, "Parcial", "30", "12");
		int cicloCodigo = calificacion.codigo_ciclo;
		int cursoCodigo = calificacion.cursodto.getCodigo();

		// Opens a second, fresh cycle list. Its row 0 is the cycle built above, which is the only
		// cycle in this test.
		CiclosGuardActivity ciclos = App.ciclos("11");
		App.row(ciclos, 0).findViewById(R.id.btn_compuertaitemci).performClick();
		App.confirmDelete();

		assertEquals(0, App.rows(ciclos));
		assertEquals("No existen ciclos", ciclos.txt_cicloregistrados.getText().toString());
		CursoDataSource cursosDb = new CursoDataSource(RuntimeEnvironment.getApplication());
		cursosDb.open();
		// Deleting the cycle also removed its course, and the check after this one shows the
		// course's evaluation went too.
		assertEquals(0, cursosDb.ObtenerCursosxCiclo(cicloCodigo).size());
		cursosDb.close();
		assertEquals(0, App.evaluaciones(cursoCodigo));
	}

	static com.selleren.beans.CicloDTO ciclo(String nombre) {
		CicloDataSource db = new CicloDataSource(RuntimeEnvironment.getApplication());
		db.open();
		com.selleren.beans.CicloDTO ciclo = db.Obtiene_ciclo(nombre);
		db.close();
		return ciclo;
	}
}
