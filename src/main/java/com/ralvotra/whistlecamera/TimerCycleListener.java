/*
 * Click handler that cycles the saved timer setting through 0, 1, 2, 3 and back to 0, and shows
 * the matching timer button image; the capture button reads this value to choose an immediate shot
 * or a 3, 5 or 10 second countdown.
 */
package com.ralvotra.whistlecamera;

import android.content.SharedPreferences;
import android.view.View;

final class TimerCycleListener implements View.OnClickListener {
	final MainActivity activity;

	TimerCycleListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		SharedPreferences.Editor preferenceEditor = this.activity.preferences.edit();
		if (this.activity.preferences.getInt("timer", 0) == 0) {
			preferenceEditor.putInt("timer", 1);
			this.activity.timerButton.setBackgroundResource(R.drawable.timer1);
		} else if (this.activity.preferences.getInt("timer", 0) == 1) {
			preferenceEditor.putInt("timer", 2);
			this.activity.timerButton.setBackgroundResource(R.drawable.timer2);
		} else if (this.activity.preferences.getInt("timer", 0) == 2) {
			preferenceEditor.putInt("timer", 3);
			this.activity.timerButton.setBackgroundResource(R.drawable.timer3);
		} else if (this.activity.preferences.getInt("timer", 0) == 3) {
			preferenceEditor.putInt("timer", 0);
			this.activity.timerButton.setBackgroundResource(R.drawable.timer0);
		}
		// If the stored value is outside 0 to 3, no branch matches, so nothing changes and the
		// button keeps its image.
		preferenceEditor.commit();
	}
}
