/*
 * Click handler that toggles the saved flashlight preference, treating an unset value as on, and
 * swaps the flash button image to match the new state.
 */
package com.ralvotra.whistlecamera;

import android.content.SharedPreferences;
import android.view.View;

final class FlashToggleListener implements View.OnClickListener {
	final MainActivity activity;

	FlashToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			SharedPreferences.Editor prefEditor = activity.preferences.edit();
			if (activity.preferences.getBoolean("flashlight", true)) {
				prefEditor.putBoolean("flashlight", false);
				activity.flashButton.setBackgroundResource(R.drawable.flash2);
			} else {
				prefEditor.putBoolean("flashlight", true);
				activity.flashButton.setBackgroundResource(R.drawable.flash);
			}
			// commit writes the change synchronously, so the next read of the preference sees the
			// new value.
			prefEditor.commit();
		} catch (Exception e) {
		}
	}
}
