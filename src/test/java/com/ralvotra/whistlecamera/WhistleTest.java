/*
 * Robolectric tests that drive MainActivity's whistle detection through a fake microphone and
 * check the camera, timer and detector state that follows. Each test sets whistleFrames to the
 * number of whistle buffers to deliver, then polls with waitFor until the effect appears. The
 * source counts that number down on every read, so tests can also wait for it to fall well below
 * zero.
 */
package com.ralvotra.whistlecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

public class WhistleTest extends PhoneTest {

	/**
	 * The microphone: as many frames of a 2000 Hz whistle as are asked for, else a 1000 Hz hum,
	 * silent unless its amplitude is set.
	 */
	final AtomicInteger whistleFrames = new AtomicInteger();
	int amplitude = 10000;
	int humAmplitude = 0;

	@Before
	public void microphone() {
		setOffline();
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
				// The counter drops on every read, so set(1) yields exactly one whistle buffer
				// before hum resumes.
				boolean whistle = whistleFrames.getAndDecrement() > 0;
				for (int i = 0; i < size / 2; i++) {
					int sample = (int) ((whistle ? amplitude : humAmplitude)
							* Math.sin(2 * Math.PI * (whistle ? 2000 : 1000) * i / 44100.0));
					// Samples are stored as 16-bit little-endian PCM; for example, 10000 is
					// 0x2710, stored as 0x10 and then 0x27.
					buffer[offset + 2 * i] = (byte) sample;
					buffer[offset + 2 * i + 1] = (byte) (sample >> 8);
				}
				// Reports every requested byte as filled, whichever tone was written.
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
		waitFor(() -> shadowCamera(activity).hasRequestedAutoFocus());
		shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		assertFalse(MainActivity.capturing);
		assertNull(activity.timer);
	}

	@Test
	public void whistleStartsTheCountdownOfTheTimerOption() throws Exception {
		MainActivity activity = startMain();
		for (int option = 1; option <= 3; option++) {
			preferences().edit().putInt("timer", option).commit();
			whistleFrames.set(1);
			waitFor(() -> MainActivity.capturing);
			activity.timer.cancel();
			// The option indexes the expected countdown seconds; for example, option 2 expects 5.
			assertEquals(new int[] {0, 3, 5, 10}[option], activity.countdown);
			runCountdown(activity);
		}
	}

	@Test
	public void oneWhistleFiresOnceAndQuietOrCapturingWhistlesStartNothing() throws Exception {
		MainActivity activity = startMain();
		humAmplitude = 10000;
		whistleFrames.set(1);
		// Waiting more than ten hum reads past the whistle leaves time for any extra detection to
		// appear.
		waitFor(() -> whistleFrames.get() < -10);
		assertEquals(1, detections(activity));
		assertTrue(MainActivity.capturing);

		shadowCamera(activity).invokeAutoFocusCallback(true, camera(activity));
		// With capturing forced on, the next whistle still counts as a detection but must not
		// request autofocus.
		MainActivity.capturing = true;
		whistleFrames.set(1);
		waitFor(() -> detections(activity) == 2);
		assertFalse(shadowCamera(activity).hasRequestedAutoFocus());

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
