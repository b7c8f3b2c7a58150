/*
 * Posts a sticky battery broadcast, launches the package's launcher activity, runs pending
 * main-looper work, then walks the window's view tree to print visible texts and renders the tree
 * into a PNG.
 */
package com.velvarix.battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host. Run with `mvn -q test -Dtest=ShowMainScreen`; it opens the
 * launcher activity on a common phone screen holding the sticky battery state every phone holds,
 * prints the texts the screen shows and saves target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

	@Test
	public void show() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Being sticky, this intent is handed to any receiver the activity registers later; by
		// Android's BatteryManager conventions temperature is tenths of a degree, voltage is
		// millivolts, status 3 is discharging, health 2 is good and plugged 0 is on battery.
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 72)
				.putExtra("scale", 100).putExtra("status", 3).putExtra("health", 2).putExtra("plugged", 0)
				.putExtra("technology", "Li-ion").putExtra("temperature", 295).putExtra("voltage", 3980)
				.putExtra("present", true));
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launch intent; a class that is not an Activity
		// throws here.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Layout and posted updates must finish before sizes and texts are read.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		printTexts(root);
		// A decor view of zero width or height makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// Fails unless the target directory exists, as it does after a Maven build.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/main-screen.png");
	}

	private static void printTexts(View view) {
		// Stopping at a hidden view skips its whole subtree, INVISIBLE as well as GONE.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
