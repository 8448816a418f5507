/*
 * Callback for camera events: preview frames, the shutter, and raw and JPEG picture data.
 */
package com.ralvotra.whistlecamera;

import android.hardware.Camera;

public interface CameraEventListener
{
  public void onJpegPictureTaken(byte[] data, Camera camera);

  public void onPreviewFrame(byte[] data, Camera camera);

  public void onRawPictureTaken(byte[] data, Camera camera);

  public void onShutter();
}
