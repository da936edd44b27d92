/*
 * Small replacement for the old GraphView library's GraphView (com.jjoe64.graphview), whose API
 * no reachable registry serves: a view that keeps the heading, the horizontal labels and the
 * series handed to it. BarGraphView draws them.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	public static class GraphViewData {
		final double valueY;

		/** Bars stand in the order of the data, so x is not kept. */
		public GraphViewData(double valueX, double valueY) {
			this.valueY = valueY;
		}
	}

	public static class GraphViewStyle {
		final int color;

		public GraphViewStyle(int color, int thickness) {
			this.color = color;
		}
	}

	public static class GraphViewSeries {
		final GraphViewStyle style;
		final GraphViewData[] values;

		public GraphViewSeries(String description, GraphViewStyle style, GraphViewData[] values) {
			this.style = style;
			this.values = values;
		}
	}

	protected final String title;
	protected String[] horizontalLabels = new String[0];
	protected final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void setHorizontalLabels(String[] horizontalLabels) {
		this.horizontalLabels = horizontalLabels;
		invalidate();
	}

	public void addSeries(GraphViewSeries graphViewSeries) {
		series.add(graphViewSeries);
		invalidate();
	}
}
