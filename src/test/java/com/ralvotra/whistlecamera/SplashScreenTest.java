/*
 * Checks that the splash screen shows the app title, ignores back, and after two seconds of
 * main-looper time starts MainActivity and finishes itself.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashHandsOverToMainAfterTwoSecondsAndIgnoresBack() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals("Whistle Camera", ((TextView) content.getChildAt(0)).getText().toString());

		splash.onBackPressed();
		// Back does not finish the splash screen.
		assertFalse(splash.isFinishing());

		// At 1900 ms nothing has started yet; the further 100 ms reaches the 2000 ms mark, and the
		// hand-over happens then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
