/*
 * Small replacement for the old GraphView library's BarGraphView (com.jjoe64.graphview): draws
 * the heading, one bar for each data point of the added series, in the series' colour and scaled
 * to the largest value, and the horizontal labels under the bars.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BarGraphView extends GraphView {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float textSize = 14 * getResources().getDisplayMetrics().density;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		float width = getWidth();
		float top = textSize * 2;
		float bottom = getHeight() - textSize * 2;

		paint.setColor(Color.BLACK);
		canvas.drawText(title, width / 2, textSize * 1.5f, paint);

		int slots = horizontalLabels.length;
		double max = 0;
		for (GraphViewSeries s : series) {
			slots = Math.max(slots, s.values.length);
			for (GraphViewData d : s.values) {
				max = Math.max(max, d.valueY);
			}
		}
		if (slots == 0) {
			return;
		}
		float slot = width / slots;

		for (GraphViewSeries s : series) {
			paint.setColor(s.style.color);
			for (int i = 0; i < s.values.length; i++) {
				if (max > 0 && s.values[i].valueY > 0) {
					float height = (float) (s.values[i].valueY / max) * (bottom - top);
					canvas.drawRect(i * slot + slot / 8, bottom - height, (i + 1) * slot - slot / 8, bottom, paint);
				}
			}
		}

		paint.setColor(Color.BLACK);
		for (int i = 0; i < horizontalLabels.length; i++) {
			canvas.drawText(horizontalLabels[i], i * slot + slot / 2, bottom + textSize * 1.5f, paint);
		}
	}
}
