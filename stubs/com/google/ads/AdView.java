// Stand-in for the AdMob SDK's AdView, which no registry here serves: a banner of one solid
// colour, sized as its AdSize, that loads and frees nothing.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	/**
	 * The ad unit id is ignored.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
				resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}

	/**
	 * Ignores the request and shows no ad, unlike the SDK's AdView, which fetches one.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
