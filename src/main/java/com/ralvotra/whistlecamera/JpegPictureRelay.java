/*
 * Picture callback that passes JPEG data on to the camera surface's callback, and drops the data
 * when no callback is set.
 */
package com.ralvotra.whistlecamera;

import android.hardware.Camera;

final class JpegPictureRelay implements Camera.PictureCallback {
	final CameraSurface cameraSurface;

	JpegPictureRelay(CameraSurface cameraSurface) {
		this.cameraSurface = cameraSurface;
	}

	public final void onPictureTaken(byte[] data, Camera camera) {
		if (this.cameraSurface.callback != null) {
			this.cameraSurface.callback.onJpegPictureTaken(data, camera);
		}
	}
}
