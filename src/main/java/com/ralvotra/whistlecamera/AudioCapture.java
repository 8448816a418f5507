/*
 * Wraps an AudioRecord that reads 16-bit mono PCM from the microphone at 44100 Hz, and filters out
 * quiet frames. Callers start recording, then call getFrameBytes repeatedly; stopRecording also
 * releases the recorder, so the object cannot be started again.
 */
package com.ralvotra.whistlecamera;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

public final class AudioCapture {
	private int sampleRate = 44100;
	private int bufferSize = 2048;
	private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private AudioRecord audioRecord;
	byte[] frameBuffer;

	public AudioCapture() 
	{
		int minSize = AudioRecord.getMinBufferSize(this.sampleRate,
				this.channelConfig, this.audioFormat);

		this.audioRecord = new AudioRecord(AudioSource.MIC, this.sampleRate,
				this.channelConfig, this.audioFormat, minSize);
		
		this.frameBuffer = new byte[bufferSize];
	}

	public final AudioRecord getAudioRecord() {
		return this.audioRecord;
	}

	/**
	 * Returns the shared 2048-byte buffer, which the next call overwrites, or null when the frame
	 * is too quiet.
	 */
	public final byte[] getFrameBytes() {
		// Read from the microphone
		this.audioRecord.read(this.frameBuffer, 0, this.bufferSize);
		// Analyze Sound.
		int totalAbsValue = 0;
		short sample;
		for (int i = 0; i < this.bufferSize; i += 2) {
			// little-endian 16-bit sample; the low byte is unsigned
			sample = (short) ((this.frameBuffer[i] & 0xFF) | this.frameBuffer[i + 1] << 8);
			totalAbsValue += Math.abs(sample);
		}
		
		// Integer division: the sum over 1024 samples is divided by 2048 and then by 2, so all
		// samples at 200 give 204800 / 2048 / 2 = 50, which just passes.
		double average = (totalAbsValue / this.bufferSize / 2);

		// Analyze the amplitude.
		if (average < 50) {			
			return null;
		}

		return this.frameBuffer;
	}

	public final void startRecording() {
		try {
			audioRecord.startRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void stopRecording() {
		try {
			this.audioRecord.stop();
			this.audioRecord.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
