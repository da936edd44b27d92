/*
 * Test helpers that walk the app's screens as its user does, each building on the previous one.
 * start opens the tab host, ciclos fills Home and opens the cycle list, cursos adds a cycle and
 * opens its courses, and calificacion adds courses and opens grading. Each screen reached through
 * next is built from the intent the previous screen started, so its extras arrive exactly as the
 * app sent them. Rows written by one screen are seen by the screens opened after it within the
 * same test.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selleren.localdata.EvalDataSource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app the way its user does: from PrimerActivity through the screens that each one
 * starts.
 */
final class App {

	static PrimerActivity start() {
		return Robolectric.buildActivity(PrimerActivity.class).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T tab(PrimerActivity primer, int index) {
		primer.getTabHost().setCurrentTab(index);
		ShadowLooper.idleMainLooper();
		// Unchecked cast: the caller chooses T, and a wrong choice fails with ClassCastException
		// where the result is used. The looper is idled first so that work posted by the tab
		// switch runs before the current activity is read.
		return (T) primer.getCurrentActivity();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes the intent off the shadow's queue, so each call sees the next activity started. If
		// nothing was started, the intent is null and the call throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Fills the latest dialog's fields in order (id, text, id, text...) and presses save. */
	static void fill(int save, Object... fields) {
		Dialog dialog = dialog();
		// The fields are read in pairs, id then text. An odd count or a wrong type throws before
		// save is pressed.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		dialog.findViewById(save).performClick();
	}

	static void confirmDelete() {
		dialog().findViewById(R.id.btnSave_eliminacion).performClick();
	}

	static View row(ListActivity activity, int position) {
		ListView list = activity.getListView();
		// Builds a fresh row view with no recycled view and does not attach it to the list, so
		// clicks on it reach only the listeners the adapter set on that view.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(ListActivity activity, int position, int id) {
		return ((TextView) row(activity, position).findViewById(id)).getText().toString();
	}

	static int rows(ListActivity activity) {
		return activity.getListView().getAdapter().getCount();
	}

	static CiclosGuardActivity ciclos(String notaMinima) {
		// Home is the current tab of a freshly started app.
		HomeActivity home = (HomeActivity) start().getCurrentActivity();
		home.txt_universidad.setText("UNI");
		home.txt_carrera.setText("Sistemas");
		home.txt_notamin.setText(notaMinima);
		home.btn_cilguardados.performClick();
		return next(home, CiclosGuardActivity.class);
	}

	static void addCiclo(CiclosGuardActivity ciclos, String nombre) {
		ciclos.btn_agregarCiclo.performClick();
		fill(R.id.btnSave_ciclo, R.id.txt_ciclo, nombre);
	}

	/** A new cycle with the given minimum grade, opened from its row. */
	static CursosActivity cursos(String notaMinima) {
		CiclosGuardActivity ciclos = ciclos(notaMinima);
		// The cycle is always named 2026-I, so calling this twice in one test would repeat a name
		// that the cycles screen refuses.
		addCiclo(ciclos, "2026-I");
		row(ciclos, 0).performClick();
		return next(ciclos, CursosActivity.class);
	}

	static void addCurso(CursosActivity cursos, String nombre, String creditos) {
		cursos.btn_agregar_curso.performClick();
		fill(R.id.btnSave, R.id.txt_curso, nombre, R.id.txt_creditos, creditos);
	}

	static CalificaiconActivity calificacion(CursosActivity cursos) {
		cursos.btn_sig_cursos.performClick();
		return next(cursos, CalificaiconActivity.class);
	}

	/** A new cycle with these courses (name, credits, name, credits...), opened for grading. */
	static CalificaiconActivity calificacion(String notaMinima, String... nombresYCreditos) {
		CursosActivity cursos = cursos(notaMinima);
		for (int i = 0; i < nombresYCreditos.length; i += 2) {
			addCurso(cursos, nombresYCreditos[i], nombresYCreditos[i + 1]);
		}
		return calificacion(cursos);
	}

	static int evaluaciones(int curso) {
		EvalDataSource evals = new EvalDataSource(RuntimeEnvironment.getApplication());
		evals.open();
		int count = evals.Obtiene_Evaluaciones(curso).size();
		evals.close();
		return count;
	}

	static void addEval(CalificaiconActivity calificacion, String tipo, String peso, String nota) {
		calificacion.btn_agregar_evalucion.performClick();
		fill(R.id.btnSave_eva, R.id.txt_tipo_evalucion, tipo, R.id.txt_peso, peso, R.id.txt_nota, nota);
	}
}
