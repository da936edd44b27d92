package com.selleren.apruebo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

/**
 * Calendario tab: picking a day opens that day's agenda. The day always travels as d/M/yyyy, so
 * the notes filed under it are found again when the same day is picked.
 */
public class CalendarioActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendario);

		CalendarView calendario = (CalendarView) findViewById(R.id.calendario);
		calendario.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				// month counts from 0
				Intent intent = new Intent(CalendarioActivity2.this, Agenda_Activity.class);
				intent.putExtra("fecha", dayOfMonth + "/" + (month + 1) + "/" + year);
				startActivity(intent);
			}
		});
	}
}
