/*
 * Stand-in for the old AdMob SDK's AdView (com.google.ads), which no reachable registry serves.
 * An empty view: it shows no ad and calls nothing outside the app.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** With no ad to show it takes no height, so the tabs above keep the screen. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
