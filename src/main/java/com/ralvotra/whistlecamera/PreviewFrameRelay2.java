package com.ralvotra.whistlecamera;

import android.hardware.Camera;

final class PreviewFrameRelay2 implements Camera.PreviewCallback {
	final CameraSurface cameraSurface;

	PreviewFrameRelay2(CameraSurface cameraSurface) {
		this.cameraSurface = cameraSurface;
	}

	public final void onPreviewFrame(byte[] data, Camera camera) {
		if (this.cameraSurface.callback != null)
			this.cameraSurface.callback.onPreviewFrame(data, camera);
	}
}
