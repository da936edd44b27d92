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
		final double valueX;
		final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	public static class GraphViewStyle {
		final int color;
		final int thickness;

		public GraphViewStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	public static class GraphViewSeries {
		final String description;
		final GraphViewStyle style;
		final GraphViewData[] values;

		public GraphViewSeries(String description, GraphViewStyle style, GraphViewData[] values) {
			this.description = description;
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
