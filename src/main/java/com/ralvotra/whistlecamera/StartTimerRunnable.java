/*
 * Starts a capture unless one is already pending, choosing the path by the "timer" preference: 0
 * takes the picture at once, while 1, 2 and any other value start a 3, 5 or 10 second countdown
 * task on a new Timer.
 */
package com.ralvotra.whistlecamera;

import java.util.Timer;

final class StartTimerRunnable implements Runnable {
    final MainActivity activity;

    StartTimerRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        // The static capturing flag is set before branching, so triggers that arrive while a shot
        // or countdown is pending are ignored.
        if (!MainActivity.capturing) {
            MainActivity.capturing = true;
            if (activity.preferences.getInt("timer", 0) == 0) {
                MainActivity.capturing = true;
                activity.cameraSurface.startTakePicture();
            } else if (activity.preferences.getInt("timer", 0) == 1) {
				activity.countdown = 3;
				// Any earlier timer is cancelled first, so an older countdown stops before the new
				// one starts.
				if (this.activity.timer != null) {
					activity.timer.cancel();
					activity.timer = null;
				}
				activity.timer = new Timer();
				activity.timerTask = new ThreeSecondCountdownTask(this);
				// The task runs first after 1000 ms and then every 1000 ms until the timer is
				// cancelled.
				activity.timer.schedule(activity.timerTask, 1000L, 1000L);
			} else {
				if (activity.preferences.getInt("timer", 0) == 2) {
					activity.countdown = 5;
					if (this.activity.timer != null) {
						activity.timer.cancel();
						activity.timer = null;
					}
					activity.timer = new Timer();
					activity.timerTask = new FiveSecondCountdownTask(this);
					activity.timer.schedule(activity.timerTask, 1000L, 1000L);
				} else {
					// Any timer value other than 0, 1 or 2 lands here and uses 10 seconds.
					activity.countdown = 10;
					if (this.activity.timer != null) {
						this.activity.timer.cancel();
						this.activity.timer = null;
					}
					this.activity.timer = new Timer();
					this.activity.timerTask = new TenSecondCountdownTask(this);
					this.activity.timer.schedule(this.activity.timerTask, 1000L, 1000L);
				}
			}
		}
	}
}
