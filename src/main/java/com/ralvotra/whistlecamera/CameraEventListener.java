package com.ralvotra.whistlecamera;

import android.hardware.Camera;

public abstract interface CameraEventListener
{
  public abstract void onJpegPictureTaken(byte[] data, Camera camera);

  public abstract void onPreviewFrame(byte[] data, Camera camera);

  public abstract void onRawPictureTaken(byte[] data, Camera camera);

  public abstract void onShutter();
}
