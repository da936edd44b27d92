/*
 * Starts the whole app and checks the tab host: four labelled tabs, an AdView first in the main
 * layout with the tab content still given some height, and Home's three profile fields on screen.
 * The printed lines report the tab labels, the class of the layout's first child, and Home's field
 * hints and button text.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start. Also the README's start command: it prints what came up. */
@RunWith(RobolectricTestRunner.class)
public class PrimerActivityTest {

	@Test
	public void startsWithFourTabsTheAdAndHome() {
		PrimerActivity primer = App.start();

		TabWidget tabs = primer.getTabHost().getTabWidget();
		String[] labels = new String[tabs.getTabCount()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText().toString();
		}
		assertEquals("[Home, Gr\u00e1fico, Calendario, Configuraci\u00f3n]", java.util.Arrays.toString(labels));

		LinearLayout main = (LinearLayout) primer.findViewById(R.id.mainLayout);
		assertTrue(main.getChildAt(0) instanceof AdView);
		// A positive height shows that the ad leaves room for the tab content.
		assertTrue(primer.getTabHost().getTabContentView().getHeight() > 0);

		HomeActivity home = (HomeActivity) primer.getCurrentActivity();
		assertTrue(home.txt_universidad.isShown() && home.txt_carrera.isShown() && home.txt_notamin.isShown());

		System.out.println("Tabs: " + java.util.Arrays.toString(labels));
		System.out.println("mainLayout: " + main.getChildAt(0).getClass().getName());
		System.out.println("Home: " + home.getClass().getSimpleName() + " with fields universidad [" + home.txt_universidad.getHint()
				+ "], carrera [" + home.txt_carrera.getHint() + "], nota minima [" + home.txt_notamin.getHint() + "] and button "
				+ home.btn_cilguardados.getText());
	}
}
