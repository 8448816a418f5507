package com.ralvotra.whistlecamera;

import android.view.View;

final class CameraSwitchListener implements View.OnClickListener {
	final MainActivity activity;

	CameraSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (MainActivity.paused) {
			this.activity.cameraSurface.openBackCam();
			MainActivity.paused = false;
		} else {
			this.activity.cameraSurface.openFrontCam();
			MainActivity.paused = true;
		}
	}
}
