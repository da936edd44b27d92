/*
 * Checks the Home tab. The profile is restored from and saved to the MisPreferencias shared
 * preferences. The saved-cycles screen opens only for a minimum grade that passes the checks, and
 * that grade is carried to it as a float extra.
 */
package com.selleren.apruebo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Home tab keeps the profile and opens the cycles with a valid minimum grade. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void restoresTheProfileAndOpensTheCyclesWithTheGrade() {
		prefs().edit().putString("universidad", "UNI").putString("carrera", "Sistemas").putString("nota_min", "11").commit();
		HomeActivity home = (HomeActivity) App.start().getCurrentActivity();
		assertEquals("UNI", home.txt_universidad.getText().toString());
		assertEquals("Sistemas", home.txt_carrera.getText().toString());
		assertEquals("11", home.txt_notamin.getText().toString());

		home.txt_carrera.setText("Civil");
		home.txt_notamin.setText("20");
		home.btn_cilguardados.performClick();

		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(CiclosGuardActivity.class.getName(), intent.getComponent().getClassName());
		// 20 is accepted as the minimum grade, and carrera is saved when the button is pressed.
		assertEquals(20f, intent.getFloatExtra("nota_minima", 0), 0);
		assertEquals("Civil", prefs().getString("carrera", null));
	}

	@Test
	public void rejectsAnEmptyGradeAndOneOutsideTheRange() {
		HomeActivity home = (HomeActivity) App.start().getCurrentActivity();
		home.btn_cilguardados.performClick();
		assertEquals("Ingrese Datos.", ShadowToast.getTextOfLatestToast());

		home.txt_notamin.setText("0");
		home.btn_cilguardados.performClick();
		// 0 is refused and nothing is started, yet the typed grade has already been saved.
		assertEquals("Nota minima incorrecta.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("0", prefs().getString("nota_min", null));
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}
}
