/*
 * One UI-thread step of a five second countdown reached through a timer runnable: it lowers the
 * activity's countdown and draws the matching digit, and at zero it hides the digit, cancels the
 * timer and starts the picture.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class FiveSecondCountdownTick implements Runnable {
	final FiveSecondCountdownTask task;

	FiveSecondCountdownTick(FiveSecondCountdownTask task) {
		this.task = task;
	}

	public final void run() {
		// The value is lowered before drawing, so a countdown that starts at 5 shows four down to
		// one and fires on the fifth tick.
		this.task.timerRunnable.activity.countdown = this.task.timerRunnable.activity.countdown - 1;
		this.task.timerRunnable.activity.timerCountImage.setVisibility(View.VISIBLE);

		if (this.task.timerRunnable.activity.countdown == 5) {
			this.task.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.five);
		} else if (this.task.timerRunnable.activity.countdown == 4) {
			this.task.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.four);
		} else if (this.task.timerRunnable.activity.countdown == 3) {
			this.task.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.three);
		} else if (this.task.timerRunnable.activity.countdown == 2) {
			this.task.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.two);
		} else {
			this.task.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.one);
		}

		// Cancelling the timer here stops further ticks once the shot has started.
		if (this.task.timerRunnable.activity.countdown == 0) {
			this.task.timerRunnable.activity.timerCountImage.setVisibility(View.GONE);
			if (this.task.timerRunnable.activity.timer != null) {
				this.task.timerRunnable.activity.timer.cancel();
			}
			MainActivity.capturing = true;
			this.task.timerRunnable.activity.cameraSurface.startTakePicture();
		}
	}
}
