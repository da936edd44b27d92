/*
 * Checks that Imagenes gives null for an asset name it cannot load and a BitmapDrawable for one it
 * can, and that recycleBitmaps recycles a bitmap it has handed out.
 */
package com.selleren.manage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Images loaded from assets/drawable, cached and recycled. */
@RunWith(RobolectricTestRunner.class)
public class ImagenesTest {

	@Test
	public void loadsAnAssetImageAndRecyclesTheCache() {
		Context context = RuntimeEnvironment.getApplication();
		Imagenes imagenes = new Imagenes();
		// Recycling before any image is loaded must pass without error.
		imagenes.recycleBitmaps();
		assertNull(imagenes.getAssetImage(context, "no_existe"));

		BitmapDrawable drawable = (BitmapDrawable) imagenes.getAssetImage(context, "fondo_moti1").get();
		Bitmap bitmap = drawable.getBitmap();
		assertFalse(bitmap.isRecycled());
		// The drawable shares the cached bitmap, so its recycled state shows the cache was
		// cleared.
		imagenes.recycleBitmaps();
		assertTrue(bitmap.isRecycled());
	}
}
