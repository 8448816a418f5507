package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

public class WhistleTest extends PhoneTest {

	/** The microphone: silence, but for as many frames of a 2000 Hz whistle as are asked for. */
	final AtomicInteger whistleFrames = new AtomicInteger();
	int amplitude = 10000;

	@Before
	public void microphone() {
		setOffline();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				boolean whistle = whistleFrames.getAndDecrement() > 0;
				for (int i = 0; i < size / 2; i++) {
					int sample = whistle ? (int) (amplitude * Math.sin(2 * Math.PI * 2000 * i / 44100.0)) : 0;
					buffer[offset + 2 * i] = (byte) sample;
					buffer[offset + 2 * i + 1] = (byte) (sample >> 8);
				}
				return size;
			}
		});
	}

	static WhistleDetector detector(MainActivity activity) {
		return ReflectionHelpers.getField(activity, "whistleDetector");
	}

	static int detections(MainActivity activity) {
		return ReflectionHelpers.getField(detector(activity), "detectionCount");
	}

	@Test
	public void whistleTakesAPhoto() throws Exception {
		MainActivity activity = startMain();
		whistleFrames.set(1);
		waitFor(() -> MainActivityTest.shadowCamera(activity).hasRequestedAutoFocus());
		MainActivityTest.shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		assertFalse(MainActivity.capturing);
		assertNull(activity.timer);
	}

	@Test
	public void whistleStartsTheCountdownOfTheTimerOption() throws Exception {
		int[] digits = {R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
				R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine};
		MainActivity activity = startMain();
		ImageView count = activity.findViewById(R.id.timercount);
		for (int option = 1; option <= 3; option++) {
			MainActivityTest.preferences().edit().putInt("timer", option).commit();
			MainActivity.capturing = false;
			whistleFrames.set(1);
			waitFor(() -> MainActivity.capturing);
			activity.timer.cancel();
			waitFor(() -> whistleFrames.get() < 0);
			assertEquals(new int[] {0, 3, 5, 10}[option], activity.countdown);
			while (activity.countdown > 1) {
				activity.timerTask.run();
				assertEquals(View.VISIBLE, count.getVisibility());
				assertEquals(digits[activity.countdown - 1], MainActivityTest.backgroundId(count));
				assertFalse(MainActivityTest.shadowCamera(activity).hasRequestedAutoFocus());
			}
			activity.timerTask.run();
			assertEquals(View.GONE, count.getVisibility());
			assertTrue(MainActivityTest.shadowCamera(activity).hasRequestedAutoFocus());
			MainActivityTest.shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		}
	}

	@Test
	public void oneWhistleFiresOnceAndQuietOrCapturingWhistlesStartNothing() throws Exception {
		MainActivity activity = startMain();
		whistleFrames.set(1);
		waitFor(() -> whistleFrames.get() < -10);
		assertEquals(1, detections(activity));
		assertTrue(MainActivity.capturing);

		MainActivityTest.shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		MainActivity.capturing = true;
		whistleFrames.set(1);
		waitFor(() -> detections(activity) == 2);
		assertFalse(MainActivityTest.shadowCamera(activity).hasRequestedAutoFocus());

		// A whistle for musicg, but its frames average under 50 in AudioCapture.
		amplitude = 300;
		whistleFrames.set(5);
		waitFor(() -> whistleFrames.get() < -10);
		assertEquals(2, detections(activity));
	}

	@Test
	public void pauseStopsTheDetectorAndReleasesTheMicrophone() throws Exception {
		MainActivity activity = startMain();
		Thread detectorThread = ReflectionHelpers.getField(detector(activity), "detectorThread");
		AudioCapture capture = ReflectionHelpers.getField(activity, "audioRecorder");
		assertEquals(AudioRecord.RECORDSTATE_RECORDING, capture.getAudioRecord().getRecordingState());
		controller.pause();
		detectorThread.join(5000);
		assertFalse(detectorThread.isAlive());
		assertEquals(AudioRecord.STATE_UNINITIALIZED, capture.getAudioRecord().getState());
		assertNull(detector(activity));
		controller.resume();
	}
}
