/*
 * Runs the app's data sources against a Robolectric application context, opening each one before
 * its calls and closing it after. One test stores a user and a dated note, then checks that only
 * the note's exact date is reported as having one. The other inserts two cycles, checks which one
 * is latest and which is listed first, then changes the first cycle's minimum grade through its
 * code.
 */
package com.selleren.localdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data calls that no screen makes, on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class DataSourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void storesAUserAndTellsWhetherADayHasNotes() {
		UsuarioDataSource usuarios = new UsuarioDataSource(context);
		usuarios.open();
		assertTrue(usuarios.insertar_Usuario("UNI", "Sistemas", 10.5));
		usuarios.close();

		AgendaDAO agenda = new AgendaDAO(context);
		agenda.open();
		agenda.insertar_Nota("Estudiar", "17/12/2026");
		assertTrue(agenda.existeFecha("17/12/2026"));
		assertFalse(agenda.existeFecha("18/12/2026"));
		agenda.close();
	}

	@Test
	public void changesTheMinimumAndFindsTheLatestCycle() {
		CicloDataSource ciclos = new CicloDataSource(context);
		ciclos.open();
		// Before any cycle is inserted in this test, the latest cycle comes back as null.
		assertNull(ciclos.Ultimo_ciclo());
		ciclos.insertar_Ciclo("2026-I", 10.5f);
		ciclos.insertar_Ciclo("2026-II", 11.5f);
		assertEquals("2026-II", ciclos.Ultimo_ciclo().getCiclo());
		assertEquals(11.5f, ciclos.Ultimo_ciclo().getNota_minima(), 0);
		assertEquals(10.5f, ciclos.Todos_Ciclo().get(0).getNota_minima(), 0);

		// The cycle's code is read back by its name, because Update_NotaMinima and
		// Obtiene_ciclo(int) both take the code.
		int codigo = ciclos.Obtiene_ciclo("2026-I").getCodigo();
		ciclos.Update_NotaMinima(codigo, 13);
		assertEquals(13f, ciclos.Obtiene_ciclo(codigo).getNota_minima(), 0);
		ciclos.close();
	}
}
