/*
 * Drives MainActivity offline on PhoneTest's simulated phone, so the screen comes up at once with
 * no ad wait and no banner. Each test starts the activity with startMain, which also fires
 * surfaceCreated, then presses views with performClick. It checks the result in the camera shadow,
 * the photo folder and the shared preferences. A tap capture completes only when the test invokes
 * the autofocus callback, which lets a test see the state between the click and the saved photo.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

public class MainActivityTest extends PhoneTest {

	/**
	 * Every test in this class runs offline, and the zero-child banner check depends on that.
	 */
	@Before
	public void offline() {
		setOffline();
	}

	@Test
	public void offlineMainScreenSetsUpViewsListenersAndPreview() {
		MainActivity activity = startMain();
		FrameLayout panel = activity.findViewById(R.id.pannel);
		// The camera surface is the panel's only child, and the camera previews into that
		// surface's holder.
		assertSame(activity.cameraSurface, panel.getChildAt(0));
		assertEquals(1, panel.getChildCount());
		for (int id : new int[] {R.id.camchange, R.id.capture, R.id.timer, R.id.flashlight, R.id.galleryimg}) {
			assertNotNull(shadowOf((View) activity.findViewById(id)).getOnClickListener());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.timercount).getVisibility());
		assertEquals(0, ((FrameLayout) activity.findViewById(R.id.banner)).getChildCount());
		// Id 0 is the back camera, so the app opens the back camera first.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertSame(shadowOf(activity.cameraSurface).getFakeSurfaceHolder(),
				shadowCamera(activity).getPreviewDisplay());
	}

	@Test
	public void captureOnTouchSavesThePhotoAndRestartsThePreview() throws Exception {
		MainActivity activity = startMain();
		// A click only sets capturing and requests autofocus; the photo is taken when the focus
		// callback below reports.
		activity.findViewById(R.id.capture).performClick();
		assertTrue(MainActivity.capturing);
		Camera camera = camera(activity);
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());

		shadowOf(camera).invokeAutoFocusCallback(true, camera);

		// Exactly one file is written, named IMG_ plus 8 digits, an underscore, 6 digits and .png;
		// its first bytes 0xFF 0xD8 are the JPEG start marker, so the content is JPEG despite the
		// extension.
		String[] names = folder().list();
		assertEquals(1, names.length);
		assertTrue(names[0], names[0].matches("IMG_\\d{8}_\\d{6}\\.png"));
		byte[] saved = Files.readAllBytes(new File(folder(), names[0]).toPath());
		assertEquals((byte) 0xFF, saved[0]);
		assertEquals((byte) 0xD8, saved[1]);
		ImageView thumbnail = activity.findViewById(R.id.galleryimg);
		// The thumbnail shows PhoneCamera's 64-pixel-wide frame, and the preview that takePicture
		// stopped is running again.
		assertEquals(64, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		assertTrue(shadowOf(camera).isPreviewing());
		assertFalse(MainActivity.capturing);
	}

	@Test
	public void captureThatCannotBeWrittenStillRestartsThePreview() throws Exception {
		MainActivity activity = startMain();
		// A plain file where the folder should be makes saving fail; the preview must still
		// restart and capturing must still clear.
		assertTrue(folder().createNewFile());
		activity.findViewById(R.id.capture).performClick();
		shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		assertTrue(shadowCamera(activity).isPreviewing());
		assertFalse(MainActivity.capturing);
	}

	@Test
	public void cameraHeldByAnotherAppLeavesTheScreenUpAndCaptureFree() {
		// With held set, Camera.open throws; the activity still comes up with no camera, and a
		// click leaves capturing false.
		PhoneCamera.held = true;
		MainActivity activity = startMain();
		assertNull(camera(activity));
		activity.findViewById(R.id.capture).performClick();
		assertFalse(MainActivity.capturing);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(activity.cameraSurface).getFakeSurfaceHolder();
		// Destroying the surface while there is no camera must not throw.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
	}

	@Test
	public void captureClickWhileCapturingStartsNothing() {
		MainActivity activity = startMain();
		// With capturing already true, a click is ignored and no autofocus is requested.
		MainActivity.capturing = true;
		activity.findViewById(R.id.capture).performClick();
		assertFalse(shadowCamera(activity).hasRequestedAutoFocus());
	}

	@Test
	public void timerButtonCyclesThroughTheStoredTimerOptions() {
		// Starting from option 2, each click moves to the next of four options and wraps to 0, so
		// (3 + click) % 4 gives 3, 0, 1, 2 and the matching icons.
		preferences().edit().putInt("timer", 2).commit();
		MainActivity activity = startMain();
		Button timer = activity.findViewById(R.id.timer);
		assertEquals(R.drawable.timer2, backgroundId(timer));
		int[] icons = {R.drawable.timer3, R.drawable.timer0, R.drawable.timer1, R.drawable.timer2};
		for (int click = 0; click < 4; click++) {
			timer.performClick();
			assertEquals((3 + click) % 4, preferences().getInt("timer", -1));
			assertEquals(icons[click], backgroundId(timer));
		}
	}

	@Test
	public void timedCaptureCountsDownOnTheScreenThenCaptures() {
		MainActivity activity = startMain();
		// Options 1, 2 and 3 set countdowns of 3, 5 and 10; the entry for index 0 is never reached
		// by the loop.
		for (int option = 1; option <= 3; option++) {
			preferences().edit().putInt("timer", option).commit();
			activity.findViewById(R.id.capture).performClick();
			// Cancelling the real Timer stops its own ticks, so runCountdown alone drives the
			// countdown.
			activity.timer.cancel();
			assertEquals(new int[] {0, 3, 5, 10}[option], activity.countdown);
			// runCountdown ends with capturing false, so the next option's click is not ignored.
			runCountdown(activity);
		}
	}

	@Test
	public void flashButtonTogglesTheFlashThatACaptureUses() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		MainActivity activity = startMain();
		Button flash = activity.findViewById(R.id.flashlight);
		assertEquals(View.VISIBLE, flash.getVisibility());
		assertEquals(R.drawable.flash, backgroundId(flash));

		flash.performClick();
		// Turning flash off stores false under flashlight, swaps the icon, and the next capture
		// sets FLASH_MODE_OFF.
		assertFalse(preferences().getBoolean("flashlight", true));
		assertEquals(R.drawable.flash2, backgroundId(flash));
		activity.findViewById(R.id.capture).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera(activity).getParameters().getFlashMode());

		// The first capture's focus callback never ran, so capturing is cleared by hand to let the
		// second click through.
		MainActivity.capturing = false;
		flash.performClick();
		assertEquals(R.drawable.flash, backgroundId(flash));
		activity.findViewById(R.id.capture).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_ON, camera(activity).getParameters().getFlashMode());
	}

	@Test
	public void flashButtonIsHiddenWithoutAFlash() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
		// Without a flash unit the button is hidden.
		assertEquals(View.GONE, startMain().findViewById(R.id.flashlight).getVisibility());
	}

	@Test
	public void cameraSwitchAlternatesFrontAndBack() {
		MainActivity activity = startMain();
		View camChange = activity.findViewById(R.id.camchange);
		assertEquals(View.VISIBLE, camChange.getVisibility());
		camChange.performClick();
		// Id 1 is the front camera; switching reopens the camera and restarts the preview.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowCamera(activity).isPreviewing());
		// The front camera has no flash; with the flash option on, a capture still starts.
		activity.findViewById(R.id.capture).performClick();
		// PhoneCamera's setParameters throws on any flash mode for camera 1, so the autofocus
		// request shows that the capture got past the flash step.
		assertTrue(shadowCamera(activity).hasRequestedAutoFocus());
		camChange.performClick();
		// A second switch returns to the back camera.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowCamera(activity).isPreviewing());
	}

	@Test
	public void cameraSwitchIsGoneWithOneCamera() {
		ShadowCamera.clearCameraInfo();
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
		// With only the back camera registered, the switch button is hidden.
		assertEquals(View.GONE, startMain().findViewById(R.id.camchange).getVisibility());
	}

	@Test
	public void zoomBarTakesTheCameraRangeAndSetsItsZoom() {
		MainActivity activity = startMain();
		SeekBar zoom = activity.findViewById(R.id.seekbar);
		// The bar's maximum is PhoneCamera's max-zoom of 10, and progress 4 becomes zoom 4 on the
		// camera.
		assertEquals(10, zoom.getMax());
		assertEquals(0, zoom.getProgress());
		zoom.setProgress(4);
		assertEquals(4, camera(activity).getParameters().getZoom());
	}
}
