/*
 * Runs whistle detection on a background thread. Each audio frame from the AudioCapture is checked
 * by musicg's WhistleApi, and the result goes into a sliding window that holds the last windowSize
 * results. When the whistle count in the window reaches threshold, the window is cleared,
 * detectionCount is incremented and the listener's onWhistle is called on the detector thread.
 * start launches the loop, and stopDetection ends it on the loop's next check by clearing
 * detectorThread.
 */
package com.ralvotra.whistlecamera;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.musicg.api.WhistleApi;
import com.musicg.wave.WaveHeader;

import java.util.LinkedList;

public final class WhistleDetector extends Thread {
    private AudioCapture audioSource;
    private WhistleApi whistleAnalyzer;
    private WaveHeader audioConfig;
    private LinkedList<Boolean> recentResults = new LinkedList<Boolean>();
    /**
     * This field is volatile so the loop sees the null written by stopDetection from another
     * thread; the loop runs only while this field equals the thread executing it.
     */
    private volatile Thread detectorThread;
    private int detectionCount = 0;
    private int windowSize;
    /**
     * Number of true entries in recentResults, kept in step as entries leave and enter the window.
     */
    private int whistleCount;
    private int threshold;
    private WhistleListener whistleListener;

    public WhistleDetector(AudioCapture audioCapture) {
        // With a window of 3 and a threshold of 1, a single whistling frame is enough to fire.
        this.windowSize = 3;
        this.threshold = 1;
        this.audioSource = audioCapture;
        AudioRecord audioRecord = audioCapture.getAudioRecord();
        // 16-bit PCM gives 16 bits and 8-bit PCM gives 8; any other format gives 0.
        int bitsPerSample = audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? 16 : (audioRecord.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 8 : 0);
        boolean isMono = audioRecord.getChannelConfiguration() == AudioFormat.CHANNEL_IN_MONO;
        this.audioConfig = new WaveHeader();
        this.audioConfig.setChannels(isMono ? 1 : 0);
        this.audioConfig.setBitsPerSample(bitsPerSample);
        this.audioConfig.setSampleRate(audioRecord.getSampleRate());
        this.whistleAnalyzer = new WhistleApi(this.audioConfig);
    }

    /**
     * Fills the window with windowSize false entries and sets the count to zero; each later
     * removeFirst is paired with an add, so the window keeps that size and getFirst always has an
     * element.
     */
    private void resetWindow() {
        this.whistleCount = 0;
        this.recentResults.clear();

        for (int i = 0; i < this.windowSize; ++i) {
            this.recentResults.add(false);
        }

    }

    public final void start() {
        // start is overridden, so the loop runs on a separate Thread built around this object
        // rather than on this Thread itself.
        this.detectorThread = new Thread(this);
        this.detectorThread.start();
    }

    public final void run() {
        try {
            this.resetWindow();

            Thread thisThread = Thread.currentThread();
            while (this.detectorThread == thisThread) {
                byte[] frameBytes = this.audioSource.getFrameBytes();

                if (frameBytes != null) {
                    try {
                        boolean isWhistle = this.whistleAnalyzer.isWhistle(frameBytes);

                        // Slide the window: drop the oldest result and append the newest one
                        if (this.recentResults.getFirst()) {
                            --this.whistleCount;
                        }

                        this.recentResults.removeFirst();
                        this.recentResults.add(isWhistle);

                        if (isWhistle) {
                            ++this.whistleCount;
                        }

                        // For example, with window [false,false,false] and count 0, a whistle
                        // frame gives [false,false,true] and count 1, which reaches threshold 1,
                        // so it fires and the window resets.
                        if (this.whistleCount >= this.threshold) {
                            this.resetWindow();
                            ++this.detectionCount;

                            if (this.whistleListener != null) {
                                this.whistleListener.onWhistle();
                            }
                        }
                        continue;
                    } catch (Exception e) {
                        // A frame that makes the analyzer throw is skipped and does not enter the
                        // window.
                        continue;
                    }
                }

                // No frame available: count it as a non-whistle
                if (this.recentResults.getFirst()) {
                    --this.whistleCount;
                }

                this.recentResults.removeFirst();
                this.recentResults.add(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void stopDetection() {
        // Setting this to null fails the loop's identity check on its next pass, which ends run.
        this.detectorThread = null;
    }

    public final void setOnWhistleListener(WhistleListener listener) {
        this.whistleListener = listener;
    }

}
