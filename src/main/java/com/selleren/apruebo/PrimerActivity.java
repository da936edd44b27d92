package com.selleren.apruebo;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Tab host for the four main screens, with an ad banner added to mainLayout.
 */
public class PrimerActivity extends TabActivity {
	
	//Variables para la publicidad.
	private AdView adView; 	
	private TabHost myTabHost;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//no mostrar el titulo
	    setContentView(R.layout.main);
		
		// Nueva instancia de adView
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		
		// Buscando tu LinearLayout del layout xml
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		
		// Agregando el adView al linearLayout
		layout.addView(adView);
		
		// Iniciando la llamada al adView 
		adView.loadAd(new AdRequest());

	    Resources res = getResources(); //Resource object to get Drawables
	    myTabHost = getTabHost();  // The activity TabHost
	    TabHost.TabSpec spec;  // Resusable TabSpec for each tab
	    Intent intent;  // Reusable Intent for each tab
	    
	    // Create an Intent to launch an Activity for the tab (to be reused)
	    intent = new Intent(this, HomeActivity.class);
	    
	    // Home is added first, so it has index 0, which is the index chosen by setCurrentTab(0).
	    spec = myTabHost.newTabSpec("Home").setIndicator("Home", res.getDrawable(R.drawable.ic_tab_home)).setContent(intent);
	    myTabHost.addTab(spec);
	 
	    // Do the same for the other tabs
	    intent = new Intent(this, GraficoActivity.class);
	    spec = myTabHost.newTabSpec("Gr\u00e1fico").setIndicator("Gr\u00e1fico", res.getDrawable(R.drawable.ic_tab_grafico)).setContent(intent);  
	    myTabHost.addTab(spec);
	    
	    intent = new Intent(this, CalendarioActivity2.class);
	    spec = myTabHost.newTabSpec("Calendario").setIndicator("Calendario", res.getDrawable(R.drawable.ic_tab_calen)).setContent(intent);  
	    myTabHost.addTab(spec);
	    
	    intent = new Intent(this, ConfigActivity.class);
	    spec = myTabHost.newTabSpec("Configuraci\u00f3n").setIndicator("Configuraci\u00f3n", res.getDrawable(R.drawable.ic_tab_config)).setContent(intent);  
	    myTabHost.addTab(spec);
	    myTabHost.setCurrentTab(0);
	    
	}

	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy so its resources are released while the
		// activity still exists.
		adView.destroy(); 
		super.onDestroy();
	}
	
}
