/*
 * Shutter callback that tells the camera surface's callback the shutter fired, and does nothing
 * when no callback is set.
 */
package com.ralvotra.whistlecamera;

import android.hardware.Camera;

final class ShutterCallbackRelay implements Camera.ShutterCallback {
	final CameraSurface cameraSurface;

	ShutterCallbackRelay(CameraSurface cameraSurface) {
		this.cameraSurface = cameraSurface;
	}

	public final void onShutter() {
		if (this.cameraSurface.callback != null) {
			this.cameraSurface.callback.onShutter();
		}
	}
}
