/*
 * One UI-thread step of the ten second capture countdown started by the capture button. Each tick
 * lowers the activity's countdown and shows a digit image for the new value; at zero it hides the
 * image, cancels the timer and starts taking the picture. The count, timer and image view are
 * activity fields shared with the click listener.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class TenSecondClickTick implements Runnable {
	final TenSecondClickTask task;

	TenSecondClickTick(TenSecondClickTask task) {
		this.task = task;
	}

	public final void run() {
		// The value is lowered before drawing, so a start of 10 shows nine down to one, and the
		// tenth tick, ten seconds after the click, reaches 0; the ten image is not reached from
		// that start.
		this.task.clickListener.activity.countdown = this.task.clickListener.activity.countdown - 1;
		this.task.clickListener.activity.timerCountImage.setVisibility(View.VISIBLE);

		if (this.task.clickListener.activity.countdown == 10) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.ten);
		} else if (this.task.clickListener.activity.countdown == 9) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.nine);
		} else if (this.task.clickListener.activity.countdown == 8) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.eight);
		} else if (this.task.clickListener.activity.countdown == 7) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.seven);
		} else if (this.task.clickListener.activity.countdown == 6) {
			this.task.clickListener.activity.timerCountImage.setBackgroundResource(R.drawable.six);
		} else if (this.task.clickListener.activity.countdown == 5) {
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

		// The timer is cancelled at zero so no further ticks run after the shot; capturing stays
		// true while the picture is taken.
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
