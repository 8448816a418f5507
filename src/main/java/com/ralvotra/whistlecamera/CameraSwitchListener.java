/*
 * Click handler that switches between the front and back cameras, reading the shared
 * usingFrontCamera flag to choose which one to open and then flipping that flag.
 */
package com.ralvotra.whistlecamera;

import android.view.View;

final class CameraSwitchListener implements View.OnClickListener {
	final MainActivity activity;

	CameraSwitchListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (MainActivity.usingFrontCamera) {
			this.activity.cameraSurface.openBackCam();
			MainActivity.usingFrontCamera = false;
		} else {
			this.activity.cameraSurface.openFrontCam();
			MainActivity.usingFrontCamera = true;
		}
	}
}
