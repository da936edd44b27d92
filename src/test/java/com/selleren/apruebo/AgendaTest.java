/*
 * Drives the agenda from the Calendario tab at index 2. A tapped day opens Agenda_Activity for
 * that day. Each pick builds a fresh Agenda_Activity from the started intent, so a note listed
 * after a second pick was kept beyond the first screen.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;

import android.widget.CalendarView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Calendario tab opens a day's agenda of notes. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

	@Test
	public void aNoteFiledForADayIsListedWhenThatDayIsPickedAgain() {
		CalendarioActivity2 calendario = App.tab(App.start(), 2);
		Agenda_Activity agenda = pick(calendario, 17);
		assertEquals("17/12/2026", ((TextView) agenda.findViewById(R.id.tit_detalleAgenda)).getText().toString());
		assertEquals(0, App.rows(agenda));

		agenda.btn_agregarNota.performClick();
		// An empty note is refused with a toast. The next fill writes into that same dialog, since
		// no new dialog is opened between the two fills.
		App.fill(R.id.btnSave_agenda, R.id.txt_nota, "");
		assertEquals("Agregar nota", ShadowToast.getTextOfLatestToast());
		App.fill(R.id.btnSave_agenda, R.id.txt_nota, "Estudiar fisica");
		assertEquals("Estudiar fisica", note(agenda));

		assertEquals("Estudiar fisica", note(pick(calendario, 17)));
		// Day 18 is a different d/M/yyyy key, so the note for the 17th is not listed.
		assertEquals(0, App.rows(pick(calendario, 18)));
	}

	@Test
	public void editsOnLongPressAndDeletesAfterConfirmation() {
		Agenda_Activity agenda = pick(App.<CalendarioActivity2>tab(App.start(), 2), 17);
		agenda.btn_agregarNota.performClick();
		App.fill(R.id.btnSave_agenda, R.id.txt_nota, "Estudiar");
		App.row(agenda, 0).performLongClick();
		App.fill(R.id.btnSave_agenda, R.id.txt_nota, "Repasar");
		assertEquals("Repasar", note(agenda));

		App.row(agenda, 0).findViewById(R.id.btn_borrarAgenda).performClick();
		// Delete first opens a confirmation dialog, and the row is gone once that dialog is
		// confirmed.
		assertEquals("\u00bfEst\u00e1 seguro que desea eliminar esto ?", App.dialog().getWindow().getAttributes().getTitle().toString());
		App.confirmDelete();
		assertEquals(0, App.rows(agenda));
	}

	/** Picks a day of December 2026 the way the calendar reports a tap on it. */
	static Agenda_Activity pick(CalendarioActivity2 calendario, int day) {
		CalendarView view = (CalendarView) calendario.findViewById(R.id.calendario);
		// CalendarView has no getter for its date listener, so the listener is read from the
		// view's delegate field.
		Object delegate = ReflectionHelpers.getField(view, "mDelegate");
		CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
		// Month 11 is December because CalendarView months count from 0, so CalendarioActivity2
		// sends 17/12/2026 for day 17.
		listener.onSelectedDayChange(view, 2026, 11, day);
		return App.next(calendario, Agenda_Activity.class);
	}

	static String note(Agenda_Activity agenda) {
		return App.text(agenda, 0, R.id.txt_agenda_item);
	}
}
