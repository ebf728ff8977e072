/*
 * Common list screen. On create it reshapes the window title for Arabic display and sets the
 * items_list layout. loadAd inserts a banner built with adUnitID at the top of mainLayout.
 */
package com.cylalor.framework;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.cylalor.framework.arabic.ArabicUtilities;

import java.util.Locale;

public class BaseListActivity extends ListActivity {
	protected AdView adView;
	protected String adUnitID = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(ArabicUtilities.reshape(getTitle().toString()));
		setContentView(R.layout.items_list);

	}

	/**
	 * Compares only the language code of the default locale, so any Arabic region such as ar-EG
	 * counts.
	 */
	public boolean isArabicLocale() {
		String curLanguage = Locale.getDefault().getLanguage();

		if (curLanguage.equalsIgnoreCase("ar"))
		{
			return true;
		} else {
			return false;
		}
	}
	protected void loadAd(){
		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		// adUnitID is read at this point, so setAdUnitID has to be called first to take effect.
		adView = new AdView(this, AdSize.BANNER, adUnitID);
		 AdRequest adRequest = new AdRequest();
		 if(adView!=null)
		 {
		 // Index 0 places the banner above the list in mainLayout.
		 layout.addView(adView,0);
		 adView.loadAd(adRequest);
		 }

		 
	}
	public String getAdUnitID() {
		return adUnitID;
	}

	public void setAdUnitID(String adUnitID) {
		this.adUnitID = adUnitID;
	}
	
}
