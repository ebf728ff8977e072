/*
 * Resolves the activity that answers this package's launcher intent through the package manager
 * and builds it with that intent. It then idles the main looper so posted startup work runs, and
 * prints the title, the class of the view above the list, and each row's text. Rows are made
 * through the adapter with no view to reuse, so every row prints, not only the ones a laid-out
 * list holds.
 */
package com.cylalor.nasheed.bukhatir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity, and prints what
 * its screen shows. README's start command runs it; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
		// The launcher entry must name an Activity subclass, or asSubclass throws
		// ClassCastException.
		Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + activity.getTitle());
		ViewGroup main = activity.findViewById(R.id.mainLayout);
		System.out.println("Above the list: " + main.getChildAt(0).getClass().getSimpleName());
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.item);
			System.out.println("  " + row.getText());
		}
	}
}
