/*
 * Boots the activity the manifest marks for launch and lets two seconds of startup run. It then
 * prints the visible view tree, any dialog still showing and the class of any activity started
 * meanwhile. It asserts nothing. print walks the tree depth first, giving text for TextViews and
 * size for leaf views whose class name begins with com.
 */
package com.quavirio.kdsexyball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as Android's launcher does, in Robolectric (its host here), and prints what the
 * screen shows. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// The launch intent is resolved from the manifest, so this follows manifest changes
		// without naming a class.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class is loaded by name and checked as an Activity so Robolectric can build it with
		// the same intent.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Two seconds of looper time let work posted during startup run before the screen is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Screen of " + cls.getSimpleName() + ":");
		print(activity.getWindow().getDecorView(), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog may return one that has already closed, so only a dialog still showing
		// is printed.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Open dialog:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		// An activity launched by the startup code appears as the next started intent. Its class
		// is named when the intent is explicit; otherwise the intent itself is printed.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			System.out.println("Opened: " + (next.getComponent() != null ? next.getComponent().getClassName() : next));
		}
	}

	private static void print(View view, String indent) {
		// A view that is not visible cuts off its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		// Only TextViews with text print their text. Empty ones fall through to the last branch
		// and print nothing unless their class name begins with com.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			// Children keep the parent's indent, so the output is a flat list.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (view.getClass().getName().startsWith("com.")) {
			// Other leaf views print their laid-out size, but only when their class name begins
			// with com., such as the app's own or bundled views.
			System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
		}
	}
}
