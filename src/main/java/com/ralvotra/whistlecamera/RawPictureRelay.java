/*
 * Picture callback that passes raw image data to the camera surface's callback, or drops it when
 * that callback is null.
 */
package com.ralvotra.whistlecamera;

import android.hardware.Camera;

final class RawPictureRelay implements Camera.PictureCallback {
	final CameraSurface cameraSurface;

	RawPictureRelay(CameraSurface cameraSurface) {
		this.cameraSurface = cameraSurface;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
		if (this.cameraSurface.callback != null) {
			this.cameraSurface.callback.onRawPictureTaken(data, camera);
		}
	}
}
