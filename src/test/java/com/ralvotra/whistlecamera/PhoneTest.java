/*
 * Base for the app's Robolectric tests: subclasses run with native graphics and with PhoneCamera
 * in place of Robolectric's camera shadow. Before each test, setUpPhone registers the two cameras,
 * mounts storage and resets the static flags on MainActivity and PhoneCamera. After each test,
 * closeApp cancels the timer and tears down whatever activity the controller field holds. The
 * helpers start the activity and fire surfaceCreated by hand, reach the camera through the
 * surface's private field, drive a countdown tick by tick, and pump the main looper.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone that the app runs on: two cameras (0 back, 1 front, the front one with no flash) that
 * take real JPEGs, stop their preview to do so, zoom in 10 steps and reject a flash mode they lack,
 * mounted external storage, and the window system that creates the preview surface.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneTest.PhoneCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class PhoneTest {

	@Implements(Camera.class)
	public static class PhoneCamera extends ShadowCamera {
		/** Set when another app holds the cameras, so that opening one fails. */
		static boolean held;

		/**
		 * The Camera that this shadow belongs to, handed to the picture callbacks.
		 */
		@RealObject
		Camera camera;

		@Implementation
		protected static Camera open(int cameraId) {
			if (held) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			return ShadowCamera.open(cameraId);
		}

		@Override
		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters parameters = super.getParameters();
			// The defaults are filled in only while max-zoom is missing, so zoom values set later
			// are kept; the check uses the last opened id, not this instance's id.
			if (parameters.get("max-zoom") == null) {
				parameters.set("max-zoom", 10);
				parameters.set("zoom", 0);
				if (getLastOpenedCameraId() == 1) {
					parameters.remove("flash-mode-values");
					parameters.remove("flash-mode");
				}
			}
			return parameters;
		}

		@Override
		@Implementation
		protected void setParameters(Camera.Parameters parameters) {
			String flashMode = parameters.getFlashMode();
			// Rejects any flash mode that is not listed as supported, so once the keys are removed
			// for camera 1 every flash mode fails there; a null flash mode passes.
			if (flashMode != null && (parameters.getSupportedFlashModes() == null
					|| !parameters.getSupportedFlashModes().contains(flashMode))) {
				throw new RuntimeException("setParameters failed");
			}
			super.setParameters(parameters);
		}

		@Override
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
				Camera.PictureCallback jpeg) {
			// Produces a 64x48 red frame as a quality-90 JPEG, whose 64-pixel width the thumbnail
			// checks expect.
			Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.RED);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The preview stops before the callbacks run, so the app has to restart it; the
			// callbacks run in the order shutter, raw with null data, then jpeg.
			stopPreview();
			shutter.onShutter();
			raw.onPictureTaken(null, camera);
			jpeg.onPictureTaken(out.toByteArray(), camera);
		}
	}

	/**
	 * Set by startMain or startOnline; closeApp tears down the activity it holds.
	 */
	ActivityController<MainActivity> controller;

	@Before
	public void setUpPhone() {
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// These static fields are reset so that one test's values cannot carry into the next.
		MainActivity.capturing = false;
		MainActivity.usingFrontCamera = false;
		MainActivity.appList = null;
		PhoneCamera.held = false;
	}

	@After
	public void closeApp() {
		if (controller != null) {
			MainActivity activity = controller.get();
			if (activity.timer != null) {
				// The timer is cancelled before teardown so that its ticks stop.
				activity.timer.cancel();
			}
			controller.pause().stop().destroy();
		}
	}

	static void addCamera(int id, int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		ShadowCamera.addCameraInfo(id, info);
	}

	static void setOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes NetworkChecker report offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** Starts MainActivity (offline) as the launcher hands over to it, and creates its preview surface. */
	MainActivity startMain() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.cameraSurface).getFakeSurfaceHolder();
		// The surface is not created on its own here, so each registered callback gets
		// surfaceCreated, which lets the preview start.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return activity;
	}

	static Camera camera(MainActivity activity) {
		// Reads the surface's private camera field, which is null when opening the camera failed.
		return ReflectionHelpers.getField(activity.cameraSurface, "camera");
	}

	/** Where the app keeps its photos. */
	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "WhistleCamera");
	}

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.ralvotra.whistlecamera",
				Context.MODE_PRIVATE);
	}

	static int backgroundId(View view) {
		// Gives the resource id that the background drawable was created from, so icons can be
		// compared by id.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static ShadowCamera shadowCamera(MainActivity activity) {
		return shadowOf(camera(activity));
	}

	/**
	 * Runs the ticks of a started countdown: each shows the next lower digit on timercount, and the
	 * last hides it and captures.
	 */
	static void runCountdown(MainActivity activity) {
		// digits[n - 1] is the image for n, so after a tick that leaves countdown at 5, the check
		// expects five.
		int[] digits = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
				R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine};
		ImageView count = activity.findViewById(R.id.timercount);
		// Runs ticks until countdown reaches 1, with no autofocus requested in between; the final
		// tick hides the overlay and starts the capture, which the focus callback then completes.
		while (activity.countdown > 1) {
			activity.timerTask.run();
			assertEquals(View.VISIBLE, count.getVisibility());
			assertEquals(digits[activity.countdown - 1], backgroundId(count));
			assertFalse(shadowCamera(activity).hasRequestedAutoFocus());
		}
		activity.timerTask.run();
		assertEquals(View.GONE, count.getVisibility());
		assertTrue(shadowCamera(activity).hasRequestedAutoFocus());
		shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		assertFalse(MainActivity.capturing);
	}

	static void idleMain() {
		// Runs everything currently posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread's queue until the condition holds, for at most 10 s, and once more. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms sleep bound the wait at 10 s, and background work that posts to the
		// main looper is run at each round; the final idle also runs work posted by the step that
		// made the condition true.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idleMain();
		}
		assertTrue(condition.getAsBoolean());
		idleMain();
	}
}
