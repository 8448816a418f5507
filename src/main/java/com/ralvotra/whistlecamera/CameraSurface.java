package com.ralvotra.whistlecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 *
 * This class implements the Surface view and the
 * necessary listeners
 */
public class CameraSurface extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Opened in surfaceCreated or by the camera switch methods, and released and set back to null
	 * in surfaceDestroyed. It stays null when no camera can be opened, e.g. while another app holds
	 * it. Every public method except openBackCam, openFrontCam, startTakePicture and the surface
	 * callbacks expects it to be non-null.
	 */
	private Camera camera = null;
	private SurfaceHolder surfaceHolder = null;
	CameraEventListener callback = null;
	private boolean previewEnabled = true;
	private SharedPreferences preferences;
	

	public CameraSurface(Context context) {
		super(context);
		// Same preferences file name as MainActivity, so the flashlight choice made there is read
		// here when a picture is taken.
		preferences = context.getSharedPreferences("com.ralvotra.whistlecamera", Context.MODE_PRIVATE);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Push buffers are needed for camera preview on older platform versions; newer versions
		// ignore this setting.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	
	/**
	 * Static and overwritten by every surfaceCreated, so they reflect the most recently created
	 * surface.
	 */
	public static int cameraId;
	public static int cameraCount;
	public static Camera.CameraInfo cameraInfo;
	
	/**
	 * Returns true only when Camera.open gave back a camera. On success, the zoom bar range is set
	 * from this camera through the static MainActivity reference, so MainActivity.init must
	 * already have set activity and zoomBar.
	 */
	private boolean openCamera(int id) {
		boolean result = false;
		try {
			this.camera = Camera.open(id);
			if(camera != null) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (this.camera != null) {
			MainActivity mActivity = (MainActivity) MainActivity.activity;
			mActivity.setSeekbarInitialize(this.camera.getParameters()
					.getMaxZoom(), this.camera.getParameters().getZoom());
		}
		return result;
	}

	/*
	 * Returns the id of the first back or front facing camera, or -1 if none is found
	 */
	public int findCameraID() {
		int noOfCameras = Camera.getNumberOfCameras();
		System.out.println("no of cameras are "+noOfCameras);
		// With no cameras the loop does not run and -1 is returned.
		for (int i = 0; i < noOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
					|| info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
			{
				return i;
			}
		}
		return -1;
	}

	/*
	 * Method use to open BackCam
	 */
	public void openBackCam() {
		try {
			// Only one client can hold a camera, so the current one must be stopped, unhooked and
			// released before Camera.open is called for the other id.
			if (camera != null) {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
			}
			// Id 0 is opened as the back camera and id 1 as the front one. A failure is printed
			// and can leave camera null.
			camera = Camera.open(0);
			camera.setPreviewDisplay(surfaceHolder);
			camera.setPreviewCallback(new PreviewFrameRelay(this));
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Method use to open FrontCam
	 */

	public void openFrontCam() {
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
			}
			camera = Camera.open(1);
			camera.setPreviewDisplay(surfaceHolder);
			camera.setPreviewCallback(new PreviewFrameRelay(this));
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setCallback(CameraEventListener cb) {
		this.callback = cb;
	}

		
	/*
	 * Method use to set the camera zoom level
	 */
	public void setZoom(int zoom) {
		// The zoom must lie between 0 and getMaxZoom; the seek bar's max is set to that value. A
		// rejected value is ignored.
		try {
			Camera.Parameters param = this.camera.getParameters();
			param.setZoom(zoom);
			this.camera.setParameters(param);
		} catch (Exception e) {
		}
	}

	public void startPreview() {
		this.camera.startPreview();
		
	}
	

	public void startTakePicture() {
		
		if (camera != null) {

			// apply flashlight preference
				Camera.Parameters parameters =this.camera.getParameters();
				 
				// Defaults to true, matching the icon MainActivity shows when the preference was
				// never set. A camera with no flash (often the front one) rejects any flash mode.
				if (parameters.getSupportedFlashModes() != null) {
				if (preferences.getBoolean("flashlight", true)) {
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				
				}
				else {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
				}
				
				camera.setParameters(parameters);
				// The picture is taken from AutoFocusTakeListener, after the focus attempt
				// finishes.
				camera.autoFocus(new AutoFocusTakeListener(this));
			
		} else {
			// With no camera nothing is taken, so the capture is over at once.
			MainActivity.capturing = false;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// previewEnabled is cleared in surfaceDestroyed and never set again. A destroyed instance
		// does not restart preview, and MainActivity creates a fresh surface on resume.
		if(this.camera != null && this.previewEnabled) {
			this.camera.startPreview();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		cameraId =  findCameraID();
		cameraCount = Camera.getNumberOfCameras();
		cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, cameraInfo);
		// If a switch method already opened a camera, it is kept rather than reopened. With none
		// open and none to be opened, the preview is left unset.
		if(this.camera==null && !openCamera(cameraId)) return;
		try {
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(new PreviewFrameRelay(this));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Same order as in the switch methods: stop the preview, remove the frame callback, then
		// release.
		this.previewEnabled = false;
		if (camera == null) return;
		camera.stopPreview();
		camera.setPreviewCallback(null);
		camera.release();
		camera = null;
	}

	public void takePicture() {
		camera.takePicture(new ShutterCallbackRelay(this), 
				new RawPictureRelay(this), 
				new JpegPictureRelay(this));
		
	}
}
