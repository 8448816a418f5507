/*
 * Click handler that opens the gallery screen; any exception from starting it is swallowed, so the
 * click then does nothing.
 */
package com.ralvotra.whistlecamera;

import android.content.Intent;
import android.view.View;

final class OpenGalleryListener implements View.OnClickListener {
	final MainActivity activity;

	OpenGalleryListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			activity.startActivity(new Intent(activity, GalleryActivity.class));
		} catch (Exception e) {
		}
	}
}
