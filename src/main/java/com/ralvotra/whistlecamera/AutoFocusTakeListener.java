/*
 * Autofocus callback that takes the picture as soon as focusing ends, whether focus succeeded or
 * not.
 */
package com.ralvotra.whistlecamera;

import android.hardware.Camera;

final class AutoFocusTakeListener implements Camera.AutoFocusCallback {
	final CameraSurface cameraSurface;

	AutoFocusTakeListener(CameraSurface cameraSurface) {
		this.cameraSurface = cameraSurface;
	}

	public final void onAutoFocus(boolean success, Camera camera) {
		this.cameraSurface.takePicture();
	}
}
