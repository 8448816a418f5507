/*
 * One UI-thread step of the five second capture countdown: it lowers the shared countdown and
 * shows the matching digit image, and at zero it hides the image, cancels the timer and takes the
 * picture.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class FiveSecondClickTick implements Runnable {
	final FiveSecondClickTask task;

	FiveSecondClickTick(FiveSecondClickTask task) {
		this.task = task;
	}

	public final void run() {
		// The value is lowered before drawing, so a start of 5 shows four, three, two and one, and
		// the fifth tick, five seconds after the click, reaches 0; the five image is not reached
		// from that start.
		this.task.clickListener.activity.countdown = this.task.clickListener.activity.countdown - 1;
		this.task.clickListener.activity.timerCountImage.setVisibility(View.VISIBLE);

		if (this.task.clickListener.activity.countdown == 5) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.five);
		} else if (this.task.clickListener.activity.countdown == 4) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.four);
		} else if (this.task.clickListener.activity.countdown == 3) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.three);
		} else if (this.task.clickListener.activity.countdown == 2) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.two);
		} else {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.one);
		}

		// The timer is cancelled at zero so no more ticks arrive after the shot.
		if (this.task.clickListener.activity.countdown == 0) {
			this.task.clickListener.activity.timerCountImage.setVisibility(View.GONE);
			if (this.task.clickListener.activity.timer != null) {
				this.task.clickListener.activity.timer.cancel();
			}
			MainActivity.capturing = true;
			this.task.clickListener.activity.cameraSurface.startTakePicture();
		}
	}
}
