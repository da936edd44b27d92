/*
 * Draws the Gráfico tab's chart into a recording canvas and checks three things: one bar per
 * course of the cycle, bar heights in proportion to each course's weight, and the texts drawn. A
 * fresh app is started for each look at the chart, so the chart is built from what is stored at
 * that moment.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chart of the latest cycle's courses. */
@RunWith(RobolectricTestRunner.class)
public class GraficoActivityTest {

	/** Keeps what the chart draws: bar heights and texts. */
	static class Recorder extends Canvas {
		/**
		 * Only these two overloads are recorded. Other forms of drawRect or drawText are not
		 * recorded.
		 */
		final List<Float> bars = new ArrayList<Float>();
		final List<String> texts = new ArrayList<String>();

		@Override
		public void drawRect(float left, float top, float right, float bottom, Paint paint) {
			bars.add(bottom - top);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			texts.add(text);
		}
	}

	@Test
	public void drawsOneBarPerCourseOfTheLatestCycleByItsWeights() {
		CalificaiconActivity calificacion = App.calificacion("11", "Fis", "4", "Quimica", "3");
		App.addEval(calificacion, "Parcial", "30", "12");
		App.addEval(calificacion, "Final", "20", "");
		calificacion.btn_sig_curso.performClick();
		App.addEval(calificacion, "Final", "100", "15");

		LinearLayout graph = graph2();
		assertEquals(1, graph.getChildCount());
		View chart = graph.getChildAt(0);
		// Gives the chart a fixed 400 by 300 size so that bar heights are drawn against a known
		// space.
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 300);
		Recorder recorder = new Recorder();
		chart.draw(recorder);

		assertEquals(2, recorder.bars.size());
		// Fis has 30 + 20 = 50 of weight, the ungraded Final included, against Quimica's 100, so
		// the Fis bar is half as tall.
		assertEquals(0.5f, recorder.bars.get(0) / recorder.bars.get(1), 0.001f);
		assertEquals("[ Avances por Cursos % , , Fis.., Quimi]", recorder.texts.toString());
	}

	@Test
	public void drawsNothingWithoutACycleOrCourses() {
		assertEquals(0, graph2().getChildCount());
		App.addCiclo(App.ciclos("11"), "2026-I");
		// A cycle without courses still draws no chart.
		assertEquals(0, graph2().getChildCount());
	}

	static LinearLayout graph2() {
		GraficoActivity grafico = App.tab(App.start(), 1);
		return (LinearLayout) grafico.findViewById(R.id.graph2);
	}
}
