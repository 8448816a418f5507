/*
 * Handles the capture button. The saved timer preference chooses between shooting at once and a 3,
 * 5 or 10 second countdown, run by a Timer whose task posts one tick per second to the UI thread.
 * The shared capturing flag blocks further clicks while a shot or countdown is in progress.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

import java.util.Timer;

final class CaptureClickListener implements View.OnClickListener {
	final MainActivity activity;

	CaptureClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			// Clicks are ignored while capturing is true.
			if (!MainActivity.capturing) {
				MainActivity.capturing = true;

				if (this.activity.preferences.getInt("timer", 0) == 0) {
					MainActivity.capturing = true;
					this.activity.cameraSurface.startTakePicture();
				} else if (this.activity.preferences.getInt("timer", 0) == 1) {
					this.activity.countdown = 3;
					// Any earlier timer is cancelled first so an older countdown stops ticking.
					if (this.activity.timer != null) {
						this.activity.timer.cancel();
						this.activity.timer = null;
					}
					this.activity.timer = new Timer();
					this.activity.timerTask = new ThreeSecondClickTask(this);
					// First tick after one second, then one every second; with countdown 3 the
					// ticks show two, then one, and take the shot at 0, three seconds after the
					// click.
					this.activity.timer.schedule(this.activity.timerTask, 1000L, 1000L);
				} else if (this.activity.preferences.getInt("timer", 0) == 2) {
					this.activity.countdown = 5;
					if (this.activity.timer != null) {
						this.activity.timer.cancel();
						this.activity.timer = null;
					}
					this.activity.timer = new Timer();
					this.activity.timerTask = new FiveSecondClickTask(this);
					this.activity.timer.schedule(this.activity.timerTask, 1000L, 1000L);
				} else {
					this.activity.countdown = 10;
					if (this.activity.timer != null) {
						this.activity.timer.cancel();
						this.activity.timer = null;
					}
					this.activity.timer = new Timer();
					this.activity.timerTask = new TenSecondClickTask(this);
					this.activity.timer.schedule(this.activity.timerTask, 1000L, 1000L);
				}
			}
		} catch (Exception e) {
		}
	}
}
