/*
 * Runs on the UI thread once per countdown tick: decrements the activity's countdown, shows the
 * matching digit image, and at zero hides it, cancels the activity's timer and starts a capture.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class ThreeSecondCountdownTick implements Runnable  {

	// enclosing timer task
	final ThreeSecondCountdownTask tickTask;
	
	ThreeSecondCountdownTick(ThreeSecondCountdownTask tickTask) {
		this.tickTask = tickTask;
	}

	@Override
	public final void run() {
		
		this.tickTask.timerRunnable.activity.countdown--;

		// update the UI according to the new count down value.
		this.tickTask.timerRunnable.activity.timerCountImage.setVisibility(View.VISIBLE);
		// The digit follows the value after decrementing: from 4 the ticks show 3, 2 and 1; at 0
		// the else branch briefly sets the one image before the view is hidden.
		if(this.tickTask.timerRunnable.activity.countdown == 3){		
			this.tickTask.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.three);
		}
		else if(this.tickTask.timerRunnable.activity.countdown == 2){		
				this.tickTask.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.two);
		}
		else{
			this.tickTask.timerRunnable.activity.timerCountImage.setBackgroundResource(R.drawable.one);
		}
		
		if( this.tickTask.timerRunnable.activity.countdown== 0){

			// stop timer task
			this.tickTask.timerRunnable.activity.timerCountImage.setVisibility(View.GONE);
			if (this.tickTask.timerRunnable.activity.timer != null) {
				this.tickTask.timerRunnable.activity.timer.cancel();
			}
			
			// take picture					
			MainActivity.capturing = true;
			
			// capturing is set true first, so startTakePicture's no-camera branch can reset it.
			this.tickTask.timerRunnable.activity.cameraSurface.startTakePicture();
			
		}		
	}

}
