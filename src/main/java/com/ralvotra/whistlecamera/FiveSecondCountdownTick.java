package com.ralvotra.whistlecamera;

import android.view.View;

final class FiveSecondCountdownTick implements Runnable {
	final ShutterDelayTask countdown;

	FiveSecondCountdownTick(ShutterDelayTask countdown) {
		this.countdown = countdown;
	}

	public final void run() {
		this.countdown.countdown.activity.countdown = this.countdown.countdown.activity.countdown - 1;
		this.countdown.countdown.activity.timerCountImage.setVisibility(View.VISIBLE);

		if (this.countdown.countdown.activity.countdown == 5) {
			this.countdown.countdown.activity.timerCountImage.setBackgroundResource(R.drawable.five);
		} else if (this.countdown.countdown.activity.countdown == 4) {
			this.countdown.countdown.activity.timerCountImage.setBackgroundResource(R.drawable.four);
		} else if (this.countdown.countdown.activity.countdown == 3) {
			this.countdown.countdown.activity.timerCountImage.setBackgroundResource(R.drawable.three);
		} else if (this.countdown.countdown.activity.countdown == 2) {
			this.countdown.countdown.activity.timerCountImage.setBackgroundResource(R.drawable.two);
		} else {
			this.countdown.countdown.activity.timerCountImage.setBackgroundResource(R.drawable.one);
		}

		if (this.countdown.countdown.activity.countdown == 0) {
			this.countdown.countdown.activity.timerCountImage.setVisibility(View.GONE);
			if (this.countdown.countdown.activity.timer != null) {
				this.countdown.countdown.activity.timer.cancel();
			}
			MainActivity.capturing = true;
			this.countdown.countdown.activity.cameraSurface.startTakePicture();
		}
	}
}
