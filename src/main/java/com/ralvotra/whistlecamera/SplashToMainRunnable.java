/*
 * Opens the main activity and finishes the splash screen, so pressing back does not return to it.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;

final class SplashToMainRunnable implements Runnable {
	final SplashScreen splash;

	SplashToMainRunnable(SplashScreen splash) {
		this.splash = splash;
	}

	public final void run() {
		Intent intent = new Intent(splash, MainActivity.class);
		splash.startActivity(intent);
		splash.finish();
	}
}
