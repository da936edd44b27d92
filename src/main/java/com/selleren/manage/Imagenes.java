/*
 * Loads PNG images from the app's assets as drawables and keeps weak references to the decoded
 * bitmaps by name, so recycleBitmaps can later free whichever ones are still in memory.
 * getAssetImage creates the map on first use; until then, recycleBitmaps does nothing.
 */
package com.selleren.manage;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.BufferedInputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Imagenes
{
    private HashMap<String, WeakReference<Bitmap>> mBitmaps;
  
    
    public WeakReference<Drawable> getAssetImage(Context contexto, String nombre)
	{
        try{        
        	if(mBitmaps == null){mBitmaps = new HashMap<String, WeakReference<Bitmap>>();}            
       	 AssetManager am = contexto.getResources().getAssets();
       	 		// Reads assets/drawable/<nombre>.png; any failure, such as a missing file, is
       	 		// caught below and yields null.
       	 		BufferedInputStream buf = new BufferedInputStream(am.open("drawable/" + nombre + ".png"));        
                Bitmap bitmap = BitmapFactory.decodeStream(buf);
                WeakReference<Bitmap> bit = new WeakReference<Bitmap>(bitmap);
                
                // Loading the same name again replaces the earlier reference, so that older bitmap
                // is no longer recycled here.
                mBitmaps.put(nombre, bit);
                buf.close();
                return new WeakReference<Drawable>(new BitmapDrawable(bitmap));
            }catch(Exception e){ e.printStackTrace(); return null;}
    }
    
    
    public void recycleBitmaps()
	    {
	        // nothing has been loaded yet
	        if(mBitmaps == null) return;
	        for(@SuppressWarnings("rawtypes") Map.Entry entry: mBitmaps.entrySet()){
	            System.out.println("Eliminar:"+entry.getKey());
	            // The garbage collector may already have cleared this reference, in which case get
	            // returns null.
	            Bitmap bitmap = mBitmaps.get(entry.getKey()).get();
	            if(bitmap!=null)
	            bitmap.recycle();
	        }
	        mBitmaps.clear();
	    }
}
